/*
 * Runs the app's main screen: a start splash, then either a one-time guide screen or a bottom bar
 * of five fragment tabs, while it fetches server settings, the latest version number and pending
 * protocol versions. The setup is split across the base-class hooks: initBundle restores the chat
 * user and reads the skip flag, layoutId goes full screen, initView builds the tabs and schedules
 * the splash, and getDatas starts the requests. The update path goes from checkUpdateVersion to a
 * notice dialog, a storage permission prompt, a download with a progress bar, a signature match
 * against the installed package, and finally the system installer. Server replies also write
 * discount and charge settings to preferences and may show a protocol dialog whose confirmation is
 * posted back.
 */
package com.zalrofen.moreshopping.view;

import android.Manifest;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseActivity;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.bean.HistoryProtocolVersionBean;
import com.zalrofen.moreshopping.bean.Tab;
import com.zalrofen.moreshopping.bean.VersionBean;
import com.zalrofen.moreshopping.bean.main.ServerParameterConfigBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StatusBarUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.view.cart.ShopCartFragment;
import com.zalrofen.moreshopping.view.coin.CoinFragment;
import com.zalrofen.moreshopping.view.home.HomeFragment;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.view.mine.MineFragment;
import com.zalrofen.moreshopping.view.wallet.WalletFragment;
import com.zalrofen.moreshopping.widget.FragmentTabHost;
import com.zalrofen.moreshopping.widget.dialog.HistoryProtocolDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * 主页面初始化  默认展示5个TAB：首页，充值区，钱包，购物车，我的
 */
public class MainActivity extends BaseActivity {
    /**
     * Log tag for download progress and protocol request errors.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 启动过度页
     */
    private View rootView;
    /**
     * Holds the start screen; it is set to GONE when the splash ends or is skipped.
     */
    private LinearLayout llayoutStart;
    /**
     * 首页主体内容
     */
    private LinearLayout llayoutMain;
    /**
     * Tab集合
     */
    private List<Tab> mTabs = new ArrayList<>(5);
    /**
     * Its tab ids are the tab titles, and the change listener in initTab switches on those ids.
     */
    private FragmentTabHost mTabhost;
    private LayoutInflater mInflater;
    private boolean isIntoGuide;
    /**
     * 是否跳过启动过渡页直接显示主页(默认不跳过)
     */
    private boolean isShowPage = false;
    /**
     * 下载APK
     */
    private static final String dowanloadApk = "ygdl.apk";
    /**
     * 版本更新
     */
    private AlertDialog noticeDialog;
    /**
     * Non-cancelable dialog shown while the APK downloads. It is dismissed on either a download
     * error or a completed download.
     */
    private AlertDialog downloadDialog;
    /**
     * Progress bar inside downloadDialog, set on a 0 to 100 scale from the download fraction.
     */
    private ProgressBar mProgress;
    /**
     * 历史协议版本展示
     */
    private HistoryProtocolDialog historyDialog;

    /**
     * When a login id is saved and a RongIM instance exists, it sets the current chat user from
     * the saved id, nickname and portrait. It then reconnects with the saved token and reads
     * isShowPage from the launch intent.
     */
    @Override
    protected void initBundle(Bundle savedInstance) {
        if (!TextUtils.isEmpty(PreferencesUtil.getString("loginid")) && RongIM.getInstance() != null) {
            // The portrait string is passed through Uri.parse as it is. No check is made that it
            // is non-empty.
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(PreferencesUtil.getString("loginid"),PreferencesUtil.getString("loginnickname"), Uri.parse(PreferencesUtil.getString("loginPortrait") )));
        }
        //重连
        if(!TextUtils.isEmpty(PreferencesUtil.getString("login_rongyun_token"))){
            connectRongyunToken(PreferencesUtil.getString("login_rongyun_token"));
        }
        // isShowPage defaults to false when the intent lacks the extra, so a plain launch shows
        // the splash.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            isShowPage = mIntent.getBooleanExtra("isShowPage", false);
        }
    }

    /**
     * Sets full screen here so the splash has no status bar. Both ways of revealing the main
     * content clear this flag again.
     */
    @Override
    protected int layoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated with no parent. Its animation in initView supplies the end callback that
        // finishes the splash.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_start, null);
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    /**
     * Reapplied on every resume, so the status bar keeps the accent colour with light text after
     * returning from other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarDarkFont(this, false);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
    }

    /**
     * The tabs and the protocol dialog are built first, so the main content exists before the
     * splash hides it or reveals it.
     */
    @Override
    protected void initView() {
        initTab();
        historyDialog = new HistoryProtocolDialog(this);
        llayoutMain = (LinearLayout) findViewById(R.id.llayout_main);
        llayoutStart = (LinearLayout) findViewById(R.id.llayout_start);
        // Shows the splash unless MyApplication.isLogout or isShowPage is true. The splash waits
        // 2000 ms and then animates for 2000 ms, about 4 s in all before the main content or the
        // guide.
        if (!(MyApplication.isLogout || isShowPage)) {
            // The TimerTask runs on the timer's own thread. The animation is therefore posted back
            // with runOnUiThread, because view work must happen on the main thread.
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view scale grows by 0.1 (1.0 to 1.1) and 1.0 is added to its
                            // alpha over 2000 ms. Only onAnimationEnd carries logic.
                            rootView.animate().scaleXBy(0.1f).scaleYBy(0.1f).alphaBy(1.0f).setDuration(2000).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // After the guide has been seen once, the splash ends in place
                                    // and the update check runs. Otherwise the guide opens and
                                    // this activity finishes, so no update check happens on that
                                    // launch.
                                    if (PreferencesUtil.getBoolean("has_show_guide")) {
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        MainActivity.this.overridePendingTransition(0, 0); // 去掉跳转过渡动画
                                        llayoutStart.setVisibility(View.GONE);
                                        llayoutMain.setVisibility(View.VISIBLE);
                                        checkUpdateVersion();
                                    } else {
                                        startActivity(GuideActivity.class);
                                        // The flag is written as the guide starts, so the guide
                                        // appears only on the first completed splash.
                                        PreferencesUtil.putBoolean("has_show_guide", true);
                                        MainActivity.this.overridePendingTransition(0, 0); // 去掉跳转过渡动画
                                        finish();
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                        }
                    });
                }

            };
            //设置定时器
            timer.schedule(timerTask, 2000);
        } else {
            // Skip path: the same reveal as the end of the animation, but without the guide check.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llayoutStart.setVisibility(View.GONE);
            llayoutMain.setVisibility(View.VISIBLE);
            checkUpdateVersion();
        }
    }

    /**
     * Server config is always requested. Protocol versions are requested only when a login id is
     * saved.
     */
    @Override
    protected void getDatas() {
        getServerParameterConfig();
        if (!TextUtils.isEmpty(PreferencesUtil.getString("loginid"))) {
            historyProtocolVersion(PreferencesUtil.getString("loginid"));
        }
    }


    /**
     * Failures are only logged, and success does nothing more. No retry happens here.
     */
    private void connectRongyunToken(String token) {
        /**  建立与服务器的连接 */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
            LogUtils.e("ygdl","onTokenIncorrect");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("ygdl","onError errorcode:"+errorCode.getValue());
            }
        });
    }



    /**
     * 初始化底部TAB
     */
    private void initTab() {
        // 首页,充值区,钱包,购物车,我的
        Tab tab_home = new Tab(HomeFragment.class, getResources().getString(R.string.main_bottom_tab_home), R.drawable.selector_icon_home);
        // The order of the adds below fixes the tab indexes. Index 0 is home, which the listener
        // falls back to.
        Tab tab_hot = new Tab(CoinFragment.class, getResources().getString(R.string.main_bottom_tab_coin), R.drawable.selector_icon_coin);
        Tab tab_category = new Tab(WalletFragment.class,getResources().getString( R.string.main_bottom_tab_wallet), R.drawable.selector_icon_wallet);
        Tab tab_cart = new Tab(ShopCartFragment.class, getResources().getString(R.string.main_bottom_tab_cart), R.drawable.selector_icon_cart);
        Tab tab_mine = new Tab(MineFragment.class, getResources().getString(R.string.main_bottom_tab_mine), R.drawable.selector_icon_mine);
        mTabs.add(tab_home);
        mTabs.add(tab_hot);
        mTabs.add(tab_category);
        mTabs.add(tab_cart);
        mTabs.add(tab_mine);

        // Must be set before the loop, because buildIndicator uses it for every tab.
        mInflater = LayoutInflater.from(mContext);
        mTabhost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        // setup must run before addTab. R.id.realtabcontent is the container the tab fragments are
        // placed in.
        mTabhost.setup(mContext, getSupportFragmentManager(), R.id.realtabcontent);
        for (Tab tab : mTabs) {
            // The tab title doubles as the tab id, which onTabChanged receives.
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(tab.getTitle());
            tabSpec.setIndicator(buildIndicator(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The cases are literal titles, so they match only when the string resources
                // resolve to these exact texts.
                switch (tabId) {
                    case "首页":

                        break;
                    case "充值区":

                        break;
                    case "钱包":
                    case "购物车":
                    case "我的":
                        // Example: a logged-out user taps 购物车. The login screen opens and tab 0 is
                        // selected again, so home stays shown behind it.
                        if(!PreferencesUtil.getBoolean("is_login")){
                            startActivity(LoginActivity.class);
                            mTabhost.setCurrentTab(0);    /* 未登录时回到首页*/
                        }
                        break;
                }
            }
        });
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE); // 设置分割线不显示
        // Sets tab 0 after the listener is installed. Home is not a login-gated case, so no login
        // screen opens.
        mTabhost.setCurrentTab(0);    /* 默认显示首页*/
    }

    /**
     * 创建一个Tab View
     */
    private View buildIndicator(Tab tab) {
        // Inflated with no parent. The icon selector is set as a background resource so its state
        // can follow the tab's selection.
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView img = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        img.setBackgroundResource(tab.getIcon());
        text.setText(tab.getTitle());

        return view;
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows it.
     */
    private long exitTime = 0;

    /**
     * The back key is consumed by exit() and returns false without calling super. Every other key
     * goes to the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFlag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            isFlag = super.onKeyDown(keyCode, event);
        }
        return isFlag;
    }

    /**
     * 退出程序
     */
    private void exit() {
        // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 differs
        // by 1500, which is not over 2000, so the activity finishes. A press at 12500 instead
        // shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Empties and drops the tab list before finishing.
            mTabs.clear();
            mTabs = null;
            this.finish();
        }
    }

    /**
     * POSTs to querySysBusConfig with no parameters. When offline nothing is sent, and earlier
     * saved values stay in preferences.
     */
    private void getServerParameterConfig() {
        if (NetUtils.isNetworkReachable()) {
            String mUrl = Constans.BASE_IP + "app/api/querySysBusConfig";
            OkHttpUtils
                    .post()
                    .url(mUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d("aaaa", "onError:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                if (response != null) {
                                    // Only JsonSyntaxException is caught around the parse and the
                                    // reads below.
                                    ServerParameterConfigBean configBean = new Gson().fromJson(response, ServerParameterConfigBean.class);
                                    if (configBean != null && configBean.getCode() == 0) {
                                        // Both settings are stored as strings. An empty confVue is
                                        // saved as "0", so readers always find a value after a
                                        // code-0 reply.
                                        PreferencesUtil.putString("gold_coin_discount",
                                                StringUtils.isEmpty(configBean.getData().getGoldCoinRechargeDiscount().getConfVue()) ? "0" : configBean.getData().getGoldCoinRechargeDiscount().getConfVue());
                                        PreferencesUtil.putString("bill_of_charge",
                                                StringUtils.isEmpty(configBean.getData().getBillOfCharge().getConfVue()) ? "0" : configBean.getData().getBillOfCharge().getConfVue());

                                    }
                                }
                            } catch (JsonSyntaxException json) {
                                json.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 检查 更新信息
     */
    private void checkUpdateVersion() {
        // Shows the update dialog only when the server's androidVersionNo, parsed as an int, is
        // strictly greater than the installed versionCode. Example: server "12" with installed 11
        // shows it, while server "11" does not.
        LogUtils.d("AAA", "dowanloadApk:" + dowanloadApk);
        if (NetUtils.isNetworkReachable()) {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onUpdateVersion(), new ProgressSubscriber<VersionBean>(mContext, false) {
                @Override
                protected void _onNext(VersionBean versionBean) {
                    LogUtils.d("AAA", "versionbean:" + JsonMananger.beanToJson(versionBean));
                    if (versionBean != null) {
                        try {
                            int newVersion = Integer.parseInt(versionBean.getAndroidVersionNo());  //最新版本
                            PackageManager pm = mContext.getPackageManager();
                            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                            // versionName is only logged. The comparison uses versionCode alone.
                            String versionName = pi.versionName;
                            int versioncode = pi.versionCode; //当前客户端的版本
                            LogUtils.d("aaa", "versionName:" + versionName + ", versioncode:" + versioncode);
                            if (newVersion > versioncode) {
                                showNoticeDialog("版本更新", versionBean.getAndroidInfo(), versionBean.getAndroidUrl());
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected void _onError(String message) {
                    LogUtils.d("AAA", "自动更新:" + message);
                }
            }, "MainActivity-D", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    /**
     * 显示版本更新
     */
    private void showNoticeDialog(String title, String updateMsg, String url) {
        // Shows the update notes with each full-width semicolon turned into a line break, e.g.
        // "修复问题；优化性能" becomes two lines. The download button closes the dialog and asks for
        // storage permission before the download starts.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View versionDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_version, null);
        TextView version_title = (TextView) versionDialog.findViewById(R.id.tv_version_title);
        TextView version_content = (TextView) versionDialog.findViewById(R.id.tv_version_content);
        TextView version_donload = (TextView) versionDialog.findViewById(R.id.btn_version_download);
        // Lets long update notes scroll inside the fixed dialog layout.
        version_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.setView(versionDialog);
        version_title.setText(title);
        if (!StringUtils.isEmpty(updateMsg)) {
            version_content.setText(updateMsg.replace("；", "\n"));
        }
        version_donload.setOnClickListener(v -> {
            // noticeDialog is assigned below, before show(), so it is set by the time the button
            // can be tapped.
            noticeDialog.dismiss();

            List<PermissionItem> permissions = new ArrayList<>();
            PermissionItem readwrite = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "文件读写", R.drawable.permission_ic_storage);
            permissions.add(readwrite);
            // Only onFinish starts the download. The close, deny and guarantee callbacks do
            // nothing, so no download begins from them.
            HiPermission.create(mContext.getApplicationContext())
                    .title("权限申请")
                    .msg("应用需要允许读写手机存储来完成app的更新")
                    .permissions(permissions)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onFinish() {
                            showDownloadDialog(url);
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }

                    });
        });

        // Not cancelable by touching outside. The key listener also consumes back key-down events,
        // so the dialog can only be left through its button.
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        noticeDialog = builder.create();

        // An empty BitmapDrawable draws nothing, so only the custom layout's own background is
        // visible.
        noticeDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        noticeDialog.show();
    }

    /**
     * 下载新版本APK并安装
     */
    protected void showDownloadDialog(String url) {
        // Blocks the screen with a non-cancelable progress dialog and downloads the APK. The
        // installer is launched only if the file carries the same package name and signatures as
        // this app.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        builder.setView(v);
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();
        // Saved under Constans.CAMERA_PATH/updaApk with the fixed name ygdl.apk on every download.
        // The folder is created when missing.
        final File path = new File(Constans.CAMERA_PATH, "updaApk");
        if (!path.exists()) {
            path.mkdirs();
        }
        RequestCall requestCall = OkHttpUtils.get().url(url).build();
        requestCall.execute(new FileCallBack(path.getAbsolutePath(), dowanloadApk) {

            @Override
            public void onError(Call call, Exception e, int id) {
                downloadDialog.dismiss();
                showToast("下载失败");
                // Running the check again shows the notice once more if the server still reports a
                // newer version, so the user is offered the update again.
                checkUpdateVersion();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LogUtils.d(TAG, "进度:" + progress);
                // Scales the 0 to 1 fraction to a percentage, e.g. 0.375 becomes 37.
                mProgress.setProgress((int) (100 * progress));
            }

            @Override
            public void onResponse(File response, int id) {
                downloadDialog.dismiss();
                try {
                    if (null != response && response.exists()) {
                        // A file that fails the check is deleted, so it is not left in the update
                        // folder.
                        if (!isSignedLikeInstalledApp(response)) {
                            response.delete();
                            showToast("安装失败");
                            return;
                        }
                        // All preferences are cleared before the installer opens, so saved login
                        // and settings values are gone on the next start.
                        PreferencesUtil.clear(); // 清空数据
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From Android N on, the file must be shared through a content Uri from
                        // the FileProvider authority packageName + ".fileprovider", with read
                        // permission granted. Older versions use a plain file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", response);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        }
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        intent.setDataAndType(Uri.parse("file://" + response.toString()), "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception while checking or launching ends with the same failure toast.
                    e.printStackTrace();
                    showToast("安装失败");
                }
            }
        });
    }

    /**
     * Returns false when the archive cannot be read, when its package name differs, or when the
     * installed package is not found. It returns true only if both signature arrays are non-null,
     * the archive's array is non-empty, and Arrays.equals finds the same signatures in the same
     * order.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * APP全局Id
     */
    private void getAppId() {
        // Requests the app id. Both the result and any error are ignored.
        if (NetUtils.isNetworkReachable()) {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onAppId(), new ProgressSubscriber<String>(this, false) {
                @Override
                protected void _onNext(String s) {
                }

                @Override
                protected void _onError(String message) {

                }
            }, "MainActivity-F", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    private void historyProtocolVersion(String buyerId) {
        // POSTs {"buyerId": id} as JSON. For each returned entry whose id equals 6, it fills the
        // protocol dialog with that entry's title and the agreement page URL, then shows it. An
        // empty or null list shows nothing.
        if (NetUtils.isNetworkReachable()) {
            Map<String, Object> map = new HashMap<>();
            map.put("buyerId", buyerId);
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onHistoryProtocolVersion(body), new ProgressSubscriber<List<HistoryProtocolVersionBean>>(mContext, false) {
                @Override
                protected void _onNext(List<HistoryProtocolVersionBean> version) {
                    if (version != null && version.size() > 0) {
                        for (HistoryProtocolVersionBean bean : version) {
                            if (6 == bean.getId()) {
                                // The page URL is built from BASE_IP plus the entry id, e.g.
                                // …app/agreement.html?id=6.
                                historyDialog.setProtocolOne(bean.getTitle(), Constans.BASE_IP + "app/agreement.html?id=" + bean.getId())
                                        .setOnOkClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //回调
                                                //记录协议
                                                insertAgreeement(buyerId, bean.getId(), bean.getVersionNo());
                                            }
                                        }).show();
                            }
                        }
                    }
                }

                @Override
                protected void _onError(String message) {
                    LogUtils.d(TAG, "historyProtocolVersion() _onError" + message);
                }
            }, "M-V", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    private void insertAgreeement(String buyerId, Integer sysAgreeId, Integer versionNo) {
        // Sends buyerId, sysAgreeId and versionNo as JSON. Only a successful reply dismisses the
        // protocol dialog. An error is just logged, leaving the dialog open so the user can tap
        // again.
        if (NetUtils.isNetworkReachable()) {
            Map<String, Object> map = new HashMap<>();
            map.put("buyerId", buyerId);
            map.put("sysAgreeId", sysAgreeId);
            map.put("versionNo", versionNo);
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onInsertAgreeement(body), new ProgressSubscriber<String>(mContext, false) {
                @Override
                protected void _onNext(String s) {
                    historyDialog.dismiss();
                }

                @Override
                protected void _onError(String message) {
                    LogUtils.d(TAG, "historyProtocolVersion() _onError" + message);
                }
            }, "M-I", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

}
