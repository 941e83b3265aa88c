/*
 * Tests the shop application: step 2 with region, contact fields and three ID photos, step 3 with
 * the licence photo and submission, and then the shop centre. stepTwo seeds user 3 with a saved
 * draft and fills the text fields. region walks the province, city and county dialogs. photo goes
 * through 相册 and the Album library's result callback and waits for the upload. isJpeg downloads a
 * stored image URL and checks its first bytes. The tests check the server record after a full
 * submission, the validation toasts when data is missing, and the history dialog and detail rows
 * of user 1's shop.
 */
package com.zalrofen.moreshopping.view.mine.open_shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.widget.dialog.GoodsApplyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.next;
import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.seedUser;
import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.started;
import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.tap;
import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenShopTest extends AppTest {
    /**
     * Index k of this array is filled with typed[k] in stepTwo, so both arrays must keep the same
     * order and length.
     */
    private static final int[] FIELDS = {R.id.ed_two_business_detailed_address, R.id.ed_two_business_corporate_name,
            R.id.ed_two_business_company_phone, R.id.ed_two_business_appeal_name, R.id.ed_two_business_appeal_phone, R.id.ed_business_email};

    /** Step 2 for 13800000003 (status "2") as the partner page opens it, once the draft it saved earlier (a name only) is filled in. */
    private static BecomeBusinessTwoActivity stepTwo() throws Exception {
        // A seller object with only a name stands for the saved draft; step 2 loads it and fills
        // the nickname field from it.
        server.state().change(db -> seedUser(db, 3).add("seller", JsonParser.parseString("{\"sellerName\":\"老王杂货\"}")));
        login("13800000003");
        // rankId "1" is the extra the partner page passes to step 2 for user 3.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BecomeBusinessTwoActivity.class).putExtra("rankId", "1");
        BecomeBusinessTwoActivity a = Robolectric.buildActivity(BecomeBusinessTwoActivity.class, i).setup().get();
        // The text fields are only filled after the draft has loaded, so the server data cannot
        // overwrite them.
        waitFor(() -> text(a, R.id.ed_two_business_nickname).equals("老王杂货"));
        String[] typed = {"季华路1号", "佛山老王商贸有限公司", "0757-88886666", "王大", "13800000003", "laowang@example.com"};
        for (int k = 0; k < FIELDS.length; k++) ((EditText) a.findViewById(FIELDS[k])).setText(typed[k]);
        return a;
    }

    /** Picks province, city and county in the region dialogs. */
    private static void region(BecomeBusinessTwoActivity a, String... names) throws Exception {
        // The tap opens the province list; each choice then opens the next AlertDialog.
        a.findViewById(R.id.item_two_business_area).findViewById(R.id.rl_item_group).performClick();
        for (String name : names) {
            // The wait for a showing AlertDialog lets each level's list be built before its rows
            // are searched.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ListView l = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Only a row whose item equals the name exactly is clicked.
            for (int i = 0; i < l.getCount(); i++) if (name.equals(l.getItemAtPosition(i))) l.performItemClick(null, i, i);
        }
    }

    /** Taps a photo slot and 相册; the album hands back a JPEG written here, which is then uploaded. */
    private static void photo(View slot) throws Exception {
        slot.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items)).performItemClick(null, 0, 0);
        // Checks that the Album picker was launched and removes its intent from the queue.
        started(AlbumActivity.class);
        File jpeg = File.createTempFile("photo", ".jpg");
        // A blank 800×600 image written as a real JPEG file gives the upload a valid file to send.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        AlbumFile picked = new AlbumFile();
        picked.setPath(jpeg.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        AlbumActivity.sResult.onAction(0, result);
        // The dialog shown right after the pick is the upload progress; the photo is uploaded once
        // it closes.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
    }

    private static boolean isJpeg(JsonObject o, String key) throws Exception {
        // The server stores the uploaded image's URL; 0xFF 0xD8 is the JPEG start-of-image marker.
        try (InputStream in = new URL(o.get(key).getAsString()).openStream()) {
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    @Test
    public void appliesWithRegionAndIdPhotosThenSubmitsTheLicenceForReview() throws Exception {
        BecomeBusinessTwoActivity a = stepTwo();
        region(a, "广东", "佛山", "禅城");
        for (int id : new int[]{R.id.iv_ID_card_one, R.id.iv_ID_card_two, R.id.iv_hold_ID_card}) photo(a.findViewById(id));
        a.findViewById(R.id.btn_two_business_next_step).performClick();
        BecomeBusinessThreeActivity t = next(BecomeBusinessThreeActivity.class);
        // Step 3 reads the rank from a static field, which step 2 sets to the "1" it received.
        assertEquals("1", BecomeBusinessThreeActivity.rankId);
        photo(t.findViewById(R.id.iv_upload_credit_code_img));
        t.findViewById(R.id.btn_new_submission_audit).performClick();
        // Submitting asks for confirmation; btn_ok sends the application and opens the shop centre
        // in review.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        BusinessActivity review = next(BusinessActivity.class);
        assertEquals("提交成功,等待平台审核", ShadowToast.getTextOfLatestToast());

        JsonObject u = server.state().user("13800000003"), seller = u.getAsJsonObject("seller"), src = seller.getAsJsonObject("shopApplySource");
        // The record now has sellerStatus "1", which is the value that sends the partner page to
        // the preview shop centre.
        assertEquals("1", u.get("sellerStatus").getAsString());
        assertEquals("老王杂货广东佛山禅城季华路1号", seller.get("sellerName").getAsString() + seller.get("province").getAsString()
                + seller.get("city").getAsString() + seller.get("area").getAsString() + seller.get("agentAddr").getAsString());
        // businessLicenceType is "三证合一" because the licence was sent through the credit-code path
        // of step 3.
        assertEquals("佛山老王商贸有限公司|王大|laowang@example.com|三证合一", src.get("companyName").getAsString() + "|"
                + src.get("contactsName").getAsString() + "|" + src.get("mailbox").getAsString() + "|" + src.get("businessLicenceType").getAsString());
        // The three ID slots and the licence image are each stored as a URL to a JPEG.
        for (String k : new String[]{"contactsCardElectronic1", "contactsCardElectronic2", "contactsCardElectronic3", "businessLicenceNumberElectronic"})
            assertTrue(k, isJpeg(src, k));

        Dialog d = ShadowDialog.getLatestDialog();
        // The shop centre shows the application number in a dialog; an ACTION_UP touch on the row
        // holding it closes the review page.
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("申请单号：SA202401080004"));
        long now = SystemClock.uptimeMillis();
        ((View) d.findViewById(R.id.tv_apply_number).getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(review.isFinishing());
    }

    @Test
    public void refusesAnEmptyRegionABadEmailOrMissingPhotos() throws Exception {
        BecomeBusinessTwoActivity a = stepTwo();
        // User 3 has no earlier applications.
        assertEquals("暂无申请历史", tap(a.findViewById(R.id.tv_right)));
        View next = a.findViewById(R.id.btn_two_business_next_step);
        // The region is checked first, then the email, then the photos, each with its own toast.
        assertEquals("请选择省市区", tap(next));
        region(a, "北京", "北京", "朝阳");
        ((EditText) a.findViewById(R.id.ed_business_email)).setText("laowang@");
        assertEquals("邮箱格式有误", tap(next));
        ((EditText) a.findViewById(R.id.ed_business_email)).setText("laowang@example.com");
        assertEquals("请上传身份证正面照片", tap(next));
        // None of the refused taps opened step 3.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Built without an intent, step 3 shows the new-version form first, which needs the
        // licence image.
        BecomeBusinessThreeActivity t = Robolectric.buildActivity(BecomeBusinessThreeActivity.class).setup().get();
        assertEquals("请上传营业执照图片", tap(t.findViewById(R.id.btn_new_submission_audit)));
        // Switching to the old version shows its own form; idling lets it appear before the
        // licence photo is added.
        t.findViewById(R.id.rbtn_old_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        photo(t.findViewById(R.id.iv_business_licence));
        // The old form also needs the organisation certificate, so submission stops here and the
        // status stays "2".
        assertEquals("请上传组织机构证图片", tap(t.findViewById(R.id.btn_old_submission_audit)));
        assertEquals("2", server.state().user("13800000003").get("sellerStatus").getAsString());
    }

    @Test
    public void theShopCentreShowsTheApplicationHistoryAndTheShopDetails() throws Exception {
        login("13800000001");
        BusinessActivity a = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        a.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsApplyDialog);
        View history = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The history dialog is filled after it opens, so its text is read once the rejection
        // entry has shown up.
        waitFor(() -> texts(history).contains("驳回"));
        String h = texts(history);
        // The approved entry comes before the rejected one; the .+ lines allow any text there.
        assertTrue(h, h.matches("审核进度\n同意\n.+\n审核通过\n驳回\n.+\n营业执照不清晰，请重新上传\n"));
        // 托管 only answers with a toast.
        assertEquals("暂未开放此功能", tap(a.findViewById(R.id.item_trusteeship).findViewById(R.id.rl_item_group)));

        a.findViewById(R.id.item_business_details).findViewById(R.id.rl_item_group).performClick();
        BusinessDetailsActivity d = next(BusinessDetailsActivity.class);
        View rows = d.findViewById(R.id.recyclerview_business_details);
        waitFor(() -> texts(rows).contains("小美服饰\n"));
        // The details list shows each label followed by its value, for the shop of user 1.
        assertEquals("商户昵称\n小美服饰\n公司名称\n深圳小美服饰有限公司\n公司电话\n0755-88880001\n申请人姓名\n李小美\n申请人电话\n13800000001\n"
                + "所在省市\n广东省深圳市南山区\n详细地址\n科技园1号\n邮箱\nxiaomei@example.com\n", texts(rows));
    }
}
