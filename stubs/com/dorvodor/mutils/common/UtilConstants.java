/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * the static helpers the app calls for dialogs, number and date texts, the network check and
 * joining lists. Dialog helpers may be called from any thread; they build and show their
 * dialog on the main thread. They use no resources of the app.
 */
package com.dorvodor.mutils.common;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilConstants {

    private static final Pattern DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)(?:\\.\\d*)?S)?");

    private UtilConstants() {
    }

    // ---- dialogs ----

    /** Shows msg in a dialog with an OK button. */
    public static void showAlert(final String msg, final Context context) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                new android.app.AlertDialog.Builder(context)
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    /**
     * Shows a dialog with the given title (none when empty), message and positive button, and a
     * negative button only when negBtn is non-empty. The callback gets true for the positive
     * button and false for the negative one.
     */
    public static void dialogBoxWithCallBack(final Context context, final String title, final CharSequence msg,
                                             final String posBtn, final String negBtn, final boolean cancelable,
                                             final DialogCallBack callBack) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                        .setMessage(msg)
                        .setCancelable(cancelable)
                        .setPositiveButton(posBtn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (callBack != null) {
                                    callBack.clickedStatus(true);
                                }
                            }
                        });
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                }
                if (!TextUtils.isEmpty(negBtn)) {
                    builder.setNegativeButton(negBtn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callBack != null) {
                                callBack.clickedStatus(false);
                            }
                        }
                    });
                }
                builder.show();
            }
        });
    }

    /**
     * Shows a spinner with the message and returns its dialog. Off the main thread the dialog is
     * built on the main thread and this call waits for it.
     */
    public static AlertDialog showProgressDialogs(final Context context, final String msg, final boolean cancelable) {
        FutureTask<AlertDialog> task = new FutureTask<>(() -> {
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvMessage = new TextView(context);
            tvMessage.setText(msg);
            tvMessage.setPadding(pad, 0, 0, 0);
            layout.addView(tvMessage);
            AlertDialog dialog = new AlertDialog.Builder(context,
                    androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setView(layout)
                    .setCancelable(cancelable)
                    .create();
            dialog.show();
            return dialog;
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Dismisses a dialog of showProgressDialogs, if there is one and it shows. */
    public static void hideProgressDialog(final AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // ---- numbers ----

    /** Drops the fraction of a number text, with no grouping: "1200.0" gives "1200". Null or empty gives "0". */
    public static String removeDecimalPoints(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            return new BigDecimal(value.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The number with two decimals and no leading zeros: "0012.5" gives "12.50". Null or empty gives "0.00". */
    public static String removeLeadingZerowithTwoDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** A quantity without its decimal places: "5.000" gives "5". Null or empty gives "0". */
    public static String trimQtyDecimalPlace(String qty) {
        return removeDecimalPoints(qty);
    }

    // ---- dates and times ----

    /** Today as dd-MM-yyyy. */
    public static String getCurrentDate() {
        return format("dd-MM-yyyy", new Date());
    }

    /** The current month as two digits, MM. */
    public static String getCurrentMonth() {
        return format("MM", new Date());
    }

    /** The current year as yyyy. */
    public static String getCurrentYear() {
        return format("yyyy", new Date());
    }

    /** Now as dd-MM-yyyy HH:mm:ss; getReArrangeDateFormat takes its date part. */
    public static String getNewDateTimeFormat() {
        return format("dd-MM-yyyy HH:mm:ss", new Date());
    }

    /** Today's start as the body of an OData datetime literal: yyyy-MM-ddT00:00:00. */
    public static String getNewDate() {
        return format("yyyy-MM-dd", new Date()) + "T00:00:00";
    }

    /** Today's start as the body of an OData datetime literal: yyyy-MM-ddT00:00:00. */
    public static String getFormattedDate() {
        return getNewDate();
    }

    /**
     * The date part of a dd-MM-yyyy (or dd/MM/yyyy) date or date-time text as yyyy-MM-dd; a text
     * already in yyyy-MM-dd keeps its date part.
     */
    public static String getReArrangeDateFormat(String dateTime) {
        String date = dateTime.trim();
        int end = date.indexOf(' ');
        if (end < 0) {
            end = date.indexOf('T');
        }
        if (end > 0) {
            date = date.substring(0, end);
        }
        if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return date;
        }
        SimpleDateFormat in = new SimpleDateFormat(date.contains("/") ? "dd/MM/yyyy" : "dd-MM-yyyy", Locale.US);
        in.setLenient(false);
        try {
            return format("yyyy-MM-dd", in.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + dateTime, e);
        }
    }

    /** The time of day now, whose text is the OData Edm.Time form PTxxHxxMxxS that convertTimeOnly reads. */
    public static Calendar getOdataDuration() {
        return new DurationCalendar();
    }

    /** An OData Edm.Time text such as PT10H5M30S as HH:mm:ss (10:05:30). */
    public static String convertTimeOnly(String duration) {
        Matcher m = DURATION.matcher(duration == null ? "" : duration.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Not an OData duration: " + duration);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", part(m.group(1)), part(m.group(2)), part(m.group(3)));
    }

    private static int part(String digits) {
        return digits == null ? 0 : Integer.parseInt(digits);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** The current time whose toString is its time of day as an OData duration. */
    private static class DurationCalendar extends GregorianCalendar {
        @Override
        public String toString() {
            return String.format(Locale.US, "PT%dH%dM%dS",
                    get(HOUR_OF_DAY), get(MINUTE), get(SECOND));
        }
    }

    // ---- network and collections ----

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The collection names joined with commas, e.g. "Alerts,Claims"; "" for a null or empty list. */
    public static String getConcatinatinFlushCollectios(List<String> collections) {
        if (collections == null || collections.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", collections);
    }

    /** The rows as a JSON array of objects, e.g. [{"Key":"value"}]. */
    public static String convertArrListToGsonString(ArrayList<HashMap<String, String>> rows) {
        return new Gson().toJson(rows);
    }
}
