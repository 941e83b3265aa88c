/*
 * Shows the goods of one parent category, split into tabs for its second-level categories.
 * getDatas asks the server for the sub-categories of the pid taken from the intent; on success the
 * tabs are rebuilt, the first sub-category becomes categoryId and page 1 of its goods is loaded.
 * Tab selection, pull-to-refresh, load-more and a tap on the empty-state text all call
 * getGoodsList. getGoodsList advances mCurrentPage and sends a paged request. Its response is
 * applied to the shared datasList only if no newer request has since moved mCurrentPage.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.GoodsAdapter;
import com.zalrofen.moreshopping.adapter.TypeSortSwitchAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.TypeSortBean;
import com.zalrofen.moreshopping.bean.main.PidBean;
import com.zalrofen.moreshopping.bean.main.RequestSecondGoodsBean;
import com.zalrofen.moreshopping.bean.main.SecondTypeBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MuiltTypeActivity extends ParentTitleBarActivity {

    private static final String TAG = MuiltTypeActivity.class.getSimpleName();
    private Long pid;
    /**
     * Sub-category whose goods are listed; null until the sub-category list arrives, then set from
     * its first entry or from the selected tab.
     */
    private Long categoryId;
    private String title = "";
    private String saleArea = "";
    private List<TypeSortBean> typesList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> mFragments;
    private TypeSortSwitchAdapter typeAdapter;
    @BindView(R.id.sort_rlView)
    RecyclerView sortRlView;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_defalt)
    TextView tvDefault;
    private int totalItemCount = 0;//总Item个数
    private int lastVisibleItemPosition = 0;//最后一个可见的position
    private int mTotoalPageCount;//总页数
    /**
     * Last requested page, counted from 1. Callers reset it to 0 before a fresh load because
     * getGoodsList increments it before sending.
     */
    private int mCurrentPage = 0;
    private List<MainGoodsBean.ListBean> datasList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private GoodsAdapter gdsAdapter;
    /** 是否显示加载转圈动画，默认显示，在下拉刷新时，设置为false */
    private boolean isShowDialog = true;
    @BindView(R.id.swipelayout)
    SmartRefreshLayout refresh;
    /**
     * Page size sent as the limit; a response shorter than this marks the end of the data.
     */
    private static final int PER_LOAD_SIZE = 20;
    /**
     * Tabs are added in the order of this list, so a tab's position is its index here.
     */
    private List<SecondTypeBean> secondTypeBeanList;

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        Intent intent = getIntent();
        Bundle bd;
        if (intent != null) {
            bd = intent.getExtras();
            // Each extra is read only when present, so title and saleArea keep their empty
            // defaults and pid stays null otherwise.
            if (bd != null && bd.containsKey("title")) {
                title = bd.getString("title");
            }
            if (bd != null && bd.containsKey("pid")) {
                pid = bd.getLong("pid");
            }
            if (bd != null && bd.containsKey("saleArea")) {
                saleArea = bd.getString("saleArea");
            }

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_muilt_type;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // The empty-state text acts as a retry: it reloads page 1 of the current sub-category with
        // the loading dialog shown.
        tvDefault.setOnClickListener(view -> {
            mCurrentPage = 0;
            isShowDialog = true;
            getGoodsList(categoryId);
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GoodsDecoration(this, false));
        // The adapter holds datasList itself, which getGoodsList clears or appends to in place
        // before notifying.
        gdsAdapter = new GoodsAdapter(datasList);
        recyclerView.setAdapter(gdsAdapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over at page 1 without the dialog, since the refresh header already shows
                // progress.
                mCurrentPage = 0;
                isShowDialog=false;
                // If the sub-categories never loaded, they are fetched again along with the goods.
                if (secondTypeBeanList == null || secondTypeBeanList.size()<1){
                    getSecondTypeList();
                }
                getGoodsList(categoryId);
            }
        });
        /*** 添加底部的加载更多的监听*/
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多操作
                isShowDialog=false;
                getGoodsList(categoryId);
            }
        });

    }

    private void initNaviTitle() {
        //TabLayout点击
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The guard keeps tab.getPosition() a valid index into the sub-category list.
                if(secondTypeBeanList != null && secondTypeBeanList.size()>0){
                    totalItemCount = 0;
                    lastVisibleItemPosition = 0;
                    mTotoalPageCount = 0;
                    mCurrentPage = 0;
                    // Switching tabs resets paging, so the new category's first response replaces
                    // the list instead of appending.
                    categoryId = secondTypeBeanList.get(tab.getPosition()).getCategoryId();
                    getGoodsList(categoryId);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void getDatas() {
        getSecondTypeList();
    }

    @Override
    protected String title() {
        return title;
    }

    private void getSecondTypeList() {
        PidBean pd = new PidBean("" + pid);
        // Same flag position that getGoodsList fills from isShowDialog; here it is false, so this
        // request shows no dialog.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getSecondTypeList(pd), new ProgressSubscriber<List<SecondTypeBean>>(mContext, false) {

            @Override
            protected void _onNext(List<SecondTypeBean> list) {
                // A null or empty list leaves the existing tabs and category untouched.
                if (list != null && list.size() > 0) {
                    titleList.clear();
                    mFragments.clear();
                    tabLayout.removeAllTabs();
                    // Old tabs, titles and fragments are cleared first, so a repeated fetch
                    // rebuilds the tabs rather than appending to them.
                    secondTypeBeanList = list;
                    for (int i = 0; i < list.size(); i++) {
                        if (i==0){
                            categoryId = list.get(i).getCategoryId();
                        }
                        titleList.add(list.get(i).getCategoryName());
                        tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getCategoryName()));
                    }
                    initNaviTitle();
                    mCurrentPage = 0;
                    getGoodsList(categoryId);

                }
            }

            @Override
            protected void _onError(String message) {
                LogUtils.i("devlog", "getSecondTypeList; _onError  message = " + message);

            }
        }, "SecondTypeList", ActivityLifeCycleEvent.DESTROY,
                lifecycleSubject, false, false);
    }

    private void getGoodsList(Long categoryId) {
        // Pre-increment: after a reset to 0 this requests page 1; with two pages loaded, a
        // load-more requests page 3.
        ++mCurrentPage;
        // The page is captured so the callbacks can spot a stale reply. For example, if a tab
        // switch moves mCurrentPage to 1 while page 3 is in flight, the page-3 reply no longer
        // matches and is ignored.
        final int page = mCurrentPage;
        RequestSecondGoodsBean requestGoodsBean = new RequestSecondGoodsBean();
        requestGoodsBean.setLimit(PER_LOAD_SIZE);
        requestGoodsBean.setPage(mCurrentPage);
        requestGoodsBean.setCategoryId(categoryId);
        requestGoodsBean.setSaleArea(saleArea);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getSecondsGoodsList(requestGoodsBean), new ProgressSubscriber<MainGoodsBean>(mContext, isShowDialog) {
            @Override
            protected void _onNext(MainGoodsBean bean) {
                LogUtils.d(TAG, JsonMananger.beanToJson(bean));
                if (bean != null && page == mCurrentPage) {
                    // Only an empty first page shows the empty-state view. An empty later page
                    // falls through, adds nothing and marks no more data.
                    if (1 == mCurrentPage && bean.getTotalCount() == 0) {
                        tvDefault.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    } else {
                        tvDefault.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        // A first page replaces the list and re-enables load-more, which an
                        // earlier short page may have switched off.
                        if (1 == mCurrentPage){
                            datasList.clear();
                            refresh.setNoMoreData(false);
                        }
                        // For example, 12 items against a limit of 20 means this is the last page.
                        if(PER_LOAD_SIZE > bean.getList().size()){
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                        datasList.addAll(bean.getList());
                        gdsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                onAnimationFinish(refresh);
                // Rolls the counter back so the next load-more asks for the failed page again. For
                // example, page 3 fails, mCurrentPage goes from 3 to 2, and the next load-more
                // requests 3. This is skipped if a newer request has already moved the counter.
                if (page == mCurrentPage) {
                    --mCurrentPage;
                }
                LogUtils.e("ygdl", "onError: getGoodsCoinList  message = " + message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Ends the refresh or load-more animation on success; _onError does the same on
                // failure.
                onAnimationFinish(refresh);
            }

        }, "SecondGoodsList"+categoryId, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

}
