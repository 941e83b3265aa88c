/*
 * Binds the views of a form screen onto fields of a BecomeBusinessTwoActivity, and later releases
 * them. The constructor finds twenty views in the given root by resource id and assigns them to
 * the target's fields. It routes clicks on five of them, the three ID card images and the previous
 * and next buttons, to the target's single onViewClicked(View) handler. It keeps its own
 * references to those five views so that unbind can detach their listeners. The constructor runs
 * on the UI thread and must finish before unbind, which may be called only once.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.HItem;

/**
 * Holds the target from construction until unbind and is null afterwards, which is how a second
 * unbind is detected.
 */
public class BecomeBusinessTwoActivity_ViewBinding<T extends BecomeBusinessTwoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the four
   * view fields below.
   */
  private View viewIvIdCardOne;

  private View viewIvIdCardTwo;

  private View viewIvHoldIdCard;

  private View viewBtnPreviousStep;

  private View viewBtnNextStep;

  @UiThread
  public BecomeBusinessTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from source
    // or the view has another type, so a layout without any of these ids fails here rather than
    // later with a null field.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_two_business_nickname, "field 'edNickname'", EditText.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_two_business_area, "field 'itemArea'", HItem.class);
    target.edDetailedAddress = Utils.findRequiredViewAsType(source, R.id.ed_two_business_detailed_address, "field 'edDetailedAddress'", EditText.class);
    target.edCorporateName = Utils.findRequiredViewAsType(source, R.id.ed_two_business_corporate_name, "field 'edCorporateName'", EditText.class);
    target.edCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_two_business_company_phone, "field 'edCompanyPhone'", EditText.class);
    target.edAppealName = Utils.findRequiredViewAsType(source, R.id.ed_two_business_appeal_name, "field 'edAppealName'", EditText.class);
    target.edAppealPhone = Utils.findRequiredViewAsType(source, R.id.ed_two_business_appeal_phone, "field 'edAppealPhone'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_business_email, "field 'edEmail'", EditText.class);
    // Clickable views are first found without a type, so the same View can be cast for the field,
    // stored for unbind and given a listener; the description names both the field and the method
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_ID_card_one, "field 'ivIDCardOne' and method 'onViewClicked'");
    target.ivIDCardOne = Utils.castView(view, R.id.iv_ID_card_one, "field 'ivIDCardOne'", ImageView.class);
    viewIvIdCardOne = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a quick double tap reaches onViewClicked once. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the target must tell them apart by
        // the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvIDCardOne = Utils.findRequiredViewAsType(source, R.id.tv_ID_card_one, "field 'tvIDCardOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ID_card_two, "field 'ivIDCardTwo' and method 'onViewClicked'");
    target.ivIDCardTwo = Utils.castView(view, R.id.iv_ID_card_two, "field 'ivIDCardTwo'", ImageView.class);
    viewIvIdCardTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIDCardTwo = Utils.findRequiredViewAsType(source, R.id.tv_ID_card_two, "field 'tvIDCardTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hold_ID_card, "field 'ivHoldIDCard' and method 'onViewClicked'");
    target.ivHoldIDCard = Utils.castView(view, R.id.iv_hold_ID_card, "field 'ivHoldIDCard'", ImageView.class);
    viewIvHoldIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two navigation buttons are wired the same way as the images, to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_two_business_previous_step, "field 'btnPreviousStep' and method 'onViewClicked'");
    target.btnPreviousStep = Utils.castView(view, R.id.btn_two_business_previous_step, "field 'btnPreviousStep'", Button.class);
    viewBtnPreviousStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two_business_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_two_business_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references into the view tree once binding
    // ends.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llayoutTitleBar = null;
    target.scrollView = null;
    target.edNickname = null;
    target.itemArea = null;
    target.edDetailedAddress = null;
    target.edCorporateName = null;
    target.edCompanyPhone = null;
    target.edAppealName = null;
    target.edAppealPhone = null;
    target.edEmail = null;
    target.ivIDCardOne = null;
    target.tvIDCardOne = null;
    target.ivIDCardTwo = null;
    target.tvIDCardTwo = null;
    target.ivHoldIDCard = null;
    target.btnPreviousStep = null;
    target.btnNextStep = null;

    // Removing each listener breaks the path from the view back to target through the captured
    // reference, and nulling the field releases the view held by this binding.
    viewIvIdCardOne.setOnClickListener(null);
    viewIvIdCardOne = null;
    viewIvIdCardTwo.setOnClickListener(null);
    viewIvIdCardTwo = null;
    viewIvHoldIdCard.setOnClickListener(null);
    viewIvHoldIdCard = null;
    viewBtnPreviousStep.setOnClickListener(null);
    viewBtnPreviousStep = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;

    // Set last, so from here on any further unbind call fails the check above.
    this.target = null;
  }
}
