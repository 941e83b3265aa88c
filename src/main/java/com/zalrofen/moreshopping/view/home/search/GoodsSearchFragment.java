/*
 * Shows paged goods search results for a keyword and falls back to a recommendation list when
 * nothing is found. A keyword comes in through Event or is picked up in setUserVisibleHint. Either
 * path resets mPageGoods and calls onSearchGoodsList, which increments the page before requesting
 * it. Pull-to-refresh resets the page and load-more keeps it, so both reuse the same request
 * method. Results are appended to goodsList in _onNext, and a zero-count first page switches to
 * the empty view and calls goodsRecommend. isVisible and tepInputText together decide whether a
 * keyword is searched at once or the next time the tab becomes visible.
 */
package com.zalrofen.moreshopping.view.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestSearchGoodsBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.view.home.GoodsDecoration;
import com.zalrofen.moreshopping.widget.WranGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品搜索
 */
public class GoodsSearchFragment extends BaseFragment {

    /**
     * Search results for the keyword sent by SearchActivity as an EventbusMsg of type SEARCH. It
     * shows a two-column results grid, or an empty view with recommended goods when the first page
     * finds nothing.
     */
    private static final String TAG = GoodsSearchFragment.class.getSimpleName();
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_emptyView)
    RelativeLayout rlEmptyView;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.view_div)
    View viewDiv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Passed to ProgressSubscriber to choose whether a progress dialog shows. It starts true, and
     * the refresh and load-more listeners set it false. Nothing sets it back, so later keyword
     * searches also run without the dialog.
     */
    private boolean isShowDialog = true;

    /**
     * Rows for the results grid, handed to goodsAdapter. It is cleared when page 1 arrives and
     * appended to for later pages, with notifyDataSetChanged after each change.
     */
    private List<MainGoodsBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Rows for the recommendation grid, replaced whole by each successful goodsRecommend response.
     */
    private List<MainGoodsBean.ListBean> goodsRecommendList = new ArrayList<>();
    private CommonAdapter<MainGoodsBean.ListBean> goodsAdapter;
    private CommonAdapter<MainGoodsBean.ListBean> goodsRecommendAdapter;

    /**
     * Holds the last value given to setUserVisibleHint; Event searches at once only when it is
     * true.
     */
    private boolean isVisible = false;
    /**
     * Number of the last page requested, with 0 meaning none yet. onSearchGoodsList increments it
     * before building the request, so a reset to 0 makes the next request ask for page 1.
     */
    private int mPageGoods = 0;
    /**
     * Sent as the request limit; a returned page shorter than this marks the end of the results.
     */
    private final int PER_LOAD_SIZE = 20;
    /**
     * Latest keyword from Event; refresh and load-more search this same keyword again.
     */
    private String inputText;
    /**
     * Sale area given to getInstance, sent with both the search request and the recommendation
     * request.
     */
    private String saleArea = "";
    /**
     * Keyword of the last search started from Event or setUserVisibleHint; it stays empty until
     * the first one.
     */
    private String tepInputText = "";//当上次与现在的搜索关键字不一致的时候就重新搜索

    //默认7天数据,前limit条数据
    private final String DEFAULT_DAY = "7";
    /**
     * Both defaults go into the recommendation request as strings, under the keys limit and days.
     */
    private final String DEFAULT_LIMIT = "4";

    /**
     * Stores saleArea in the field of the new instance; nothing else is set up here.
     */
    public static GoodsSearchFragment getInstance(String saleArea) {
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        fragment.saleArea = saleArea;
        return fragment;
    }

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        View childView = inflater.inflate(R.layout.fragment_goods_search, container, false);
        return childView;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        // 加载动画
        rlDefault.setVisibility(View.VISIBLE);
        // The results area stays hidden, with rlDefault shown, until the first search response
        // picks which view to show.
        refreshLayout.setVisibility(View.GONE);
        initRecycler();
        initRecommendRecycler();
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isShowDialog = false;
            // Resetting to 0 makes onSearchGoodsList request page 1, which also makes _onNext
            // clear goodsList.
            mPageGoods = 0;
            onSearchGoodsList(inputText);
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isShowDialog = false;
            // There is no reset here, so the counter moves on to the next page, e.g. from 2 to 3.
            onSearchGoodsList(inputText);
        });
    }

    @Override
    protected void getDatas() {
    }

    /**
     * onResume()滞后于view可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断fragment是否可见的属性
        isVisible = isVisibleToUser;
        //可见
        if (isVisibleToUser) {
            // An empty keyword means nothing has been searched yet, so becoming visible does
            // nothing.
            if (TextUtils.isEmpty(inputText)) {
            } else {
                // This searches only when the keyword differs from the last one searched here, so
                // switching tabs does not repeat the same search. The counter is reset only then.
                if (!inputText.equals(tepInputText)) {
                    mPageGoods = 0;
                    onSearchGoodsList(inputText);
                    tepInputText = inputText;
                }
            }
        }
    }

    /*EventBus注册*/
    @Override
    public void onStart() {
        super.onStart();
        // Registers once per instance, and unregistering waits for onDestroy, so events still
        // reach a stopped fragment until it is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can touch views and start a search directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventbusMsg event) {
        switch (event.getEventType()) {
            case EventbusMsg.SEARCH:
                // The keyword is stored even while the fragment is hidden. tepInputText is not
                // updated in that case, so setUserVisibleHint sees a different keyword and
                // searches it later.
                inputText = event.getMsg();
                if (isVisible) {
                    mPageGoods = 0;
                    onSearchGoodsList(inputText);
                    // Recording the keyword keeps the next setUserVisibleHint(true) from searching
                    // it a second time.
                    tepInputText = inputText;
                }
                break;
            default:
                break;
        }
    }

    private void initRecycler() {
        goodsAdapter = new CommonAdapter<MainGoodsBean.ListBean>(getActivity(), R.layout.item_main, goodsList) {
            @Override
            protected void convert(BaseViewHolder holder, MainGoodsBean.ListBean bean) {
                Glide.with(GoodsSearchFragment.this.mContext)
                        .load(bean.getPicture())
                        .into((ImageView) holder.getView(R.id.image));

                holder.setText(R.id.tv_descri, bean.getGoodsName());
                holder.setText(R.id.tv_focus, bean.getClicks() + "");

                // Shows the discount price when there is one and the market price otherwise; the
                // recommendation grid always uses the market price.
                if (bean.getGoodsDiscountPrice() != null) {
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getGoodsDiscountPrice().doubleValue()));
                } else {
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getMarketPrice()));
                }

                // Sale areas "0" and "1" select the two currency icons. Any other value is only
                // logged, and no icon is set for that row.
                if ("0".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_rmb);
                } else if ("1".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_jinbi);
                } else {
                    LogUtils.d(TAG, "bean.getSaleArea():" + bean.getSaleArea());
                }

                // 设置子item点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen opens only when ClickUtils.isFastClick() returns true.
                        if (ClickUtils.isFastClick()) {
                            Intent intent = new Intent(GoodsSearchFragment.this.mContext, GoodsDetailWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            // goodsId, shopId and picture are the only extras passed to
                            // GoodsDetailWebViewActivity.
                            bundle.putLong("goodsId", bean.getGoodsId());
                            bundle.putLong("shopId", bean.getShopId());
                            bundle.putString("picture", bean.getPicture());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // Two columns with vertical scrolling.
        WranGridLayoutManager gridLayoutManager = new WranGridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // 设置item之间的间隔
        recyclerView.addItemDecoration(new GoodsDecoration(getActivity(), false));
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Uses the same item layout, icon rules, click handling and two-column grid as initRecycler,
     * but binds goodsRecommendList to recyclerRecommend.
     */
    private void initRecommendRecycler() {
        goodsRecommendAdapter = new CommonAdapter<MainGoodsBean.ListBean>(getActivity(), R.layout.item_main, goodsRecommendList) {
            @Override
            protected void convert(BaseViewHolder holder, MainGoodsBean.ListBean bean) {
                Glide.with(GoodsSearchFragment.this.mContext)
                        .load(bean.getPicture())
                        .into((ImageView) holder.getView(R.id.image));

                holder.setText(R.id.tv_descri, bean.getGoodsName());
                holder.setText(R.id.tv_focus, bean.getClicks() + "");
                holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getMarketPrice()));

                if ("0".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_rmb);
                } else if ("1".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_jinbi);
                } else {
                    LogUtils.d(TAG, "bean.getSaleArea():" + bean.getSaleArea());
                }

                // 设置子item点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isFastClick()) {
                            Intent intent = new Intent(GoodsSearchFragment.this.mContext, GoodsDetailWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("goodsId", bean.getGoodsId());
                            bundle.putLong("shopId", bean.getShopId());
                            bundle.putString("picture", bean.getPicture());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        WranGridLayoutManager gridLayoutManager = new WranGridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerRecommend.setLayoutManager(gridLayoutManager);
        // 设置item之间的间隔
        recyclerRecommend.addItemDecoration(new GoodsDecoration(getActivity(), false));
        recyclerRecommend.setAdapter(goodsRecommendAdapter);
    }

    private void onSearchGoodsList(String goodsText) {
        // Incrementing first gives 1-based pages: after a reset to 0 the request is for page 1,
        // and each load-more asks for the page after the last one.
        ++mPageGoods;
        RequestSearchGoodsBean searchGoodsBean = new RequestSearchGoodsBean();
        searchGoodsBean.setLimit(PER_LOAD_SIZE);
        searchGoodsBean.setPage(mPageGoods);
        // Order and sidx are sent as empty strings.
        searchGoodsBean.setOrder("");
        searchGoodsBean.setSidx("");
        searchGoodsBean.setGoodsName(goodsText);
        searchGoodsBean.setSaleArea(saleArea);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onSearchGoods(searchGoodsBean), new ProgressSubscriber<MainGoodsBean>(
                mContext, isShowDialog) {
            @Override
            protected void _onNext(MainGoodsBean response) {
                LogUtils.d(TAG, "商品搜索" + new Gson().toJson(response));
                // A null response leaves the views and the page counter unchanged.
                if (null != response) {
                    int recordCount = response.getTotalCount();
                    // The empty view is used only for a zero count on the first page. A zero count
                    // on a later page takes the else branch: it appends nothing and, since its
                    // list is shorter than PER_LOAD_SIZE, ends load-more.
                    if (recordCount == 0 && mPageGoods == 1) {
                        // 加载动画
                        rlDefault.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        ivEmpty.setImageResource(R.drawable.ic_empty_goods);
                        tvEmpty.setText("未搜索到相关商品");
                        //推荐商品
                        goodsRecommend();
                    } else {
                        // 加载动画
                        rlDefault.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);
                        // Page 1 replaces the list, so a refresh or a new keyword does not add to
                        // the old results.
                        if (mPageGoods == 1) {
                            goodsList.clear();
                        }

                        // 判断加载后是否能加载出更多
                        if (PER_LOAD_SIZE > response.getList().size()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        goodsList.addAll(response.getList());
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // Hands refreshLayout to onAnimationFinish on failure, as onCompleted does on
                // success, so both outcomes go through it.
                onAnimationFinish(refreshLayout);
                // The failed page was not shown, so the next request asks for it again.
                --mPageGoods;
                LogUtils.e("ygdl", "onSearchgoodsList; onError; message = " + message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onAnimationFinish(refreshLayout);
            }

        }, "SearchActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    private void goodsRecommend() {
        // Gson serialises the map to JSON, and it is sent as the request body with
        // Constans.MEDIA_TYPE_JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_LIMIT);
        map.put("days", DEFAULT_DAY);
        map.put("saleArea", saleArea);
        LogUtils.d(TAG, "推荐商品:" + JsonMananger.beanToJson(map));
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON,
                new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onGoodsRecommend(body),
                new ProgressSubscriber<List<MainGoodsBean.ListBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<MainGoodsBean.ListBean> list) {
                        if (null != list) {
                            // The divider shows only after a non-null list arrives, and the list
                            // is replaced, not appended to.
                            viewDiv.setVisibility(View.VISIBLE);
                            goodsRecommendList.clear();
                            goodsRecommendList.addAll(list);
                            goodsRecommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure only shows the message, and the empty view stays without
                        // recommendations.
                        ToastUtil.showText(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }, "SearchActivity-D", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
