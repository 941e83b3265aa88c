/*
 * A pay-password pad in a popup. The constructor builds one key view per KEYS entry in a grid.
 * onKey keeps the typed digits in mPassword, redraws the dot boxes and reports to the listener
 * after each accepted key. The blank key gets no click listener.
 */
package com.zalrofen.moreshopping.widget.pwd;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;

/**
 * 六位支付密码键盘。每次输入或删除都回调当前密码，输满 6 位时 complete 为 true 并关闭窗口。
 */
public class SelectPopupWindow extends PopupWindow {

    private static final int PWD_LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * The keys are laid out in this order, so index 9 is the blank cell, 10 is 0 and 11 deletes.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final OnPopWindowClickListener mListener;
    private final LinearLayout llPassword;
    private final StringBuilder mPassword = new StringBuilder();

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String psw, boolean complete);
    }

    public SelectPopupWindow(Activity context, OnPopWindowClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_pay_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mListener = listener;
        View root = getContentView();
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        llPassword = (LinearLayout) root.findViewById(R.id.ll_password);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        GridLayout keyboard = (GridLayout) root.findViewById(R.id.gl_keyboard);
        // Each key is one third of the screen width, in pixels.
        int width = context.getResources().getDisplayMetrics().widthPixels / 3;
        for (String key : KEYS) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pay_password_key, keyboard, false);
            tv.setText(key);
            tv.setWidth(width);
            tv.setGravity(Gravity.CENTER);
            if (!key.isEmpty()) {
                // key is the loop's own String, so each listener sends its own digit.
                tv.setOnClickListener(v -> onKey(key));
            }
            keyboard.addView(tv);
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            // Delete on an empty password does nothing and sends no callback.
            if (mPassword.length() == 0) {
                return;
            }
            mPassword.deleteCharAt(mPassword.length() - 1);
        } else if (mPassword.length() < PWD_LENGTH) {
            mPassword.append(key);
        }
        // Each box shows a dot for an entered digit.
        for (int i = 0; i < llPassword.getChildCount(); i++) {
            ((TextView) llPassword.getChildAt(i)).setText(i < mPassword.length() ? "●" : "");
        }
        // Complete only at exactly six digits; typing "6" after "12345" sends "123456" and true,
        // then the window closes.
        boolean complete = mPassword.length() == PWD_LENGTH;
        mListener.onPopWindowClickListener(mPassword.toString(), complete);
        if (complete) {
            dismiss();
        }
    }
}
