/*
 * Shows shop search results: the search text arrives in a sticky EventBus SEARCH message, and a
 * paged request fills a vertical list in which each row holds a horizontal strip of goods icons.
 * The text is kept in inputText. The search runs at once if the fragment is visible, or later from
 * setUserVisibleHint. The first-page, refresh and load-more paths all share mPageStore and
 * storeList. A first-page answer with no matches swaps the list for an empty view and fetches
 * recommended shops into a second list. Tapping a row, its goods strip, its jump button or any
 * goods icon opens StoreActivity for that shop.
 */
package com.zalrofen.moreshopping.view.home.search;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.adapter.GoodsIconAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.bean.main.RequestSearchStoreBean;
import com.zalrofen.moreshopping.bean.main.StoreBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.home.StoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One of three areas is shown at a time: rlDefault before any search, refreshLayout holding
 * results, or nestedScrollView holding the empty notice and the recommendations.
 */
public class StoreSearchFragment extends BaseFragment {
    private static final String TAG = StoreSearchFragment.class.getSimpleName();
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.view_div)
    View viewDiv;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_emptyView)
    RelativeLayout rlEmptyView;
    Unbinder unbinder;
    private CommonAdapter<StoreBean.ListBeanX> storeAdapter;
    private List<StoreBean.ListBeanX> storeList = new ArrayList<>();
    private RecyclerView.ItemDecoration goodsItemDivider;
    private CommonAdapter<StoreBean.ListBeanX> storeRecommendAdapter;
    private List<StoreBean.ListBeanX> storeRecommendList = new ArrayList<>();
    /**
     * Mirrors the last value given to setUserVisibleHint, so the event handler knows whether to
     * search at once or wait.
     */
    private boolean isVisible = false;
    /**
     * Latest text from a SEARCH event; refresh and load-more reuse it, so they always query the
     * most recent text.
     */
    private String inputText;
    /**
     * Passed to ProgressSubscriber for each search; starts true and is set false by the
     * pull-to-refresh and load-more listeners.
     */
    private boolean isShowDialog = true;

    /**
     * Page number of the last requested page, with 0 meaning none yet. onSearchStoreList
     * increments it before building the request, so resetting it to 0 makes the next request ask
     * for page 1.
     */
    private int mPageStore = 0;
    private final int PER_LOAD_SIZE = 20;
    private String saleArea = "";
    /**
     * Text of the last search started from visibility or from the event, used to avoid refetching
     * the same query.
     */
    private String tepInputText = "";
    private final String DEFAULT_DAY = "7";
    private final String DEFAULT_LIMIT = "4";

    /**
     * saleArea is set directly on the new instance rather than through arguments.
     */
    public static StoreSearchFragment getInstance(String saleArea) {
        StoreSearchFragment storeSearchFragment = new StoreSearchFragment();
        storeSearchFragment.saleArea = saleArea;
        return storeSearchFragment;
    }

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_store_search, viewGroup, false);
    }


    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        // Initial state is the default area; refreshLayout stays hidden until a search returns
        // results.
        rlDefault.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        initRecycler();
        initRecommendRecycler();
        // Refresh resets the page to 0 so the call asks for page 1 again and the success path
        // clears storeList before adding.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isShowDialog = false;
            mPageStore = 0;
            onSearchStoreList(inputText);
        });
        // Load-more keeps mPageStore, so onSearchStoreList advances it to the next page, e.g. from
        // 1 to 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isShowDialog = false;
            onSearchStoreList(inputText);
        });
    }

    @Override
    protected void getDatas() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A search runs on becoming visible only if there is text and it differs from the last
        // text searched here. Swiping back to this tab with the same query does not fetch again.
        // tepInputText is also updated when the event handler runs the search.
        if (isVisibleToUser && !TextUtils.isEmpty(inputText) && !inputText.equals(tepInputText)) {
            mPageStore = 0;
            onSearchStoreList(inputText);
            tepInputText = inputText;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while onDestroy unregisters only once; the check avoids
        // registering twice, which EventBus rejects. Registering also delivers any pending sticky
        // SEARCH event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Sticky, so a search text posted before onStart registered this fragment is still delivered.
     * Only event type SEARCH is handled. The text is always stored, but the search runs only while
     * the fragment is visible. Otherwise setUserVisibleHint runs it later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventbusMsg event) {
        switch (event.getEventType()) {
            case EventbusMsg.SEARCH:
                inputText = event.getMsg();
                if (isVisible) {
                    mPageStore = 0;
                    onSearchStoreList(inputText);
                    tepInputText = inputText;
                }
                break;
            default:
                break;
        }
    }

    private void initRecycler() {
        // Each bind builds a fresh layout manager and GoodsIconAdapter for the row's inner list,
        // replacing whatever a recycled row held before.
        storeAdapter = new CommonAdapter<StoreBean.ListBeanX>(getActivity(), R.layout.item_store, storeList) {
            @Override
            protected void convert(BaseViewHolder holder, StoreBean.ListBeanX storebean) {
                holder.setText(R.id.title_store, storebean.getShopName());
                if (!TextUtils.isEmpty(storebean.getShopLogo())) {
                    // The logo is requested when its URL is non-empty. A failed load or an empty
                    // URL shows a light grey fill.
                    Glide.with(StoreSearchFragment.this.mContext).load(storebean.getShopLogo()).error(new ColorDrawable(0xFFEEEEEE)).into(((ImageView) holder.getView(R.id.icon_store)));
                } else {
                    // Loading a null model still goes through Glide, so a recycled row's old logo
                    // is replaced by the grey fill instead of lingering.
                    Glide.with(StoreSearchFragment.this.mContext).load((String) null).error(new ColorDrawable(0xFFEEEEEE)).into(((ImageView) holder.getView(R.id.icon_store)));
                }
                // The count comes from getAllnum and is wrapped in fixed text, for example 共有12件商品
                // for 12.
                holder.setText(R.id.goodsNum_store, "共有" + storebean.getAllnum() + "件商品");

                //recycler
                GridLayoutManager gridLayoutManager = new GridLayoutManager(StoreSearchFragment.this.mContext, 1);
                gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                List<StoreBean.ListBeanX.ListBean> goodsBeans = storebean.getList();
                GoodsIconAdapter adapter = new GoodsIconAdapter(goodsBeans);
                RecyclerView recyclerView = holder.getView(R.id.recyclerList);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
                adapter.bindToRecyclerView(recyclerView);
                // Shown by the inner adapter when the shop's goods list is empty; it needs
                // bindToRecyclerView to have run first.
                adapter.setEmptyView(R.layout.empty_recycler_no_goods);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap on any goods icon opens the whole shop, not the single item.
                        openShop(storebean.getShopId());
                    }
                });
                holder.itemView.setOnClickListener(view -> openShop(storebean.getShopId()));
                holder.getView(R.id.jump_store).setOnClickListener(view -> openShop(storebean.getShopId()));
                holder.getView(R.id.ll_recylerView).setOnClickListener(view -> openShop(storebean.getShopId()));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(storeAdapter);
    }

    /**
     * The shop id travels as a long extra under the key "shopId" and is launched from mContext.
     */
    private void openShop(long shopId) {
        Intent intent = new Intent(mContext, StoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void initRecommendRecycler() {
        // Binds the same item_store layout as the search results, filled from storeRecommendList.
        storeRecommendAdapter = new CommonAdapter<StoreBean.ListBeanX>(getActivity(), R.layout.item_store, storeRecommendList) {
            @Override
            protected void convert(BaseViewHolder holder, StoreBean.ListBeanX storebean) {
                holder.setText(R.id.title_store, storebean.getShopName());
                // With an empty URL no Glide call is made for the logo view in this adapter.
                if (!TextUtils.isEmpty(storebean.getShopLogo())) {
                    Glide.with(StoreSearchFragment.this.mContext).load(storebean.getShopLogo()).error(new ColorDrawable(0xFFEEEEEE)).into(((ImageView) holder.getView(R.id.icon_store)));
                }
                holder.setText(R.id.goodsNum_store, "共有" + storebean.getAllnum() + "件商品");

                //recycler
                GridLayoutManager gridLayoutManager = new GridLayoutManager(StoreSearchFragment.this.mContext, 1);
                gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                List<StoreBean.ListBeanX.ListBean> goodsBeans = storebean.getList();
                GoodsIconAdapter adapter = new GoodsIconAdapter(goodsBeans);
                RecyclerView recyclerView = holder.getView(R.id.recyclerList);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(R.layout.empty_recycler_no_goods);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        openShop(storebean.getShopId());
                    }
                });

                holder.itemView.setOnClickListener(view -> openShop(storebean.getShopId()));

                holder.getView(R.id.jump_store).setOnClickListener(view -> openShop(storebean.getShopId()));
                holder.getView(R.id.ll_recylerView).setOnClickListener(view -> openShop(storebean.getShopId()));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerRecommend.setLayoutManager(linearLayoutManager);
        recyclerRecommend.setAdapter(storeRecommendAdapter);
    }

    /**
     * 搜索后的结果
     */
    private void onSearchStoreList(String storeName) {
        // Incremented before the request, so the page sent is one past the last requested page. On
        // error, _onError decrements it again, so a failed page is requested again by the next
        // load-more.
        mPageStore++;
        RequestSearchStoreBean searchStoreBean = new RequestSearchStoreBean();
        searchStoreBean.setLimit(PER_LOAD_SIZE);
        // order and sidx are sent as empty strings; only page, limit 20 and shopName vary between
        // calls.
        searchStoreBean.setOrder("");
        searchStoreBean.setPage(mPageStore);
        searchStoreBean.setSidx("");
        searchStoreBean.setShopName(storeName);

        HttpUtil.getInstance().toSubscribe(Api.getDefault().onSearchStore(searchStoreBean),
                new ProgressSubscriber<StoreBean>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(StoreBean response) {
                        LogUtils.i("ygdl", "onSearchStoreList; response = " + response);
                        if (null != response) {
                            // An empty result is treated as "no matches" only on page 1. A later
                            // page with totalCount 0 takes the else branch and simply adds
                            // nothing.
                            if (0 == response.getTotalCount() && mPageStore == 1) {
                                rlDefault.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                                nestedScrollView.setVisibility(View.VISIBLE);
                                ivEmpty.setImageResource(R.drawable.ic_empty_shop);
                                tvEmpty.setText("未搜索到相关店铺");
                                // Recommendations are fetched only on this no-match path.
                                storeRecommend();
                            } else {
                                rlDefault.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                nestedScrollView.setVisibility(View.GONE);
                                // Only a first-page answer clears the list; later pages append,
                                // keeping earlier pages visible.
                                if (1 == mPageStore) {
                                    storeList.clear();
                                }
                                // A short page marks the end of the data. For example, 13 shops
                                // (fewer than 20) disables further load-more. A full page of
                                // exactly 20 leaves load-more on, and the next page, even if
                                // empty, then trips this check.
                                if (PER_LOAD_SIZE > response.getList().size()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                storeList.addAll(response.getList());
                                storeAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure still hands refreshLayout to onAnimationFinish, as onCompleted
                        // does on success.
                        onAnimationFinish(refreshLayout);
                        // Undoes the increment made before the request, e.g. a failed page 2
                        // leaves mPageStore at 1.
                        mPageStore--;
                        LogUtils.e("ygdl", "onSearchStoreList; onError(); message = " + message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Called after a successful stream ends, so refresh and load-more
                        // indicators are handled on both outcomes.
                        onAnimationFinish(refreshLayout);
                    }
                }, "SearchActivity-B", ActivityLifeCycleEvent.DESTROY,
                lifecycleSubject, false, false);
    }

    /**
     * Asks for recommended shops, shown when a search finds nothing. limit "4" and days "7" are
     * sent as JSON string values. A non-null result replaces the contents of storeRecommendList.
     */
    private void storeRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_LIMIT);
        map.put("days", DEFAULT_DAY);
        // Serialised by Gson to a JSON object with the two string fields, using the Constans JSON
        // media type.
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onStoreRecommend(body),
                new ProgressSubscriber<List<StoreBean.ListBeanX>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<StoreBean.ListBeanX> list) {
                        LogUtils.d(TAG, "storeRecommend: list = " + JsonMananger.beanToJson(list));
                        if (list != null) {
                            // The divider is hidden only when a list comes back; a null answer
                            // leaves both the divider and any earlier recommendations unchanged.
                            viewDiv.setVisibility(View.GONE);
                            storeRecommendList.clear();
                            storeRecommendList.addAll(list);
                            storeRecommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Recommendation errors are shown to the user as a toast, while search
                        // errors are only logged.
                        ToastUtil.showText(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }, "SearchActivity-C",
                ActivityLifeCycleEvent.DESTROY,
                lifecycleSubject, false, false);
    }
}
