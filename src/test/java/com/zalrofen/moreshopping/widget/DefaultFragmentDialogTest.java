/*
 * Shows DefaultFragmentDialog twice on a plain Activity with the same arguments and listener,
 * clicking cancel the first time and OK the second. The listener records the which value of each
 * click. The asserts thus prove the two buttons report distinct codes, in click order. Idling the
 * main looper after show lets the fragment create its dialog, and idling after the click lets the
 * dismissal finish.
 */
package com.zalrofen.moreshopping.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.zalrofen.moreshopping.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DefaultFragmentDialogTest extends AppTest {
    @Test
    public void showsAndTellsCancelFromOk() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        Bundle b = new Bundle();
        b.putString("title", "删除地址");
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            DefaultFragmentDialog.newInstances(b, (d, w) -> clicks.add(w)).show(a.getFragmentManager(), "confirm");
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, clicks.size());
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(0));
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(1));
    }
}
