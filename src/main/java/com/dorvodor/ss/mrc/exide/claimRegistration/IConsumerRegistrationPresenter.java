/*
 * Callbacks a consumer registration screen implements: setting up its UI, showing progress,
 * messages, OTP and confirmation dialogs, and receiving the results of battery serial-number
 * checks, registration and point allocation. Several of these results arrive as JSONArray values,
 * and the OTP step receives the tokens it needs.
 */
package com.dorvodor.ss.mrc.exide.claimRegistration;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Callbacks of the consumer (battery sales) registration presenter.
 */
public interface IConsumerRegistrationPresenter {
    void initializeUI();

    void initializeObjects();

    void initializeClickListeners();

    void successAuthorization();

    void sucessERKORM();

    void multipleBSNSucessCallBack(JSONArray pendingRegistrations, JSONArray registrationInfo);

    void successBSNSimulate(String serialNo);

    void showProgressDialog();

    void hideProgressDialog();

    void showMessage(String message);

    void showOTPDialog(String batteryNumber, String authKey, String sessionToken, String resendOTPToken);

    void showConfirmationDialog(String message);

    void updateSuccessMessage(String message, String testRun, JSONArray registrations);

    void sendUpIdToActivity(String upiId);

    void callBatteryRegistration(String sessionToken, String application, ArrayList<String> serialNumbers);

    void requestForBatteryRegistration(String serialNo);

    void allocatePoints(String message, String testRun, JSONArray registrations);
}
