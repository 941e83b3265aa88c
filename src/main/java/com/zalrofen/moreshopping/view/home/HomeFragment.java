/*
 * Builds the mall home screen from three independent requests: a banner carousel and a paged
 * horizontal category grid, both inside a header view added to the goods adapter, and a two-column
 * goods list. getDatas resets paging and fires all three; pull-to-refresh reruns it, and load-more
 * fetches only the next goods page. Subclasses pick the mall through saleArea and goodsList. The
 * category grid snaps to whole pages by tracking its own scroll offset, and the
 * PageDecorationLastJudge methods tell its decoration which cells end a row, column or page.
 */
package com.zalrofen.moreshopping.view.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommonAdapter;
import com.zalrofen.moreshopping.adapter.GoodsAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.bean.BannerAdvinceBean;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.MainGoodsTypeListBean;
import com.zalrofen.moreshopping.bean.main.RequestBannerId;
import com.zalrofen.moreshopping.bean.main.RequestGoodsBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.api.BaseResponse;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.view.home.message.SystemMessageFragment;
import com.zalrofen.moreshopping.view.home.search.SearchActivity;
import com.zalrofen.moreshopping.widget.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 首页，人民币商城（saleArea "0"）：搜索栏、系统消息、广告轮播、按页横滑的商品分类宫格和两列商品列表。
 * 金币商城 CoinFragment 继承本类，只换 saleArea 和商品列表接口。
 */
public class HomeFragment extends BaseFragment implements PageDecorationLastJudge {

    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * The page size sent with every goods request. A response with fewer items than this is taken
     * as the last page.
     */
    private static final int PER_LOAD_SIZE = 20;
    /**
     * 分类宫格每页 2 行 5 列，横向按页滑动。
     */
    private static final int ROWS = 2;
    private static final int COLUMNS = 5;
    /**
     * Ten cells per page. In the horizontal grid, adapter position p sits in row p % ROWS and
     * column p / ROWS % COLUMNS of page p / PAGE_SIZE.
     */
    private static final int PAGE_SIZE = ROWS * COLUMNS;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.fl_message)
    View flMessage;
    @BindView(R.id.swipelayout)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Banner banner;
    private RecyclerView rvCategory;
    private SmartIndicator indicator;
    private final List<String> bannerImages = new ArrayList<>();
    private final List<MainGoodsTypeListBean> categoryList = new ArrayList<>();
    private final List<MainGoodsBean.ListBean> goodsList = new ArrayList<>();
    private CommonAdapter<MainGoodsTypeListBean> categoryAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * One fifth of the screen width, so five columns fill exactly one screen-wide page. For
     * example, a 1080 px screen gives 216 px cells and 1080 px pages.
     */
    private int cellWidth;
    /**
     * 分类宫格已横向滚动的距离，用来对齐到整页。
     */
    private int categoryScrollX;
    /**
     * 上一次请求的页码，getGoodsList 先加一再请求，所以 0 表示下一次请求第 1 页。
     */
    private int mCurrentPage = 0;
    /**
     * Starts true. Pull-to-refresh and load-more clear it before requesting, so their goods
     * requests run without the progress dialog.
     */
    private boolean isShowDialog = true;

    /**
     * 0：人民币商城 1：金币商城
     */
    protected String saleArea() {
        return "0";
    }

    /**
     * Hook for the goods-list request. The request already carries the page and the limit when it
     * reaches this method.
     */
    protected Observable<BaseResponse<MainGoodsBean>> goodsList(RequestGoodsBean request) {
        return Api.getDefault().onMaingoodsList(request);
    }

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View root) {
        tvSearch.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("saleArea", saleArea());
            startActivity(SearchActivity.class, bundle);
        });
        ivMessage.setOnClickListener(v -> toggleMessages());

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // true tells the decoration that position 0 is the header, which the goods adapter
        // receives below.
        recyclerView.addItemDecoration(new GoodsDecoration(mContext, true));
        // Inflated against recyclerView without attaching it, so its layout params resolve. The
        // banner, the category grid and the indicator are all looked up inside this header.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_home_header, recyclerView, false);
        banner = (Banner) header.findViewById(R.id.banner);
        rvCategory = (RecyclerView) header.findViewById(R.id.rv_category);
        indicator = (SmartIndicator) header.findViewById(R.id.indicator);
        // initCategory uses rvCategory and indicator, so it must run after they are looked up.
        initCategory();

        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.addHeaderView(header);
        recyclerView.setAdapter(goodsAdapter);

        refresh.setOnRefreshListener(refreshLayout -> {
            isShowDialog = false;
            getDatas();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isShowDialog = false;
            getGoodsList();
        });
    }

    @Override
    protected void getDatas() {
        // Zeroing the page makes getGoodsList request page 1, and a page-1 response clears the
        // list when it arrives.
        mCurrentPage = 0;
        getBanner();
        getCategoryList();
        getGoodsList();
    }

    private void initCategory() {
        cellWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        int rowSpace = getResources().getDimensionPixelSize(R.dimen.home_category_row_space);
        categoryAdapter = new CommonAdapter<MainGoodsTypeListBean>(mContext, R.layout.item_home_category, categoryList) {
            @Override
            protected void convert(BaseViewHolder holder, MainGoodsTypeListBean bean) {
                // Forcing every cell to cellWidth keeps the grid's pages the same width as the
                // pageWidth used for snapping.
                holder.itemView.getLayoutParams().width = cellWidth;
                holder.setText(R.id.tv_category, bean.getCategoryName());
            }
        };
        // 点分类进入该分类下的二级分类和商品
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putLong("pid", categoryList.get(position).getCategoryId());
            bundle.putString("saleArea", saleArea());
            bundle.putString("title", categoryList.get(position).getCategoryName());
            startActivity(MuiltTypeActivity.class, bundle);
        });
        rvCategory.setLayoutManager(new GridLayoutManager(mContext, ROWS, GridLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // With two rows, only row 0 cells get bottom space, which separates the two rows.
                if (!isLastRow(pos)) {
                    outRect.bottom = rowSpace;
                }
                // The last page is padded to a full page width, so it can be scrolled to like the others.
                if (isPageLast(pos) && !isLastColumn(pos)) {
                    // Example: with 13 categories the last one is position 12, in column 12 / 2 %
                    // 5 = 1. It gets (5 - 1 - 1) * cellWidth of right space, which fills the three
                    // empty columns of the second page.
                    outRect.right = (COLUMNS - 1 - pos / ROWS % COLUMNS) * cellWidth;
                }
            }
        });
        rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The grid's horizontal offset in pixels, kept by summing every scroll delta, the
                // snap scrolls included.
                categoryScrollX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When a swipe ends, the grid settles on the nearest page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pageWidth = COLUMNS * cellWidth;
                    // Rounds to the nearest page. With a 1080 px page, an offset of 600 gives (600
                    // + 540) / 1080 = 1 and scrolls forward 480 px; an offset of 500 gives 0 and
                    // scrolls back 500 px.
                    int page = (categoryScrollX + pageWidth / 2) / pageWidth;
                    indicator.select(page);
                    // The snap scroll ends in another idle state. By then the offset is a whole
                    // page, so the computed distance is zero and no further scroll follows.
                    recyclerView.smoothScrollBy(page * pageWidth - categoryScrollX, 0);
                }
            }
        });
    }

    @Override
    public boolean isLastColumn(int pos) {
        // The column within a page. Position 9 is 9 / 2 % 5 = 4, the last column, and position 12
        // is column 1.
        return pos / ROWS % COLUMNS == COLUMNS - 1;
    }

    @Override
    public boolean isLastRow(int pos) {
        // With two rows, odd positions are in the bottom row.
        return pos % ROWS == ROWS - 1;
    }

    @Override
    public boolean isPageLast(int pos) {
        // True for the final cell of each full page (positions 9, 19, ...) and for the last
        // category overall, which may end a partial page.
        return pos % PAGE_SIZE == PAGE_SIZE - 1 || pos == categoryList.size() - 1;
    }

    /**
     * 系统消息盖在商城内容上，再点一次消息图标收起。第一次打开时才加载消息列表。
     */
    private void toggleMessages() {
        // Hiding only changes visibility and leaves the fragment in place, so reopening shows the
        // list already loaded.
        if (flMessage.getVisibility() == View.VISIBLE) {
            flMessage.setVisibility(View.GONE);
            return;
        }
        flMessage.setVisibility(View.VISIBLE);
        // The fragment is added only when the container holds none; later openings just show the
        // existing one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_message) == null) {
            SystemMessageFragment messageFragment = new SystemMessageFragment();
            // commitNow adds the fragment synchronously, so it is in place before
            // setUserVisibleHint is called on it.
            getChildFragmentManager().beginTransaction().add(R.id.fl_message, messageFragment).commitNow();
            // SystemMessageFragment loads its list when it is first shown to the user.
            messageFragment.setUserVisibleHint(true);
        }
    }

    private void getBanner() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getBannerAdvinceImages(new RequestBannerId(saleArea())),
                new ProgressSubscriber<List<BannerAdvinceBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<BannerAdvinceBean> list) {
                        // A null or empty list hides the whole carousel, and a later non-empty
                        // response shows it again.
                        if (list == null || list.isEmpty()) {
                            banner.setVisibility(View.GONE);
                            return;
                        }
                        banner.setVisibility(View.VISIBLE);
                        // Cleared first so that a refresh replaces the images instead of appending
                        // to them.
                        bannerImages.clear();
                        for (BannerAdvinceBean bean : list) {
                            bannerImages.add(bean.getAdvImage());
                        }
                        // advUrl carries the goods id, as a shop banner's href does: the banner opens that goods item.
                        banner.setImages(bannerImages)
                                .setImageLoader(new GlideImageLoader())
                                .setDelayTime(4000)
                                .setOnBannerListener(position -> {
                                    // A click opens goods detail only when the ad has both an
                                    // advUrl and a shop id; otherwise it does nothing.
                                    if (!TextUtils.isEmpty(list.get(position).getAdvUrl()) && list.get(position).getShopId() != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("goodsId", Long.parseLong(list.get(position).getAdvUrl()));
                                        bundle.putLong("shopId", list.get(position).getShopId());
                                        bundle.putString("picture", list.get(position).getAdvImage());
                                        startActivity(GoodsDetailWebViewActivity.class, bundle);
                                    }
                                })
                                .start();
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e(TAG, "getBanner: " + message);
                    }
                }, TAG + "-A" + saleArea(), ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    private void getCategoryList() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getMainGoodsCategoryList(),
                new ProgressSubscriber<List<MainGoodsTypeListBean>>(mContext, false) {
                    @Override
                    protected void _onNext(List<MainGoodsTypeListBean> list) {
                        // A null list leaves the current categories in place. An empty list clears
                        // them and hides the grid.
                        if (list == null) {
                            return;
                        }
                        categoryList.clear();
                        categoryList.addAll(list);
                        categoryAdapter.notifyDataSetChanged();
                        rvCategory.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        // The page count is rounded up: 13 categories give (13 + 9) / 10 = 2
                        // pages, and 0 categories give 0.
                        indicator.setSize((list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                        // New data starts at page 0, and the tracked offset is reset to match.
                        rvCategory.scrollToPosition(0);
                        categoryScrollX = 0;
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e(TAG, "getCategoryList: " + message);
                    }
                }, TAG + "-B" + saleArea(), ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    private void getGoodsList() {
        // Incremented before the request, so load-more asks for the page after the last one
        // requested. _onError steps it back, so a retry asks for the same page again.
        ++mCurrentPage;
        RequestGoodsBean request = new RequestGoodsBean();
        request.setLimit(PER_LOAD_SIZE);
        request.setPage(mCurrentPage);
        HttpUtil.getInstance().toSubscribe(goodsList(request), new ProgressSubscriber<MainGoodsBean>(mContext, isShowDialog) {
            @Override
            protected void _onNext(MainGoodsBean bean) {
                if (bean == null) {
                    return;
                }
                // Page 1 replaces the list; a page shorter than 20 ends paging.
                if (1 == mCurrentPage) {
                    goodsList.clear();
                    // Re-enables load-more after an earlier end of data.
                    refresh.setNoMoreData(false);
                }
                // Example: 20 items keep paging open, and 7 items mark no more data. The check
                // runs after page 1 has reopened paging, so a short first page closes it again at
                // once.
                if (PER_LOAD_SIZE > bean.getList().size()) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                goodsList.addAll(bean.getList());
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {
                --mCurrentPage;
                // In RxJava an error ends the stream without onCompleted, so the refresh or
                // load-more animation must also be stopped here.
                onAnimationFinish(refresh);
                LogUtils.e(TAG, "getGoodsList: " + message);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                onAnimationFinish(refresh);
            }
        }, TAG + "-C" + saleArea(), ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
