/*
 * Handles one step of a shop-opening application built around two document images: a required
 * business-licence image and an optional other-documents image. On load, getsellerdata prefills
 * both image URLs and their previews from previously saved seller data. Tapping an image opens an
 * action sheet for gallery or camera. The chosen file is compressed and uploaded, and the returned
 * URL is stored by slot (0 licence, 1 other). Submitting requires the licence URL, fills the
 * request bean and shows two agreements; only confirming them sends the application. Success then
 * opens BusinessActivity with status "preview" and pops every activity except MainActivity.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalrofen.moreshopping.bean.BusinessUpgradeBean;
import com.zalrofen.moreshopping.bean.SellerDataBean;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.JsonMananger;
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

public class NewVersionFragment extends BaseFragment {

    private static final String TAG = NewVersionFragment.class.getSimpleName();


    @BindView(R.id.btn_new_previous_step)
    Button btnPreviousStep;
    @BindView(R.id.btn_new_submission_audit)
    Button btnSubmissionAudit;

    @BindView(R.id.iv_upload_credit_code_img)
    ImageView ivUploadCreditCodeImg;
    @BindView(R.id.iv_other_documents)
    ImageView ivOtherDocuments;

    Unbinder unbinder;


    /**
     * Both beans live as long as the fragment and are reused on each submit tap. The submit branch
     * overwrites their fields each time instead of creating new ones.
     */
    private BusinessUpgradeBean bean = new BusinessUpgradeBean();
    private BusinessUpgradeBean.ShopApplySourceBean shopApplySourceBean = new BusinessUpgradeBean.ShopApplySourceBean();

    private int type = -1;

    /**
     * These hold server URLs, either returned by an upload or read from saved seller data, not
     * local file paths. An empty string means nothing is set for that slot, and submit checks this
     * for the licence slot.
     */
    private String pathCreditCodeImg = "";
    private String pathOtherDocuments = "";

    private String bigTitle = "申请开店需要同意以下协议";
    private String oneTitle = "";
    private String protocolOneContent = "";
    private String twoTitle = "";
    private String protocolTwoContent = "";


    @Override
    protected View layoutId(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_new_version, null);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getDatas() {
        // The only load step is to fetch saved seller data, so earlier uploads show up when the
        // user returns to this step.
        getsellerdata();
    }

    @OnClick({R.id.btn_new_previous_step, R.id.btn_new_submission_audit, R.id.iv_upload_credit_code_img, R.id.iv_other_documents})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_new_previous_step:
                // The button styles are swapped before the host activity finishes, so going back
                // to the previous step closes this whole screen.
                btnSubmissionAudit.setBackgroundResource(R.drawable.shape_btn_white_bg_red_frame);
                btnSubmissionAudit.setTextColor(getResources().getColor(R.color.red));
                btnPreviousStep.setBackgroundResource(R.drawable.shape_btn_red_bg_red_frame_normol);
                btnPreviousStep.setTextColor(getResources().getColor(R.color.white));
                getActivity().finish();
                break;
            case R.id.btn_new_submission_audit:
                bean.setBuyerId(PreferencesUtil.getString("loginid"));
                shopApplySourceBean.setBusinessLicenceType("三证合一");
                // The licence image is mandatory. Without it the method returns before any style
                // change, log or dialog, so nothing is submitted.
                if (!StringUtils.isEmpty(pathCreditCodeImg)) {
                    shopApplySourceBean.setBusinessLicenceNumberElectronic(pathCreditCodeImg);
                } else {
                    ToastUtil.showText("请上传营业执照图片");
                    return;
                }
                // The other-documents image is optional. When it is empty, the setter is skipped
                // and shopApplySourceBean keeps any value set on an earlier tap.
                if (!StringUtils.isEmpty(pathOtherDocuments)) {
                    shopApplySourceBean.setOtherCertificates(pathOtherDocuments);
                }
                // The nested bean is attached only after its fields are filled, so the JSON logged
                // next shows the full request.
                bean.setShopApplySource(shopApplySourceBean);
                btnSubmissionAudit.setBackgroundResource(R.drawable.shape_btn_red_bg_red_frame_normol);
                btnSubmissionAudit.setTextColor(getResources().getColor(R.color.white));
                btnPreviousStep.setBackgroundResource(R.drawable.shape_btn_white_bg_red_frame);
                btnPreviousStep.setTextColor(getResources().getColor(R.color.red));
                LogUtils.d(TAG, "网络请求：bean: " + JsonMananger.beanToJson(bean));
                oneTitle = getResources().getString(R.string.consumer_security_agreement);
                // Both agreement pages are URLs built on Constans.BASE_IP with fixed query ids,
                // and ProtocolDialog receives them as content.
                protocolOneContent = Constans.BASE_IP + "app/agreement.html?id=542";
                twoTitle = getResources().getString(R.string.shop_open_agreement);
                protocolTwoContent = Constans.BASE_IP + "app/agreement.html?id=541";
                new ProtocolDialog(getContext())
                        .setBigTitle(bigTitle)
                        .setProtocolOne(oneTitle, protocolOneContent)
                        .setProtocolTwo(twoTitle, protocolTwoContent)
                        .setOnOkClickListener(v -> netRequest(bean))
                        .show();
                break;
            case R.id.iv_upload_credit_code_img:
                //上传营业执照图片
                ActionSheetDialog(0);
                break;
            case R.id.iv_other_documents:
                //上传其他证件图片
                ActionSheetDialog(1);
                break;
            default:
                break;
        }
    }

    private void netRequest(BusinessUpgradeBean bean) {
        // With no network, the user gets only a toast and the dialog has already been dismissed.
        // Tapping submit again rebuilds the bean and shows the dialog again.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onBusinessUpgradeThree(bean),
                    new ProgressSubscriber<String>(getActivity(), true) {
                        @Override
                        protected void _onNext(String s) {
                            // On success, BusinessActivity is started first and the activity stack
                            // is pruned afterwards, so the new screen is launched before the rest
                            // of the stack except MainActivity is cleared.
                            ToastUtil.showText("提交成功,等待平台审核");
                            //进入开店进度页面
                            Bundle mBundle = new Bundle();
                            mBundle.putString("status", "preview");
                            NewVersionFragment.this.startActivity(BusinessActivity.class, mBundle);
                            ActivityManager.getManager().popAllActivityExceptOne(MainActivity.class);
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showText(message);
                        }
                    }, "NewVersionFragment", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }

    private void ActionSheetDialog(int type) {
        // The item order defines the positions the click listener switches on: 0 opens the gallery
        // and 1 opens the camera.
        String[] stringItems = {"相册", "拍照"};
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.title("请选择以下方式").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // The gallery picker is in single-choice mode with its in-picker camera turned
                    // off. That is why only result.get(0) is read below.
                    Album.image(getActivity())
                            .singleChoice()
                            .camera(false)
                            .onResult(new Action<ArrayList<AlbumFile>>() {
                                @Override
                                public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                    LogUtils.d(TAG, "result.get(0).getPath():" + result.get(0).getPath());
                                    onUploadImg(result.get(0).getPath(), type);
                                }
                            })
                            .start();
                    break;
                case 1:
                    Album.camera(getActivity())
                            .image()
                            .onResult(new Action<String>() {
                                @Override
                                public void onAction(int requestCode, @NonNull String result) {
                                    LogUtils.d(TAG, "result:" + result);
                                    onUploadImg(result, type);
                                }
                            })
                            .start();
                    break;
            }
            // The sheet is dismissed after either branch starts its picker. Any other position
            // just closes it.
            dialog.dismiss();
        });
    }

    private void onUploadImg(String path, int type) {
        File file = new File(path);
        // The picked image is re-encoded as JPEG under the file name "newFile" in the public
        // Pictures directory. The compressed file, not the original, is what gets uploaded.
        File newFile = new CompressHelper.Builder(getActivity())
                .setFileName("newFile")
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);
        LogUtils.i("devtag", "file.toString = " + newFile.toString() + "; newFile.exists() = " + newFile.exists());

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        newFile
                );

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("file", newFile.getName(), requestFile);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().onUploadImg(requestFile, filePart),
                new ProgressSubscriber<UploadImgBean>(getActivity(), true) {
                    @Override
                    protected void _onNext(UploadImgBean bean) {
                        if (bean != null) {
                            // Only slots 0 and 1 are handled. Any other type value uploads the
                            // image but stores its URL nowhere.
                            switch (type) {
                                case 0:
                                    //上传营业执照图片
                                    pathCreditCodeImg = bean.getUrl();
                                    // The stored URL is the server's response, not the local path.
                                    // The preview is loaded from that URL, so it shows what the
                                    // server saved.
                                    Glide.with(NewVersionFragment.this.getContext()).load(pathCreditCodeImg).into(ivUploadCreditCodeImg);
                                    break;
                                case 1:
                                    //上传其他证件图片
                                    pathOtherDocuments = bean.getUrl();
                                    Glide.with(NewVersionFragment.this.getContext()).load(pathOtherDocuments).into(ivOtherDocuments);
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


    //重新获取
    private void getsellerdata() {
        // The fetch always overwrites both URL fields with the server values, even empty ones.
        // Previews are loaded only for the non-empty values, so an empty field leaves its
        // ImageView unchanged.
        if (!NetUtils.isNetworkReachable()) {
            ToastUtil.showText("无网络，请检查网络连接");
        } else {
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onGetSellerData(),
                    new ProgressSubscriber<SellerDataBean.DataBean>(getActivity(), false) {
                        @Override
                        protected void _onNext(SellerDataBean.DataBean dataBean) {
                            if (dataBean != null) {
                                pathCreditCodeImg = dataBean.getShopApplySource().getBusinessLicenceNumberElectronic();
                                if (!StringUtils.isEmpty(pathCreditCodeImg)) {
                                    Glide.with(NewVersionFragment.this.getActivity()).load(pathCreditCodeImg).into(ivUploadCreditCodeImg);
                                }
                                pathOtherDocuments = dataBean.getShopApplySource().getOtherCertificates();
                                if (!StringUtils.isEmpty(pathOtherDocuments)) {
                                    Glide.with(NewVersionFragment.this.getActivity()).load(pathOtherDocuments).into(ivOtherDocuments);
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showText(message);
                        }
                    }, "BecomePersonalConsumptionActivity-B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }
}
