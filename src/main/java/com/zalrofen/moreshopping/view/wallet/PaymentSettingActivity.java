/*
 * Lists two payment-setting entries, changing and retrieving the payment password, and opens the
 * matching screen when one is tapped. initData builds the rows from string resources, and initView
 * binds them through ListLeftTextAdapter to a non-scrolling list with dividers. The click listener
 * maps the tapped position to the next activity. Because the switch relies on the row order in
 * datas, reordering or inserting rows must be mirrored in the switch cases.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ListLeftTextAdapter;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付设置界面
 */
public class PaymentSettingActivity extends ParentTitleBarActivity {

    private static final String TAG = PaymentSettingActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview_payment)
    RecyclerView recyclerview;
    /**
     * Each IconTextLabel here carries only a text label; its index in this list is the position
     * the click listener switches on.
     */
    private List<IconTextLabel> datas = new ArrayList<>();
    private ListLeftTextAdapter adapter;

    @Override
    protected String title() {
        return getResources().getString(R.string.payment_setting);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_payment_setting;
    }

    @Override
    protected void initData() {
        IconTextLabel bean1=new IconTextLabel(getResources().getString(R.string.modifying_payment_password));
        IconTextLabel bean2=new IconTextLabel(getResources().getString(R.string.retrieve_payment_password));
        datas.add(bean1);
        datas.add(bean2);

    }

    @Override
    protected void initView() {
        initNaviView();

        //设置适配器
        adapter = new ListLeftTextAdapter(this,datas);
        recyclerview.setAdapter(adapter);
        // Vertical scrolling is turned off on the layout manager, so the list never scrolls by
        // itself and the two short rows have to fit on screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, 0));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                switch (position){
                    case 0:
                        // Row 0 opens the change-password screen through the base class's
                        // startActivity helper, with no extras.
                        startActivity(ModifPaymentPasswordActivity.class);
                        break;
                    case 1:
                        Intent intent = new Intent(PaymentSettingActivity.this, FindPayPasswordActivity.class);
                        // The retrieve screen receives its title as the "title" extra, using the
                        // same string as the row label.
                        intent.putExtra("title",getResources().getString(R.string.retrieve_payment_password));
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    @Override
    protected void getDatas() {

    }
}
