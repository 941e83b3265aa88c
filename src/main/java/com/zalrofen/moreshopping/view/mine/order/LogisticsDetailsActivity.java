/*
 * Shows the shipment trace for one order. initBundle reads the serialized order passed under
 * "data", keeps its id and joins the receiver's address parts into one string. initView attaches a
 * TraceAdapter over mTraceList to the RecyclerView. getDatas loads the first goods picture and
 * requests the trace, and it reads the order and address that initBundle set. The response refills
 * mTraceList in place and shows either the list or a fallback text.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.TraceAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.LogisticsDetailsBean;
import com.zalrofen.moreshopping.bean.MyOrderBean;
import com.zalrofen.moreshopping.bean.TraceBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsActivity extends ParentTitleBarActivity {

    private static final String TAG = LogisticsDetailsActivity.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.iv_see_image)
    ImageView ivSeeImage;
    @BindView(R.id.tv_see_courier)
    TextView tvSeeCourier;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;
    @BindView(R.id.tv_defalt_data)
    TextView tvDefaltData;

    /**
     * Passed to the adapter in initView and refilled with clear and add rather than reassigned.
     * The adapter is then notified of the change.
     */
    private List<TraceBean> mTraceList = new ArrayList<>();
    private TraceAdapter mAdapter;
    private List<LogisticsDetailsBean.DataBean.TracesBean> dataTracesList = new ArrayList<>();
    private String orderId = "";
    private MyOrderBean.ListBean listBean;
    private LogisticsDetailsBean bean;
    /**
     * Receiver address built once in initBundle and attached unchanged to every trace row.
     */
    private String address = "";

    @Override
    protected String title() {
        return getResources().getString(R.string.see_logistics);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            // Without a "data" extra the order stays null and orderId stays at its initial value,
            // yet getDatas still requests the trace.
            if (mBundle != null && mBundle.containsKey("data")) {
                listBean = (MyOrderBean.ListBean) mBundle.getSerializable("data");
                LogUtils.d(TAG, "initBundle:" + JsonMananger.beanToJson(listBean));
                if (listBean != null) {
                    // String concatenation turns the id into text, whatever type the getter
                    // returns.
                    orderId = listBean.getOrderId() + "";
                    //收货地址
                    StringBuffer sb = new StringBuffer();
                    if (!StringUtils.isEmpty(listBean.getReceiverProvince())) {
                        sb.append(listBean.getReceiverProvince());
                    }
                    if (!StringUtils.isEmpty(listBean.getReceiverCity())) {
                        sb.append(listBean.getReceiverCity());
                    }
                    if (!StringUtils.isEmpty(listBean.getReceiverDistrict())) {
                        sb.append(listBean.getReceiverDistrict());
                    }
                    if (!StringUtils.isEmpty(listBean.getReceiverAddress())) {
                        sb.append(listBean.getReceiverAddress());
                    }
                    address = sb.toString();
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_logistics_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // Vertical and not reversed, so rows appear in the order the server returned the traces.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new TraceAdapter(this, mTraceList);
        traceRv.setLayoutManager(layoutManager);
        traceRv.setAdapter(mAdapter);
    }

    @Override
    protected void getDatas() {
        if (listBean != null) {
            // Only the first goods item's picture is shown; if loading fails, the pp_shoes
            // drawable is shown instead.
            Glide.with(this).load(listBean.getShopOrderGoodsList().get(0).getGoodsPicture()).error(R.drawable.pp_shoes).into(ivSeeImage);
        }
        seeLogistcs(orderId);
    }

    /**
     * 查看物流
     *
     * @param orderId 订单id
     */
    private void seeLogistcs(String orderId) {
        // When offline, only a toast is shown and no request is made, so the list keeps its
        // previous contents.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onLogisticsDetails(orderId), new ProgressSubscriber<LogisticsDetailsBean.DataBean>(this, true) {
                @Override
                protected void _onNext(LogisticsDetailsBean.DataBean dataBean) {
                    if (dataBean != null) {
                        tvSeeCourier.setText(String.format(getString(R.string.format_courier), "快递单号", dataBean.getLogisticCode() + ""));

                        // Cleared before refilling so a repeated response replaces the rows
                        // instead of appending to them.
                        mTraceList.clear();
                        int tem = 0;
                        // tem counts the traces, so only the first gets type 0 and the rest type
                        // 1; three traces give types 0, 1, 1, letting the adapter style the first
                        // row differently.
                        for (LogisticsDetailsBean.DataBean.TracesBean dataTraces : dataBean.getTraces()) {
                            TraceBean traceBean;
                            if (1 == ++tem) {
                                traceBean = new TraceBean(0, dataTraces.getAcceptTime(), dataTraces.getAcceptStation(), address);
                            } else {
                                traceBean = new TraceBean(1, dataTraces.getAcceptTime(), dataTraces.getAcceptStation(), address);
                            }
                            mTraceList.add(traceBean);
                        }

                        // With no traces the list is hidden and the fallback text shown; the
                        // server's reason replaces that text only when it is non-empty, otherwise
                        // the layout's text stays.
                        if (mTraceList.size() == 0) {
                            traceRv.setVisibility(View.GONE);
                            tvDefaltData.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(dataBean.getReason())) {
                                tvDefaltData.setText(dataBean.getReason());
                            }
                        } else {
                            traceRv.setVisibility(View.VISIBLE);
                            tvDefaltData.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                protected void _onError(String message) {
                    // Errors only show the message; the list and the visibility of both views are
                    // left as they were.
                    showToast(message);
                }
            }, "LogisticsDetailsActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
