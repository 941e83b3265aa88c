/*
 * Collects and submits a buyer's refund application for one item of an order, either as a return
 * and refund or as a refund only. The item, order id and apply type come from the starting intent,
 * and the refund-only case hides the carrier and tracking rows and skips their checks. Voucher
 * images are picked from the album or camera, compressed, uploaded, and the returned URLs are kept
 * both as a list for the image grid and as a comma-joined string. On submit the form values are
 * checked in a fixed order, sent as one JSON body, and a successful reply posts an EventBus
 * message and closes the screen.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.commondialog.SingleChoiceDialog;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ButtomAdapter;
import com.zalrofen.moreshopping.adapter.ImageAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.CompanyListBean;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.GridDividerItemDecoration;
import com.zalrofen.moreshopping.widget.HItem;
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

/**
 * Holds the form state that the dialog, upload and submit callbacks share: the chosen reason, the
 * carrier code, the uploaded image URLs and the two mode flags set from the intent.
 */
public class ApplyGoodsRefundActivity extends ParentTitleBarActivity {
    private static final String TAG = ApplyGoodsRefundActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.view_product_top_div)
    View viewTopDiv;
    @BindView(R.id.iv_item_product_picture)
    ImageView ivProductPicture;
    @BindView(R.id.tv_item_product_description)
    TextView tvProductDescription;
    @BindView(R.id.tv_item_product_style)
    TextView tvProductStyle;
    @BindView(R.id.iv_item_product_gold)
    ImageView ivProductGold;
    @BindView(R.id.tv_item_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_item_product_num)
    TextView tvProductNum;
    @BindView(R.id.llayout_shipping_company)
    LinearLayout llayoutShippingCompay;
    @BindView(R.id.llayout_shipping_code)
    LinearLayout llayoutShippingCode;
    @BindView(R.id.tv_shipping_company)
    TextView tvShippingCompany;
    @BindView(R.id.ed_shipping_code)
    EditText edShippingCode;
    @BindView(R.id.recyclerview_upload_voucher)
    RecyclerView recyclerviewImge;
    @BindView(R.id.itme_refund_reason)
    HItem itmeRefundReason;
    @BindView(R.id.ed_refund_amount)
    EditText edRefundAmount;
    @BindView(R.id.ed_refund_explanation)
    EditText edRefundExplanation;
    @BindView(R.id.btn_apply_refunds_submit)
    Button btnSubmit;

    /**
     * Set from the "data" extra in initBundle; while it is null, initData leaves the product
     * header unfilled.
     */
    private MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean shopOrderGoodsListBean;
    private BottomSheetDialog dialogReasonReturn;

    private String title = "";
    /**
     * Comma-joined uploaded image URLs, each followed by a comma, for example "a,b,"; rebuilt from
     * imagePathList after every upload and delete, and the submit handler drops the last character
     * before sending.
     */
    private String pictruePath = "";
    /**
     * 1 for a return and refund, 0 for a refund only ("apply_type" "refunds").
     */
    private int shippingStatus = 1;//物流状态
    /**
     * Stays -1 unless the bundle carries the "data" extra; Bundle.getInt gives 0 when "orderId"
     * itself is absent.
     */
    private int orderId = -1;
    /**
     * Written when the amount field loses focus and read again from the field at submit time.
     */
    private String refundRequireMoney = "";

    private ButtomAdapter reasonReturnAdapter;//退货理由列表

    /**
     * 1 for a return and refund, 0 for a refund only, which needs no return carrier or tracking
     * number.
     */
    private int refundMold = 1;//执行标识
    private List<String> reasonReturnList;
    /**
     * Null until a reason is picked from the bottom dialog; submission stops with a toast while it
     * is empty.
     */
    private String reasonReturn;
    /**
     * The same list instance is handed to ImageAdapter, so every add or remove here must be
     * followed by an adapter notify call for the grid to match.
     */
    private List<String> imagePathList;
    private ImageAdapter mImageAdapter;
    /**
     * Carrier code of the chosen company, not its display name; stays empty until a company is
     * chosen, which blocks a return-and-refund submission.
     */
    private String expressNo="";

    @Override
    protected String title() {
        // Title bar text comes from a string resource rather than the title field.
        return getResources().getString(R.string.apply_refund_refunds);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // The order id and apply type are read only when the item extra is present, so
                // without "data" both modes keep their defaults of 1.
                if (mBundle.containsKey("data")) {
                    shopOrderGoodsListBean = (MyOrderDetailsBean.DataBean.ShopOrderGoodsListBean) mBundle.getSerializable("data");
                    orderId = mBundle.getInt("orderId");
                    // Only the exact value "refunds" switches to refund only; any other value, or
                    // none, keeps the return-and-refund mode.
                    if ("refunds".equals(mBundle.getString("apply_type"))) {
                        refundMold = 0;
                        shippingStatus = 0;
                    }
                    LogUtils.d(TAG, "shopOrderGoodsListBean:" + JsonMananger.beanToJson(shopOrderGoodsListBean));
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_goods_refund;
    }

    @Override
    protected void initData() {
        // With no item bean the picture, name, price, count and style views keep their layout
        // defaults.
        if(shopOrderGoodsListBean != null) {
            Glide.with(mContext)
                    .load(shopOrderGoodsListBean.getGoodsPicture())
                    .error(R.drawable.pp_shoes)
                    .into(ivProductPicture);

            tvProductDescription.setText(shopOrderGoodsListBean.getGoodsName());
            // Type "0" shows the ic_rmb drawable next to the price and "1" shows ic_jinbi; any
            // other value leaves that icon unset.
            switch (shopOrderGoodsListBean.getOrderType()) {
                case "0":
                    Glide.with(mContext)
                            .load(R.drawable.ic_rmb)
                            .into(ivProductGold);
                    break;
                case "1":

                    Glide.with(mContext)
                            .load(R.drawable.ic_jinbi)
                            .into(ivProductGold);

                    break;
            }

            // The price is formatted from its double value through StringUtils.formatPrice before
            // display.
            String price = StringUtils.formatPrice(shopOrderGoodsListBean.getPrice().doubleValue());
            tvProductPrice.setText(price);

            // The count is prefixed with "x", so a quantity of 2 shows as "x2".
            tvProductNum.setText("x" + shopOrderGoodsListBean.getNum());
            String skuName = shopOrderGoodsListBean.getSkuName();
            tvProductStyle.setText(skuName);
        }

        // Eight fixed reasons feed the bottom dialog, and the chosen text is sent verbatim as
        // refundReason.
        reasonReturnList = new ArrayList<>();
        reasonReturnList.add("7天无理由退换货");
        reasonReturnList.add("卖家发错货");
        reasonReturnList.add("有破损");
        reasonReturnList.add("大小/尺寸与商品描述不符");
        reasonReturnList.add("颜色/图案/款式与商品描述不符");
        reasonReturnList.add("做工粗糙/有瑕疵");
        reasonReturnList.add("少件/漏发");
        reasonReturnList.add("其他");
        // initView hands this same list object to the ImageAdapter, so it has to exist before the
        // grid is set up.
        imagePathList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        initNaviView();
        viewTopDiv.setVisibility(View.VISIBLE);
        // Refund only needs no return shipment, so the carrier and tracking rows are hidden; the
        // submit handler also skips their checks when refundMold is 0.
        if (refundMold == 0) {
            llayoutShippingCompay.setVisibility(View.GONE);
            llayoutShippingCode.setVisibility(View.GONE);
        }
        itmeRefundReason.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                // A new dialog is built on every tap, so the list is re-applied each time and the
                // previous selection is not marked.
                BottomDialog bottomDialog = new BottomDialog(ApplyGoodsRefundActivity.this);
                bottomDialog.setListBeans(reasonReturnList);
                bottomDialog.setTitle(getResources().getText(R.string.refund_reason));
                bottomDialog.setOnItemClickListener(new BottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String item) {
                        // The chosen text is both kept for submission and shown on the reason row.
                        reasonReturn = item;
                        itmeRefundReason.setCompontText(reasonReturn);
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }
        });

        // Three-column vertical grid for the voucher thumbnails.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerviewImge.setLayoutManager(mGridLayoutManager);
        recyclerviewImge.addItemDecoration(new GridDividerItemDecoration(4, Color.parseColor("#ffffff")));

        mImageAdapter = new ImageAdapter(this, imagePathList);
        recyclerviewImge.setAdapter(mImageAdapter);

        // Tapping any cell opens the source chooser; the position is ignored and the new image is
        // always appended to the end of the list.
        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                ActionSheetDialog(imagePathList);
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

        mImageAdapter.setDeleteItemClickListener(new ImageAdapter.DeleteItemClickListener() {
            @Override
            public void deleteItemClickListener(View view, int imgPosition) {
                if (imagePathList != null && imagePathList.size() > 0) {
                    // Removes by position and then rebuilds pictruePath from the remaining URLs;
                    // removing "b" from [a, b, c] gives "a,c,", and removing the last image gives
                    // "", so submission then sends no refundImgs.
                    imagePathList.remove(imgPosition);
                    mImageAdapter.notifyItemRemoved(imgPosition);
                    mImageAdapter.notifyDataSetChanged();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < imagePathList.size(); i++) {
                        sb.append(imagePathList.get(i) + ",");
                    }

                    pictruePath = sb.toString();
                    LogUtils.d(TAG,"删除操作后图片地址:"+pictruePath);
                }
            }
        });

        //退款金额输入框焦点变化
        edRefundAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the trimmed text is normalised by StringUtils.formatPrice2 and
                // written back into the field.
                if(!hasFocus){
                    //失去焦点
                    refundRequireMoney = edRefundAmount.getText().toString().trim();
                    edRefundAmount.setText(StringUtils.formatPrice2(refundRequireMoney));

                }
            }
        });
    }

    @Override
    protected void getDatas() {

    }


    @OnClick({R.id.btn_apply_refunds_submit, R.id.tv_shipping_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply_refunds_submit:

                // The map is filled as checks pass. The first missing required value (carrier and
                // tracking number for a return, reason, amount, in that order) shows a toast and
                // returns without sending anything.
                Map<String, Object> map = new HashMap<>();
                // Buyer id and nickname are read from preferences stored under "loginid" and
                // "loginnickname".
                map.put("buyerId", PreferencesUtil.getString("loginid"));//会员id
                map.put("nickname", PreferencesUtil.getString("loginnickname"));//会员name
                map.put("shippingStatus", shippingStatus);
                map.put("orderId", orderId);//订单id
                map.put("orderGoodsId", shopOrderGoodsListBean.getOrderGoodsId());
                map.put("sellerId", shopOrderGoodsListBean.getSellerId());//卖方id
                map.put("refundMold", refundMold);//执行状态

                // In refund-only mode the check is skipped and the empty carrier code is still
                // sent as refundShippingCompany.
                if (refundMold == 1 && StringUtils.isEmpty(expressNo)) {
                    showToast("请选择物流公司");
                    return;
                } else {
                    map.put("refundShippingCompany", expressNo);
                }

                //快递单号
                String shippingCode = edShippingCode.getText().toString().trim();
                // Same rule as the carrier: a return needs a tracking number, while refund only
                // sends whatever the hidden field holds, normally an empty string.
                if (refundMold == 1 && StringUtils.isEmpty(shippingCode)) {
                    showToast("请输入快递单号");
                    return;
                } else {
                    map.put("refundShippingCode", shippingCode);
                }

                //凭证图片
                if (!StringUtils.isEmpty(pictruePath)) {
                    //去掉最后的逗号
                    String imgPath = pictruePath.substring(0,pictruePath.length()-1);
                    map.put("refundImgs", imgPath);//凭证图片
                }

                //退款原因
                String refundReason = reasonReturn;
                if (StringUtils.isEmpty(refundReason)) {
                    showToast("请选择退款原因");
                    return;
                } else {
                    map.put("refundReason", refundReason);
                }

                //退款金额
                refundRequireMoney = edRefundAmount.getText().toString().trim();
                if (StringUtils.isEmpty(refundRequireMoney)) {
                    showToast("请输入退款金额");
                    return;
                } else {
                    map.put("refundRequireMoney", refundRequireMoney);
                }

                //退款说明
                String explanation = edRefundExplanation.getText().toString().trim();
                // The explanation is optional and the "memo" key is only added when text was
                // entered.
                if (!StringUtils.isEmpty(explanation)) {
                    map.put("memo", explanation);
                }

                //提交申请
                applyRefund(map);

                break;
            case R.id.tv_shipping_company:
                // The carrier list is requested from the server again on every tap of the carrier
                // row.
                getCompanyList();
                break;
        }
    }

    /**
     * Fetches the carrier companies and shows their names in a single-choice dialog; a null or
     * empty reply shows no dialog. Names are added in reply order, so the chosen position indexes
     * the same company in the reply list when its code is stored in expressNo.
     */
    private void getCompanyList() {
        HttpUtil.getInstance()
                .toSubscribe(Api.getDefault().onCompanyList(), new ProgressSubscriber<List<CompanyListBean>>(this, true) {
                    @Override
                    protected void _onNext(List<CompanyListBean> list) {

                        if (list != null && list.size() > 0) {
                            List<String> companyList = new ArrayList<String>();
                            for (CompanyListBean bean : list) {
                                companyList.add(bean.getCompanyName());
                            }


                            new SingleChoiceDialog(ApplyGoodsRefundActivity.this)
                                    .setTitle("请选择物流公司")
                                    .setEmptyText("暂无数据")
                                    .setDatas(companyList)
                                    .setOnChoiceCallback(new SingleChoiceDialog.OnChoiceCallback() {
                                        @Override
                                        public void onChoice(SingleChoiceDialog singleChoiceDialog, int position, String item) {
                                            // The row shows the company name while expressNo keeps
                                            // that company's code for submission.
                                            tvShippingCompany.setText(item);
                                            expressNo=list.get(position).getExpressNo();
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures only show the message; any previously chosen carrier stays
                        // selected.
                        showToast(message);
                    }
                }, "ApplyGoodsRefundActivity-C", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * Sends the collected map as a JSON body typed with Constans.MEDIA_TYPE_JSON. On success the
     * user sees a toast, an EventbusMsg.DELETE_APPLY_REFUND event is posted and the screen
     * finishes; on error the message is shown and the form stays filled so it can be sent again.
     */
    private void applyRefund(Map<String, Object> map) {
        LogUtils.d(TAG, "applyRefund:" + JsonMananger.beanToJson(map));
        //判断网络是否连接
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onRefund(body),
                    new ProgressSubscriber<String>(this, true) {
                        @Override
                        protected void _onNext(String s) {
                            showToast("已提交申请，待商家审核");
                            //退款申请提交后通知刷新
                            EventBus.getDefault().post(new EventbusMsg(EventbusMsg.DELETE_APPLY_REFUND));
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "ApplyGoodsRefundActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * 显示对话框选项
     *
     * @param pathList
     */
    private void ActionSheetDialog(List<String> pathList) {
        final String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Album.image(mContext)
                                .singleChoice()
                                .camera(false)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        // Single-choice mode is requested, so only the first
                                        // returned file is used.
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
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Compresses the picked image to a JPEG named "newFile" in the public Pictures directory and
     * uploads it as the multipart part "file". Only a successful reply changes the list: its URL
     * is appended and pictruePath is rebuilt.
     */
    private void onUploadImg(String path, List<String> pathList) {


        // Without a network the image is neither compressed nor uploaded, and nothing is added to
        // the grid.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            File file = new File(path);
            File newFile = new CompressHelper.Builder(this)
                    .setFileName("newFile")// 压缩后的文件名
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)     // 压缩格式
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .build().compressToFile(file);
            LogUtils.d(TAG, "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());

            // 设置请求实体类型为文件类型
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                    newFile);
            // 设置文件信息
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", newFile.getName(),
                    requestFile);
            // The upload call receives both the raw file body and the "file" form part built from
            // it.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, filePart),
                    new ProgressSubscriber<UploadImgBean>(mContext, true) {
                        @Override
                        protected void _onNext(UploadImgBean bean) {
                            // A null reply adds nothing to the grid.
                            if (bean != null) {
                                // The server URL, not the local path, is stored, so the submitted
                                // refundImgs are server URLs.
                                pathList.add(bean.getUrl());
                                mImageAdapter.notifyItemInserted(pathList.size());
                                mImageAdapter.notifyItemRangeChanged(0, pathList.size());
                                mImageAdapter.notifyDataSetChanged();
                                // Rebuilt the same way as after a delete; after uploading "a" and
                                // then "b" the string is "a,b,".
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < pathList.size(); i++) {
                                    sb.append(pathList.get(i) + ",");
                                }
                                pictruePath = sb.toString();
                                LogUtils.d(TAG,"服务器返回图片地址:"+pictruePath);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // On a failed upload only the message is shown and the list keeps its
                            // previous images.
                            showToast(message);
                        }
                    }, "ApplyGoodsRefundActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
