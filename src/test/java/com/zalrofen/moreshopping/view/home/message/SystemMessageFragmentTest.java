/*
 * Exercises the system message list reached from the home tab's message icon, along with its
 * reload and the two screens that show a single message. One of those is the web view, with the
 * message id in its URL; the other is the plain detail screen, fed by intent extras. messages()
 * stores the MainActivity it starts, because started intents are read from that activity's shadow.
 */
package com.zalrofen.moreshopping.view.home.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemMessageFragmentTest extends AppTest {
    private MainActivity main;

    /** Opens the system messages from the home tab's message icon and waits for the list. */
    private View messages() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.findViewById(R.id.iv_message).performClick();
        View page = main.findViewById(R.id.fl_message);
        // Waiting for the welcome message means the first page has arrived.
        waitFor(() -> texts(page).contains("欢迎使用多多购物"));
        return page;
    }

    @Test
    public void readsTheMessagesAndOpensOne() throws Exception {
        View page = messages();
        // The logistics notice heads the list, ahead of the coin mall message.
        assertTrue(texts(page).startsWith("春节物流通知\n2024-02-01 08:30:00\n春节期间部分地区物流延迟，敬请谅解。\n金币商城上线"));

        // Clears ClickUtils' static click time so the row click is not taken for a double tap.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ((RecyclerView) page.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(SysWebViewActivity.class.getName(), web.getComponent().getClassName());
        SysWebViewActivity a = Robolectric.buildActivity(SysWebViewActivity.class, web).setup().get();
        assertEquals("系统消息\n", texts(a.findViewById(R.id.tv_title)));
        // Row 0 is message id 3, and its page is loaded from the server's base URL.
        assertEquals(server.baseUrl() + "app/sysMsg.html?id=3", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** 重新加载 asks for the first page again, so a message sent meanwhile shows. */
    @Test
    public void reloadShowsNewMessages() throws Exception {
        View page = messages();
        // Message 4 is added on the server only after the list has loaded.
        server.state().change(db -> db.getAsJsonArray("messages").add(JsonParser.parseString(
                "{\"id\":4,\"messageType\":\"0\",\"title\":\"新品上架\",\"content\":\"春季新品\",\"createTime\":\"2024-03-01 10:00:00\"}")));
        page.findViewById(R.id.tv_reload).performClick();
        // The reload puts the new message first, and the list grows to four.
        waitFor(() -> texts(page).startsWith("新品上架"));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTitleDateAndText() {
        // The detail screen needs no server: it shows the three extras under its title.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SystemMessageDetailActivity.class)
                .putExtra("title", "春节物流通知").putExtra("date", "2024-02-01").putExtra("detail", "春节期间部分地区物流延迟");
        SystemMessageDetailActivity a = Robolectric.buildActivity(SystemMessageDetailActivity.class, i).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).endsWith("系统消息\n春节物流通知\n2024-02-01\n春节期间部分地区物流延迟\n"));
    }
}
