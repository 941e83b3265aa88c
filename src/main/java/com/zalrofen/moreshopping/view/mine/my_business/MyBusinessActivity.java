/*
 * Lists the records that the seller-list request returns for the stored login id, and opens
 * ProfitDetailsActivity for a row when it is tapped. initData reads the login id into buyerId.
 * getDatas then starts a refresh and turns load-more off, so every fetch replaces the whole list.
 * The refresh listener calls mySeller. mySeller either stops the spinner at once when no network
 * is reachable, or subscribes to the request. The request's callbacks refill datas, switch between
 * the list and an empty-state text, and end the refresh. isShowDialog is shared by these steps and
 * is passed into each request's ProgressSubscriber.
 */
package com.zalrofen.moreshopping.view.mine.my_business;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.MyBusinessAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MyBusinessBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业务
 */
public class MyBusinessActivity extends ParentTitleBarActivity {

    private static final String TAG = MyBusinessActivity.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerview_my_business)
    RecyclerView recyclerview;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;

    @BindView(R.id.tv_default_data)
    TextView tvDefaultData;

    private MyBusinessAdapter adapter;
    /**
     * The item click reads ids from this list by adapter position, so it has to stay in step with
     * what the adapter shows.
     */
    private List<MyBusinessBean.DataBean> datas = new ArrayList<>();
    /**
     * Empty until initData reads the login id. The value is then passed unchanged as the id for
     * every list request.
     */
    private String buyerId = "";

    /**
     * The refresh listener and both end callbacks set this to false, and nothing sets it back to
     * true.
     */
    private boolean isShowDialog = true;

    @Override
    protected String title() {
        return getResources().getString(R.string.my_business);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected void initData() {

        buyerId = PreferencesUtil.getString("loginid");
    }

    @Override
    protected void initView() {
        initNaviView();

        adapter = new MyBusinessAdapter(this, datas);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a divider built from 10 dp, converted to pixels for the device (30
        // px at density 3), and the page_bg colour.
        recyclerview.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(this, 10), ContextCompat.getColor(this, R.color.page_bg)));

        // Every refresh, including the one getDatas starts, fetches the full list again and clears
        // isShowDialog before doing so.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isShowDialog = false;
                mySeller(buyerId);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Bundle mBundle = new Bundle();
                // Sends the tapped row's id under the key "id". ProfitDetailsActivity.initBundle
                // reads that key into sellerId.
                mBundle.putInt("id", datas.get(position).getId());
                startActivity(ProfitDetailsActivity.class, mBundle);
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
        // autoRefresh fires the refresh listener, so the first load goes through the same path as
        // a manual pull.
        mSwipeRefreshLayout.autoRefresh();
        // With load-more off, one response always holds the whole list, and only the refresh
        // spinner ever needs finishing.
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    private void mySeller(String id) {
        // When no network is reachable no request is made, so no callback will run. The spinner is
        // therefore stopped here.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isEnableRefresh())
                mSwipeRefreshLayout.finishRefresh();
        } else {
            // The subscription is tagged with the class's simple name and bound to
            // lifecycleSubject with ActivityLifeCycleEvent.DESTROY.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onMysellerList(id),
                    new ProgressSubscriber<List<MyBusinessBean.DataBean>>(this, isShowDialog) {
                        @Override
                        protected void _onNext(List<MyBusinessBean.DataBean> list) {
                            // A null list leaves the rows and views as they were. An empty list
                            // shows the tv_default_data text in place of the refresh layout. Only
                            // one of the two is visible at a time.
                            if (list != null) {
                                datas.clear();
                                datas.addAll(list);
                                if (datas.size() == 0) {
                                    tvDefaultData.setVisibility(View.VISIBLE);
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    tvDefaultData.setVisibility(View.GONE);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // On error, the refresh ends and the message is shown as a toast,
                            // while datas keeps its earlier rows.
                            isShowDialog = false;

                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isEnableRefresh())
                                mSwipeRefreshLayout.finishRefresh();
                            showToast(message);
                        }

                        @Override
                        public void onCompleted() {
                            // Completion ends the refresh after the parent's own handling.
                            // finishRefresh is called only while refresh is enabled.
                            super.onCompleted();
                            isShowDialog = false;

                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isEnableRefresh())
                                mSwipeRefreshLayout.finishRefresh();
                        }
                    }, TAG, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

}
