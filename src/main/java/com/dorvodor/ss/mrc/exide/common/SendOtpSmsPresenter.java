/*
 * Runs two HTTPS calls on a worker thread, and they depend on each other. sendSms first sends an
 * authenticated GET asking for a CSRF token and stores the token and the Set-Cookie values in
 * fields. postDataToServer then sends both back with a JSON POST to the SMS endpoint. The
 * connection field is reused by both calls. The result comes back to the view on the UI thread, so
 * the Activity must still be able to run UI work when the calls finish.
 */
package com.dorvodor.ss.mrc.exide.common;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.dorvodor.ss.mrc.exide.registration.Configuration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Makes a one-time password and sends it by SMS to the signed-in login (its mobile number): a GET
 * on UserProfiles('PD') with X-CSRF-Token: Fetch gives the token and cookies, then the SMS
 * service's sendSMS is posted with them. The view gets the OTP through successOtp on the main
 * thread, or an error through displayError.
 */
public class SendOtpSmsPresenter {
    private Activity mActivity;
    private SendOtpSmsView view;
    private String loginId;
    /**
     * Set by the fetch in sendSms and copied unchanged into the POST header; stays null if the
     * fetch never reads it.
     */
    private String csrfToken = null;
    /**
     * Gathers the Set-Cookie values from the fetch; each becomes its own Cookie header on the POST
     * so the server can link the two requests.
     */
    private List<String> setCookies = new ArrayList<>();
    private HttpsURLConnection connection = null;

    public SendOtpSmsPresenter(Context context, Activity activity, SendOtpSmsView view, String loginId) {
        this.mActivity = activity;
        this.view = view;
        this.loginId = loginId;
    }

    /**
     * Sends the OTP SMS: param1 is the addressee, param3 the purpose, param4 the validity and
     * param5 the app name; type is the kind of OTP (2 = redemption).
     */
    public void sendOTp(String customer, String purpose, String validity, String appName, int type) {
        if (view != null) {
            view.showProgressDialog("Sending OTP please wait");
        }
        String credentialURL = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID + "/UserProfiles('PD')";
        try {
            final URL finalUrl = new URL(credentialURL);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The OTP is made inside the thread and passed to successOtp only when the
                    // post reports success, so the view never gets a code whose SMS failed.
                    String otp = Constants.getRandomNumberString();
                    boolean isSent = sendSms(finalUrl, loginId, "YOUR_PASSWORD", otp, customer, purpose, validity, appName);
                    // The view callbacks touch the UI, so they are posted to the main thread;
                    // progress is hidden in both outcomes.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.hideProgressDialog();
                                if (isSent) {
                                    view.successOtp(otp);
                                } else {
                                    view.displayError("OTP could not be sent to your registered mobile number. Please try again.");
                                }
                            }
                        }
                    });
                }
            });
            thread.start();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // Fetches the CSRF token and cookies, then posts the SMS with the OTP.
    private boolean sendSms(URL url, String userorPartnerId, String password, String otp, String customer,
                            String purpose, String validity, String appName) {
        try {
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            // NO_WRAP keeps the Base64 credentials on one line, because a header value must not
            // contain line breaks.
            byte[] encoding = Base64.encode((userorPartnerId + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", "Basic " + new String(encoding));
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("x-smp-enduser", userorPartnerId);
            // The value Fetch asks the server to return a fresh token in the response's
            // X-CSRF-Token header.
            connection.setRequestProperty("X-CSRF-Token", "Fetch");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any status other than 200 jumps to the catch, which leaves csrfToken and the cookies
            // as they were; the SMS post below still runs.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            }
            csrfToken = connection.getHeaderField("X-CSRF-Token");
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            // If the response has no Set-Cookie header, get returns null and addAll throws, which
            // lands in the catch after csrfToken has already been stored.
            setCookies.addAll(headerFields.get("Set-Cookie"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hashtable rejects null values, which is why mobileno falls back to an empty string; the
        // other parameters must be non-null.
        Hashtable<String, String> header = new Hashtable<String, String>();
        header.put("aggregatorid", "YOUR_AGGREGATOR_ID");
        // batteryRegistrationPrdUrl selects the production or the QA API key.
        if (Configuration.batteryRegistrationPrdUrl)
            header.put("apikey", "YOUR_PRD_SMS_API_KEY");
        else
            header.put("apikey", "YOUR_QA_SMS_API_KEY");
        header.put("templateid", "VCHR_OTP");
        header.put("mobileno", userorPartnerId == null ? "" : userorPartnerId);
        header.put("param1", customer);
        // param2 carries the OTP into the VCHR_OTP template, and mobileno, the login ID, is the
        // number it is sent to.
        header.put("param2", otp);
        header.put("param3", purpose);
        header.put("param4", validity);
        header.put("param5", appName);
        String mRESTEndPoint = "https://" + Configuration.server_Text + "/" + Configuration.CPI_App_Send_Sms + "/sendSMS";
        try {
            return postDataToServer(new URL(mRESTEndPoint), userorPartnerId, password, csrfToken, new JSONObject(header).toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean postDataToServer(URL url, String userorPartnerId, String password, String fetchToken, String strJsonObject) {
        boolean isPosted = false;
        try {
            // Opens a new connection, because the GET's connection has already been used, and
            // stores it in the shared field.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(Configuration.connectionTimeOut);
            connection.setConnectTimeout(Configuration.connectionTimeOut);
            byte[] encoding = Base64.encode((userorPartnerId + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", "Basic " + new String(encoding));
            connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
            connection.setRequestProperty("X-CSRF-Token", fetchToken);
            // addRequestProperty keeps earlier values, unlike setRequestProperty, so every stored
            // cookie is sent.
            for (int itr = 0; itr < setCookies.size(); itr++) {
                connection.addRequestProperty("Cookie", setCookies.get(itr));
            }
            connection.addRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(strJsonObject.getBytes("UTF-8"));
            outputStream.close();
            int responseCode = connection.getResponseCode();
            // Both 200 OK and 201 Created count as sent; any other code returns false without
            // reading the body.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferStream = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String getLine;
                // The body is read only to log it; its content does not affect the result.
                while ((getLine = bufferStream.readLine()) != null) {
                    stringBuilder.append(getLine).append('\n');
                }
                Log.d("SendOtpSms", stringBuilder.toString());
                isPosted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPosted;
    }
}
