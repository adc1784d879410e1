/*
 * Exercises the SRF tab of the sales registration screen and the UPI payout screen it opens.
 * Before opening, tests edit the back end's rows in place: SRF reports, payment records, bank
 * masters and the stored login. The tab shows the balance steps, checks a pending payment, and
 * lists transactions between two dates. The payout screen computes the TDS deduction, sends an SMS
 * OTP to the login, records a payment and shows its status. Static helpers here find laid-out list
 * rows, the latest dialog holding a view, and answer question dialogs.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.SalesRegistrationTest.PARTNER;
import static com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.SalesRegistrationTest.dashboardReady;
import static com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.SalesRegistrationTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment.RedeemSRIFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment.SalesRegnFormFragment;
import com.dorvodor.ss.mrc.exide.myprofile.MyProfileActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SrfRedemptionTest {
    @Rule
    public TestBackend backend = new TestBackend();

    private SalesRegistrationActivity activity;
    private View srf;

    /**
     * Returns the live row object, so addProperty on it changes what later back-end reads return.
     * Throws AssertionError when no row matches.
     */
    private JsonObject row(String set, String property, String value) {
        for (JsonObject r : backend.server.rows(set)) {
            if (r.has(property) && r.get(property).getAsString().equals(value)) {
                return r;
            }
        }
        throw new AssertionError(set + " has no " + property + " " + value);
    }

    /** Opens the sales registration as the dashboard does and shows its SRF tab. */
    private void openSrfTab() {
        // The partner's SRF reports fall in the tab's last-month window.
        for (JsonObject r : backend.server.rows("SRFPointsReports")) {
            // The /Date(milliseconds)/ form is the one the report rows use. A minute ago falls
            // inside any window that ends now.
            r.addProperty("RedmDate", "/Date(" + (System.currentTimeMillis() - 60000) + ")/");
        }
        // Only the first open in a test launches the dashboard. Later opens reuse the stored
        // partner.
        if (!TestBackend.prefs().contains(Constants.PartnerID)) {
            dashboardReady(backend);
        }
        activity = Robolectric.buildActivity(SalesRegistrationActivity.class,
                new Intent(context(), SalesRegistrationActivity.class).putExtra(Constants.CPGUID, PARTNER)).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedeemSRIFragment) {
                srf = f.getView();
            }
        }
        // The steps list loads asynchronously, so this waits for at least one row before anything
        // is read.
        await(() -> steps().getAdapter() != null && steps().getAdapter().getItemCount() > 0);
        settle();
    }

    private RecyclerView steps() {
        return srf.findViewById(R.id.rvSteps);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View step(int position) {
        return row(steps(), position);
    }

    /** The laid-out row of the list. */
    static View row(RecyclerView rv, int position) {
        // The exact 1080x4000 size gives enough room that the rows used by these tests get
        // laid-out view holders. A row outside the laid-out area yields a null holder and a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last shown dialog that holds the view, or null. */
    static Dialog shownWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walking from the newest dialog finds the current one when an older one with the same
        // view is still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Answers the latest question dialog (ConstantsUtils.materialDialogBoxWithCallBack). */
    static void answer(boolean yes) {
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void srfTabShowsTheBalanceChecksAPaymentAndListsTransactionsByDates() {
        // The demo redemption is still being paid.
        row("PGPayments", "TrackID", "TRK2026121000001").addProperty("PaymentStatusID", "000100");
        JsonObject report = row("SRFPointsReports", "TrackId", "TRK2026121000001");
        report.addProperty("Status", "10");
        report.addProperty("PgTxnMsg", "Transaction Initiated");
        openSrfTab();
        // 180 earned minus 100 redeemed leaves 80 pts. The 100 redeemed paid out 95 after a TDS of
        // 5.
        assertEquals("Total Points - 180.0", text(srf, R.id.tvTotalPoints));
        assertEquals("Total Redeemed Points - 100.0", text(srf, R.id.tvToalRedmPoints));
        assertEquals("Total PayOutAmount - 95.0", text(srf, R.id.tvTotalPayoutAmount));
        assertEquals(View.VISIBLE, srf.findViewById(R.id.btRedeemNow).getVisibility());
        // Two steps: the 80-point balance and the pending payment.
        assertEquals(2, steps().getAdapter().getItemCount());
        assertEquals("80 pts", text(step(0), R.id.tvTitle));
        View payment = step(1);
        assertEquals("Transaction Initiated (TDS-5 PayOutAmount-95)", text(payment, R.id.tvSubTitle));

        // Check status: the back end completes the payment and the list is reloaded.
        payment.findViewById(R.id.tvCheckStatus).performClick();
        // Check status first asks for confirmation.
        answer(true);
        await(() -> text(step(1), R.id.tvSubTitle).startsWith("Transaction Successful"));
        // The check also updates the payment's status on the back end.
        assertEquals("000200", row("PGPayments", "TrackID", "TRK2026121000001").get("PaymentStatusID").getAsString());

        // Transactions by dates: today's (none) at first, then the chosen range.
        srf.findViewById(R.id.tvTrxnDetails).performClick();
        Dialog transactions = shownWith(R.id.btnSubmit);
        settle();
        // Before any range is chosen, today's window has no balance text.
        assertEquals("SRF Balance : ", text(transactions.findViewById(android.R.id.content), R.id.text));
        ((TextView) transactions.findViewById(R.id.etDate)).setText("2026-12-16");
        ((TextView) transactions.findViewById(R.id.etDate1)).setText("2026-12-01");
        transactions.findViewById(R.id.btnSubmit).performClick();
        // etDate is the start and etDate1 the end, and a start after the end is refused.
        assertEquals("Invalid Date Selection ,Start Date should be less than or equal to End Date",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ((TextView) transactions.findViewById(R.id.etDate)).setText("2026-12-01");
        ((TextView) transactions.findViewById(R.id.etDate1)).setText("2026-12-16");
        transactions.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("SRF Balance : 80 pts.", text(transactions.findViewById(android.R.id.content), R.id.text));
        RecyclerView rows = transactions.findViewById(R.id.rv_data_list);
        // One +50 earning and the -100 redemption fall in the range, leaving the 80 pts shown
        // above.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("+ 50 Pts.", text(row(rows, 0), R.id.itemTv));
        View redemption = row(rows, 1);
        assertEquals("- 100 Pts.", text(redemption, R.id.itemTv));
        redemption.findViewById(R.id.linear_layout).performClick();
        // Expanding a row adds a child list, so the row is laid out again before it is read.
        RecyclerView details = row(rows, 1).findViewById(R.id.child_rv);
        assertEquals("TRK2026121000001", text(row(details, 0), R.id.tvValue));
    }

    @Test
    public void aRotatedScreenComesBackWithItsSerialAndSrfBalance() {
        dashboardReady(backend);
        ActivityController<SalesRegistrationActivity> screen = Robolectric.buildActivity(SalesRegistrationActivity.class,
                new Intent(context(), SalesRegistrationActivity.class).putExtra(Constants.CPGUID, PARTNER)
                        .putExtra("no", "A1B2C345678")).setup();
        settle();
        screen.recreate();
        ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The tabs the system re-created keep the partner and the serial they were made with.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RedeemSRIFragment) {
                // The SRF totals load asynchronously after re-creation, hence the await.
                await(() -> text(f.requireView(), R.id.tvTotalPoints).equals("Total Points - 180.0"));
            } else if (f instanceof SalesRegnFormFragment) {
                assertEquals("A1B2C345678", text(f.requireView(), R.id.etNo));
            }
        }
    }

    private String lastOtp() {
        List<JsonObject> sms = backend.server.sentSms();
        return sms.get(sms.size() - 1).get("otp").getAsString();
    }

    @Test
    public void paysTheSrfBalanceOutToUpiWithAnSmsOtpAndShowsThePaymentStatus() {
        openSrfTab();
        srf.findViewById(R.id.btRedeemNow).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReedemSIPUsingUPID.class.getName(), started.getComponent().getClassName());
        // Redeem Now starts the payout screen and closes the sales screen.
        assertTrue(activity.isFinishing());
        ReedemSIPUsingUPID upi = Robolectric.buildActivity(ReedemSIPUsingUPID.class, started).setup().get();
        // The UPI ID is filled from the bank masters. Without them, the profile screen is offered,
        // as the last test shows.
        await(() -> text(upi.getWindow().getDecorView(), R.id.etMobileNo).equals("ravisharma@okbank"));
        View screen = upi.getWindow().getDecorView();
        assertEquals("Balance points : 80.0  Pts.", text(screen, R.id.tvBalance));
        // 5 % of 80 gives 4, and 80 - 4 = 76.
        assertEquals("TDS Deduction(5 %) : 4.0  Rs.", text(screen, R.id.tvTdsDeduction));
        assertEquals("Final Payment Amount : 76.0  Rs.", text(screen, R.id.tvNetPayable));

        // The OTP goes by SMS to the login; a wrong one is refused, Resend sends another.
        screen.findViewById(R.id.btnRedeem).performClick();
        await(() -> shownWith(R.id.tvResendOtp) != null);
        JsonObject sms = backend.server.sentSms().get(0);
        // The OTP goes to the stored login number, not to any consumer's.
        assertEquals("9876543210", sms.get("mobileno").getAsString());
        Dialog otp = shownWith(R.id.tvResendOtp);
        ((TextView) otp.findViewById(R.id.etOtp)).setText("x" + lastOtp());
        otp.findViewById(R.id.btOtpSubmit).performClick();
        assertEquals("Entered OTP is Incorrect", ShadowToast.getTextOfLatestToast());
        otp.findViewById(R.id.tvResendOtp).performClick();
        // The identity check waits for the dialog that Resend reopens.
        await(() -> backend.server.sentSms().size() == 2 && shownWith(R.id.tvResendOtp) != otp);
        Dialog otp2 = shownWith(R.id.tvResendOtp);
        ((TextView) otp2.findViewById(R.id.etOtp)).setText(lastOtp());
        otp2.findViewById(R.id.btOtpSubmit).performClick();

        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvStatusMessage) != null);
        settle();
        Dialog status = ShadowDialog.getLatestDialog();
        // The newest payment row is the one this redemption created.
        JsonObject payment = backend.server.rows("PGPayments").get(backend.server.rows("PGPayments").size() - 1);
        assertEquals("ravisharma@okbank", payment.get("UpiId").getAsString());
        assertEquals("80.0", payment.get("RedeemPoints").getAsString());
        assertEquals("Transaction Initiated", text(status.findViewById(android.R.id.content), R.id.tvStatusMessage));
        assertEquals(payment.get("TrackID").getAsString(), text(status.findViewById(android.R.id.content), R.id.tvTrackId));
        assertEquals("Rs. 76.0", text(status.findViewById(android.R.id.content), R.id.tvAmountPaid));
        // The whole balance is paid out, so the balance row drops to 0.
        assertEquals("0", row("SRFPointsReports", "Remarks", "Balance available to redeem.").get("BalancePoints").getAsString());
        status.findViewById(R.id.btnCloseTrans).performClick();
        assertTrue(upi.isFinishing());
    }

    private ReedemSIPUsingUPID upiScreen(Intent intent) {
        // Settling first lets the screen finish loading the UPI ID before Redeem is pressed.
        ReedemSIPUsingUPID upi = Robolectric.buildActivity(ReedemSIPUsingUPID.class, intent).setup().get();
        settle();
        upi.findViewById(R.id.btnRedeem).performClick();
        return upi;
    }

    @Test
    public void redemptionIsRefusedWithoutBalanceBelowTheSlabWithoutUpiOrSmsAndAboveTheBalance() {
        JsonObject balance = row("SRFPointsReports", "Remarks", "Balance available to redeem.");
        // With a zero balance, Redeem Now refuses at once.
        balance.addProperty("BalancePoints", "0");
        openSrfTab();
        srf.findViewById(R.id.btRedeemNow).performClick();
        assertEquals("Not enough Points to redeem", ShadowToast.getTextOfLatestToast());
        balance.addProperty("BalancePoints", "80");
        // A total of 50 is refused with the minimum-value message. Restoring 180 lets the payout
        // screen open.
        balance.addProperty("TotalPoints", "50");
        openSrfTab();
        srf.findViewById(R.id.btRedeemNow).performClick();
        assertEquals("Acme Batteries and Minimum Value (The minimum value to redeem for Acme Batteries is 50 pts.)",
                ShadowToast.getTextOfLatestToast());
        balance.addProperty("TotalPoints", "180");
        openSrfTab();
        srf.findViewById(R.id.btRedeemNow).performClick();
        Intent redeem = shadowOf(activity).getNextStartedActivity();

        // The payout screen checks the slab itself.
        upiScreen(new Intent(redeem).putExtra("totalPoints", "50.0"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("is 50 pts.)"));
        // The OTP SMS cannot be sent without a login.
        TestBackend.prefs().edit().putString("username", "").commit();
        upiScreen(redeem);
        settle();
        assertEquals("OTP could not be sent to your registered mobile number. Please try again.",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        TestBackend.prefs().edit().putString("username", "9876543210").commit();
        // The back end refuses more than the balance.
        upiScreen(new Intent(redeem).putExtra("pendingPoints", "500.0"));
        await(() -> shownWith(R.id.tvResendOtp) != null);
        Dialog otp = shownWith(R.id.tvResendOtp);
        ((TextView) otp.findViewById(R.id.etOtp)).setText(lastOtp());
        otp.findViewById(R.id.btOtpSubmit).performClick();
        await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .equals("Not enough points to redeem: balance 80"));
        // Without a UPI ID in the bank masters, the profile screen is offered.
        backend.server.rows("BankMasters").clear();
        ReedemSIPUsingUPID upi = upiScreen(redeem);
        answer(true);
        await(upi::isFinishing);
        Intent profile = shadowOf(upi).getNextStartedActivity();
        assertEquals(PARTNER, profile.getStringExtra(Constants.CPGUID));
        assertEquals("My Profile", Robolectric.buildActivity(MyProfileActivity.class, profile).setup().get().getTitle());
    }
}
