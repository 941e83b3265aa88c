/*
 * Adapts an Rx subscription to two callbacks. onStart may open a LoadingDialog, and onCompleted
 * and onError close it. onError first turns the throwable into a user-facing string and then calls
 * _onError; each value goes straight to _onNext.
 */
package com.zalrofen.moreshopping.net.subscriber;

import android.app.Activity;
import android.content.Context;

import com.zalrofen.commondialog.LoadingDialog;
import com.zalrofen.moreshopping.net.APIException;
import com.zalrofen.moreshopping.util.LogUtils;

import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * Shows a loading dialog while the request runs when asked to, and hands the unwrapped data to
 * _onNext (null included) or a message for the user to _onError.
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private final Context context;
    private final boolean showDialog;
    private LoadingDialog dialog;

    public ProgressSubscriber(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        if (showDialog) {
            // When showDialog is true, context must be an Activity for this cast to hold.
            dialog = new LoadingDialog((Activity) context);
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Dismissing before the subclass reacts means the dialog is already gone when _onError
        // runs.
        dismissDialog();
        LogUtils.e("ProgressSubscriber", "onError: " + e);
        String message;
        // An APIException's own message is shown unchanged; a timeout and every other error get
        // fixed texts.
        if (e instanceof APIException) {
            message = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试";
        } else {
            message = "网络异常，请检查网络连接";
        }
        _onError(message);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so a repeated dismiss does nothing and a later onStart
        // builds a fresh dialog.
        dialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
