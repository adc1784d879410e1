package com.dorvodor.ss.mrc.exide.sync;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.awaitLocalBroadcast;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.prefs;
import static com.dorvodor.ss.mrc.exide.TestBackend.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.home.Dashboard;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.google.gson.JsonObject;
import com.sap.smp.client.odata.ODataEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {
    private static final String PARTNER = "6F1C2A3B4D5E4F608A7192B3C4D5E6F7";

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Reads SyncHistorys from the offline store, which holds downloaded rows and local changes
     * alike; adding sap.islocal() to the filter keeps only changes not yet posted.
     */
    private static List<ODataEntity> syncRows(String filter) throws Exception {
        return OfflineManager.offlineStore.executeReadEntitySet("SyncHistorys?$filter=" + filter);
    }

    /**
     * Compares as text and checks presence first, so a row lacking the property simply fails to
     * match instead of throwing.
     */
    private static boolean serverHas(List<JsonObject> rows, String property, String value) {
        return rows.stream().anyMatch(r -> r.has(property) && r.get(property).getAsString().equals(value));
    }

    /**
     * The action name must match the one the service broadcasts exactly, spelling included; the
     * returned intent carries errorStatus and, on failure, an error text.
     */
    private Intent startInitialSync() {
        return awaitLocalBroadcast("Intial_sync_receiver", () -> startService(InitialSyncForeGroundService.class,
                new Intent(context(), InitialSyncForeGroundService.class)));
    }

    @Test
    public void initialSyncOpensTheStoreFillsTheIdentityAndPassesTheVersionGate() throws Exception {
        Intent done = startInitialSync();
        // The default of true makes a broadcast that lacks the extra count as a failure; the
        // failure test below uses false for the same reason.
        assertFalse(done.getBooleanExtra("errorStatus", true));
        assertTrue(OfflineManager.isOfflineStoreOpen());
        assertEquals(PARTNER, prefs().getString(Constants.PartnerID, ""));
        assertEquals("9876543210", prefs().getString("username", ""));
        assertEquals("Sharma Battery House", prefs().getString(Constants.PartnerName, ""));
        assertFalse(prefs().getBoolean("isFirstTimeReg", true));
        assertEquals(Constants.NewDefingRequestVersion, prefs().getInt("currentVersionCode", 0));
        assertEquals("/ARTEC/SS_REDEM_GIFT", prefs().getString("isGiftRedmEnabled", ""));
        assertEquals("15/01/2024", OfflineManager.getUserDetails("ChannelPartners", context()).getActivationDate());
        assertFalse(syncRows("Collection eq 'Initial Sync End' and SyncType eq 'Initial' and sap.islocal()").isEmpty());

        // A store made with an older definition version: queued changes are flushed first, then
        // the version is stamped and the store refreshed.
        Constants.closeStore(context());
        // Zero is below any definition version, so the next initial sync takes the upgrade path.
        prefs().edit().putInt("currentVersionCode", 0).commit();
        assertFalse(startInitialSync().getBooleanExtra("errorStatus", true));
        // This start marker was queued locally by the first run, so finding it on the server shows
        // the queued changes were flushed.
        assertTrue(serverHas(backend.server.rows("SyncHistorys"), "Collection", "Initial Sync Start"));
        assertEquals(Constants.NewDefingRequestVersion, prefs().getInt("currentVersionCode", 0));
        assertTrue(OfflineManager.isOfflineStoreOpen());
    }

    /**
     * Turns a failed store read into a test failure instead of a checked exception, so the count
     * can be called from the await condition.
     */
    private static int allSyncEnds() {
        try {
            return syncRows("Collection eq 'All Sync End'").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theSyncIconsActionRefreshesEveryCollectionOncePerRunAndShowsAFailure() throws Exception {
        MainActivity home = Dashboard.launchFilled();
        // These server edits are made after the home screen was filled, so only a fresh download
        // can bring them into the offline store; the checks after the loop look for them.
        backend.server.rows("ChannelPartners").get(0).addProperty("Name", "Sharma Batteries");
        backend.server.rows("Alerts").get(0).addProperty("AlertText", "Invoice 9000012345 was revised");
        Intent opened = Dashboard.click(home, R.id.icSync);
        assertEquals(SyncSelectionActivity.class.getName(), opened.getComponent().getClassName());
        SyncSelectionActivity screen = Robolectric.buildActivity(SyncSelectionActivity.class, opened).setup().get();
        ServiceController<AllSyncForeGroundService> sync = null;
        // Two runs check that each run writes its own start and end markers and that a later run
        // still downloads.
        for (int run = 1; run <= 2; run++) {
            screen.findViewById(R.id.btnAllSync).performClick();
            Intent started;
            do {
                // Other services may be started by the same click, so started services are drained
                // until the all-sync one comes out.
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (!started.getComponent().getClassName().equals(AllSyncForeGroundService.class.getName()));
            // A second request reaches the running service, as the system hands it on.
            sync = sync == null ? Robolectric.buildService(AllSyncForeGroundService.class, started).create() : sync;
            // The run number serves as the start id, giving each command its own id as the system
            // would.
            sync.withIntent(started).startCommand(0, run);
            // Copied into a local that does not change so the lambda can capture it. The awaited
            // count of All Sync End rows is 1 after the first run and 2 after the second, so each
            // wait ends only when that run has finished.
            int ends = run;
            await(() -> allSyncEnds() == ends);
        }
        assertEquals("Sharma Batteries", OfflineManager.getUserDetails("ChannelPartners", context()).getName());
        assertEquals("Invoice 9000012345 was revised", OfflineManager.offlineStore.executeReadEntitySet(
                "Alerts?$filter=AlertGUID eq '3C5D7E9F1A2B4C6D8E0F1A2B3C4D5E01'").get(0).getString("AlertText"));
        // The profile set is logged once per run with SyncType All, so two runs give 2.
        assertEquals(2, syncRows("Collection eq 'UserProfileAuthSet' and SyncType eq 'All'").size());
        assertTrue(ConstantsUtils.getFromDataVault(ConstantsUtils.InvoiceListDocNo, context()).contains("9000012345"));
        Map<String, List<String>> markersByRun = new HashMap<>();
        // The start and end markers of one run share a RefGUID; grouping by it must give two runs,
        // each listing its start before its end in the order the store returns them.
        for (ODataEntity row : syncRows("Collection eq 'All Sync Start' or Collection eq 'All Sync End'")) {
            markersByRun.computeIfAbsent(row.getString("RefGUID"), k -> new ArrayList<>()).add(row.getString("Collection"));
        }
        assertEquals(2, markersByRun.size());
        for (List<String> markers : markersByRun.values()) {
            assertEquals(Arrays.asList("All Sync Start", "All Sync End"), markers);
        }

        // With the server stopped, a third run must fail and end in the failure dialog; start id 3
        // continues the numbering.
        backend.server.stop();
        screen.findViewById(R.id.btnAllSync).performClick();
        sync.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 3);
        Dashboard.dialog("All data sync failed, please try again");
    }

    @Test
    public void postDataServiceSendsTheQueuedAlertAndSyncRows() throws Exception {
        // Opens and fills the offline store, which must happen before alerts can be read or
        // changed.
        backend.initialSync();
        // Marked read as the notification screen does it.
        String query = Constants.Alerts + "?$filter=Application eq 'PD' and PartnerID eq '" + PARTNER
                + "' and (AlertType eq'SECINV' or AlertType eq'SBDRCM')";
        // Two alerts of these types for this partner are in the downloaded data.
        ArrayList<BirthdaysBean> unread = OfflineManager.getAlerts(query, new ArrayList<>());
        assertEquals(2, unread.size());
        for (BirthdaysBean alert : unread) {
            // Each update queues a local change, which the check after the loop confirms through
            // the local alerts.
            alert.setZZNotifStatus("000004");
            OfflineManager.updateAlert(alert, context());
        }
        assertTrue(OfflineManager.getVisitStatusForCustomer(Constants.Alerts + "?$filter= sap.islocal() "));

        Intent intent = new Intent(context(), PostDataForeGroundService.class);
        // SynList names the collections the service is to post.
        intent.putExtra("SynList", new ArrayList<>(Arrays.asList(Constants.SyncHistorys, Constants.Alerts)));
        intent.putExtra("times", 10);
        PostDataForeGroundService service = startService(PostDataForeGroundService.class, intent);
        // The service stops itself when its work is done, so that stop is the signal that the post
        // has finished.
        await(() -> shadowOf(service).isStoppedBySelf());

        List<JsonObject> alerts = backend.server.rows("Alerts");
        // Both alerts must reach the server carrying the status that was set locally.
        assertEquals(2, alerts.stream().filter(a -> a.get("ZZNotifStatus").getAsString().equals("000004")).count());
        assertTrue(serverHas(backend.server.rows("SyncHistorys"), "Collection", "Initial Sync End"));
        assertFalse(OfflineManager.getVisitStatusForCustomer(Constants.Alerts + "?$filter= sap.islocal() "));
        assertTrue(OfflineManager.getAlerts(query, new ArrayList<>()).isEmpty());
        // The service logs its own end marker as a new local row, and exactly one for this run.
        assertEquals(1, syncRows("Collection eq 'Data Post Sync End' and sap.islocal()").size());
    }

    @Test
    public void initialSyncWithTheBackEndDownBroadcastsTheFailure() {
        // The server is stopped before the store was ever opened, so the initial sync must report
        // failure with a non-empty error and leave the store closed.
        backend.server.stop();
        Intent failed = startInitialSync();
        assertTrue(failed.getBooleanExtra("errorStatus", false));
        assertFalse(failed.getStringExtra("error").isEmpty());
        assertFalse(OfflineManager.isOfflineStoreOpen());
    }

    @Test
    public void failedSyncsKeepTheQueueAndTheVersion() throws Exception {
        backend.initialSync();
        // The store was opened while the server ran; stopping it now makes the post fail, so the
        // queued rows must stay in the request queue.
        backend.server.stop();

        Intent intent = new Intent(context(), PostDataForeGroundService.class);
        intent.putExtra("SynList", new ArrayList<>(Arrays.asList(Constants.SyncHistorys)));
        PostDataForeGroundService post = startService(PostDataForeGroundService.class, intent);
        await(() -> shadowOf(post).isStoppedBySelf());
        assertFalse(OfflineManager.offlineStore.getRequestQueueIsEmpty());

        // Stale definition version and a flush that fails: the sync ends without stamping the
        // version, the queue stays.
        Constants.closeStore(context());
        prefs().edit().putInt("currentVersionCode", 0).commit();
        assertFalse(startInitialSync().getBooleanExtra("errorStatus", true));
        // The default of -1 tells an absent value apart from the 0 written above; reading 0 shows
        // the version was not stamped.
        assertEquals(0, prefs().getInt("currentVersionCode", -1));
        assertFalse(OfflineManager.offlineStore.getRequestQueueIsEmpty());

        // The post-data service also ends when it finds the store closed.
        Constants.closeStore(context());
        // The same intent is started again with the store closed, and the await ends only if the
        // service still stops itself.
        PostDataForeGroundService closed = startService(PostDataForeGroundService.class, intent);
        await(() -> shadowOf(closed).isStoppedBySelf());
    }
}
