/*
 * Drives consumer battery registration against a backend and reports each outcome to an
 * IConsumerRegistrationPresenter. Validation, OTP request, resend and verification each start a
 * worker thread. That thread GETs the UserProfiles('PD') URL with X-CSRF-Token: Fetch to get a
 * token and cookies, POSTs a JSON body to a CPI destination endpoint with them, then calls back
 * through runOnUiThread. Replies land in shared instance fields that those UI runnables read, so
 * overlapping calls overwrite each other's state. Other methods use OnlineManager for a billing
 * test post, bank details, stored config values and points.
 */
package com.dorvodor.ss.mrc.exide.claimRegistration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.store.OnlineODataInterface;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.store.ODataRequestExecution;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session-key reply supplies sessionToken and Application, which are handed to
 * callBatteryRegistration. requestOTP takes a token as an argument, and its reply yields the
 * sessionToken and resendOTPToken shown in the OTP dialog; onResendOTP and onBattterySubmit take
 * such tokens in turn. The class implements UIListener and OnlineODataInterface, but its own
 * callbacks for them are empty.
 */
public class ConsumerRegistrationPresenter implements UIListener, OnlineODataInterface {
    /**
     * Screen callback for progress, alerts and results; it may be null, so most calls here test it
     * before use.
     */
    private IConsumerRegistrationPresenter presenter = null;
    /**
     * Token from the latest fetch that returned 200. It outlives each call, so when a later fetch
     * fails the next POST still sends this older token.
     */
    private String csrfToken;
    /**
     * Reassigned by every fetch and POST, so it refers only to the latest request; all worker
     * threads of this instance share it.
     */
    HttpsURLConnection connection = null;
    /**
     * Body of the latest OTP-flow POST, built from that call's Hashtable; each of the four
     * fetch-then-POST methods replaces it.
     */
    JSONObject jsonHeaderObject = null;
    /**
     * The Set-Cookie values of the last successful token fetch, which the next POST sends as Cookie
     * headers. Each fetch replaces them, so only the session of its token goes with it.
     */
    List<String> setCookies = new ArrayList<>();
    /**
     * Text for the alert or OTP dialog after validation, OTP request or resend: a 200 body's
     * Description, or the HTTP reason phrase for other statuses. Nothing resets it, so a call that
     * fails before any response leaves the previous text in place.
     */
    String Description = "";
    /**
     * Response value of the latest 200 body; the OTP request and resend steps succeed only when it
     * is "6".
     */
    String response = "";
    /**
     * Token from the latest 200 body of any OTP-flow POST; the session-key POST clears it before
     * sending, the others only overwrite it.
     */
    String sessionToken = "";
    /**
     * Set by the OTP request and resend replies and passed to the OTP dialog for a later resend or
     * verification.
     */
    String resendOTPToken = "";
    /**
     * Alert text for the verification step only, filled like Description: the body Description on
     * 200, the reason phrase otherwise.
     */
    String finalDescription = "";
    /**
     * Application value from the session-key reply, passed on to callBatteryRegistration.
     */
    String application = "";
    /**
     * Set by the verification step from the PaperlessWarranty of the last RegistrationInfo entry;
     * reset to "" at the start of each verification.
     */
    String paperLess = "";
    /**
     * This array and the next come from the verification reply and go to
     * multipleBSNSucessCallBack. Both are set to null before each verification POST, so a reply
     * lacking either leaves it null.
     */
    JSONArray pendingRegistrationInfo = null;
    JSONArray registrationInfo = null;
    /**
     * Set only by the session-key step from BarcodeInfo. Each call resets it first, so a response
     * without BarcodeInfo, or with an empty array, leaves it false.
     */
    private boolean isERKOEM = false;

    /**
     * Bank account text built by checkUPIId; "" when no account number is found.
     */
    private String upiId = "";

    /**
     * Billing-check body, cleared and refilled on each checkSerialNoBillingStatus call.
     */
    private Hashtable<String, String> masterHeaderTableBilling = new Hashtable<>();
    private JSONObject jsonHeaderObjectBilling = null;

    private Activity mActivity;
    private Context mContext;

    /**
     * The context supplies SharedPreferences and OnlineManager calls, the activity is used for
     * runOnUiThread and alerts, and the callback receives the results.
     */
    public ConsumerRegistrationPresenter(Context context, Activity activity, IConsumerRegistrationPresenter iClaimRegistrationPresenter) {
        this.mContext = context;
        this.mActivity = activity;
        this.presenter = iClaimRegistrationPresenter;
    }

    /**
     * Asks the GetSessionKey endpoint about a serial number and division. Returns at once; the
     * worker thread later reports on the UI thread through sucessERKORM, callBatteryRegistration
     * or an alert with Description.
     */
    public void requestBatteryValidation(String serailNo, String division, boolean isSimulation, ArrayList<String> batchSrlList) {
        try {
            if (presenter != null) {
                presenter.showProgressDialog();
            }
            // This URL serves only the CSRF token fetch; the data itself goes to the CPI
            // destination URL built in getSessionKey.
            String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID;
            String batteryRegistrationUrl = ApplicationId + "/UserProfiles('PD')";
            // Hashtable.put throws NullPointerException on a null value, so a null serial number
            // or division ends in the outer catch and no thread starts.
            Hashtable<String, String> masterHeaderTable = new Hashtable<>();
            masterHeaderTable.put("SerialNumber", serailNo);
            masterHeaderTable.put("Division", division);
            // Android forbids network I/O on the main thread, so both requests run on a plain
            // Thread and each UI update is posted back with runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The Basic auth user comes from the saved "username" preference, "" when
                        // none is stored.
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mSFAPreference",
                                Context.MODE_PRIVATE);
                        String userName = sharedPreferences.getString("username","");
                        URL tokenUrl = new URL(batteryRegistrationUrl);
                        String password = "YOUR_PASSWORD";
                        // Runs the fetch and the POST synchronously on this worker thread; true
                        // only when the reply carries a usable session token.
                        if (getSessionKey(tokenUrl, userName, password, masterHeaderTable)) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null) {

                                        presenter.hideProgressDialog();
                                        // Simulation with every barcode OEM calls sucessERKORM,
                                        // and simulation otherwise only hides the dialog. A real
                                        // run calls callBatteryRegistration whatever the OEM flag,
                                        // passing the token and Application from the reply.
                                        if (isSimulation && isERKOEM) {
                                            presenter.sucessERKORM();
                                        } else if (!isSimulation) {
                                            presenter.callBatteryRegistration(sessionToken, application, batchSrlList);
                                        }
                                    }

                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Description holds the body text or the HTTP reason phrase;
                                    // if the POST failed before any response, it still holds an
                                    // earlier call's text, or "" on the first call.
                                    UtilConstants.showAlert(Description, mActivity);
                                    if (presenter != null) {
                                        presenter.hideProgressDialog();
                                    }

                                }
                            });
                        }
                    } catch (MalformedURLException ex) {

                    }
                }
            });
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the consumer, vehicle and battery details to the registration endpoint. On success the
     * OTP dialog opens with the reply's Description, Response, sessionToken and resendOTPToken;
     * otherwise an alert shows Description.
     */
    public void requestOTP(String firstName, String lastName, final String purchageDate, String mobileNo, String regNo,
                           final String application, String pointsOrProductType, String pincode, String serailNo, String sessionToken, String partnerGuid, ArrayList<String> batchSrlList) {
        try {
            if (presenter != null) {
                presenter.showProgressDialog();
            }
            String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID;
            String batteryRegistrationUrl = ApplicationId + "/UserProfiles('PD')";
            Hashtable<String, String> masterHeaderTable = new Hashtable<>();
            masterHeaderTable.put("FirstName", firstName);
            masterHeaderTable.put("LastName", lastName);
            masterHeaderTable.put("Pincode", pincode);
            // Extra barcodes are joined to the main serial with "~": serial "A1" with list ["B2",
            // "C3"] is sent as "A1~B2~C3". A null or empty list sends the serial unchanged.
            if (batchSrlList != null && batchSrlList.size() > 0) {
                for (String barCode : batchSrlList) {
                    serailNo = serailNo + "~" + barCode;
                }
            }
            masterHeaderTable.put("SerialNumber", serailNo);
            masterHeaderTable.put("mobileNumber", mobileNo);
            masterHeaderTable.put("partnerId", partnerGuid);
            masterHeaderTable.put("purchaseDate", purchageDate);
            masterHeaderTable.put("registrationFor", pointsOrProductType);
            masterHeaderTable.put("vehicleRegistrationNumber", regNo);
            masterHeaderTable.put("sessionToken", sessionToken);
            masterHeaderTable.put("Application", application);
            // These three values are the same for every request from this method, whatever the
            // caller passes.
            masterHeaderTable.put("Division", "ex");
            masterHeaderTable.put("IsWarrantyCardInWhatsAppChecked", "1");
            masterHeaderTable.put("DealerType", "H");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mSFAPreference",
                                Context.MODE_PRIVATE);
                        String userName = sharedPreferences.getString("username","");
                        URL tokenUrl = new URL(batteryRegistrationUrl);
                        String password = "YOUR_PASSWORD";
                        // True only when the POST got 200 and the reply's Response is "6";
                        // Description then carries the body's message.
                        if (getRegistrationOTP(tokenUrl, userName, password, masterHeaderTable)) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null) {
                                        presenter.hideProgressDialog();
                                    }

                                    // The qualified sessionToken is the field set from the reply,
                                    // since the parameter of the same name shadows it;
                                    // resendOTPToken has no parameter here and is also the field.
                                    presenter.showOTPDialog(Description, response,
                                            ConsumerRegistrationPresenter.this.sessionToken, resendOTPToken);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UtilConstants.showAlert(Description, mActivity);
                                    if (presenter != null) {
                                        presenter.hideProgressDialog();
                                    }

                                }
                            });
                        }
                    } catch (MalformedURLException ex) {

                    }
                }
            });
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the resend endpoint for a new OTP for the given session and section; on success it
     * reopens the OTP dialog with the tokens from the reply.
     */
    public void onResendOTP(String resendOTPToken, String sessionToken, String section) {
        try {
            if (presenter != null) {
                presenter.showProgressDialog();
            }
            String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID;
            String batteryRegistrationUrl = ApplicationId + "/UserProfiles('PD')";
            Hashtable<String, String> masterHeaderTable = new Hashtable<>();
            // The request body carries only the section and the session token.
            masterHeaderTable.put("sectionType", section);
            masterHeaderTable.put("sessionToken", sessionToken);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mSFAPreference",
                                Context.MODE_PRIVATE);
                        String userName = sharedPreferences.getString("username","");
                        URL tokenUrl = new URL(batteryRegistrationUrl);
                        String password = "YOUR_PASSWORD";
                        if (getResendOTP(tokenUrl, userName, password, masterHeaderTable)) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null)
                                        presenter.hideProgressDialog();

                                    // Both tokens are qualified because this method's parameters
                                    // shadow the fields; the dialog gets the values from the
                                    // reply, not the arguments.
                                    presenter.showOTPDialog(Description, response,
                                            ConsumerRegistrationPresenter.this.sessionToken, ConsumerRegistrationPresenter.this.resendOTPToken);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UtilConstants.showAlert(Description, mActivity);
                                    if (presenter != null) {
                                        presenter.hideProgressDialog();
                                    }

                                }
                            });
                        }
                    } catch (MalformedURLException ex) {

                    }
                }
            });
            thread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Two steps on one worker thread: a GET for a CSRF token and cookies, then
     * postResndOtpToServer with them. Returns that POST's result.
     */
    private boolean getResendOTP(URL tokenUrl, String UserName, String Pass,
                                 Hashtable<String, String> masterHeaderTable) {
        try {
            // The fetch uses Basic auth with the stored user and also sends x-smp-enduser, which
            // the POSTs omit.
            connection = (HttpsURLConnection) tokenUrl.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            // NO_WRAP keeps the encoded credentials on one line, as an HTTP header value needs.
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("x-smp-enduser", UserName);
            // The Fetch value asks the server to return a token in the X-CSRF-Token response
            // header, which the POST then echoes together with the session cookies.
            connection.setRequestProperty("X-CSRF-Token", "Fetch");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            connection.getResponseMessage();
            // A non-200 fetch is only logged. The code falls through to the POST, which then
            // carries whatever token and cookies an earlier successful fetch left.
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                csrfToken = connection.getHeaderField("X-CSRF-Token");
                setCookies.clear();
                setCookies.addAll(connection.getHeaderFields().get("Set-Cookie"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Configuration.batteryRegistrationPrdUrl picks the endpoint: true posts to
        // BatteryRegistrationResendOTPNew, false to BatteryRegistrationResendOTP.
        String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.CPI_Destination_ID;
        String batteryRegistrationUrl = "";
        if (Configuration.batteryRegistrationPrdUrl) {
            batteryRegistrationUrl = ApplicationId + "/BatteryRegistrationResendOTPNew";
        } else {
            batteryRegistrationUrl = ApplicationId + "/BatteryRegistrationResendOTP";
        }
        // Each table entry becomes one string member of the JSON body.
        jsonHeaderObject = new JSONObject(masterHeaderTable);
        boolean isDataPostedSuccessfully = false;
        try {
            isDataPostedSuccessfully = postResndOtpToServer(new URL(batteryRegistrationUrl),
                    UserName, Pass, csrfToken, jsonHeaderObject.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return isDataPostedSuccessfully;
    }

    private boolean getSessionKey(URL tokenUrl, String UserName, String Pass,
                                               Hashtable<String, String> masterHeaderTable) {
        try {
            // Same token fetch as in getResendOTP: a non-200 status is logged and the POST below
            // runs anyway.
            connection = (HttpsURLConnection) tokenUrl.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("x-smp-enduser", UserName);
            connection.setRequestProperty("X-CSRF-Token", "Fetch");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            connection.getResponseMessage();
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                csrfToken = connection.getHeaderField("X-CSRF-Token");
                setCookies.clear();
                setCookies.addAll(connection.getHeaderFields().get("Set-Cookie"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.CPI_Destination_ID;
        // Unlike the OTP endpoints, GetSessionKey has a single URL regardless of
        // batteryRegistrationPrdUrl.
        String batteryRegistrationUrl = ApplicationId + "/GetSessionKey";
        jsonHeaderObject = new JSONObject(masterHeaderTable);
        boolean isDataPostedSuccessfully = false;
        try {
            isDataPostedSuccessfully = postSessionKeyToServer(new URL(batteryRegistrationUrl),
                    UserName, Pass, csrfToken, jsonHeaderObject.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return isDataPostedSuccessfully;
    }


    /**
     * Fetch-then-POST to the registration endpoint; returns the result of postBatteryDataToServer.
     */
    private boolean getRegistrationOTP(URL tokenUrl, String UserName, String Pass,
                                   Hashtable<String, String> masterHeaderTable) {
        try {
            connection = (HttpsURLConnection) tokenUrl.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("x-smp-enduser", UserName);
            connection.setRequestProperty("X-CSRF-Token", "Fetch");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            connection.getResponseMessage();
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                csrfToken = connection.getHeaderField("X-CSRF-Token");
                setCookies.clear();
                setCookies.addAll(connection.getHeaderFields().get("Set-Cookie"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.CPI_Destination_ID;
        String batteryRegistrationUrl = "";
        // batteryRegistrationPrdUrl true selects BatteryRegistrationNew, false selects
        // BatteryRegistration.
        if (Configuration.batteryRegistrationPrdUrl) {
            batteryRegistrationUrl = ApplicationId + "/BatteryRegistrationNew";
        } else {
            batteryRegistrationUrl = ApplicationId + "/BatteryRegistration";
        }
        jsonHeaderObject = new JSONObject(masterHeaderTable);
        boolean isDataPostedSuccessfully = false;
        try {
            isDataPostedSuccessfully = postBatteryDataToServer(new URL(batteryRegistrationUrl),
                    UserName, Pass, csrfToken, jsonHeaderObject.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return isDataPostedSuccessfully;
    }

    /**
     * POSTs the resend body and returns true only for status 200 with Response "6". A 200 reply
     * also refreshes Description, response, sessionToken and resendOTPToken.
     */
    private boolean postResndOtpToServer(URL url, String UserName, String Pass, String csrfToken1,
                                         String jsonObjectString) {
        boolean isPosted = false;
        try {
            connection = (HttpsURLConnection) url.openConnection();
            // Fixed 60-second timeouts here, unlike the fetch, which uses
            // Configuration.connectionTimeOut.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("X-CSRF-Token", csrfToken1);
            // Each stored Set-Cookie value goes as its own Cookie header, tying the POST to the
            // session that issued the token.
            for (int i = 0; i < setCookies.size(); i++) {
                connection.addRequestProperty("Cookie", setCookies.get(i));
            }
            connection.addRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // getOutputStream sends the request headers. The body is written and closed before
            // getResponseCode waits for the reply.
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(jsonObjectString.getBytes("UTF-8"));
            outputStream.close();
            int responseCode = connection.getResponseCode();
            // 201 and 400 do not throw, but only a 200 body is parsed. Any status but 200 puts the
            // HTTP reason phrase into Description, so the failure alert shows it.
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                Description = connection.getResponseMessage();
            }
            // 400 and 201 pass without an exception, yet only 200 reaches the body parsing, so
            // both return false.
            if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_BAD_REQUEST
                    && responseCode != HttpsURLConnection.HTTP_CREATED) {
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                // Lines are joined with '\n' before parsing; the added whitespace does not change
                // the JSON.
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr).append('\n');
                String jsonString = responseStrBuilder.toString();
                JSONObject returnJsonObject1 = new JSONObject(jsonString);
                // Keys are read in order and a missing one throws, so the fields after it keep
                // values from an earlier call. The exception is logged and the Response check
                // below still runs.
                try {
                    Description = returnJsonObject1.getString("Description");
                    response = returnJsonObject1.getString("Response");
                    sessionToken = returnJsonObject1.getString("sessionToken");
                    resendOTPToken = returnJsonObject1.getString("resendOTPToken");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Geo", "postedSuccefully");
                // Success is the Response code "6" compared case-insensitively; any other value
                // returns false.
                if ("6".equalsIgnoreCase(response)) {
                    isPosted = true;
                } else {
                    isPosted = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPosted;
    }

    /**
     * POSTs the registration body with the same status handling and "6" success rule as the resend
     * POST; a 200 reply refreshes the same four fields.
     */
    private boolean postBatteryDataToServer(URL url, String UserName, String Pass, String csrfToken1,
                                            String jsonObjectString) {
        boolean isPosted = false;
        try {
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("X-CSRF-Token", csrfToken1);
            for (int i = 0; i < setCookies.size(); i++) {
                connection.addRequestProperty("Cookie", setCookies.get(i));
            }
            connection.addRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(jsonObjectString.getBytes("UTF-8"));
            outputStream.close();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_BAD_REQUEST
                    && responseCode != HttpsURLConnection.HTTP_CREATED) {
                // Here and in the session-key POST, any status but 200 puts the HTTP reason phrase
                // into Description, so the failure alert shows it.
                Description = connection.getResponseMessage();
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr).append('\n');
                String jsonString = responseStrBuilder.toString();
                JSONObject returnJsonObject1 = new JSONObject(jsonString);
                try {
                    Description = returnJsonObject1.getString("Description");
                    response = returnJsonObject1.getString("Response");
                    sessionToken = returnJsonObject1.getString("sessionToken");
                    resendOTPToken = returnJsonObject1.getString("resendOTPToken");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Geo", "postedSuccefully");
                if ("6".equalsIgnoreCase(response)) {
                    isPosted = true;
                } else {
                    isPosted = false;
                }
            } else {
                Description = connection.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPosted;
    }

    /**
     * POSTs the session-key body. Unlike the OTP steps, success ignores Response: it needs status
     * 200 and a non-empty sessionToken in the reply, which also sets Description, Application and
     * the OEM flag.
     */
    private boolean postSessionKeyToServer(URL url, String UserName, String Pass, String csrfToken1,
                                                   String jsonObjectString) {
        boolean isPosted = false;
        try {
            // Reset first so the OEM flag and the token tested below come from this response only.
            isERKOEM = false;
            sessionToken = "";
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("X-CSRF-Token", csrfToken1);
            for (int i = 0; i < setCookies.size(); i++) {
                connection.addRequestProperty("Cookie", setCookies.get(i));
            }
            connection.addRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(jsonObjectString.getBytes("UTF-8"));
            outputStream.close();
            int responseCode = connection.getResponseCode();
            // As in the other POSTs, 201 and 400 pass this test but skip the parsing, so they
            // return false.
            if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_BAD_REQUEST
                    && responseCode != HttpsURLConnection.HTTP_CREATED) {
                Description = connection.getResponseMessage();
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr).append('\n');
                String jsonString = responseStrBuilder.toString();
                JSONObject returnJsonObject1 = new JSONObject(jsonString);
                try {
                    Description = returnJsonObject1.getString("Description");
                    response = returnJsonObject1.getString("Response");
                    sessionToken = returnJsonObject1.getString("sessionToken");
                    // Application is read after sessionToken, so a reply missing it keeps the new
                    // token and can still succeed, with application left at its previous value.
                    application = returnJsonObject1.getString("Application");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // OEM flag holds only when every barcode is an OEM fitment
                if ((returnJsonObject1.has("BarcodeInfo") && returnJsonObject1.getJSONArray("BarcodeInfo") != null)) {
                    // getJSONArray throws if BarcodeInfo is not an array, and the outer catch
                    // turns that into a false return even when the token is valid.
                    JSONArray batachArray = returnJsonObject1.getJSONArray("BarcodeInfo");
                    // Example: IsOEMFitment values Y, y give true; Y, N, Y set false at the second
                    // entry and stop there; an entry lacking the key counts as not OEM.
                    for (int i = 0; i < batachArray.length(); i++) {
                        JSONObject batchJsonObject = null;
                        try {
                            // If an entry is not an object, batchJsonObject stays null and the has
                            // call below throws into the outer catch, so the method returns false.
                            batchJsonObject = batachArray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (batchJsonObject.has("IsOEMFitment") && batchJsonObject.optString("IsOEMFitment").equalsIgnoreCase("Y")) {
                            isERKOEM = true;
                        } else {
                            isERKOEM = false;
                            break;
                        }
                    }
                }

                Log.i("Geo", "postedSuccefully");
                // Android's JSONObject.getString turns a JSON null into the text "null", so that
                // literal is rejected along with an empty token. A body without the sessionToken
                // key leaves the token empty, as reset above.
                if (!TextUtils.isEmpty(sessionToken) && !sessionToken.equalsIgnoreCase("null")) {
                    isPosted = true;
                } else {
                    isPosted = false;
                }
            } else {
                Description = connection.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPosted;
    }

    /**
     * Sends the entered OTP with both tokens to the verify endpoint. On success it passes the
     * pending and completed registration arrays to multipleBSNSucessCallBack; otherwise it alerts
     * with finalDescription.
     */
    public void onBattterySubmit(String otpString, String resendOTPToken, String sessionToken) {
        try {
            if (presenter != null) {
                presenter.showProgressDialog();
            }
            String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID;
            String batteryRegistrationUrl = ApplicationId + "/UserProfiles('PD')";
            Hashtable<String, String> masterHeaderTable = new Hashtable<>();
            masterHeaderTable.put("otp", otpString);
            masterHeaderTable.put("resendOTPToken", resendOTPToken);
            masterHeaderTable.put("sessionToken", sessionToken);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mSFAPreference",
                                Context.MODE_PRIVATE);
                        String userName = sharedPreferences.getString("username","");
                        URL tokenUrl = new URL(batteryRegistrationUrl);
                        String password = "YOUR_PASSWORD";
                        if (getSubmitBattery(tokenUrl, userName, password, masterHeaderTable)) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null) {
                                        presenter.hideProgressDialog();
                                    }
                                    // Either array may be null here: success needs only one of
                                    // them to be non-empty.
                                    presenter.multipleBSNSucessCallBack(pendingRegistrationInfo, registrationInfo);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // finalDescription is the body Description of a 200 reply
                                    // without registration entries, or the reason phrase for other
                                    // statuses.
                                    UtilConstants.showAlert(finalDescription, mActivity);
                                    if (presenter != null)
                                        presenter.hideProgressDialog();

                                }
                            });
                        }
                    } catch (MalformedURLException ex) {
                        // Raised only by the URL constructor; the dialog is closed with no alert.
                        if (presenter != null)
                            presenter.hideProgressDialog();
                    }
                }
            });
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (presenter != null)
                presenter.hideProgressDialog();
        }
    }


    /**
     * Same fetch-then-POST sequence as the other steps, aimed at the verify endpoint through
     * postSubmitBatteryDetails.
     */
    private boolean getSubmitBattery(URL tokenUrl, String UserName, String Pass,
                                     Hashtable<String, String> masterHeaderTable) {
        try {
            connection = (HttpsURLConnection) tokenUrl.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("x-smp-enduser", UserName);
            connection.setRequestProperty("X-CSRF-Token", "Fetch");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            connection.getResponseMessage();
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                csrfToken = connection.getHeaderField("X-CSRF-Token");
                setCookies.clear();
                setCookies.addAll(connection.getHeaderFields().get("Set-Cookie"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ApplicationId = "https://" + Configuration.server_Text + "/" + Configuration.CPI_Destination_ID;
        String batteryRegistrationUrl = "";
        // batteryRegistrationPrdUrl true posts to BatteryRegistrationVerifyOTPNew, false to
        // BatteryRegistrationVerifyOTP.
        if (Configuration.batteryRegistrationPrdUrl) {
            batteryRegistrationUrl = ApplicationId + "/BatteryRegistrationVerifyOTPNew";
        } else {
            batteryRegistrationUrl = ApplicationId + "/BatteryRegistrationVerifyOTP";
        }
        jsonHeaderObject = new JSONObject(masterHeaderTable);
        boolean isDataPostedSuccessfully = false;
        try {
            isDataPostedSuccessfully = postSubmitBatteryDetails(new URL(batteryRegistrationUrl),
                    UserName, Pass, csrfToken, jsonHeaderObject.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return isDataPostedSuccessfully;
    }


    /**
     * POSTs the OTP verification body. True needs status 200 and a non-empty
     * PendingRegistrationInfo or RegistrationInfo array; Response is read but plays no part in the
     * decision.
     */
    private boolean postSubmitBatteryDetails(URL url, String UserName, String Pass, String csrfToken1,
                                             String jsonObjectString) {
        boolean isPosted = false;
        try {
            // Cleared first so the callback and paperLess reflect only this reply; a failed call
            // leaves them null and "".
            registrationInfo = null;
            paperLess = "";
            pendingRegistrationInfo = null;
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            final String basicAuth = "Basic "
                    + Base64.encodeToString((UserName + ":" + Pass).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", basicAuth);
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("X-CSRF-Token", csrfToken1);
            for (int i = 0; i < setCookies.size(); i++) {
                connection.addRequestProperty("Cookie", setCookies.get(i));
            }
            connection.addRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(jsonObjectString.getBytes("UTF-8"));
            outputStream.close();
            int responseCode = connection.getResponseCode();
            // As in the resend POST, any status but 200 alerts with the HTTP reason phrase.
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                finalDescription = connection.getResponseMessage();
            }
            if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_BAD_REQUEST
                    && responseCode != HttpsURLConnection.HTTP_CREATED) {
                throw new IOException("HTTP error code: " + responseCode);
            } else if (responseCode == HttpsURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder responseStrBuilder = new StringBuilder();
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr).append('\n');
                String jsonString = responseStrBuilder.toString();
                JSONObject returnJsonObject1 = new JSONObject(jsonString);
                // The outer try covers Description, Response and sessionToken, and if any of them
                // is missing both array reads are skipped. Each array has its own try, so a
                // missing RegistrationInfo still lets PendingRegistrationInfo be read.
                try {
                    finalDescription = returnJsonObject1.getString("Description");
                    response = returnJsonObject1.getString("Response");
                    sessionToken = returnJsonObject1.getString("sessionToken");
                    try {
                        if (returnJsonObject1.getJSONArray("RegistrationInfo") != null) {
                            registrationInfo = returnJsonObject1.getJSONArray("RegistrationInfo");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (returnJsonObject1.getJSONArray("PendingRegistrationInfo") != null) {
                            pendingRegistrationInfo = returnJsonObject1.getJSONArray("PendingRegistrationInfo");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Geo", "postedSuccefully");
                isPosted = false;
                paperLess = "";
                // Pending entries take precedence: a non-empty PendingRegistrationInfo returns
                // true without touching paperLess, and RegistrationInfo is checked only when there
                // are none.
                if (pendingRegistrationInfo != null && pendingRegistrationInfo.length() > 0) {
                    isPosted = true;
                } else if (registrationInfo != null && registrationInfo.length() > 0) {
                    // paperLess ends with the last entry's PaperlessWarranty, so entries "A" then
                    // "B" leave "B". getString throws if an entry lacks the key, and the outer
                    // catch then returns false although registrationInfo stays set.
                    for (int i = 0; i < registrationInfo.length(); i++) {
                        JSONObject registObjJson = null;
                        try {
                            registObjJson = registrationInfo.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        paperLess = registObjJson.getString("PaperlessWarranty");
                    }
                    isPosted = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPosted;
    }

    /**
     * Looks up the partner's bank master entry and reports its account text through
     * sendUpIdToActivity, or an error message through showMessage.
     */
    public void checkUPIId() {
        upiId = "";
        UserChannelPartnerBean partnerBean = new UserChannelPartnerBean();
        try {
            // If reading the partner details throws, the empty bean created above is used for the
            // filter.
            partnerBean = ConstantsUtils.getCPDetails(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent id is quoted into the OData $filter as a string literal.
        OnlineManager.doOnlineGetRequest("BankMasters?$filter=ParentNo eq '" + partnerBean.getParentID() + "'", mContext,
                event -> {
                    if (event.getResponseStatusCode() == 200) {
                        String jsonDataResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + jsonDataResponse + " " + event.getResponseStatusCode());


                        JSONArray jsonArray = null;
                        try {
                            JSONObject json = new JSONObject(jsonDataResponse);
                            JSONObject object = json.getJSONObject("d");
                            jsonArray = object.getJSONArray("results");
                            JSONObject jsonObject = null;
                            // Only the last element is kept: each pass overwrites jsonObject, and
                            // an element that fails to parse leaves the previous one in place.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    jsonObject = jsonArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Account number and IfscCode are joined with no separator, so "123"
                            // and "ABCD0001" give "123ABCD0001". With no results or no account
                            // number, upiId stays "" and that empty value is still sent.
                            if (jsonObject != null && jsonObject.has("AccountNo") && !TextUtils.isEmpty(jsonObject.optString("AccountNo"))) {
                                upiId = jsonObject.optString("AccountNo") + jsonObject.optString("IfscCode");
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (presenter != null) {
                                        presenter.sendUpIdToActivity(upiId);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any non-200 status shows the raw response body as the message.
                        String jsonDataResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (presenter != null) {
                                    presenter.showMessage(jsonDataResponse);
                                }
                            }
                        });
                    }
                }, iError -> {
                    // Transport errors show the exception message instead of a body.
                    iError.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter != null) {
                                presenter.showMessage(iError.getMessage());
                            }
                        }
                    });
                });
    }


    /**
     * These four interface callbacks are empty; the requests in this class pass lambdas or an
     * anonymous UIListener rather than this object.
     */
    @Override
    public void onRequestError(int requestCode, Exception ex) {

    }

    @Override
    public void responseFailed(ODataRequestExecution request, String message, Bundle headers) {

    }

    @Override
    public void responseSuccess(ODataRequestExecution request, List<ODataEntity> entities, Bundle headers) {

    }

    @Override
    public void onRequestSuccess(int requestCode, String response) throws ODataException, OfflineODataStoreException {

    }

    /**
     * Posts a SalesRegistrations record marked TestRun "Y" for one serial number. Success leads to
     * successBSNSimulate or requestForBatteryRegistration, and failure leads to an alert.
     */
    public void checkSerialNoBillingStatus(final String strSerialNumber
            , UserChannelPartnerBean userChannelPartnerBean
            , String guid,
                                           final boolean isSimulate) {

        if (presenter != null) {
            presenter.showProgressDialog();
        }
        // The table is a field, so it is cleared to drop keys from the previous call. Every value
        // must be non-null, because Hashtable rejects nulls.
        masterHeaderTableBilling.clear();
        masterHeaderTableBilling.put(Constants.CpGuid, guid);
        masterHeaderTableBilling.put("DealerCode", userChannelPartnerBean.getDealerID());
        masterHeaderTableBilling.put("SerialNumber", strSerialNumber);
        masterHeaderTableBilling.put("ConsumerName", "");
        masterHeaderTableBilling.put("ConsumerMobileNo", "");
        // Both values of isSimulate send the same body; the flag only picks the success callback.
        masterHeaderTableBilling.put(Constants.TestRun,"Y");
        jsonHeaderObjectBilling = new JSONObject(masterHeaderTableBilling);
        String strBilldate = "";
        try {
            // The bill date is built as date + "T" + time from the UtilConstants helpers; if any
            // of them throws, an empty string is sent instead.
            String newDeliveryDate = UtilConstants.getNewDateTimeFormat();
            String odataduration = UtilConstants.getOdataDuration().toString();
            String DeleverDate = UtilConstants.getReArrangeDateFormat(newDeliveryDate);
            String DeleveryTime = UtilConstants.convertTimeOnly(odataduration);
            strBilldate = DeleverDate + "T" + DeleveryTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body, "4", the bill date and the SalesRegistrations entity set go to OnlineManager,
        // and the anonymous listener below receives the result.
        OnlineManager.doOnlinePostDataDirectResponse(jsonHeaderObjectBilling.toString(), "4", strBilldate,
                Constants.SalesRegistrations, new UIListener() {
                    @Override
                    public void onRequestError(int i, Exception e) {
                        // The exception message becomes the alert text; with no presenter, neither
                        // the dialog nor the alert is handled.
                        String message = e.getMessage();
                        if (presenter != null) {
                            presenter.hideProgressDialog();
                            UtilConstants.showAlert(message, mContext);
                        }


                    }

                    @Override
                    public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                        if (presenter != null) {
                            presenter.hideProgressDialog();
                            if (isSimulate) {
                                presenter.successBSNSimulate(strSerialNumber);
                            } else {
                                presenter.requestForBatteryRegistration(strSerialNumber);
                            }

                        }

                    }
                }, mContext);
    }

    /**
     * Fetches the values of typeset ZSRFTV and stores the "d" object as JSON text in the data
     * vault under Constants.ConfTyStValueDocNo; nothing is reported to the screen.
     */
    public void getConfigTypesetValues(Context context) {
        Log.d("TypeSet", "Data");
        OnlineManager.doOnlineGetRequest("ConfigTypsetTypeValues?$filter=Typeset eq 'ZSRFTV'", mContext,
                event -> {
                    Log.d("TypeSet", "Data" + event.getResponseStatusCode());
                    if (event.getResponseStatusCode() == 200) {
                        String jsonDataResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + jsonDataResponse + " " + event.getResponseStatusCode());
                        try {
                            JSONObject json = new JSONObject(jsonDataResponse);
                            JSONObject object = json.getJSONObject("d");

                            if (object != null) {
                                // Stores the whole "d" object as text, not a parsed list, so
                                // readers of this key must parse it again.
                                ConstantsUtils.storeInDataVault(Constants.ConfTyStValueDocNo, object.toString(), mContext);
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Non-200 replies are read and dropped: nothing is stored and the vault
                        // keeps any earlier value.
                        IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("TypeSet", "Data-JsonDataResponse");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }, iError -> {
                    // Errors are only logged; no callback or message reaches the screen.
                    iError.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                });
    }

    /**
     * Same pattern for the payment configuration filtered by PGID 'ICICICPUPI', stored under
     * Constants.PaymentDocNo.
     */
    public void getPGPaymentConfigs(Context context) {
        Log.d("PaymentConfig", "Data");
        OnlineManager.doOnlineGetRequest("PGPaymentConfigs?$filter=PGID eq 'ICICICPUPI'", mContext,
                event -> {
                    Log.d("PaymentConfig", "Data" + event.getResponseStatusCode());
                    if (event.getResponseStatusCode() == 200) {
                        String jsonDataResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + jsonDataResponse + " " + event.getResponseStatusCode());
                        try {
                            JSONObject json = new JSONObject(jsonDataResponse);
                            JSONObject object = json.getJSONObject("d");

                            if (object != null) {
                                // Overwrites any earlier stored value; a non-200 reply or an error
                                // leaves it untouched.
                                ConstantsUtils.storeInDataVault(Constants.PaymentDocNo, object.toString(), mContext);
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("PaymentConfig", "Data-JsonDataResponse");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }, iError -> {
                    iError.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                });
    }

    /**
     * Finds the partner's SRI Balance transaction for the current financial year and keeps its
     * GrandTotal in preferences under Constants.RTCBPoints. It then broadcasts the stored value
     * locally as RTCBAmount.
     */
    public void getRTCBPoints(String stringPartnerId) {
        Log.d("BannerImages", "Data");
        if (!TextUtils.isEmpty(stringPartnerId)) {
            // An id with no hyphen goes through Constants.convertStrGUID32to36 before use in the
            // guid'...' literal; an id with a hyphen, or an empty one, is used as is.
            if (!stringPartnerId.contains("-")) {
                stringPartnerId = Constants.convertStrGUID32to36(stringPartnerId);
            }
        }
        // Financial year runs from April to March
        String yearFirst = "";
        String yearLast = "";
        // The two year strings feed the April 1 start and the March 31 end of the filter below, so
        // this month test decides which pair of years brackets the current date.
        if (Constants.getMonthinInt() <= 3) {
            yearFirst = ConstantsUtils.getCustomYear(1, true);
            yearLast = ConstantsUtils.getCustomYear(0, false);
        } else {
            yearFirst = ConstantsUtils.getCustomYear(0, false);
            yearLast = ConstantsUtils.getCustomYear(1, false);
        }
        // The filter keeps Flag 'X' rows for this partner with ClaimDate from yearFirst-04-01
        // through yearLast-03-31, both at midnight, and expands TransDetails.
        OnlineManager.doOnlineGetRequest("PointsTransactionLists?$expand=TransDetails&$filter=Flag eq 'X' and SubGuid eq guid'" + stringPartnerId + "' and (ClaimDate ge datetime'" +
                        yearFirst + "-04-01T00:00:00' and ClaimDate le datetime'" + yearLast + "-03-31T00:00:00')", mContext,
                event -> {
                    Log.d("RTCB", "Data" + event.getResponseStatusCode());
                    if (event.getResponseStatusCode() == 200) {
                        String jsonDataResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + jsonDataResponse + " " + event.getResponseStatusCode());
                        try {
                            JSONObject json = new JSONObject(jsonDataResponse);
                            JSONObject object = json.getJSONObject("d");
                            JSONArray schemeTransactionArray = object.getJSONArray("results");
                            PointsTransactionBean pointsTransactionBean = new PointsTransactionBean();
                            // Rows are scanned in order and the scan stops at the first whose
                            // BrandName is SRI Balance, ignoring case; later matches are not read.
                            for (int i = 0; i < schemeTransactionArray.length(); i++) {
                                pointsTransactionBean = new PointsTransactionBean();
                                JSONObject schemeObject = null;
                                try {
                                    schemeObject = schemeTransactionArray.getJSONObject(i);
                                    if (schemeObject != null) {
                                        try {
                                            if (schemeObject.has(Constants.BrandName)) {
                                                String strBrandName = schemeObject.optString(Constants.BrandName);
                                                if (strBrandName != null && strBrandName.equalsIgnoreCase("SRI Balance")) {
                                                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("mSFAPreference",
                                                            Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editPrefrences = sharedPreferences.edit();
                                                    editPrefrences.putString(Constants.RTCBPoints, schemeObject.optString(Constants.GrandTotal));
                                                    // apply updates the in-memory preferences at once
                                                    // and writes to disk in the background, so the read
                                                    // on the UI thread below sees the new value.
                                                    editPrefrences.apply();
                                                    // This break leaves the for loop, not just the inner
                                                    // try.
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // Broadcasts the stored value rather than one taken from this reply:
                            // with no SRI Balance row, the last saved total is sent, or "" if none
                            // was ever saved.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mSFAPreference",
                                                Context.MODE_PRIVATE);
                                        String strTotalSriBalance = sharedPreferences.getString(Constants.RTCBPoints, "");
                                        Intent i = new Intent("RTCBAmount").putExtra("TotalRTCBAmount", strTotalSriBalance);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Non-200 replies are discarded and no RTCBAmount broadcast is sent.
                        IReceiveEvent.Util.getResponseBody(event.getReader());
                        Log.d("RTCB", "Data-JsonDataRequest");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }, iError -> {
                    iError.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                });
    }

}
