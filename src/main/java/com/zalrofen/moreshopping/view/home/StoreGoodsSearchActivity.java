/*
 * Searches one shop's goods by keyword and shows them 20 at a time in a two-column grid.
 * initBundle takes the shop id from the launching intent. initView starts with a prompt
 * placeholder and wires the keyboard search key, the right-hand button, pull-to-refresh and
 * load-more, and each of them calls getSearchData. getSearchData advances the shared page counter
 * mPage before each request, and the response handler uses that page to decide whether to replace
 * dataList, which backs the adapter, or append to it. A new search must reset mPage to 0 first so
 * that the keyword is captured and the list is cleared.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StatusBarUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.widget.ClearEditText;
import com.zalrofen.moreshopping.widget.WranGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商圈店铺商品搜索
 * */
public class StoreGoodsSearchActivity extends BaseActivity {
    private static final String TAG = StoreGoodsSearchActivity.class.getSimpleName();
    /**
     * Views bound from activity_store_goods_search; llDefault, ivDefault and tvDefault form the
     * placeholder that is shown instead of refreshLayout when there is nothing to list.
     */
    @BindView(R.id.edit_search)
    ClearEditText editSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CommonAdapter<MainGoodsBean.ListBean> adapter;
    /**
     * Passed to the adapter at construction; the response handler clears it when page 1 arrives,
     * appends later pages to it, then notifies the adapter.
     */
    private List<MainGoodsBean.ListBean> dataList = new ArrayList<>();

    /**
     * Passed to ProgressSubscriber for every request; nothing in this class changes it.
     */
    private boolean isShowDialog = true;
    /**
     * Stays -1 unless the launching intent carries a shopId extra, and is sent unchanged with
     * every search request.
     */
    private Long shopId = -1L;

    /**
     * Number of the last page requested; 0 means the next request starts a new search.
     * getSearchData increments it before sending, and the error handler rolls it back.
     */
    private int mPage = 0; //当前页码
    /**
     * Keyword of the results on screen; load-more reuses it instead of the edit box, so later
     * pages match the first one even if the user has edited the text without searching again.
     */
    private String mKeyword = ""; //当前搜索关键字
    private final int PER_LOAD_SIZE = 20;//分页数量

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // Dark status-bar icons on a white status bar.
        StatusBarUtils.setStatusBarDarkFont(this, true);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            // The containsKey check keeps the -1 default when the extra is absent, since getLong
            // would otherwise return 0.
            if(bundle!=null && bundle.containsKey("shopId")){
                shopId = bundle.getLong("shopId");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_store_goods_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Until the first search, the grid is hidden and the placeholder shows a search prompt.
        llDefault.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        ivDefault.setImageResource(R.drawable.ic_search_default);
        tvDefault.setText("请输入关键字搜索");
        initRecycler();
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; returning false does not consume the action, so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputText = editSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(inputText)){
                        showToast("请输入关键字");
                    }else {
                        hideSoftInputView();
                        // Resetting to 0 makes getSearchData take this text as the new keyword and
                        // request page 1.
                        mPage = 0;
                        getSearchData(inputText);
                    }
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 with whatever is in the edit box now, and
                // that text also becomes the new mKeyword.
                mPage=0;
                getSearchData(editSearch.getText().toString().trim());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps mPage, so getSearchData moves on to the next page with the
                // keyword of the current results.
                getSearchData(mKeyword);
            }
        });

    }

    /**
     * Builds the grid adapter: each cell loads the picture with Glide and shows the goods name and
     * click count.
     */
    private void initRecycler() {
        adapter = new CommonAdapter<MainGoodsBean.ListBean>(this, R.layout.item_main, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, final MainGoodsBean.ListBean bean) {
                Glide.with((Context) mContext).load(bean.getPicture()).into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.tv_descri, bean.getGoodsName());
                holder.setText(R.id.tv_focus, bean.getClicks() + "");
                // A null discount price falls back to the market price.
                if (bean.getGoodsDiscountPrice() != null)
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getGoodsDiscountPrice().doubleValue()));
                else
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getMarketPrice()));
                // The sale-area code picks the currency icon; any value other than "0" or "1" is
                // only logged and leaves the icon as it was.
                if ("0".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_rmb);
                } else if ("1".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_jinbi);
                } else {
                    LogUtils.d(TAG, "bean.getSaleArea():" + bean.getSaleArea());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page only when ClickUtils.isFastClick() returns true,
                        // passing the goods id, the goods' own shop id and its picture URL.
                        if(ClickUtils.isFastClick()){
                            Intent intent = new Intent(mContext, GoodsDetailWebViewActivity.class);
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

        // Two columns with vertical scrolling, using the project's WranGridLayoutManager and
        // GoodsDecoration.
        WranGridLayoutManager gridLayoutManager = new WranGridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GoodsDecoration(this, false));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getDatas() {

    }

    /**
     * The left text closes this screen through ActivityManager; the right text runs the same
     * search as the keyboard search key, with the same empty-input toast.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                hideSoftInputView();
                ActivityManager.getManager().popActivity(this);
                break;
            case R.id.tv_right:
                String inputText = editSearch.getText().toString().trim();
                if(TextUtils.isEmpty(inputText)){
                    showToast("请输入关键字");
                }else {
                    hideSoftInputView();
                    mPage = 0;
                    getSearchData(inputText);
                }
                break;
        }
    }

    /**
     * Sends one page request. Example: searching "tea" with mPage 0 records mKeyword = "tea" and
     * asks for page 1; a load-more then asks for page 2 with "tea"; if that fails, _onError drops
     * mPage back to 1, so the next load-more asks for page 2 again.
     */
    private void getSearchData(String inputText) {
        if (mPage == 0) mKeyword = inputText;
        mPage++;
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("goodsName", inputText);
        map.put("page", mPage);
        // limit equals PER_LOAD_SIZE, so a page shorter than that can be read as the last one
        // further down.
        map.put("limit", PER_LOAD_SIZE);

        HttpUtil.getInstance().toSubscribe(Api.getDefault().onStoreGoodsSearch(map),
                new ProgressSubscriber<MainGoodsBean>(this, isShowDialog) {
                    @Override
                    protected void _onNext(MainGoodsBean o) {

                        LogUtils.d(TAG, new Gson().toJson(o));
                        if (o != null) {

                            // Only an empty first page shows the no-results placeholder; an empty
                            // later page keeps the grid visible.
                            if (1 == mPage && o.getTotalCount() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                llDefault.setVisibility(View.VISIBLE);
                                ivDefault.setImageResource(R.drawable.ic_empty_goods);
                                tvDefault.setText("未搜索到相关商品");
                            } else {
                                refreshLayout.setVisibility(View.VISIBLE);
                                llDefault.setVisibility(View.GONE);
                            }

                            // Page 1 replaces the earlier results, so stale goods are dropped even
                            // when the new search finds nothing.
                            if (1 == mPage) {
                                dataList.clear();
                            }
                            // Fewer than 20 items (say 7) is taken to mean there is no further
                            // page, so load-more is switched off.
                            if (PER_LOAD_SIZE > o.getList().size())
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            dataList.addAll(o.getList());
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes the increment so the failed page is requested again next time;
                        // both this handler and onCompleted stop the refresh and load animations.
                        mPage--;
                        onAnimationFinish(refreshLayout);
                        ToastUtil.showText(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        onAnimationFinish(refreshLayout);
                    }
                }, "StoreGoodsSearchActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

    }

}
