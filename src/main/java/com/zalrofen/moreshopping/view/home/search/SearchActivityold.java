/*
 * Searches goods or stores by keyword and shows paged results in one RecyclerView inside a
 * pull-to-refresh layout. When the first page comes back empty, it shows an empty view and a
 * recommended list instead. select_type decides which search runs. Each search first empties the
 * other type's list, then raises its page counter before sending the request and lowers it again
 * on error. The goods list and store list are each shared by the results view and the
 * recommendation view through one adapter per type, so whichever request finishes last decides
 * what both views show.
 */
package com.zalrofen.moreshopping.view.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.GoodsAdapter;
import com.zalrofen.moreshopping.adapter.SearchStoreAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestSearchGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestSearchStoreBean;
import com.zalrofen.moreshopping.bean.main.StoreBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StatusBarUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.home.GoodsDecoration;
import com.zalrofen.moreshopping.widget.ClearEditText;
import com.zalrofen.moreshopping.widget.WranGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Taps, editor actions and swipe gestures all funnel into onSearchGoodsList or onSearchStoreList;
 * those two in turn fall back to goodsRecommend or storeRecommend.
 */
public class SearchActivityold extends BaseActivity {


    private static final String TAG = SearchActivityold.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.line_bg_goods)
    View lineBgGoods;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.line_bg_store)
    View lineBgStore;
    @BindView(R.id.edit_search)
    ClearEditText editSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_empty)
    ImageView emptyIv;
    @BindView(R.id.tv_empty)
    TextView emptyTv;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyViewRl;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.view_div)
    View viewDiv;
    @BindView(R.id.swipelayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.rl_default)
    RelativeLayout defaultRl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
     * attached to two RecyclerViews. The first grid and first linear manager serve recyclerview;
     * the second ones serve shopRecycler.
     */
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManager2;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Backs storeAdapter; it is filled by store search pages and by store recommendations, and it
     * is emptied whenever a goods search or goods recommendation starts.
     */
    private List<StoreBean.ListBeanX> storeList = new ArrayList<>();
    private GoodsAdapter gdsAdapter;
    private SearchStoreAdapter storeAdapter;
    /**
     * Starts true so searches started by tapping or typing show a progress dialog. Any refresh or
     * load-more sets it false, and nothing sets it back, so later searches also run without the
     * dialog.
     */
    private boolean isShowDialog = true;
    private static final int PER_LOAD_SIZE = 20;
    /**
     * Backs gdsAdapter; it is filled by goods search pages and by goods recommendations, and it is
     * emptied by store search and store recommendation.
     */
    private List<MainGoodsBean.ListBean> mgbList = new ArrayList<>();
    /**
     * Stays -1 until getDatas sets goods. The swipe listeners treat any value other than
     * TYPE_GOODS as the store tab.
     */
    private int select_type = -1;
    private final int TYPE_GOODS = 0;
    private final int TYPE_STORE = 1;
    private boolean loading = false;
    /**
     * 0 means no page loaded yet; because the search methods increment before requesting,
     * resetting to 0 makes the next request ask for page 1.
     */
    private int mCurrentPage = 0;
    private int mCurrentPageStore = 0;
    private int mTotoalPageCount;
    private int mTotoalPageCountStore;
    /**
     * 区域地址
     */
    private String saleArea = "";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 推荐商品/店铺列表
     */
    @BindView(R.id.recycler_shop_recommend)
    RecyclerView shopRecycler;
    /**
     * 分割线
     */
    private RecyclerView.ItemDecoration goodsItemDivider;
    /**
     * 输入框内容
     */
    private String inputText;

    /**
     * Both values are sent as strings in the recommendation request bodies.
     */
    private final String DEFAULT_DAY = "7"; // 默认天数
    private final String DEFAULT_LIMIT = "4"; // 默认个数

    /**
     * Reads the saleArea extra from the launching intent rather than from the bundle argument; if
     * the extra is missing, saleArea stays the empty string.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("saleArea")) {
                    saleArea = mBundle.getString("saleArea");
                    LogUtils.d(TAG, "saleArea: " + saleArea);
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_searchold;
    }

    @Override
    protected void initData() {
        // Dark status bar icons are needed so they stay visible on the white status bar colour set
        // next.
        StatusBarUtils.setStatusBarDarkFont(this, true);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The adapters wrap the list instances that later searches fill in place, so they are
        // built once here and afterwards only notified of changes.
        initGoodsAdapter();
        initStoreAdapter();
    }

    @Override
    protected void initView() {

        // Two-column vertical grids, one for goods results and one for recommended goods.
        gridLayoutManager = new WranGridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager2 = new WranGridLayoutManager(this, 2);
        gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Goods is the initial tab, so the grid layout and the goods adapter are attached first.
        setGoodsAdapter();
        // Pull to refresh resets the active tab's counter to 0, so the search asks for page 1
        // again. Blank input only stops the animation, and the network is checked only on this
        // path.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isShowDialog = false;
                if (!NetUtils.isNetworkReachable()) {
                    ToastUtil.showText("无网络，请检查网络连接");
                    onAnimationFinish(swipeLayout);
                } else {
                    if (select_type == TYPE_GOODS) {
                        mCurrentPage = 0;
                        String text = editSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            onAnimationFinish(swipeLayout);
                        } else {
                            onSearchGoodsList(text);
                        }
                    } else {
                        mCurrentPageStore = 0;
                        String text = editSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            onAnimationFinish(swipeLayout);
                        } else {
                            onSearchStoreList(text);
                        }
                    }
                }
            }
        });
        // Load-more keeps the counter, so the search asks for the next page. For example, after
        // page 1 the counter is 1, and this call sends page 2.
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isShowDialog = false;
                if (select_type == TYPE_GOODS) {
                    String text = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        onAnimationFinish(swipeLayout);
                    } else {
                        onSearchGoodsList(text);
                    }
                } else {
                    String text = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        onAnimationFinish(swipeLayout);
                    } else {
                        onSearchStoreList(text);
                    }
                }

            }
        });


        // The keyboard's search action behaves like the right-hand button. It returns false so the
        // event is not consumed.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputText = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(inputText)) {
                        showToast("请输入关键字");
                    } else {
                        if (select_type == TYPE_GOODS) {

                            mCurrentPage = 0;
                            onSearchGoodsList(inputText);
                        } else {

                            // recyclerview may still hold the goods grid and adapter, so the store
                            // adapter and linear manager are attached before searching.
                            setStoreAdapter();
                            mCurrentPageStore = 0;
                            onSearchStoreList(inputText);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void getDatas() {
        // Runs the default selection so the swipe and search handlers start in goods mode.
        select_type = TYPE_GOODS;

    }

    @OnClick({R.id.tv_left, R.id.tv_goods, R.id.tv_store, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The keyboard is hidden before the activity is popped.
                hideSoftInputView();
                ActivityManager.getManager().popActivity(this);
                break;
            case R.id.tv_goods:
                select_type = TYPE_GOODS;

                // Red marks the selected tab's underline and white hides the other.
                lineBgGoods.setBackgroundColor(getResources().getColor(R.color.red));
                lineBgStore.setBackgroundColor(getResources().getColor(R.color.white));


                String field = editSearch.getText().toString().trim();
                // The goods grid is reattached even when the box is empty, so switching tabs
                // always restores the goods layout.
                setGoodsAdapter();
                if (!TextUtils.isEmpty(field)) {

                    mCurrentPage = 0;
                    onSearchGoodsList(field);
                }

                break;
            case R.id.tv_store:
                select_type = TYPE_STORE;

                lineBgGoods.setBackgroundColor(getResources().getColor(R.color.white));
                lineBgStore.setBackgroundColor(getResources().getColor(R.color.red));

                // The store layout is attached before checking the text, matching the goods
                // branch.
                setStoreAdapter();

                String field1 = editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(field1)) {

                    mCurrentPageStore = 0;
                    onSearchStoreList(field1);
                }

                break;
            case R.id.tv_right:
                // Blank input shows a toast and sends nothing; otherwise the search restarts from
                // page 1 for the current tab.
                inputText = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    showToast("请输入关键字");
                } else {
                    if (select_type == TYPE_GOODS) {
                        mCurrentPage = 0;
                        onSearchGoodsList(inputText);
                    } else {

                        setStoreAdapter();
                        mCurrentPageStore = 0;
                        onSearchStoreList(inputText);
                    }
                }

                break;
        }
    }


    private void initGoodsAdapter() {
        gdsAdapter = new GoodsAdapter(mgbList);
    }

    /**
     * On the first call this creates the divider; on later calls it removes the existing one
     * before adding it again, because addItemDecoration would otherwise apply the spacing twice.
     */
    private void setGoodsAdapter() {
        recyclerview.setLayoutManager(gridLayoutManager);
        if (goodsItemDivider == null) {
            goodsItemDivider = new GoodsDecoration(this, false);
        } else {
            recyclerview.removeItemDecoration(goodsItemDivider);
        }
        recyclerview.addItemDecoration(goodsItemDivider);
        recyclerview.setAdapter(gdsAdapter);
    }

    /**
     * 推荐商品
     */
    private void setGoodsAdapter2() {

        // Shows the recommended goods in shopRecycler through the same gdsAdapter and mgbList used
        // for results, with the shared divider removed and re-added just as setGoodsAdapter does.
        shopRecycler.setLayoutManager(gridLayoutManager2);
        if (goodsItemDivider == null) {
            goodsItemDivider = new GoodsDecoration(this, false);
        } else {
            shopRecycler.removeItemDecoration(goodsItemDivider);
        }
        shopRecycler.addItemDecoration(goodsItemDivider);
        shopRecycler.setAdapter(gdsAdapter);
        // Forces a rebind because mgbList was replaced in place just before this call.
        gdsAdapter.notifyDataSetChanged();
    }


    private void initStoreAdapter() {
        storeAdapter = new SearchStoreAdapter(storeList);
    }

    /**
     * Switches recyclerview to the single-column store list; no divider is added or removed here.
     */
    private void setStoreAdapter() {
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(storeAdapter);
    }

    private void onSearchGoodsList(String goodsText) {
        // The store list is emptied first so stale store rows do not remain while goods are
        // searched.
        if (storeList != null) {
            storeList.clear();
            storeAdapter.notifyDataSetChanged();
        }
        // The counter moves before the request, so page 1 is requested when it was 0; the error
        // handler undoes this.
        mCurrentPage++;
        RequestSearchGoodsBean searchGoodsBean = new RequestSearchGoodsBean();
        searchGoodsBean.setLimit(PER_LOAD_SIZE);
        searchGoodsBean.setPage(mCurrentPage);
        searchGoodsBean.setOrder("");
        searchGoodsBean.setSidx("");
        searchGoodsBean.setGoodsName(goodsText);
        searchGoodsBean.setSaleArea(saleArea);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onSearchGoods(searchGoodsBean), new ProgressSubscriber<MainGoodsBean>(mContext, isShowDialog) {
            @Override
            protected void _onNext(MainGoodsBean response) {
                if (response != null) {
                    int recordCount = response.getTotalCount();
                    // A first page counts as empty when the total is 0, the list is null, or the
                    // list has no items. Only page 1 can switch to the empty view, so an empty
                    // later page never hides results that are already loaded.
                    if ((recordCount == 0 && mCurrentPage == 1) || (mCurrentPage == 1 && response.getList() == null) || (mCurrentPage == 1 && response.getList() != null && response.getList().size() == 0)) {
                        defaultRl.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        emptyIv.setImageResource(R.drawable.ic_empty_goods);
                        emptyTv.setText("未搜索到相关商品");
                        // With no goods found, recommended goods fill the area below the empty
                        // message.
                        goodsRecommend();
                    } else {
                        defaultRl.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);
                        mTotoalPageCount = response.getTotalPage();
                        if (mCurrentPage == 1) {
                            // A fresh search replaces old rows, while later pages append to them.
                            mgbList.clear();
                        }
                        // A short page ends paging. For example, 45 results come as pages of 20,
                        // 20 and 5; the 5-item page is below 20, so load-more is switched off.
                        if (PER_LOAD_SIZE > response.getList().size()) {
                            swipeLayout.finishLoadMoreWithNoMoreData();
                        }
                        mgbList.addAll(response.getList());
                        gdsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Rolling back the counter lets the next load-more or retry ask for the same page
                // again.
                mCurrentPage--;
                onAnimationFinish(swipeLayout);
                LogUtils.e("ygdl", "onSearchgoodsList; onError; message = " + message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Stops the refresh or load-more animation once the request finishes.
                onAnimationFinish(swipeLayout);
            }
        }, "SearchActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    private void onSearchStoreList(String storeName) {
        // Goods rows are cleared so they do not linger while stores are searched.
        if (mgbList != null) {
            mgbList.clear();
            gdsAdapter.notifyDataSetChanged();
        }
        // Same counter rule as the goods search, using the store counter.
        mCurrentPageStore++;
        RequestSearchStoreBean searchStoreBean = new RequestSearchStoreBean();
        searchStoreBean.setLimit(PER_LOAD_SIZE);
        searchStoreBean.setOrder("");
        searchStoreBean.setPage(mCurrentPageStore);
        searchStoreBean.setSidx("");
        searchStoreBean.setShopName(storeName);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onSearchStore(searchStoreBean), new ProgressSubscriber<StoreBean>(mContext, isShowDialog) {
            @Override
            protected void _onNext(StoreBean response) {
                LogUtils.i("ygdl", "onSearchStoreList; response = " + response);
                if (response != null) {
                    // The same empty-first-page test as the goods search, applied to store
                    // results.
                    if ((response.getTotalCount() == 0 && mCurrentPageStore == 1) || (mCurrentPageStore == 1 && response.getList() == null) || (mCurrentPageStore == 1 && response.getList() != null && response.getList().size() == 0)) {
                        defaultRl.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        emptyIv.setImageResource(R.drawable.ic_empty_shop);
                        emptyTv.setText("未搜索到相关店铺");
                        storeRecommend();
                    } else {
                        defaultRl.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);
                        mTotoalPageCountStore = response.getTotalPage();
                        if (mCurrentPageStore == 1) {
                            storeList.clear();
                        }
                        if (PER_LOAD_SIZE > response.getList().size()) {
                            swipeLayout.finishLoadMoreWithNoMoreData();
                        }
                        storeList.addAll(response.getList());
                        // Reattaching on every page makes sure recyclerview shows storeAdapter
                        // with the linear layout, whatever it held before.
                        setStoreAdapter();
                        storeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Undoes the increment so the same store page is requested next time.
                mCurrentPageStore--;
                onAnimationFinish(swipeLayout);
                LogUtils.e("ygdl", "onSearchStoreList; onError(); message = " + message);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onAnimationFinish(swipeLayout);
            }
        }, "SearchActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 店铺数量为0时，查询推荐店铺数据
     */
    private void storeRecommend() {
        // The goods list is cleared so goods rows do not show beside recommended stores.
        if (mgbList != null) {
            mgbList.clear();
            gdsAdapter.notifyDataSetChanged();
        }
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            Map<String, Object> map = new HashMap<>();
            // Unlike goodsRecommend, the store request body carries only limit and days and no
            // saleArea.
            map.put("limit", DEFAULT_LIMIT);
            map.put("days", DEFAULT_DAY);
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onStoreRecommend(body), new ProgressSubscriber<List<StoreBean.ListBeanX>>(this, false) {
                @Override
                protected void _onNext(List<StoreBean.ListBeanX> list) {
                    LogUtils.d(TAG, "storeRecommend: list = " + JsonMananger.beanToJson(list));
                    // An empty or null list leaves shopRecycler as it was. A non-empty list
                    // replaces storeList's contents, so the results list, already hidden, shares
                    // these rows.
                    if (list != null && list.size() > 0) {
                        viewDiv.setVisibility(View.GONE);
                        storeList.clear();
                        storeList.addAll(list);
                        shopRecycler.setLayoutManager(linearLayoutManager2);
                        shopRecycler.setAdapter(storeAdapter);
                        storeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void _onError(String message) {
                    // Both the error and completion handlers reset loading.
                    loading = false;
                    showToast(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    loading = false;
                }
            }, "SearchActivity-C", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * 商品数量为0时，查询推荐商品数据
     */
    private void goodsRecommend() {
        // Store rows are cleared so they do not show beside recommended goods.
        if (storeList != null) {
            storeList.clear();
            storeAdapter.notifyDataSetChanged();
        }
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("limit", DEFAULT_LIMIT);
            map.put("days", DEFAULT_DAY);
            // saleArea is added so goods recommendations are limited to the area passed in the
            // intent; it is the empty string when no area was given.
            map.put("saleArea", saleArea);
            LogUtils.d(TAG, "推荐商品:" + JsonMananger.beanToJson(map));
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onGoodsRecommend(body), new ProgressSubscriber<List<MainGoodsBean.ListBean>>(this, false) {
                @Override
                protected void _onNext(List<MainGoodsBean.ListBean> list) {
                    if (list != null && list.size() > 0) {
                        // Shows the divider view above recommended goods; storeRecommend hides it
                        // instead.
                        viewDiv.setVisibility(View.VISIBLE);
                        mgbList.clear();
                        mgbList.addAll(list);
                        // setGoodsAdapter2 attaches gdsAdapter to shopRecycler and notifies it,
                        // because mgbList was just refilled in place.
                        setGoodsAdapter2();

                    }
                }

                @Override
                protected void _onError(String message) {
                    loading = false;
                    showToast(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    loading = false;
                }
            }, "SearchActivity-D", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
