/*
 * Tests the performance screen of user 1, which sums results between a start and an end date
 * picked in DatePickerDialogs. date() opens a field's picker, sets the date, confirms and idles
 * the looper so the field shows the date. The tests check the totals and their submission, then
 * the validation toasts shown for missing or reversed dates.
 */
package com.zalrofen.moreshopping.view.mine.my_performance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.tap;
import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPerformanceActivityTest extends AppTest {
    private static MyPerformanceActivity open() {
        login("13800000001");
        return Robolectric.buildActivity(MyPerformanceActivity.class).setup().get();
    }

    /** Taps a date field and sets the date in its picker. */
    private static void date(MyPerformanceActivity a, int id, int year, int month, int day) {
        a.findViewById(id).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsMyPerformanceBetweenTwoDatesAndSubmitsIt() throws Exception {
        MyPerformanceActivity a = open();
        Calendar today = Calendar.getInstance();
        date(a, R.id.tv_my_perfor_start, 2024, 1, 1);
        // Today's date is used as the end so that the range from 2024-1-1 is always valid.
        date(a, R.id.tv_my_perfor_end, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // Day and month are shown without leading zeros.
        assertEquals("2024-1-1", text(a, R.id.tv_my_perfor_start));
        a.findViewById(R.id.tv_right).performClick();
        // Both totals show "0" until the server's answer arrives.
        waitFor(() -> !text(a, R.id.tv_right_performance).equals("0"));
        assertEquals("306|22.7", text(a, R.id.tv_left_performance) + "|" + text(a, R.id.tv_right_performance));

        Thread.sleep(1000); // ClickUtils drops taps within a second of the last one
        assertEquals("提交成功", tap(a.findViewById(R.id.btn_submit_performance)));
        assertTrue(server.state().user("13800000001").has("performanceSubmitTime"));
    }

    @Test
    public void refusesAMissingDateOrAStartAfterTheEnd() throws Exception {
        MyPerformanceActivity a = open();
        // The checks run in order: start date missing, end date missing, then an end earlier than
        // the start (2024-1-31 before 2024-2-1).
        assertEquals("开始日期不能为空", tap(a.findViewById(R.id.tv_right)));
        date(a, R.id.tv_my_perfor_start, 2024, 2, 1);
        assertEquals("结束日期不能为空", tap(a.findViewById(R.id.tv_right)));
        date(a, R.id.tv_my_perfor_end, 2024, 1, 31);
        assertEquals("结束日期不能早于开始日期", tap(a.findViewById(R.id.tv_right)));
        // No refused query changes the totals.
        assertEquals("0|0", text(a, R.id.tv_left_performance) + "|" + text(a, R.id.tv_right_performance));
    }
}
