/*
 * Exercises the retailer points statement: totals filtered by fiscal year, quarter and month, the
 * serial-number dialog of an invoice item, and the redemption request dialog that posts to the
 * fake back end. Server rows are added before initialSync so they reach the offline store the
 * screen reads. Later edits go either to the server (the gift list is cleared) or straight into
 * the offline store (the partner's activation date). Spinner changes go through select, which
 * idles the main looper so the posted selection callback recomputes the totals. Redemption steps
 * run asynchronously, so the tests await dialog state instead of relying on one idle.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.prefs;
import static com.dorvodor.ss.mrc.exide.home.dashboard.HomeClicksTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.home.Dashboard;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sap.smp.client.odata.ODataEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetailerPointsTest {
    @Rule
    public TestBackend backend = new TestBackend();

    /** Opens the screen as the dashboard's "points statement" tile does. */
    private RetailerPointsActivity open() {
        // The partner id saved in preferences is passed as the CPGUID extra; if none is saved, an
        // empty string is sent.
        return open(new Intent(context(), RetailerPointsActivity.class)
                .putExtra(Constants.CPGUID, prefs().getString(Constants.PartnerID, "")));
    }

    private RetailerPointsActivity open(Intent intent) {
        RetailerPointsActivity activity = Robolectric.buildActivity(RetailerPointsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void select(RetailerPointsActivity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> rows(RecyclerView rv, int id) {
        // RecyclerView creates child views only during layout, so the list is measured at a fixed
        // width of 1000 pixels and at most 4000 high, then laid out. Only rows that fit that
        // height are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(text(rv.getChildAt(i), id));
        }
        return texts;
    }

    /** A second Q4 row of fiscal year 2025-2026 (March 2026) with two invoice items. */
    private void addMarchPoints() {
        // This row's TotalIp of 200 plus its TotalSip of 50 gives its PointGt of 250. Its three
        // serial numbers are tied to items by InvItemGuid: one belongs to the first item and two
        // to the second, which the dialog check below depends on.
        backend.server.rows("SchemePoints").add(JsonParser.parseString("{SchPointGUID:'9a0b1c2d-1000-4000-8000-000000000009',"
                + "SubdlrGUID:'6F1C2A3B4D5E4F608A7192B3C4D5E6F7',Year:'2026',Month:'03',SchemeName:'Retailer Loyalty Scheme 2025-2026',"
                + "BrandName:'Acme Mileage',TotalIp:'200',TotalSip:'50',PointGt:'250',Division:'EX',SchemeID:["
                + "{InvItemGuid:'9a0b1c2d-0000-4000-8000-000000010309',ExtInvoiceNo:'9000010309',MaterialCode:'MIL-DIN65',BrandName:'Acme Mileage',Dealer:'Gupta Auto Distributors'},"
                + "{InvItemGuid:'9a0b1c2d-0000-4000-8000-000000010310',ExtInvoiceNo:'9000010310',MaterialCode:'MIL-DIN80',BrandName:'Acme Mileage',Dealer:'Gupta Auto Distributors'}],"
                + "SchemeSerialNos:[{InvItemGuid:'9a0b1c2d-0000-4000-8000-000000010309',SerialNo:'A1B2C300091',StatusDesc:'Billed'},"
                + "{InvItemGuid:'9a0b1c2d-0000-4000-8000-000000010310',SerialNo:'A1B2C300092',StatusDesc:'Billed'},"
                + "{InvItemGuid:'9a0b1c2d-0000-4000-8000-000000010310',SerialNo:'A1B2C300093',StatusDesc:'Claimed'}]}").getAsJsonObject());
    }

    @Test
    public void filtersTotalsSerialNumbersAndRedemptionPosted() {
        // Must come before initialSync so that the extra row is part of the synced data.
        addMarchPoints();
        backend.initialSync();
        RetailerPointsActivity a = open();
        assertEquals("0002100345", text(a.getWindow().getDecorView(), R.id.tvRetailerID));
        assertEquals("Sharma Battery House", text(a.getWindow().getDecorView(), R.id.tvRetailerName));
        // Default: fiscal year 2026-2027, Show All (Q1 to Q3 of 2026), no month filter.
        assertEquals("620", text(a.getWindow().getDecorView(), R.id.tvGranPoints));
        assertEquals("460", text(a.getWindow().getDecorView(), R.id.tvTotalIPPoints));
        assertEquals("160", text(a.getWindow().getDecorView(), R.id.tvTotalSIPPoints));
        // The month filter row stays hidden while the quarter spinner shows all quarters.
        assertEquals(View.GONE, a.findViewById(R.id.llMonthSelection).getVisibility());

        // Picking a single quarter shows the month filter. The months then narrow it further:
        // position 1 gives 0 points and position 2 gives 200.
        select(a, R.id.spQtrSelection, 2);
        assertEquals("200", text(a.getWindow().getDecorView(), R.id.tvGranPoints));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMonthSelection).getVisibility());
        select(a, R.id.spMonthSelection, 1);
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.tvGranPoints));
        select(a, R.id.spMonthSelection, 2);
        assertEquals("200", text(a.getWindow().getDecorView(), R.id.tvGranPoints));

        // Quarter 4 of 2025-2026 lies in 2026: February and March.
        select(a, R.id.spQtrSelection, 4);
        // The quarter is set before the fiscal year, and year position 0 is the earlier fiscal
        // year. Without the added row, that year's Q4 holds 300 points, so 300 + 250 = 550. Its IP
        // total of 430 minus the row's 200 leaves 230 for the other Q4 row.
        select(a, R.id.spYear, 0);
        assertEquals("550", text(a.getWindow().getDecorView(), R.id.tvGranPoints));
        assertEquals("430", text(a.getWindow().getDecorView(), R.id.tvTotalIPPoints));

        // The second item of the March row: only its own serial numbers.
        ExpandableListView list = a.findViewById(R.id.expandableListView);
        // The two groups are the two Q4 rows of that year.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // getChildView builds the item view straight from the adapter, and clicking it opens the
        // dialog as a tapped row would. Idling lets the dialog show.
        list.getExpandableListAdapter().getChildView(1, 1, false, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog serials = ShadowDialog.getLatestDialog();
        assertEquals("9000010310", text(serials.getWindow().getDecorView(), R.id.tvInvoiceNo));
        assertEquals("Gupta Auto Distributors", text(serials.getWindow().getDecorView(), R.id.tvDealerCode));
        RecyclerView rv = serials.findViewById(R.id.rvSerialNo);
        // Only the two serial numbers whose InvItemGuid matches the clicked item appear; the first
        // item's serial is filtered out.
        assertEquals(List.of("A1B2C300092", "A1B2C300093"), rows(rv, R.id.tvSerialNo));
        assertEquals(List.of("Billed", "Claimed"), rows(rv, R.id.tvStatusID));
        serials.findViewById(R.id.ivClose).performClick();
        assertTrue(!serials.isShowing());

        // Request redemption: the gift list from the back end, the first gift (500 points) posted.
        a.findViewById(R.id.btnRequestPoints).performClick();
        // The condition waits for a dialog other than the closed serial dialog, because
        // getLatestDialog keeps returning that one until the request dialog exists.
        await(() -> ShadowDialog.getLatestDialog() != serials && ShadowDialog.getLatestDialog().isShowing());
        Dialog request = ShadowDialog.getLatestDialog();
        View form = request.getWindow().getDecorView();
        // The form shows the points as a decimal, while the posted header below carries them as a
        // whole number.
        assertEquals("550.0", text(form, R.id.tvGranPointsRedem));
        assertEquals("2025-2026", text(form, R.id.tvFinancialYearRedem));
        assertEquals("Quarter 4", text(form, R.id.tvSchemeName));
        Spinner gifts = request.findViewById(R.id.spGiftRedemVoucher);
        // Three gifts come from the back end. Submitting posts the one selected by default, which
        // the header's GiftMstGuid names.
        assertEquals(3, gifts.getCount());
        assertEquals(View.VISIBLE, request.findViewById(R.id.btnSubmitDialog).getVisibility());
        request.findViewById(R.id.btnSubmitDialog).performClick();
        await(() -> request.findViewById(R.id.llRedemptionSuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, request.findViewById(R.id.llRedemption).getVisibility());
        // The first stored header is the one just posted, because the server list starts empty in
        // this test.
        JsonObject posted = backend.server.rows("GiftRedemptionHeaders").get(0);
        assertEquals("550", posted.get("TotalRedmPoint").getAsString());
        // The fiscal-year label shown in the form is split into its from and to years for the
        // post.
        assertEquals("2025", posted.get("FiscalYearFrom").getAsString());
        assertEquals("2026", posted.get("FiscalYearTo").getAsString());
        assertEquals("6f708192-0000-4000-8000-000000002600", posted.get("GiftMstGuid").getAsString());
        assertEquals("0001000123", posted.get("DealerCode").getAsString());
        // The success text embeds the redemption id the server assigned, read back from the stored
        // row.
        assertEquals("Gift Redemption Request submitted successfully (" + posted.get("RedmId").getAsString() + ")",
                text(form, R.id.tvRequestSuccessMessage));
        request.findViewById(R.id.btnOkDialog).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void allMonthsAfterAMonthShowsTheWholeQuarterAgain() {
        addMarchPoints();
        // Opened through the dashboard tile rather than a hand-built intent, and without the
        // explicit initialSync the other tests make.
        RetailerPointsActivity a = open(tile(Dashboard.launchFilled(), "Points Statement"));
        select(a, R.id.spQtrSelection, 4);
        select(a, R.id.spYear, 0);
        // Month position 3 of Q4 is the added row alone, worth 250 points. Position 0 then drops
        // the month filter and brings back both rows and the 550 total.
        select(a, R.id.spMonthSelection, 3);
        assertEquals("250", text(a.getWindow().getDecorView(), R.id.tvGranPoints));
        select(a, R.id.spMonthSelection, 0);
        assertEquals("550", text(a.getWindow().getDecorView(), R.id.tvGranPoints));
        assertEquals(2, ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void redemptionRefusals() throws Exception {
        backend.initialSync();
        RetailerPointsActivity a = open();
        a.findViewById(R.id.btnRequestPoints).performClick();
        // The default all-quarters selection is refused before any points check.
        assertEquals("Redemption is applicable only for Q4 points", ShadowToast.getTextOfLatestToast());
        select(a, R.id.spQtrSelection, 4);
        a.findViewById(R.id.btnRequestPoints).performClick();
        // Q4 of the default fiscal year has no points, so the zero-points check refuses it.
        assertEquals("Total points should be more than Zero to redem", ShadowToast.getTextOfLatestToast());
        // Any other single quarter gets the same Q4-only refusal.
        select(a, R.id.spQtrSelection, 1);
        a.findViewById(R.id.btnRequestPoints).performClick();
        assertEquals("Redemption is applicable only for Q4 points", ShadowToast.getTextOfLatestToast());

        // Q4 of 2025-2026 holds 300 points, short of every gift: the back end refuses the post.
        select(a, R.id.spQtrSelection, 4);
        // Without the added row, the earlier Q4 has 300 points, below the 500 the back end needs
        // for the first gift. The post therefore fails on the server side, not in the screen.
        select(a, R.id.spYear, 0);
        a.findViewById(R.id.btnRequestPoints).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog request = ShadowDialog.getLatestDialog();
        request.findViewById(R.id.btnSubmitDialog).performClick();
        // ProgressDialog extends AlertDialog, so the condition excludes it and waits for the error
        // alert instead of the progress indicator shown while posting.
        await(() -> ShadowDialog.getLatestDialog() != request && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        android.app.AlertDialog error = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not enough points for the selected gift (500 needed)", shadowOf(error).getMessage().toString());
        // A refused post stores no header on the server.
        assertTrue(backend.server.rows("GiftRedemptionHeaders").isEmpty());
        error.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the error closes the screen.
        assertTrue(a.isFinishing());

        // No gift on offer: submitting asks for one.
        backend.server.rows("GetGiftLists").clear();
        // The gift list is cleared only on the server. The fresh screen asks for it again when the
        // request dialog opens, and then finds none.
        a = open();
        select(a, R.id.spQtrSelection, 4);
        select(a, R.id.spYear, 0);
        a.findViewById(R.id.btnRequestPoints).performClick();
        // The dialog present before the click is captured, so the wait below ends only when the
        // request dialog has replaced it.
        Dialog previous = ShadowDialog.getLatestDialog();
        await(() -> ShadowDialog.getLatestDialog() != previous);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmitDialog).performClick();
        assertEquals("Select Gift Redemption", ShadowToast.getTextOfLatestToast());

        // Appointed less than 90 days ago.
        ODataEntity partner = OfflineManager.offlineStore.executeReadEntitySet("ChannelPartners").get(0);
        // Sets the activation date 30 days back in the /Date(milliseconds)/ form. The long
        // literals keep 30 × 86400000 = 2592000000 from overflowing int.
        partner.setString("ActivationDate", "/Date(" + (System.currentTimeMillis() - 30L * 86400000L) + ")/");
        OfflineManager.offlineStore.updateEntity(partner);
        // The fresh screen stays at its default quarter, which shows that the appointment-age
        // check runs before the Q4-only check.
        a = open();
        a.findViewById(R.id.btnRequestPoints).performClick();
        assertEquals("You can do Redemption only after 90 days from your appointment date", ShadowToast.getTextOfLatestToast());
    }
}
