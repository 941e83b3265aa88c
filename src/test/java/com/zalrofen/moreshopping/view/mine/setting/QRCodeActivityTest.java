/*
 * Checks that the invite-code screen shows the user's name and a QR code encoding a registration
 * link for the logged-in phone. It then checks that saving writes a picture file. The bitmap is
 * read back pixel by pixel and decoded with ZXing; PURE_BARCODE tells the reader the image holds
 * only the code with no surrounding content. Saving needs the storage permission granted first.
 * The saved file is found through the last broadcast, a media-scanner request whose URI path is
 * the file.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.Constans;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeActivityTest extends AppTest {
    @Test
    public void showsMyInviteCodeAndSavesItAsAPicture() throws Exception {
        login("13800000001");
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        assertEquals("小美", ((TextView) a.findViewById(R.id.tv_qrc_name)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // getPixels with a stride equal to the width packs the rows into one array of width times
        // height ARGB ints, the layout RGBLuminanceSource expects.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(server.baseUrl() + "app/newRegister.html?phone=13800000001", read);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.btn_preser).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        // The file must sit directly in the camera folder and be non-empty.
        assertEquals(Constans.CAMERA_PATH, saved.getParent());
        assertTrue(saved.length() > 0);
    }
}
