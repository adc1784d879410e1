/*
 * Callbacks the OTP presenter calls on the main thread: progress shown, then hidden, then the sent
 * OTP or an error.
 */
package com.dorvodor.ss.mrc.exide.common;

/**
 * Callbacks of sending an OTP by SMS.
 */
public interface SendOtpSmsView {
    void showProgressDialog(String message);

    void hideProgressDialog();

    void success(String message);

    /**
     * Called with the OTP that was sent.
     */
    void successOtp(String otp);

    void displayError(String message);
}
