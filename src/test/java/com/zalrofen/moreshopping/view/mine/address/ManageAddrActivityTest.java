/*
 * Tests the address list screen. Rows come from the server with the default first. A row can be
 * picked for an order, deleted after a confirm dialog, or made the default. Each change is checked
 * both on screen and in the server's stored addresses. open, row, addresses and toast are shared
 * with the other address tests.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.AddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManageAddrActivityTest extends AppTest {
    /** 我的 → 收货地址 (or the order's address row, with fromType) as the given seed user. */
    static ManageAddrActivity open(String phone, Intent i) throws Exception {
        login(phone);
        ManageAddrActivity a = Robolectric.buildActivity(ManageAddrActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview_address);
        // Returns once the list has rows or the empty-state text shows, so it also works for a
        // user without addresses.
        waitFor(() -> list.getChildCount() > 0 || a.findViewById(R.id.tv_default_data).getVisibility() == View.VISIBLE);
        return a;
    }

    static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview_address)).findViewHolderForAdapterPosition(i).itemView;
    }

    static String addresses() {
        // The server's whole addresses collection as JSON text. Tests match fields by substring,
        // so the key order in their expected strings matters.
        return server.state().data().get("addresses").toString();
    }

    static void toast(String text) throws Exception {
        // Waits instead of asserting at once, because most of these toasts come after a server
        // reply.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsMyAddressesDefaultFirst() throws Exception {
        ManageAddrActivity a = open("13800000001", null);
        assertEquals("李小美\n13800000001\n广东省深圳市南山区科技园1号\n默认地址\n编辑\n删除\n", texts(row(a, 0)));
        assertTrue(texts(row(a, 1)).contains("广东省广州市天河区体育西路2号\n设为默认"));
    }

    @Test
    public void picksAnAddressForTheOrder() throws Exception {
        // With fromType naming the order screen, tapping a row returns that address instead of
        // opening it for editing.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ManageAddrActivity.class).putExtra("fromType", "OrderConfirmActivity");
        ManageAddrActivity a = open("13800000001", i);
        row(a, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen address comes back in the parcel extra.
        AddressBean.DataBean picked = shadowOf(a).getResultIntent().getParcelableExtra("parcel");
        assertEquals("体育西路2号", picked.getAgentAddr());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deletesAnAddress() throws Exception {
        ManageAddrActivity a = open("13800000001", null);
        row(a, 1).findViewById(R.id.tv_item_address_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirm button's id belongs to the commondialog module's R, not the app's.
        d.findViewById(com.zalrofen.commondialog.R.id.btn_ok).performClick();
        toast("删除成功");
        RecyclerView list = a.findViewById(R.id.recyclerview_address);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("体育西路2号"));
        assertFalse(addresses().contains("体育西路2号"));
    }

    @Test
    public void makesAnAddressTheDefault() throws Exception {
        ManageAddrActivity a = open("13800000001", null);
        row(a, 1).findViewById(R.id.tv_item_is_default_address).performClick();
        toast("设置成功");
        // Advances two seconds so that any work the app delays after setting the default has run
        // before the rows are read.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(row(a, 0)).contains("体育西路2号\n默认地址"));
        assertTrue(texts(row(a, 1)).contains("科技园1号\n设为默认"));
        // Reopening the list reloads it from the server, proving the new default was stored and
        // not only redrawn.
        assertTrue(texts(row(open("13800000001", null), 0)).contains("体育西路2号\n默认地址"));
    }
}
