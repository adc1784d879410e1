/*
 * Holds one entry of a vertical list: a title, styled sub-text, and either a list of CommonModel
 * details or a list of IncentiveRedemptionBean records with status, error, retry, sales and tier
 * strings. The constructor used decides which of these are filled, the rest keep their defaults,
 * and setters can change any of them afterwards.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.model;

import android.text.Spanned;

import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;

import java.util.ArrayList;

public class VerticalModelClass {
    String text ;
    /**
     * Spanned keeps styling spans with the text, so callers can show formatted sub-text.
     */
    Spanned subText;
    ArrayList<IncentiveRedemptionBean> redemList;
    /**
     * Set only by the first constructor or setType; the other constructors leave it at 0.
     */
    int type;
    boolean isCompleted;
    /**
     * Filled by the first two constructors; the redemption constructor leaves it null.
     */
    ArrayList<CommonModel> list;

    public ArrayList<IncentiveRedemptionBean> getRedemList() {
        return redemList;
    }

    public void setRedemList(ArrayList<IncentiveRedemptionBean> redemList) {
        this.redemList = redemList;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * These strings start empty, so getTier and getSales return an empty string rather than null
     * unless a constructor or setter passes null.
     */
    String tier = "";
    String sales = "";

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getRetryTiming() {
        return retryTiming;
    }

    public void setRetryTiming(String retryTiming) {
        this.retryTiming = retryTiming;
    }

    /**
     * Same empty-string default as tier and sales, for objects built by the first two
     * constructors.
     */
    String errorCode = "";
    String retryTiming = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Spanned getSubText() {
        return subText;
    }

    public String getStatusHandling() {
        return statusHandling;
    }

    public void setStatusHandling(String statusHandling) {
        this.statusHandling = statusHandling;
    }

    /**
     * Also starts empty; only the redemption constructor and setStatusHandling change it.
     */
    String statusHandling = "";

    public void setSubText(Spanned subText) {
        this.subText = subText;
    }

    public ArrayList<CommonModel> getList() {
        return list;
    }

    public void setList(ArrayList<CommonModel> list) {
        this.list = list;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
      /**
       * isCompleted stays false and redemList stays null.
       */
      public VerticalModelClass(String text, Spanned subText, ArrayList<CommonModel> detailList,int type ) {
        this.text = text;
        this.subText = subText;
          this.list = detailList;
        this.type = type;
    }

    /**
     * type stays 0 and redemList null; isCompleted is the only flag this constructor sets.
     */
    public VerticalModelClass(String text, Spanned subText, ArrayList<CommonModel> detailList,boolean isCompleted) {
        this.text = text;
        this.subText = subText;
        this.list = detailList;
        this.isCompleted = isCompleted;
    }
    /**
     * Sets redemList instead of list, so getList returns null and type stays 0.
     */
    public VerticalModelClass(String text, Spanned subText,
                              ArrayList<IncentiveRedemptionBean> redemList, boolean isCompleted,
                              String statusHandling, String errorCode, String retryTiming,String sales,String tier ) {
        this.text = text;
        this.subText = subText;
        this.redemList = redemList;
        this.isCompleted = isCompleted;
        this.statusHandling = statusHandling;
        this.errorCode = errorCode;
        this.retryTiming = retryTiming;
        this.sales = sales;
        this.tier = tier;
    }
}
