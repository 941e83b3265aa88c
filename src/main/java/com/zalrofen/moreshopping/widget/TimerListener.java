package com.zalrofen.moreshopping.widget;

/**
 * 倒计时监听
 */
public interface TimerListener {

    /**
     * 结束
     */
    void onFinish();

    /**
     * @param millisUntilFinished 剩余毫秒
     */
    void onTick(long millisUntilFinished);
}
