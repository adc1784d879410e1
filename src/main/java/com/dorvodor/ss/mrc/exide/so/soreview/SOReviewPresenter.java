/*
 * Operations the order review screen calls on its presenter: start, destroy, assign header data,
 * save, product info lookup, approval and validation of the order bean.
 */
package com.dorvodor.ss.mrc.exide.so.soreview;

import com.dorvodor.ss.mrc.exide.mbo.SOCreateBean;

public interface SOReviewPresenter {
    void onStart();

    void onDestroy();

    void onAsignData(String ra, String expRep,
                     String vehDetail, SOCreateBean soCreateBean);

    void onSaveData();

    void getProductRelInfo(String productNo);

    void approveData(String decision, String commText, String mStrApprovers);

    boolean validateFields(SOCreateBean soCreateBean);
}
