/*
 * Drives the sales registration screen under Robolectric against the TestBackend rule. Each test
 * opens the activity with the partner GUID, the way the dashboard does, and types into the form
 * fragment's fields. It then checks the result through dialogs, toasts, local broadcasts and the
 * rows and SMS messages the back end records. The happy path runs from the serial, through the
 * consumer fields and Register, to the OTP dialog and then the points summary. The OTP is always
 * read back from the last recorded SMS. Server calls finish asynchronously, so every step that
 * reaches the back end is followed by settle or await before anything is asserted.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.home.Dashboard;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment.SalesRegnFormFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.scan_ui.ScanUiActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesRegistrationTest {
    /**
     * Partner GUID sent as the CPGUID extra. SrfRedemptionTest imports it too, and both files
     * compare it with the CPGUID that the scanner and profile launches forward.
     */
    static final String PARTNER = "6F1C2A3B4D5E4F608A7192B3C4D5E6F7";

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own rule
     * instance and back end.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by open(Intent). The form tab's view is reassigned on every open, so helpers always act
     * on the latest screen.
     */
    private SalesRegistrationActivity activity;
    private View form;

    /** The app started: the dashboard filled, with the partner record it keeps in the vault. */
    static void dashboardReady(TestBackend backend) {
        // The backend parameter is not read here, and only the filled dashboard launch runs.
        Dashboard.launchFilled();
    }

    /** Opens the screen as the dashboard does, on the form tab. */
    private void open() {
        dashboardReady(backend);
        open(new Intent(context(), SalesRegistrationActivity.class).putExtra(Constants.CPGUID, PARTNER));
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // already have views. If several fragments are form fragments, the loop keeps the last
        // one.
        activity = Robolectric.buildActivity(SalesRegistrationActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SalesRegnFormFragment) {
                form = f.getView();
            }
        }
        // The screen loads its data on opening, so typing before this point could race with the
        // initial progress dialog.
        settle();
    }

    /** Waits until no progress dialog is showing. */
    static void settle() {
        // noneMatch is true on an empty list, so with no dialogs at all this returns at once.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /**
     * The return type is inferred from the caller. A view of another type fails with
     * ClassCastException at the assignment, not here.
     */
    private <T extends View> T v(int id) {
        return form.findViewById(id);
    }

    private void type(int id, String text) {
        // setText fires the field's text watchers. For etNo this starts the battery lookup, which
        // is why callers settle after typing a serial.
        this.<TextView>v(id).setText(text);
    }

    private int serialRows() {
        // Counts only the extra serials in the list. The serial in etNo is not a row.
        return this.<RecyclerView>v(R.id.rvMultiSerials).getAdapter().getItemCount();
    }

    private void fillConsumer() {
        // Settling after the serial lets its validation call finish before the next fields are
        // filled. The remaining values pass every field check exercised in
        // formChecksTheSerialsEachFieldAndTheExtraSerialRules, including the 10-digit mobile
        // number.
        type(R.id.etNo, "A1B2C345678");
        settle();
        type(R.id.etFirstName, "Anil");
        type(R.id.etLastName, "Kumar");
        type(R.id.etDate, "2025-01-15");
        type(R.id.etMobileNumber, "9123456789");
        type(R.id.etPincode, "411001");
    }

    /** Registers and waits for the OTP dialog; returns it. */
    private AlertDialog submitForOtp() {
        v(R.id.btnSales).performClick();
        // The btOtpSubmit check tells the OTP dialog apart from plain message alerts that may also
        // be the latest one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btOtpSubmit) != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses Resend OTP and waits for the OTP dialog it reopens; returns it. */
    private static AlertDialog resend(AlertDialog otpDialog) {
        otpDialog.findViewById(R.id.btOtpResend).performClick();
        // The identity check ensures a newly opened dialog is returned, not the one whose Resend
        // was pressed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != otpDialog
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btOtpCancel) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String lastOtp() {
        // Throws IndexOutOfBoundsException if no SMS has been sent yet.
        List<JsonObject> sms = backend.server.sentSms();
        return sms.get(sms.size() - 1).get("otp").getAsString();
    }

    private static String alertText() {
        // String.valueOf turns a missing message into "null", so a failed assertion still shows
        // readable text.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void registersSerialsFromTheScannerAndByHandWithTheOtpShowsThePointsAndRefreshesRtcb() {
        // Collects TotalRTCBAmount from each RTCBAmount local broadcast. The receiver is
        // registered before the screen opens so that no broadcast is missed.
        List<String> rtcb = new ArrayList<>();
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                rtcb.add(intent.getStringExtra("TotalRTCBAmount"));
            }
        }, new IntentFilter("RTCBAmount"));
        open();
        // A serial from the scanner screen: the reading typed into its stand-in field.
        v(R.id.camera).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera button launches the scanner for a result, with AddBSN set.
        assertTrue(scan.getBooleanExtra("AddBSN", false));
        ScanUiActivity scanner = Robolectric.buildActivity(ScanUiActivity.class, scan).setup().get();
        ((TextView) scanner.findViewById(R.id.etScanReading)).setText("]C1A1B2C345678;MFD20241215X9");
        scanner.findViewById(R.id.btnScan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertTrue(scanner.isFinishing());
        // 111 is the result code the registration screen takes, and it is fed back unchanged by
        // receiveResult and scanned().
        assertEquals(111, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("A1B2C345678", result.getStringExtra("no"));
        // The first reading fills the serial field; the second becomes an extra serial.
        shadowOf(activity).receiveResult(scan, 111, result);
        settle();
        assertEquals("A1B2C345678", this.<TextView>v(R.id.etNo).getText().toString());
        fillConsumer();
        v(R.id.camera).performClick();
        // The second scan skips the scanner and delivers its result directly.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 111,
                new Intent().putExtra("no", "A1B2C345679"));
        settle();
        // One more by hand.
        v(R.id.btnAddBsn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.etSerialNo)).setText("M3C4D000111");
        add.findViewById(R.id.btnYes).performClick();
        settle();
        // The two rows are A1B2C345679 and M3C4D000111. A1B2C345678 stays in etNo.
        assertEquals(2, serialRows());

        AlertDialog otpDialog = submitForOtp();
        // The first SMS goes to the consumer's mobile number typed in the form.
        assertEquals("9123456789", backend.server.sentSms().get(0).get("mobileno").getAsString());
        ((TextView) otpDialog.findViewById(R.id.etOtp)).setText(lastOtp());
        otpDialog.findViewById(R.id.btOtpSubmit).performClick();
        // Two broadcasts are expected because only the two serials that earn points refresh the
        // balance.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvPts) != null && rtcb.size() == 2);
        settle();
        // The RTCB points (the SRF balance, 80 before) are refreshed after each serial with points.
        assertTrue(rtcb.toString(), rtcb.contains("170"));
        // The stored preference equals the last broadcast value.
        assertEquals(rtcb.get(1), TestBackend.prefs().getString(Constants.RTCBPoints, ""));

        Dialog summary = ShadowDialog.getLatestDialog();
        // 50 + 40 = 90. The no-incentive serial adds nothing.
        assertEquals("₹ 90", ((TextView) summary.findViewById(R.id.tvPts)).getText().toString());
        String perSerial = ((TextView) summary.findViewById(R.id.tvSubTitle)).getText().toString();
        assertTrue(perSerial, perSerial.contains("M3C4D000111 -  No Incentive Applicable")
                && perSerial.contains("A1B2C345678 - 50 pts") && perSerial.contains("A1B2C345679 - 40 pts"));
        // One registration row is written per serial, including the one without incentive.
        assertEquals(3, backend.server.rows("SalesRegistrations").size());
        summary.findViewById(R.id.btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private String confirmation() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvConfirmation)).getText().toString();
    }

    /**
     * Feeds a scanner result straight to the activity, as if the scanner had returned this serial.
     */
    private void scanned(String serial) {
        v(R.id.camera).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 111,
                new Intent().putExtra("no", serial));
        settle();
    }

    private void submitExpecting(int field, String error) {
        v(R.id.btnSales).performClick();
        // getError is read after the click, so it reflects the first failing field. String.valueOf
        // gives "null" if no error was set.
        assertEquals(error, String.valueOf(this.<TextView>v(field).getError()));
    }

    @Test
    public void formChecksTheSerialsEachFieldAndTheExtraSerialRules() {
        open();
        // With an empty serial the form stops before any field check.
        v(R.id.btnSales).performClick();
        assertEquals("Please scan/enter valid battery serial number", confirmation());
        // Battery validation of a typed serial: an OEM fitment shows its notice.
        type(R.id.etNo, "T5D6E000222");
        settle();
        assertEquals(View.VISIBLE, v(R.id.llErkSerial).getVisibility());
        // Replacing the serial with one the dealer was billed for lets the field checks run.
        type(R.id.etNo, "A1B2C345678");
        settle();
        // Each submission stops at the first empty field, so the fields are filled one at a time
        // in form order.
        submitExpecting(R.id.etFirstName, "Please enter First Name");
        type(R.id.etFirstName, "Anil");
        submitExpecting(R.id.etLastName, "Please enter Last Name");
        type(R.id.etLastName, "Kumar");
        submitExpecting(R.id.etDate, "Please enter Purchase date");
        type(R.id.etDate, "2025-01-15");
        submitExpecting(R.id.etMobileNumber, "Please enter Mobile Number");
        type(R.id.etMobileNumber, "91234");
        // A five-digit number is rejected as invalid rather than empty.
        submitExpecting(R.id.etMobileNumber, "Please enter Valid Mobile Number");
        type(R.id.etMobileNumber, "9123456789");
        // Pincode is never filled, so nothing in this test reaches the OTP step.
        submitExpecting(R.id.etPincode, "Please enter Pincode");

        // Extra serials: the format check by hand, the billing status, repeats and the limit of four.
        v(R.id.btnAddBsn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.etSerialNo)).setText("A1B2");
        add.findViewById(R.id.btnYes).performClick();
        assertEquals("Please enter valid serial number", ShadowToast.getTextOfLatestToast());
        // A rejected serial keeps the add dialog open for correction.
        assertTrue(add.isShowing());
        add.findViewById(R.id.btnNo).performClick();
        ScanUiActivity scanner = Robolectric.buildActivity(ScanUiActivity.class,
                new Intent(context(), ScanUiActivity.class).putExtra("AddBSN", true)).setup().get();
        ((TextView) scanner.findViewById(R.id.etScanReading)).setText("LOT-2024-12-15");
        scanner.findViewById(R.id.btnScan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertEquals("Scanned Serial Number is not valid.Kindly scan again or enter maunally", ShadowToast.getTextOfLatestToast());
        // An unparseable reading leaves the scanner open.
        assertFalse(scanner.isFinishing());
        scanned("A9L9Z999999");
        assertEquals("Serial number A9L9Z999999 is not billed to dealer 0001000123", alertText());
        // A serial not billed to the dealer is never added to the list.
        assertEquals(0, serialRows());
        scanned("A1B2C345679");
        scanned("M3C4D000111");
        scanned("M3C4D000111");
        assertEquals("BSN already scanned", ShadowToast.getTextOfLatestToast());
        scanned("T5D6E000222");
        scanned("91051812345");
        // The four rows are A1B2C345679, M3C4D000111, T5D6E000222 and 91051812345. Together with
        // the serial in etNo that makes five.
        assertEquals(4, serialRows());
        scanned("A1B2C345678");
        assertEquals("You can add only upto five BSN's per registration", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = v(R.id.rvMultiSerials);
        // RecyclerView creates view holders only after measure and layout. Without them
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).performClick();
        assertEquals(3, serialRows());

        // HUPS serials have their own format.
        v(R.id.rbHUPS).performClick();
        // Switching to HUPS relabels the serial field and hides the vehicle number. The serial in
        // etNo then fails the HUPS format.
        assertEquals("HUPS Serial Number", this.<TextView>v(R.id.tvSerialNumber).getText().toString());
        assertEquals(View.GONE, v(R.id.etVechNumber).getVisibility());
        v(R.id.btnSales).performClick();
        assertEquals("Please scan/enter valid battery serial number", confirmation());

        // The scanner opened on its own starts the registration with its reading.
        scanner = Robolectric.buildActivity(ScanUiActivity.class, new Intent(context(), ScanUiActivity.class)).setup().get();
        ((TextView) scanner.findViewById(R.id.etScanReading)).setText("A1B2C345679");
        scanner.findViewById(R.id.btnScan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        Intent started = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PARTNER, started.getStringExtra(Constants.CPGUID));
        // open(Intent) does not relaunch the dashboard. It relies on the state left by the earlier
        // open().
        open(started);
        assertEquals("A1B2C345679", this.<TextView>v(R.id.etNo).getText().toString());

        // Offline, nothing is checked or sent.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        v(R.id.btnSales).performClick();
        assertEquals(context().getString(R.string.internal_error_during_sync), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.rows("SalesRegistrations").size());
    }

    @Test
    public void otpStepRefusesAnUnknownBatteryAndAWrongOtpResendsAndCancels() {
        open();
        fillConsumer();
        // The first battery row is the one for A1B2C345678, per the alert text. Marking it
        // registered makes Register refuse it before any OTP, and clearing the flag restores it.
        JsonObject battery = backend.server.rows("Batteries").get(0);
        battery.addProperty("WarrantyRegistered", "Y");
        v(R.id.btnSales).performClick();
        settle();
        assertEquals("Battery A1B2C345678 is already registered", alertText());
        battery.addProperty("WarrantyRegistered", "");

        AlertDialog otpDialog = submitForOtp();
        otpDialog.findViewById(R.id.btOtpSubmit).performClick();
        // An empty code is refused locally with this toast, spacing included.
        assertEquals("Please enter  OTP ", ShadowToast.getTextOfLatestToast());
        ((TextView) otpDialog.findViewById(R.id.etOtp)).setText("x" + lastOtp());
        otpDialog.findViewById(R.id.btOtpSubmit).performClick();
        settle();
        assertEquals("Invalid OTP, please enter the correct OTP", alertText());

        AlertDialog second = submitForOtp();
        // The count is taken before Resend so that exactly one new SMS can be checked.
        int sent = backend.server.sentSms().size();
        resend(second).findViewById(R.id.btOtpCancel).performClick();
        assertEquals(sent + 1, backend.server.sentSms().size());
        // Cancelling the OTP closes the screen without registering anything.
        assertTrue(activity.isFinishing());
        assertEquals(0, backend.server.rows("SalesRegistrations").size());
    }

    @Test
    public void theCodeOfTheResentSmsRegistersTheBattery() {
        // Opens through the dashboard's own button, so the intent is the one the dashboard builds.
        open(Dashboard.click(Dashboard.launchFilled(), R.id.btnSalesRegn));
        fillConsumer();
        // The code from the resent SMS is the one used, so the resent code must be accepted.
        AlertDialog resent = resend(submitForOtp());
        ((TextView) resent.findViewById(R.id.etOtp)).setText(lastOtp());
        resent.findViewById(R.id.btOtpSubmit).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvPts) != null);
        assertEquals(1, backend.server.rows("SalesRegistrations").size());
    }

    @Test
    public void aRegistrationTheBackEndRefusesIsReportedAndClosesTheScreen() {
        open();
        fillConsumer();
        AlertDialog otpDialog = submitForOtp();
        JsonObject taken = new JsonObject();
        taken.addProperty("SerialNumber", "A1B2C345678");
        // Added after the OTP dialog opens, so the pre-OTP check passes and only the final
        // registration is refused.
        backend.server.rows("SalesRegistrations").add(taken);
        ((TextView) otpDialog.findViewById(R.id.etOtp)).setText(lastOtp());
        otpDialog.findViewById(R.id.btOtpSubmit).performClick();
        await(() -> alertText().equals("Serial number A1B2C345678 is already registered"));
        // Confirming the refusal closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.isFinishing());
    }
}
