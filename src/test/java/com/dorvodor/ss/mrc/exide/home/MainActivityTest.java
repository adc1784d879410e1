/*
 * Robolectric tests of the app's start-up and dashboard, run against the local OData server with
 * the demo data. The TestBackend rule gives each test a fresh server and reset app state, and the
 * tests then drive MainActivity through the Dashboard helpers. The first-start test runs the
 * initial sync by hand, to check that the sync comes before the dashboard. The failure test stops
 * the server to force the error path, and the later-launch test checks that the post-data service
 * follows the sync. The navigation tests compare the shown figures and, through expect, the
 * intents each tile starts.
 */
package com.dorvodor.ss.mrc.exide.home;

import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER36;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.click;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.dialog;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launch;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launchFilled;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.press;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.claimRegistration.RegisterClaimActivity;
import com.dorvodor.ss.mrc.exide.claimRegistration.RegisteredClaimsActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.exideotherschemes.ExideOtherSchemesActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.BatteryStatusActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.DialogActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.HomeFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.PointsActivity;
import com.dorvodor.ss.mrc.exide.merchandising.BrandContestRegistrationActivity;
import com.dorvodor.ss.mrc.exide.merchandising.MerchandisingCreateActivity;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListActivity;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.sync.InitialSyncForeGroundService;
import com.dorvodor.ss.mrc.exide.sync.PostDataForeGroundService;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetvsActualReportActivity;
import com.dorvodor.ss.mrc.exide.vsd.view.VSDReportActivity;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Default Robolectric configuration: unlike StartApp, no graphics mode or screen qualifiers are
 * set, so only view state is checked, not pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void firstStartSyncsThenFillsTheDashboardFromTheBackEnd() {
        // Built without ACTION_MAIN or the launcher category, unlike Dashboard.launch. The service
        // is started by hand, so the state before the sync can be checked first.
        Intent launcher = new Intent(TestBackend.context(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // No partner yet: only the sync runs; the dashboard waits for it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMainStatus).getVisibility());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // The service start is only recorded, not run; taking it here also removes it from the
        // queue.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitialSyncForeGroundService.class.getName(), service.getComponent().getClassName());
        assertEquals(activity, MainActivity.mContext);

        // Running the recorded intent is what lets the sync proceed; until then the dashboard
        // fragment is absent.
        TestBackend.startService(InitialSyncForeGroundService.class, service);
        // The condition includes the slider's children, so the banner and tile assertions below do
        // not race the text views.
        TestBackend.await(() -> text(activity, R.id.tvTierDesc).length() > 0 && text(activity, R.id.tv3).length() > 0
                && text(activity, R.id.tvRTCBpoints).equals("80 pts")
                && ((SliderView) activity.findViewById(R.id.slider)).getChildCount() > 0);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertEquals("Ravi Sharma", text(activity, R.id.tv2));
        assertEquals("Sharma Battery House(2100345)", text(activity, R.id.tv3));
        assertEquals("Earn \u20B92,200 more", text(activity, R.id.tvTitle4));
        assertEquals("When you purchase 380 points worth more", text(activity, R.id.tvSubTitle3));
        assertEquals("620 pts", text(activity, R.id.tvEarnCurrPoints));
        assertEquals("1000 pts", text(activity, R.id.tvEarnNextPoints));
        assertEquals("500", text(activity, R.id.tvCurrentSlab));
        assertEquals("Silver", text(activity, R.id.tvTierDesc));
        assertEquals("Gold", text(activity, R.id.tvNextTierDesc));
        assertEquals("460 Pts.", text(activity, R.id.tvSubTitle));
        assertEquals("23 Pts.", text(activity, R.id.tvPts));
        assertEquals("180", text(activity, R.id.tvSubTitle5));
        assertEquals("\u20B9 1,25,000", text(activity, R.id.tvPurchaseAmt));
        assertEquals("\u20B9 2,00,000", text(activity, R.id.tvTargetAmt));
        assertEquals("25/40 pcs", text(activity, R.id.tvVolumeTarget));
        // 1,25,000 of 2,00,000 is 62.5, shown as 62, so the half is not rounded up; the progress
        // bar gets the same integer.
        assertEquals("62%", text(activity, R.id.tvPurchasePercent));
        assertEquals(62, ((ProgressBar) activity.findViewById(R.id.progressBarNew)).getProgress());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rvPurchase)).getAdapter().getItemCount());
        // Two of the three banners are the app's ("04"); the tiles include the two authorised ones.
        assertEquals(2, ConstantsUtils.getBannerImageList(activity).size());
        // These tile counts come from the demo data, so editing that data changes them.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rvPurchaseItem)).getAdapter().getItemCount());
        assertEquals(2, ((GridView) activity.findViewById(R.id.rvAnnouncement)).getAdapter().getCount());
        assertEquals(3, ((GridView) activity.findViewById(R.id.rvMediaGallery)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llConsumerSchemes).getVisibility());
        // llWarning stays hidden with this data; tvMainStatus, which was visible before the sync,
        // is hidden once the dashboard fills.
        assertEquals(View.GONE, activity.findViewById(R.id.llWarning).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMainStatus).getVisibility());
        // The home page hides the action bar; it shows again on the purchase, schemes and service
        // pages.
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void failedFirstSyncOpensTheReportDialogAndItsMail() {
        // Stopping the server before launch makes the first sync's requests fail, which drives the
        // error path.
        backend.server.stop();
        MainActivity activity = launch();
        Intent[] started = new Intent[1];
        // Polls the activity's shadow; the assignment keeps the intent that ended the wait.
        TestBackend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent report = started[0];
        assertEquals(DialogActivity.class.getName(), report.getComponent().getClassName());
        assertFalse(report.getStringExtra("error").isEmpty());
        // Partner and mobile are empty because no sync stored them; the test fills them in before
        // opening the dialog, to check the mail body.
        assertEquals("", report.getStringExtra("partnerId"));
        assertEquals("", report.getStringExtra("mobile"));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        report.putExtra("partnerId", PARTNER).putExtra("mobile", "9876543210");
        // DialogActivity is built from the same intent by hand, because Robolectric records
        // started activities without launching them.
        DialogActivity popup = Robolectric.buildActivity(DialogActivity.class, report).setup().get();
        // The dialog is found by a substring of its message, so this text must follow the app's
        // string character for character.
        press(dialog("Intial sync failed please try again after some time or contact to channel DMS team"), "Report");
        // Report starts a chooser that wraps the send intent; its mailto: selector limits the
        // choice to mail apps.
        Intent chooser = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("App Issue (MRC Retailer)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Code -" + PARTNER) && body.contains("Contact No \u2013 9876543210")
                && body.endsWith("Error msg:" + report.getStringExtra("error")));
    }

    @Test
    public void laterLaunchShowsTheDashboardAtOnceAndPostsLocalChangesAfterTheSync() {
        // Runs a full first sync, so the offline store and preferences hold data before the
        // simulated relaunch.
        backend.initialSync();
        // A new process: the store is closed, so the sync runs under the dashboard, which then
        // starts the post-data service for the sync history written locally.
        Constants.closeStore(TestBackend.context());
        // With data present, the dashboard fragment shows at once, before the sync service has
        // even run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // The first recorded start is the initial sync; running it leads the app to queue the
        // post-data service.
        TestBackend.startService(InitialSyncForeGroundService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Intent[] started = new Intent[1];
        // Polls the started-service queue and consumes entries until the post-data start appears,
        // so starts of other services in between are dropped.
        TestBackend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getComponent().getClassName().equals(PostDataForeGroundService.class.getName()));
        Intent post = started[0];
        // The list travels as a Serializable extra, hence the unchecked cast.
        ArrayList<String> syncList = (ArrayList<String>) post.getSerializableExtra("SynList");
        // Must equal Constants.SyncHistorys in both content and order.
        assertEquals(Arrays.asList(Constants.SyncHistorys), syncList);
        // A missing times extra would read as 0 and fail this check.
        assertEquals(10, post.getIntExtra("times", 0));
        // The sync reopened the store that was closed before the relaunch.
        assertTrue(OfflineManager.isOfflineStoreOpen());
    }

    @Test
    public void purchaseSchemesAndServiceShowTheirFiguresAndOpenTheirScreens() {
        // launchFilled waits for "80 pts", so the figures below are already loaded.
        MainActivity activity = launchFilled();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The expected month text is built at run time as the full English month name followed by
        // the year.
        String monthYear = Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
                + " " + Calendar.getInstance().get(Calendar.YEAR);

        // Each nav click opens a page above the dashboard; the await waits until that page's view
        // exists.
        click(activity, R.id.navPurchase);
        TestBackend.await(() -> activity.findViewById(R.id.tvTT) != null);
        assertTrue(activity.getSupportActionBar().isShowing());
        // The title's two leading spaces are part of the expected text.
        assertEquals("  Purchase", activity.getSupportActionBar().getTitle());
        assertEquals("Total Purchase - " + monthYear + " (MTD)", text(activity, R.id.tvTT));
        assertEquals("\u20B9 1,25,000", text(activity, R.id.tvTTAch));
        assertEquals("\u20B9 2,00,000", text(activity, R.id.tvTTTarget));
        assertEquals("25", text(activity, R.id.tvQtyAch));
        // Starts with a space and uses "pc", unlike the "pcs" of the dashboard's 25/40.
        assertEquals(" / 40 pc", text(activity, R.id.tvQtytar));
        assertEquals("62 %", text(activity, R.id.tvTTAchPer));
        // expect pairs each extra name with its value. An empty string means the extra exists but
        // holds nothing, whereas a missing extra would read as null and fail.
        expect(click(activity, R.id.llPurchaseRequests), SalesOrderHeaderListActivity.class,
                Constants.CPNo, "", Constants.RetailerName, "", Constants.CPGUID, PARTNER, "CPUID", PARTNER, "BeatGUID", "", "ParentId", "");
        // Invoices get the partner in both forms: CPGUID32 as 32 digits, and CPGUID with dashes.
        expect(click(activity, R.id.llPurchaseInvoice), InvoiceListActivity.class,
                Constants.CPGUID32, PARTNER, Constants.CPGUID, PARTNER36, "CPUID", PARTNER);
        expect(click(activity, R.id.llTargetVsActual), TargetvsActualReportActivity.class, Constants.CPGUID32, PARTNER);
        // Before brand-contest registration, the tile opens the registration screen.
        expect(click(activity, R.id.llBatteryStatus), BrandContestRegistrationActivity.class);
        // commit writes the flag synchronously, so the next click already sees it.
        TestBackend.prefs().edit().putBoolean(Constants.isBrandContestReg, true).commit();
        // Once registered, the same tile opens merchandising creation instead.
        expect(click(activity, R.id.llBatteryStatus), MerchandisingCreateActivity.class,
                Constants.CPGUID32, PARTNER, Constants.CPGUID, PARTNER36, "ComingFrom", "AdhocList");

        click(activity, R.id.navSchemes);
        TestBackend.await(() -> activity.findViewById(R.id.tvIncePtYear) != null);
        assertEquals("  Schemes", activity.getSupportActionBar().getTitle());
        // The dashboard below has a tvPoints of its own.
        TextView points = fragments.getFragments().get(1).getView().findViewById(R.id.tvPoints);
        // Only the suffix is checked, since the schemes page's points value is not fixed here.
        assertTrue(points.getText().toString().endsWith(" pts"));
        assertFalse(text(activity, R.id.tvIncePtYear).isEmpty());
        // Here the CPGUID extra carries the 32-digit form; the warranty-claim screen below gets
        // the dashed form under the same key.
        expect(click(activity, R.id.llIncentivePoints), PointsActivity.class, Constants.CPGUID, PARTNER);
        expect(click(activity, R.id.iv_incentive_points), PointsActivity.class, Constants.CPGUID, PARTNER);
        expect(click(activity, R.id.llIncentiveDetails), ExideOtherSchemesActivity.class);
        expect(click(activity, R.id.llRedemtpionList), VSDReportActivity.class, Constants.CPGUID, PARTNER);
        // For external links only the intent's data string is compared, not its action.
        assertEquals("https://portal.example/LoyaltyApp/Home.html", click(activity, R.id.llIncentiveRedemption).getDataString());

        click(activity, R.id.navService);
        TestBackend.await(() -> activity.findViewById(R.id.tvTotalSales) != null);
        assertEquals("  Service", activity.getSupportActionBar().getTitle());
        // No space before "(MTD)" here, unlike the purchase title.
        assertEquals("Total Warranty Claims - " + monthYear + "(MTD)", text(activity, R.id.tvTotalSales));
        expect(click(activity, R.id.llRegisterWarrantyClaims), RegisterClaimActivity.class, Constants.CPGUID, PARTNER36);
        expect(click(activity, R.id.llRegClaims), RegisteredClaimsActivity.class);
        // The service page has its own llBatteryStatus; customerNo is the partner number 2100345
        // padded with zeros to 10 digits.
        expect(click(activity, R.id.llBatteryStatus), BatteryStatusActivity.class, "customerNo", "0002100345");
        assertEquals("https://www.company.example/products/automotive-batteries/warranty-terms.aspx",
                click(activity, R.id.llWarrantyBreakUp).getDataString());

        // Back pops the top page, and the wait ends when the service page's view is gone.
        activity.onBackPressed();
        TestBackend.await(() -> activity.findViewById(R.id.tvTotalSales) == null);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srDashboard).getVisibility());
    }

    @Test
    public void purchaseFiguresDoNotWaitForTheMonthlyAchievementOfTheTargetDashboard() {
        // Blanks the monthly achievement in the server's first TargetDashboards row before launch,
        // so the app reads it empty.
        backend.server.rows("TargetDashboards").get(0).addProperty("AchValMon", "");
        MainActivity activity = launchFilled();
        click(activity, R.id.navPurchase);
        TestBackend.await(() -> activity.findViewById(R.id.tvTT) != null);
        // The figures are the same as in the full-data test, so the purchase page does not depend
        // on that field.
        assertEquals("\u20B9 1,25,000", text(activity, R.id.tvTTAch));
        assertEquals("\u20B9 2,00,000", text(activity, R.id.tvTTTarget));
        assertEquals("62 %", text(activity, R.id.tvTTAchPer));
    }

    /** The intent opens the activity with the extras (name, value, ...). */
    public static void expect(Intent intent, Class<?> activity, Object... extras) {
        // A null intent means the click started nothing.
        assertNotNull("Nothing opened; expected " + activity.getSimpleName(), intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            // Values compare with equals on the stored extra, so the type must match: an Integer
            // extra never equals a String expectation.
            assertEquals(activity.getSimpleName() + " " + extras[i], extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
    }
}
