/*
 * Shows a title and a block of text in a dialog whose OK view dismisses it. The constructor
 * inflates the layout and finds the views. setTitle and setContent return the dialog so they can
 * be chained.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.ToastUtil;

public class KnowledgeDialog extends Dialog {
    private Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;

    public KnowledgeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_knowledge);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);

        tvOk.setOnClickListener(v -> {
            dismiss();
        });
    }

    public KnowledgeDialog setTitle(String title) {
        // A null or empty title shows a toast and leaves the previous text in place; the dialog is
        // still returned.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showText("标题不能为空");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public KnowledgeDialog setContent(String content) {
        // Same rule as setTitle: empty content only shows a toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showText("内容不能为空");
        } else {
            tvContent.setText(content);
        }
        return this;
    }
}
