/*
 * Both methods read the device clock in its default time zone through Calendar. They format with
 * Locale.US so the digits stay ASCII whatever the device locale.
 */
package com.dorvodor.ss.mrc.exide.so;

import android.content.Context;

import com.dorvodor.ss.mrc.exide.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date ranges of the list filters, as the bodies of OData datetime literals (yyyy-MM-ddTHH:mm:ss,
 * pasted into datetime'..'). A range ends with today; R.string.so_filter_last_one_month names the
 * last month, any other label the last year.
 */
public class SOUtils {

    /**
     * The start of the range the filter label names: the day one month (or one year) before
     * today, at 00:00:00.
     */
    public static String getLastYearStartDate(Context context, String filterLabel) {
        Calendar calendar = Calendar.getInstance();
        if (context.getString(R.string.so_filter_last_one_month).equalsIgnoreCase(filterLabel)) {
            // Calendar clamps the day: one month back from the 31st into a 30-day month lands on
            // the 30th.
            calendar.add(Calendar.MONTH, -1);
        } else {
            calendar.add(Calendar.YEAR, -1);
        }
        // The time is appended as fixed text, so the start is always midnight of the computed day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()) + "T00:00:00";
    }

    /**
     * The end of the range the filter label names: today at 23:59:59.
     */
    public static String getLastYearEndtDate(Context context, String filterLabel) {
        // The end is today's date with 23:59:59 appended as fixed text.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()) + "T23:59:59";
    }
}
