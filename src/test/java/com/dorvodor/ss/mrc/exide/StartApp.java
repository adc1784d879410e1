/*
 * Manual entry point run under Robolectric. It launches the app against the local OData server,
 * runs the initial syncs and waits until the dashboard is filled. It then renders the whole window
 * to a PNG and prints every visible text, plus the texts of any dialog still showing. Native
 * graphics mode makes the draw produce real pixels. The 400 by 1640 dp qualifier gives a tall
 * window for the capture.
 */
package com.dorvodor.ss.mrc.exide;


import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvodor.ss.mrc.exide.home.Dashboard;
import com.dorvodor.ss.mrc.exide.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app (README, "Start"): the back-end stand-in on the demo data, MainActivity launched
 * as the launcher does, the initial sync it starts, then the dashboard drawn into
 * target/dashboard.png and its texts printed. Not part of the test run (its name ends in no
 * "Test"); run it with mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1640dp")
public class StartApp {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void start() throws Exception {
        // The rule started the server on port 0, so the port it actually bound is printed here so
        // the server can be reached while the run lasts.
        System.out.println("Back end on https://127.0.0.1:" + backend.server.getPort() + "/");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(TestBackend.context(), MainActivity.class);
        // setup() runs the activity lifecycle up to resumed. visible() attaches the window so the
        // decor view is measured and has a non-zero size for the bitmap below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible();
        MainActivity activity = controller.get();

        // The system runs the services MainActivity starts.
        Dashboard.runInitialSyncs();
        // tvTierDesc is checked for null first because the layout may not be inflated yet. The
        // points must no longer read "0 pts" before the wait ends.
        TestBackend.await(() -> activity.findViewById(R.id.tvTierDesc) != null
                && ((TextView) activity.findViewById(R.id.tvTierDesc)).length() > 0
                && ((TextView) activity.findViewById(R.id.tv3)).length() > 0
                && !"0 pts".equals(((TextView) activity.findViewById(R.id.tvRTCBpoints)).getText().toString()));
        // Let the remaining replies (banners, tiles, declaration check) arrive.
        long end = System.currentTimeMillis() + 3000;
        // await idles the main looper between checks, so this is a 3-second wait during which
        // queued callbacks keep running, not a plain sleep.
        TestBackend.await(() -> System.currentTimeMillis() > end);

        View window = activity.getWindow().getDecorView();
        // Uses the decor view's measured size; a zero width or height would make createBitmap
        // throw, which is why the window was made visible.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            // The quality value 100 is ignored for lossless PNG. The relative path resolves
            // against the working directory, and the target folder must already exist or the
            // stream cannot be opened.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Dashboard drawn into target/dashboard.png. Its texts:");
        printTexts(window);
        // Robolectric records every dialog ever shown, including dismissed ones, so isShowing
        // filters those out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog on top of it:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    /**
     * Depth-first walk in child order: a view that is INVISIBLE or GONE stops the descent for its
     * whole subtree, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
