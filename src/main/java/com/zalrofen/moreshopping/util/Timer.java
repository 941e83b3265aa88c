package com.zalrofen.moreshopping.util;

import android.os.CountDownTimer;

import com.zalrofen.moreshopping.widget.TimerListener;

/**
 * A countdown ticking once a second on the main thread (not java.util.Timer).
 */
public class Timer {

    private TimerListener listener;
    private CountDownTimer countDownTimer;

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting down from totalMs, replacing a countdown already running.
     */
    public void startDown(long totalMs) {
        stopDown();
        countDownTimer = new CountDownTimer(totalMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void stopDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
