/*
 * Shows the wallet figures fetched from the server (balance, points, coins) and rows that open
 * further wallet screens. onWallet is the only loader. getDatas, onResume when the is_login
 * preference is set, and an UPDATE_WALLET EventBus message all call it, and its result lands in
 * walletBean and the static balance. Every click handler checks walletBean first and sends the
 * user to LoginActivity while it is null. EventBus delivery is limited to the span between onStart
 * and onStop, so messages posted while the fragment is stopped are not seen.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.WalletAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.bean.WalletBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.widget.HItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletFragment extends BaseFragment {
    private static final String TAG = WalletFragment.class.getSimpleName();

    @BindView(R.id.tv_wallet_intetgral)
    TextView tvIntetgral;
    @BindView(R.id.llayout_wallet_gold)
    LinearLayout llayoutGold;
    @BindView(R.id.llayout_wallet_integral)
    LinearLayout llayoutIntegral;
    @BindView(R.id.tv_wallet_rmb)
    TextView tvWalletRmb;
    @BindView(R.id.tv_wallet_gold)
    TextView tvGold;
    @BindView(R.id.tv_wallet_gold_recharge)
    TextView tvGoldRecharge;
    @BindView(R.id.item_wallet_withdrawals)
    HItem itemWithdrawals;
    @BindView(R.id.item_wallet_payment_setting)
    HItem itemPaymentSetting;
    @BindView(R.id.item_wallet_how_make_money)
    HItem itemHowMakeMoney;
    @BindView(R.id.llayout_balance)
    LinearLayout llayoutBalance;
    Unbinder unbinder;
    private WalletAdapter adapter;

    private List<IconTextLabel> datas = new ArrayList<>();

    /**
     * Last wallet response, or null before any load. _onNext stores the bean even when it is null,
     * which puts every click handler back into the login redirect.
     */
    private WalletBean walletBean;

    /**
     * Static, so it is shared by every instance and can be read without a fragment reference. It
     * stays 0 until a non-null bean arrives and is not reset when walletBean becomes null.
     */
    public static double balance = 0d;


    @Override
    protected View layoutId(LayoutInflater inflater,
                            ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);

        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {

        itemWithdrawals.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                if (walletBean == null) {
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(CashActivity.class);
                }
            }
        });

        itemPaymentSetting.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                if (walletBean == null) {
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(PaymentSettingActivity.class);
                }
            }
        });


        itemHowMakeMoney.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View v) {
                // Unlike the other two rows, this one only acts when ClickUtils.isFastClick()
                // returns true. Otherwise the click does nothing.
                if (ClickUtils.isFastClick()){
                    if (walletBean == null) {
                        startActivity(LoginActivity.class);
                    }else {
                        startActivity(HowMakeMoneyActivity.class);
                    }
                }
            }
        });


    }

    @Override
    protected void getDatas() {
        // Loads without a condition, whereas onResume first checks the is_login preference.
        onWallet();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG,"onResume");
        // Fetches the figures again each time the fragment resumes while the flag is true, so they
        // are not left from an earlier load.
        if (PreferencesUtil.getBoolean("is_login")){
            onWallet();
        }
    }

    /**
     * Reached through the debouncing listeners set up in WalletFragment_ViewBinding. The three
     * history entries share TemplateActivity and differ only in the "type" extra ("integral",
     * "gold" or "balance"), while recharge opens its own activity.
     */
    @OnClick({R.id.llayout_wallet_integral, R.id.tv_wallet_gold_recharge, R.id.llayout_wallet_gold,R.id.llayout_balance})
    public void onViewClicked(View view) {
        if (walletBean == null) {
            startActivity(LoginActivity.class);
        }else {
            Bundle mBundle;
            switch (view.getId()) {
                case R.id.llayout_wallet_integral:
                    mBundle = new Bundle();
                    mBundle.putString("type","integral");
                    startActivity(TemplateActivity.class,mBundle);
                    break;
                case R.id.tv_wallet_gold_recharge:
                    startActivity(GoldRechargeActivity.class);
                    break;
                case R.id.llayout_wallet_gold:
                    mBundle = new Bundle();
                    mBundle.putString("type","gold");
                    startActivity(TemplateActivity.class,mBundle);
                    break;
                case R.id.llayout_balance:
                    mBundle = new Bundle();
                    mBundle.putString("type","balance");
                    startActivity(TemplateActivity.class,mBundle);
                    break;
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. Unregistering before super.onStop stops
        // onMessageEvent from running once the fragment is stopping.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivery runs onWallet on the UI thread, where its toast can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        switch (event.getEventType()) {
            // UPDATE_WALLET reloads the wallet. All other types are ignored.
            case EventbusMsg.UPDATE_WALLET:
                onWallet();
                break;
        }
    }


    private void onWallet() {
        // Without a network the load is abandoned after a toast, and walletBean and the shown
        // figures keep their old values.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }

        HttpUtil.getInstance().toSubscribe(Api.getDefault().onWallet(), new ProgressSubscriber<WalletBean>(getActivity(), false) {
            @Override
            protected void _onNext(WalletBean bean) {
                walletBean = bean;
                if (bean != null) {
                    balance = bean.getBalance();
                    // Balance shows as "¥ " followed by StringUtils.formatPrice of the stored
                    // value, and coins go through formatPrice2. Text is only updated for a
                    // non-null bean, so a null response leaves the old figures on screen.
                    tvWalletRmb.setText("¥ " + StringUtils.formatPrice(
                            balance));
                    tvIntetgral.setText(bean.getPoint());
                    tvGold.setText(StringUtils.formatPrice2(bean.getCoin()));
                }
            }

            @Override
            protected void _onError(String message) {
                // A failure only shows the message, and walletBean keeps its previous value.
                ToastUtil.showText(message);
            }
        }, "WalletBean", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
