/*
 * Shows a shop's details as eight labelled rows in a vertical list. The rows start with empty
 * values. getDatas then picks one of two requests, depending on whether a "shopId" extra was
 * passed in. Either request's response goes through updateAdapter, which rebuilds the same rows
 * with real values. Without a shopId the shop is looked up by the "loginid" preference; with one,
 * it is looked up by that id.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.BusinessDetailsAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.BusinessDetailsBean;
import com.zalrofen.moreshopping.bean.BusinessDetailsResultBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessDetailsActivity extends ParentTitleBarActivity {

    private static final String TAG = BusinessDetailsActivity.class.getSimpleName();


    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.recyclerview_business_details)
    RecyclerView recyclerview;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    private BusinessDetailsAdapter adapter;
    private List<BusinessDetailsBean> datas = new ArrayList<>();
    /**
     * -1 is the sentinel for "no shop id given", and it selects the request keyed by the logged-in
     * user. It is boxed, so getDatas compares it by unboxing.
     */
    private Long shopId = Long.valueOf(-1L);

    @Override
    protected String title() {
        return "店铺详情";
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("shopId")) {
                    // Bundle.getLong returns a primitive that is autoboxed here. An extra that is
                    // present but of another type yields 0, not -1, so it would not fall back to
                    // the user's own shop.
                    shopId = mBundle.getLong("shopId");
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_business_details;
    }

    @Override
    protected void initData() {
        // Placeholder rows with empty values let the labels show before any response arrives.
        // Their order must match the order updateAdapter rebuilds them in, or the rows would
        // change place when data loads.
        datas.add(new BusinessDetailsBean("商户昵称", ""));
        datas.add(new BusinessDetailsBean("公司名称", ""));
        datas.add(new BusinessDetailsBean("公司电话", ""));
        datas.add(new BusinessDetailsBean("申请人姓名", ""));
        datas.add(new BusinessDetailsBean("申请人电话", ""));
        datas.add(new BusinessDetailsBean("所在省市", ""));
        datas.add(new BusinessDetailsBean("详细地址", ""));
        datas.add(new BusinessDetailsBean("邮箱", ""));
    }

    @Override
    protected void initView() {
        initNaviView();
        // The adapter receives this list instance. updateAdapter clears and refills the same
        // object instead of assigning a new list, then calls notifyDataSetChanged.
        adapter = new BusinessDetailsAdapter(this, datas);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void getDatas() {
        // Example: launched with no extras, shopId stays -1 and myShopDetails runs. Launched with
        // shopId 25, shopDetails(25) runs instead.
        if (-1 == shopId) {
            myShopDetails();
        } else {
            shopDetails(shopId);
        }
    }

    private void myShopDetails() {
        String buyerId = PreferencesUtil.getString("loginid");
        // When the network is unreachable, only a toast is shown and the placeholder rows stay
        // empty.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            // The request tag and the DESTROY event with lifecycleSubject are passed along with
            // the subscriber. The two branches use different tags ("-A" and "-B").
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessDetails(buyerId),
                    new ProgressSubscriber<BusinessDetailsResultBean>(this, true) {
                        @Override
                        protected void _onNext(BusinessDetailsResultBean bean) {
                            // A null body is ignored, which leaves the list as it was.
                            if (bean != null) {
                                updateAdapter(bean);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "BusinessDetailsActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    private void shopDetails(Long shopId) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onShopDetails(shopId),
                    new ProgressSubscriber<BusinessDetailsResultBean>(this, true) {
                        @Override
                        protected void _onNext(BusinessDetailsResultBean bean) {
                            if (bean != null) {
                                updateAdapter(bean);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showText(message);
                        }
                    }, "BusinessDetailsActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * Each field falls back to an empty string when StringUtils.isEmpty reports it empty, so no
     * row ever displays a missing value as text. The row count and labels are the same eight as in
     * initData.
     */
    private void updateAdapter(BusinessDetailsResultBean bean) {
        datas.clear();
        datas.add(new BusinessDetailsBean("商户昵称", StringUtils.isEmpty(bean.getSellerName()) ? "" : bean.getSellerName()));
        datas.add(new BusinessDetailsBean("公司名称", StringUtils.isEmpty(bean.getCompanyName()) ? "" : bean.getCompanyName()));
        datas.add(new BusinessDetailsBean("公司电话", StringUtils.isEmpty(bean.getCompanyPhone()) ? "" : bean.getCompanyPhone()));
        datas.add(new BusinessDetailsBean("申请人姓名", StringUtils.isEmpty(bean.getContactsName()) ? "" : bean.getContactsName()));
        datas.add(new BusinessDetailsBean("申请人电话", StringUtils.isEmpty(bean.getContactsPhone()) ? "" : bean.getContactsPhone()));
        // Province, city and area are joined with no separator, and empty parts are dropped. For
        // example, province "A", empty city and area "C" give "AC".
        datas.add(new BusinessDetailsBean("所在省市", (StringUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince())
                + (StringUtils.isEmpty(bean.getCity()) ? "" : bean.getCity())
                + (StringUtils.isEmpty(bean.getArea()) ? "" : bean.getArea())));
        datas.add(new BusinessDetailsBean("详细地址", StringUtils.isEmpty(bean.getAgentAddr()) ? "" : bean.getAgentAddr()));
        datas.add(new BusinessDetailsBean("邮箱", StringUtils.isEmpty(bean.getMailbox()) ? "" : bean.getMailbox()));
        // One full refresh is enough, because every row may have changed.
        adapter.notifyDataSetChanged();
    }
}
