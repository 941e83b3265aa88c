/*
 * Shows the logged-in buyer's orders filtered by order status "4" as a paged list with
 * pull-to-refresh and load-more. getDatas starts an automatic refresh, and that refresh goes
 * through the same listener as a manual pull-down. The refresh listener resets mCurrentPage and
 * calls aftermarket; load-more calls it without a reset. The response callback advances
 * mCurrentPage, clears or appends to the datas list the adapter renders, switches between the list
 * and the empty placeholder, and marks the end of data when a page comes back short. Error and
 * completion callbacks both call finishRefreshLayout so the indicators stop spinning.
 */
package com.zalrofen.moreshopping.view.mine.after;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.MyOrderAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MyOrderBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 售后申请
 */
public class AftermarketActivity extends ParentTitleBarActivity {
    private static final String TAG = AftermarketActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.recyclerview_aftermarket)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_default)
    TextView tvDefault;

    private MyOrderAdapter adapter;
    /**
     * Counts the pages received so far, with 0 meaning none yet; after a refresh receives page 1
     * it is 1, so the next load-more requests page 2.
     */
    private int mCurrentPage = 0;// 当前页
    /**
     * Also the end-of-data threshold: any page with fewer items than this stops further load-more.
     */
    private static final int PER_LOAD_SIZE = 20; // 每页加载的条数
    /**
     * Handed to the adapter at construction; _onNext clears and appends to this same list instead
     * of replacing it, then notifies the adapter.
     */
    private List<MyOrderBean.ListBean> datas = new ArrayList<>();
    /**
     * Passed to ProgressSubscriber as its second argument; both pull listeners set it to false
     * before requesting, because the gesture already shows its own indicator.
     */
    private boolean isShowDialog = true;// 是否显示加载框

    @Override
    protected String title() {
        return this.getResources().getString(R.string.aftermarket);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_aftermarket;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();

        adapter = new MyOrderAdapter(this, datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Adds a 10dp gap in the page background colour between rows.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(this, 10), ContextCompat.getColor(this, R.color.page_bg)));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {}

            @Override
            public boolean onItemLongClickListener(int position) {

                return false;
            }
        });
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isShowDialog = false;
                // 判断网络是否可用
                if (!NetUtils.isNetworkReachable()) {
                    showToast(R.string.not_net);
                    // Without this the header would keep spinning, since no request is made and no
                    // callback will close it.
                    finishRefreshLayout();
                    return;
                }
                // A pull-down always reloads from page 1.
                mCurrentPage = 0;
                aftermarket();
            }
        });
        // 上拉加载的监听
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The network check happens inside aftermarket; mCurrentPage is not reset, so this
                // requests the page after the last one received.
                isShowDialog = false;
                aftermarket();
            }
        });
    }

    @Override
    protected void getDatas() {
        // Starting the header animation fires the OnRefreshListener, so the first load follows the
        // pull-down path with page reset to 0.
        swipeRefreshLayout.autoRefresh();
    }

    /**
     * 获取订单数据
     */
    private void aftermarket() {
        // Pages are 1-based and mCurrentPage counts the pages received, so a refresh (reset to 0)
        // asks for page 1 and each load-more for the next page.
        Map<String, Object> map = new HashMap<>();
        // Assumes the stored loginid is a decimal integer; parseInt throws NumberFormatException
        // if it is missing or non-numeric.
        map.put("buyerId", Integer.parseInt(PreferencesUtil.getString("loginid")));
        map.put("limit", PER_LOAD_SIZE);
        map.put("order", "ASC");
        map.put("orderStatus", "4");
        map.put("page", mCurrentPage + 1);
        // This clears the no-more-data state set in _onNext when page 1 is requested, so load-more
        // works again after a refresh.
        if (0 == mCurrentPage && swipeRefreshLayout != null) {
            swipeRefreshLayout.setNoMoreData(false);
        }
        // 判断网络
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            finishRefreshLayout();
            return;
        }
        // The parameter map is serialised to a JSON request body.
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        // The subscription is tied to lifecycleSubject and ends on DESTROY, so callbacks stop once
        // the activity is destroyed.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onMyOrder(body), new ProgressSubscriber<MyOrderBean>(mContext, isShowDialog) {
            @Override
            protected void _onNext(MyOrderBean myOrderBean) {
                if (myOrderBean != null) {
                    // The page counter advances only for a non-null response, so a failed request
                    // leaves it unchanged and the next attempt asks for the same page again.
                    mCurrentPage++;
                    LogUtils.d(TAG, "myOrderBean:" + JsonMananger.beanToJson(myOrderBean));
                    // The placeholder replaces the list only when the first page reports a total
                    // of zero; a later empty page keeps the list visible.
                    if (1 == mCurrentPage && 0 == myOrderBean.getTotalCount().intValue()) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tvDefault.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tvDefault.setVisibility(View.GONE);
                    }
                    if (1 == mCurrentPage) {
                        // Clearing on page 1 makes a refresh replace the old rows instead of
                        // appending to them.
                        datas.clear();
                    }
                    // 设置数据是否加载完成
                    if (PER_LOAD_SIZE > myOrderBean.getList().size()) {
                        swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    datas.addAll(myOrderBean.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
                // mCurrentPage is left unchanged on error, so a retry repeats the same page.
                finishRefreshLayout();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closes the indicators after a successful response.
                finishRefreshLayout();
            }
        }, "MyOrderActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 关闭刷新
     */
    private void finishRefreshLayout() {
        if (swipeRefreshLayout != null) {
            // 关闭头部刷新
            if (swipeRefreshLayout.isEnableRefresh()) {
                swipeRefreshLayout.finishRefresh();
            }
            // 关闭底部刷新
            if (swipeRefreshLayout.isEnableLoadMore()) {
                swipeRefreshLayout.finishLoadMore();
            }
        }
    }
}
