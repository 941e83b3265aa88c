/*
 * Shows a loading indicator whose image plays a frame animation: show starts it, and dismiss or
 * hide stops it and closes the dialog. The imageView in the layout must hold an AnimationDrawable,
 * or the cast in the constructor fails. A Timer is created fresh on each show and cancelled on
 * close.
 */
package com.zalrofen.commondialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import java.util.Timer;

public class LoadingDialog extends Dialog {

    private final AnimationDrawable anim;
    private Timer timer;

    @Override
    protected void onStart() {
        super.onStart();
    }

    public LoadingDialog(Activity activity) {
        super(activity,R.style.dialog);
        setContentView(R.layout.dialog_loading);
        ImageView iv = (ImageView) findViewById(R.id.imageView);
        anim = (AnimationDrawable) iv.getDrawable();
    }


    @Override
    public void show() {
        // Cancels a Timer left from an earlier show before replacing it, so its thread does not
        // keep running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        super.show();
        anim.start();
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        anim.stop();
        super.dismiss();
    }

    @Override
    public void hide() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        anim.stop();
        // Like dismiss, this removes the dialog rather than leaving it hidden.
        super.dismiss();
    }
}
