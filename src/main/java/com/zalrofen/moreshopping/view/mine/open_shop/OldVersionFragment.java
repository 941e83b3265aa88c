/*
 * Drives the old-style certificate step of opening a shop: it prefills four certificate slots from
 * the seller's earlier submission, lets the user replace any slot with a compressed photo from the
 * album or camera, and submits the result as a business-upgrade request. The four path fields are
 * the state shared by the code that loads, uploads and submits, and each holds the server URL of
 * that slot's image. Picking an image for a slot runs ActionSheetDialog, then Album, then
 * onUploadImg, which writes the returned URL into the slot's field. Submitting checks the three
 * required fields, fills the request beans, and sends the request only from the agreement dialog's
 * OK button.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.nanchen.compresshelper.CompressHelper;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.BaseFragment;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.OnOperItemClickL;
import com.zalrofen.moreshopping.bean.BusinessUpgradeBean;
import com.zalrofen.moreshopping.bean.SellerDataBean;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.widget.dialog.ProtocolDialog;
import com.zalrofen.moreshopping.widget.dialog.ios.ActionSheetDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OldVersionFragment extends BaseFragment {
    private static final String TAG = OldVersionFragment.class.getSimpleName();

    @BindView(R.id.btn_old_previous_step)
    Button btnPreviousStep;
    @BindView(R.id.btn_old_submission_audit)
    Button btnSubmissionAudit;
    @BindView(R.id.iv_business_licence)
    ImageView ivBusinessLicence;
    @BindView(R.id.iv_organization)
    ImageView ivOrganization;
    @BindView(R.id.iv_old_other_documents)
    ImageView ivOtherDocuments;
    @BindView(R.id.iv_tax_registration)
    ImageView ivTaxRegistration;
    Unbinder unbinder;
    /**
     * Both beans live as long as the fragment and are reused by every submit tap, so a value set
     * on an earlier tap stays on them unless a later tap overwrites it.
     */
    private BusinessUpgradeBean upgradeBean = new BusinessUpgradeBean();
    private BusinessUpgradeBean.ShopApplySourceBean shopApplySourceBean = new BusinessUpgradeBean.ShopApplySourceBean();

    private int type = -1;

    /**
     * 文件路径
     */
    private String pathOrganization = "";
    /**
     * An empty string means the slot has no image yet; onUploadImg and getsellerdata replace these
     * with URLs returned by the server.
     */
    private String pathTaxRegistration = "";
    private String pathBusinessLicence = "";
    private String pathOther = "";

    /**
     * Only bigTitle is fixed; the two titles and agreement URLs below are filled in on each submit
     * tap just before the dialog is built.
     */
    private String bigTitle = "申请开店需要同意以下协议";
    private String oneTitle = "";
    private String protocolOneContent = "";
    private String twoTitle = "";
    private String protocolTwoContent = "";

    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root view's own layout_ attributes are not
        // applied by this call.
        View view = inflater.inflate(R.layout.fragment_old_version, null);
        return view;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getDatas() {
        // Prefills the certificate slots from the server so images already on record show without
        // being uploaded again.
        getsellerdata();
    }

    @OnClick({R.id.btn_old_previous_step, R.id.btn_old_submission_audit, R.id.iv_organization, R.id.iv_tax_registration, R.id.iv_business_licence, R.id.iv_old_other_documents})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_old_previous_step:
                // Restyles the buttons so the previous-step button looks selected, then finishes
                // the host activity.
                btnSubmissionAudit.setBackgroundResource(R.drawable.shape_btn_white_bg_red_frame);
                btnSubmissionAudit.setTextColor(getResources().getColor(R.color.red));
                btnPreviousStep.setBackgroundResource(R.drawable.shape_btn_red_bg_red_frame_normol);
                btnPreviousStep.setTextColor(getResources().getColor(R.color.white));
                getActivity().finish();

                break;
            case R.id.btn_old_submission_audit:
                // The buyer id is read from preferences under the key "loginid".
                upgradeBean.setBuyerId(PreferencesUtil.getString("loginid"));
                shopApplySourceBean.setBusinessLicenceType("旧版");
                // Required slots are checked in the order business licence, organization code, tax
                // registration; the first empty one shows a toast and breaks out of the switch, so
                // no dialog is shown, but setters already run on the bean keep their values.
                if (StringUtils.isEmpty(pathBusinessLicence)) {
                    ToastUtil.showText("请上传营业执证图片");
                    break;
                }

                shopApplySourceBean.setBusinessLicenceNumberElectronic(pathBusinessLicence);


                if (StringUtils.isEmpty(pathOrganization)) {
                    ToastUtil.showText("请上传组织机构证图片");
                    break;
                }
                shopApplySourceBean.setOrganizationCodeElectronic(pathOrganization);

                if (StringUtils.isEmpty(pathTaxRegistration)) {
                    ToastUtil.showText("请上传税务登记证图片");
                    break;
                }
                shopApplySourceBean.setTaxRegistrationCertificateElectronic(pathTaxRegistration);


                // The other-documents slot is optional; when it is empty, otherCertificates keeps
                // whatever an earlier tap set.
                if (!StringUtils.isEmpty(pathOther)) {
                    shopApplySourceBean.setOtherCertificates(pathOther);
                }

                upgradeBean.setShopApplySource(shopApplySourceBean);

                // Swaps the button styles the other way round so the submit button appears
                // selected.
                btnSubmissionAudit.setBackgroundResource(R.drawable.shape_btn_red_bg_red_frame_normol);
                btnSubmissionAudit.setTextColor(getResources().getColor(R.color.white));
                btnPreviousStep.setBackgroundResource(R.drawable.shape_btn_white_bg_red_frame);
                btnPreviousStep.setTextColor(getResources().getColor(R.color.red));

                oneTitle = getResources().getString(R.string.consumer_security_agreement);
                // Both agreement pages load from the base address in Constans and differ only in
                // their id parameter.
                protocolOneContent = Constans.BASE_IP + "app/agreement.html?id=542";
                twoTitle = getResources().getString(R.string.shop_open_agreement);
                protocolTwoContent = Constans.BASE_IP + "app/agreement.html?id=541";
                // The upgrade request is sent only from the OK listener, with the bean as it
                // stands once the checks above have passed.
                new ProtocolDialog(getContext()).setBigTitle(bigTitle).setProtocolOne(oneTitle, protocolOneContent).setProtocolTwo(twoTitle, protocolTwoContent).setOnOkClickListener(v -> netRequest(upgradeBean)).show();

                break;
            case R.id.iv_organization:
                // Slot indices are 0 organization code, 1 tax registration, 2 business licence, 3
                // other documents; onUploadImg uses the same mapping to choose the field and
                // ImageView, so the two must change together.
                ActionSheetDialog(0);
                break;
            case R.id.iv_tax_registration:
                ActionSheetDialog(1);
                break;
            case R.id.iv_business_licence:
                ActionSheetDialog(2);
                break;
            case R.id.iv_old_other_documents:
                ActionSheetDialog(3);
                break;
        }
    }

    private void netRequest(BusinessUpgradeBean bean) {
        // Without a reachable network, only a toast is shown and nothing is retried.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            // The subscription is bound to the DESTROY event of lifecycleSubject, so it is tied to
            // the fragment's lifecycle.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessUpgradeThree(bean), new ProgressSubscriber<String>(getActivity(), true) {
                @Override
                protected void _onNext(String result) {

                    LogUtils.d(TAG, "等级id：" + BecomeBusinessThreeActivity.rankId);
                    ToastUtil.showText("提交成功,等待平台审核");
                    Bundle mBundle = new Bundle();
                    mBundle.putString("status", "preview");
                    // On success it opens BusinessActivity with status "preview", then asks
                    // ActivityManager to pop every activity except MainActivity.
                    startActivity(BusinessActivity.class, mBundle);
                    ActivityManager.getManager().popAllActivityExceptOne(MainActivity.class);
                }

                @Override
                protected void _onError(String message) {
                    ToastUtil.showText(message);
                }
            }, "NewVersionFragment", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }

    }

    /**
     * Shows a two-item sheet where position 0 opens the album and position 1 opens the camera. The
     * slot index passed in is captured by both result callbacks, so the upload lands in the slot
     * that was tapped.
     */
    private void ActionSheetDialog(int type) {
        String[] stringItems = {"相册", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 相册
                        // Single choice with the in-album camera disabled, so the callback takes
                        // the first element of the result list as the picked file.
                        Album.image(getActivity()).singleChoice().camera(false).onResult(
                                new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                        // 相册回调。

                                        String path = result.get(0).getPath();
                                        LogUtils.d(TAG, "path: " + path);

                                        onUploadImg(path, type);
                                    }
                                }).start();

                        break;
                    case 1:
                        // The camera callback receives the photo path directly as a string and
                        // passes it to the same upload routine as the album path.
                        Album.camera(getActivity()).image().onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // 相机回调。

                                LogUtils.d(TAG, "result: " + result);

                                onUploadImg(result, type);
                            }
                        }).start();
                        break;
                }
                // The sheet is dismissed right after either picker is started; the upload happens
                // later inside the picker's result callback.
                dialog.dismiss();
            }
        });

    }

    /**
     * Compresses the picked image to a JPEG in the public Pictures directory, then uploads it as a
     * multipart part named "file". Because the file name is fixed at "newFile", each compression
     * writes to the same target name.
     */
    private void onUploadImg(String path, int type) {
        File file = new File(path);

        File newFile = new CompressHelper.Builder(getActivity())
                .setFileName("newFile") // specify the name of compressed file
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // set the compressed file format, can be JPEG or PNG
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);


        // Logs the compressed file and whether it exists on disk.
        LogUtils.i("upload_debug", "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, filePart), new ProgressSubscriber<UploadImgBean>(getActivity(), true) {
            @Override
            protected void _onNext(UploadImgBean bean) {

                // A null response changes nothing. A type outside 0 to 3 matches no case, so
                // nothing is stored or shown.
                if (bean != null) {

                    // For example, type 2 stores the returned URL in pathBusinessLicence and loads
                    // it into ivBusinessLicence, which is what the submit check for the licence
                    // slot then reads.
                    switch (type) {
                        case 0:
                            pathOrganization = bean.getUrl();
                            Glide.with(getContext()).load(pathOrganization).into(ivOrganization);

                            break;
                        case 1:
                            pathTaxRegistration = bean.getUrl();
                            Glide.with(getContext()).load(pathTaxRegistration).into(ivTaxRegistration);

                            break;
                        case 2:
                            pathBusinessLicence = bean.getUrl();
                            Glide.with(getContext()).load(pathBusinessLicence).into(ivBusinessLicence);

                            break;
                        case 3:
                            pathOther = bean.getUrl();
                            Glide.with(getContext()).load(pathOther).into(ivOtherDocuments);

                            break;
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showText(message);
            }
        }, "BecomePersonalConsumptionActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
    }

    /**
     * 加载已提交的证件图片
     */
    private void getsellerdata() {
        // Without a reachable network, the slots keep their empty defaults and only a toast is
        // shown.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            // This ProgressSubscriber is created with false, unlike the upload and submit calls,
            // which pass true.
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onGetSellerData(), new ProgressSubscriber<SellerDataBean.DataBean>(getActivity(), false) {
                @Override
                protected void _onNext(SellerDataBean.DataBean dataBean) {
                    if (dataBean != null) {


                        // Each path field is overwritten with the server value, even when that
                        // value is empty; an image is loaded only when the value is not empty, so
                        // an empty slot keeps whatever its ImageView already shows.
                        pathTaxRegistration = dataBean.getShopApplySource().getTaxRegistrationCertificateElectronic();

                        if (!StringUtils.isEmpty(pathTaxRegistration)) {
                            Glide.with(getActivity()).load(pathTaxRegistration).into(ivTaxRegistration);
                        }


                        pathBusinessLicence = dataBean.getShopApplySource().getBusinessLicenceNumberElectronic();
                        if (!StringUtils.isEmpty(pathBusinessLicence)) {
                            Glide.with(getActivity()).load(pathBusinessLicence).into(ivBusinessLicence);

                        }

                        pathOrganization = dataBean.getShopApplySource().getOrganizationCodeElectronic();
                        if (!StringUtils.isEmpty(pathOrganization)) {
                            Glide.with(getActivity()).load(pathOrganization).into(ivOrganization);

                        }

                        pathOther = dataBean.getShopApplySource().getOtherCertificates();
                        if (!StringUtils.isEmpty(pathOther)) {
                            Glide.with(getActivity()).load(pathOther).into(ivOtherDocuments);

                        }

                    }
                }

                @Override
                protected void _onError(String message) {
                    // A load error only shows the message; the path fields keep their current
                    // values.
                    ToastUtil.showText(message);
                }
            }, "BecomePersonalConsumptionActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }

    }
}
