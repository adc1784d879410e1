/*
 * Static helpers the tests use to drive MainActivity. launch builds the launcher intent, clears
 * recorded service starts, creates the activity, and then runs each recorded initial-sync start in
 * turn. The other helpers read visible texts by walking the view tree, find showing dialogs and
 * clickable buttons by their text, and return the activity a click starts. Each action ends with
 * TestBackend.await, which idles the main looper so posted work has finished before the next
 * assertion.
 */
package com.dorvodor.ss.mrc.exide.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.sync.InitialSyncForeGroundService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user does: launch MainActivity, let the system run the initial sync it
 * starts, read texts, find and answer dialogs.
 */
public final class Dashboard {
    /**
     * The partner ID as 32 hex digits without dashes. PARTNER36 holds the same digits grouped
     * 8-4-4-4-12 with dashes, and the tests check which form each screen receives.
     */
    public static final String PARTNER = "6F1C2A3B4D5E4F608A7192B3C4D5E6F7";
    public static final String PARTNER36 = "6F1C2A3B-4D5E-4F60-8A71-92B3C4D5E6F7";

    private Dashboard() {
    }

    /**
     * Launches MainActivity with the extras (name, value, ...) and runs each initial sync it starts
     * (a first launch starts it again once the dashboard shows).
     */
    public static MainActivity launch(String... extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(TestBackend.context(), MainActivity.class);
        // Extras come in name-value pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Clearing first stops a service start left over from an earlier launch from being taken
        // for this launch's sync.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runInitialSyncs();
        return activity;
    }

    /** Runs, as the system does, each initial sync that MainActivity starts, until it starts no more. */
    public static void runInitialSyncs() {
        Intent service;
        // peek leaves the queue unchanged, so the loop stops at the first started service that is
        // not the initial sync and leaves that start queued for the test.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()) != null
                && service.getComponent().getClassName().equals(InitialSyncForeGroundService.class.getName())) {
            // getNextStartedService then consumes the intent that was just peeked.
            InitialSyncForeGroundService sync = TestBackend.startService(InitialSyncForeGroundService.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            // A sync counts as finished once the service calls stopSelf. The following await(() ->
            // true) idles the looper once more, so the activity handles whatever the service
            // posted, which may include starting the sync again.
            TestBackend.await(() -> shadowOf(sync).isStoppedBySelf());
            TestBackend.await(() -> true);
        }
    }

    /** Launches and waits until the dashboard shows the partner, the figures and the RTCB points. */
    public static MainActivity launchFilled(String... extras) {
        MainActivity activity = launch(extras);
        // Requires exactly "80 pts", so the wait ends only after the points value from the data
        // arrives, not on any non-empty text.
        TestBackend.await(() -> text(activity, R.id.tv3).length() > 0 && text(activity, R.id.tvTierDesc).length() > 0
                && text(activity, R.id.tvRTCBpoints).equals("80 pts"));
        return activity;
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view reads as empty text instead of throwing, so await conditions can poll
        // before the layout is inflated. A view with this id that is not a TextView would throw
        // ClassCastException.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The visible texts under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Same walk as StartApp.printTexts: depth-first, skipping hidden subtrees and empty texts,
     * with each text ending in a newline.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits for a showing dialog whose texts contain the text. */
    public static Dialog dialog(String containing) {
        Dialog[] found = new Dialog[1];
        // The assignment inside the condition keeps the dialog that satisfied it, so no second
        // search is needed that could find a different one.
        TestBackend.await(() -> (found[0] = find(containing)) != null);
        return found[0];
    }

    public static Dialog find(String containing) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches a substring of the dialog's visible texts joined by newlines, so a phrase
            // split across two text views does not match.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(containing)) {
                return d;
            }
        }
        return null;
    }

    /** Presses the dialog's button with the label. */
    public static void press(Dialog dialog, String label) {
        // Searches the decor view for a clickable TextView, which includes Button, whose text
        // equals the label ignoring case, so "REPORT" matches "Report".
        View button = button(dialog.getWindow().getDecorView(), label);
        assertNotNull("No button " + label, button);
        button.performClick();
        // Idles after the click, so the listener and anything it posts have run before this
        // returns.
        TestBackend.await(() -> true);
    }

    private static View button(View view, String label) {
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equalsIgnoreCase(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and returns the activity it started (or null). */
    public static Intent click(Activity activity, int id) {
        // Clears earlier recorded starts, so the result is only what this click started, or null
        // if it started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        TestBackend.await(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
