/*
 * Lets the user enter a new delivery address and send it to the server. Tapping the region item
 * starts an AddressPickTask, whose callback shows the picked names and stores them in strProvince,
 * strCity and strArea. The title bar's right text acts as the save button: its listener checks
 * each input in turn and builds a map from them, then passes the map to addAddress. addAddress
 * posts the map as JSON through HttpUtil; on success it returns the saved address to the caller
 * with RESULT_OK and closes the screen.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.AddressBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.AddressPickTask;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.widget.HItem;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 新建收货地址
 */
public class AddNewAddrActivity extends ParentTitleBarActivity {
    private static final String TAG = AddNewAddrActivity.class.getSimpleName();

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.ed_new_addr_consignee)
    EditText edConsignee;
    @BindView(R.id.ed_new_addr_phone)
    EditText edPhone;
    @BindView(R.id.item_new_addr_region)
    HItem itemRegion;
    @BindView(R.id.ed_new_addr_detailed)
    EditText edDetailed;
    @BindView(R.id.tv_default_addr)
    TextView tvDefaultAddr;
    @BindView(R.id.checkbox_default_addr)
    CheckBox checkboxDefaultAddr;
    @BindView(R.id.rl_default_addr)
    RelativeLayout rlDefaultAddr;

    private String tag_addr = "";

    /**
     * The three region fields stay null until a region is picked and are only written by the
     * picker callback.
     */
    private String strProvince;
    private String strCity;
    private String strArea;
    /**
     * Sent as the string "1" or "0"; reset from the checkbox on every save, so its starting value
     * is never sent.
     */
    private String isDefault = "0";

    @OnClick(R.id.rl_default_addr)
    public void onViewClicked() {
    }

    @Override
    protected String title() {
        return getResources().getString(R.string.add_new_addr);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_add_new_addr;
    }

    @Override
    protected void initView() {
        initNaviView();
        tvRight.setText(getResources().getText(R.string.preservation));
        tvRight.setTextColor(getResources().getColor(R.color.text_red));

        // The default-address row is made visible here, so this screen always offers the checkbox.
        rlDefaultAddr.setVisibility(View.VISIBLE);

        itemRegion.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                // A new picker task is built on every tap; the callback writes straight into this
                // activity's fields.
                AddressPickTask task = new AddressPickTask(AddNewAddrActivity.this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // A null county still gives a valid pick of province and city; strArea is
                        // set to "" so that a county from an earlier pick is not sent with the new
                        // city.
                        if (county == null) {
                            itemRegion.setCompontText(province.getAreaName() + city.getAreaName());
                            strProvince = province.getAreaName();
                            strCity = city.getAreaName();
                            strArea = "";
                        } else {
                            itemRegion.setCompontText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                            strProvince = province.getAreaName();
                            strCity = city.getAreaName();
                            strArea = county.getAreaName();
                        }
                    }
                });
                // The task is started with three fixed place names.
                task.execute("广东", "佛山", "禅城");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getDatas() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is rebuilt on each tap, and each failed check returns before addAddress,
                // so a half-filled map is simply dropped.
                Map<String, Object> map = new HashMap<>();
                map.put("buyerId", PreferencesUtil.getString("loginid"));
                String consignee = edConsignee.getText().toString().trim();
                if (StringUtils.isEmpty(consignee)) {
                    showToast("请输入收货人名称");
                    return;
                }
                map.put("trueName", consignee);

                String phone = edPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入联系电话");
                    return;
                }
                if (!StringUtils.isMobileNumber(phone)) {
                    showToast("联系电话格式有误");
                    return;
                }
                map.put("mobPhone", phone);

                // The region is rejected only when all three names are empty, which before any
                // pick means all three are still null; any completed pick sets province and city
                // and passes.
                if (StringUtils.isEmpty(strProvince) && StringUtils.isEmpty(strCity) && StringUtils.isEmpty(strArea)) {
                    showToast("请选择所在区域");
                    return;
                }
                map.put("province", strProvince);
                map.put("city", strCity);
                map.put("area", strArea);

                String detailedAddress = edDetailed.getText().toString().trim();
                if (StringUtils.isEmpty(detailedAddress)) {
                    showToast("请输入详细地址");
                    return;
                }
                map.put("agentAddr", detailedAddress);

                // Maps the checkbox state to the string flag the request expects, for example a
                // checked box sends isDefault "1".
                if (checkboxDefaultAddr.isChecked()) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }

                map.put("isDefault", isDefault);
                addAddress(map);
            }
        });
    }

    /**
     * 添加收货地址
     */
    private void addAddress(Map<String, Object> map) {
        // The map is logged before the network check, so it is logged even when no request is
        // sent.
        LogUtils.d(TAG, "addAddress：" + JsonMananger.beanToJson(map));
        // Without a reachable network only a toast is shown and no request is made.
        if (!NetUtils.isNetworkReachable()) {
            showToast(R.string.not_net);
            return;
        }
        if (map != null) {
            // Gson turns the map into the JSON request body, typed with Constans.MEDIA_TYPE_JSON.
            RequestBody params = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            // The call is subscribed together with lifecycleSubject and
            // ActivityLifeCycleEvent.DESTROY, tying the request to this activity's lifecycle.
            HttpUtil.getInstance().toSubscribe(
                    Api.getDefault().onAddress(params),
                    new ProgressSubscriber<AddressBean.DataBean>(mContext, false) {
                        @Override
                        protected void _onNext(AddressBean.DataBean address) {
                            showToast("添加成功");
                            Intent intent = new Intent();
                            // The saved address goes back under the "address" key to the screen
                            // that started this one, which reads it from the RESULT_OK result.
                            intent.putExtra("address", address);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            // On error only the message is shown and the screen stays open, so the
                            // user can edit and save again.
                            showToast(message);
                        }
                    }, TAG, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
