/*
 * Shows the evaluations left on one order. The order id comes in through the launching intent's
 * extras. Each load calls the onSeeComment API with that id, and the returned goods-evaluation
 * list replaces the contents of the shared datas list that the adapter renders. getDatas loads
 * with a progress dialog and pull-to-refresh reloads without one; isShowDialog carries that choice
 * into lookeValuate. The no-network, error and completion paths each turn the refresh spinner off.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.SeeCommentAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.SeeCommentBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SeeCommentActivity extends ParentTitleBarActivity {

    private static final String TAG = SeeCommentActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.recyclerview_my_comment)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SeeCommentAdapter adapter;
    /**
     * Stays empty when the intent has no orderId extra; both load paths pass this field to
     * lookeValuate as is.
     */
    private String orderId = "";
    /**
     * Owned by this activity and handed to the adapter by reference, so it is cleared and refilled
     * in place and the adapter must be notified after each change.
     */
    private List<SeeCommentBean.DataBean.GoodsEvaluateListBean> datas = new ArrayList<>();

    private String orderType = "";

    /**
     * Read when the next request's ProgressSubscriber is built: true for the initial load, false
     * for pull-to-refresh, where the swipe indicator already shows progress.
     */
    private boolean isShowDialog = true;

    @Override
    protected String title() {
        return getResources().getString(R.string.my_comment);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // Checked first so a missing key keeps the empty default instead of the null that
                // Bundle.getString returns for absent keys.
                if (mBundle.containsKey("orderId")) {
                    orderId = mBundle.getString("orderId");
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // The adapter keeps this same list instance, so the clear and addAll calls in lookeValuate
        // change what it shows.
        adapter = new SeeCommentAdapter(SeeCommentActivity.this, datas);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider thickness is 10dp converted to pixels for this screen's density, drawn in the
        // page_bg colour.
        recyclerview.addItemDecoration(new RecycleViewDivider(SeeCommentActivity.this, LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(SeeCommentActivity.this, 10), getResources().getColor(R.color.page_bg)));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the reload so the refresh request runs without a progress dialog.
                isShowDialog = false;
                lookeValuate(orderId);
            }
        });
    }

    @Override
    protected void getDatas() {
        isShowDialog = true;
        lookeValuate(orderId);
    }

    /**
     * Sends one evaluation request for the given order and fills the list from the reply. When
     * offline it only shows a toast and stops the spinner, so a pull-to-refresh does not keep
     * spinning with no request behind it.
     */
    private void lookeValuate(String orderId) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault()
                            .onSeeComment(orderId)
                    , new ProgressSubscriber<SeeCommentBean.DataBean>(SeeCommentActivity.this,isShowDialog) {
                        @Override
                        protected void _onNext(SeeCommentBean.DataBean seeDataBean) {
                            // A null reply leaves the current rows untouched; otherwise the list
                            // is replaced rather than appended to, so repeated refreshes do not
                            // duplicate rows.
                            if (seeDataBean != null) {
                                datas.clear();
                                datas.addAll(seeDataBean.getGoodsEvaluateList());
                                // Set before notifyDataSetChanged so rows drawn by this refresh
                                // use the order type from the same reply.
                                adapter.setOerderType(seeDataBean.getOrderType());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Success ends here and failure ends in _onError, so both paths stop
                            // the spinner.
                            super.onCompleted();
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, "SeeCommentActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
