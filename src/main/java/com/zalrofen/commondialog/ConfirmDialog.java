/*
 * Builds a confirmation dialog from a fixed layout, with setters that return the dialog so calls
 * can be chained before showing it. The cancel button closes the dialog from the start. The OK
 * button does nothing until setOnOkClickListener installs a handler. Each setter looks up its view
 * by id on every call.
 */
package com.zalrofen.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows and no
        // default window frame appears behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_confirm);

        // setCancelBtn changes only the text and colour, so this dismiss handler stays in place.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ConfirmDialog setTitle(String bigTitle){
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(bigTitle);
        return this;
    }

    public ConfirmDialog setOKBtn(String text, int color){
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setText(text);
        btnOk.setTextColor(color);
        return this;
    }

    public ConfirmDialog setCancelBtn(String text, int color){
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setText(text);
        btnCancel.setTextColor(color);
        return this;
    }

    public ConfirmDialog setOnOkClickListener(final View.OnClickListener listener){
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });

        return this;
    }
}
