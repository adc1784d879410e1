/*
 * Checks the support screen's language spinner under Robolectric, with the TestBackend rule
 * supplying the back end. A chosen language is stored as a code under "language" in the
 * "MySharePreference" preferences, and the screen answers it with a restart dialog. Once the
 * application is created again, that stored code becomes the locale. Each selection is followed by
 * idling the main looper so the queued selection work has run before its effects are read.
 */
package com.dorvodor.ss.mrc.exide.support;

import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.home.Dashboard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Null until a language has been chosen, which the check right after start relies on.
     */
    private static String language() {
        return context().getSharedPreferences("MySharePreference", Context.MODE_PRIVATE).getString("language", null);
    }

    @Test
    public void languageChoiceIsSavedAndTheRestartIsAsked() {
        // As the dashboard's support tile opens it.
        SupportActivityNew a = Robolectric.buildActivity(SupportActivityNew.class, new Intent(context(), SupportActivityNew.class)).setup().get();
        // Runs the work queued during setup, so the title and the absence of a dialog are checked
        // after start-up has settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Support", a.getSupportActionBar().getTitle());
        // The prompt row, selected at start, changes nothing.
        assertNull(language());
        assertNull(ShadowDialog.getLatestDialog());

        Spinner spinner = a.findViewById(R.id.spLanguage);
        // Position 2 gives the code "hi" and position 1 gives "en", so these expectations follow
        // the order in which the screen lists its entries.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", language());
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("Language Changed Successfully ,Application needs a restart to apply changes", shadowOf(restart).getMessage().toString());
        assertEquals("Ok", restart.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // No way around the restart: no second button, not cancelable. Its OK ends the process,
        // so it is not pressed here.
        assertFalse(restart.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(restart).isCancelable());

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", language());
    }

    @Test
    public void hindiChosenIsTheLocaleOfTheNextStart() {
        // Reached as a user would reach it: the support tile is clicked on a home screen filled
        // from the back end, and the intent that click fires starts the activity.
        SupportActivityNew a = Robolectric.buildActivity(SupportActivityNew.class, Dashboard.click(Dashboard.launchFilled(), R.id.llSupport)).setup().get();
        ((Spinner) a.findViewById(R.id.spLanguage)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The restart the dialog asks for ends the process; the new process creates the application again.
        RuntimeEnvironment.getApplication().onCreate();
        // Entry 0 of the locale list is the primary locale, the one that resources are chosen for.
        assertEquals("hi", Dashboard.launch().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
