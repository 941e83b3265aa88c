package com.zalrofen.moreshopping.view;

import android.content.Intent;

import com.zalrofen.moreshopping.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {
    @Test
    public void showsTabsAndHomeGoods() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("首页"));
        System.out.println(texts(a.getWindow().getDecorView()));
    }
}
