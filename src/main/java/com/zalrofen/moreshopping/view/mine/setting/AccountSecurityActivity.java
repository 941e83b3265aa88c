/*
 * Runs the account and security screen. Cached login values in PreferencesUtil (avatar URL,
 * nickname, phone) fill the rows. The rows open screens for username, password, bound phone and
 * payment account, and username and phone changes come back through onActivityResult. An avatar
 * change runs in a chain: the action sheet picks an album or camera image, crop sends it to the
 * Durban cropper with request code 200, onActivityResult uploads the cropped file, and
 * updateMineInfo saves the returned URL to the profile, then shows and caches it under
 * "loginPortrait". If no "loginid" is cached, the login screen is opened.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.ImageUtils;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.widget.GlideCircleTransform;
import com.zalrofen.moreshopping.widget.HItem;
import com.zalrofen.moreshopping.widget.dialog.ios.ActionSheetDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountSecurityActivity extends ParentTitleBarActivity {

    private static final String TAG = AccountSecurityActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.iv_account_avatar)
    ImageView ivAccountAvatar;
    @BindView(R.id.iv_account_right)
    ImageView ivAccountRight;
    @BindView(R.id.rl_account_avatar)
    RelativeLayout rlAccountAvatar;
    @BindView(R.id.item_account_username)
    HItem itemAccountUsername;
    @BindView(R.id.item_bind_phone)
    HItem itemBindPhone;
    @BindView(R.id.item_bind_modify_wechat_alipay)
    HItem itemBindModifyWechatAlipay;
    @BindView(R.id.item_modify_login_password)
    HItem itemModifyLoginPassword;
    /**
     * Static, so shared by every instance; holds the uri last passed to startPhotoZoom, which the
     * request-code-1 branch and setImageToView read back.
     */
    public static Uri tempUri;
    private Bitmap photo;
    /**
     * Same value as the literal request code startPhotoZoom uses for the system crop, handled as
     * case 2 in onActivityResult.
     */
    public static final int CROP_SMALL_PICTURE = 2;
    /**
     * Request codes here must differ from 0, 1, 2 and 200, which share the same switch in
     * onActivityResult.
     */
    public static final int MODIFY_BIND = 257;//绑定手机

    public static final int MODIFY_ACCOUNT = 258;//修改用户名

    @Override
    protected String title() {
        return getResources().getString(R.string.account_security);
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {

        // Only starts the login screen; this activity is not finished and goes on setting itself
        // up.
        if (StringUtils.isEmpty(PreferencesUtil.getString("loginid"))) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * Each row is filled only when its cached value is non-empty; otherwise the layout's own text
     * stays.
     */
    @Override
    protected void initData() {
        //加载头像
        if (!StringUtils.isEmpty(PreferencesUtil.getString("loginPortrait"))) {
            // GlideCircleTransform is applied so the cached avatar shows the same way as one set
            // after an upload.
            Glide.with(this)
                    .load(PreferencesUtil.getString("loginPortrait"))
                    .bitmapTransform(new GlideCircleTransform(this))
                    .into(ivAccountAvatar);
        }

        //用户名
        if (!StringUtils.isEmpty(PreferencesUtil.getString("loginnickname"))) {
            itemAccountUsername.setCompontText(PreferencesUtil.getString("loginnickname"));
        }

        //绑定的手机号
        if (!StringUtils.isEmpty(PreferencesUtil.getString("loginphone"))) {
            itemBindPhone.setCompontText(PreferencesUtil.getString("loginphone"));
        }

    }

    @Override
    protected void initView() {
        initNaviView();
        itemAccountUsername.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                // The new username comes back under MODIFY_ACCOUNT as the "account" extra.
                startActivityForResult(ModifyAccountActivity.class, MODIFY_ACCOUNT);
            }
        });
        itemModifyLoginPassword.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                startActivity(ModifyLoginPasswordActivity.class);
            }
        });
        itemBindPhone.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                // The phone currently shown goes to BindPhoneActivity as the "phone" extra; its
                // result returns under MODIFY_BIND.
                String phone = itemBindPhone.getCompontText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                startActivityForResult(BindPhoneActivity.class, MODIFY_BIND, bundle);
            }
        });
        itemBindModifyWechatAlipay.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                startActivity(BindPayAccountActivity.class);
            }
        });
    }

    @Override
    protected void getDatas() {

    }

    @OnClick(R.id.rl_account_avatar)
    public void onViewClicked() {
        ActionSheetDialog();
    }

    /**
     * Positions in the switch follow the order of stringItems (0 album, 1 camera), so reordering
     * the array means changing the cases too.
     */
    private void ActionSheetDialog() {
        String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: //相册
                        // Single-choice album picker with its own camera button turned off; the
                        // first picked file's path goes to crop.
                        Album.image(AccountSecurityActivity.this)
                                .singleChoice()
                                .camera(false)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        crop(result.get(0).getPath());
                                    }
                                })
                                .start();
                        break;
                    case 1:
                        // The camera result is already an absolute file path, so it goes straight
                        // to crop.
                        Album.camera(AccountSecurityActivity.this)
                                .image()//拍照的结果是文件的绝对路径。
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        crop(result);
                                    }
                                })
                                .start();
                        break;

                }
                // Runs as soon as a picker has been started, not after it returns a result.
                dialog.dismiss();
            }
        });
    }

    //截取图片
    private void crop(String path) {
        Durban.with(AccountSecurityActivity.this)
                // 图片路径，单张图片，String类型。
                .inputImagePaths(path)
                // 输出图片长宽。
                .maxWidthHeight(500, 500)
                // 输出图片长宽比例。
                .aspectRatio(1f, 1f)

                // 输出图片格式。
                .compressFormat(1)

                // 输出图片压缩质量。
                .compressQuality(10)

                // 支持单点触摸手势：1、缩放；2、移动；3、缩放和移动。
                .gesture(3)

                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)// 屏幕旋转按钮。
                                .rotationTitle(true)
                                .scale(true) // 缩放率按钮。
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(200)
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 200:
                    if (resultCode == RESULT_OK) {
                        // Only the first path is uploaded; crop always hands Durban a single input
                        // path.
                        List<String> pathList = Durban.parseResult(data); // 得到切割后的URL
                        onUploadImg(pathList.get(0));
                    }
                    break;

                case 0:
                    // 如果是直接从相册获取
                    startPhotoZoom(data.getData());
                    break;
                case 1:
                    // 如果是调用相机拍照时
                    startPhotoZoom(tempUri);
                    break;
                case 2:
                    // 取得裁剪后的图片
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case MODIFY_BIND:
                    if (data != null) {
                        // The phone comes back under "call", not the "phone" key that was sent.
                        // Once a phone is bound, the row title switches to the modify_bind_phone
                        // text.
                        String phone = data.getStringExtra("call");
                        itemBindPhone.setTitleText(getResources().getString(R.string.modify_bind_phone));
                        itemBindPhone.setCompontText(phone);
                    }
                    break;

                case MODIFY_ACCOUNT:
                    if (data != null) {
                        String username = data.getStringExtra("account");
                        itemAccountUsername.setCompontText(username);
                    }
                    break;

            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    protected void setImageToView(Intent picdata) {

        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras.getParcelable("data");
            photo = ImageUtils.toRoundBitmap(photo, tempUri); // 这个时候的图片已经被处理成圆形的了

            ivAccountAvatar.setImageBitmap(photo);
        }

    }

    /**
     * 上传图片
     *
     * @param filePath
     */
    private void onUploadImg(String filePath) {
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            final File file = new File(filePath);

            // compressToFile runs synchronously on the calling thread before any request is built.
            File newFile = new CompressHelper.Builder(this)
                    .setFileName("newFile")
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .build()
                    .compressToFile(file);

            LogUtils.i("dev_user", "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);

            // MultipartBody.Part  和后端约定好Key，这里的key是后端定义的key值
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);

            HttpUtil.getInstance().toSubscribe(Api.getDefault()
                            .onUploadImg(requestFile, body)
                    , new ProgressSubscriber<UploadImgBean>(mContext, true) {
                        @Override
                        protected void _onNext(UploadImgBean bean) {
                            // A null reply skips the profile update, so the avatar shown and the
                            // cached URL stay unchanged.
                            if (bean != null) {
                                updateMineInfo(bean.getUrl());
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                            showToast(message);
                        }
                    }, "AccountSecurityActivity-A", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * 更新用户信息
     */
    private void updateMineInfo(String avatar) {
        Map<String, String> map = new HashMap<>();
        map.put("headimgurl", avatar);
        // Logged before the network check, so the map is logged even when offline.
        LogUtils.d(TAG, "map:" + JsonMananger.beanToJson(map));
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault()
                            .onMyInfoUpdate(body)
                    , new ProgressSubscriber<String>(AccountSecurityActivity.this, true) {
                        @Override
                        protected void _onNext(String s) {
                            Glide.with(getApplicationContext())
                                    .load(avatar)
                                    .bitmapTransform(new GlideCircleTransform(AccountSecurityActivity.this))
                                    .into(ivAccountAvatar);

                            // Caching the URL lets the next initData of this screen load the new
                            // avatar.
                            PreferencesUtil.putString("loginPortrait", avatar);

                            showToast("修改成功");
                        }

                        @Override
                        protected void _onError(String message) {
                            showToast(message);
                        }
                    }, "AccountSecurityActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
