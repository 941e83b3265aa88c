/*
 * Shows the about screen: it sets up the title bar navigation and fills the version label by
 * putting the value from DisplayUtils.GetVersion into the format_version string resource.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.util.DisplayUtils;

public class AboutActivity extends ParentTitleBarActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected String title() {
        return getResources().getString(R.string.about);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
    }

    @Override
    protected void getDatas() {
        // String.format puts the version string into the format's placeholder; for a format such
        // as "Version %s" and a version of "1.2", the label reads "Version 1.2".
        tvAboutVersion.setText(String.format(getResources().getString(R.string.format_version), DisplayUtils.GetVersion(this)));
    }
}
