/*
 * Screen for redeeming points to a UPI ID. It reads the points and payout figures from the
 * launching intent, shows them in the UPI summary layout, and looks up the customer's bank master
 * record online to fill upiID. Pressing redeem checks that upiID is set and that totalPoints
 * exceeds the typeset minimum, then asks SendOtpSmsPresenter to send an OTP. The OTP returned
 * through successOtp is checked in a dialog, and a match posts the redemption through
 * ConsumerSchemesPresenter. The payment record passed to sendSuccess is then looked up by TrackID,
 * and its status is shown through Utils.showVerifyDialog.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.SendOtpSmsPresenter;
import com.dorvodor.ss.mrc.exide.common.SendOtpSmsView;
import com.dorvodor.ss.mrc.exide.consumerschemes.BankAccountDetialsBean;
import com.dorvodor.ss.mrc.exide.consumerschemes.ConsumerSchemesBean;
import com.dorvodor.ss.mrc.exide.consumerschemes.ConsumerSchemesPresenter;
import com.dorvodor.ss.mrc.exide.consumerschemes.IConsumerShemesView;
import com.dorvodor.ss.mrc.exide.consumerschemes.PaymentGWBean;
import com.dorvodor.ss.mrc.exide.databinding.ActivityRedeemSipUpidBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.mbo.SOListBean;
import com.dorvodor.ss.mrc.exide.myprofile.BankMastersBean;
import com.dorvodor.ss.mrc.exide.myprofile.MyProfileActivity;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReedemSIPUsingUPID extends AppCompatActivity implements IConsumerShemesView, SendOtpSmsView {
    ActivityRedeemSipUpidBinding binding;

    /**
     * The points and amount values arrive as strings from the launching intent and are shown as
     * they are. Only totalPoints is parsed as a number, in the redeem handler.
     */
    private String sriPoints = "";
    private String pendingPoints = "";
    private String totalPoints = "";
    private String reedemedSriPoints = "";
    private String tdsAmount = "";
    private String payOutAmount = "";
    private String tdsPerc = "";
    private String customerNumber = "";
    private String cpguid32 = "";
    private String customerName = "";
    /**
     * Stays empty until checkBankMasters finds a bank record with an account number. While it is
     * empty, the redeem button opens the profile prompt instead of sending an OTP.
     */
    private String upiID = "";
    /**
     * Receives only the BankMstGUID of the bank record picked by checkBankMasters.
     */
    private BankMastersBean bankMasterData = new BankMastersBean();
    /**
     * Holds the most recently shown dialog and is null before the first show, so
     * hideProgressDialog must check it for null.
     */
    private ProgressDialog progressDialog = null;
    private ConsumerSchemesPresenter presenter;
    private SendOtpSmsPresenter smsPresenter;
    private SharedPreferences sharedPreferences;
    /**
     * Null when no username is stored; it is passed as is to SendOtpSmsPresenter.
     */
    private String loginId = "";
    /**
     * Replaced with a new bean on each PGPayments lookup and read by verfiyStatus, so it always
     * reflects the latest lookup.
     */
    private PaymentGWBean paymentHeaderData = new PaymentGWBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedeemSipUpidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent()!=null){
            // getStringExtra returns null for a missing key, so any of these fields can become
            // null here even though they start as empty strings.
            sriPoints = getIntent().getStringExtra("SriPoints");
            pendingPoints = getIntent().getStringExtra("pendingPoints");
            totalPoints = getIntent().getStringExtra("totalPoints");
            reedemedSriPoints = getIntent().getStringExtra("reedemedPoints");
            tdsAmount = getIntent().getStringExtra("tdsAmount");
            payOutAmount = getIntent().getStringExtra("payOut");
            tdsPerc = getIntent().getStringExtra("tdsPerc");
            // A null or empty percentage is left untouched; only a non-empty value passes through
            // removeDecimalPoints.
            if (!TextUtils.isEmpty(tdsPerc)){
                tdsPerc = UtilConstants.removeDecimalPoints(tdsPerc);
            }
            customerNumber = getIntent().getStringExtra("customerNo");
            cpguid32 = getIntent().getStringExtra(Constants.CPGUID32);
            customerName = getIntent().getStringExtra("CustomerName");
        }
        // The same "mSFAPreference" file is read again in the profile prompt for PartnerID.
        sharedPreferences = getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        loginId = sharedPreferences.getString("username", null);
        smsPresenter = new SendOtpSmsPresenter(this, this, this, loginId);
        // Initial card styling. The getSelectedValue(false) call below resets each of these values
        // to the UPI selection.
        binding.ivPaytmCheck.setVisibility(View.VISIBLE);
        binding.cvPaytm.setStrokeColor(getResources().getColor(R.color.red_e91d2d));
        binding.cvPaytm.setStrokeWidth(2);
        binding.cvUpi.setStrokeWidth(1);
        // Tapping the toolbar title acts as the back button.
        binding.toolbarLayout.toolbarText.setOnClickListener(v -> onBackPressed());
        binding.toolbarLayout.toolbarText.setText(getResources().getString(R.string.ex_screen_30));
        getSelectedValue(false);
        binding.btnRedeem.setOnClickListener(v -> {
            double points = 0;
            // A missing or empty totalPoints counts as 0, which leads to the "Not enough Points"
            // toast instead of a parse failure.
            if (!TextUtils.isEmpty(totalPoints))
                points = Double.parseDouble(totalPoints);
            // upiID is filled asynchronously by checkBankMasters, so a tap before that response
            // arrives takes the profile-prompt branch.
            if (!TextUtils.isEmpty(upiID)){
                if (points > 0){
                    String typesetValues = "";
                    try {
                        typesetValues = ConstantsUtils.getTypesetValue(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The minimum must be exceeded strictly. With totalPoints "500" and a typeset
                    // value of "100", an OTP is sent; with totalPoints "100", the toast is shown.
                    // If the typeset lookup fails or returns empty, the toast is shown with an
                    // empty minimum.
                    if (!TextUtils.isEmpty(typesetValues) && points > Double.parseDouble(typesetValues)){
                        // The OTP comes back asynchronously through successOtp, which opens the
                        // entry dialog.
                        smsPresenter.sendOTp("Customer", "SRF Redemption", "15 mins", getString(R.string.app_name) + "App", 2);
                   }else {
                        Toast.makeText(ReedemSIPUsingUPID.this,
                                "Exide Batteries and Minimum Value (The minimum value to redeem for Exide Batteries is "+ typesetValues + " pts.)",
                                Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(ReedemSIPUsingUPID.this, "Not enough Points to redeem", Toast.LENGTH_LONG).show();
                }
            }else {
                ConstantsUtils.materialDialogBoxWithCallBack(this, "UPI ID",
                        "Kindly capture UPI ID in your profile page before doing redemption. Do you want to capture UPI ID?", "Yes", "No", false, new DialogCallBack() {
                            @Override
                            public void clickedStatus(final boolean b) {
                                if (b) {

                                    // PartnerID defaults to an empty string and is sent as both
                                    // CPGUID and CPUID.
                                    String partnerGUID = ReedemSIPUsingUPID.this.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                                    final Intent updIntent = new Intent(ReedemSIPUsingUPID.this, MyProfileActivity.class);
                                    updIntent.putExtra(Constants.CPNo, "");
                                    updIntent.putExtra(Constants.RetailerName, "");
                                    updIntent.putExtra(Constants.CPGUID, partnerGUID);
                                    updIntent.putExtra("CPUID", partnerGUID);
                                    updIntent.putExtra("BeatGUID", "");
                                    updIntent.putExtra("ParentId", "");
                                    startActivity(updIntent);
                                    // The screen is closed instead of kept on the back stack, so
                                    // the UPI ID is loaded again only when this screen is
                                    // reopened.
                                    ReedemSIPUsingUPID.this.finish();
                                }
                            }
                        });
            }
        });
        // ivCheck is visible only in the isTrue layout of getSelectedValue, and ivCheck1 only in
        // the UPI layout.
        binding.ivCheck.setOnClickListener(view -> {
            Utils.showPaytmDialog(this);
        });
        binding.ivCheck1.setOnClickListener(view -> {
            Utils.showUpiConfirmDialog(this);
        });
        // The presenter is built after the intent is read because it takes customerNumber,
        // cpguid32 and customerName. It is first used only after an OTP match.
        presenter = new ConsumerSchemesPresenter(this, ReedemSIPUsingUPID.this, this, customerNumber, cpguid32, customerName);
        checkBankMasters();
    }

    /**
     * Loads the customer's bank master records to fill upiID and the amount field. Every outcome
     * (success, parse error, non-200 status, request error) hides the progress dialog. The three
     * UI outcomes post their work with runOnUiThread; the request-error handler does not.
     */
    private void checkBankMasters() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("Getting profile data please wait");
            }
        });
        // The query filters BankMasters on ParentNo, using customerNumber from the intent inside
        // single quotes.
        OnlineManager.doOnlineGetRequest("BankMasters?$filter=ParentNo eq '" + customerNumber + "'", this, iReceiveEvent -> {
                if (iReceiveEvent.getResponseStatusCode() == 200){
                    String customerProfileString = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + customerProfileString + " " + iReceiveEvent.getResponseStatusCode());
                    bankMasterData = new BankMastersBean();
                    try {
                        JSONObject headerJSONObject = new JSONObject(customerProfileString);
                        JSONObject dObject = headerJSONObject.getJSONObject("d");
                        JSONArray resultsArray = dObject.getJSONArray("results");
                        JSONObject paymentObj = null;
                        // The loop keeps only the last result. With three results, index 2 is
                        // used. An element that fails to parse leaves the previous one in place,
                        // and an empty array leaves paymentObj null, so upiID is not changed.
                        for (int i = 0; i < resultsArray.length(); i++) {

                            try {
                                paymentObj = resultsArray.getJSONObject(i);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (paymentObj != null) {
                            // A record without an AccountNo, or with an empty one, is ignored, and
                            // upiID keeps its earlier value.
                            if (paymentObj.has("AccountNo")&& !TextUtils.isEmpty(paymentObj.optString("AccountNo"))) {
                                // The UPI ID is built from the bank master's account number and IFSC fields
                                upiID = paymentObj.optString("AccountNo") + paymentObj.optString("IfscCode");
                                bankMasterData.setBankMstGUID(paymentObj.optString("BankMstGUID"));
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // etMobileNo was cleared by getSelectedValue, so it stays blank
                                // when no UPI ID was found.
                                if (!TextUtils.isEmpty(upiID))
                                binding.etMobileNo.setText(upiID);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                UtilConstants.showAlert(e.getMessage(), ReedemSIPUsingUPID.this);
                            }
                        });
                    }
                } else {
                    // For a non-200 response, the raw response body becomes the alert text.
                    String error = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            UtilConstants.showAlert(error, ReedemSIPUsingUPID.this);
                        }
                    });
                }
        }, onDemandError -> {
                // Request-level failures show the exception message instead of a server body.
                onDemandError.printStackTrace();
                hideProgressDialog();
                UtilConstants.showAlert(onDemandError.getMessage(), ReedemSIPUsingUPID.this);
        });
    }

    /**
     * Switches between two layouts. true selects the mobile-number card with OTP verification and
     * ivCheck. false selects the UPI card, fills the amount and summary texts from the intent
     * values, and shows ivCheck1. The shown code calls it only with false.
     */
    void getSelectedValue(boolean isTrue){
        if (isTrue){
            binding.ivPaytmCheck.setVisibility(View.VISIBLE);
            binding.cvPaytm.setStrokeColor(getResources().getColor(R.color.red_e91d2d));
            binding.ivUpiCheck.setVisibility(View.INVISIBLE);
            binding.cvUpi.setStrokeColor(getResources().getColor(R.color.gray_666666));
            binding.cvPaytm.setBackgroundColor(getResources().getColor(R.color.gray_f5f5f5));
            binding.cvUpi.setBackgroundColor(getResources().getColor(R.color.white));
            binding.tvMobileNo.setText(R.string.registered_mobile_number);
            // Both branches clear the input, so any UPI ID shown must be written after this call,
            // as checkBankMasters does.
            binding.etMobileNo.setText("");
            binding.verifyOtp.setVisibility(View.VISIBLE);
            binding.ivCheck1.setVisibility(View.GONE);
            binding.ivCheck.setVisibility(View.VISIBLE);
            binding.cvPaytm.setStrokeWidth(2);
            binding.cvUpi.setStrokeWidth(1);
        }else {
            binding.ivPaytmCheck.setVisibility(View.INVISIBLE);
            binding.cvPaytm.setStrokeColor(getResources().getColor(R.color.gray_666666));
            binding.ivUpiCheck.setVisibility(View.VISIBLE);
            binding.cvUpi.setStrokeColor(getResources().getColor(R.color.red_e91d2d));
            binding.cvPaytm.setBackgroundColor(getResources().getColor(R.color.white));
            binding.cvUpi.setBackgroundColor(getResources().getColor(R.color.gray_f5f5f5));
            binding.tvMobileNo.setText(R.string.upi_text);
            binding.etMobileNo.setText("");
            binding.etAmount.setText(payOutAmount);
            binding.tvBalance.setText("Balance points : "+pendingPoints+"  Pts.");
            binding.tvReedemedPoints.setText("Total points redeemed : "+reedemedSriPoints+"  Pts.");
            binding.tvTotalPoints.setText("Total points : "+totalPoints+"  Pts.");
            // With tdsPerc "10" and tdsAmount "50", this shows "TDS Deduction(10 %) : 50  Rs.". A
            // null value appears as the text "null".
            binding.tvTdsDeduction.setText("TDS Deduction("+tdsPerc+" %) : "+tdsAmount+"  Rs.");
            binding.tvNetPayable.setText("Final Payment Amount : "+payOutAmount+"  Rs.");
            binding.verifyOtp.setVisibility(View.GONE);
            binding.ivCheck1.setVisibility(View.VISIBLE);
            binding.ivCheck.setVisibility(View.GONE);
            binding.cvPaytm.setStrokeWidth(1);
            binding.cvUpi.setStrokeWidth(2);
        }
    }

    /**
     * The initialize* callbacks have empty bodies, so any presenter call to them has no effect on
     * this screen.
     */
    @Override
    public void initializeObjects() {

    }

    @Override
    public void initializeClickListeners() {

    }

    @Override
    public void showMessage(String message) {
        UtilConstants.showAlert(message, ReedemSIPUsingUPID.this);
    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void initializeRecyclerViewAdapter(LinearLayoutManager lManager) {

    }

    @Override
    public void showProgressDialog(String message) {
        // Each call replaces the stored reference, so hideProgressDialog dismisses only the most
        // recently shown dialog.
        progressDialog = ConstantsUtils.showProgressDialog(this, message);
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void displayList(ArrayList<ConsumerSchemesBean> list) {

    }

    @Override
    public void displayErrorMsg(String msg) {

    }

    /**
     * Receives the OTP value itself, which is then compared on the device in the entry dialog. An
     * empty value ends the flow with an error alert.
     */
    @Override
    public void successOtp(String otp) {
        if (!TextUtils.isEmpty(otp)) {
            showEntereOTPDialog(otp);
        } else {
            displayError("Problem occurred while doing OTP validation");
        }
    }

    @Override
    public void displayError(String message) {
        UtilConstants.showAlert(message, ReedemSIPUsingUPID.this);
    }

    @Override
    public void success(String message) {

    }

    /**
     * Builds the OTP entry dialog. A correct code posts the redemption, and "resend" requests a
     * new OTP. Each new OTP opens a new dialog through successOtp, because this one is dismissed
     * first.
     */
    private void showEntereOTPDialog(String otp) {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
        final LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.otp_input_dialog, null);
        final EditText etOtp = dialogView.findViewById(R.id.etOtp);
        Button btOtpSubmit = dialogView.findViewById(R.id.btOtpSubmit);
        TextView tvResendOtp = dialogView.findViewById(R.id.tvResendOtp);
        tvResendOtp.setVisibility(View.VISIBLE);

        btOtpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case but does not trim, so "a1b2" matches "A1B2", while "
                // 1234" does not match "1234".
                if (otp.equalsIgnoreCase(etOtp.getText().toString())) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            dialogBuilder.dismiss();
                            // The redemption sends pendingPoints, not the totalPoints that was
                            // checked against the minimum, along with the payout, TDS values and
                            // upiID.
                            presenter.postSRIReedemptionPoints("PRE", pendingPoints, payOutAmount, tdsAmount, tdsPerc,upiID);
                        }
                    });
                } else {
                    Toast.makeText(ReedemSIPUsingUPID.this, "Entered OTP is Incorrect", Toast.LENGTH_LONG).show();
                }
            }
        });

        tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogBuilder.dismiss();
                        // The connectivity check comes only on resend; the first OTP request in
                        // the redeem handler has no such check.
                        if (Constants.isInternetConnected(ReedemSIPUsingUPID.this)) {
                            smsPresenter.sendOTp("Customer", "SRF Redemption","15 mins", getString(R.string.app_name) + "App", 2);
                        } else {
                            displayError("Please Check Your Internet Connection");
                        }
                    }
                });
            }
        });

        dialogBuilder.setView(dialogView);
        // Cancelling the dialog leaves the redemption unposted, and redeem must be pressed again.
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    @Override
    public void sendSuccess(PaymentGWBean consumerSchemesBean) {
        callPgPaymentsForStatusUpdate(consumerSchemesBean);
    }

    /**
     * Looks up the payment by the TrackID of the posted redemption and fills paymentHeaderData
     * from the last matching record. It uses the same response and error handling as
     * checkBankMasters.
     */
    private void callPgPaymentsForStatusUpdate(PaymentGWBean paymentBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("Please wait Redeeming SRF Points");
            }
        });
        OnlineManager.doOnlineGetRequest("PGPayments?$filter=TrackID eq '" + paymentBean.getTrackId() + "'", this, iReceiveEvent -> {
                if (iReceiveEvent.getResponseStatusCode() == 200){
                    String customerProfileString = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + customerProfileString + " " + iReceiveEvent.getResponseStatusCode());
                    paymentHeaderData = new PaymentGWBean();
                    try {
                        JSONObject headerJSONObject = new JSONObject(customerProfileString);
                        JSONObject dObject = headerJSONObject.getJSONObject("d");
                        JSONArray resultsArray = dObject.getJSONArray("results");
                        JSONObject paymentObj = null;
                        for (int i = 0; i < resultsArray.length(); i++) {

                            try {
                                paymentObj = resultsArray.getJSONObject(i);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (paymentObj != null) {
                            // A non-empty PGTxnStatusID is required before any field is copied.
                            // The status ID that is stored comes from the PaymentStatusID key.
                            if (paymentObj.has("PGTxnStatusID") && !TextUtils.isEmpty(paymentObj.optString("PGTxnStatusID"))) {
                                paymentHeaderData.setPaymentStatusID(paymentObj.optString("PaymentStatusID"));
                                paymentHeaderData.setPaymnetStatusDesc(paymentObj.optString("PGTxnMessage"));
                                paymentHeaderData.setPaymentAmount(paymentObj.optString("PGTxnAmount"));
                                paymentHeaderData.setTrackId(paymentObj.optString("TrackID"));
                                // If the date conversion fails, only the payment date is left
                                // unset; the other copied fields remain.
                                try {
                                    String dateFormat = ConstantsUtils.convertDateFormatNew(paymentObj.optString(Constants.PGPaymentDate));
                                    paymentHeaderData.setPGPaymentDate(dateFormat);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // After any 200 response, the verify dialog is shown, even when no
                                // record matched and paymentHeaderData is still an empty bean.
                                verfiyStatus();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                UtilConstants.showAlert(e.getMessage(), ReedemSIPUsingUPID.this);
                            }
                        });
                    }
                } else {
                    String error = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            UtilConstants.showAlert(error, ReedemSIPUsingUPID.this);
                        }
                    });
                }
        }, onDemandError -> {
                onDemandError.printStackTrace();
                hideProgressDialog();
                UtilConstants.showAlert(onDemandError.getMessage(), ReedemSIPUsingUPID.this);
        });
    }

    private void verfiyStatus() {
        // Shows the parsed payment status together with the UPI ID used for the payout.
        Utils.showVerifyDialog(this, paymentHeaderData, upiID);
    }

    /**
     * These callbacks have empty bodies. On this screen, only successOtp, sendSuccess,
     * showMessage, displayError and the progress methods do any work.
     */
    @Override
    public void bankDetails(BankAccountDetialsBean bankAccountBean) {

    }

    @Override
    public void simulateSuccess(SOListBean bean) {

    }

    @Override
    public void statusData(PaymentGWBean pgRequestObj, boolean isSuccess) {

    }

    @Override
    public void displayPGItemDetails(PaymentGWBean pgRequestObj) {

    }

    @Override
    public void displayPaymentList(ArrayList<PaymentGWBean> paymentGW) {

    }

    @Override
    public void displayDetials(ConsumerSchemesBean consumerSchemesBean) {

    }

    @Override
    public void paymentCancelledCallBack(String message) {

    }

    @Override
    public void verfiedSuccesfully() {

    }
}
