/*
 * Checks the RTCB points history screen: its default date range, the list total, expandable rows
 * whose nested list shows per-row details, validation of a picked range, and reloading after a
 * range is picked and after the activity is recreated. Views are reached through the activity's
 * binding. Lists load asynchronously, so the test awaits adapter contents or the total text before
 * reading them. Date fields are set through the DatePickerDialog each one opens, so the same
 * listener path runs as for a user tap.
 */
package com.dorvodor.ss.mrc.exide.schemeBenefits;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SchemeBenefitsTest {
    @Rule
    public TestBackend backend = new TestBackend();

    private static List<String> texts(RecyclerView rv, int id) {
        // The list is measured 1000 pixels wide and up to 8000 high, then laid out, because
        // RecyclerView has no child views until layout. Only rows that fit that height are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void pick(View dateField, int year, int month, int day) {
        dateField.performClick();
        // Relies on the field's click having shown a DatePickerDialog as the latest dialog; any
        // other dialog fails the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, as in Calendar, so callers pass Calendar month constants.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyOfTheLastThirtyDaysDateCheckAndNestedDetails() {
        backend.initialSync();
        // As the dashboard's RTCB points tile opens it.
        Intent intent = new Intent(context(), SchemeBenefitsActivity.class)
                .putExtra(Constants.CPGUID, prefs().getString(Constants.PartnerID, ""));
        // The ActivityController is kept so the screen can be recreated at the end.
        ActivityController<SchemeBenefitsActivity> screen = Robolectric.buildActivity(SchemeBenefitsActivity.class, intent).setup();
        SchemeBenefitsActivity a = screen.get();
        RecyclerView rv = a.binding.rvDataList;
        await(() -> rv.getAdapter().getItemCount() > 0);

        // The expected dates are computed from the clock in the same pattern, so the check holds
        // on whatever day it runs: the end date is today and the start date is 30 days earlier.
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        assertEquals(format.format(day.getTime()), a.binding.etDate1.getText().toString());
        day.add(Calendar.DAY_OF_MONTH, -30);
        assertEquals(format.format(day.getTime()), a.binding.etDate.getText().toString());
        assertEquals("Total RTCB Points - 80", a.binding.text.getText().toString());
        // Rows come in ascending date order. Credits show as "+n pts", and the redemption row uses
        // its own format.
        assertEquals(List.of("+40 pts", "+50 pts", "- 100 Pts."), texts(rv, R.id.itemTv));
        assertEquals(List.of("20-11-2026", "05-12-2026", "10-12-2026"), texts(rv, R.id.itemTv2));

        // The UPI redemption row opens its transaction and UPI id.
        View redemption = rv.getChildAt(2);
        assertEquals(View.GONE, redemption.findViewById(R.id.expandable_layout).getVisibility());
        // Clicking the header area toggles the expandable part. After idling, the row is looked up
        // again before it is checked.
        redemption.findViewById(R.id.linear_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        redemption = rv.getChildAt(2);
        assertEquals(View.VISIBLE, redemption.findViewById(R.id.expandable_layout).getVisibility());
        RecyclerView nested = redemption.findViewById(R.id.child_rv);
        // A UPI redemption's nested list holds two label and value pairs.
        assertEquals(List.of("Transaction ID -", "UPI ID -"), texts(nested, R.id.tvLabel));
        assertEquals(List.of("TRK2026121000001", "ravisharma@okbank"), texts(nested, R.id.tvValue));

        // An end date before the start date is refused.
        pick(a.binding.etDate1, 2026, Calendar.NOVEMBER, 1);
        // The picked end date lies before the default start date, so submitting shows an alert
        // instead of loading.
        a.binding.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Invalid Date Selection ,Start Date should be less than or equal to End Date",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();

        // A range picked with both date pickers is asked of the back end.
        pick(a.binding.etDate, 2026, Calendar.SEPTEMBER, 1);
        // With the start moved earlier the range is valid, and the new total is awaited because
        // the load is asynchronous.
        a.binding.btnSubmit.performClick();
        await(() -> a.binding.text.getText().toString().equals("Total RTCB Points - 90"));
        assertEquals(List.of("+90 pts"), texts(rv, R.id.itemTv));
        View row = rv.getChildAt(0);
        row.findViewById(R.id.linear_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nested = rv.getChildAt(0).findViewById(R.id.child_rv);
        // The single row holds two serial entries, each shown as three label and value pairs;
        // index 3 is the second BSN value.
        assertEquals(List.of("BSN -", "Segment -", "Brand -", "BSN -", "Segment -", "Brand -"), texts(nested, R.id.tvLabel));
        assertEquals("A1B2C300102", texts(nested, R.id.tvValue).get(3));

        // Recreated (e.g. turned), the screen keeps the picked range.
        screen.recreate();
        // recreate builds a new activity, so screen.get() is read again. The new activity reloads
        // with the start date picked before, not the 30-day default.
        await(() -> screen.get().binding.text.getText().toString().equals("Total RTCB Points - 90"));
        assertEquals("2026-09-01", screen.get().binding.etDate.getText().toString());
    }
}
