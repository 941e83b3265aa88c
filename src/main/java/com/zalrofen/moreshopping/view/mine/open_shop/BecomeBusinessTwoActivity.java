/*
 * Collects the second step of an application to upgrade a personal account to a merchant:
 * nickname, region, detailed address, company and contact details, email, and three ID card
 * photos. When the screen loads, getDatas fetches any stored seller data and prefills the fields
 * and the photo URLs. Tapping a photo slot opens a sheet for album or camera; the chosen image is
 * compressed and uploaded, and the returned URL goes into one of three fields picked by index 0, 1
 * or 2. The next-step button checks each field in a fixed order and fills upgradeBean with its
 * nested shopApplySourceBean. It then submits the bean and, on success, opens step three with
 * rankId. The title bar's right text fetches the user's application records and lists them in a
 * dialog.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.BusinessUpgradeBean;
import com.zalrofen.moreshopping.bean.ExamineBean;
import com.zalrofen.moreshopping.bean.SellerDataBean;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.AddressPickTask;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.widget.HItem;
import com.zalrofen.moreshopping.widget.dialog.GoodsApplyDialog;
import com.zalrofen.moreshopping.widget.dialog.ios.ActionSheetDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人申请升级为商家的第二步
 */

public class BecomeBusinessTwoActivity extends ParentTitleBarActivity {

    private static final String TAG = BecomeBusinessTwoActivity.class.getSimpleName();
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.ed_two_business_nickname)
    EditText edNickname;
    @BindView(R.id.item_two_business_area)
    HItem itemArea;
    @BindView(R.id.ed_two_business_detailed_address)
    EditText edDetailedAddress;
    @BindView(R.id.ed_two_business_corporate_name)
    EditText edCorporateName;
    @BindView(R.id.ed_two_business_company_phone)
    EditText edCompanyPhone;
    @BindView(R.id.ed_two_business_appeal_name)
    EditText edAppealName;
    @BindView(R.id.ed_two_business_appeal_phone)
    EditText edAppealPhone;
    @BindView(R.id.ed_business_email)
    EditText edEmail;
    @BindView(R.id.iv_ID_card_one)
    ImageView ivIDCardOne;
    @BindView(R.id.iv_ID_card_two)
    ImageView ivIDCardTwo;
    @BindView(R.id.iv_hold_ID_card)
    ImageView ivHoldIDCard;
    @BindView(R.id.btn_two_business_previous_step)
    Button btnPreviousStep;
    @BindView(R.id.btn_two_business_next_step)
    Button btnNextStep;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_ID_card_one)
    TextView tvIDCardOne;
    @BindView(R.id.tv_ID_card_two)
    TextView tvIDCardTwo;

    /**
     * Request body for submission, kept for the life of the screen; each next-step click
     * overwrites its fields one by one, and it receives the nested source bean only after every
     * check passes.
     */
    private BusinessUpgradeBean upgradeBean = new BusinessUpgradeBean();
    /**
     * Holds company, contact, email and photo URL values; filled during next-step validation and
     * attached to upgradeBean at the end of that pass.
     */
    private BusinessUpgradeBean.ShopApplySourceBean shopApplySourceBean = new BusinessUpgradeBean.ShopApplySourceBean();

    /**
     * Province, city and county names come either from the address picker or from the seller-data
     * prefill; strArea can stay "" when the picker returns no county.
     */
    private String strProvince = "";    //区域
    private String strCity = "";        //区域
    private String strArea = "";        //区域
    /**
     * Set only by the album branch from the picked file; reset to "" before each photo dialog; the
     * camera branch passes its result directly instead.
     */
    private String path = "";

    private String IDCardNo = "";//身份证号
    /**
     * The three photo fields hold URLs returned by the upload service or the stored seller data,
     * not local file paths; an empty value blocks the next step.
     */
    private String pathIDCardJust = "";//身份证正面照片
    private String pathIDCardBack = "";//身份证反面照片
    private String pathHoldIDCard = "";//手持身份证正面照片

    private int type = -1;//标记
    /**
     * Read from the launching intent's extras and forwarded unchanged to step three after a
     * successful submission; stays "" when the extra is absent.
     */
    private String rankId = "";//等级ID

    @Override
    protected String title() {
        return getResources().getString(R.string.apply_shop);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The bundle argument is ignored; the extras come from getIntent(), and a missing intent
        // or missing extras leave rankId at "".
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("rankId")) rankId = mBundle.getString("rankId");//获取等级ID
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_become_business_two;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initNaviView();
        tvRight.setText("申请记录");

        //申请记录
        tvRight.setOnClickListener(v -> {
            //获取申请记录
            examine(PreferencesUtil.getString("loginid"));
        });

        //区域选择
        itemArea.setItemOnClickListener(v -> {
            // A new picker task is created on every tap, so its callback writes into the shared
            // region fields each time.
            AddressPickTask task = new AddressPickTask(this);
            task.setHideProvince(false);
            task.setHideCounty(false);
            task.setCallback(new AddressPickTask.Callback() {
                @Override
                public void onAddressInitFailed() {
                    showToast("数据初始化失败");
                }

                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // When the picker returns no county, only province and city are shown and
                    // strArea is cleared.
                    if (county == null) {
                        showToast(province.getAreaName() + city.getAreaName());
                        itemArea.setCompontText(province.getAreaName() + city.getAreaName());
                        strArea = "";
                    } else {
                        itemArea.setCompontText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        showToast(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        strArea = county.getAreaName();
                    }
                    // Province and city are updated in both branches, so after any successful pick
                    // both are non-empty picker names.
                    strProvince = province.getAreaName();
                    strCity = city.getAreaName();
                }
            });
            // Starts the task with a province, a city and a county name as its string arguments.
            task.execute("广东", "佛山", "禅城");
        });
    }

    @Override
    protected void getDatas() {
        //获取商户信息
        getsellerdata();
    }

    @OnClick({R.id.btn_two_business_previous_step, R.id.btn_two_business_next_step, R.id.iv_ID_card_one, R.id.iv_ID_card_two, R.id.iv_hold_ID_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_two_business_previous_step://上一步
                // Swaps the two buttons' highlight styles, then closes this screen; nothing
                // entered here is saved or submitted.
                btnNextStep.setBackgroundResource(R.drawable.shape_btn_white_bg_red_frame);
                btnNextStep.setTextColor(getResources().getColor(R.color.red));

                btnPreviousStep.setBackgroundResource(R.drawable.shape_btn_red_bg_red_frame_normol);
                btnPreviousStep.setTextColor(getResources().getColor(R.color.white));
                finish();
                break;
            case R.id.btn_two_business_next_step://下一步
                LogUtils.d("AAAA", "等级ID:" + rankId);
                // Buyer id is read from the "loginid" preference on every click rather than
                // cached.
                upgradeBean.setBuyerId(PreferencesUtil.getString("loginid"));

                //商户昵称
                String strNickname = edNickname.getText().toString().trim();
                // Checks run top to bottom and stop at the first failure with a toast; values set
                // on the beans before that point stay set, but no request is sent.
                if (StringUtils.isEmpty(strNickname)) {
                    showToast("请输入商户昵称");
                    return;
                }
                upgradeBean.setSellerName(strNickname);

                //省市区
                if (StringUtils.isEmpty(strProvince) && StringUtils.isEmpty(strCity)) {
                    showToast("请选择省市区");
                    return;
                }
                upgradeBean.setProvince(strProvince);
                upgradeBean.setCity(strCity);
                upgradeBean.setArea(strArea);

                //详细地址
                String strDetailedAddress = edDetailedAddress.getText().toString().trim();
                if (StringUtils.isEmpty(strDetailedAddress)) {
                    showToast("请输入详细地址");
                    return;
                }
                upgradeBean.setAgentAddr(strDetailedAddress);

                //公司名称
                String strCorporateName = edCorporateName.getText().toString().trim();
                if (StringUtils.isEmpty(strCorporateName)) {
                    showToast("请输入公司名称");
                    return;
                }
                shopApplySourceBean.setCompanyName(strCorporateName);

                //公司电话
                String strCompanyPhone = edCompanyPhone.getText().toString().trim();
                if (StringUtils.isEmpty(strCompanyPhone)) {
                    showToast("请输入公司电话");
                    return;
                }
                shopApplySourceBean.setCompanyPhone(strCompanyPhone);

                //申请人名字
                String strAppealName = edAppealName.getText().toString().trim();
                if (StringUtils.isEmpty(strAppealName)) {
                    showToast("请输入申请人名字");
                    return;
                }
                shopApplySourceBean.setContactsName(strAppealName);

                //申请人电话
                String strEmailAppealPhone = edAppealPhone.getText().toString().trim();
                if (StringUtils.isEmpty(strEmailAppealPhone)) {
                    showToast("请输入申请人电话");
                    return;
                }
                shopApplySourceBean.setContactsPhone(strEmailAppealPhone);

                //邮箱
                String strEmail = edEmail.getText().toString().trim();
                // Email must be non-empty and must also pass StringUtils.isEmail; either failure
                // shows its own toast.
                if (StringUtils.isEmpty(strEmail)) {
                    showToast("请输入邮箱");
                    return;
                } else if (!StringUtils.isEmail(strEmail)) {
                    showToast("邮箱格式有误");
                    return;
                }
                shopApplySourceBean.setMailbox(strEmail);

                //身份证正面照片
                if (StringUtils.isEmpty(pathIDCardJust)) {
                    showToast("请上传身份证正面照片");
                    return;
                }
                // Mapping of slots to fields: front goes to ContactsCardElectronic2, back to
                // ContactsCardElectronic3 and hand-held to ContactsCardElectronic1, the same
                // mapping getsellerdata reads back.
                shopApplySourceBean.setContactsCardElectronic2(pathIDCardJust);

                //身份证反面照片
                if (StringUtils.isEmpty(pathIDCardBack)) {
                    showToast("请上传身份证反面照片");
                    return;
                }
                shopApplySourceBean.setContactsCardElectronic3(pathIDCardBack);

                //手持身份证正面照片
                if (StringUtils.isEmpty(pathHoldIDCard)) {
                    showToast("请上传手持身份证正面照片");
                    return;
                }
                shopApplySourceBean.setContactsCardElectronic1(pathHoldIDCard);

                // Reached only when every field above is valid; the nested bean is attached just
                // before submission.
                upgradeBean.setShopApplySource(shopApplySourceBean);

                // Mirror of the previous-step styling: next becomes the filled red button and
                // previous the outlined one.
                btnNextStep.setBackgroundResource(R.drawable.shape_btn_red_bg_red_frame_normol);
                btnNextStep.setTextColor(getResources().getColor(R.color.white));
                btnPreviousStep.setBackgroundResource(R.drawable.shape_btn_white_bg_red_frame);
                btnPreviousStep.setTextColor(getResources().getColor(R.color.red));

                //提交信息，成功后跳转到第三步
                submissionInfo(upgradeBean);
                break;
            case R.id.iv_ID_card_one://身份证正面
                // Each slot clears path and passes its index (0 front, 1 back, 2 hand-held)
                // through the dialog and upload so the result lands in the matching field and
                // ImageView.
                path = "";
                ActionSheetDialog(0);
                break;
            case R.id.iv_ID_card_two://身份证反面
                path = "";
                ActionSheetDialog(1);
                break;
            case R.id.iv_hold_ID_card://手持身份证
                path = "";
                ActionSheetDialog(2);
                break;
            default:
                break;
        }
    }

    /**
     * 提交个人升级商家信息
     */
    private void submissionInfo(BusinessUpgradeBean bean) {
        // Without a reachable network only a toast is shown and the buttons keep their swapped
        // styles.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        // The String result is not inspected; any response delivered to _onNext counts as success
        // and opens step three.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessUpgradeTow(bean), new ProgressSubscriber<String>(mContext, true) {
            @Override
            protected void _onNext(String result) {
                Bundle mBundle = new Bundle();
                // Step three receives the same rankId this screen got, under the same "rankId"
                // key.
                mBundle.putString("rankId", rankId);
                startActivity(BecomeBusinessThreeActivity.class, mBundle);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showText(message);
            }
        }, "BecomeBusinessTwoActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * ActionSheetDialog 底部弹出框
     */
    private void ActionSheetDialog(int type) {
        // Item order must match the switch below: position 0 opens the album, position 1 the
        // camera.
        String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://相册
                        //从相册选择一张图片
                        Album.image(mContext)
                                .singleChoice()
                                .camera(false)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        // singleChoice means the result list holds one file, so
                                        // index 0 is the picked image; its path is kept in the
                                        // field and sent to upload with the slot index.
                                        path = result.get(0).getPath();
                                        onUploadImg(path, type);
                                    }
                                })
                                .start();
                        break;
                    case 1://拍照
                        Album.camera(mContext)
                                .image()
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull String result) {
                                        // The camera callback gives a file path string, which goes
                                        // straight to upload without touching the path field.
                                        onUploadImg(result, type);
                                    }
                                })
                                .start();
                        break;
                    default:
                        break;
                }
                // The sheet closes as soon as an item is chosen; the picked image arrives later
                // through the album or camera callback.
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void onUploadImg(String path, int type) {
        // Network is checked before compressing, so nothing is written to the cache directory when
        // offline.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        final File file = new File(path);
        // The compressed JPEG copy goes to the app's private cache directory under the name
        // "newFile" for every upload.
        File newFile = new CompressHelper.Builder(this)
                .setFileName("newFile")
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(getCacheDir().getAbsolutePath())
                .build()
                .compressToFile(file);
        LogUtils.i("uploadlog", "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());
        // The same RequestBody is passed both on its own and inside the multipart part to
        // onUploadImg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), (newFile));
        // The multipart form field is named "file" and carries the compressed file's name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);

        HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, filePart), new ProgressSubscriber<UploadImgBean>(mContext, true) {
            @Override
            protected void _onNext(UploadImgBean bean) {
                // The compressed copy is deleted in both the success and error callbacks, after
                // the upload response returns.
                newFile.delete();
                // A null response leaves every field unchanged; type selects which URL field and
                // ImageView are updated, and any index other than 0, 1 or 2 changes nothing.
                if (bean != null) {
                    switch (type) {
                        case 0:
                            pathIDCardJust = bean.getUrl();
                            // Glide loads the returned URL into the slot's image view, using the
                            // application context.
                            Glide.with(getApplicationContext()).load(pathIDCardJust).into(ivIDCardOne);
                            break;
                        case 1:
                            pathIDCardBack = bean.getUrl();
                            Glide.with(getApplicationContext()).load(pathIDCardBack).into(ivIDCardTwo);
                            break;
                        case 2:
                            pathHoldIDCard = bean.getUrl();
                            Glide.with(getApplicationContext()).load(pathHoldIDCard).into(ivHoldIDCard);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                newFile.delete();
                showToast(message);
            }
        }, "BecomePersonalConsumptionActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 获取商户信息接口
     */
    private void getsellerdata() {
        // Offline, the form is not prefilled and the user starts from empty fields.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onGetSellerData(), new ProgressSubscriber<SellerDataBean.DataBean>(this, false) {
            @Override
            protected void _onNext(SellerDataBean.DataBean dataBean) {
                // A null response changes nothing; otherwise each empty server value is normalised
                // to "" before it is shown.
                if (dataBean != null) {
                    edNickname.setText(StringUtils.isEmpty(dataBean.getSellerName()) ? "" : dataBean.getSellerName());          //商户昵称
                    strProvince = StringUtils.isEmpty(dataBean.getProvince()) ? "" : dataBean.getProvince();            //省
                    strCity = StringUtils.isEmpty(dataBean.getCity()) ? "" : dataBean.getCity();                    //市
                    strArea = StringUtils.isEmpty(dataBean.getArea()) ? "" : dataBean.getArea();                    //县
                    // The area label joins the three names with no separator; for example "A", "B"
                    // and "" show as "AB", and all empty values show as "".
                    itemArea.setCompontText(strProvince + strCity + strArea);
                    edDetailedAddress.setText(StringUtils.isEmpty(dataBean.getAgentAddr()) ? "" : dataBean.getAgentAddr());  //获取商户详细地址
                    edCorporateName.setText(StringUtils.isEmpty(dataBean.getShopApplySource().getCompanyName()) ? "" : dataBean.getShopApplySource().getCompanyName());  //公司名称
                    edCompanyPhone.setText(StringUtils.isEmpty(dataBean.getShopApplySource().getCompanyPhone()) ? "" : dataBean.getShopApplySource().getCompanyPhone());  //公司电话
                    edAppealName.setText(StringUtils.isEmpty(dataBean.getShopApplySource().getContactsName()) ? "" : dataBean.getShopApplySource().getContactsName());  //申请人名字
                    edAppealPhone.setText(StringUtils.isEmpty(dataBean.getShopApplySource().getContactsPhone()) ? "" : dataBean.getShopApplySource().getContactsPhone());  //申请人电话
                    edEmail.setText(StringUtils.isEmpty(dataBean.getShopApplySource().getMailbox()) ? "" : dataBean.getShopApplySource().getMailbox());  //邮箱
                    //身份证正面
                    String contactsCardElectronicPath2 = dataBean.getShopApplySource().getContactsCardElectronic2();
                    // Each stored photo URL is adopted only when non-empty; it then counts as
                    // uploaded for the next-step check and is shown in its slot, while an empty
                    // value leaves the current field as it is.
                    if (!StringUtils.isEmpty(contactsCardElectronicPath2)) {
                        pathIDCardJust = contactsCardElectronicPath2;
                        Glide.with(mContext).load(pathIDCardJust)
                                .into(ivIDCardOne);
                    }
                    //身份证反面
                    String contactsCardElectronicPath3 = dataBean.getShopApplySource().getContactsCardElectronic3();
                    if (!StringUtils.isEmpty(contactsCardElectronicPath3)) {
                        pathIDCardBack = contactsCardElectronicPath3;
                        Glide.with(mContext).load(pathIDCardBack)
                                .into(ivIDCardTwo);
                    }
                    //手持身份证正面
                    String contactsCardElectronicPath1 = dataBean.getShopApplySource().getContactsCardElectronic1();
                    if (!StringUtils.isEmpty(contactsCardElectronicPath1)) {
                        pathHoldIDCard = contactsCardElectronicPath1;
                        Glide.with(mContext).load(pathHoldIDCard)
                                .into(ivHoldIDCard);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        }, "BecomeBusinessTwoActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }


    /**
     * 申请记录
     *
     * @param buyerId
     */
    private void examine(String buyerId) {
        // Offline, the records request is skipped and only the toast appears.
        if (!NetUtils.isNetworkReachable()) {

            ToastUtil.showText("无网络，请检查网络连接");
            return;
        }

        // The request body is a JSON object with a single "buyerId" key, serialized with Gson and
        // sent with the JSON media type from Constans.
        Map<String, Object> map = new HashMap<>();
        map.put("buyerId", buyerId);

        RequestBody body = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));

        HttpUtil.getInstance().toSubscribe(Api.getDefault().onExamine(body), new ProgressSubscriber<List<ExamineBean>>(mContext, true) {
            @Override
            protected void _onNext(List<ExamineBean> list) {
                // A null or empty record list shows a "no history" toast instead of the dialog.
                if (list != null && list.size() > 0) {
                    //弹出对话框
                    new GoodsApplyDialog(BecomeBusinessTwoActivity.this)
                            .setDataList(list)
                            .show();
                } else {
                    showToast("暂无申请历史");
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        }, "E", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }
}
