/*
 * Shows the account tab: a header with avatar and nickname, a settings icon, and a fixed list of
 * eleven menu entries whose taps open other screens. The profile is fetched from the server using
 * the stored "loginid". A successful response fills the field bean, updates the header, caches
 * nickname, portrait and id in preferences, and pushes them to the RongIM client. Until bean is
 * set, the settings icon, every list entry and each order-shortcut callback from the adapter open
 * LoginActivity instead, and some entries branch further on the profile's rank id and seller
 * status strings. getDatas also asks for protocol versions and, for each entry with id 3, shows a
 * dialog whose confirm button records the agreement on the server.
 */
package com.zalrofen.moreshopping.view.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.MineAdapter;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.HistoryProtocolVersionBean;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.bean.UserInformationBean;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.view.mine.address.ManageAddrActivity;
import com.zalrofen.moreshopping.view.mine.after.AftermarketActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_operation.BecomeCooperationOperationActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_operation.RechargeActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_raiders.CooperationRaidersActivity;
import com.zalrofen.moreshopping.view.mine.my_business.MyBusinessActivity;
import com.zalrofen.moreshopping.view.mine.my_performance.MyPerformanceActivity;
import com.zalrofen.moreshopping.view.mine.novice_guide.NoviceGuideActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BecomeBusinessTwoActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BusinessActivity;
import com.zalrofen.moreshopping.view.mine.order.MyOrderActivity;
import com.zalrofen.moreshopping.view.mine.setting.AccountSecurityActivity;
import com.zalrofen.moreshopping.view.mine.setting.BindPayAccountActivity;
import com.zalrofen.moreshopping.view.mine.setting.QRCodeActivity;
import com.zalrofen.moreshopping.view.mine.setting.SettingActivity;
import com.zalrofen.moreshopping.widget.GlideCircleTransform;
import com.zalrofen.moreshopping.widget.dialog.HistoryProtocolDialog;
import com.zalrofen.moreshopping.widget.dialog.KnowledgeDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    private static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.iv_mine_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.iv_mine_setting)
    ImageView ivSetting;

    @BindView(R.id.recyclerview_mine)
    RecyclerView recyclerview;

    Unbinder unbinder;
    /**
     * Menu entries in display order. The positions used by the item-click switch in initView index
     * into this order, so inserting or reordering an entry here changes which screen each tap
     * opens.
     */
    private List<IconTextLabel> datas = new ArrayList<>();
    private MineAdapter adapter;
    /**
     * Last profile returned to onUserInfo's callback. It is assigned nowhere else, so null means
     * no profile has loaded yet in this fragment, and the click handlers treat that as not logged
     * in.
     */
    private UserInformationBean bean;
    /**
     * One dialog shared by historyProtocolVersion, which fills and shows it, and insertAgreeement,
     * which dismisses it after the server accepts an agreement.
     */
    private HistoryProtocolDialog historyDialog;

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clearing first keeps the list at exactly eleven entries if this runs again for the same
        // fragment instance, instead of appending a second copy.
        datas.clear();
        datas.add(new IconTextLabel(R.drawable.dizi, getResources().getString(R.string.my_address)));
        datas.add(new IconTextLabel(R.drawable.dingdan, getResources().getString(R.string.my_order)));
        datas.add(new IconTextLabel(R.drawable.shouhou, getResources().getString(R.string.aftermarket)));
        datas.add(new IconTextLabel(R.drawable.yeji,getResources().getString( R.string.my_performance)));
        datas.add(new IconTextLabel(R.drawable.shanghu,getResources().getString(R.string.my_business)));
        datas.add(new IconTextLabel(R.drawable.hezuo, getResources().getString(R.string.cooperation_operation)));
        datas.add(new IconTextLabel(R.drawable.ic_novice_guide, getResources().getString(R.string.novice_guide)));
        datas.add(new IconTextLabel(R.drawable.ic_cooperation_raiders, getResources().getString(R.string.cooperation_raiders)));
        datas.add(new IconTextLabel(R.drawable.ic_shop, getResources().getString(R.string.open_shop)));
        datas.add(new IconTextLabel(R.drawable.jiebang,getResources().getString(R.string.bind_pay_account)));
        datas.add(new IconTextLabel(R.drawable.ic_two_code,getResources().getString(R.string.my_twodimensional_code)));
    }

    @Override
    protected void initView(View view) {
        // Puts the header in its logged-out state before any profile request can finish;
        // onUserInfo's _onNext later overwrites the text, image and click listeners.
        initMineInfoView();
        historyDialog = new HistoryProtocolDialog(getActivity());
        adapter = new MineAdapter(datas, getActivity());
        recyclerview.setAdapter(adapter);
        // Overriding canScrollVertically to return false stops the RecyclerView from scrolling its
        // entries itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The tap is acted on only when ClickUtils.isFastClick() returns true; otherwise
                // it is dropped silently.
                if (ClickUtils.isFastClick()) {
                    if (bean == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        // Each case number is an index into datas as filled in initData; for
                        // example, position 3 is the fourth entry added there.
                        switch (position) {
                            case 0://我的地址
                                startActivity(ManageAddrActivity.class);
                                break;
                            case 1://我的订单
                                startActivity(MyOrderActivity.class);
                                break;
                            case 2://售后
                                startActivity(AftermarketActivity.class);
                                break;
                            case 3://我的业绩
                                // Opens the performance screen only when rank id and seller status
                                // are both present and the status is neither "5" nor "4". Status
                                // "3" with a rank id goes through, while "4" shows a toast saying
                                // the account was disabled by the platform. Status "5", a null
                                // rank id or a null status show the toast asking the user to
                                // become a cooperation operator first.
                                if (bean.getRankId()!=null && bean.getSellerStatus()!=null
                                        && !"5".equals(bean.getSellerStatus())) {
                                    if("4".equals(bean.getSellerStatus())){
                                        ToastUtil.showText("您的账号已被平台禁用，如需查询业绩，请联系平台");
                                    }else{
                                        startActivity(MyPerformanceActivity.class);
                                    }
                                } else {
                                    ToastUtil.showText("请先成为合作经营者");
                                }
                                break;
                            case 4://我的商户
                                startActivity(MyBusinessActivity.class);
                                break;
                            case 5://合作经营
                                // With both rank id and status present, status "5" leads to
                                // RechargeActivity and any other status to
                                // CooperationOperationActivity. If either value is null, the user
                                // is sent to BecomeCooperationOperationActivity.
                                if (bean.getRankId()!=null && bean.getSellerStatus()!=null) {
                                    if("5".equals(bean.getSellerStatus())){
                                        startActivity(RechargeActivity.class);
                                    }else{
                                        startActivity(CooperationOperationActivity.class);
                                    }
                                } else {
                                    startActivity(BecomeCooperationOperationActivity.class);
                                }
                                break;
                            case 6://新手指南
                                startActivity(NoviceGuideActivity.class);
                                break;
                            case 7://合作攻略
                                startActivity(CooperationRaidersActivity.class);
                                break;
                            case 8://开通商户
                                // Only a present rank id reaches onSellerStatus, which puts it in
                                // a bundle. The status may still be null there, and then it takes
                                // that method's final branch.
                                if(bean.getRankId()!=null){
                                    onSellerStatus(bean.getSellerStatus());
                                }else{
                                    new KnowledgeDialog(getActivity()).setTitle("温馨提示")
                                            .setContent(getResources().getString(R.string.recharge_explain_content2))
                                            .show();
                                }
                                break;
                            case 9://绑定支付账号
                                startActivity(BindPayAccountActivity.class);
                                break;
                            case 10://我的二维码
                                startActivity(QRCodeActivity.class);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });


        // The five order-shortcut callbacks below differ only in the "mark" extra, 1 to 5, handed
        // to MyOrderActivity. Each one sends a user without a loaded profile to LoginActivity
        // instead.
        adapter.setPendPayClickListener(new MineAdapter.PendPayClickListener() {
            @Override
            public void PendPayClickListener(View view, int position) {
                if (bean == null) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent=new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("mark",1);
                    startActivity(intent);
                }
            }
        });
        adapter.setPendDeliveryClickListener(new MineAdapter.PendDeliveryClickListener() {
            @Override
            public void PendDeliveryClickListener(View view, int position) {
                if (bean == null) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent=new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("mark",2);
                    startActivity(intent);
                }
            }
        });

        adapter.setPendReceiveClickListener(new MineAdapter.PendReceiveClickListener() {
            @Override
            public void PendReceiveClickListener(View view, int position) {

                if (bean == null) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent=new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("mark",3);
                    startActivity(intent);
                }
            }
        });

        adapter.setReceiveClickListener(new MineAdapter.ReceiveClickListener() {
            @Override
            public void ReceiveClickListener(View view, int position) {
                if (bean == null) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent=new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("mark",4);
                    startActivity(intent);
                }
            }
        });

        adapter.setCustomerServiceClickListener(new MineAdapter.CustomerServiceClickListener() {
            @Override
            public void CustomerServiceClickListener(View view, int position) {
                if (bean == null) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent=new Intent(mContext,MyOrderActivity.class);
                    intent.putExtra("mark",5);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Picks the shop screen by matching the seller status string exactly against "0" to "5".
     * Calling equals on the constant means a null status does not throw and falls to the last
     * branch. The rank id is read from bean, so this runs only while bean is set.
     */
    private void onSellerStatus(String status) {
        Bundle rank = new Bundle();
        // Concatenating with an empty string turns the rank id into its text form, e.g. 12 becomes
        // "12". This bundle is passed only for statuses "0" and "2".
        rank.putString("rankId", "" + bean.getRankId());
        if ("0".equals(status)) {
            ToastUtil.showText("您的开店申请未通过审核，请重新提交资料");
            startActivity(BecomeBusinessTwoActivity.class, rank);
        } else if ("1".equals(status)) {
            Bundle bundle=new Bundle();
            // Status "1" opens BusinessActivity with "status" set to "preview" instead of the rank
            // bundle, while status "3" opens it with no extras.
            bundle.putString("status","preview");
            startActivity(BusinessActivity.class,bundle);
        } else if ("2".equals(status)) {
            startActivity(BecomeBusinessTwoActivity.class, rank);
        } else if ("3".equals(status)) {
            startActivity(BusinessActivity.class);
        } else if ("4".equals(status)) {
            ToastUtil.showLongText("您的账号已被平台禁用，如需开店，请联系平台");
        }else if("5".equals(status)){
            new KnowledgeDialog(getActivity()).setTitle("温馨提示")
                    .setContent(getResources().getString(R.string.recharge_explain_content2))
                    .show();
        } else {
            // Status "5" and any other value, including null, show the same notice dialog that
            // case 8 shows when no rank id is present.
            new KnowledgeDialog(getActivity()).setTitle("温馨提示")
                    .setContent(getResources().getString(R.string.recharge_explain_content2))
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG,"onResume");
        // The stored "is_login" flag decides whether to reload the profile each time the fragment
        // resumes, so returning to this tab refreshes bean and the header from the server.
        if (PreferencesUtil.getBoolean("is_login")) {
            onUserInfo();
        }

    }

    /**
     * Logged-out defaults: a placeholder avatar, a login prompt in place of the name, and avatar
     * and name taps that open LoginActivity.
     */
    private void initMineInfoView() {
        ivAvatar.setImageResource(R.drawable.weidenglu);
        tvName.setText("点此登录");
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    @Override
    protected void getDatas() {
        // onUserInfo returns early by itself when there is no network or no stored id, so it is
        // called here without those checks.
        onUserInfo();
        // The protocol check sends the stored id as buyerId, so it is skipped when no id is saved.
        if (!StringUtils.isEmpty(PreferencesUtil.getString("loginid"))) {
            historyProtocolVersion(PreferencesUtil.getString("loginid"));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so the fragment
        // receives events only while it is started and is registered once per start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusMsg event) {
        switch (event.getEventType()) {

        }
    }


    @OnClick({R.id.iv_mine_setting, R.id.iv_mine_avatar, R.id.tv_mine_name})
    public void onViewClicked(View view) {
        // Only the settings icon has a case here; avatar and name taps reach no case and do
        // nothing in this method.
        switch (view.getId()) {
            case R.id.iv_mine_setting:
//                只有登录才可以使用
                if (bean == null) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(SettingActivity.class);
                }
                break;
        }
    }


    private void onUserInfo() {
        // When offline, the user gets a toast and bean keeps its previous value, so the menu
        // behaves as it did before the failed refresh.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        // Without a stored login id there is nothing to query, and bean stays as it is.
        if(StringUtils.isEmpty(PreferencesUtil.getString("loginid"))){
            return;
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onMineInfo(PreferencesUtil.getString("loginid")), new ProgressSubscriber<UserInformationBean>(getActivity(), false) {
            @Override
            protected void _onNext(UserInformationBean infoBean) {
                if (infoBean != null) {
                    // Only a non-null response replaces bean; a null body leaves the earlier
                    // profile and header untouched.
                    MineFragment.this.bean = infoBean;
                    LogUtils.d(TAG,"info:"+JsonMananger.beanToJson(bean));
                    tvName.setText(infoBean.getNickname());
                    // Glide shows the default avatar while loading and on failure, and crops the
                    // loaded picture to a circle through GlideCircleTransform.
                    Glide.with(getActivity()).load(infoBean.getHeadimgurl()).bitmapTransform(new GlideCircleTransform(getActivity())).placeholder(R.drawable.weidenglu).error(R.drawable.weidenglu).into(ivAvatar);
                    // Replacing the listeners set in initMineInfoView makes avatar and name taps
                    // open AccountSecurityActivity once a profile is loaded.
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(AccountSecurityActivity.class);
                        }
                    });
                    ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(AccountSecurityActivity.class);
                        }
                    });
                    // Each preference is written only when the response value is non-empty, so an
                    // empty nickname in the response keeps the previously cached one.
                    if (!StringUtils.isEmpty(bean.getNickname())) {
                        PreferencesUtil.putString("loginnickname",
                                bean.getNickname());
                    }
                    if(!StringUtils.isEmpty(bean.getHeadimgurl())){
                        PreferencesUtil.putString("loginPortrait",
                                bean.getHeadimgurl());
                    }
                    if(!StringUtils.isEmpty(bean.getBuyerId())){
                        PreferencesUtil.putString("loginid",
                                bean.getBuyerId());
                    }

                    // The RongIM user is built from the preferences just written, not from the
                    // response. For a field the response left empty, the older cached value is
                    // sent. The update is skipped when RongIM.getInstance() returns null.
                    if(RongIM.getInstance()!=null){
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(PreferencesUtil.getString("loginid"),
                                PreferencesUtil.getString("loginnickname"),
                                Uri.parse(PreferencesUtil.getString("loginPortrait"))));
                    }

                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the message is only shown as a toast; bean and the header are not
                // changed.
                ToastUtil.showText(message);
            }
        }, "MineFragment", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 是否确定个人消费者身份
     */

    private void historyProtocolVersion(final String buyerId){
        // Unlike onUserInfo, this returns silently when offline, with no toast.
        if (!NetUtils.isNetworkReachable()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("buyerId", buyerId);
        // The buyer id is sent as a one-key JSON object body, e.g. {"buyerId":"42"}, with the
        // media type from Constans.MEDIA_TYPE_JSON.
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onHistoryProtocolVersion(body), new ProgressSubscriber<List<HistoryProtocolVersionBean>>(mContext, false) {
            @Override
            protected void _onNext(List<HistoryProtocolVersionBean> list) {
                if(list!=null && list.size()>0){
                    // The loop variable bean shadows the fragment's field of the same name, so
                    // inside the loop it refers to the list entry, not the profile.
                    for(final HistoryProtocolVersionBean bean:list){
                        // Only entries whose id is 3 produce a prompt. Each such entry
                        // reconfigures and shows the one shared historyDialog with its title and a
                        // page address: Constans.BASE_IP followed by "app/agreement.html?id=" and
                        // the id, giving "app/agreement.html?id=3" after the base.
                        if(3==bean.getId().intValue()){
                            historyDialog.setProtocolOne(bean.getTitle(),Constans.BASE_IP+"app/agreement.html?id="+bean.getId()).setOnOkClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm listener captures the buyerId passed in, plus
                                    // this entry's id and version number, and insertAgreeement
                                    // sends them back to the server.
                                    insertAgreeement(buyerId,bean.getId(),bean.getVersionNo());
                                }
                            }).show();
                        }
                    }

                }
            }

            @Override
            protected void _onError(String message) {
                // Failures are only logged; no dialog is shown and nothing is retried.
                LogUtils.d(TAG,"historyProtocolVersion() _onError"+message);
            }
        }, "F-V", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }


    /**
     * Records on the server that the buyer agreed to the given protocol version; it is called only
     * from the confirm button of historyDialog.
     */
    private void insertAgreeement(String buyerId,Integer sysAgreeId,Integer versionNo){
        if (!NetUtils.isNetworkReachable()) {
            return;
        }
        // The toast appears just before the request is sent, without waiting for any server reply.
        ToastUtil.showText("个人消费者");
        Map<String, Object> map = new HashMap<>();
        map.put("buyerId", buyerId);
        map.put("sysAgreeId",sysAgreeId);
        map.put("versionNo",versionNo);
        // Sends a JSON body with the keys buyerId, sysAgreeId and versionNo, e.g. buyerId "42",
        // sysAgreeId 3 and versionNo 2, where the two Integers are written as JSON numbers.
        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onInsertAgreeement(body), new ProgressSubscriber<String>(mContext, false) {
            @Override
            protected void _onNext(String s) {
                // The dialog closes only after the server accepts the call; on error it is left
                // open.
                historyDialog.dismiss();
            }

            @Override
            protected void _onError(String message) {
                LogUtils.d(TAG,"historyProtocolVersion() _onError"+message);
            }
        }, "F-I", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }



}
