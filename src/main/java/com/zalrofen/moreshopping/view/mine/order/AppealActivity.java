/*
 * Collects an after-sale complaint for one order item and posts it to the server as JSON. The
 * intent supplies the order and order-goods ids, and a bottom dialog sets the complaint type. The
 * text box holds the details. Tapping the picture grid opens a gallery-or-camera chooser, and the
 * picked image is compressed and uploaded. Each returned image URL is appended to imagePathList,
 * which the grid adapter shares, and pictruePath is rebuilt from that list after every upload or
 * delete. On submit the fields are checked in order and sent; success hands a result code back to
 * the caller and closes the screen.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ButtomAdapter;
import com.zalrofen.moreshopping.adapter.ImageAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.UploadImgBean;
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

/**
 * 申诉页面
 */

public class AppealActivity extends ParentTitleBarActivity {
    private static final String TAG = AppealActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.item_appeal_type)
    HItem itemAppealType;
    @BindView(R.id.ed_specific_content_appeal)
    EditText edSpecificContentAppeal;
    @BindView(R.id.recyclerview_picture)
    RecyclerView recyclerviewPicture;
    @BindView(R.id.btn_appeal_submit)
    Button btnSubmit;

    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Complaint type labels offered in the type picker; filled by initData.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * The chosen type label, empty until the user picks one; submit refuses to send while it is
     * empty.
     */
    private String appealStyp = "";
    private ButtomAdapter adapter;
    /**
     * Server URLs of uploaded images in display order; this same list object backs mImageAdapter,
     * so every change to it must be followed by an adapter notification.
     */
    private List<String> imagePathList = new ArrayList<>();
    private ImageAdapter mImageAdapter;
    /**
     * Comma-joined copy of imagePathList with a trailing comma, e.g. ["a","b"] gives "a,b,";
     * submit strips the last character before sending.
     */
    private String pictruePath = "";
    /**
     * -1 is the value when the intent carries no ids; it is still sent as is.
     */
    private int orderId = -1;
    private int orderGoodsId = -1;

    @Override
    protected String title() {
        return getResources().getString(R.string.appeal);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            // Both ids are read only when "orderId" is present, otherwise both stay -1; if
            // "orderGoodsId" alone is missing, Bundle.getInt returns 0 for it.
            if (mBundle != null && mBundle.containsKey("orderId")) {
                orderId = mBundle.getInt("orderId");
                orderGoodsId = mBundle.getInt("orderGoodsId");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initData() {
        // Labels are sent verbatim as complainSubjectContent, so the server receives exactly the
        // text the user picked.
        datas.add("7天无理由退货");
        datas.add("有破损");
        datas.add("卖家发错货");
        datas.add("大小/尺寸与商品描述不符");
        datas.add("颜色/图案/款式与商品描述不符");
        datas.add("做工粗糙/有瑕疵");
        datas.add("少件/漏发");
        datas.add("其他");
    }

    @Override
    protected void initView() {
        initNaviView();

        itemAppealType.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                // A fresh dialog is built on every tap; picking an item stores the label, shows it
                // in the row and dismisses the dialog.
                final BottomDialog bottomDialog = new BottomDialog(AppealActivity.this);
                bottomDialog.setListBeans(datas);
                bottomDialog.setTitle("申诉类型");
                bottomDialog.setOnItemClickListener(new BottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String item) {
                        appealStyp = item;
                        itemAppealType.setCompontText(appealStyp);
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }
        });

        // Three-column vertical grid with 4-unit white dividers, rendering imagePathList directly.
        mImageAdapter = new ImageAdapter(this, imagePathList);
        recyclerviewPicture.setAdapter(mImageAdapter);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewPicture.setLayoutManager(mGridLayoutManager);
        recyclerviewPicture.addItemDecoration(new GridDividerItemDecoration(4, Color.parseColor("#ffffff")));

        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                LogUtils.d(TAG, "当前点击的下标为:" + position);

                // Every item opens the source chooser and the position is only logged, so any new
                // image is appended at the end of the list.
                ActionSheetDialog(imagePathList);
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });

        mImageAdapter.setDeleteItemClickListener(new ImageAdapter.DeleteItemClickListener() {
            @Override
            public void deleteItemClickListener(View view, int imgPosition) {
                // Removes the entry, refreshes the grid, then rebuilds pictruePath; removing "b"
                // from [a, b] leaves "a,", and removing the only image leaves "", so submit then
                // omits complainPic1.
                if (imagePathList != null && imagePathList.size() > 0) {
                    imagePathList.remove(imgPosition);
                    mImageAdapter.notifyItemRemoved(imgPosition);
                    mImageAdapter.notifyDataSetChanged();

                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < imagePathList.size(); i++) {
                        sb.append(imagePathList.get(i) + ",");
                    }
                    pictruePath = sb.toString();
                    LogUtils.d(TAG, "删除后图片地址:" + pictruePath);
                }
            }
        });
    }

    @Override
    protected void getDatas() {

    }

    @OnClick(R.id.btn_appeal_submit)
    public void onViewClicked() {
        // The ids go in first; then the type and the content are checked in that order, and the
        // first missing one shows a toast and returns with nothing sent.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderGoodsId", orderGoodsId);
        if (StringUtils.isEmpty(appealStyp)) {
            showToast("请选择申诉类型");
            return;
        } else {
            map.put("complainSubjectContent", appealStyp);
        }
        String appealMessage = edSpecificContentAppeal.getText().toString().trim();
        if (StringUtils.isEmpty(appealMessage)) {
            showToast("请输入申诉内容");
            return;
        } else {
            map.put("complainContent", appealMessage);
        }
        // Pictures are sent only when at least one was uploaded; substring drops the trailing
        // comma, turning "a,b," into "a,b".
        if (!StringUtils.isEmpty(pictruePath)) {
            map.put("complainPic1", pictruePath.substring(0, pictruePath.length() - 1));
        }

        complain(map);
    }

    /**
     * Logs the map and checks the network; with no network it only shows a toast. Otherwise it
     * serialises the map with Gson into a body of type Constans.MEDIA_TYPE_JSON and calls
     * onComplain.
     */
    private void complain(Map<String, Object> map) {
        LogUtils.d(TAG, "map:" + JsonMananger.beanToJson(map));
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onComplain(body), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String s) {
                    // Setting DetailsAfterSaleActivity.AFTER_RESULTCODE before finish lets a
                    // screen that started this one for a result see that the complaint was
                    // accepted.
                    showToast("提交成功，待平台处理");
                    setResult(DetailsAfterSaleActivity.AFTER_RESULTCODE);
                    finish();
                }

                @Override
                protected void _onError(String message) {
                    // On failure only the message is shown; the screen stays open with the input
                    // kept, so the user can submit again.
                    showToast(message);
                }
            }, "AppealActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * Shows a two-option sheet. Option 0 opens a single-choice gallery with its own camera turned
     * off, and option 1 opens camera capture. Either way the resulting local path goes to
     * onUploadImg with the list passed in, and the sheet is dismissed after either choice.
     */
    private void ActionSheetDialog(final List<String> pathList) {
        final String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://相册
                        Album.image(mContext)
                                .singleChoice()
                                .camera(false)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        // singleChoice is set, so the first entry is the picked
                                        // file.
                                        String path = result.get(0).getPath();
                                        LogUtils.d(TAG, "本地图片:" + path);

                                        onUploadImg(path, pathList);
                                    }
                                })
                                .start();
                        break;
                    case 1://拍照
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
     * 图片上传
     *
     * @param path 本地图片路径
     */
    private void onUploadImg(String path, final List<String> pathList) {
        // With no network it only shows a toast, and nothing is uploaded or added to the list.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            File file = new File(path);//原图
            //使用它自带的Builder类
            File newFile = new CompressHelper.Builder(this)
                    .setFileName("newFile")
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .build()
                    .compressToFile(file);

            LogUtils.d(TAG, "file.toString = " + newFile.toString() +
                    "; newFile.exists() = " + newFile.exists());

            // The compressed file is sent both as a raw body and as a multipart part named "file"
            // carrying the file's name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);

            HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, body), new ProgressSubscriber<UploadImgBean>(mContext, true) {
                @Override
                protected void _onNext(UploadImgBean bean) {
                    // A null response is ignored. Otherwise the URL is appended, the grid is
                    // refreshed and pictruePath is rebuilt in the same comma-terminated format the
                    // delete handler uses.
                    if (bean != null) {
                        pathList.add(bean.getUrl());
                        mImageAdapter.notifyItemInserted(pathList.size());
                        mImageAdapter.notifyItemRangeChanged(0, pathList.size());
                        mImageAdapter.notifyDataSetChanged();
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
                    // An upload failure shows the message and leaves the list and pictruePath
                    // unchanged.
                    showToast(message);
                }
            }, "AppealActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
