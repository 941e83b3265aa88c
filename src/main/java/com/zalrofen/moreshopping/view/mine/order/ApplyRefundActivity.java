/*
 * Screen that lets the user request a refund for an order passed in through the intent's "data"
 * extra. initBundle reads the order, and initData fills the amount labels and builds the reason
 * and image lists. initView needs the order and both lists, so it must run after those two.
 * Choosing an album or camera image compresses the file, uploads it, and appends the returned URL
 * to imagePathList; pictruePath is then rebuilt from that list, as it is after each delete.
 * Submitting requires a reason and posts the order id, reason, images and memo as JSON. On success
 * it sends two EventBus refresh messages and closes.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ImageAdapter;
import com.zalrofen.moreshopping.adapter.OrderAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.GridDividerItemDecoration;
import com.zalrofen.moreshopping.widget.HItem;
import com.zalrofen.moreshopping.widget.PriceTextView;
import com.zalrofen.moreshopping.widget.dialog.BottomDialog;
import com.zalrofen.moreshopping.widget.dialog.ios.ActionSheetDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/*
 * 申请退款页面
 * */

public class ApplyRefundActivity extends ParentTitleBarActivity {

    /**
     * Used as the log tag and also as the prefix of the identifiers passed with the two network
     * subscriptions ("-A" for the refund, "-B" for image uploads).
     */
    private static final String TAG = ApplyRefundActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.shopping_recyclerview)
    RecyclerView sRecyclerView;
    @BindView(R.id.itme_refund_reason)
    HItem itmeRefundReason;
    @BindView(R.id.recyclerview_upload_voucher)
    RecyclerView recyclerviewImge;
    @BindView(R.id.btn_apply_refunds_submit)
    Button btnApplyRefundsSubmit;
    @BindView(R.id.div)
    View div;
    @BindView(R.id.iv_refund_amount)
    ImageView ivRefundAmount;
    @BindView(R.id.ed_refund_explanation)
    EditText edRefundExplanation;
    @BindView(R.id.iv_refund_shipping)
    ImageView ivRefundShipping;
    @BindView(R.id.iv_refund_hint)
    ImageView ivRefundHint;
    @BindView(R.id.tv_refund_hint)
    TextView tvRefundHint;
    @BindView(R.id.iv_shipping_hint)
    ImageView ivShippingHint;
    @BindView(R.id.tv_shipping_hint)
    TextView tvShippingHint;
    @BindView(R.id.llayout_refund_shipping)
    LinearLayout llayoutRefundShipping;
    @BindView(R.id.ll_refund_hint)
    LinearLayout llRefundHint;
    @BindView(R.id.tv_refund_amount_title)
    TextView tvRefundAmountTitle;
    @BindView(R.id.tv_refund_shipping)
    PriceTextView tvRefundShipping;
    @BindView(R.id.tv_refund_amount)
    PriceTextView tvRefundAmount;
    @BindView(R.id.llayout_refund_amount)
    LinearLayout llayoutRefundAmount;


    /**
     * Assigned only in initBundle, and it stays null when the intent has no "data" extra.
     */
    private MyOrderDetailsBean.DataBean dataBean;
    private OrderAdapter mOrderAdapter;


    private int orderId = -1;
    private List<String> reasonReturnList;           //退货原因列表
    /**
     * The text of the row picked in the reason dialog, null until a pick is made; onViewClicked
     * will not submit while it is empty.
     */
    private String reasonReturn;
    /**
     * The URLs the server returned for uploaded voucher images. It is handed to mImageAdapter and
     * passed as pathList into the upload callbacks, which append to it.
     */
    private List<String> imagePathList;
    private ImageAdapter mImageAdapter;


    private int refundMold = 0;
    private int shippingStatus = 0;
    /**
     * Each image URL followed by a comma, so two uploads give "u1,u2,", and "" means there are no
     * images. It is rebuilt in full after every upload or delete.
     */
    private String pictruePath = "";


    @Override
    protected String title() {
        return getResources().getString(R.string.apply_refunds);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The bundle parameter is ignored; the order is read from the launching intent's extras
        // instead.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null && mBundle.containsKey("data")) {
                dataBean = (MyOrderDetailsBean.DataBean) mBundle.getSerializable("data");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_refunds;
    }

    @Override
    protected void initData() {

        // Without an order, the amount and hint labels keep whatever text the layout gives them.
        if (dataBean != null) {

            //获取订单类型,我用订单类型作为退款类型的判断标准
            if (!StringUtils.isEmpty(dataBean.getOrderType())) {
                // Type "0" shows the hint row and hides the divider and shipping row, and "1" does
                // the opposite. Any other non-empty type leaves all three as the layout set them.
                switch (dataBean.getOrderType()) {
                    case "0":
                        ivRefundAmount.setImageResource(R.drawable.ic_rmb);
                        llRefundHint.setVisibility(View.VISIBLE);
                        div.setVisibility(View.GONE);
                        llayoutRefundShipping.setVisibility(View.GONE);

                        break;
                    case "1":
                        ivRefundAmount.setImageResource(R.drawable.ic_jinbi);
                        llRefundHint.setVisibility(View.GONE);
                        div.setVisibility(View.VISIBLE);
                        llayoutRefundShipping.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }


            // The pay amount fills both the amount row and the hint row, and the shipping amount
            // fills both shipping rows, each converted to double before formatting.
            tvRefundAmount.setText(StringUtils.formatPrice(dataBean.getPayMoney().doubleValue()));
            tvRefundShipping.setText(StringUtils.formatPrice(dataBean.getShippingMoney().doubleValue()));
            tvRefundHint.setText(StringUtils.formatPrice(dataBean.getPayMoney().doubleValue()));
            tvShippingHint.setText(StringUtils.formatPrice(dataBean.getShippingMoney().doubleValue()));

        }


        // The four fixed choices for the reason dialog. The chosen text itself, not its index, is
        // what gets sent as refundReason.
        reasonReturnList = new ArrayList<String>();
        reasonReturnList.add("7天无理由退换货");
        reasonReturnList.add("未按约定时间发货");
        reasonReturnList.add("多拍/错拍");
        reasonReturnList.add("其他");

        imagePathList = new ArrayList<>();

    }

    @Override
    protected void initView() {
        initNaviView();


        // This reads dataBean without a check, so initBundle must have found the "data" extra by
        // the time initView runs.
        mOrderAdapter = new OrderAdapter(dataBean.getShopOrderGoodsList(), this,dataBean.getOrderStatus());
        sRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sRecyclerView.setNestedScrollingEnabled(false);
        sRecyclerView.setAdapter(mOrderAdapter);


        //退款原因
        itmeRefundReason.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                // A new dialog is built on every tap. Its item listener stores the text, shows it
                // on the row, and then dismisses the dialog.
                final BottomDialog bottomDialog = new BottomDialog(ApplyRefundActivity.this);
                bottomDialog.setListBeans(reasonReturnList);
                bottomDialog.setTitle(getResources().getText(R.string.refund_reason));
                bottomDialog.setOnItemClickListener(new BottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String text) {
                        reasonReturn = text;
                        itmeRefundReason.setCompontText(reasonReturn);
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }
        });



        /*图片*/
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        // Voucher images appear in a vertical grid of three columns, separated by white dividers.
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewImge.setLayoutManager(mGridLayoutManager);
        recyclerviewImge.addItemDecoration(new GridDividerItemDecoration(4, Color.parseColor("#ffffff")));
        mImageAdapter = new ImageAdapter(this, imagePathList);
        recyclerviewImge.setAdapter(mImageAdapter);

        //添加图片
        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                ActionSheetDialog(imagePathList);
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });
        //删除图片
        mImageAdapter.setDeleteItemClickListener(new ImageAdapter.DeleteItemClickListener() {
            @Override
            public void deleteItemClickListener(View view, int imgPosition) {

                // The non-empty check keeps remove from running on an empty list; imgPosition
                // comes from the adapter's delete button.
                if ((imagePathList != null) && (imagePathList.size() > 0)) {
                    imagePathList.remove(imgPosition);
                    mImageAdapter.notifyItemRemoved(imgPosition);
                    mImageAdapter.notifyDataSetChanged();

                    // The comma string is rebuilt from what is left. For example, removing the
                    // middle of [a, b, c] gives "a,c,", and removing the only image gives "".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < imagePathList.size(); i++) {
                        sb.append(imagePathList.get(i) + ",");
                    }
                    pictruePath = sb.toString();
                    LogUtils.d(TAG, "删除操作后图片地址:" + pictruePath);
                }

            }
        });


    }


    @Override
    protected void getDatas() {

    }

    /*提交审核*/
    @OnClick(R.id.btn_apply_refunds_submit)
    public void onViewClicked() {

        // The order id comes from dataBean rather than the orderId field.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", dataBean.getOrderId());


        String refundReason = reasonReturn;
        // A missing reason shows a toast and returns before any request is built.
        if (!StringUtils.isEmpty(refundReason)) {
            map.put("refundReason", reasonReturn);
        } else {
            showToast("请选择退款原因");
            return;
        }

        if (!StringUtils.isEmpty(pictruePath)) {
            // This drops the trailing comma, so "u1,u2," is sent as "u1,u2". It is safe because
            // pictruePath is non-empty only when it ends in a comma.
            map.put("refundImgs", pictruePath.substring(0, pictruePath.length() - 1));
        }


        // The explanation is trimmed first, so text made only of whitespace leaves memo out of the
        // map.
        String explanation = edRefundExplanation.getText().toString().trim();
        if (!StringUtils.isEmpty(explanation)) {
            map.put("memo", explanation);
        }


        applyRefund(map);


    }


    /**
     * 申请退款接口
     */
    private void applyRefund(Map<String, Object> map) {
        LogUtils.d(TAG, "applyRefund:" + JsonMananger.beanToJson(map));

        // When offline, only a toast is shown; nothing is queued or retried.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            //Json的方式请求
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));

            // The map is sent as a JSON body. On success the two EventBus messages ask other
            // screens to refresh the order, and then this screen closes. On error the screen stays
            // open with its inputs, so the user can submit again.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onRefundMoney(body),
                    new ProgressSubscriber<String>(ApplyRefundActivity.this, true) {
                        @Override
                        protected void _onNext(String result) {
                            showToast("已提交申请，待商家审核");
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.DELETE_ORDER_DETAILS));//刷新订单信息
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER));//刷新订单信息
                            ApplyRefundActivity.this.finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, TAG + "-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }


    /*IOS提示框*/
    private void ActionSheetDialog(final List<String> pathList) {
        // The array order fixes the click positions: 0 opens the album and 1 opens the camera.
        String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:

                        // The album allows a single choice with its camera button turned off, so
                        // result.get(0) is the one chosen file.
                        Album.image(mContext)
                                .singleChoice()
                                .camera(false)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {

                                        String path = result.get(0).getPath();

                                        LogUtils.d(TAG, "本地图片:" + path);
                                        onUploadImg(path, pathList);

                                    }
                                })
                                .start();

                        break;
                    case 1:
                        Album.camera(mContext)
                                .image()
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        onUploadImg(result, pathList);
                                    }
                                })
                                .start();
                        break;
                    default:
                        break;
                }
                // The chooser closes right after a pick; the album and camera results arrive later
                // through their own callbacks.
                dialog.dismiss();
            }
        });
    }


    //调用压缩并上传图片接口
    private void onUploadImg(String path, final List<String> pathList) {
        // When offline, the picked image is dropped and nothing is added to the list.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {

            File file = new File(path);
            // The picked file is recompressed to JPEG under the name "newFile" in the public
            // Pictures directory, and that compressed file is what gets uploaded.
            File newFile = new CompressHelper.Builder(this)
                    .setFileName("newFile")
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .build()
                    .compressToFile(file);

            LogUtils.d(TAG, "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());

            //构建要上传的文件
            final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
            // The compressed file goes under the form field "file", with its own name as the file
            // name. The same body is also passed as a separate argument to the upload call.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);

            HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, filePart),
                    new ProgressSubscriber<UploadImgBean>(mContext, true) {
                        @Override
                        protected void _onNext(UploadImgBean uploadImgBean) {
                            // A null response is ignored, so the grid and pictruePath stay as they
                            // were.
                            if (uploadImgBean != null) {
                                // The new URL is appended at the end, so the grid keeps images in
                                // upload order.
                                pathList.add(uploadImgBean.getUrl());
                                mImageAdapter.notifyItemInserted(pathList.size());
                                mImageAdapter.notifyItemRangeChanged(0, pathList.size());
                                mImageAdapter.notifyDataSetChanged();

                                // The list is rebuilt into the same comma-terminated form as after
                                // a delete; for example, a second upload turns "u1," into
                                // "u1,u2,".
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < pathList.size(); i++) {
                                    sb.append(pathList.get(i) + ",");
                                }
                                pictruePath = sb.toString();
                                LogUtils.d(TAG, "服务器返回图片地址:" + pictruePath);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // A failed upload only shows the message; the list and pictruePath are
                            // not changed.
                            showToast(message);
                        }
                    }, TAG + "-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

}
