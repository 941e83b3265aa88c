/*
 * Shows prices with a smaller fraction part: setText finds the first dot and, when there is one,
 * wraps it and everything after it in a span at 75% size.
 */
package com.zalrofen.moreshopping.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * 价格文本：小数点及其后的部分以较小字号显示，如 "12.50" 中的 ".50"。货币图标由布局另行放置。
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text, or text with no dot such as "12", is passed on unchanged.
        int dot = TextUtils.isEmpty(text) ? -1 : text.toString().indexOf('.');
        if (dot < 0) {
            super.setText(text, type);
            return;
        }
        SpannableString price = new SpannableString(text);
        price.setSpan(new RelativeSizeSpan(0.75f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spanned copy is always set as SPANNABLE, whatever buffer type the caller asked for.
        super.setText(price, BufferType.SPANNABLE);
    }
}
