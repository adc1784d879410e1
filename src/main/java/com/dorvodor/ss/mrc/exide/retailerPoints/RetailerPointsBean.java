/*
 * Holds one scheme's points for the retailer: text figures for the brand, totals, per-quarter and
 * per-month points, battery counts, tier progress and claims, plus three child lists. Every text
 * field starts as "", and each setter stores its argument unchanged, so a null passed in replaces
 * that default. The three lists start empty, and their setters swap in the caller's list without
 * copying, so the getters return live lists.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;

import java.util.ArrayList;

/**
 * The points of the retailer in one scheme (SchemePoints row). Every figure is numeric text, "" when
 * absent. The lists are empty until set. equals and hashCode stay those of Object, because beans
 * are used as HashMap keys.
 */
public class RetailerPointsBean {
    /**
     * Scheme name; it holds the fiscal year ("2024-2025") the points belong to.
     */
    private String SchemeName = "";
    /**
     * The quarter label the row was read for ("Quarter 1".."Quarter 4").
     */
    private String QtrId = "";
    /**
     * Shown unformatted as the group label by ExpandableListViewAdapter.
     */
    private String BrandName = "";
    /**
     * TotalIp, TotalSip and PointGt are the three figures shown in the adapter's group row, each
     * passed through UtilConstants.removeDecimalPoints first.
     */
    private String TotalIp = "";
    private String TotalSip = "";
    private String PointGt = "";
    /**
     * The Fq-, Sq-, Tq- and Lq-prefixed fields below are independent text values; none is computed
     * from another, so the class does not keep them consistent with TotalIp, TotalSip or PointGt.
     */
    private String FqTotalIp = "";
    private String FqTotalSip = "";
    private String TqTotalIp = "";
    private String FqPointGt = "";
    private String SqPointGt = "";
    private String TqPointGt = "";
    private String LqPointGt = "";
    /**
     * The twelve month fields run in declaration order from April to March; none is summed here,
     * so any total is left to whoever reads them.
     */
    private String AprilPoints = "";
    private String MayPoints = "";
    private String JunePoints = "";
    private String JulyPoints = "";
    private String AugPoints = "";
    private String SeptPoints = "";
    private String OctPoints = "";
    private String NovPoints = "";
    private String DecPoints = "";
    private String JanPoints = "";
    private String FebPoints = "";
    private String MarPoints = "";
    /**
     * The battery counts and the success percentage are separate text values; PercBatSuccess is
     * not derived here from NoBatBilled and NoBatSuccess.
     */
    private String NoBatBilled = "";
    private String NoBatSuccess = "";
    private String PercBatSuccess = "";
    private String BatForIpPoints = "";
    /**
     * The tier fields below are stored, not computed, so Amt_to_achiv_nxt_tier is not checked
     * against Amt_for_nxt_tier or Total_amt_eraned.
     */
    private String Total_amt_eraned = "";
    private String Amt_for_nxt_tier = "";
    private String Amt_to_achiv_nxt_tier = "";
    private String Initial_pnts = "";
    private String Initial_amnt = "";
    private String Current_tier = "";
    private String Next_tier = "";
    private String Claims = "";
    /**
     * Integer text.
     */
    private String Pntsfornextslab = "";
    /**
     * Starts empty, so callers can add transactions without a null check unless a setter has
     * passed null.
     */
    private ArrayList<PointsTransactionBean> pointsTransactionBeanList = new ArrayList<>();
    /**
     * The invoice item rows (SchemeID) of this scheme row.
     */
    private ArrayList<SchemeIDPointsBean> schemeIDPointsBeanArrayList = new ArrayList<>();
    /**
     * The serial numbers (SchemeSerialNos) of this scheme row.
     */
    private ArrayList<SchemeSerialNosBean> serialNosBeanArrayList = new ArrayList<>();

    /**
     * The fiscal-year text stays embedded in the name; this class does not extract it, so a reader
     * who needs "2024-2025" must take it out of the returned string.
     */
    public String getSchemeName() {
        return SchemeName;
    }

    /**
     * Because the hash is the identity hash, changing SchemeName after the bean is used as a
     * HashMap key does not move its entry; two beans with equal field values are still different
     * keys.
     */
    public void setSchemeName(String schemeName) {
        SchemeName = schemeName;
    }

    /**
     * Returns "" when no quarter was set, so comparing it with a label such as "Quarter 1" gives
     * false rather than throwing.
     */
    public String getQtrId() {
        return QtrId;
    }

    public void setQtrId(String qtrId) {
        QtrId = qtrId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getTotalIp() {
        return TotalIp;
    }

    public void setTotalIp(String totalIp) {
        TotalIp = totalIp;
    }

    public String getTotalSip() {
        return TotalSip;
    }

    public void setTotalSip(String totalSip) {
        TotalSip = totalSip;
    }

    public String getPointGt() {
        return PointGt;
    }

    public void setPointGt(String pointGt) {
        PointGt = pointGt;
    }

    public String getFqTotalIp() {
        return FqTotalIp;
    }

    public void setFqTotalIp(String fqTotalIp) {
        FqTotalIp = fqTotalIp;
    }

    public String getFqTotalSip() {
        return FqTotalSip;
    }

    public void setFqTotalSip(String fqTotalSip) {
        FqTotalSip = fqTotalSip;
    }

    public String getTqTotalIp() {
        return TqTotalIp;
    }

    public void setTqTotalIp(String tqTotalIp) {
        TqTotalIp = tqTotalIp;
    }

    public String getFqPointGt() {
        return FqPointGt;
    }

    public void setFqPointGt(String fqPointGt) {
        FqPointGt = fqPointGt;
    }

    public String getSqPointGt() {
        return SqPointGt;
    }

    public void setSqPointGt(String sqPointGt) {
        SqPointGt = sqPointGt;
    }

    public String getTqPointGt() {
        return TqPointGt;
    }

    public void setTqPointGt(String tqPointGt) {
        TqPointGt = tqPointGt;
    }

    public String getLqPointGt() {
        return LqPointGt;
    }

    public void setLqPointGt(String lqPointGt) {
        LqPointGt = lqPointGt;
    }

    public String getAprilPoints() {
        return AprilPoints;
    }

    public void setAprilPoints(String aprilPoints) {
        AprilPoints = aprilPoints;
    }

    public String getMayPoints() {
        return MayPoints;
    }

    public void setMayPoints(String mayPoints) {
        MayPoints = mayPoints;
    }

    public String getJunePoints() {
        return JunePoints;
    }

    public void setJunePoints(String junePoints) {
        JunePoints = junePoints;
    }

    public String getJulyPoints() {
        return JulyPoints;
    }

    public void setJulyPoints(String julyPoints) {
        JulyPoints = julyPoints;
    }

    public String getAugPoints() {
        return AugPoints;
    }

    public void setAugPoints(String augPoints) {
        AugPoints = augPoints;
    }

    public String getSeptPoints() {
        return SeptPoints;
    }

    public void setSeptPoints(String septPoints) {
        SeptPoints = septPoints;
    }

    public String getOctPoints() {
        return OctPoints;
    }

    public void setOctPoints(String octPoints) {
        OctPoints = octPoints;
    }

    public String getNovPoints() {
        return NovPoints;
    }

    public void setNovPoints(String novPoints) {
        NovPoints = novPoints;
    }

    public String getDecPoints() {
        return DecPoints;
    }

    public void setDecPoints(String decPoints) {
        DecPoints = decPoints;
    }

    public String getJanPoints() {
        return JanPoints;
    }

    public void setJanPoints(String janPoints) {
        JanPoints = janPoints;
    }

    public String getFebPoints() {
        return FebPoints;
    }

    public void setFebPoints(String febPoints) {
        FebPoints = febPoints;
    }

    public String getMarPoints() {
        return MarPoints;
    }

    public void setMarPoints(String marPoints) {
        MarPoints = marPoints;
    }

    public String getNoBatBilled() {
        return NoBatBilled;
    }

    public void setNoBatBilled(String noBatBilled) {
        NoBatBilled = noBatBilled;
    }

    public String getNoBatSuccess() {
        return NoBatSuccess;
    }

    public void setNoBatSuccess(String noBatSuccess) {
        NoBatSuccess = noBatSuccess;
    }

    public String getPercBatSuccess() {
        return PercBatSuccess;
    }

    public void setPercBatSuccess(String percBatSuccess) {
        PercBatSuccess = percBatSuccess;
    }

    public String getBatForIpPoints() {
        return BatForIpPoints;
    }

    public void setBatForIpPoints(String batForIpPoints) {
        BatForIpPoints = batForIpPoints;
    }

    public String getTotal_amt_eraned() {
        return Total_amt_eraned;
    }

    public void setTotal_amt_eraned(String total_amt_eraned) {
        Total_amt_eraned = total_amt_eraned;
    }

    public String getAmt_for_nxt_tier() {
        return Amt_for_nxt_tier;
    }

    public void setAmt_for_nxt_tier(String amt_for_nxt_tier) {
        Amt_for_nxt_tier = amt_for_nxt_tier;
    }

    public String getAmt_to_achiv_nxt_tier() {
        return Amt_to_achiv_nxt_tier;
    }

    public void setAmt_to_achiv_nxt_tier(String amt_to_achiv_nxt_tier) {
        Amt_to_achiv_nxt_tier = amt_to_achiv_nxt_tier;
    }

    public String getInitial_pnts() {
        return Initial_pnts;
    }

    public void setInitial_pnts(String initial_pnts) {
        Initial_pnts = initial_pnts;
    }

    public String getInitial_amnt() {
        return Initial_amnt;
    }

    public void setInitial_amnt(String initial_amnt) {
        Initial_amnt = initial_amnt;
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

    public String getClaims() {
        return Claims;
    }

    public void setClaims(String claims) {
        Claims = claims;
    }

    public String getPntsfornextslab() {
        return Pntsfornextslab;
    }

    /**
     * Example: "250" parses with Integer.parseInt to 250, while the "" default throws
     * NumberFormatException, so parse this only after a value has been set.
     */
    public void setPntsfornextslab(String pntsfornextslab) {
        Pntsfornextslab = pntsfornextslab;
    }

    /**
     * Returns the live list, so adding to it changes this bean directly.
     */
    public ArrayList<PointsTransactionBean> getPointsTransactionBeanList() {
        return pointsTransactionBeanList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setPointsTransactionBeanList(ArrayList<PointsTransactionBean> pointsTransactionBeanList) {
        this.pointsTransactionBeanList = pointsTransactionBeanList;
    }

    /**
     * Returns the live list of invoice item rows; edits made through it change this bean.
     */
    public ArrayList<SchemeIDPointsBean> getSchemeIDPointsBeanArrayList() {
        return schemeIDPointsBeanArrayList;
    }

    /**
     * Stores the reference given; passing null makes the getter return null instead of the empty
     * default.
     */
    public void setSchemeIDPointsBeanArrayList(ArrayList<SchemeIDPointsBean> schemeIDPointsBeanArrayList) {
        this.schemeIDPointsBeanArrayList = schemeIDPointsBeanArrayList;
    }

    /**
     * Returns the live list of serial-number rows; edits made through it change this bean.
     */
    public ArrayList<SchemeSerialNosBean> getSerialNosBeanArrayList() {
        return serialNosBeanArrayList;
    }

    /**
     * Stores the reference given, so if the same list is passed to two beans, both see every
     * change to it.
     */
    public void setSerialNosBeanArrayList(ArrayList<SchemeSerialNosBean> serialNosBeanArrayList) {
        this.serialNosBeanArrayList = serialNosBeanArrayList;
    }
}
