/*
 * Shows one shop's storefront. It reads the shop id from the launching intent, then loads the
 * shop's service info, category tabs and banner images, and pages the shop's goods into a
 * two-column grid whose header holds a square banner. Tab selection, pull-to-refresh, load-more
 * and the goods request callback all share the paging state in mCurrentPage and navId, and the
 * callback drops any response whose page or category no longer match. Goods are not requested in
 * getDatas; the first goods request comes from the tab listener once the category tabs arrive.
 * Top-bar taps open login, a private IM chat with the shop, shop details or in-shop search.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.adapter.TypeSortSwitchAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.main.StorBannerBean;
import com.zalrofen.moreshopping.bean.main.StoreServiceInfoBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestShopGoodsByNavidBean;
import com.zalrofen.moreshopping.bean.shopcart.ShopTypeBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StatusBarUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BusinessDetailsActivity;
import com.zalrofen.moreshopping.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class StoreActivity extends BaseActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.swipelayout)
    SmartRefreshLayout swipeRefreshLayout;
    private TypeSortSwitchAdapter typeAdapter;
    /**
     * Category list whose indexes match the TabLayout tab positions; onTabSelected looks up navId
     * by tab position in it.
     */
    private List<ShopTypeBean> typesList = new ArrayList<>();
    private CommonAdapter<MainGoodsBean.ListBean> goodAdapter;
    private Banner banner;
    private List<String> images = new ArrayList<>();//存放商户的图片路径
    private String title = "";
    /**
     * Backing list handed to goodAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter sees every update.
     */
    private List<MainGoodsBean.ListBean> goodList = new ArrayList<>();
    private Long shopId;
    private static final String TAG = StoreActivity.class.getSimpleName();
    private boolean loading = false;
    /**
     * mCurrentPage is the last page requested, 1-based once a request has been made; 0 means the
     * next getGoodsList call asks for page 1 and replaces the list.
     */
    private int totalItemCount = 0, lastVisibleItemPosition = 0, mCurrentPage = 0;
    /**
     * Page size sent with every goods request, and also the test for the last page: a page shorter
     * than this ends load-more.
     */
    private final static int PER_LOAD_SIZE = 20;
    private int mTotoalPageCount;
    private String navId;
    private Long catagoryId;
    private StoreServiceInfoBean shopInfoBean;
    /**
     * Starts true so the first goods request shows a progress dialog; refresh and load-more set it
     * false, and nothing shown sets it back, so later tab switches also run without the dialog.
     */
    private boolean isShowDialog = true;
    private LinearLayout rlStoreHeader;

    @Override
    protected void initBundle(Bundle bundle) {
        StatusBarUtils.setStatusBarDarkFont(this, false);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bd = intent.getExtras();
            if (bd != null && bd.containsKey("title")) {
                title = bd.getString("title");
            }

            // shopId stays null when the extra is missing, and every request below passes that
            // null on.
            if (bd != null && bd.containsKey("shopId")) {
                shopId = bd.getLong("shopId");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTablayout();
        // Each grid cell shows picture, name, click count and price, and tapping a cell opens the
        // goods detail page with the goods id, shop id and picture.
        goodAdapter = new CommonAdapter<MainGoodsBean.ListBean>(this, R.layout.item_main, goodList) {
            @Override
            protected void convert(BaseViewHolder holder, final MainGoodsBean.ListBean bean) {
                Glide.with((Context) StoreActivity.this.mContext).load(bean.getPicture()).into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.tv_descri, bean.getGoodsName());
                holder.setText(R.id.tv_focus, bean.getClicks() + "");
                // The discount price wins when present; otherwise the market price is shown.
                if (bean.getGoodsDiscountPrice() != null) {
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getGoodsDiscountPrice().doubleValue()));
                } else {
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(bean.getMarketPrice()));
                }

                // Sale area "0" and "1" each pick a different icon; any other value leaves the
                // icon view unchanged.
                if ("0".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_rmb);
                } else if ("1".equals(bean.getSaleArea())) {
                    holder.setImageResource(R.id.img_qian, R.drawable.ic_jinbi);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation runs only when ClickUtils.isFastClick() returns true; the
                        // other tap handlers in this class use the same guard.
                        if (ClickUtils.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("goodsId", bean.getGoodsId());
                            bundle.putLong("shopId", bean.getShopId());
                            bundle.putString("picture", bean.getPicture());
                            startActivity(GoodsDetailWebViewActivity.class, bundle);
                        }
                    }
                });
            }
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The header view counts as layout position 0 and gets no side offset; goods alternate by
        // parity, e.g. position 1 gets right = 4 px and position 2 gets left = 4 px.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    if (position % 2 == 0) {
                        outRect.left = 4;
                        outRect.right = 0;
                    } else {
                        outRect.left = 0;
                        outRect.right = 4;
                    }
                }
            }
        });
        recyclerView.setAdapter(goodAdapter);

        // Inflated without a parent and added as the adapter header, so the banner scrolls with
        // the goods.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_store_heard_view, null, false);
        rlStoreHeader = headView.findViewById(R.id.rl_store_header);
        banner = headView.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Makes the banner a square as wide as the screen, e.g. a 1080 px wide display gives a
        // 1080 × 1080 banner.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = layoutParams.width;
        banner.setLayoutParams(layoutParams);
        goodAdapter.addHeaderView(headView);

        // With no network the refresh only stops its animation. Otherwise the page resets to 0, so
        // getGoodsList asks for page 1 and replaces the list, and the banner and tabs are reloaded
        // too.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isShowDialog = false;
            if (!NetUtils.isNetworkReachable()) {
                onAnimationFinish(swipeRefreshLayout);
            } else {
                mCurrentPage = 0;
                getGoodsList();
                getAdvinceImageList();
                getStoreTypeList();
            }
        });
        // Load-more just asks for the next page, because getGoodsList increments mCurrentPage
        // before building the request.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isShowDialog = false;
            getGoodsList();
        });
    }

    private void initTablayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores selections while no categories are loaded, since the position lookup
                // below would fail on an empty list.
                if (typesList == null || typesList.size() <= 0) return;
                totalItemCount = 0;
                lastVisibleItemPosition = 0;
                mTotoalPageCount = 0;
                mCurrentPage = 0;
                navId = "" + typesList.get(tab.getPosition()).getNavId();
                banner.setVisibility(View.VISIBLE);
                // The first tab sends a null navId instead of its own id, and the stale-response
                // check in getGoodsList compares against that null.
                if (tab.getPosition() == 0) {
                    navId = null;
                }
                // Runs with mCurrentPage reset to 0, so the new category starts at page 1 and its
                // first page clears goodList.
                getGoodsList();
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
        // Service info comes first because it is the only one of these three requests that shows a
        // progress dialog; goods follow from tab selection once the category list arrives.
        responseServiceInfo();
        getStoreTypeList();
        getAdvinceImageList();
    }

    private void initBanner() {
        banner.setVisibility(View.VISIBLE);
        // With no image paths the banner keeps its previous images but is still restarted with the
        // settings below.
        if (images != null && images.size() > 0) {
            banner.setImages(images);
        }
        banner.setBannerAnimation(Transformer.DepthPage);//设置banner样式
        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onStart() {
        // Auto-play is tied to the visible lifecycle, so the banner stops rotating while the
        // screen is stopped; the null check covers the time before initView assigns it.
        super.onStart();
        //开始轮播
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    private void getAdvinceImageList() {
        Map<String, Object> map = new HashMap<>();
        // Sent as a JSON body built with Gson; the other requests here pass shopId directly or
        // inside a request bean.
        map.put("shopId", shopId);

        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onStorBanner(body),
                new ProgressSubscriber<List<StorBannerBean>>(this,false) {
                    @Override
                    protected void _onNext(List<StorBannerBean> list) {
                        // A null or empty result hides the whole header strip rather than showing
                        // an empty banner.
                        if (list != null && list.size() > 0) {
                            rlStoreHeader.setVisibility(View.VISIBLE);
                            // Cleared first so a refresh replaces the image paths instead of
                            // appending to them.
                            images.clear();
                            for (int i = 0; i < list.size(); i++) {
                                images.add(list.get(i).getImgPath());
                            }
                            initBanner();
                            //设置点击事件
                            banner.setOnBannerListener(position -> {
                                if (ClickUtils.isFastClick()) {
                                    if (!StringUtils.isEmpty(list.get(position).getHref()) && list.get(position).getShopId() != null) {//跳转到相应商品详情
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("goodsId", Long.parseLong(list.get(position).getHref()));
                                        bundle.putLong("shopId", list.get(position).getShopId());
                                        bundle.putString("picture", list.get(position).getImgPath());
                                        startActivity(GoodsDetailWebViewActivity.class, bundle);
                                    }
                                }
                            });
                        } else {
                            rlStoreHeader.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                }, "StoreActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false ,false);
    }

    @OnClick({R.id.iv_right, R.id.tv_left, R.id.iv_store_icon, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Needs a login and the service info from responseServiceInfo. Logged-out users go to
            // login, and before the info arrives a tap does nothing. The IM user cache is
            // refreshed with the shop's name and logo, null when empty, before the private chat
            // starts, so the chat shows the shop's identity.
            case R.id.iv_right://联系商家
                if (ClickUtils.isFastClick()) {
                    if (!PreferencesUtil.getBoolean("is_login")) {
                        startActivity(LoginActivity.class);
                    } else {
                        if (shopInfoBean != null) {
                            String userId = String.valueOf(shopInfoBean.getImUserId());
                            String userName = shopInfoBean.getShopName();
                            if (RongIM.getInstance() != null) {
                                Uri logoUri = TextUtils.isEmpty(shopInfoBean.getShopLogo()) ? null : Uri.parse(shopInfoBean.getShopLogo());
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, logoUri));
                                RongIM.getInstance().startPrivateChat(mContext, userId, userName);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_left:
                // Leaves the screen through the app's activity stack manager rather than calling
                // finish directly.
                ActivityManager.getManager().popActivity(this);
                break;
            case R.id.iv_store_icon:
                if (ClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", shopId);
                    startActivity(BusinessDetailsActivity.class, bundle);
                }
                break;
            case R.id.iv_search:
                if (ClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", shopId);
                    startActivity(StoreGoodsSearchActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Increments first, so the request always asks for mCurrentPage + 1. The page and navId at
     * request time are kept to spot responses that a later tab switch or refresh has made stale.
     */
    private void getGoodsList() {
        mCurrentPage++;
        RequestShopGoodsByNavidBean rsgbb = new RequestShopGoodsByNavidBean(shopId, navId, mCurrentPage, PER_LOAD_SIZE);
        final int requestPage = mCurrentPage;
        final String requestNavId = navId;
        HttpUtil.getInstance().toSubscribe(Api.getDefault().queryShopGoodsList(rsgbb),
                new ProgressSubscriber<MainGoodsBean>(mContext,isShowDialog) {
                    @Override
                    protected void _onNext(MainGoodsBean response) {
                        // Drops a stale response. For example, load-more requests page 3, then a
                        // tab switch resets and requests page 1 of a new category; the late page-3
                        // reply has requestPage 3 ≠ 1 and is ignored.
                        if (requestPage != mCurrentPage || !TextUtils.equals(requestNavId, navId)) {
                            return;
                        }
                        if (response != null) {
                            int recordCount = response.getTotalCount();
                            // An empty shop on page 1 swaps the grid for the default empty view;
                            // later empty pages are not treated as empty.
                            if (recordCount == 0 && mCurrentPage == 1) {
                                tvDefault.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mTotoalPageCount = response.getTotalPage();
                                // Page 1 replaces the list, which keeps refresh and tab switches
                                // from appending to old goods.
                                if (mCurrentPage == 1) {
                                    goodList.clear();
                                }
                                if (1 == mCurrentPage && response.getList().size() == 0) {
                                    tvDefault.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    tvDefault.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                                goodList.addAll(response.getList());
                                // A short page marks the end, e.g. 13 items when 20 were asked
                                // makes load-more report no more data.
                                if (PER_LOAD_SIZE > response.getList().size()) {
                                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                goodAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Rolls the page back only if no newer request has moved it, so the next
                        // load-more retries the failed page. RxJava does not call onCompleted
                        // after onError, so the animation is stopped here.
                        if (requestPage == mCurrentPage) mCurrentPage--;
                        onAnimationFinish(swipeRefreshLayout);
                        LogUtils.e("ygdl", "onError: message = " + message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after a successful response, stale or not, and ends both the
                        // refresh and load-more animations.
                        loading = false;
                        goodAdapter.loadMoreComplete();
                        onAnimationFinish(swipeRefreshLayout);
                    }

                }, "MainGoodsList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false ,false);
    }

    private void getStoreTypeList() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().requestStoreType(shopId),
                new ProgressSubscriber<List<ShopTypeBean>>(mContext,false) {
                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }

                    @Override
                    protected void _onNext(List<ShopTypeBean> response) {
                        LogUtils.i("ygdl", "getStoreTypeList: response = " + response);
                        if (response != null && response.size() > 0) {
                            // typesList is filled before tabs are added because adding a tab can
                            // fire onTabSelected, which reads typesList by position. A null or
                            // empty response keeps the existing tabs.
                            typesList.clear();
                            typesList.addAll(response);
                            // With all tabs removed, TabLayout selects the first tab added, which
                            // runs onTabSelected and issues the goods request for the first
                            // category.
                            tabLayout.removeAllTabs();
                            for (int i = 0; i < response.size(); i++) {
                                tabLayout.addTab(tabLayout.newTab().setText(response.get(i).getNavTitle()));
                            }
                            // Leaves navId null for the first tab, matching what onTabSelected
                            // sets for position 0.
                            navId = null;
                        }
                    }
                }, "getStoreTypeList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject,false ,false);
    }

    /**
     * 请求客服信息
     */
    private void responseServiceInfo() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().responseStoreServiceInfo(shopId),
                new ProgressSubscriber<StoreServiceInfoBean>(mContext, true) {
                    @Override
                    protected void _onNext(StoreServiceInfoBean o) {
                        if (o != null) {
                            // Stored for the contact button, which does nothing until this is set;
                            // the logo loads only when its URL is non-empty.
                            shopInfoBean = o;
                            tvStoreName.setText(o.getShopName());
                            if (!TextUtils.isEmpty(o.getShopLogo())) {
                                Glide.with(StoreActivity.this).load(o.getShopLogo()).into(ivStoreIcon);
                            }
                        } else {
                            showToast("数据有误");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }

                }, "responseServiceInfo", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, true, true);
    }
}
