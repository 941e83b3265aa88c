/*
 * Lets the user change their nickname. The save button trims the input and rejects empty text or a
 * value equal to the "loginnickname" preference. Otherwise it posts the name as JSON to
 * onMyInfoUpdate. On success it broadcasts UPDATE_MINE_INFO over EventBus, stores the new nickname
 * in preferences, and finishes with the nickname in the "account" extra under RESULT_OK.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ModifyAccountActivity extends ParentTitleBarActivity {
    private static final String TAG = ModifyAccountActivity.class.getSimpleName();
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_modify_account)
    ClearEditText edModifyAccount;
    @BindView(R.id.btn_modify_preservation)
    Button btnModifyPreservation;


    @Override
    protected String title() {
        return getResources().getString(R.string.username);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
    }

    @Override
    protected void getDatas() {

    }

    @OnClick(R.id.btn_modify_preservation)
    public void onViewClicked() {
        // Trimmed, so "  tom " and "tom" count as the same name for both checks and for the
        // request.
        String username = edModifyAccount.getText().toString().trim();
        LogUtils.d(TAG, "username:" + username);
        if (StringUtils.isEmpty(username)) {
            showToast("请输入用户名");
        } else if (username.equals(PreferencesUtil.getString("loginnickname"))) {
            showToast("不能与原用户名相同");
        } else {
            updateMineInfo(username);
        }
    }

    /**
     * 修改我的信息
     */
    private void updateMineInfo(final String nickname) {
        // The body is a single-key JSON object, for example {"nickname":"tom"}.
        Map<String, String> map = new HashMap<String, String>();
        map.put("nickname", nickname);
        LogUtils.d(TAG, "map:" + JsonMananger.beanToJson(map));
        // Checked after the map is built and logged. Without network only a toast appears and the
        // activity stays open.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, (new Gson()).toJson(map));
            // Only success or failure matters here; the returned string is not read.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onMyInfoUpdate(body), new ProgressSubscriber<String>(this, true) {
                @Override
                protected void _onNext(String s) {
                    //通知用户昵称已更新
                    EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_MINE_INFO));
                    // Storing the name here means the next save is compared against the new
                    // nickname rather than the old one.
                    PreferencesUtil.putString("loginnickname", nickname);
                    showToast("修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("account", nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                protected void _onError(String message) {
                    showToast(message);
                }
            }, "ModifyAccountActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
