/*
 * Checks the HomeFragment inside MainActivity: the purchase card per period and channel,
 * pull-to-refresh, the PAN and UPI gates, the declaration flow, and the lists opened from
 * notification and deep-link extras. Tests change TestBackend rows either before launch or after
 * it, then call onRefresh to make the fragment reload. Asynchronous results are polled with
 * TestBackend.await until screen text or app state matches, and only then asserted. Dialogs are
 * found by their message and buttons pressed by label. Started intents are checked with expect
 * against a class and alternating extra pairs.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER36;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.click;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.dialog;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.find;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launch;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launchFilled;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.press;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.runInitialSyncs;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.text;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.texts;
import static com.dorvodor.ss.mrc.exide.home.MainActivityTest.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.PointsActivity;
import com.dorvodor.ss.mrc.exide.merchandising.MerchandisingCreateActivity;
import com.dorvodor.ss.mrc.exide.myprofile.MyProfileActivity;
import com.dorvodor.ss.mrc.exide.notifications.NotificationsActivity;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListActivity;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.sync.PostDataForeGroundService;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Expected proprietorship declaration, built from the fixture partner's name, PAN and firm
     * name. An exact match shows that every value was filled in.
     */
    private static final String DECLARATION = "I, Ravi Sharma (PAN ABCPS1234K), proprietor of Sharma Battery House, declare that"
            + " the details given by me are true and I accept the terms of the loyalty scheme.";

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Returns the first row of the set whose property equals value. Optional.get throws
     * NoSuchElementException when none matches, which fails the test.
     */
    private JsonObject row(String set, String property, String value) {
        return backend.server.rows(set).stream().filter(r -> r.get(property).getAsString().equals(value)).findFirst().get();
    }

    private static HomeFragment home(MainActivity activity) {
        // Assumes the home fragment is the first fragment in the activity's manager. The cast
        // fails if another fragment sits ahead of it.
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void mtdYtdAndTheChannelListChangeThePurchaseCard() {
        MainActivity activity = launchFilled();
        ((AppCompatSpinner) activity.findViewById(R.id.spFilterSelction)).setSelection(1);
        // The spinner change reloads the card asynchronously, hence the await. Amounts use Indian
        // grouping with the rupee sign, so 1180000 shows as 11,80,000.
        TestBackend.await(() -> text(activity, R.id.tvPurchaseAmt).equals("\u20B9 11,80,000"));
        assertEquals("\u20B9 18,00,000", text(activity, R.id.tvTargetAmt));
        assertEquals("236/360 pcs", text(activity, R.id.tvVolumeTarget));
        // Purchase over target gives the percent: 1180000 / 1800000 is 65.6 and shows as 65%, so
        // the fraction is dropped rather than rounded.
        assertEquals("65%", text(activity, R.id.tvPurchasePercent));

        RecyclerView channels = activity.findViewById(R.id.rvPurchase);
        // These asserts follow the tap with no await, so the channel figures must already be set
        // when performClick returns.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("\u20B9 8,80,000", text(activity, R.id.tvPurchaseAmt));
        assertEquals("\u20B9 13,00,000", text(activity, R.id.tvTargetAmt));
        assertEquals("176/260 pcs", text(activity, R.id.tvVolumeTarget));
        // The same truncation holds per channel: 880000 / 1300000 is 67.7 and shows as 67%.
        assertEquals("67%", text(activity, R.id.tvPurchasePercent));

        ((AppCompatSpinner) activity.findViewById(R.id.spFilterSelction)).setSelection(0);
        // Index 0 reloads the card with different totals. Tapping the channel at position 2 then
        // narrows it to that channel's figures.
        TestBackend.await(() -> text(activity, R.id.tvPurchaseAmt).equals("\u20B9 1,25,000"));
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("\u20B9 30,000", text(activity, R.id.tvPurchaseAmt));
        assertEquals("6/10 pcs", text(activity, R.id.tvVolumeTarget));
    }

    @Test
    public void pullToRefreshReloadsTheDashboardFromTheBackEndAndRtcbPointsFollowRegistrations() {
        MainActivity activity = launchFilled();
        // The dashboard payload is a JSON string stored inside the row, so tier and msnet are
        // changed by text replacement. The searched substrings must match the fixture exactly, or
        // nothing changes.
        JsonObject dashboard = backend.server.rows("DashboardSet").get(0);
        dashboard.addProperty("DashboardPayload", dashboard.get("DashboardPayload").getAsString()
                .replace("\"current_tier\":\"Silver\"", "\"current_tier\":\"Gold\"").replace("\"msnet\":\"125000\"", "\"msnet\":\"140000\""));
        row("PointsTransactionLists", "BrandName", "SRI Balance").addProperty("GrandTotal", "95");
        row("ChannelPartners", "Name", "Sharma Battery House").addProperty("ContPerson", "Asha Sharma");

        // onRefresh is called directly on the fragment instead of through a swipe gesture.
        home(activity).onRefresh();
        // The three values come from different sets: tier from the payload, points from the SRI
        // Balance row's GrandTotal shown as 95 pts, and tv2 from ContPerson. The await waits until
        // all three show.
        TestBackend.await(() -> text(activity, R.id.tvTierDesc).equals("Gold") && text(activity, R.id.tvRTCBpoints).equals("95 pts")
                && text(activity, R.id.tv2).equals("Asha Sharma"));
        // The new msnet of 140000 shows as 1,40,000 once the payload reload is done.
        assertEquals("\u20B9 1,40,000", text(activity, R.id.tvPurchaseAmt));
        // The refreshing indicator must also be cleared once the reload ends.
        TestBackend.await(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.srDashboard)).isRefreshing());

        // A sales registration elsewhere stores the new balance and tells the dashboard.
        TestBackend.prefs().edit().putString(Constants.RTCBPoints, "135.0").commit();
        // The broadcast carries no extras, so the shown value can only come from the RTCBPoints
        // preference: 135.0 shows as 135 pts.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("RTCBAmount"));
        TestBackend.await(() -> text(activity, R.id.tvRTCBpoints).equals("135 pts"));
    }

    @Test
    public void partnerWithoutPanIsSentToCaptureIt() {
        // Removing the ZEX_PAN document leaves the partner without a PAN at launch.
        backend.server.rows("CPDocuments").removeIf(r -> r.get("DocumentTypeID").getAsString().equals("ZEX_PAN"));
        MainActivity activity = launchFilled();
        Dialog pan = dialog(activity.getString(R.string.pan_mandatory_capture));
        assertTrue(texts(pan.getWindow().getDecorView()).contains("Information!"));
        // Earlier started activities are cleared, so the intent checked next comes from pressing
        // the capture button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(pan, "Capture PAN Details");
        // Capture opens MerchandisingCreateActivity with the full partner extras, the PAN flag set
        // to true and ComingFrom AdhocList.
        expect(shadowOf(activity).getNextStartedActivity(), MerchandisingCreateActivity.class, Constants.CPNo, "",
                Constants.RetailerName, "", Constants.CPGUID32, PARTNER, Constants.CPGUID, PARTNER36, "CPUID", PARTNER,
                Constants.PAN, true, "ComingFrom", "AdhocList");
        // No declaration is asked before the PAN is there.
        assertNull(find("Declaration"));

        // Every gated action stops at the PAN dialog; a rejected PAN says why.
        row("ChannelPartners", "Name", "Sharma Battery House").addProperty("ApprvlStatusID", "05");
        // With status 05 set, these remarks are expected at the end of the rejection message
        // below.
        row("ChannelPartners", "Name", "Sharma Battery House").addProperty("Zzremarks", "the image is not readable");
        // The refresh loads the changed row. The await confirms the app reads status 05 for
        // PARTNER36 before any gated click is tried.
        home(activity).onRefresh();
        TestBackend.await(() -> "05".equals(ConstantsUtils.getApprovalStatusAndRemarks(PARTNER36).getApprvlStatusID()));
        // The same seven gated actions are used in the UPI test. ShadowDialog.reset lets dialog
        // find the dialog raised by this click and not an earlier one.
        for (int gated : new int[]{R.id.btnPurchase1, R.id.btnSales, R.id.btnSalesRegn, R.id.btncheckPoints, R.id.icUser, R.id.llEarnBuy, R.id.btnOpen}) {
            ShadowDialog.reset();
            assertNull(click(activity, gated));
            press(dialog("Provided PAN card details rejected due to the image is not readable"), "Resubmit PAN Details");
            // Resubmit opens the same capture screen with the PAN flag true.
            expect(shadowOf(activity).getNextStartedActivity(), MerchandisingCreateActivity.class, Constants.PAN, true);
        }
    }

    @Test
    public void partnerWithoutUpiIsSentToTheProfile() {
        // Emptying BankMasters leaves the partner without a UPI id at launch.
        backend.server.rows("BankMasters").clear();
        MainActivity activity = launchFilled();
        dialog(activity.getString(R.string.upi_mandatory_capture));
        for (int gated : new int[]{R.id.btnPurchase1, R.id.btnSales, R.id.btnSalesRegn, R.id.btncheckPoints, R.id.icUser, R.id.llEarnBuy, R.id.btnOpen}) {
            ShadowDialog.reset();
            assertNull(click(activity, gated));
            press(dialog(activity.getString(R.string.upi_mandatory_capture)), "Capture UPI ID");
            // Each gated action ends on the profile screen with the order extras plus UpiId set to
            // true.
            expect(shadowOf(activity).getNextStartedActivity(), MyProfileActivity.class, Constants.CPNo, "", Constants.RetailerName, "",
                    Constants.CPGUID, PARTNER, "CPUID", PARTNER, "BeatGUID", "", "ParentId", "", Constants.UpiId, true);
        }
    }

    @Test
    public void declarationIsConfirmedOnTheBackEndBeforeTheDashboardPanelOpens() {
        MainActivity activity = launchFilled();
        // The declaration dialog is kept open and unanswered while the first checks run.
        Dialog declaration = dialog(DECLARATION);
        // A partner with PAN and UPI ID is asked nothing else.
        assertNull(find(activity.getString(R.string.pan_mandatory_capture)));
        assertNull(find(activity.getString(R.string.upi_mandatory_capture)));
        // Actions outside the panel still work while the declaration is unconfirmed.
        expect(click(activity, R.id.btnSales), PointsActivity.class, Constants.CPGUID, PARTNER);
        // The panel waits for the confirmation.
        click(activity, R.id.btnOpen);
        assertEquals(View.GONE, activity.findViewById(R.id.dashBoardLayout).getVisibility());

        // Confirming writes exactly one AlertHistory row, holding the declaration alert's GUID and
        // the partner.
        press(declaration, "Confirm");
        dialog("Declaration Captured Successfully");
        List<JsonObject> history = backend.server.rows("AlertHistory");
        assertEquals(1, history.size());
        assertEquals("3C5D7E9F1A2B4C6D8E0F1A2B3C4D5E03", history.get(0).get("AlertGUID").getAsString());
        assertEquals(PARTNER, history.get(0).get("PartnerID").getAsString());
        // Only after confirmation does btnOpen show the panel, and btnClose hides it again.
        click(activity, R.id.btnOpen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dashBoardLayout).getVisibility());
        click(activity, R.id.btnClose);
        assertEquals(View.GONE, activity.findViewById(R.id.dashBoardLayout).getVisibility());
    }

    @Test
    public void declarationWhoseConfirmationFailedIsShownAgainByTheOpenButton() {
        MainActivity activity = launchFilled();
        Dialog declaration = dialog(DECLARATION);
        // The alert row is removed so that Confirm fails with Resource not found. It is then added
        // back so the retry can succeed.
        JsonObject alert = row("Alerts", "AlertType", "ZHSBTY");
        backend.server.rows("Alerts").remove(alert);
        press(declaration, "Confirm");
        press(dialog("Resource not found"), "OK");

        backend.server.rows("Alerts").add(alert);
        // After the failed confirmation, btnOpen keeps the panel hidden and shows the declaration
        // again instead.
        click(activity, R.id.btnOpen);
        assertEquals(View.GONE, activity.findViewById(R.id.dashBoardLayout).getVisibility());
        press(dialog(DECLARATION), "Confirm");
        dialog("Declaration Captured Successfully");
        // Exactly one history row, so the failed attempt wrote nothing.
        assertEquals(1, backend.server.rows("AlertHistory").size());
        click(activity, R.id.btnOpen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dashBoardLayout).getVisibility());
    }

    @Test
    public void aPartnershipsDeclarationHasItsValuesFilledIn() {
        // Group3 set to 02 is expected to switch the declaration to the partnership wording,
        // filled with contact, mobile and PAN.
        row("ChannelPartners", "Name", "Sharma Battery House").addProperty("Group3", "02");
        launchFilled();
        dialog("I, Anil Kumar (mobile 9812345670), partner of Sharma Battery House (PAN ABCPS1234K), declare for all partners"
                + " that the details given by Sharma Battery House are true and we accept the terms of the loyalty scheme.");
    }

    @Test
    public void missingDeclarationAlertIsCreatedAndUnreadNotificationsAreOffered() {
        // Without a ZHSBTY alert at launch, the app must create one for the partner with the text
        // Declaration Text. The count below checks that only one is made.
        backend.server.rows("Alerts").removeIf(r -> r.get("AlertType").getAsString().equals("ZHSBTY"));
        MainActivity activity = launchFilled();
        // Both dialogs appear at launch and stay open together, so each can be pressed
        // independently.
        Dialog unread = dialog("You have unread message on your notification history,Kindly view notification details");
        Dialog declaration = dialog(DECLARATION);
        JsonObject created = row("Alerts", "AlertType", "ZHSBTY");
        assertEquals(PARTNER, created.get("PartnerID").getAsString());
        assertEquals("Declaration Text", created.get("AlertText").getAsString());
        assertEquals(1, backend.server.rows("Alerts").stream().filter(r -> r.get("AlertType").getAsString().equals("ZHSBTY")).count());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(unread, "View");
        expect(shadowOf(activity).getNextStartedActivity(), NotificationsActivity.class);
        press(declaration, "Confirm");
        dialog("Declaration Captured Successfully");
        // The confirmation records the GUID of the newly created alert, not a fixture one.
        assertEquals(created.get("AlertGUID").getAsString(), backend.server.rows("AlertHistory").get(0).get("AlertGUID").getAsString());
    }

    @Test
    public void notificationTappedWhileTheAppRunsMarksTheAlertReadAndOpensItsList() {
        launchFilled();
        // A second launch carries the SECINV alert's text as alertData, the way a tapped
        // notification does.
        JsonObject invoiceAlert = row("Alerts", "AlertType", "SECINV");
        MainActivity activity = launch("cData", "SECINV", "alertData", invoiceAlert.get("AlertText").getAsString());
        Intent[] opened = new Intent[1];
        // The one-element array lets the polling lambda keep the first started intent for the
        // check below.
        TestBackend.await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        expect(opened[0], InvoiceListActivity.class, Constants.CPNo, "", Constants.RetailerName, "", Constants.CPGUID32, PARTNER,
                Constants.CPGUID, PARTNER36, "CPUID", PARTNER, "cdata", "SECINV", "alert", invoiceAlert.get("AlertText").getAsString());
        // Only the alert that was opened has its status changed. The SBDRCM alert keeps its
        // fixture value.
        assertEquals("000004", invoiceAlert.get("ZZNotifStatus").getAsString());
        assertEquals("000001", row("Alerts", "AlertType", "SBDRCM").get("ZZNotifStatus").getAsString());
    }

    @Test
    public void aDashboardLeftWithBackNoLongerHandlesTheSyncOfTheNextLaunch() {
        // The first launch carries dlData Invoice. After the initial syncs it starts a screen, and
        // is then paused, stopped and destroyed as leaving with Back does.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
                new Intent(TestBackend.context(), MainActivity.class).putExtra("dlData", "Invoice")).setup();
        runInitialSyncs();
        TestBackend.await(() -> shadowOf(first.get()).getNextStartedActivity() != null);
        first.pause().stop().destroy();

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launchFilled();
        // The later launch must start nothing on behalf of the destroyed first activity's deep
        // link.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deepLinksOfAFirstLaunchOpenTheirListsAfterTheSyncAndLocalChangesArePosted() {
        JsonObject requestAlert = row("Alerts", "AlertType", "SBDRCM");
        // A first launch with both an alert and a deep link must open two lists once the sync
        // ends.
        MainActivity activity = launch("cData", "SBDRCM", "alertData", requestAlert.get("AlertText").getAsString(), "dlData", "Invoice");
        List<Intent> opened = new ArrayList<>();
        // Started activities are drained until two are seen. Their order is not fixed, so they are
        // sorted by class name, which puts InvoiceListActivity before
        // SalesOrderHeaderListActivity.
        TestBackend.await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                opened.add(started);
            }
            return opened.size() == 2;
        });
        opened.sort(Comparator.comparing(intent -> intent.getComponent().getClassName()));
        expect(opened.get(0), InvoiceListActivity.class, Constants.CPGUID32, PARTNER, Constants.CPGUID, PARTNER36, "CPUID", PARTNER);
        expect(opened.get(1), SalesOrderHeaderListActivity.class, Constants.CPGUID, PARTNER, "CPUID", PARTNER, "BeatGUID", "", "ParentId", "");
        // The alert passed as cData gets the same status change as in the running-app case.
        assertEquals("000004", requestAlert.get("ZZNotifStatus").getAsString());
        // Local changes are posted through a start of PostDataForeGroundService on the
        // application.
        assertEquals(PostDataForeGroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
