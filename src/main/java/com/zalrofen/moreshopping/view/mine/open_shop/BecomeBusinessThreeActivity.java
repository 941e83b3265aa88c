/*
 * Hosts the shop-application form as two fragments stacked in one container, with the three-in-one
 * radio checked and its fragment shown at start. An optional "rankId" extra is copied into a
 * public static field for other code to read. Each fragment is first looked up by tag and created
 * and added only if absent, the old-version one hidden. The two radio buttons then swap which
 * fragment is shown, so both keep their state while hidden.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;

/*
 * 描    述：申请开店
 */

public class BecomeBusinessThreeActivity extends ParentTitleBarActivity {
    private static final String TAG = BecomeBusinessThreeActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.rbtn_old_version)
    RadioButton rbtnOldVersion;
    @BindView(R.id.rbtn_three_in_one)
    RadioButton rbtnThreeInOne;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * 营业执照信息类型
     */
    private String businessLicenceType = "";
    //碎片控制处理
    private FragmentManager fragmentManager;
    private NewVersionFragment mNewVersionFragment;
    private OldVersionFragment mOldVersionFragment;

    //接收传递过来的值
    public static String rankId = "";

    @Override
    protected String title() {
        return getResources().getString(R.string.apply_shop);
    }

    /**
     * @param bundle 接收页面跳转传值
     */
    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // The new Bundle is replaced at once by getExtras(); if the intent has no extras that
            // is null and rankId stays unchanged.
            Bundle mBundle = new Bundle();
            mBundle = intent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("rankId")) {
                    rankId = mBundle.getString("rankId");
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_become_business_three;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // Checking the button in code does not fire the @OnClick handler; the initial visibility
        // comes from the show and hide calls below.
        rbtnThreeInOne.setChecked(true);
        // 获取FragmentMananger对象
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored both fragments, so they are reused.
        mNewVersionFragment = (NewVersionFragment) fragmentManager.findFragmentByTag("NewVersionFragment");
        mOldVersionFragment = (OldVersionFragment) fragmentManager.findFragmentByTag("OldVersionFragment");
        // Each missing fragment gets its own committed transaction, and its tag must match the
        // findFragmentByTag lookup above, or a recreated activity would stack duplicates.
        if (mNewVersionFragment == null) {
            mNewVersionFragment = new NewVersionFragment();
            fragmentManager.beginTransaction().add(R.id.fl_container, mNewVersionFragment, "NewVersionFragment").show(mNewVersionFragment).commit();
        }
        if (mOldVersionFragment == null) {
            mOldVersionFragment = new OldVersionFragment();
            fragmentManager.beginTransaction().add(R.id.fl_container, mOldVersionFragment, "OldVersionFragment").hide(mOldVersionFragment).commit();
        }
    }

    @Override
    protected void getDatas() {

    }


    @OnClick({R.id.rbtn_old_version, R.id.rbtn_three_in_one})
    public void onViewClicked(View view) {
        // The transaction is started before the switch, so an unmatched id leaves it uncommitted.
        // Both fragment fields must already be set by initView.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.rbtn_old_version:
                fragmentTransaction.hide(mNewVersionFragment);
                fragmentTransaction.show(mOldVersionFragment);
                fragmentTransaction.commit();
                break;
            case R.id.rbtn_three_in_one:
                fragmentTransaction.show(mNewVersionFragment);
                fragmentTransaction.hide(mOldVersionFragment);
                fragmentTransaction.commit();
                break;
        }
    }



}
