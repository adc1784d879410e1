/*
 * Callbacks a home dashboard screen implements so another component can toggle its progress
 * indicator and swipe refresh, hand it dashboard, partner and banner data, and report when an
 * alert, history check, document request or UPI lookup finishes.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;

import java.util.ArrayList;
import java.util.Hashtable;

public interface IHomeView {

    void createAlertDone(Hashtable<String, String> hashtable);

    void showProgress(String label);

    void hideProgress();

    void setDashBoardUI(DashBoardSetBean dashBoardSet);

    void setCpAndCpdms(UserChannelPartnerBean partnerData, UserChannelPartnerBean dealerData);

    void setRTCBPoints();

    void setBannerImagesToUI(ArrayList<BannerImageBean> bannerImageList);

    void showSwipeRefresh();

    void hideSwipeRefresh();

    void historyCheckDone(boolean noHistory);

    void resultCPDocResp();

    void resultUPI_ID_Details();
}
