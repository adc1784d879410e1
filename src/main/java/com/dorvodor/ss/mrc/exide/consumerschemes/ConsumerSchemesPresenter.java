/*
 * Sends a points redemption to the back end as a payment-gateway record and reports the outcome to
 * the view. postSRIReedemptionPoints first opens a progress dialog and puts six values into a
 * table. It then posts the table as JSON through OnlineManager.createEntity to the "PGPayments"
 * entity set, and an anonymous UIListener handles the reply. Both callbacks hide the dialog before
 * anything else, and then each ends in exactly one of showMessage or sendSuccess. The context,
 * view and cpGuid kept by the constructor are the only state the request reads.
 */
package com.dorvodor.ss.mrc.exide.consumerschemes;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the partner's SRF payout to UPI (a PGPayments request) and hands its track ID to the
 * view.
 */
public class ConsumerSchemesPresenter {
    /**
     * Passed to OnlineManager.createEntity with every request.
     */
    private Context mContext;
    /**
     * Receives the progress, message and success calls for every request.
     */
    private IConsumerShemesView view;
    /**
     * Sent, after conversion, as the CPGUID value of every payout.
     */
    private String cpGuid;

    public ConsumerSchemesPresenter(Context context, Activity activity, IConsumerShemesView view, String customerNo,
                                    String cpGuid, String customerName) {
        this.mContext = context;
        this.view = view;
        this.cpGuid = cpGuid;
    }

    /**
     * Pays the balance points out to the UPI ID: payOutAmt is the amount paid after the TDS
     * (tdsAmt at tdsPerc %). The back end answers with the payment's TrackID, passed to
     * sendSuccess; a refusal goes to showMessage. flag is the stage of the request ("PRE").
     */
    public void postSRIReedemptionPoints(String flag, String balancePoints, String payOutAmt, String tdsAmt,
                                         String tdsPerc, String upiId) {
        view.showProgressDialog("Please wait Redeeming SRF Points");
        // Hashtable.put throws NullPointerException on a null value, so a null argument fails here
        // with the progress dialog already showing.
        Hashtable<String, String> paymentTable = new Hashtable<>();
        paymentTable.put(Constants.CPGUID, Constants.convertStrGUID32to36(cpGuid));
        paymentTable.put("RedeemPoints", balancePoints);
        paymentTable.put("PGTxnAmount", payOutAmt);
        paymentTable.put("TDSPerc", tdsPerc);
        paymentTable.put("TDSAmt", tdsAmt);
        paymentTable.put(Constants.UpiId, upiId);
        // JSONObject is built from the table and turned into text, so the key order in the body
        // follows the Hashtable and not the order of the put calls.
        OnlineManager.createEntity(new JSONObject(paymentTable).toString(), "PGPayments", new UIListener() {
            @Override
            public void onRequestError(int operation, Exception e) {
                view.hideProgressDialog();
                // getMessage can return null, so the view may be asked to show a null message.
                view.showMessage(e.getMessage());
            }

            @Override
            public void onRequestSuccess(int operation, String response) {
                view.hideProgressDialog();
                PaymentGWBean paymentBean = new PaymentGWBean();
                try {
                    // The reply must wrap the record in a "d" object. If "d" is absent or the text
                    // is not JSON, the exception is caught and the bean keeps its empty TrackId.
                    // Absent keys inside "d" become "" through optString.
                    JSONObject paymentObj = new JSONObject(response).getJSONObject("d");
                    paymentBean.setTrackId(paymentObj.optString("TrackID"));
                    paymentBean.setPaymentAmount(paymentObj.optString("PGTxnAmount"));
                    paymentBean.setPaymentStatusID(paymentObj.optString("PaymentStatusID"));
                    paymentBean.setPaymnetStatusDesc(paymentObj.optString("PGTxnMessage"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The TrackID alone decides the outcome. A reply of {"d":{"TrackID":"T1"}} goes to
                // sendSuccess, while {"d":{}} or an unparsable reply shows the retry text.
                if (!TextUtils.isEmpty(paymentBean.getTrackId())) {
                    view.sendSuccess(paymentBean);
                } else {
                    view.showMessage("Redemption request could not be placed. Please try again.");
                }
            }
        }, mContext);
    }
}
