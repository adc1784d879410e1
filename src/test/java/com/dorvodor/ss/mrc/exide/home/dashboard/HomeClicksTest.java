/*
 * Drives MainActivity's dashboard under Robolectric and checks that each button, panel, social
 * link and grid tile starts the expected screen with the expected extras. Each test gets its own
 * TestBackend through the rule. launchFilled brings up a loaded dashboard. Tests then edit backend
 * rows, before or after launch, to hide tiles, raise toasts or force error dialogs. Clicks are
 * checked through expect, which takes the intent returned by click or tile, the target class and
 * alternating extra keys and values.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER36;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.click;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.dialog;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launch;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launchFilled;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.press;
import static com.dorvodor.ss.mrc.exide.home.MainActivityTest.expect;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.claimRegistration.RegisterClaimActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.consumerschemes.schemelist.SchemePaymentsActivity;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.home.regview.SalesRegistrationView;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.PointsActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.SalesRegistrationActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.scan_ui.ScanUiActivity;
import com.dorvodor.ss.mrc.exide.issueResolution.IssueResolutionListActivity;
import com.dorvodor.ss.mrc.exide.myprofile.MyProfileActivity;
import com.dorvodor.ss.mrc.exide.notifications.NotificationsActivity;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.GrowthPickerActivity;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsActivity;
import com.dorvodor.ss.mrc.exide.scanAndEarn.view.ScanAndEarnActivity;
import com.dorvodor.ss.mrc.exide.schemeBenefits.SchemeBenefitsActivity;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.support.SupportActivityNew;
import com.dorvodor.ss.mrc.exide.sync.SyncSelectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeClicksTest {
    /**
     * Alternating extra keys and expected values for screens opened with the order context.
     * Number, name, beat and parent are empty, and both CPGUID and CPUID carry PARTNER.
     */
    private static final Object[] ORDER = {Constants.CPNo, "", Constants.RetailerName, "", Constants.CPGUID, PARTNER,
            "CPUID", PARTNER, "BeatGUID", "", "ParentId", ""};
    /**
     * Extras for the points style screens: only CPGUID, set to PARTNER.
     */
    private static final Object[] POINTS = {Constants.CPGUID, PARTNER};

    /**
     * JUnit builds a new test instance for each method, so every test gets its own TestBackend
     * object to edit.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** Taps the dashboard tile with the label and returns the screen it opened. */
    public static Intent tile(MainActivity activity, String label) {
        // Tiles are matched by the text in their tvTile view, so callers pass the visible label,
        // such as "KYC Details".
        RecyclerView tiles = activity.findViewById(R.id.rvPurchaseItem);
        // Only children currently attached to the RecyclerView are searched, so a tile that is not
        // laid out is reported as missing.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.tvTile)).getText().toString().equals(label)) {
                // The queue is cleared first, so the intent returned is the one this click started
                // and not one left from an earlier click.
                shadowOf(activity).clearNextStartedActivities();
                tile.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Throwing here, instead of returning null, makes a missing or renamed label fail at this
        // call.
        throw new AssertionError("No tile " + label);
    }

    @Test
    public void everyClickAndTileOfTheDashboardOpensItsScreen() {
        MainActivity activity = launchFilled();
        // Checks that the declaration dialog is up after launch. It is left unanswered while the
        // clicks below run.
        dialog("Declaration");
        // Each row holds a view id, the expected activity and the extras array handed to expect.
        // An empty array passes no extra pairs.
        Object[][] clicks = {
                {R.id.btnPurchase1, SalesOrderHeaderListActivity.class, ORDER},
                {R.id.llPlaceOrderView, SalesOrderHeaderListActivity.class, ORDER},
                {R.id.btnSales, PointsActivity.class, POINTS},
                {R.id.btncheckPoints, PointsActivity.class, POINTS},
                {R.id.llPointsSubView, PointsActivity.class, POINTS},
                {R.id.llPointsToday, PointsActivity.class, POINTS},
                {R.id.btnSalesRegn, SalesRegistrationActivity.class, POINTS},
                {R.id.llSalesRegn, SalesRegistrationActivity.class, POINTS},
                {R.id.icUser, MyProfileActivity.class, ORDER},
                {R.id.icSync, SyncSelectionActivity.class, new Object[0]},
                {R.id.icAlert, NotificationsActivity.class, new Object[0]},
                {R.id.llSupport, SupportActivityNew.class, new Object[0]},
                {R.id.llSupportSubView, SupportActivityNew.class, new Object[0]},
                {R.id.llIssueResolution, IssueResolutionListActivity.class, new Object[]{"customerNo", "2100345"}},
                {R.id.llConsumerSchemes, SchemePaymentsActivity.class, new Object[]{"customerNo", "2100345",
                        "CustomerName", "Sharma Battery House", Constants.CPGUID32, PARTNER}},
                {R.id.llRTCBPoints, SchemeBenefitsActivity.class, POINTS},
                {R.id.llSalesRegnView, SalesRegistrationView.class, new Object[0]},
                {R.id.llScanAndEarn, ScanAndEarnActivity.class, new Object[0]},
                {R.id.llEarnBuy, RewardDetailsActivity.class, POINTS},
        };
        // The casts follow the row layout: an int id, a Class, then an Object[] spread into
        // expect's varargs.
        for (Object[] row : clicks) {
            expect(click(activity, (int) row[0]), (Class<?>) row[1], (Object[]) row[2]);
        }
        // Pairs of expected URL and view id name. The ids are resolved by name at run time.
        String[][] links = {
                {"https://www.facebook.com/examplebrand", "llFaceBook"},
                {"https://www.youtube.com/c/examplebrand", "llYouTube"},
                {"https://twitter.com/examplebrand?lang=en", "llTwitter"},
                {"https://www.instagram.com/examplebrand/?hl=en", "llInstagram"},
        };
        for (String[] link : links) {
            // getIdentifier looks the name up in the app package at run time and returns 0 for an
            // unknown name.
            Intent view = click(activity, activity.getResources().getIdentifier(link[1], "id", activity.getPackageName()));
            // Each social link must be a plain ACTION_VIEW intent whose data string equals the
            // expected URL exactly, query part included.
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[0], view.getDataString());
        }

        // Grid tiles are checked by label through tile. Growth Kicker and Scan CSRI are given no
        // extras pairs, so only their target class is passed.
        expect(tile(activity, "Points Statement"), RetailerPointsActivity.class, POINTS);
        expect(tile(activity, "SIP Points"), SchemeBenefitsActivity.class, POINTS);
        expect(tile(activity, "Purchase Request"), SalesOrderHeaderListActivity.class, ORDER);
        expect(tile(activity, "Growth Kicker"), GrowthPickerActivity.class);
        expect(tile(activity, "Incentive Tracker"), PointsActivity.class, POINTS);
        expect(tile(activity, "Digital Payments"), SchemePaymentsActivity.class, "customerNo", "2100345",
                "CustomerName", "Sharma Battery House", Constants.CPGUID32, PARTNER);
        // The scanner intent is kept so AddBSN can be checked. getBooleanExtra defaults to false,
        // so the assert passes when the extra is absent or false.
        Intent scanner = tile(activity, "Scan CSRI");
        expect(scanner, ScanUiActivity.class);
        assertFalse(scanner.getBooleanExtra("AddBSN", false));
        // Warranty Claim is the one tile here that expects PARTNER36 under CPGUID rather than
        // PARTNER.
        expect(tile(activity, "Warranty Claim"), RegisterClaimActivity.class, Constants.CPGUID, PARTNER36);
        expect(tile(activity, "Issue Resolution"), IssueResolutionListActivity.class, "customerNo", "2100345");
        expect(tile(activity, "KYC Details"), MyProfileActivity.class, ORDER);
    }

    @Test
    public void whatsAppOpensTheChatOrSaysItIsMissingAndHowToUseOpensThePdf() throws Exception {
        MainActivity activity = launchFilled();
        // No app resolves the chat intent yet, so the click is expected to start nothing and to
        // show the no_whatsapp toast.
        assertNull(click(activity, R.id.llWhatsApp));
        assertEquals(activity.getString(R.string.no_whatsapp), ShadowToast.getTextOfLatestToast());

        // Registering a ResolveInfo for exactly this intent makes the shadow package manager
        // report the chat app as present. The banner click must then target that package and URI.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+910000000000&text=Hi"))
                .setPackage("com.whatsapp");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(chat, app);
        Intent opened = click(activity, R.id.ivBannerWhatsAppNew);
        assertEquals("com.whatsapp", opened.getPackage());
        assertEquals(chat.getDataString(), opened.getDataString());

        // How to use is wrapped in a chooser, and the PDF view intent sits in its EXTRA_INTENT.
        Intent chooser = click(activity, R.id.llHowToUse);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String name = "End_user_manual_Mobile_Humsafar_MobileApp.pdf";
        assertEquals("application/pdf", pdf.getType());
        // The PDF is expected through the app's content provider under the mrc_pdfs path, not as a
        // file URI.
        assertEquals("content://com.dorvodor.ss.mrc.exide.provider/mrc_pdfs/" + name, pdf.getDataString());
        // The asset must have been copied byte for byte into MrcPDFs on external storage. The
        // first four bytes read as %PDF.
        try (InputStream asset = activity.getAssets().open(name)) {
            byte[] copy = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "MrcPDFs/" + name).toPath());
            assertArrayEquals(asset.readAllBytes(), copy);
            assertEquals("%PDF", new String(copy, 0, 4));
        }
    }

    @Test
    public void withoutTheAuthorisationsTheOptionalTilesHideAndSalesRegistrationSaysSo() {
        // Keeps only the auth row with the redeem-gift value and removes every other authorisation
        // before launch.
        backend.server.rows("UserProfileAuthSet").removeIf(r -> !r.get("AuthOrgValue").getAsString().equals("/ARTEC/SS_REDEM_GIFT"));
        MainActivity activity = launchFilled();
        RecyclerView tiles = activity.findViewById(R.id.rvPurchaseItem);
        // Without those authorisations only 8 tiles remain. Consumer schemes turns INVISIBLE
        // rather than GONE, so it still takes its layout space.
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llConsumerSchemes).getVisibility());
        dialog("Declaration");
        for (int id : new int[]{R.id.btnSalesRegn, R.id.llSalesRegn}) {
            // The toast is reset for each id, so the text read afterwards belongs to this click.
            ShadowToast.reset();
            assertNull(click(activity, id));
            assertEquals(activity.getString(R.string.srf_tile_tcode_Handle), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedDeclarationUpdateIsReported() {
        MainActivity activity = launchFilled();
        // Removing the ZHSBTY alert after launch makes Confirm fail on the backend. The error
        // dialog names Alerts and no AlertHistory row is written.
        backend.server.rows("Alerts").removeIf(r -> r.get("AlertType").getAsString().equals("ZHSBTY"));
        press(dialog("Declaration"), "Confirm");
        dialog("Resource not found: Alerts");
        assertEquals(0, backend.server.rows("AlertHistory").size());
    }

    @Test
    public void aFailedSyncUnderTheDashboardIsReported() throws Exception {
        // Syncs once, pushes queued requests and closes the store, so the next launch reopens it
        // from scratch.
        backend.initialSync();
        OfflineManager.offlineStore.flushQueuedRequests();
        Constants.closeStore(TestBackend.context());
        // A new definition version makes the sync download the store again, which fails.
        TestBackend.prefs().edit().putInt("currentVersionCode", 0).commit();
        // The server is stopped after the version reset, so the download triggered by launch
        // cannot succeed and the failure dialog must appear.
        backend.server.stop();
        launch();
        dialog("Initial data sync failed, please try again after some time or report to DMS channel team");
    }
}
