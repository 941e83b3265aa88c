/*
 * Connects ApplyAfteActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id under the source view, stores it on the target, and gives
 * the two refund rows debouncing listeners that forward to onViewClicked. unbind reverses this: it
 * clears every field, detaches both listeners and drops the target, and it can succeed only once.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrofen.moreshopping.R;

public class ApplyAfteActivity_ViewBinding<T extends ApplyAfteActivity> implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * The two clickable rows are kept here so unbind can remove the listeners installed on them.
     */
    private View view2131297173;
    private View view2131297179;

    @UiThread
    public ApplyAfteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of the wrong type, naming the field in its
        // message.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.llayout_title_bar, "field 'llayoutTitleBar'", RelativeLayout.class);
        // Fields declared as plain View are looked up without a cast.
        target.viewProductTopDiv = Utils.findRequiredView(source, R.id.view_product_top_div, "field 'viewProductTopDiv'");
        target.ivItemProductPicture = Utils.findRequiredViewAsType(source, R.id.iv_item_product_picture, "field 'ivItemProductPicture'", ImageView.class);
        target.ivProductGold = Utils.findRequiredViewAsType(source, R.id.iv_item_product_gold, "field 'ivProductGold'", ImageView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_product_price, "field 'tvProductPrice'", TextView.class);
        target.tvPorductNum = Utils.findRequiredViewAsType(source, R.id.tv_item_product_num, "field 'tvPorductNum'", TextView.class);
        target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_product_description, "field 'tvProductDescription'", TextView.class);
        target.tvProductStyle = Utils.findRequiredViewAsType(source, R.id.tv_item_product_style, "field 'tvProductStyle'", TextView.class);
        target.llProductContent = Utils.findRequiredViewAsType(source, R.id.ll_item_product_content, "field 'llProductContent'", LinearLayout.class);
        target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_item_product, "field 'rlProduct'", RelativeLayout.class);
        target.viewProductDiv = Utils.findRequiredView(source, R.id.view_product_div, "field 'viewProductDiv'");
        View view;
        // The row is fetched once as a View so the same object can be cast into the field,
        // remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_only_refunds, "field 'rlOnlyRefunds' and method 'onViewClicked'");
        target.rlOnlyRefunds = Utils.castView(view, R.id.rl_only_refunds, "field 'rlOnlyRefunds'", RelativeLayout.class);
        view2131297173 = view;
        // The debouncing listener drops rapid repeat taps; it passes the clicked view on, and
        // onViewClicked tells the two rows apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_refund_refunds, "field 'rlRefundRefunds' and method 'onViewClicked'");
        target.rlRefundRefunds = Utils.castView(view, R.id.rl_refund_refunds, "field 'rlRefundRefunds'", RelativeLayout.class);
        view2131297179 = view;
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
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llayoutTitleBar = null;
        target.viewProductTopDiv = null;
        target.ivItemProductPicture = null;
        target.ivProductGold = null;
        target.tvProductPrice = null;
        target.tvPorductNum = null;
        target.tvProductDescription = null;
        target.tvProductStyle = null;
        target.llProductContent = null;
        target.rlProduct = null;
        target.viewProductDiv = null;
        target.rlOnlyRefunds = null;
        target.rlRefundRefunds = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so the
        // views no longer reach it.
        view2131297173.setOnClickListener(null);
        view2131297173 = null;
        view2131297179.setOnClickListener(null);
        view2131297179 = null;

        this.target = null;
    }
}
