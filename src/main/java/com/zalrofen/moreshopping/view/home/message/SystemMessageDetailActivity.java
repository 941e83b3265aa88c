/*
 * Shows one system message's title, date and body, taken from the launching intent's extras, under
 * a fixed 系统消息 title bar; initBundle stores the extras in fields and getDatas copies them into the
 * three text views.
 */
package com.zalrofen.moreshopping.view.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;

/**
 * 系统消息
 * */
public class SystemMessageDetailActivity extends ParentTitleBarActivity {

    @BindView(R.id.tv_sysTitle)
    TextView tvSysTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Default to empty text, so the views stay blank when the extras are absent.
     */
    private String title="";
    private String date="";
    private String detail="";
    @Override
    protected String title() {
        return "系统消息";
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        Intent intent=getIntent();
        if(intent!=null){
            Bundle bundle=intent.getExtras();
            // The three extras are read only when "title" is present; a missing date or detail
            // then yields null.
            if(bundle!=null && bundle.containsKey("title")){
                title=bundle.getString("title");
                date=bundle.getString("date");
                detail=bundle.getString("detail");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_system_message_detail;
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
        tvSysTitle.setText(title);
        tvTime.setText(date);
        tvDetail.setText(detail);
    }
}
