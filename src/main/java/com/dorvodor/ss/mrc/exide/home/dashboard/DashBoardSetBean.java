/*
 * Data holder for the dashboard, assembled from beans of the mbo, retailerPoints and
 * targetvsactual packages. Every field starts non-null, but the setters store whatever they are
 * given, null included, so a default lasts only until a setter replaces it. Getters return the
 * stored lists themselves, not copies, so adding to a returned list changes the bean.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import com.dorvodor.ss.mrc.exide.mbo.ConfigTypesetTypesBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetActualListBean;

import java.util.ArrayList;

/**
 * The dashboard set of the partner. A new bean has empty lists, empty nested beans and "" figures,
 * so the screens can read it before any data arrives.
 */
public class DashBoardSetBean {
    /**
     * Distribution channels of the month-to-date figures.
     */
    private ArrayList<ConfigTypesetTypesBean> distChnlList = new ArrayList<>();
    /**
     * Distribution channels of the year-to-date figures.
     */
    private ArrayList<ConfigTypesetTypesBean> distChnlListYtd = new ArrayList<>();
    /**
     * Month-to-date target against actual, one row per channel.
     */
    private ArrayList<TargetActualListBean> phMtd = new ArrayList<>();
    /**
     * Year-to-date target against actual, one row per channel.
     */
    private ArrayList<TargetActualListBean> phYtd = new ArrayList<>();
    /**
     * Year-wise points rows, one RetailerPointsBean each; the list is empty until set.
     */
    private ArrayList<RetailerPointsBean> pointsYearWise = new ArrayList<>();
    /**
     * Starts as a new PointsSrfBean whose Erndpnts is "", so reading the points before data
     * arrives gives "" and not null.
     */
    private PointsSrfBean pointsSrf = new PointsSrfBean();
    /**
     * Starts as a new RetailerPointsBean, so callers can read it without a null check until
     * setRetailerPointsData replaces it.
     */
    private RetailerPointsBean retailerPointsData = new RetailerPointsBean();
    /**
     * The string figures from here on all default to "" and are kept as text. Any arithmetic needs
     * parsing first, and parsing the default "" as a number throws NumberFormatException unless
     * the caller handles it.
     */
    private String Giftamtfornxtslb = "";
    private String Pntstoachnxtslb = "";
    private String Pntsfornxtslb = "";
    private String Prvslabtrgpnts = "";
    private String Prvslabtrgsls = "";
    /**
     * Current_tier and Next_tier default to "" like the figures above.
     */
    private String Current_tier = "";
    private String Next_tier = "";

    public ArrayList<ConfigTypesetTypesBean> getDistChnlList() {
        return distChnlList;
    }

    public void setDistChnlList(ArrayList<ConfigTypesetTypesBean> distChnlList) {
        // Replaces only the list reference; an adapter already built on the old list, such as
        // RvPurchaseAdapter, keeps showing that old list.
        this.distChnlList = distChnlList;
    }

    public ArrayList<ConfigTypesetTypesBean> getDistChnlListYtd() {
        return distChnlListYtd;
    }

    public void setDistChnlListYtd(ArrayList<ConfigTypesetTypesBean> distChnlListYtd) {
        this.distChnlListYtd = distChnlListYtd;
    }

    public ArrayList<TargetActualListBean> getPhMtd() {
        return phMtd;
    }

    public void setPhMtd(ArrayList<TargetActualListBean> phMtd) {
        this.phMtd = phMtd;
    }

    public ArrayList<TargetActualListBean> getPhYtd() {
        return phYtd;
    }

    public void setPhYtd(ArrayList<TargetActualListBean> phYtd) {
        this.phYtd = phYtd;
    }

    public ArrayList<RetailerPointsBean> getPointsYearWise() {
        return pointsYearWise;
    }

    public void setPointsYearWise(ArrayList<RetailerPointsBean> pointsYearWise) {
        this.pointsYearWise = pointsYearWise;
    }

    public PointsSrfBean getPointsSrf() {
        return pointsSrf;
    }

    public void setPointsSrf(PointsSrfBean pointsSrf) {
        this.pointsSrf = pointsSrf;
    }

    public RetailerPointsBean getRetailerPointsData() {
        return retailerPointsData;
    }

    public void setRetailerPointsData(RetailerPointsBean retailerPointsData) {
        this.retailerPointsData = retailerPointsData;
    }

    public String getGiftamtfornxtslb() {
        return Giftamtfornxtslb;
    }

    public void setGiftamtfornxtslb(String giftamtfornxtslb) {
        Giftamtfornxtslb = giftamtfornxtslb;
    }

    public String getPntstoachnxtslb() {
        return Pntstoachnxtslb;
    }

    public void setPntstoachnxtslb(String pntstoachnxtslb) {
        Pntstoachnxtslb = pntstoachnxtslb;
    }

    public String getPntsfornxtslb() {
        return Pntsfornxtslb;
    }

    public void setPntsfornxtslb(String pntsfornxtslb) {
        Pntsfornxtslb = pntsfornxtslb;
    }

    public String getPrvslabtrgpnts() {
        return Prvslabtrgpnts;
    }

    public void setPrvslabtrgpnts(String prvslabtrgpnts) {
        Prvslabtrgpnts = prvslabtrgpnts;
    }

    public String getPrvslabtrgsls() {
        return Prvslabtrgsls;
    }

    public void setPrvslabtrgsls(String prvslabtrgsls) {
        Prvslabtrgsls = prvslabtrgsls;
    }

    public String getCurrent_tier() {
        return Current_tier;
    }

    public void setCurrent_tier(String current_tier) {
        Current_tier = current_tier;
    }

    public String getNext_tier() {
        return Next_tier;
    }

    public void setNext_tier(String next_tier) {
        Next_tier = next_tier;
    }
}
