/*
 * Drives the shop center screen. The right title text opens the merchant's application history,
 * and three list rows open a details screen, show a not-yet-available toast or show a
 * ServerAddrDialog. A "status" extra read in initBundle decides in initView whether a blocking
 * "preview" dialog appears. That dialog's apply number is filled in by a network call, and
 * touching it or releasing a key closes the whole screen. Both network calls take the buyer id
 * from the "loginid" preference, give up with a toast when offline, and show server errors as
 * toasts.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.BusinessDetailsResultBean;
import com.zalrofen.moreshopping.bean.ExamineBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.HItem;
import com.zalrofen.moreshopping.widget.dialog.GoodsApplyDialog;
import com.zalrofen.moreshopping.widget.dialog.ServerAddrDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业中心
 */
public class BusinessActivity extends ParentTitleBarActivity {

    private static final String TAG = BusinessActivity.class.getSimpleName();

    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.iv_business_grade)
    ImageView ivBusinessGrade;
    @BindView(R.id.tv_business_grade)
    TextView tvBusinessGrade;
    @BindView(R.id.item_business_details)
    HItem itemBusinessDetails;
    @BindView(R.id.item_trusteeship)
    HItem itemTrusteeship;
    @BindView(R.id.item_goods)
    HItem itemGoods;
    /**
     * 0x7D1 is 2001, so BUSINESS_OK is 2002, one above the request code.
     */
    public static final int BUSINESS_REQUESTCODE = 0x7D1;
    public static final int BUSINESS_OK = BUSINESS_REQUESTCODE + 1;

    /**
     * Stays empty unless the launching intent carries a "status" extra; only the value "preview"
     * changes what initView does.
     */
    private String status = "";
    private String title = "";
    /**
     * Assigned only after show returns, which is why the touch handler checks it for null before
     * dismissing.
     */
    private AlertDialog previewDialog;

    @Override
    protected String title() {
        return "我的店铺";
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Reads from the launching intent, not the bundle argument; a missing intent, missing
        // extras or a missing key leave status empty.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("status"))
                    status = mBundle.getString("status");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();

        // The right title text becomes the entry to the application history, and each tap sends a
        // fresh request.
        tvRight.setText("申请记录");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examine(PreferencesUtil.getString("loginid"));
            }
        });

        itemBusinessDetails.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                startActivity(BusinessDetailsActivity.class);
            }
        });

        itemTrusteeship.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                showToast("暂未开放此功能");
            }
        });

        // Any status other than "preview", including an empty one, skips the dialog entirely.
        if (!StringUtils.isEmpty(status)) {
            switch (status) {
                case "preview":
                    //审核中--展示订单号
                    // 构建对话框
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    /*
                    初始化布局并通过setView()的方法将自定义好的布局设置给Dialog，
                    使用这种方式后，Dialog中的内容将完全由我们自由定制
                    */
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.view_dialog_preview, null);
                    // The dialog is shown at once and this text is filled asynchronously when
                    // onBusinessDetails returns; offline or on error it keeps its layout text.
                    TextView tvApplyNumber = (TextView) dialogView.findViewById(R.id.tv_apply_number);
                    dialog.setView(dialogView);

                    String buyerId = PreferencesUtil.getString("loginid");
                    onBusinessDetails(buyerId, tvApplyNumber);

                    // Non-cancelable, so back and outside touches do not close it by default; the
                    // touch and key listeners below are the only ways out, and both finish the
                    // activity.
                    dialog.setCancelable(false);

                    // Returns true for every touch on the dialog content and acts on ACTION_UP, so
                    // a single tap anywhere dismisses the dialog and finishes the activity.
                    dialogView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    if (previewDialog != null) previewDialog.dismiss();
                                    finish();
                                    break;
                            }
                            return true;
                        }
                    });

                    // Fires for any key, not only back. Unlike the touch path, it posts
                    // UPDATE_MINE_INFO before finishing. Returning false leaves the key for
                    // default handling.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Key-down events return early, so each press acts only once, on
                            // release.
                            if (event.getAction() != KeyEvent.ACTION_UP) return false;
                            LogUtils.d(TAG, "setOnKeyListener: ++ ");
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_MINE_INFO));
                            dialog.dismiss();
                            finish();
                            return false;
                        }
                    });

                    // 显示出该对话框
                    previewDialog = dialog.show();
                    break;
            }
        }

        // Builds and shows a new ServerAddrDialog on every tap; nothing keeps a reference to it.
        itemGoods.setItemOnClickListener(v -> {
            ServerAddrDialog serverAddrDialog = new ServerAddrDialog(this);
            serverAddrDialog.show();
        });

    }

    @Override
    protected void getDatas() {

    }

    /**
     * 商铺详情
     *
     * @param textView
     */
    private void onBusinessDetails(String buyerId, TextView textView) {
        // When offline it shows a toast and sends no request, so the passed text view is never
        // updated.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessDetails(buyerId),
                new ProgressSubscriber<BusinessDetailsResultBean>(this, false) {
                    @Override
                    protected void _onNext(BusinessDetailsResultBean businessDetailsResultBean) {
                        // A null body leaves the text unchanged; otherwise the order number is put
                        // into the format_apply_number string resource.
                        if (businessDetailsResultBean != null)
                            textView.setText(String.format(getResources().getString(R.string.format_apply_number), businessDetailsResultBean.getOrderNo()));
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                }, "BusinessActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

    }

    /**
     * 查看申请商家记录
     *
     * @param buyerId
     */
    private void examine(String buyerId) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        // The buyer id is sent as a one-key JSON object, for example {"buyerId":"1001"} for an id
        // of "1001".
        Map<String, Object> map = new HashMap<>();
        map.put("buyerId", buyerId);
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onExamine(body),
                new ProgressSubscriber<List<ExamineBean>>(mContext, true) {
                    @Override
                    protected void _onNext(List<ExamineBean> examineBeen) {
                        // A null list and an empty list both count as no history and only show a
                        // toast; otherwise a GoodsApplyDialog receives the whole list.
                        if (examineBeen != null && examineBeen.size() > 0) {
                            GoodsApplyDialog dialog = new GoodsApplyDialog(BusinessActivity.this);
                            dialog.setDataList(examineBeen).show();
                        } else {
                            showToast("暂无申请历史");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showToast(message);
                    }
                }, "E", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);

    }


}
