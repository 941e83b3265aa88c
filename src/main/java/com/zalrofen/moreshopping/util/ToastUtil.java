/*
 * Keeps one shared Toast, built with the application context on the first call, and reuses it
 * afterwards. Later calls only swap its text and duration, so a new message replaces the one on
 * screen instead of waiting behind it. Every show method first calls removeAddedViews, which
 * clears any image that showTextAndImage appended to the shared layout. The text methods return
 * without showing anything when given empty text.
 */
package com.zalrofen.moreshopping.util;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalrofen.moreshopping.base.MyApplication;

/**
 * 描述:单Toast的工具类(显示完之后再显示，不会排队 )
 */
public class ToastUtil {

    /**
     * Shared by every method. It stays null until the first call that shows something.
     */
    public static Toast mToast;

    /**
     * 显示Toast
     * @param text
     */
    public static void showText(String text) {
        if (mToast == null) {
            // Returning before creation leaves mToast null, so a later call still takes the
            // creation path.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            synchronized (ToastUtil.class) {
                mToast = Toast.makeText(MyApplication.getApp(), text, Toast.LENGTH_SHORT);
            }
        } else {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // Each method sets its own duration on the shared Toast, as showLongText gives it a long
        // one.
        removeAddedViews();
        // Gravity persists on the shared instance, so methods that skip this line inherit the last
        // gravity set.
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();
    }

    /**
     * 显示Toast
     * @param text
     */
    public static void showLongText(String text) {
        if (mToast == null) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            synchronized (ToastUtil.class) {
                mToast = Toast.makeText(MyApplication.getApp(), text, Toast.LENGTH_LONG);
            }
        } else {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        removeAddedViews();
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();
    }


    /**
     * 显示Toast
     * @param resId
     */
    public static void showResId(int resId) {
        if (mToast == null) {
            synchronized (ToastUtil.class) {
                mToast = Toast.makeText(MyApplication.getApp(), resId, Toast.LENGTH_SHORT);
            }
        } else {
            // Unlike the text methods, this has no emptiness check, so every call shows the Toast.
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        removeAddedViews();
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.show();
    }


    /**
     * 显示Toast和图片
     * @param text
     */
    public static void showTextAndImage(String text,int resImg) {
        if (mToast == null) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            synchronized (ToastUtil.class) {
                mToast = Toast.makeText(MyApplication.getApp(), text, Toast.LENGTH_SHORT);
            }
        } else {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        removeAddedViews();
        // The cast expects the Toast's default view to be a LinearLayout. The ImageView is added
        // after the text child, and the next call's removeAddedViews removes it again.
        LinearLayout layout= (LinearLayout) mToast.getView();
        ImageView imageView=new ImageView(MyApplication.getApp());
        imageView.setImageResource(resImg);
        layout.addView(imageView);
        mToast.show();
    }

    /**
     * 显示两种色的Toast
     * @param text
     */
    public static void showTextTowColor(String text,String text2) {
        if (mToast == null) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            synchronized (ToastUtil.class) {
                // Only text keeps the default color. text2 is wrapped in a red font tag, then a
                // fixed two-item notice follows, split by <br> line breaks.
                mToast = Toast.makeText(MyApplication.getApp(), Html.fromHtml(text+"<font color='#ff0000'>"+text2+"</font><br>1.申请开店需要提供(包括但不限于)以下证件及信息:《营业执照》、法人身份证正反面及法人手持身份证照片。<br>2.若经营行业需要凭有效许可证经营需要提供有效证件，如：《食品流通许可证》或《烟草零售经营许可证》。"), Toast.LENGTH_LONG);
            }
        } else {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mToast.setText(Html.fromHtml(text+"<font color='#ff0000'>"+text2+"</font><br>1.申请开店需要提供(包括但不限于)以下证件及信息:《营业执照》、法人身份证正反面及法人手持身份证照片。<br>2.若经营行业需要凭有效许可证经营需要提供有效证件，如：《食品流通许可证》或《烟草零售经营许可证》。"));
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        removeAddedViews();
        mToast.show();
    }

    /**
     * Keeps child 0, the Toast's own text view, and drops everything after it. For example, with 2
     * children it calls removeViews(1, 1), which removes the image. It does nothing for a
     * non-LinearLayout view or a single child.
     */
    private static void removeAddedViews() {
        if (mToast.getView() instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) mToast.getView();
            if (layout.getChildCount() > 1) {
                layout.removeViews(1, layout.getChildCount() - 1);
            }
        }
    }

}
