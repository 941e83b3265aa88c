/*
 * Builds a cancel/OK alert from the "title" and "message" arguments and routes both buttons to one
 * listener held in a static field. newInstances sets that field and the arguments, onCreateDialog
 * reads them, and onDestroy clears the field.
 */
package com.zalrofen.moreshopping.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zalrofen.moreshopping.R;

/**
 * AlertDialog with cancel and OK buttons. Both buttons call the same listener with the
 * DialogInterface and the button index (DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE).
 */
public class DefaultFragmentDialog extends DialogFragment {

    /**
     * Static, so every instance shares whichever listener the latest newInstances call supplied. A
     * dialog created with new directly, or shown after onDestroy has cleared the field, has no
     * listener, and its buttons only dismiss it.
     */
    private static OnDialogClickListener listener;
    public static DefaultFragmentDialog newInstances(Bundle bundle, OnDialogClickListener clickListener) {
        listener = clickListener;
        DefaultFragmentDialog dialog = new DefaultFragmentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = "";
        String message = "";
        // title and message are passed in through the fragment arguments
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("title"))
                title = args.getString("title");
            if (args.containsKey("message"))
                message = args.getString("message");
        }
        // A missing key leaves the empty default. A key present with a null value becomes an empty
        // string through the isEmpty check, so setTitle and setMessage never get null.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(TextUtils.isEmpty(title) ? "" : title)
                .setMessage(TextUtils.isEmpty(message) ? "" : message)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null){
                            listener.onDialogClick(dialogInterface, i);
                        }
                    }
                })
                // 设置“确认”按钮
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null){
                            listener.onDialogClick(dialogInterface, i);
                        }
                    }
                })
                .create();
        // Back or an outside tap cancels the dialog without calling listener, since only the two
        // buttons are wired to it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    public interface OnDialogClickListener{
        void onDialogClick(DialogInterface dialog, int which);
    }

}
