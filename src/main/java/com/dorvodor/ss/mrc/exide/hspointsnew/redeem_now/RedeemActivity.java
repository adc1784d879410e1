/*
 * Runs a gift-voucher redemption screen. It decodes the chosen redemption from the intent's JSON
 * extra and asks the presenter for its details; when showDetails first receives them, it lists the
 * open voucher numbers and, on a worker thread, fetches a CSRF token and cookies, then posts an
 * SMS request carrying a locally generated OTP. Once the user enters a matching OTP, vouchers are
 * posted one at a time, with each successwithVoucher callback starting the next. When none remain,
 * the details are reloaded and, since otp is now set, a dialog is shown. The otp, numberOfVouchers
 * and setCookies fields carry state between these steps and between the worker and UI threads.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.redeem_now;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.ActivityRedeemBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionDetailsBean;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionPresenter;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionView;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class RedeemActivity extends BaseActivity implements IncentiveRedemptionView {
    ActivityRedeemBinding binding;
    private String csrfToken;
    private IncentiveRedemptionPresenter presenter;
    private IncentiveRedemptionBean redemptData = new IncentiveRedemptionBean();
    IncentiveRedemptionBean incentiveDetails = new IncentiveRedemptionBean();
    private String loginId = "";
    private boolean isFromSubmit = false;
    /**
     * Maps each voucher number to whether its post has succeeded, where false means still pending.
     * It is filled only in showDetails while otp is empty, and since HashMap order is unspecified,
     * the pending voucher picked "first" is whichever one iteration yields.
     */
    HashMap<String, Boolean> numberOfVouchers = new HashMap<>();
    /**
     * Holds the voucher currently being posted; it is cleared before each search, so an empty
     * value after a search means no voucher is pending.
     */
    String selectedVoucherNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedeemBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Without extras, redemptData keeps the empty bean built at its declaration, and that bean
        // is what the presenter receives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String data = bundle.getString("ParsedList", "");
            Type type = new TypeToken<IncentiveRedemptionBean>() {
            }.getType();
            redemptData = new Gson().fromJson(data, type);
        }


        // loginId becomes both the basic-auth user and the SMS mobile number in
        // validateCredential; it is null if no username was saved.
        SharedPreferences sharedPreferences = getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        String partnerId = sharedPreferences.getString(Constants.PartnerID, "");
        loginId = sharedPreferences.getString("username", null);
        presenter = new IncentiveRedemptionPresenter(this, this, this,
                partnerId);
        // The result comes back through showDetails, which is where the OTP is sent.
        presenter.getIncentiveDetails(redemptData);

        binding.giftText.setText("You’ve selected a ₹" + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(redemptData.getTotalRedmValue()), "") + " voucher");

        initView();
    }

    private void initView() {
        binding.toolbarLayout.toolbarText.setText(getResources().getString(R.string.redeem_now_toolbar_text));
        binding.toolbarLayout.toolbarText.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.btn.setOnClickListener(view -> {
            submitGiftData();
        });
    }

    private void submitGiftData() {
        selectedVoucherNo = "";
        // The entry is compared case-insensitively with the OTP generated in validateCredential.
        // Until that runs, otp is empty, so any submit shows the incorrect-OTP toast.
        if (!TextUtils.isEmpty(otp) && otp.equalsIgnoreCase(binding.etOtp.getText().toString())) {

            // Only the first pending voucher is posted here; successwithVoucher chains the rest.
            if (numberOfVouchers != null && numberOfVouchers.size() > 0) {
                for (String key : numberOfVouchers.keySet()) {
                    if (!numberOfVouchers.get(key)) {
                        selectedVoucherNo = key;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(selectedVoucherNo))
                presenter.postGiftVoucherData(incentiveDetails, selectedVoucherNo);
            else
                Toast.makeText(RedeemActivity.this, "Invalid Voucher", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(RedeemActivity.this, "Entered OTP is Incorrect", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void enquirySuccess() {

    }

    @Override
    public void showDetails(IncentiveRedemptionBean incentiveDetails) {
        // Vendor ids "1" and "2" get fixed images and hide the description; any other id, or a
        // missing vendor id, shows the generic frame with the description text.
        if (incentiveDetails != null && !TextUtils.isEmpty(incentiveDetails.getVendorId())) {

            if (incentiveDetails.getVendorId().equalsIgnoreCase("1")) {
                binding.roundedImageView.setImageResource(R.drawable.bitmap);
                binding.tvGiftDesc.setVisibility(View.GONE);
            } else if (incentiveDetails.getVendorId().equalsIgnoreCase("2")) {
                binding.roundedImageView.setImageResource(R.drawable.ic_tanishq);
                binding.tvGiftDesc.setVisibility(View.GONE);
            } else {
                binding.roundedImageView.setImageResource(R.drawable.ic_gift_frame);
                binding.tvGiftDesc.setVisibility(View.VISIBLE);
                binding.tvGiftDesc.setText(incentiveDetails.getGiftShortDescription());
            }
        } else {
            binding.roundedImageView.setImageResource(R.drawable.ic_gift_frame);
            binding.tvGiftDesc.setVisibility(View.VISIBLE);
            if (incentiveDetails != null && !TextUtils.isEmpty(incentiveDetails.getGiftShortDescription()))
                binding.tvGiftDesc.setText(incentiveDetails.getGiftShortDescription());
        }

        // Kept so that submitGiftData and successwithVoucher post against the same bean.
        this.incentiveDetails = incentiveDetails;

        // An empty otp means this is the first load, so the list is built and the OTP is sent. A
        // later load, after every voucher is posted, opens the redemption dialog with mode 0
        // instead.
        if (TextUtils.isEmpty(otp)) {
            String voucherNos = "";
            for (IncentiveRedemptionDetailsBean incentiveRedemptionDetailsBean : this.incentiveDetails.getIncentiveRedemDetails()) {
                // Entries with an empty status or status "03" are left out of both the list and
                // the map.
                if (!TextUtils.isEmpty(incentiveRedemptionDetailsBean.getVoucherStatus()) && !incentiveRedemptionDetailsBean.getVoucherStatus().equalsIgnoreCase("03")) {
                    // Each number is prepended, so vouchers A then B display as "B. \nA. \n",
                    // newest first.
                    voucherNos = incentiveRedemptionDetailsBean.getVoucherNo() + ". \n" + voucherNos;
                    // A repeated voucher number collapses into one key, so it is posted only once.
                    numberOfVouchers.put(incentiveRedemptionDetailsBean.getVoucherNo(), false);
                }
            }
            binding.tvVoucherCode.setText(voucherNos);
            validateUser();
        } else {
            Utils.showChooseRedemptionDialog(this, 0, incentiveDetails);
        }
    }

    @Override
    public void success(ArrayList<IncentiveRedemptionBean> offerHistoryBeans) {

    }

    @Override
    public void success(String enqID) {

    }

    /**
     * Example: with {A:false, B:false}, A is posted first. The callback for A marks it true and
     * finds B pending, so B is posted. The callback for B finds nothing pending, so details are
     * reloaded and showDetails opens the dialog because otp is set. Voucher numbers are matched
     * ignoring case.
     */
    @Override
    public void successwithVoucher(String message, String voucherNo) {
        selectedVoucherNo = "";
        for (String key : numberOfVouchers.keySet()) {
            if (key.equalsIgnoreCase(voucherNo)) {
                numberOfVouchers.put(key, true);
                break;
            }
        }
        for (String key : numberOfVouchers.keySet()) {
            if (!numberOfVouchers.get(key)) {
                selectedVoucherNo = key;
                break;
            }
        }
        if (!TextUtils.isEmpty(selectedVoucherNo))
            presenter.postGiftVoucherData(incentiveDetails, selectedVoucherNo);
        else
            presenter.getIncentiveDetails(redemptData);
    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void initializeObjects(Context context) {

    }

    @Override
    public void initializeRecyclerViewItems(LinearLayoutManager linearLayoutManager) {

    }

    @Override
    public void initializeClickListeners() {

    }

    /**
     * Presenter errors produce no message on this screen.
     */
    @Override
    public void error(String s) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void displaySchemeSlabs(ArrayList<SchemeLabsBean> schemeLabsBeans) {

    }


    /**
     * The network work runs on a new thread because Android disallows network calls on the main
     * thread. Results return to the UI through runOnUiThread, which closes the progress dialog in
     * both outcomes.
     */
    private void validateUser() {
        isFromSubmit = true;
        progressDialog = UtilConstants.showProgressDialogs(this, "Getting OTP please wait", false);
        String mRESTEndPoint = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID;
        String credentialURL = mRESTEndPoint + "/UserProfiles('PD')";

        try {
            final URL finalUrl1 = new URL(credentialURL);
            Thread thread = new Thread(
                    new Runnable() {
                        public void run() {
                            // The result reflects only the SMS post; a failed token fetch alone
                            // does not make it false.
                            if (validateCredential(finalUrl1, loginId, "YOUR_PASSWORD")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeProgDialog();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UtilConstants.showAlert("User is not Authorized for Exide Humsafar Application.Please Contact Channel Team",
                                                RedeemActivity.this);
                                        closeProgDialog();
                                    }
                                });
                            }
                        }
                    }
            );
            thread.start();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cookies from every token fetch are appended and never cleared here, so repeated fetches
     * resend older cookies too.
     */
    List<String> setCookies = new ArrayList<>();
    AlertDialog progressDialog = null;
    HttpsURLConnection connection = null;
    JSONObject jsonHeaderObject = null;
    /**
     * Stays empty until validateCredential generates it; its emptiness picks the branch in
     * showDetails and rejects any submit.
     */
    private String otp = "";

    // Fetches the CSRF token and cookies, then sends a freshly generated OTP by SMS.
    private boolean validateCredential(URL url, String userorPartnerId, String password) {
        // Any failure here, including a non-200 status, is caught and printed and the SMS post
        // still runs, with csrfToken left at its previous value, which is null on the first call.
        try {
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            // NO_WRAP keeps the base64 of "user:password" on one line, as a header value needs.
            byte[] encoding = Base64.encode((userorPartnerId + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
            String mBasicAuthString = "Basic " + new String(encoding);
            connection.setRequestProperty("Authorization", mBasicAuthString);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("x-smp-enduser", userorPartnerId);
            connection.setRequestProperty("X-CSRF-Token", "Fetch");

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            String response = connection.getResponseMessage();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            }
            if (responseCode == HttpURLConnection.HTTP_OK) {
                csrfToken = connection.getHeaderField("X-CSRF-Token");
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                // If there is no Set-Cookie header, get returns null and addAll throws. The catch
                // below absorbs this after csrfToken has already been stored.
                setCookies.addAll(headerFields.get("Set-Cookie"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mRESTEndPoint = "https://" + Configuration.server_Text + "/" + Configuration.CPI_App_Send_Sms + "/sendSMS";


        Hashtable<String, String> header = new Hashtable<String, String>(5);

        // A new OTP is generated before posting, so otp is set even if the SMS request then fails.
        otp = Constants.getRandomNumberString();


        header.put("aggregatorid", "YOUR_AGGREGATOR_ID");
        // The API key is chosen by the batteryRegistrationPrdUrl flag.
        if (Configuration.batteryRegistrationPrdUrl)
            header.put("apikey", "YOUR_PRD_SMS_API_KEY");
        else
            header.put("apikey", "YOUR_QA_SMS_API_KEY");
        header.put("templateid", "VCHR_OTP");
        header.put("mobileno", loginId);
        header.put("param1", "Customer");
        header.put("param2", otp);
        header.put("param3", "Voucher Activation");
        header.put("param4", "15 mins");
        header.put("param5", "Exide Humsafar App");

        // The string pairs become one flat JSON object; Hashtable key order is unspecified, so
        // field order in the body can vary.
        jsonHeaderObject = new JSONObject(header);
        boolean blnReturn = false;
        try {
            final URL finalUrl = new URL(mRESTEndPoint);
            blnReturn = postDataToServer(finalUrl, userorPartnerId, password, csrfToken, jsonHeaderObject.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return blnReturn;
    }

    /**
     * Posts the JSON body with the token and cookies. It returns true only for 200 or 201; 400
     * returns false without an exception, and any other status or I/O error is caught and returns
     * false.
     */
    private boolean postDataToServer(URL url, String userorPartnerId, String password, String fetchToken, String strJsonObject) {
        boolean paymentPosted = false;

        try {
            // Overwrites the shared connection field, replacing the GET connection from the token
            // fetch.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            byte[] encoding = Base64.encode((userorPartnerId + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);

            String mBasicAuthString = "Basic " + new String(encoding);
            connection.setRequestProperty("Authorization", mBasicAuthString);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("X-CSRF-Token", fetchToken);
            // addRequestProperty adds a separate Cookie header for each saved cookie, where
            // setRequestProperty would keep only the last.
            for (int itr = 0; itr < setCookies.size(); itr++) {
                connection.addRequestProperty("Cookie", setCookies.get(itr));
            }

            connection.addRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // try-with-resources closes the body stream; the request completes when
            // getResponseCode runs.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(strJsonObject.getBytes("UTF-8"));
            }

            int responseCode = connection.getResponseCode();
            // Example: a 400 passes this check but fails the next one, so nothing is read and
            // paymentPosted stays false.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_BAD_REQUEST && responseCode != HttpURLConnection.HTTP_CREATED) {
                throw new IOException("HTTP error code: " + responseCode);
            }
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferStream = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String getLine;
                // The body is read only for logging, with lines rejoined by '\n'.
                while ((getLine = bufferStream.readLine()) != null) {
                    stringBuilder.append(getLine).append('\n');
                }
                bufferStream.close();
                connection.disconnect();
                Log.d("Stram", stringBuilder.toString() + "");

                paymentPosted = true;
                Log.i("Geo", "postedSuccefully");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentPosted;
    }

    /**
     * Any exception from hiding the dialog, such as when it was never shown, is printed and
     * ignored so the UI-thread callback cannot crash.
     */
    private void closeProgDialog() {
        try {
            UtilConstants.hideProgressDialog(progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
