/*
 * Drives the growth-kicker screen under Robolectric against the TestBackend rule's fake server.
 * The test syncs and opens the activity, then changes the channel and month spinners and reads the
 * current-year and last-year figure views after each change. Each helper idles the main looper
 * after it acts, because the spinner selection callbacks and the screen's loading run as posted
 * work and would not otherwise have reached the views. The last part empties the KPI set on the
 * server, refreshes only that set in the offline store and opens a fresh screen to check the
 * refusal.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist;

import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GrowthPickerTest {
    @Rule
    public TestBackend backend = new TestBackend();

    /** As the dashboard's "growth kicker" tile opens it. */
    private static GrowthPickerActivity open() {
        GrowthPickerActivity a = Robolectric.buildActivity(GrowthPickerActivity.class, new Intent(context(), GrowthPickerActivity.class)).setup().get();
        // Runs the work queued during create, start and resume, so the first figures are on screen
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void select(GrowthPickerActivity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(GrowthPickerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void channelAndMonthPickCurrentAndLastYearFigures() throws Exception {
        backend.initialSync();
        GrowthPickerActivity a = open();
        assertEquals("Growth Kicker", a.getSupportActionBar().getTitle());
        Spinner channels = a.findViewById(R.id.spDistChanl);
        assertEquals("Retail", channels.getSelectedItem().toString());
        assertEquals("Fleet", channels.getItemAtPosition(1).toString());
        // This month (December 2026) of the retail channel.
        assertEquals("Dec 2026", text(a, R.id.tvSpTc));
        assertEquals("\u20B9 48500", text(a, R.id.tvCY));
        assertEquals("\u20B9 41200", text(a, R.id.tvLY));
        // Month position 1 is the month before the current one; the channel stays at position 0.
        select(a, R.id.spMonth, 1);
        assertEquals("Nov 2026", text(a, R.id.tvSpTc));
        assertEquals("\u20B9 52300", text(a, R.id.tvCY));
        select(a, R.id.spDistChanl, 1);
        assertEquals("\u20B9 12800", text(a, R.id.tvCY));
        assertEquals("\u20B9 11900", text(a, R.id.tvLY));
        // A month without figures.
        select(a, R.id.spMonth, 6);
        // Position 6 has no rows on the server, so both figures fall back to a zero amount instead
        // of staying blank.
        assertEquals("\u20B9 0", text(a, R.id.tvCY));
        assertEquals("\u20B9 0", text(a, R.id.tvLY));

        // No Growth Kicker KPI valid today.
        backend.server.rows("KPISet").clear();
        // Only the KPI set is refreshed, so the rest of the synced data is unchanged. The screen
        // is opened again because its figures load when it starts.
        OfflineManager.offlineStore.refresh(Collections.singletonList("KPISet"));
        a = open();
        assertEquals("Unable to fetch data ,Growth Kicker KPI is not available", ShadowToast.getTextOfLatestToast());
        // With no valid KPI, the figure view is left empty rather than zeroed, unlike the month
        // without figures above.
        assertEquals("", text(a, R.id.tvCY));
    }
}
