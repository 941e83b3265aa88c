/*
 * Shows a two-button dialog with a title and a content line, all inflated in the constructor.
 * Callers set the texts and attach click listeners to each button. Nothing here dismisses the
 * dialog on a button press, so a listener passed in has to call dismiss itself.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;

public class Mdialog extends Dialog {
    private Button button_exit, button_cancel;
    private TextView title, mContent;

    public Mdialog(Context context) {
        super(context, R.style.mdialog);
        // The views are looked up on the inflated view before setContentView, so every setter
        // works as soon as the constructor returns.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mdialoglayout, null);
        title = (TextView) view.findViewById(R.id.mdialog_title);
        mContent = (TextView) view.findViewById(R.id.mdialog_content);
        button_cancel = (Button) view.findViewById(R.id.btn_cancel);
        button_exit = (Button) view.findViewById(R.id.btn_exit);
        setContentView(view);
    }

    //设置标题
    public void setTitle(String content) {
        title.setText(content);
    }

    //设置内容
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            // Empty or null content hides the view. The else branch only sets text, so once the
            // view is hidden, a later non-empty call does not show it again.
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setText(content);
        }
    }

    //设置确定按钮内容
    public void setExit(String content) {
        button_exit.setText(content);
    }

    //设置取消按钮内容
    public void setCancel(String content) {
        button_cancel.setText(content);
    }

    //取消按钮监听
    public void setOnCancelListener(View.OnClickListener listener) {
        // This overloads Dialog's own setOnCancelListener with a View.OnClickListener. It handles
        // taps on the cancel button only, not the dialog's cancel event.
        button_cancel.setOnClickListener(listener);
    }

    //确定按钮监听
    public void setOnExitListener(View.OnClickListener listener) {
        button_exit.setOnClickListener(listener);
    }
}
