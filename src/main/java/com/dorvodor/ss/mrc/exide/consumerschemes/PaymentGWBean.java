/*
 * Holds the track ID, amount, date, status ID and status text of one payment as strings, with
 * plain getters and setters that check nothing. The presenter fills every field except the date
 * from the "d" object of a PGPayments reply. Because it reads them with optString, those fields
 * hold "" rather than null when the reply lacks them.
 */
package com.dorvodor.ss.mrc.exide.consumerschemes;

/**
 * One payment-gateway (UPI payout) transaction and its status. Every field is "" until set.
 */
public class PaymentGWBean {
    /**
     * The presenter treats an empty TrackId as a request that was not placed and does not pass the
     * bean on.
     */
    private String TrackId = "";
    private String PaymentAmount = "";
    private String PGPaymentDate = "";
    /**
     * "000100", "000200", "000210" or "000310".
     */
    private String PaymentStatusID = "";
    private String PaymnetStatusDesc = "";

    public String getTrackId() {
        return TrackId;
    }

    public void setTrackId(String trackId) {
        TrackId = trackId;
    }

    public String getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getPGPaymentDate() {
        return PGPaymentDate;
    }

    public void setPGPaymentDate(String PGPaymentDate) {
        this.PGPaymentDate = PGPaymentDate;
    }

    public String getPaymentStatusID() {
        return PaymentStatusID;
    }

    public void setPaymentStatusID(String paymentStatusID) {
        PaymentStatusID = paymentStatusID;
    }

    public String getPaymnetStatusDesc() {
        return PaymnetStatusDesc;
    }

    public void setPaymnetStatusDesc(String paymnetStatusDesc) {
        PaymnetStatusDesc = paymnetStatusDesc;
    }
}
