/*
 * Runtime exception that maps a server result code to a user-facing message. For some codes it
 * reacts at once by opening a screen or logging the user out. Both constructors run
 * getApiExceptionMessage, so these side effects happen when the exception is constructed, not when
 * it is caught. The first constructor stores the mapped text. The second keeps the caller's
 * message and runs the lookup only for its side effects.
 */
package com.zalrofen.moreshopping.net;

import android.content.Intent;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.view.mine.setting.WechatOrAlipayActivity;
import com.zalrofen.moreshopping.view.wallet.SetPayPasswordActivity;

import io.rong.imkit.RongIM;

public class APIException extends RuntimeException {

    /**
     * 异常编码
     */
    private String code;

    /**
     * 异常描述
     */
    private String message;

    public APIException(String resultCode) {
        // The superclass receives the raw code, but getMessage is overridden to return the mapped
        // text. For example, new APIException("500") gives getCode() "500" and getMessage() the
        // 500 text, while codes such as 2 or 912 give an empty message.
        super(resultCode);
        this.code = resultCode;
        this.message = getApiExceptionMessage(resultCode);
    }

    //自定义异常处理信息
    public APIException(String code, String message) {
        // super() gets no message here, so the text is exposed only through the overridden
        // getMessage.
        this.code = code;
        this.message = message;
        getApiExceptionMessage(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 加载全局异常信息
     */
    private static String getApiExceptionMessage(String resultCode) {
        LogUtils.i("lanijanlong", "APIException; resultCode = " + resultCode);
        String msgError = "";
        Intent intent;
        // A string switch throws NullPointerException on a null code, so every caller must pass a
        // non-null code.
        switch (resultCode) {
            case "500":
                msgError = "崩溃了";
                break;
            case "1":
                msgError = "网络出错了";
                break;
            case "2":
                //没有设置支付密码
                intent = new Intent();
                // NEW_TASK is required because the Activity is started from the application
                // context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MyApplication.getApp(), SetPayPasswordActivity.class);
                MyApplication.getApp().startActivity(intent);
                break;
            case "4":
                //没有设置支付宝账号
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MyApplication.getApp(), WechatOrAlipayActivity.class);
                // The extras fill the account screen with the Alipay title, an empty account and
                // isABind false. Case 5 does the same with isWXBind for WeChat.
                intent.putExtra("title", MyApplication.getApp().getResources().getString(R.string.alipay));
                intent.putExtra("account", "");
                intent.putExtra("isABind", false);
                MyApplication.getApp().startActivity(intent);
                break;
            case "5":
                //没有设置微信账号
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MyApplication.getApp(), WechatOrAlipayActivity.class);
                intent.putExtra("title", MyApplication.getApp().getResources().getString(R.string.wechat));
                intent.putExtra("account", "");
                intent.putExtra("isWXBind", false);
                MyApplication.getApp().startActivity(intent);
                break;
            // Logs out of RongIM, clears every stored preference and then writes is_login false
            // before opening the login screen. The clear must run first, or it would also erase
            // the flag.
            case "912":
                RongIM.getInstance().logout();
                PreferencesUtil.clear();
                PreferencesUtil.putBoolean("is_login", false);
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(MyApplication.getApp(), LoginActivity.class);
                MyApplication.getApp().startActivity(intent);
                break;
            // Code 6 and unknown codes do nothing and yield an empty message.
            case "6":
                break;
            default:

                break;
        }
        // Only codes 500 and 1 produce text. Every other code returns an empty string.
        return msgError;
    }
}
