/*
 * Shows profit entries for one seller, page by page. The seller's id arrives in the "id" extra
 * that MyBusinessActivity sends. Pulling to refresh starts again at page 1, and load-more appends
 * the next page of LIMIT entries. Both gestures call detailsList, which posts sellerId, page mPage
 * + 1, LIMIT and the stored login id as JSON. mPage grows only when a response arrives, so a
 * failed request asks for the same page next time. A page shorter than LIMIT ends load-more, and
 * an empty first page swaps the list for an empty-state text.
 */
package com.zalrofen.moreshopping.view.mine.my_business;

import android.content.Intent;
import android.os.Bundle;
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
import com.zalrofen.moreshopping.adapter.ProfitDetailsAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.ProfitDetailsBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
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
 * 收益明细
 */
public class ProfitDetailsActivity extends ParentTitleBarActivity {

    private static final String TAG = ProfitDetailsActivity.class.getSimpleName();

    // 每次加载数量
    private static final int LIMIT = 20;

    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_profit)
    RecyclerView recycler;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_default_data)
    TextView tvDefault;

    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;

    private ProfitDetailsAdapter adapter;
    private List<ProfitDetailsBean.ListBean> datas = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no "id" extra, and that -1 is still sent as sellerId.
     */
    private int sellerId = -1;
    /**
     * The number of pages received; 0 means none yet. detailsList() asks for the page after it,
     * so pages are numbered from 1.
     */
    private int mPage = 0;

    /**
     * Passed to each ProgressSubscriber. Both gesture listeners and both end callbacks set it to
     * false.
     */
    private boolean isShowDialog = true;

    @Override
    protected String title() {
        return "收益明细";
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            // containsKey is checked first because Bundle.getInt returns 0 for a missing key,
            // which would overwrite the -1 default.
            if (mBundle != null && mBundle.containsKey("id")) {

                sellerId = mBundle.getInt("id");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_profit_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();


        adapter = new ProfitDetailsAdapter(ProfitDetailsActivity.this, datas);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(ProfitDetailsActivity.this,
                LinearLayoutManager.HORIZONTAL));

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isShowDialog = false;
                // Resetting to 0 makes the request ask for page 1. _onNext then clears the old
                // rows once mPage becomes 1 again.
                mPage = 0;
                detailsList(sellerId);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isShowDialog = false;
                // mPage is left as it is, so detailsList() asks for the page after the last one
                // received.
                detailsList(sellerId);
            }
        });
    }

    @Override
    protected void getDatas() {
        // autoRefresh runs the refresh listener, so the first load resets mPage and requests page
        // 1.
        mSwipeRefreshLayout.autoRefresh();
    }

    private void detailsList(int sellerId) {
            Map<String, Object> map = new HashMap<>();
            map.put("sellerId", sellerId);
            // Pages start at 1. For example, after two pages have been received mPage is 2, so
            // this asks for page 3.
            map.put("page", mPage + 1);
            map.put("limit", LIMIT);
            // The map is built before the network check, but it is serialised and sent only when a
            // network is reachable.
            map.put("agentId", PreferencesUtil.getString("loginid"));
            if (!NetUtils.isNetworkReachable()) {
                ToastUtil.showText("无网络，请检查网络连接");
                finishRefreshLayout();
            } else {
                // Gson turns the map into one JSON object, which is sent with Constans' JSON media
                // type. The int values serialise as JSON numbers.
                RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
                HttpUtil.getInstance().toSubscribe(Api.getDefault().onMyBusinessDetails(body),
                        new ProgressSubscriber<ProfitDetailsBean>(this, isShowDialog) {
                            @Override
                            protected void _onNext(ProfitDetailsBean bean) {
                                if (bean != null) {
                                    // mPage counts received pages and moves only here, on success.
                                    // After an error, the next gesture repeats the same page.
                                    mPage++;
                                    // Clearing only on the first page is what makes a refresh
                                    // replace the list while load-more appends to it. Because the
                                    // clear happens after the response, the old rows stay visible
                                    // while page 1 loads.
                                    if (1 == mPage)
                                        datas.clear();
                                    datas.addAll(bean.getList());
                                    if (datas.size() == 0) {
                                        mSwipeRefreshLayout.setVisibility(View.GONE);
                                        tvDefault.setVisibility(View.VISIBLE);
                                    } else {
                                        tvDefault.setVisibility(View.GONE);
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        // A page shorter than LIMIT is treated as the last. With
                                        // LIMIT 20, a 20-entry page keeps load-more on and a
                                        // 7-entry page ends it. If a full page is followed by an
                                        // empty one, the empty page ends it.
                                        if (LIMIT > bean.getList().size())
                                            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                // On error, mPage and the rows are left unchanged. Both spinners
                                // are stopped before the message is toasted.
                                isShowDialog = false;
                                finishRefreshLayout();
                                showToast(message);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                isShowDialog = false;

                                // Stops whichever of refresh and load-more is enabled. Unlike
                                // finishRefreshLayout, this path leaves the no-more-data state
                                // untouched.
                                if (null != mSwipeRefreshLayout) {
                                    if (mSwipeRefreshLayout.isEnableRefresh())
                                        mSwipeRefreshLayout.finishRefresh();

                                    if (mSwipeRefreshLayout.isEnableLoadMore())
                                        mSwipeRefreshLayout.finishLoadMore();
                                }
                            }
                        }, TAG + "-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
            }
    }

    /**
     * Stops both spinners on the no-network and error paths, where the completion callback may not
     * run. When refresh is enabled it also clears the no-more-data state, so load-more can run
     * again after the next refresh.
     */
    private void finishRefreshLayout() {
        if (null != mSwipeRefreshLayout) {
            if (mSwipeRefreshLayout.isEnableRefresh()) {
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
            if (mSwipeRefreshLayout.isEnableLoadMore())
                mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
