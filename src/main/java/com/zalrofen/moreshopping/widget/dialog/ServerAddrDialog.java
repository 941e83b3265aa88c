/*
 * Shows the view_dialog_goods_hint layout in a titleless dialog with a transparent window
 * background, all set up in the constructor. It has no setters or listeners of its own.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

import com.zalrofen.moreshopping.R;

public class ServerAddrDialog extends Dialog {
    private Context mContext;

    public ServerAddrDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mContext = context;
        setContentView(R.layout.view_dialog_goods_hint);
        // This allows the back key to cancel the dialog.
        setCancelable(true);
    }
}
