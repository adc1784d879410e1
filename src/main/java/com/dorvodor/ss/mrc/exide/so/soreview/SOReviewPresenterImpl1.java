/*
 * Works in two steps that share state. onStart goes through the order lines and skips those
 * without a positive quantity. It folds the rest by material number into the maps it hands to the
 * view, and stores the order total and the count of distinct materials in fields. onAsignData
 * takes the bean to save and asks the view to confirm; onSaveData then writes one SOs entity with
 * its SOItemDetails from those stored totals, so onStart must run before a save.
 */
package com.dorvodor.ss.mrc.exide.so.soreview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.mbo.SOCreateBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeCalcuBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.exception.ODataException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Works out the review of a sales order from its lines (SOCreateBean.getCRSSKUGrpList): per
 * material the quantity, the scheme discounts, the net amount and the free materials of its
 * schemes, plus the order value and the number of lines. Saving stores the order in the offline
 * store (set SOs), from where the post-data service sends it.
 */
public class SOReviewPresenterImpl1 implements SOReviewPresenter {
    private Context mContext;
    private Activity mActivity;
    private boolean isSessionRequired;
    private SOReviewView iSOReviewView;
    /**
     * onAsignData replaces it, and onSaveData reads whichever bean was set last.
     */
    private SOCreateBean soCreateBean;
    /** The order value; before a save the review sets it to the total it shows. */
    double orderVal = 0.0;
    /**
     * Counts the distinct materials with a positive quantity; onStart sets it and onSaveData saves
     * it as NoOfLines.
     */
    private int tlsdCount = 0;

    public SOReviewPresenterImpl1(Context context, Activity activity, boolean isSessionRequired, SOReviewView iSOReviewView, SOCreateBean soCreateBean) {
        this.mContext = context;
        this.mActivity = activity;
        this.isSessionRequired = isSessionRequired;
        this.iSOReviewView = iSOReviewView;
        this.soCreateBean = soCreateBean;
    }

    /**
     * Lines of the same material are added up: quantity, net amount and the scheme figures, which
     * mapCntMatByCRSKUGRP counts so that the view shows their average. A line without a quantity
     * is not ordered.
     */
    @Override
    public void onStart() {
        // These maps are keyed by MaterialNo; the two free-material maps below are keyed by the
        // free material's number instead.
        Map<String, SKUGroupBean> mapSKUGRPVal = new HashMap<>();
        Map<String, BigDecimal> mapCRSSKUQTY = new HashMap<>();
        Map<String, Double> mapPriSchemePer = new HashMap<>();
        Map<String, Double> mapSecSchemePer = new HashMap<>();
        Map<String, Double> mapSecSchemeAmt = new HashMap<>();
        Map<String, Integer> mapCntMatByCRSKUGRP = new HashMap<>();
        Map<String, Double> mapNetAmt = new HashMap<>();
        ArrayList<SchemeBean> alSchFreeProd = new ArrayList<>();
        HashMap<String, String> hashMapFreeMatByOrderMatGrp = new HashMap<>();
        HashMap<String, SchemeBean> hashMapFreeMaterialByMaterial = new HashMap<>();
        ArrayList<SKUGroupBean> CRSSKUGrpList = new ArrayList<>();
        // Reset so a repeated onStart does not add onto the previous total.
        orderVal = 0.0;
        for (SKUGroupBean skuGroupBean : soCreateBean.getCRSSKUGrpList()) {
            // Text that cannot be read counts as zero, so a line holding "abc" or "-3" is skipped
            // like an empty one.
            BigDecimal qty = toBigDecimal(skuGroupBean.getORDQty());
            if (qty.signum() <= 0) {
                continue;
            }
            String materialNo = skuGroupBean.getMaterialNo();
            double lineValue = qty.doubleValue() * toDouble(skuGroupBean.getUnitPrice());
            double priSchemePer = toDouble(skuGroupBean.getPriSchemePer());
            double secSchemePer = toDouble(skuGroupBean.getSecSchemePer());
            double secSchemeAmt = toDouble(skuGroupBean.getSecSchemeAmt());
            // Example: quantity 2 at unit price 100 gives 200. A 5% primary scheme takes 10 and a
            // 2% secondary takes 4, and a secondary amount of 6 comes off once per line, which
            // leaves 180.
            double netAmt = lineValue - lineValue * priSchemePer / 100 - lineValue * secSchemePer / 100 - secSchemeAmt;
            // The first line of a material stands for it in mapSKUGRPVal and CRSSKUGrpList, which
            // keeps first-seen order; later lines of it only add to the sums.
            if (!mapSKUGRPVal.containsKey(materialNo)) {
                mapSKUGRPVal.put(materialNo, skuGroupBean);
                CRSSKUGrpList.add(skuGroupBean);
            }
            // merge stores the first value and adds later ones: two lines of one material with 2
            // and 3 give 5, and a count of 2.
            mapCRSSKUQTY.merge(materialNo, qty, BigDecimal::add);
            mapPriSchemePer.merge(materialNo, priSchemePer, Double::sum);
            mapSecSchemePer.merge(materialNo, secSchemePer, Double::sum);
            mapSecSchemeAmt.merge(materialNo, secSchemeAmt, Double::sum);
            mapCntMatByCRSKUGRP.merge(materialNo, 1, Integer::sum);
            mapNetAmt.merge(materialNo, netAmt, Double::sum);
            // The order value sums the net amounts of all kept lines.
            orderVal += netAmt;
            for (SchemeCalcuBean schemeCalcuBean : skuGroupBean.getSchemeCalcuBeanArrayList()) {
                SchemeBean freeMat = schemeCalcuBean.getmFreeMat();
                if (freeMat == null) {
                    continue;
                }
                // Free-quantity schemes go into a list without duplicates, as SchemeBean.equals
                // judges them.
                if (schemeCalcuBean.isSchemeFreeQty()) {
                    if (!alSchFreeProd.contains(freeMat)) {
                        alSchFreeProd.add(freeMat);
                    }
                } else {
                    // Keyed by free material number, so when two ordered materials give the same
                    // free material, the one processed last wins.
                    hashMapFreeMatByOrderMatGrp.put(freeMat.getFreeMaterialNo(), materialNo);
                    hashMapFreeMaterialByMaterial.put(freeMat.getFreeMaterialNo(), freeMat);
                }
            }
        }
        // Counts materials, not lines: three lines of two materials give 2.
        tlsdCount = CRSSKUGrpList.size();
        iSOReviewView.displaySOReview(mapSKUGRPVal, mapCRSSKUQTY, mapPriSchemePer, mapSecSchemePer, mapSecSchemeAmt,
                mapCntMatByCRSKUGRP, mapNetAmt, alSchFreeProd, hashMapFreeMatByOrderMatGrp, hashMapFreeMaterialByMaterial,
                tlsdCount, orderVal, CRSSKUGrpList);
    }

    @Override
    public void onDestroy() {
        // Every other method talks to the view, so none may run after this.
        iSOReviewView = null;
    }

    /**
     * Takes the order to save and asks for confirmation; an order with nothing to save gets a
     * message instead.
     */
    @Override
    public void onAsignData(String ra, String expRep, String vehDetail, SOCreateBean soCreateBean) {
        // Totals are not recomputed here; the save uses orderVal and tlsdCount from the last
        // onStart.
        this.soCreateBean = soCreateBean;
        if (validateFields(soCreateBean)) {
            iSOReviewView.conformationDialog("Do you want to save the Sales Order?", 1);
        } else {
            iSOReviewView.displayMessage("Please add quantity for at least one material");
        }
    }

    /**
     * Stores the order in the offline store: the retailer, today's date, the order value, the
     * number of lines and, under SOItemDetails, the lines with a quantity.
     */
    @Override
    public void onSaveData() {
        iSOReviewView.showProgressDialog("Saving Sales Order Please Wait");
        try {
            // Falls back to the plain CPGUID when the 36-character one is empty; either result
            // goes through the 32-to-36 conversion.
            String cpGuid36 = !TextUtils.isEmpty(soCreateBean.getCPGUID36()) ? soCreateBean.getCPGUID36() : soCreateBean.getCPGUID();
            ODataEntity entity = new ODataEntity(Constants.SOs);
            // A new random GUID each time, so saving twice stores two orders.
            entity.setString("SOGUID", GUID.newRandom().toString());
            entity.setString(Constants.CPGUID, Constants.convertStrGUID32to36(cpGuid36));
            entity.setString(Constants.CPNo, soCreateBean.getCPNo());
            entity.setString("OrderDate", Constants.getNewDateTimeFormat());
            // String.valueOf of a double: 180 gives "180.0", and ten million or more takes the
            // exponent form, such as "1.0E7".
            entity.setString("NetPrice", String.valueOf(orderVal));
            entity.setString("NoOfLines", String.valueOf(tlsdCount));
            ArrayList<ODataEntity> items = new ArrayList<>();
            // Lines are not merged by material here, so two lines of one material give two items
            // while NoOfLines counts one.
            for (SKUGroupBean skuGroupBean : soCreateBean.getCRSSKUGrpList()) {
                if (toBigDecimal(skuGroupBean.getORDQty()).signum() > 0) {
                    ODataEntity item = new ODataEntity("SOItemDetails");
                    item.setString("MaterialNo", skuGroupBean.getMaterialNo());
                    item.setString("MaterialDesc", skuGroupBean.getDispMat());
                    item.setString("Quantity", skuGroupBean.getORDQty());
                    item.setString("UOM", skuGroupBean.getUOM());
                    item.setString("UnitPrice", skuGroupBean.getUnitPrice());
                    items.add(item);
                }
            }
            // The items travel as the header's SOItemDetails navigation and are created together
            // with it.
            entity.setNavigation("SOItemDetails", items);
            // Writes the header and its items to the local store in one call; they reach the back
            // end with the next flush.
            OfflineManager.offlineStore.createEntity(entity);
            iSOReviewView.hideProgressDialog();
            iSOReviewView.showMessage("Sales Order saved successfully", false);
        } catch (ODataException e) {
            iSOReviewView.hideProgressDialog();
            iSOReviewView.showMessage(e.getMessage(), true);
        }
    }

    @Override
    public void getProductRelInfo(String productNo) {
    }

    @Override
    public void approveData(String decision, String commText, String mStrApprovers) {
    }

    /**
     * True when at least one line has a quantity.
     */
    @Override
    public boolean validateFields(SOCreateBean soCreateBean) {
        // Uses the same positive-quantity rule as onStart, so a save is offered just when the
        // review has at least one line.
        for (SKUGroupBean skuGroupBean : soCreateBean.getCRSSKUGrpList()) {
            if (toBigDecimal(skuGroupBean.getORDQty()).signum() > 0) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal toBigDecimal(String value) {
        try {
            // Trims first: " 5 " reads as 5, "1e2" as 100, and "5 pcs" falls back to zero.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static double toDouble(String value) {
        try {
            // Applies the same rule to prices and scheme figures: text that cannot be read counts
            // as 0.0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
