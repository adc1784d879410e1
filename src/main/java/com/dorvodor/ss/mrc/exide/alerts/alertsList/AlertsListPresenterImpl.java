/*
 * Runs one read of the partner's alerts on the calling thread and reports the outcome to an
 * AlertsListView. When asked, it wraps that read in progress calls. Each load is followed by
 * exactly one of showData or showMessage.
 */
package com.dorvodor.ss.mrc.exide.alerts.alertsList;

import android.content.Context;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;

import java.util.ArrayList;

/**
 * Loads the signed-in partner's alerts (read or not, newest first) from the offline store and
 * hands them to the view.
 */
public class AlertsListPresenterImpl {
    private Context mContext;
    private AlertsListView alertsListView;
    /**
     * True when the view shows the presenter's progress; a view with its own progress dialog
     * passes false.
     */
    private boolean isShowProgress;

    public AlertsListPresenterImpl(Context context, AlertsListView alertsListView, boolean isShowProgress) {
        this.mContext = context;
        this.alertsListView = alertsListView;
        this.isShowProgress = isShowProgress;
    }

    /**
     * Reads the alerts and passes them to showData; a failed read goes to showMessage.
     */
    public void loadAlertsList() {
        if (isShowProgress) {
            alertsListView.onShowProgress("Loading Notifications Please Wait");
        }
        // The partner id comes from the "mSFAPreference" file. When it is missing the value is "",
        // and the filter then asks for PartnerID eq ''.
        String partnerId = mContext.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
        try {
            // Dashes are stripped from the id before it goes into the filter text, so "12-34"
            // becomes "1234".
            ArrayList<BirthdaysBean> alerts = OfflineManager.getAlertsList(Constants.Alerts + "?$filter=Application eq 'PD' and PartnerID eq '"
                    + partnerId.replace("-", "") + "'&$orderby=CreatedOn desc");
            // Progress is hidden on both the success and failure paths before the result is passed
            // on, so every onShowProgress gets a matching onHideProgress.
            if (isShowProgress) {
                alertsListView.onHideProgress();
            }
            alertsListView.showData(alerts);
        } catch (OfflineODataStoreException e) {
            if (isShowProgress) {
                alertsListView.onHideProgress();
            }
            alertsListView.showMessage(e.getMessage());
        }
    }
}
