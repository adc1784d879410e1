/*
 * Callbacks a screen implements so that a presenter can drive it: setup hooks, progress and
 * message display, and the delivery of schemes, bank details and payment records. In the presenter
 * shown, a payout request calls showProgressDialog, then hideProgressDialog, and then either
 * showMessage or sendSuccess.
 */
package com.dorvodor.ss.mrc.exide.consumerschemes;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.ss.mrc.exide.mbo.SOListBean;

import java.util.ArrayList;

/**
 * Callbacks of the consumer schemes and SRF payout presenter.
 */
public interface IConsumerShemesView {
    void initializeObjects();

    void initializeClickListeners();

    void initializeUI();

    void initializeRecyclerViewAdapter(LinearLayoutManager linearLayoutManager);

    /**
     * The message can be null when a failed request's exception carries no message.
     */
    void showMessage(String message);

    void showProgressDialog(String message);

    void hideProgressDialog();

    void displayList(ArrayList<ConsumerSchemesBean> consumerSchemesBeans);

    void displayDetials(ConsumerSchemesBean consumerSchemesBean);

    void displayErrorMsg(String errorMsg);

    void bankDetails(BankAccountDetialsBean bankAccountDetialsBean);

    /**
     * Called when the payout request was posted; the bean carries its TrackId.
     */
    void sendSuccess(PaymentGWBean paymentGWBean);

    void simulateSuccess(SOListBean soListBean);

    void statusData(PaymentGWBean paymentGWBean, boolean hideDetails);

    void displayPGItemDetails(PaymentGWBean paymentGWBean);

    void displayPaymentList(ArrayList<PaymentGWBean> paymentGWBeans);

    void paymentCancelledCallBack(String message);

    void verfiedSuccesfully();
}
