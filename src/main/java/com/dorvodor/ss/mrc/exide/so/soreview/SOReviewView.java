/*
 * Lets the presenter drive the screen through plain calls: progress, messages, the confirm dialog
 * and the review figures.
 */
package com.dorvodor.ss.mrc.exide.so.soreview;

import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks of the sales-order review presenter.
 */
public interface SOReviewView {
    void showProgressDialog(String message);

    void hideProgressDialog();

    void displayMessage(String message);

    /**
     * With isSimpleDialog false, confirming the message closes the screen.
     */
    void showMessage(String message, boolean isSimpleDialog);

    /**
     * SOReviewPresenterImpl1 passes dialogType 1 for the save confirmation.
     */
    void conformationDialog(String message, int dialogType);

    /**
     * Maps are keyed by MaterialNo, the two free-material maps by free material number.
     * CRSSKUGrpList holds one line per material in first-seen order, and tlsdCount is its size.
     */
    void displaySOReview(Map<String, SKUGroupBean> mapSKUGRPVal, Map<String, BigDecimal> mapCRSSKUQTY, Map<String, Double> mapPriSchemePer, Map<String, Double> mapSecSchemePer,
                         Map<String, Double> mapSecSchemeAmt, Map<String, Integer> mapCntMatByCRSKUGRP, Map<String, Double> mapNetAmt, ArrayList<SchemeBean> alSchFreeProd,
                         HashMap<String, String> hashMapFreeMatByOrderMatGrp, HashMap<String, SchemeBean> hashMapFreeMaterialByMaterial,
                         int tlsdCount, double orderVal, ArrayList<SKUGroupBean> CRSSKUGrpList);
}
