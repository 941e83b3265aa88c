/*
 * Lets the buyer rate each goods item of one order, and the order as a whole, then posts the
 * rating as JSON. initBundle reads the order from the Intent and sizes three parallel per-item
 * arrays (text, good/medium/bad flag, uploaded image URLs) to the goods count. Adapter callbacks
 * set up in initView then fill those arrays by item position, and three footer rating bars set the
 * order-level scores. Adding an image goes through an album/camera action sheet, compresses and
 * uploads the file, and records the returned URL. The title bar's right button builds the request
 * from all this state and submits it; on success an EventBus message asks the order list to
 * refresh that position and the screen closes.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.CommentAdapter;
import com.zalrofen.moreshopping.adapter.ImageAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.CommentBean;
import com.zalrofen.moreshopping.bean.MyOrderBean;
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

public class CommentActivity extends ParentTitleBarActivity {
    private static final String TAG = CommentActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.recyclerview_comment)
    RecyclerView recyclerview;


    /**
     * Replaced in initBundle by the order's own goods list, so adapter positions equal indexes
     * into contents, explainTypes and pictruePaths.
     */
    private List<MyOrderBean.ListBean.ShopOrderGoodsListBean> dataListBean = new ArrayList<>();
    private MyOrderBean.ListBean listBean;
    private CommentAdapter adapter;
    private CommentBean commentBean = new CommentBean();
    private CommentBean.ShopGoodsEvaluateList shopGoodsEvaluateListBean = new CommentBean.ShopGoodsEvaluateList();
    private List<CommentBean.ShopGoodsEvaluateList> shopGoodsEvaluateList=new ArrayList<>();

    //描述相符评分
    private int describeScores=0;
    //物流服务评分
    private int expressScores=0;
    //服务态度评分
    private int serviceScores=0;
    //订单在列表中的位置
    private int orderIndex = -1;

    //评价内容
    private String[] contents;
    //好中差标志 1表示好评，2表示中评，3表示差评
    private String[] explainTypes;
    // 记录上传图片的路径
    private String[] pictruePaths;

    private int temPosition = -1;
    /**
     * Rebuilt from scratch on each successful upload.
     */
    private StringBuffer sb;


    @Override
    protected String title() {
        return getResources().getString(R.string.comment);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        // Every field stays at its default unless the extras carry a "data" entry.
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("data")) {
                    listBean = (MyOrderBean.ListBean) mBundle.getSerializable("data");
                    // Bundle.getInt returns 0 when "data_index" is absent, so orderIndex only
                    // stays -1 if there is no "data" extra at all.
                    orderIndex = mBundle.getInt("data_index");

                    LogUtils.d(TAG, "listBean:" + JsonMananger.beanToJson(listBean));
                    if (listBean != null) {
                        dataListBean = listBean.getShopOrderGoodsList();
                        LogUtils.d(TAG, "dataListBean:" + JsonMananger.beanToJson(dataListBean));
                        // Sized to the goods count so the position passed by each adapter callback
                        // indexes directly. Every entry starts null until the user acts on that
                        // item.
                        contents = new String[listBean.getShopOrderGoodsList().size()];
                        explainTypes = new String[listBean.getShopOrderGoodsList().size()];
                        pictruePaths = new String[listBean.getShopOrderGoodsList().size()];
                    }
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        initNaviView();
        tvRight.setText("发布");
        tvRight.setTextColor(getResources().getColor(R.color.text_red));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer map carries order-level fields; the per-item entries go under
                // "shopGoodsEvaluateList".
                Map<String,Object> map=new HashMap<>();
                map.put("orderId",listBean.getOrderId());
                // Only the describe score is required. Express and service scores are sent as 0 if
                // their bars were never touched.
                if (describeScores==0){
                    showToast("你未给出描述相符评分");
                }
                else {
                    map.put("describeScores",describeScores);
                    map.put("expressScores",expressScores);
                    map.put("serviceScores",serviceScores);
                    map.put("buyerId",PreferencesUtil.getString("loginid"));
                    map.put("sellerId",listBean.getSellerId());
                    List<Map<String,Object>> listMap=new ArrayList<>();
                    // One entry per goods item, in list order, so i lines up with the same index
                    // in the three arrays.
                    for (int i = 0; i <listBean.getShopOrderGoodsList().size() ; i++) {
                        Map<String,Object> map1=new HashMap<>();
                        MyOrderBean.ListBean.ShopOrderGoodsListBean shopOrderGoodsListBean= listBean.getShopOrderGoodsList().get(i);
                        map1.put("orderId",listBean.getOrderId());
                        map1.put("orderNo",listBean.getOrderNo());
                        map1.put("orderGoodsId",shopOrderGoodsListBean.getOrderGoodsId());
                        map1.put("goodsId",shopOrderGoodsListBean.getGoodsId());
                        map1.put("goodsName",shopOrderGoodsListBean.getGoodsName());
                        map1.put("goodsPrice",shopOrderGoodsListBean.getPrice());
                        map1.put("goodsImage",shopOrderGoodsListBean.getGoodsPicture());
                        map1.put("shopId",shopOrderGoodsListBean.getShopId());
                        map1.put("shopName",listBean.getShopName());
                        map1.put("content",contents[i]);
                        if (!StringUtils.isEmpty(pictruePaths[i])){
                            // Strips the trailing comma that the path lists are built with; for
                            // example "u1,u2," becomes "u1,u2".
                            map1.put("image", pictruePaths[i].substring(0,pictruePaths[i].length() - 1));
                        }

                        map1.put("memberName",PreferencesUtil.getString("loginnickname"));
                        map1.put("buyerId",PreferencesUtil.getString("loginid"));
                        // Every submission is sent with isAnonymous 0.
                        map1.put("isAnonymous",0);
                        // Holds "1", "2" or "3" from the last checked box, or null if no box was
                        // checked for this item.
                        map1.put("explainType",explainTypes[i]);
                        listMap.add(map1);
                    }
                    map.put("shopGoodsEvaluateList",listMap);
                    submissionComment(map);
                }
            }
        });
        adapter = new CommentAdapter<>(dataListBean, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        //禁止嵌套滑动
        recyclerview.setNestedScrollingEnabled(false);
        // The footer holds the three order-level rating bars and is added after the goods rows, so
        // it scrolls with them.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_comment, null);
        RatingBar ratingDescribeScores = (RatingBar) footView.findViewById(R.id.rating_bar_describe_scores);
        RatingBar ratingExpressScores = (RatingBar) footView.findViewById(R.id.rating_bar_express_scores);
        RatingBar ratingServiceScores = (RatingBar) footView.findViewById(R.id.rating_bar_service_scores);

        adapter.addFooterView(footView);
        // Passes the tapped item's own image adapter and path list, so the uploaded URL is added
        // to that item only.
        adapter.setImageItemClickListener(new CommentAdapter.ImageItemClickListener() {
            @Override
            public void onImageItemClickListener(ImageAdapter mImageAdapter, List<String> pathList, View view, int position) {
                ActionSheetDialog(mImageAdapter, pathList, position);
            }
        });

        adapter.setImageDeleteItemClickListener(new CommentAdapter.ImageDeleteItemClickListener() {
            @Override
            public void onImageDeleteItemClickListener(ImageAdapter imageAdapter, List<String> pathList, View view, int imgPosition, int position) {
                if (pathList != null) {
                    // Removes the image, then rebuilds this item's comma-terminated path string
                    // from the remaining URLs, so the submitted images match what is shown.
                    pathList.remove(imgPosition);
                    imageAdapter.notifyItemRemoved(imgPosition);
                    imageAdapter.notifyDataSetChanged();

                    StringBuffer sb = new StringBuffer();

                    for (int i = 0; i < pathList.size(); i++) {
                        sb.append(pathList.get(i) + ",");
                    }
                    pictruePaths[position] = sb.toString();
                }

            }
        });

        // 监听 好评 checkBox点击
        adapter.setGoodCheckChangeListener(new CommentAdapter.GoodCheckChangeListener() {
            @Override
            public void GoodCheckChangeListener(View view, boolean check, int position) {
                // Only a checked state writes a flag. Unchecking leaves the earlier value in
                // place, and the switch below only logs positions 0 and 1.
                if (check) {
                    explainTypes[position] = "1";
                }

                switch (position) {
                    case 0:
                        LogUtils.d(TAG, "第一个好评：" + check);

                        break;

                    case 1:
                        LogUtils.d(TAG, "第二个好评：" + check);
                        break;
                }

            }
        });

        // 监听 中评 checkBox点击
        adapter.setSecondaryCheckChangeListener(new CommentAdapter.SecondaryCheckChangeListener() {
            @Override
            public void SecondaryCheckChangeListener(View view, boolean check, int position) {
                // Same rule as the good-rating listener: checking sets "2", unchecking changes
                // nothing.
                if (check) {
                    explainTypes[position] = "2";
                }

                switch (position) {
                    case 0:
                        LogUtils.d(TAG, "第一个中评：" + check);
                        break;

                    case 1:
                        LogUtils.d(TAG, "第二个中评：" + check);
                        break;
                }

            }
        });

        // 监听 差评 checkBox点击
        adapter.setBadCheckChangeListener(new CommentAdapter.BadCheckChangeListener() {
            @Override
            public void BadCheckChangeListener(View view, boolean check, int position) {
                // Checking sets "3", unchecking changes nothing.
                if (check) {
                    explainTypes[position] = "3";
                }

                switch (position) {
                    case 0:
                        LogUtils.d(TAG, "第一个差评：" + check);
                        break;

                    case 1:
                        LogUtils.d(TAG, "第二个差评：" + check);
                        break;
                }

            }
        });

        // 获取 编辑框的内容
        adapter.setEditTextTextChanged(new CommentAdapter.EditTextTextChanged() {


            @Override
            public void EditTextTextChanged(CharSequence s, int position) {
                // Keeps only the latest full text for the item, so each keystroke overwrites the
                // previous value.
                contents[position] = s.toString();
                for (int i = 0; i < contents.length; i++) {
                    LogUtil.d(TAG, "评价内容" + position + ": " + contents[position]);
                }
            }
        });

        ratingDescribeScores.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.d(TAG, "描述相符：" + rating);
                // The cast truncates, so a rating of 3.5 is stored as 3 and any rating below 1
                // becomes 0, which the submit check treats as not rated.
                describeScores= (int) rating;
            }
        });

        ratingExpressScores.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                expressScores= (int) rating;
            }
        });
        ratingServiceScores.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceScores= (int) rating;
            }
        });
    }

    @Override
    protected void getDatas() {

    }

    /**
     * 弹出选择框
     */

    private void ActionSheetDialog(final ImageAdapter mImageAdapter, final List<String> pathList, final int itemPosition) {
        LogUtils.d("AAA", "ActionSheetDialog 选择图片时:" + itemPosition);
        // The item index passed to the click handler follows this array: 0 opens the album, 1
        // opens the camera.
        final String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择以下方式")
                .titleTextSize_SP(14.5f)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Single choice with the camera disabled, so the result is read from its
                        // first element.
                        Album.image(mContext)
                                .singleChoice()
                                .camera(false)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        String path = result.get(0).getPath();
                                        onUploadImg(mImageAdapter, pathList, path, itemPosition);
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
                                        onUploadImg(mImageAdapter, pathList, result, itemPosition);
                                    }
                                })
                                .start();
                        break;
                    default:
                        break;
                }

                // The dialog closes as soon as the picker or camera is launched. The chosen path
                // arrives later through the onResult callback.
                dialog.dismiss();

            }
        });

    }

    private void onUploadImg(final ImageAdapter mImageAdapter, final List<String> pathList, String path, final int itemPosition) {

        LogUtils.d("AAA", "onUploadImg 上传图片时:" + itemPosition);
        // The picked file is compressed to JPEG in the public Pictures directory, and the
        // compressed copy is what gets uploaded.
        File file = new File(path);
        //图片压缩工具
        File newFile = new CompressHelper.Builder(this)
                .setFileName("newFile")
                .setCompressFormat(Bitmap.CompressFormat.JPEG)//设置压缩格式
                .setDestinationDirectoryPath(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath())
                .build()
                .compressToFile(file);
        LogUtils.d(TAG, "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());
        // The same compressed file is sent both as a raw request body and as the "file" multipart
        // form part.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, filePart),
                new ProgressSubscriber<UploadImgBean>(mContext, true) {
                    @Override
                    protected void _onNext(UploadImgBean bean) {
                        // On success the returned URL is appended to the item's list, the image
                        // adapter is refreshed, and that item's path string is rebuilt as
                        // "url1,url2,...,".
                        if (bean != null) {
                            // 获取上传图片返回的url
                            pathList.add(bean.getUrl());
                            // 每添加一条数据后 通知适配器
                            mImageAdapter.notifyItemInserted(pathList.size());
                            mImageAdapter.notifyItemRangeChanged(0, pathList.size());
                            mImageAdapter.notifyDataSetChanged();

                            sb = new StringBuffer();

                            for (int i = 0; i < pathList.size(); i++) {
                                LogUtils.d("AAA", "图片:" + pathList.get(i) + "\n i:" + i);
                                sb.append(pathList.get(i) + ",");
                            }
                            pictruePaths[itemPosition] = sb.toString();

                            LogUtils.d("AAA", "图片:" + pictruePaths[itemPosition] + "\n position:" + itemPosition);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed upload shows the server or network message and leaves the path
                        // list unchanged.
                        showToast(message);
                    }
                }, "Comment", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 提交评论
     */
    private void submissionComment(Map<String,Object> map){
        LogUtils.d(TAG, "评论提交的实体类："+ JsonMananger.beanToJson(map));
        // Without a network connection only a toast is shown and nothing is sent.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            // The whole map, including the nested per-item list, is serialized by Gson and sent
            // with the JSON media type from Constans.
            RequestBody body=RequestBody.create(Constans.MEDIA_TYPE_JSON,new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onSubmissionComments(body), new ProgressSubscriber<String >(mContext, true) {
                @Override
                protected void _onNext(String o) {
                    showToast("评价成功");
                    //更新订单列表数据
                    EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER_ITEM, orderIndex));
                    finish();
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "CommentActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

}
