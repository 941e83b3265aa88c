/*
 * A bottom action sheet built as a Dialog: title, titleTextSize_SP and setOnOperItemClickL only
 * store values, and onCreate, which runs on the first show, reads them to build the window. A
 * title or size changed after that first show is not applied. Item taps go to the listener, if one
 * is set, and never close the sheet; only the cancel view dismisses it.
 */
package com.zalrofen.moreshopping.widget.dialog.ios;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnOperItemClickL;

/**
 * iOS 风格的底部操作菜单：标题、若干选项和“取消”。点选项回调 OnOperItemClickL，由调用方决定何时关闭。
 */
public class ActionSheetDialog extends Dialog {

    private final String[] mItems;
    private String mTitle;
    /**
     * The title size is in sp and stays 14.5 unless titleTextSize_SP sets another.
     */
    private float mTitleTextSizeSp = 14.5f;
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * animateView 为弹出动画的参照 view，本实现不使用。
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float textSizeSp) {
        mTitleTextSizeSp = textSizeSp;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSizeSp);
        // With no title the title view is hidden; an empty string still shows an empty title row.
        tvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);

        ListView lvItems = (ListView) findViewById(R.id.lv_items);
        // Rows come straight from mItems, so the position passed to the listener indexes that
        // array.
        lvItems.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_action_sheet, mItems));
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
