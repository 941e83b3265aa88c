/*
 * Handles sign-in with a phone number and password, and links to registration and password
 * recovery. onLogin checks the input, builds its own OkHttp client with a cookie interceptor and a
 * logging interceptor, creates a Retrofit APIService from that client, and sends the credentials.
 * On success it saves the user's id, phone, nickname, avatar, messaging token and pay-password
 * flag through PreferencesUtil and sets is_login. It then gives RongIM the current user, connects
 * RongIM with the saved token and closes the activity.
 */
package com.zalrofen.moreshopping.view.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.LoginBean;
import com.zalrofen.moreshopping.bean.RequestLoginBean;
import com.zalrofen.moreshopping.net.APIService;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.ReceivedCookiesInterceptor;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.FastClick;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.WebViewActivity;
import com.zalrofen.moreshopping.widget.ClearEditText;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends ParentTitleBarActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.ed_userName)
    ClearEditText edUserName;
    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    private String connectResultId = "1";

    @Override
    protected String title() {
        return "登录";
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // The right slot of the title bar becomes a register link. It opens WebViewActivity with
        // Constans.REGISTER_URL and a "title" extra.
        setValue(R.id.tv_right, "注册");
        setNaviListener(new ToolBarListener() {
            @Override
            public void clickLeft() {
                hideSoftInputView();
                finish();
            }

            @Override
            public void clickRight() {
                // Here a true result from ClickUtils.isFastClick lets the click through. In
                // onLogin, a true result from FastClick.isFastClick drops the tap, which is the
                // opposite sense.
                if (ClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("httpurl", Constans.REGISTER_URL);
                    bundle.putString("title", "注册");
                    startActivity(WebViewActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void getDatas() {

    }


    @OnClick({R.id.tv_forgetPassword, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forgetPassword:
                if (ClickUtils.isFastClick()) {
                    startActivity(ForgetPasswordActivity.class);
                }
                break;
            case R.id.bt_login:
                onLogin();
                break;
        }
    }

    private void onLogin() {
        // A true result drops the tap without any feedback to the user.
        if (FastClick.isFastClick()) return;
        final String phone = edUserName.getText().toString().trim();
        final String password = edPassword.getText().toString().trim();

        // The checks run in order and only the first failure shows a toast. For example, a
        // password that is 7 characters after trimming gets the minimum-length message, and no
        // request is sent.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else if (password.length() < 8) {
            showToast("登录密码不能少于八位");
        } else if (!NetUtils.isNetworkReachable()) {
            showToast("无网络，请检查网络连接");
        } else {

            // Login uses a client built here instead of Api.getDefault(). It has a 10-second
            // connect timeout and adds the ReceivedCookiesInterceptor ahead of the logging
            // interceptor. The client is built again on every login attempt.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            httpClientBuilder.interceptors().add(new ReceivedCookiesInterceptor());//加入自定义cookie拦截器
            httpClientBuilder.addInterceptor(getHttpLoggingInterceptor());//加入OkHttp日志拦截器

            // Retrofit默认没有cookie功能，通过传给Retrofit的OkHttpClient中的拦截器处理cookie
            OkHttpClient client = httpClientBuilder.build();

            // The Gson converter maps the JSON response to LoginBean, and the RxJava call adapter
            // makes onLogin return an Observable, which HttpUtil.toSubscribe then subscribes to.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(Constans.BASE_IP)
                    .build();

            // The service comes from the retrofit instance built above, so only this call uses
            // that client's cookie handling and timeout.
            APIService service = retrofit.create(APIService.class);


            HttpUtil.getInstance().toSubscribe(service.onLogin(new RequestLoginBean(phone, password)), new ProgressSubscriber<LoginBean>(mContext, true) {

                @Override
                protected void _onNext(LoginBean entity) {
                    LogUtils.i("appdebug", "LoginActivity: loginBean = " + entity);
                    // A null body is reported as a failed login, and no preferences are written.
                    if (entity != null) {
                        //融云Token
                        String rongToken = entity.getImUserId();
                        // These preference keys are read back below to set up RongIM, so a key
                        // written here must match the key read there.
                        PreferencesUtil.putString("login_rongyun_token", rongToken);

                        String userId = entity.getId();
                        connectResultId = userId;
                        PreferencesUtil.putString("loginid", userId);

                        String callPhone = entity.getPhone();
                        PreferencesUtil.putString("loginphone", callPhone);//登录手机号码

                        PreferencesUtil.putString("loginpassword", password);//密码

                        String nickName = entity.getNickname();
                        String portraitUri = entity.getHeadimgurl();

                        PreferencesUtil.putString("loginnickname", nickName);//昵称
                        PreferencesUtil.putString("loginPortrait", portraitUri);//头像

                        // These values are read from the input fields when the response arrives,
                        // not taken from the phone and password captured before the request.
                        PreferencesUtil.putString("loginname", edUserName.getText().toString().trim());
                        PreferencesUtil.putString("password", edPassword.getText().toString().trim());

                        PreferencesUtil.putBoolean("setPayPwd", entity.isSetPayPwd());

                        showToast("登录成功");
                        PreferencesUtil.putBoolean("is_login", true);

                        // The user info is read back from preferences rather than taken from
                        // entity, so it uses exactly the values just stored.
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(PreferencesUtil.getString("loginid"), PreferencesUtil.getString("loginnickname"), Uri.parse(PreferencesUtil.getString("loginPortrait"))));

                        // The connection is started and finish() is called straight after, so the
                        // outcome of the connect callback only reaches the log.
                        connectRongyunToken(PreferencesUtil.getString("login_rongyun_token"));
                        finish();
                    } else {
                        showToast("登录失败");
                    }
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                    LogUtils.e("appdebug", "message = " + message);
                }
            }, "loginActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * Builds the logger for the login client. Every line OkHttp logs goes to LogUtils.d under the
     * appdebug tag with a fixed prefix.
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        //日志显示级别，不记录请求体，避免密码写入日志
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d("appdebug", "Retrofit====Message:" + message);
            }
        });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    private void onLoginOut() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onLogout(), new ProgressSubscriber<String>(mContext, true) {

            @Override
            protected void _onNext(String strs) {
                LogUtils.i("appdebug", "LoginActivity: Logout  strs = " + strs);
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("appdebug", "logout; message = " + message);
            }
        }, "loginActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    private void connectRongyunToken(String token) {

        // Each callback only logs or does nothing. A wrong token or a connect error does not
        // change the login state that was already saved.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.e(TAG, "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("connect", "onError errorcode:" + errorCode.getValue());
            }
        });
    }


}
