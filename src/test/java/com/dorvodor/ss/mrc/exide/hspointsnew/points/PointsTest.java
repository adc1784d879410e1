/*
 * Robolectric tests for the points screen, which is opened from a filled dashboard and talks to
 * the fake back end held by the TestBackend rule. Tests edit that back end's named row tables
 * (server.rows) before or during a run to change what the app receives. The helpers chain:
 * dashboard fills the vault, open builds PointsActivity and waits for its three tabs, and tab and
 * list reach the pager pages and lay out their RecyclerViews so rows exist. text, toast, alert and
 * click read and answer what the UI shows after the main looper runs its queued work. The static
 * home keeps the dashboard activity so a test can refresh it after changing back-end rows.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.ChooseGvDialogBinding;
import com.dorvodor.ss.mrc.exide.home.Dashboard;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.HomeFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.components.ViewPagerFragmentAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.points_breakup.PointsBreakUpActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.redeem_now.RedeemActivity;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Robolectric runner provides the Android framework on the JVM, so activities, dialogs and
 * toasts are built and read without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * JUnit makes a new instance of the class, and so of this rule, for every test method, so row
     * edits in one test start from the rule's own setup each time.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** The dashboard the points screen is opened from. */
    static MainActivity home;

    /** The app started: the dashboard filled, with what it keeps in the vault for the points screen. */
    static void dashboard(TestBackend backend) {
        // Stored in the static home so redeemNowRefusalsActivationAccountAndPoints can reach its
        // HomeFragment and refresh it later.
        home = Dashboard.launchFilled();
        // await is given both checks together, so it only returns once the gift list document
        // number and the gift setting are both in the vault.
        await(() -> ConstantsUtils.getFromDataVault(Constants.GiftListDocNo, context()) != null
                && ConstantsUtils.getFromDataVault(Constants.ConfTyStValueZGIFEX, context()) != null);
    }

    /** The points screen as the dashboard opens it, built for the current scheme year. */
    static PointsActivity open(TestBackend backend) throws Exception {
        // The dashboard must run first so the vault entries the points screen reads are already in
        // place.
        dashboard(backend);
        // The partner ID comes from the app preferences; if none is stored, an empty string is
        // sent instead.
        Intent intent = new Intent(context(), PointsActivity.class).putExtra(Constants.CPGUID, prefs().getString(Constants.PartnerID, ""));
        // setup() takes the activity through create, start and resume, so its views and first
        // loads are running when get() returns it.
        PointsActivity activity = Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
        // The tab count reaching 3 is the sign that the screen finished building; every
        // tab(activity, n) call below relies on positions 0 to 2 existing.
        await(() -> activity.binding.tabLayout.getTabCount() == 3);
        return activity;
    }

    /**
     * As the tests use it, position 0 is the transaction list, 1 the points table with Redeem Now
     * and tiers, and 2 the brand breakup.
     */
    static Fragment tab(PointsActivity activity, int position) {
        return ((ViewPagerFragmentAdapter) activity.binding.viewPager.getAdapter()).getItem(position);
    }

    static RecyclerView list(Fragment fragment, int id) {
        // requireView throws IllegalStateException if the fragment has no view yet, so a page that
        // is not built fails here rather than later.
        RecyclerView list = fragment.requireView().findViewById(id);
        // measure(0, 0) passes an UNSPECIFIED spec, and the explicit layout of 1000 by 10000 makes
        // the RecyclerView create its child rows; without it getChildAt returns null because
        // nothing lays views out on its own in these tests.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if root has no
     * view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Running the main looper first lets a toast that was posted but not yet shown become the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        // If the step before showed no toast, this returns an older toast's text, or null if none
        // was ever shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static String today() {
        // Locale.US keeps the digits Latin whatever the device locale, so the result compares
        // equal to the end date field, which the first test checks against it.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    @Test
    public void pointsScreenShowsTheYearFiguresChartsAndTabs() throws Exception {
        PointsActivity activity = open(backend);
        assertEquals(3, activity.binding.spinner.getCount());
        assertEquals("2026-2027", activity.binding.spinner.getSelectedItem().toString());
        assertEquals("01-04-2026", activity.binding.etDate.getText().toString());
        assertEquals(today(), activity.binding.etDate1.getText().toString());
        assertEquals("620", activity.binding.tv2.getText().toString());
        assertEquals("460 pts", activity.binding.tvBattery.getText().toString());
        assertEquals("160 pts", activity.binding.tvSales.getText().toString());
        // The float checks use a tolerance of 0 for the cap and 1e-6 for the slice amount.
        assertEquals(7f, activity.binding.donutView.getCap(), 0);
        assertEquals(0.0062f, activity.binding.donutView.getData().get(0).getAmount(), 1e-6);
        assertEquals("Transactions", activity.binding.tabLayout.getTabAt(0).getText());
        RecyclerView transactions = list(tab(activity, 0), R.id.rvSteps);
        assertEquals(2, transactions.getAdapter().getItemCount());
        assertEquals("220 Pts. - 20-05-2026", text(transactions.getChildAt(0), R.id.tvTitle));
        RecyclerView slabs = list(tab(activity, 1), R.id.rvSteps);
        // The slab tab's adapter arrives later than the transaction list's, so it is awaited
        // before counting.
        await(() -> slabs.getAdapter() != null);
        assertEquals(3, slabs.getAdapter().getItemCount());
        assertEquals(3, list(tab(activity, 2), R.id.rvBottom).getAdapter().getItemCount());

        activity.binding.spinner.setSelection(1);
        // Figures reload asynchronously after the spinner change, so the test waits for the total
        // to become 700 before reading the dates.
        await(() -> activity.binding.tv2.getText().toString().equals("700"));
        assertEquals("01-04-2025", activity.binding.etDate.getText().toString());
        assertEquals("31-03-2026", activity.binding.etDate1.getText().toString());
        // The graph layout is visible for this year; on spinner position 0 it is GONE, as
        // tierViewOf2024ShowsATopTierPartner checks.
        assertEquals(View.VISIBLE, activity.binding.graphLayout.getVisibility());
    }

    /** Picks the date in the picker the date field opens. */
    static void pick(View field, int year, int month, int day) {
        field.performClick();
        // Clicking the field is expected to open a DatePickerDialog, and the latest dialog is cast
        // to it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass months 1 to 12 while DatePicker months run 0 to 11, so pick(field, 2026,
        // 12, 16) calls updateDate(2026, 11, 16) and the field reads 16-12-2026.
        picker.updateDate(year, month - 1, day);
        // The positive button fires the date-set listener that writes the field; idling afterwards
        // runs the work it queued.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitShowsTheCustomDateRangeAfterItsChecks() throws Exception {
        PointsActivity activity = open(backend);
        pick(activity.binding.etDate, 2026, 12, 16);
        pick(activity.binding.etDate1, 2026, 12, 1);
        activity.binding.btnSubmit.performClick();
        assertEquals("Invalid Date Selection ,Start Date should be less or equal to End Date", toast());

        pick(activity.binding.etDate, 2026, 11, 1);
        pick(activity.binding.etDate1, 2026, 12, 15);
        activity.binding.btnSubmit.performClick();
        // The breakup count is the awaited signal that the reload finished; the transaction count
        // is read only after it.
        await(() -> list(tab(activity, 2), R.id.rvBottom).getAdapter().getItemCount() == 1);
        assertEquals(4, list(tab(activity, 0), R.id.rvSteps).getAdapter().getItemCount());
        assertEquals("620", activity.binding.tv2.getText().toString());

        // Closing the store is done last, since the submit after it is refused with the
        // sync-running toast and nothing later in the test needs the store.
        Constants.closeStore(context());
        activity.binding.btnSubmit.performClick();
        assertEquals("Initial Data Sync is running ,Kindly try again after sometime", toast());
    }

    /** The alert dialog on top, once it shows a message starting with start. */
    static AlertDialog alert(String start) {
        // Matching only the start of the message lets callers pass the first line of a longer one.
        // String.valueOf turns a null message into "null", so such a dialog never matches.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(start));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // Pressing the button and then idling the looper lets the click handler and whatever it
        // posts finish before the caller reads the next state.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Redeem Now on the points table tab, up to the gift chooser it opens. */
    static ChooseGvDialogBinding redeemNow(PointsActivity activity) {
        tab(activity, 1).requireView().findViewById(R.id.btRedeemNow).performClick();
        // The check for tvEligibleSlab tells the gift chooser apart from any other dialog that may
        // be on top.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvEligibleSlab) != null);
        // android.R.id.content is the window's content frame; its first child is the inflated
        // chooser layout, which the generated binding attaches to.
        return ChooseGvDialogBinding.bind(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void redeemNowPostsTheChosenGiftAfterTheTdsTestRun() throws Exception {
        PointsActivity activity = open(backend);
        // The rows are copied first because clear() empties the very list the server serves; the
        // copy is put back at the restore step.
        List<JsonObject> gifts = new ArrayList<>(backend.server.rows("GetGiftLists"));
        backend.server.rows("GetGiftLists").clear();
        ChooseGvDialogBinding chooser = redeemNow(activity);
        // With the gift list empty, submitting is refused with a "select a gift" toast.
        chooser.btn.btn.performClick();
        assertEquals("Select Gift for Redemption", toast());
        chooser.btnClose.performClick();

        backend.server.rows("GetGiftLists").addAll(gifts);
        ChooseGvDialogBinding gv = redeemNow(activity);
        assertEquals("Eligible Slab 500  points", gv.tvEligibleSlab.getText().toString());
        assertEquals(3, gv.spinner.getCount());
        gv.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        gv.btn.btn.performClick();
        click(alert("Not enough points for the selected gift (1000 needed)"), DialogInterface.BUTTON_POSITIVE);
        // After its positive button is pressed, the same refusal is expected to still be the
        // showing alert.
        alert("Not enough points for the selected gift (1000 needed)");
        gv.spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        gv.btn.btn.performClick();
        click(alert("TDS Deduction(%)* = 5\nApplicable gift value = Rs.950\nTDS Deduction Amount = Rs.50"), DialogInterface.BUTTON_NEGATIVE);
        // Three rows means the negative button posted nothing.
        assertEquals(3, backend.server.rows("GetGiftRequestLists").size());

        gv.btn.btn.performClick();
        click(alert("TDS Deduction(%)* = 5"), DialogInterface.BUTTON_POSITIVE);
        AlertDialog done = alert("Gift Redemption Request submitted successfully (5000000104)");
        // Index 3 is the row after the three that were there before, so it is the request this
        // submit added.
        JsonObject request = backend.server.rows("GetGiftRequestLists").get(3);
        assertEquals("6f708192-0000-4000-8000-000000002600", request.get("GiftMstGuid").getAsString());
        assertEquals("950", request.get("TotalRedmValue").getAsString());
        assertEquals("02", request.get("Status").getAsString());
        click(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /** Sets a key of one year of the dashboard payload the back end serves. */
    static void payload(TestBackend backend, int year, String key, String value) throws Exception {
        // Row 0 of DashboardSet holds the payload as a JSON string, so it is parsed, edited and
        // written back. As the tests use it, array index 0 is the year the screen opens on, 1 the
        // year at spinner position 1, and 2 the year at spinner position 0.
        JsonObject row = backend.server.rows("DashboardSet").get(0);
        JSONObject payload = new JSONObject(row.get("DashboardPayload").getAsString());
        // put replaces the key if present; values go in as strings even when they hold numbers.
        payload.getJSONArray("pointsYearWise").getJSONObject(year).put(key, value);
        // The parsed JSONObject is separate from the row, so the edited text must be stored back
        // for the server to serve it.
        row.addProperty("DashboardPayload", payload.toString());
    }

    @Test
    public void redeemNowRefusalsActivationAccountAndPoints() throws Exception {
        JsonObject partner = backend.server.rows("ChannelPartners").get(0);
        // Dates use the /Date(milliseconds)/ form; 30L * 86400000 is 30 days in milliseconds, and
        // the L keeps the product (2,592,000,000) from overflowing int.
        partner.addProperty("ActivationDate", "/Date(" + (System.currentTimeMillis() - 30L * 86400000) + ")/");
        payload(backend, 1, "pointGt", "0");
        PointsActivity activity = open(backend);
        tab(activity, 1).requireView().findViewById(R.id.btRedeemNow).performClick();
        assertEquals("You can do Redemption only after 90 days from your appointment date", toast());

        partner.addProperty("ActivationDate", "/Date(1705276800000)/");
        ((HomeFragment) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        await(() -> "15/01/2024".equals(ConstantsUtils.getCPDetails(context()).getActivationDate()));
        activity.binding.spinner.setSelection(1);
        // The second year was given pointGt 0, so a total of 0 shows that year is now loaded.
        await(() -> activity.binding.tv2.getText().toString().equals("0"));
        View redeem = tab(activity, 1).requireView().findViewById(R.id.btRedeemNow);
        JsonObject user = backend.server.rows("UserPartners").get(0);
        user.addProperty("StatusID", "02");
        // Each tap after a row or preference change must see that change, so the status is set
        // before every click.
        redeem.performClick();
        click(alert("Your account is currently blocked. Kindly contact your sales executive."), DialogInterface.BUTTON_POSITIVE);
        user.addProperty("StatusID", "03");
        redeem.performClick();
        click(alert("Your account is currently Inactive. Kindly contact DMS Helpdesk."), DialogInterface.BUTTON_POSITIVE);
        // commit() writes the preference synchronously, so the next tap reads the new username.
        prefs().edit().putString("username", "9000000000").commit();
        redeem.performClick();
        click(alert("Error Code 401-You don't have authorization"), DialogInterface.BUTTON_POSITIVE);
        prefs().edit().putString("username", "9876543210").commit();
        user.addProperty("StatusID", "01");
        redeem.performClick();
        // Polling the toast text directly waits for the asynchronous checks to finish; the toast()
        // helper reads only once.
        await(() -> "Not enough Points to redeem".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tierViewOf2024ShowsATopTierPartner() throws Exception {
        payload(backend, 2, "total_amt_eraned", "600000");
        PointsActivity activity = open(backend);
        activity.binding.spinner.setSelection(0);
        // The earn/buy pager gets its adapter only once the tier year has loaded, so the pages are
        // read after it appears.
        await(() -> activity.binding.vpEarnBuy.getAdapter() != null);
        assertEquals(View.GONE, activity.binding.graphLayout.getVisibility());
        View earn = ((ViewPagerFragmentAdapter) activity.binding.vpEarnBuy.getAdapter()).getItem(0).requireView();
        assertEquals("Gold", text(earn, R.id.tvCurrTier));
        assertEquals("Platinum", text(earn, R.id.tv4));
        assertEquals("750 pts", text(earn, R.id.tvBattery));
        assertEquals("Opening Points Balance - 0 pts", text(earn, R.id.tvOpeningBalance));
        assertEquals("Earn", activity.binding.vpEarnBuy.getAdapter().getPageTitle(0));

        RecyclerView tiers = list(tab(activity, 1), R.id.rvSteps);
        await(() -> tiers.getAdapter() != null);
        assertEquals("Silver ( 0 pts )", text(tiers.getChildAt(0), R.id.tvTitle));
        tab(activity, 1).requireView().findViewById(R.id.tvViewBenefits).performClick();
        // Robolectric records started intents instead of launching them, so the next started
        // intent names the activity the click asked for.
        assertEquals(RewardDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardDetailsShowsRewardAndTierTablesAndToggles() throws Exception {
        dashboard(backend);
        RewardDetailsActivity activity = Robolectric.buildActivity(RewardDetailsActivity.class,
                new Intent(context(), RewardDetailsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rewards = activity.findViewById(R.id.recycler_view);
        RecyclerView tiers = activity.findViewById(R.id.rvPoints);
        // Laying out both lists before idling makes their rows exist when the data arrives.
        rewards.layout(0, 0, 1000, 1000);
        tiers.layout(0, 0, 1000, 1000);
        // idleFor moves the main looper clock one second forward and runs tasks posted with delays
        // up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Rewards Details", activity.getSupportActionBar().getTitle());
        assertEquals(3, rewards.getAdapter().getItemCount());
        assertEquals("Gold", text(rewards.getChildAt(1), R.id.tvTitle));
        assertEquals("301", text(rewards.getChildAt(1), R.id.tvSurprise));
        assertEquals("Gift voucher Rs.1500", text(rewards.getChildAt(1), R.id.tvEconomic));
        assertEquals("2L", text(tiers.getChildAt(1), R.id.tvSalesFrom));
        assertEquals("700", text(tiers.getChildAt(1), R.id.tvPointsTo));
        View points = activity.findViewById(R.id.llHeaderPoints);
        View sales = activity.findViewById(R.id.llHeaderSales);
        assertEquals(View.VISIBLE, sales.getVisibility());
        assertEquals(View.GONE, points.getVisibility());

        activity.findViewById(R.id.btTierSlabs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, points.getVisibility());
        assertEquals(View.GONE, sales.getVisibility());
        // Switching to the tier slabs table is expected to request landscape orientation as well
        // as swap the headers.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.btRewards).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sales.getVisibility());
    }

    @Test
    public void breakupRowsOpenThePointsBreakUp() throws Exception {
        PointsActivity activity = open(backend);
        RecyclerView brands = list(tab(activity, 2), R.id.rvBottom);
        View row = brands.getChildAt(0);
        assertEquals("Acme Mileage", text(row, R.id.tv1));
        assertEquals("300 pts.", text(row, R.id.tv2));
        assertEquals("SIP - 80", text(row, R.id.tv4));
        row.findViewById(R.id.tv1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("2026-2027", started.getStringExtra("yearID"));
        PointsBreakUpActivity breakUp = Robolectric.buildActivity(PointsBreakUpActivity.class, started).setup().get();
        String shown = text(breakUp.getWindow().getDecorView(), R.id.tvBreakUp);
        // Passing shown as the message prints the whole breakup text if any of the three parts is
        // missing.
        assertTrue(shown, shown.contains("Brand: Acme Mileage") && shown.contains("IP: 220") && shown.contains("A1B2C300081 - Points credited"));
    }

    /** The first redemption line under the slab row of the points table tab. */
    static TextView redemption(PointsActivity activity, int slab) {
        // Each slab row holds its own nested list of redemption lines; the wait makes sure the
        // requested row exists. The nested list must have at least one line or getChildAt(0)
        // returns null.
        RecyclerView slabs = list(tab(activity, 1), R.id.rvSteps);
        await(() -> slabs.getAdapter() != null && slabs.getChildCount() > slab);
        RecyclerView lines = slabs.getChildAt(slab).findViewById(R.id.rvPoints);
        return lines.getChildAt(0).findViewById(R.id.tv1);
    }

    /** Points screen whose redemption requests are all dated in the last month. */
    static PointsActivity openWithRecentRequests(TestBackend backend) throws Exception {
        for (JsonObject request : backend.server.rows("GetGiftRequestLists")) {
            // 5L * 86400000 is five days in milliseconds, so each RedmDate lands five days before
            // the run. Rows are edited before open so the screen loads the new dates.
            request.addProperty("RedmDate", "/Date(" + (System.currentTimeMillis() - 5L * 86400000) + ")/");
        }
        return open(backend);
    }

    static View dialogView(int id) {
        // Waits for the latest dialog to contain the view, since dialogs here open after
        // asynchronous loads.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void redemptionRowTapsShowTheirDetails() throws Exception {
        PointsActivity activity = openWithRecentRequests(backend);
        TextView pending = redemption(activity, 0);
        assertTrue(pending.getText().toString().startsWith("Voucher upload pending\n \nApplicable gift value \u20B9 950"));
        pending.performClick();
        assertEquals("No Voucher has been upload till now,Kindly contact DMS Sales Team for voucher upload", toast());
        assertEquals("Request ID - 5000000103", ((TextView) dialogView(R.id.tvRequestID)).getText().toString());

        activity.binding.spinner.setSelection(1);
        await(() -> activity.binding.tv2.getText().toString().equals("700"));
        TextView delivered = redemption(activity, 0);
        assertTrue(delivered.getText().toString().startsWith("Redeemed GV of \u20B9950 on "));
        delivered.performClick();
        TextView code = (TextView) dialogView(R.id.tvVoucherCode);
        await(() -> code.getText().toString().equals("Gift Card/Pin - PIN-4821"));
    }

    @Test
    public void voucherActivationSendsAnOtpAndActivatesTheVouchers() throws Exception {
        PointsActivity points = openWithRecentRequests(backend);
        points.binding.spinner.setSelection(0);
        await(() -> points.binding.vpEarnBuy.getAdapter() != null);
        redemption(points, 1).performClick();
        Intent started = shadowOf(points).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(), started.getComponent().getClassName());

        prefs().edit().putString("username", "").commit();
        // This first build is discarded; only its alert and the empty SMS log matter.
        Robolectric.buildActivity(RedeemActivity.class, started).setup();
        alert("User is not Authorized for Exide Humsafar Application.Please Contact Channel Team");
        assertTrue(backend.server.sentSms().isEmpty());

        prefs().edit().putString("username", "9876543210").commit();
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class, started).setup().get();
        await(() -> !backend.server.sentSms().isEmpty());
        // The OTP is read from the fake server's record of the SMS, so the test types the code
        // that was actually sent.
        String otp = backend.server.sentSms().get(0).get("otp").getAsString();
        assertEquals("9876543210", backend.server.sentSms().get(0).get("mobileno").getAsString());
        View screen = activity.getWindow().getDecorView();
        assertEquals("You\u2019ve selected a \u20B91,425 voucher", text(screen, R.id.giftText));
        assertTrue(text(screen, R.id.tvVoucherCode).contains("GV200002"));
        EditText entered = activity.findViewById(R.id.etOtp);
        entered.setText("1");
        activity.findViewById(R.id.btn).performClick();
        assertEquals("Entered OTP is Incorrect", toast());

        entered.setText(otp);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("Gift Voucher Redemption", ((TextView) dialogView(R.id.tvTopTitle)).getText().toString());
        for (JsonElement voucher : backend.server.rows("GetGiftRequestHeaders").get(1).getAsJsonArray("GetGiftRequestDetails")) {
            assertEquals("03", voucher.getAsJsonObject().get("VoucherStatus").getAsString());
        }
    }

    @Test
    public void pointsScreenIsBuiltWhenItsSchemeSettingsCannotBeFetched() throws Exception {
        dashboard(backend);
        Intent intent = new Intent(context(), PointsActivity.class).putExtra(Constants.CPGUID, prefs().getString(Constants.PartnerID, ""));
        String service = Configuration.APP_ID;
        // APP_ID is a static field shared by every test in the JVM, so it is restored in finally
        // even if the wait fails.
        Configuration.APP_ID = "none";
        try {
            PointsActivity refused = Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
            await(() -> refused.binding.tv2.getText().toString().equals("620"));
        } finally {
            Configuration.APP_ID = service;
        }
        // Stopping the server comes last, since nothing after it in this test needs the back end.
        backend.server.stop();
        PointsActivity unreachable = Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
        await(() -> unreachable.binding.tv2.getText().toString().equals("620"));
    }

    @Test
    public void redeemedFigureIsTheSelectedYearsOwn() throws Exception {
        payload(backend, 0, "claims", "120");
        payload(backend, 1, "claims", "");
        backend.server.rows("GetGiftRequestLists").clear();
        PointsActivity activity = open(backend);
        // tv4 is read after selecting tab 1 each time, so the figure is checked as it stands for
        // the year in view.
        activity.binding.tabLayout.getTabAt(1).select();
        assertEquals("120", activity.binding.tv4.getText().toString());
        activity.binding.spinner.setSelection(1);
        await(() -> activity.binding.tv2.getText().toString().equals("700"));
        activity.binding.tabLayout.getTabAt(1).select();
        assertEquals("0", activity.binding.tv4.getText().toString());
    }

    @Test
    public void slabRowViewsReusedForAnotherSlabShowThatSlab() throws Exception {
        PointsActivity activity = open(backend);
        RecyclerView slabs = list(tab(activity, 1), R.id.rvSteps);
        await(() -> slabs.getAdapter() != null);
        RecyclerView.Adapter adapter = slabs.getAdapter();
        // View type 0 is the only type asked for here.
        RecyclerView.ViewHolder row = adapter.createViewHolder(slabs, 0);
        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 0);
        assertNull(((ImageView) row.itemView.findViewById(R.id.checkbox)).getColorFilter());
        assertNotEquals(View.VISIBLE, row.itemView.findViewById(R.id.tvCheckStatus).getVisibility());
    }

    /** The texts a page shows, its lists laid out in full. */
    static String shown(Fragment page) {
        View view = page.requireView();
        // The width is EXACTLY 1000 and the height spec 0 is UNSPECIFIED, so lists measure to hold
        // every row; the tall layout then keeps all rows attached before the texts are collected.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1000, 10000);
        return Dashboard.texts(view);
    }

    @Test
    public void recreatedPointsScreenKeepsWhatItsPagesShow() throws Exception {
        dashboard(backend);
        Intent intent = new Intent(context(), PointsActivity.class).putExtra(Constants.CPGUID, prefs().getString(Constants.PartnerID, ""));
        ActivityController<PointsActivity> controller = Robolectric.buildActivity(PointsActivity.class, intent).setup();
        PointsActivity activity = controller.get();
        await(() -> activity.binding.tabLayout.getTabCount() == 3);
        activity.binding.spinner.setSelection(0);
        await(() -> activity.binding.vpEarnBuy.getAdapter() != null);
        // The order matters: index 1 is the slab tab and index 3 the earn page, which the check
        // below and the tag lookup by index rely on.
        List<Fragment> pages = Arrays.asList(tab(activity, 0), tab(activity, 1), tab(activity, 2),
                ((ViewPagerFragmentAdapter) activity.binding.vpEarnBuy.getAdapter()).getItem(0));
        // Waiting for the slab adapter keeps the snapshot from being taken before the tier rows
        // exist.
        await(() -> list(pages.get(1), R.id.rvSteps).getAdapter() != null);
        List<String> before = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (Fragment page : pages) {
            before.add(shown(page));
            // Tags are kept because recreate() makes new fragment instances; the old references
            // point at fragments of the destroyed activity.
            tags.add(page.getTag());
        }
        assertTrue(before.get(1), before.get(1).contains("View benefits") && before.get(3).contains("Platinum"));

        // As a rotation does: the system re-creates the pages the screen showed.
        PointsActivity recreated = controller.recreate().get();
        for (int i = 0; i < pages.size(); i++) {
            // If no fragment has the tag, page is null and the await's condition throws.
            Fragment page = recreated.getSupportFragmentManager().findFragmentByTag(tags.get(i));
            String shows = before.get(i);
            // shows and page are fresh locals on each pass so the lambda captures effectively
            // final values.
            await(() -> page.getView() != null && shows.equals(shown(page)));
        }
    }

    @Test
    public void voucherActivationRefusesAnEmptyOtpBeforeTheOtpIsSent() throws Exception {
        PointsActivity points = openWithRecentRequests(backend);
        points.binding.spinner.setSelection(0);
        await(() -> points.binding.vpEarnBuy.getAdapter() != null);
        redemption(points, 1).performClick();
        Intent started = shadowOf(points).getNextStartedActivity();
        // A slow back end: the token request that comes before the OTP waits while the profiles are held.
        List<JsonObject> profiles = backend.server.rows("UserProfiles");
        // Building the screen, waiting and tapping all happen while the lock is held, so the tap
        // with an empty OTP field comes before any OTP exists and must still be refused.
        synchronized (profiles) {
            RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class, started).setup().get();
            // The voucher code appearing shows that the screen has its details, so the tap tests
            // the button rather than an unbuilt screen.
            await(() -> text(activity.getWindow().getDecorView(), R.id.tvVoucherCode).contains("GV200002"));
            activity.findViewById(R.id.btn).performClick();
            assertEquals("Entered OTP is Incorrect", toast());
        }
    }
}
