/*
 * Shows the points, consumption-gold or balance history chosen by the "type" extra, in a
 * pull-to-refresh list. initBundle picks the type and the title, and initView wires up
 * TemplateAdapter and the refresh listener. getDatas starts an automatic refresh, which leads
 * through the listener and onDataList to one of three requests that handle their results the same
 * way. Each success replaces the whole shared datas list and toggles the empty-state text.
 * Completion or an error ends the refresh animation through finishRefresh.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.TemplateAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.BalanceListBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额/消费金/积分明细界面
 */
public class TemplateActivity extends ParentTitleBarActivity {

    private static final String TAG = TemplateActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.recyclerview_template)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshView)
    SmartRefreshLayout mSwipeRefreshView;
    @BindView(R.id.tv_tempalate_no_data)
    TextView tvNoData;
    private TemplateAdapter adapter;
    private String title = "";
    /**
     * Defaults to "integral", so an intent without a "type" extra loads the points list while the
     * title stays empty.
     */
    private String type = "integral";
    private List<BalanceListBean.ListBean> datas = new ArrayList<>();
    /**
     * Starts as true, but the refresh listener sets it to false before each request, so requests
     * started from there pass false to ProgressSubscriber.
     */
    private boolean isShowDialog = true;
    @Override
    protected String title() {
        return title;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle1 = intent.getExtras();
            if (bundle1 != null && bundle1.containsKey("type")) {
                type = bundle1.getString("type");
                // A type other than these three keeps the empty title, and onDataList later sends
                // no request for it.
                switch (type) {
                    case "integral":
                        title = "积分明细";
                        break;
                    case "gold":
                        title = "消费金明细";
                        break;
                    case "balance":
                        title = "余额明细";
                        break;
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_template;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // Load-more is turned off because each request returns the whole list and replaces the old
        // one; there is no paging.
        mSwipeRefreshView.setEnableLoadMore(false);
        //设置适配器
        adapter = new TemplateAdapter(this, datas,type);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new RecycleViewDivider(this, 0));
        mSwipeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!StringUtils.isEmpty(type)) {
                    // The pull-down header already shows progress, so the progress dialog is
                    // turned off for refreshes.
                    isShowDialog=false;
                    onDataList();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {

            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });
    }

    @Override
    protected void getDatas() {
        // autoRefresh triggers the listener set in initView, so the first load takes the same path
        // as a manual pull.
        mSwipeRefreshView.autoRefresh();
    }

    private void onDataList() {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            // The refresh is ended here because no request, and so no completion callback,
            // follows.
            finishRefresh();
            return;
        }
        // Each case calls its own API; all three share the BalanceListBean response type and the
        // same list handling.
        switch (type) {
            case "integral":
                onIntegral();
                break;
            case "balance":
                onBalance();
                break;
            case "gold":
                onGold();
                break;
        }
    }
    //余额明细列表
    private void onBalance() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onBalanceList(), new ProgressSubscriber<BalanceListBean>(this, isShowDialog) {
            @Override
            protected void _onNext(BalanceListBean data) {
                // A null response leaves the previous rows and the empty-state text as they were.
                if (data != null) {
                    // The list is cleared before addAll, so the rows are replaced rather than
                    // appended and repeated refreshes never duplicate them.
                    datas.clear();
                    datas.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    // The "no data" text is shown only when the server returned an empty list;
                    // otherwise it is hidden.
                    if (datas.size()==0) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        tvNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // The completion callback below does not run after an RxJava error, so the refresh
                // is stopped here as well.
                finishRefresh();
                showToast(message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // On success the refresh ends here, after the list has been updated.
                finishRefresh();
            }
        }, TAG + "-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    //消费金明细
    private void onGold() {
        // Same flow as onBalance, but against the consumption-gold endpoint and under the tag
        // suffix "-B".
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onGoldList(), new ProgressSubscriber<BalanceListBean>(this, isShowDialog) {
            @Override
            protected void _onNext(BalanceListBean data) {
                if (data != null) {
                    datas.clear();
                    datas.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    if (datas.size()==0) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        tvNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                finishRefresh();
                showToast(message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                finishRefresh();
            }
        }, TAG + "-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    //积分明细
    private void onIntegral() {
        // Same flow for points, tagged "-C"; the distinct suffixes keep the three requests under
        // separate tags.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onIntegralList(), new ProgressSubscriber<BalanceListBean>(this, isShowDialog) {
            @Override
            protected void _onNext(BalanceListBean data) {
                if (data != null) {
                    datas.clear();
                    datas.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    if (datas.size()==0) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        tvNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                finishRefresh();
                showToast(message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                finishRefresh();
            }
        }, TAG + "-C", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }


    private void finishRefresh() {
        // The null check covers calls that arrive after the view is gone, and finishRefresh is
        // called only while refresh is enabled.
        if (mSwipeRefreshView != null && mSwipeRefreshView.isEnableRefresh()) {
                mSwipeRefreshView.finishRefresh();
            }
    }
}
