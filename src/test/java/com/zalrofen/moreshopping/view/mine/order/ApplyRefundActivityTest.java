package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyRefundActivityTest extends AppTest {
    /** The first order of 13800000001 in status st on the server. */
    public static JsonObject order(String st) {
        for (JsonElement o : server.state().data().getAsJsonArray("orders")) {
            JsonObject od = o.getAsJsonObject();
            if ("1".equals(od.get("buyerId").getAsString()) && st.equals(od.get("orderStatus").getAsString())) return od;
        }
        return null;
    }

    /** The order with this id in db. */
    static JsonObject byId(JsonObject db, long orderId) {
        for (JsonElement o : db.getAsJsonArray("orders")) if (o.getAsJsonObject().get("orderId").getAsLong() == orderId) return o.getAsJsonObject();
        return null;
    }

    /** The goods line of that order, as it is now on the server. */
    public static JsonObject goods(long orderId) {
        return byId(server.state().data(), orderId).getAsJsonArray("shopOrderGoodsList").get(0).getAsJsonObject();
    }

    /** Changes the goods line of that order on the server, as the seller or an earlier step would. */
    public static void changeGoods(long orderId, Consumer<JsonObject> edit) {
        server.state().change(db -> edit.accept(byId(db, orderId).getAsJsonArray("shopOrderGoodsList").get(0).getAsJsonObject()));
    }

    /** Logs 13800000001 in and opens the details of his order in status st, as 我的订单 does. */
    static OrderDetailsActivity details(String st) throws Exception {
        login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", order(st).get("orderId").getAsInt());
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, i).setup().get();
        waitFor(() -> ((RecyclerView) d.findViewById(R.id.recyclerview_order_details)).getChildCount() > 0);
        return d;
    }

    /** Adds a photo to an upload grid: the add tile, 相册, and the Album picker's answer with a JPEG from the gallery. */
    public static void addPhoto(RecyclerView grid) throws Exception {
        int n = grid.getAdapter().getItemCount();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items)).performItemClick(null, 0, 0);
        File f = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB), "jpg", f);
        AlbumFile picked = new AlbumFile();
        picked.setPath(f.getPath());
        AlbumActivity.sResult.onAction(0, new ArrayList<>(Collections.singletonList(picked)));
        waitFor(() -> grid.getAdapter().getItemCount() == n + 1 && grid.getChildCount() == n + 1);
    }

    /** Opens an HItem's list dialog and taps the row with this text. */
    public static void choose(View hitem, String text) throws Exception {
        hitem.findViewById(R.id.rl_item_group).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_bottom);
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) rows.getChildAt(i).performClick();
        }
    }

    @Test
    public void refundsAWholeUnshippedOrder() throws Exception {
        OrderDetailsActivity d = details("1");
        long id = order("1").get("orderId").getAsLong();
        d.findViewById(R.id.btn_refund).performClick();
        ApplyRefundActivity a = Robolectric.buildActivity(ApplyRefundActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("碎花连衣裙"));
        choose(a.findViewById(R.id.itme_refund_reason), "多拍/错拍");
        addPhoto(a.findViewById(R.id.recyclerview_upload_voucher));
        ((EditText) a.findViewById(R.id.ed_refund_explanation)).setText("不想要了");
        a.findViewById(R.id.btn_apply_refunds_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("已提交申请，待商家审核", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        JsonObject g = goods(id);
        assertEquals(1, g.get("refundStatus").getAsInt());
        assertEquals(169.0, g.get("refundRequireMoney").getAsDouble(), 0.001); // the payMoney shown: 159.00 and 10.00 shipping
        assertEquals("多拍/错拍", g.get("refundReason").getAsString());
        assertEquals("不想要了", g.get("memo").getAsString());
        assertTrue(g.get("refundImgs").getAsString().matches("http://.*/upload/\\d+\\.jpg"));
    }
}
