/*
 * Lets the user edit an existing delivery address that arrives in the launching intent, then save
 * or delete it on the server. initBundle reads the address and its list position, and initData
 * fills the form from that address. initView sets up the save label, the delete button and a
 * region picker, and getDatas attaches the save handler. On save, each field is validated and
 * compared with the stored address, changed values are written into bean, and onModifyAddress
 * sends the update if anything changed. A successful save, and a successful delete when a position
 * is known, finish with RESULT_OK and that position.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.AddressBean;
import com.zalrofen.moreshopping.bean.RequestAddAddressBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.AddressPickTask;
import com.zalrofen.moreshopping.util.FastClick;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.widget.HItem;

/**
 * 修改地址界面
 */

public class ModifyAddrActivity extends ParentTitleBarActivity {

    private static final String TAG = ModifyAddrActivity.class.getSimpleName();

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
    @BindView(R.id.tv_delete_addr)
    TextView tvDeleteAddr;

    /**
     * List position of the edited address, read from the "position" extra. It stays -1 when the
     * intent has no "data" extra, and deleteItemAddress then returns no result.
     */
    private int index = -1;
    /**
     * The address being edited and null when no "data" extra was supplied. The save handler writes
     * changed fields into this object, and the same object is handed back to the caller.
     */
    private AddressBean.DataBean bean;
    /**
     * Set to true when any field differs from bean during a save tap. Nothing resets it, so it
     * stays true on later taps.
     */
    private boolean isModify =  false;

    /**
     * Names chosen in the region picker. They reach bean only when the shown region text no longer
     * matches bean's joined province, city and area.
     */
    private String strProvice;
    private String strCity;
    private String strArea;

    @Override
    protected String title() {
        return getResources().getString(R.string.modify_addr);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            // Both extras are read only when "data" is present. If "position" is missing,
            // Bundle.getInt returns 0, not -1.
            if (mBundle != null && mBundle.containsKey("data")) {
                bean = mBundle.getParcelable("data");
                index = mBundle.getInt("position");
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_add_new_addr;
    }

    @Override
    protected void initData() {
        if (bean != null) {
            edConsignee.setText(bean.getTrueName());
            edPhone.setText(bean.getMobPhone());
            // Province, city and area are joined with no separators, and the save handler rebuilds
            // this same string to detect a region change.
            itemRegion.setCompontText(bean.getProvince() + bean.getCity() + bean.getArea());
            edDetailed.setText(bean.getAgentAddr());
        }
    }

    @Override
    protected void initView() {
        initNaviView();
        tvRight.setText(getResources().getText(R.string.preservation));
        tvRight.setTextColor(getResources().getColor(R.color.text_red));

        tvDeleteAddr.setVisibility(View.VISIBLE);

        itemRegion.setItemOnClickListener(new HItem.ItemOnClickListener() {
            @Override
            public void onHItemClick(View view) {
                AddressPickTask task = new AddressPickTask(ModifyAddrActivity.this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        strProvice = province.getAreaName();
                        strCity = city.getAreaName();
                        // With no county, area becomes an empty string, so the shown text is just
                        // province plus city, matching how the save handler joins the three parts.
                        if (county == null) {
                            itemRegion.setCompontText(province.getAreaName() + city.getAreaName());
                            strArea = "";
                        } else {
                            itemRegion.setCompontText(province.getAreaName() + city.getAreaName()
                                    + county.getAreaName());
                            strArea = county.getAreaName();
                        }

                    }
                });
                task.execute("广东", "佛山", "禅城");
            }
        });
    }

    @Override
    protected void getDatas() {
        // The save listener is attached only when an address was passed in. Without one, tapping
        // the right title text does nothing here.
        if (bean != null) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields are checked in order, and the handler returns at the first failure.
                    // Fields already compared before that failure stay updated in bean.
                    String consignee = edConsignee.getText().toString().trim();
                    if (StringUtils.isEmpty(consignee)) {
                        showToast("请输入收货人名称");
                        return;
                    } else {
                        if (!consignee.equals(bean.getTrueName())) {
                            bean.setTrueName(consignee);
                            isModify = true;
                        }
                    }
                    String phone = edPhone.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        showToast("请输入联系方式");
                        return;
                    } else {
                        // The phone must pass StringUtils.isMobileNumber before it is compared, so
                        // an invalid number stops the save even if it is unchanged.
                        if (!StringUtils.isMobileNumber(phone)) {
                            showToast("手机号码格式有误");
                            return;
                        }
                        if (!phone.equals(bean.getMobPhone())) {
                            bean.setMobPhone(phone);
                            isModify = true;
                        }
                    }
                    String region = itemRegion.getCompontText().toString().trim();
                    if (StringUtils.isEmpty(region)) {
                        showToast("请选择所在区域");
                        return;
                    } else {
                        // Example: if bean holds province "P", city "C" and area "A", unchanged
                        // text is "PCA" and nothing is copied. After the user picks another
                        // region, the text differs and the picker's three names replace bean's.
                        if (!region.equals(bean.getProvince() + bean.getCity()
                                + bean.getArea())) {
                            bean.setProvince(strProvice);
                            bean.setCity(strCity);
                            bean.setArea(strArea);
                            isModify = true;
                        }
                    }
                    String detailed = edDetailed.getText().toString().trim();
                    if (StringUtils.isEmpty(detailed)) {
                        showToast("请输入详细地址");
                        return;
                    } else {
                        if (!detailed.equals(bean.getAgentAddr())) {
                            bean.setAgentAddr(detailed);
                            isModify = true;
                        }
                    }
                    // The request is sent only if at least one field changed. Otherwise a toast
                    // reports that nothing was modified.
                    if (isModify) {
                        // 发起网络请求
                        onModifyAddress();
                    } else {
                        showToast("没有修改的选项");
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_delete_addr)
    public void onViewClicked() {
        deleteItemAddress();
    }

    /**
     * 修改收货地址
     */
    private void onModifyAddress() {
        // Returns without sending when FastClick.isFastClick() reports true.
        if (FastClick.isFastClick()) {
            return;
        }
        // Builds the request from bean, which now holds the edited values, plus the buyer id
        // stored in preferences under "loginid". The id and the default flag are copied unchanged.
        RequestAddAddressBean addAddressBean = new RequestAddAddressBean();
        addAddressBean.setTrueName(bean.getTrueName());
        addAddressBean.setMobPhone(bean.getMobPhone());
        addAddressBean.setCity(bean.getCity());
        addAddressBean.setArea(bean.getArea());
        addAddressBean.setAgentAddr(bean.getAgentAddr());
        addAddressBean.setBuyerId(PreferencesUtil.getString("loginid"));
        addAddressBean.setProvince(bean.getProvince());
        addAddressBean.setId(bean.getId());
        addAddressBean.setIsDefault(bean.getIsDefault());

        HttpUtil.getInstance().toSubscribe(Api.getDefault().onModifyAddress(addAddressBean),
                new ProgressSubscriber<String>(mContext, true) {
            @Override
            protected void _onNext(String response) {
                LogUtils.i("devuser", "modify: response = " + response);

                showToast("修改成功");

                // Hands the updated bean and its list position back to the caller with RESULT_OK,
                // then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            protected void _onError(String message) {
                LogUtils.i("devuser", "modifyAddress; message = " + message);

                showToast("地址修改失败");
            }
        }, TAG, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 删除选中收货地址
     */
    private void deleteItemAddress() {
        // The same FastClick check as the save path guards against repeated delete taps.
        if (FastClick.isFastClick()) {
            return;
        }
        // The server call takes the address id as a string.
        String addressId = bean.getId() + "";
        HttpUtil.getInstance().toSubscribe(Api.getDefault().deleteItemAddres(addressId),
                new ProgressSubscriber<String>(this, false) {
            @Override
            protected void _onNext(String result) {
                showToast("删除成功");
                // With index -1 the toast still shows, but the activity stays open and sets no
                // result.
                if (-1 != index) {
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        }, "ManageAddrActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

}
