/*
 * A JUnit rule plus static helpers for Robolectric tests. before() clears state an earlier test in
 * the same run could leave behind, namely static flags, the offline store reference, broadcast
 * registrations and app files, then starts a fresh server; after() stops it. await is the core
 * helper: it idles the main looper until a condition holds. startService, awaitLocalBroadcast and
 * initialSync build on await to run a service as the system would and capture its reply.
 */
package com.dorvodor.ss.mrc.exide;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.sync.InitialSyncForeGroundService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.ODataServer;

/**
 * The shared test helper: a JUnit rule that starts the back-end stand-in on a free port with the
 * demo data, points the app at it, resets the app's statics and offline store, and stops the
 * server after the test. Use it as {@code @Rule public TestBackend backend = new TestBackend();}.
 */
public class TestBackend extends ExternalResource {
    /**
     * Public so tests can stop the server early or edit its rows. It is replaced in every
     * before(), so it must not be kept across tests.
     */
    public ODataServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the server take any free port; the data file path is relative to the working
        // directory.
        server = ODataServer.start(0, new File("stubs/backend/demo-data.json"));
        // Host and port only, without a scheme, taken from the port the server actually bound.
        Configuration.server_Text = "127.0.0.1:" + server.getPort();
        // Static state is reset one field at a time because it can carry over from an earlier test
        // in the same run.
        OfflineManager.offlineStore = null;
        Constants.isSync = false;
        Constants.iSAutoSync = false;
        Constants.mErrorCount = 0;
        Constants.isStoreClosed = false;
        Constants.IsOnlineStoreStarted = false;
        Constants.Entity_Set.clear();
        Constants.AL_ERROR_MSG.clear();
        // The manager is a process-wide singleton: receivers of an earlier test's screens (which
        // are never destroyed) would hear this test's broadcasts.
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        // Nulling the static field makes the next getInstance build a fresh manager that has no
        // receivers.
        manager.set(null, null);
        // listFiles returns null when the directory cannot be read, hence the empty-array
        // fallback. Only top-level entries are deleted, and a non-empty subdirectory survives
        // because delete fails on it.
        File[] files = context().getFilesDir().listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The "mSFAPreference" preferences the screens read. */
    public static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
    }

    /** Idles the main looper until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        // The 20-second deadline is fixed when await starts and is not reset after each check.
        long end = System.currentTimeMillis() + 20000;
        // Idles once before the first check, so queued main-looper work runs even when the
        // condition already holds; await(() -> true) relies on this to flush the looper.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the condition");
            }
            try {
                // Work on other threads runs in real time, so the 20 ms sleep gives it time to
                // progress before the looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the service as the system does for startService(intent): create, then onStartCommand. */
    public static <T extends Service> T startService(Class<T> service, Intent intent) {
        // Uses flags 0 and startId 1, as for a first start. The instance is returned so tests can
        // inspect it, for example with shadowOf(service).isStoppedBySelf().
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    /** Registers for the local broadcast, runs start, waits for the broadcast and returns it. */
    public static Intent awaitLocalBroadcast(String action, Runnable start) {
        // A one-element array, because the anonymous receiver can only capture effectively final
        // locals; it holds the latest broadcast delivered before await sees it set.
        final Intent[] received = new Intent[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0] = intent;
            }
        };
        // Registered before start runs, so a broadcast sent during start is not missed.
        LocalBroadcastManager.getInstance(context()).registerReceiver(receiver, new IntentFilter(action));
        try {
            start.run();
            await(() -> received[0] != null);
        } finally {
            // Unregistered in finally, so a timeout's AssertionError does not leave the receiver
            // listening during later steps.
            LocalBroadcastManager.getInstance(context()).unregisterReceiver(receiver);
        }
        return received[0];
    }

    /** Runs the initial sync service as the app starts it and waits for its success broadcast. */
    public Intent initialSync() {
        // The action string must match the one the service broadcasts character for character, or
        // the wait times out.
        Intent result = awaitLocalBroadcast("Intial_sync_receiver", () -> startService(InitialSyncForeGroundService.class,
                new Intent(context(), InitialSyncForeGroundService.class)));
        // errorStatus defaults to true here, so a reply without the extra fails. The error extra
        // becomes the failure message.
        assertFalse(result.getStringExtra("error"), result.getBooleanExtra("errorStatus", true));
        return result;
    }
}
