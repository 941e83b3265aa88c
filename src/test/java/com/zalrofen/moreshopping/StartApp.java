package com.zalrofen.moreshopping;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import com.zalrofen.moreshopping.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn -Pstart test): starts the app against the stand-in shop server, lets the splash
 * pass, prints the texts on screen and writes target/screen.png. A fresh device's first start ends in the guide, so
 * the app is then started once more. The real TabHost draws the tab bar (Robolectric's shadow keeps no TabWidget).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class StartApp extends AppTest {
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> a.isFinishing() || a.findViewById(R.id.llayout_main).isShown());
        if (a.isFinishing()) {
            System.out.println("First start: the guide opens. Starting the app again.");
            start();
            return;
        }
        View v = a.getWindow().getDecorView();
        String shown = "";
        while (!shown.equals(texts(v))) {
            shown = texts(v);
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
        }
        System.out.println(shown);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) System.out.println("Dialog:\n" + texts(d.getWindow().getDecorView()));
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
