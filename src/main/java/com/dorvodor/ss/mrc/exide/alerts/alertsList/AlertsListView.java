/*
 * A screen implements these to get alert results from AlertsListPresenterImpl. Progress calls come
 * only when the presenter was built to show them.
 */
package com.dorvodor.ss.mrc.exide.alerts.alertsList;

import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;

import java.util.List;

/**
 * Callbacks of loading the alerts list.
 */
public interface AlertsListView {
    void showMessage(String message);

    void showData(List<BirthdaysBean> alerts);

    void onShowProgress(String message);

    void onHideProgress();
}
