/*
 * Shows a payment-in-progress dialog that the user cannot close. It has no title and a transparent
 * background. setCancelable(false) and the key listener both stop the back key from closing it, so
 * only code calling dismiss can remove it.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;

public class PayLoadDialog extends Dialog {
    private Context mContext;

    public PayLoadDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_pay_load);
        setCancelable(false);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // This returns true only for the back key's down event, which marks that event as
                // consumed. Every other key event falls through to the default handling.
                return event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    private PayLoadDialog setMsg(String msg) {
        ((TextView) findViewById(R.id.tv_message)).setText(msg);
        return this;
    }
}
