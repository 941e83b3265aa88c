/*
 * Shows the signed-in user's avatar, display name and a QR code that encodes a registration link
 * carrying their stored phone number, and lets them save the card as an image. The base activity's
 * hooks split the setup: initView looks up the QR ImageView, initData fills the avatar and name
 * from preferences, and getDatas draws the QR bitmap into that ImageView. Saving goes through a
 * storage-permission request. Only when permission is granted does keepQRC screenshot the card
 * layout, write it to a file and ask the media scanner to index it.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.rongyun.message.provider.BitmapUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.QRCodeUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.widget.GlideRoundTransform;
import com.zalrofen.moreshopping.widget.ScreenshotUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class QRCodeActivity extends ParentTitleBarActivity {

    /**
     * Not bound by annotation, unlike the fields below. It is assigned in initView with
     * findViewById, so it stays null until initView has run.
     */
    ImageView ivQRCode;
    /**
     * Holds the most recently generated QR bitmap. createQRCode replaces it on each call.
     */
    private Bitmap mBitmap;
    @BindView(R.id.iv_qrc_avatar)
    ImageView ivQrcAvatar;
    @BindView(R.id.tv_qrc_name)
    TextView tvQrcName;
    @BindView(R.id.iv_qrc)
    ImageView ivQrc;
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;
    @BindView(R.id.btn_preser)
    Button btnPreser;

    @Override
    protected String title() {
        return "我的二维码";
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initData() {

        // With no stored portrait, the launcher icon is used as the avatar. Both branches apply
        // the same rounded transform with radius 4, so the avatar looks the same either way.
        String portrait = PreferencesUtil.getString("loginPortrait");
        if (StringUtils.isEmpty(portrait)) {
            Glide.with(this).load(R.mipmap.ic_launcher)
                    .bitmapTransform(new GlideRoundTransform(this, 4))
                    .into(ivQrcAvatar);
        } else
            Glide.with(this).load(portrait)
                    .bitmapTransform(new GlideRoundTransform(this, 4))
                    .into(ivQrcAvatar);

        // ivQrc (iv_qrc) only ever gets the launcher icon here. The generated QR bitmap goes to
        // ivQRCode (iv_qr_code), a different view.
        Glide.with(this).load(R.mipmap.ic_launcher)
                .bitmapTransform(new GlideRoundTransform(this, 4))
                .into(ivQrc);


        // The nickname is preferred. When it is empty, the stored phone number is shown instead.
        if (StringUtils.isEmpty(PreferencesUtil.getString("loginnickname"))) {
            tvQrcName.setText(PreferencesUtil.getString("loginphone"));
        } else {
            tvQrcName.setText(PreferencesUtil.getString("loginnickname"));
        }

    }

    @Override
    protected void initView() {
        initNaviView();
        ivQRCode = (ImageView) findViewById(R.id.iv_qr_code);
    }

    @Override
    protected void getDatas() {
        // createQRCode writes into ivQRCode, so it needs initView to have run first; otherwise
        // setImageBitmap is called on null.
        createQRCode();

    }

    /**
     * 生成二维码
     */
    private void createQRCode() {
        mBitmap = null;
        // The payload is BASE_IP followed by "app/newRegister.html?phone=" and the stored phone.
        // For a phone value P, the encoded text is BASE_IP + "app/newRegister.html?phone=" + P.
        String qrContent = Constans.BASE_IP + "app/newRegister.html?phone=" + PreferencesUtil.getString("loginphone");
        // Renders the payload as a 380 by 380 bitmap.
        mBitmap = QRCodeUtil.createQRCodeBitmap(qrContent, 380, 380);
        ivQRCode.setImageBitmap(mBitmap);
    }

    /**
     * 保存二维码
     */
    private void preserQRC() {
        // Like keepQRC, this asks for write permission, screenshots rlayout and saves it. It also
        // inserts the saved file into the system image store with a title and description, then
        // broadcasts a media scan.
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Bitmap bitmap = ScreenshotUtils.screenshot(rlayout);
                        String imageUri = BitmapUtils.saveBitmap(QRCodeActivity.this, bitmap, String.valueOf(System.currentTimeMillis()));
                        Toast.makeText(QRCodeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                        try {
                            MediaStore.Images.Media.insertImage(getContentResolver(), imageUri, "示例商城", "示例商城截图");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // 最后通知图库更新
                        if (imageUri != null) {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imageUri))));
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(QRCodeActivity.this, "权限被拒", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    @OnClick(R.id.btn_preser)
    public void onViewClicked() {
        // Bound to the save button by the binding class. keepQRC runs only after write permission
        // is granted; a denial just shows a toast.
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        keepQRC();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showToast("权限被拒");
                    }
                })
                .start();
    }

    private void keepQRC() {
        // Captures the whole rlayout container, not only the QR bitmap, so the saved image
        // includes the avatar, name and code. The current time in milliseconds is used as the file
        // name, so each save produces a new file.
        Bitmap bitmap = ScreenshotUtils.screenshot(rlayout);
        String imageUri = BitmapUtils.saveBitmap(QRCodeActivity.this, bitmap, String.valueOf(System.currentTimeMillis()));
        // A null path from saveBitmap is treated as failure. On success, the scan broadcast makes
        // the new file visible to gallery apps.
        if (imageUri != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(imageUri))));
            showToast("保存成功");
        } else {
            showToast("保存失败");
        }
    }
}
