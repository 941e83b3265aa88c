/*
 * Tests adding a delivery address. The helpers fill AddNewAddrActivity, choose the region through
 * three chained list dialogs, save, and hand the result back to ManageAddrActivity. The list's
 * rows and the server's stored addresses are then checked. A new address lands after the default,
 * and a new default moves to the top. A user's first address becomes the default, and each missing
 * or malformed field is refused with its own toast. region is reused by ModifyAddrActivityTest.
 */
package com.zalrofen.moreshopping.view.mine.address;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.addresses;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.open;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.row;
import static com.zalrofen.moreshopping.view.mine.address.ManageAddrActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddNewAddrActivityTest extends AppTest {
    /** Taps one entry of the region dialog now showing. */
    static void pick(String name) throws Exception {
        // Each level of the region picker is a new AlertDialog, so waiting for the latest one to
        // show keeps the three picks in step.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView l = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every list entry equal to the name; if the name is absent, nothing is clicked.
        for (int i = 0; i < l.getCount(); i++) if (name.equals(l.getItemAtPosition(i))) l.performItemClick(null, i, i);
    }

    static void region(Activity a, String province, String city, String county) throws Exception {
        // Opens the region picker from the group inside the region item. The picks must then
        // follow in province, city, county order.
        a.findViewById(R.id.item_new_addr_region).findViewById(R.id.rl_item_group).performClick();
        pick(province);
        pick(city);
        pick(county);
    }

    static void type(Activity a, String name, String phone, String street) {
        ((EditText) a.findViewById(R.id.ed_new_addr_consignee)).setText(name);
        ((EditText) a.findViewById(R.id.ed_new_addr_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.ed_new_addr_detailed)).setText(street);
    }

    /** Taps 添加新地址 on the list, fills the new screen and saves; the list gets the result back. */
    static void add(ManageAddrActivity m, boolean isDefault) throws Exception {
        m.findViewById(R.id.btn_add_address).performClick();
        // The list's request is kept so that the same Intent can carry the result back below.
        ShadowActivity.IntentForResult started = shadowOf(m).getNextStartedActivityForResult();
        AddNewAddrActivity a = Robolectric.buildActivity(AddNewAddrActivity.class, started.intent).setup().get();
        type(a, "张三", "13912345678", "文华路8号");
        region(a, "广东", "佛山", "南海");
        if (isDefault) a.findViewById(R.id.checkbox_default_addr).performClick();
        a.findViewById(R.id.tv_right).performClick();
        waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The two activities were built separately, so Robolectric does not return the result on
        // its own. It is handed to the list here, and idling the looper lets the list's reaction
        // run.
        shadowOf(m).receiveResult(started.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(m.getMainLooper()).idle();
    }

    @Test
    public void addsAnAddressAfterTheDefault() throws Exception {
        ManageAddrActivity m = open("13800000001", null);
        add(m, false);
        // The new address is not the default, so it becomes row 1 under the existing default and
        // pushes the second stored address to row 2. The row text is the name, phone, region plus
        // street, then the default toggle, 编辑 and 删除.
        assertEquals("张三\n13912345678\n广东佛山南海文华路8号\n设为默认\n编辑\n删除\n", texts(row(m, 1)));
        assertTrue(texts(row(m, 2)).contains("体育西路2号"));
        assertTrue(addresses().contains("\"trueName\":\"张三\",\"mobPhone\":\"13912345678\",\"province\":\"广东\",\"city\":\"佛山\",\"area\":\"南海\",\"agentAddr\":\"文华路8号\""));
    }

    @Test
    public void aNewDefaultGoesFirstAndAFirstAddressBecomesTheDefault() throws Exception {
        ManageAddrActivity m = open("13800000001", null);
        add(m, true);
        assertTrue(texts(row(m, 0)).contains("文华路8号\n默认地址"));
        assertTrue(texts(row(m, 1)).contains("科技园1号\n设为默认"));

        // The second user starts with no addresses, so the empty-state text is shown.
        ManageAddrActivity empty = open("13800000002", null);
        assertTrue(texts(empty.getWindow().getDecorView()).contains("暂无收货地址"));
        add(empty, false);
        // Saving a first address also makes it the default, so a second toast follows 添加成功.
        toast("设置成功");
        shadowOf(empty.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(row(empty, 0)).contains("文华路8号\n默认地址"));
        assertFalse(texts(empty.getWindow().getDecorView()).contains("暂无收货地址"));
        assertTrue(addresses().contains("\"buyerId\":\"2\",\"isDefault\":\"1\""));
    }

    @Test
    public void refusesAnEmptyOrMalformedField() throws Exception {
        login("13800000001");
        AddNewAddrActivity a = Robolectric.buildActivity(AddNewAddrActivity.class).setup().get();
        // Each case holds consignee, phone, street and the expected toast. The region is still
        // unset, so the last case reaches the region check. A ten-digit phone counts as malformed.
        String[][] cases = {{"", "13912345678", "文华路8号", "请输入收货人名称"}, {"张三", "", "文华路8号", "请输入联系电话"},
                {"张三", "1391234567", "文华路8号", "联系电话格式有误"}, {"张三", "13912345678", "文华路8号", "请选择所在区域"}};
        for (String[] c : cases) {
            type(a, c[0], c[1], c[2]);
            a.findViewById(R.id.tv_right).performClick();
            toast(c[3]);
        }
        region(a, "北京", "北京", "朝阳");
        // A street of a single space is refused like an empty one. With the region now chosen,
        // this is the last check reached.
        type(a, "张三", "13912345678", " ");
        a.findViewById(R.id.tv_right).performClick();
        toast("请输入详细地址");
        assertFalse(a.isFinishing());
        // No refused form may reach the server's addresses.
        assertFalse(addresses().contains("张三"));
    }
}
