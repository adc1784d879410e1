/*
 * Lists the callbacks a redemption-list screen implements so other code can drive it: setup steps,
 * progress display, result lists, detail view, scheme slabs and messages.
 */
package com.dorvodor.ss.mrc.exide.incentiveredemptionlist;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;

import java.util.ArrayList;

public interface IncentiveRedemptionView {
    void enquirySuccess();
    void initializeUI();
    void initializeObjects(Context context);
    void initializeClickListeners();
    void initializeRecyclerViewItems(LinearLayoutManager mLinearLayoutManager);
    void showProgressDialog();
    void hideProgressDialog();
    void success(ArrayList<IncentiveRedemptionBean> incentiveSchHdrList);
    void displaySchemeSlabs(ArrayList<SchemeLabsBean> schemeLabsBeanArrayList);
    void showDetails(IncentiveRedemptionBean incentiveRedemptionBean);
    void error(String errorMsg);
    void successwithVoucher(String message,String voucherNo);
    void showMessage(String alertMsg);
    /**
     * Overloads success(ArrayList). A call passing a bare null cannot choose between the two and
     * fails to compile unless the null is cast.
     */
    void success(String errorMsg);
}
