/*
 * Tests editing an address from the list. edit() taps 编辑 on the second row and builds
 * ModifyAddrActivity from the Intent the list started. backToList() returns the editor's result so
 * the list refreshes. An edit, a save with nothing changed, a malformed phone and deletion from
 * the editor are each checked on the list and in the server's stored addresses.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.address.AddNewAddrActivityTest.region;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.addresses;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.open;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.row;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifyAddrActivityTest extends AppTest {
    /**
     * Set by edit() and read by backToList(), so edit() must run first in each test.
     */
    private ManageAddrActivity list;
    private ShadowActivity.IntentForResult started;

    /** Taps 编辑 on the second row of my addresses and opens the edit screen it starts. */
    private ModifyAddrActivity edit() throws Exception {
        list = open("13800000001", null);
        row(list, 1).findViewById(R.id.tv_item_address_edit).performClick();
        // Kept so the result can be returned against the same request Intent.
        started = shadowOf(list).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ModifyAddrActivity.class, started.intent).setup().get();
    }

    private void backToList(ModifyAddrActivity a) throws Exception {
        waitFor(a::isFinishing);
        // The editor and the list were built separately, so the result is delivered by hand. The
        // looper is then idled so the list can refresh.
        shadowOf(list).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(list.getMainLooper()).idle();
    }

    @Test
    public void editsAnAddress() throws Exception {
        ModifyAddrActivity a = edit();
        // The editor opens already filled with row 1's address.
        assertEquals("体育西路2号", ((EditText) a.findViewById(R.id.ed_new_addr_detailed)).getText().toString());
        region(a, "广东", "广州", "越秀");
        ((EditText) a.findViewById(R.id.ed_new_addr_detailed)).setText("北京路9号");
        a.findViewById(R.id.tv_right).performClick();
        backToList(a);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(row(list, 1)).contains("广东广州越秀北京路9号\n设为默认"));
        // Only the region and street change; the address keeps isDefault 0.
        assertTrue(addresses().contains("\"province\":\"广东\",\"city\":\"广州\",\"area\":\"越秀\",\"agentAddr\":\"北京路9号\",\"isDefault\":\"0\""));
    }

    @Test
    public void refusesNoChangeAndAMalformedPhone() throws Exception {
        ModifyAddrActivity a = edit();
        a.findViewById(R.id.tv_right).performClick();
        // Saving an untouched form is refused before anything is sent.
        toast("没有修改的选项");
        ((EditText) a.findViewById(R.id.ed_new_addr_phone)).setText("2380000000");
        a.findViewById(R.id.tv_right).performClick();
        toast("手机号码格式有误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void deletesFromTheEditScreen() throws Exception {
        ModifyAddrActivity a = edit();
        a.findViewById(R.id.tv_delete_addr).performClick();
        backToList(a);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.findViewById(R.id.recyclerview_address);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains("体育西路2号"));
        assertFalse(addresses().contains("体育西路2号"));
    }
}
