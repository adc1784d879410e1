/*
 * Screen that lists alerts for the signed-in partner. On creation it shows a progress dialog and,
 * when a network is available, runs a refresh of the alerts collection in the background. Success
 * or failure then both hide the dialog, ask the presenter to load the alert list and redraw it.
 * Success additionally reads the matching pending alerts from the offline store and updates each
 * of them on a separate thread. Rows are built through this class's AdapterInterface methods, and
 * the AlertsListView callback showData replaces the list that is displayed.
 */
package com.dorvodor.ss.mrc.exide.notifications;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.mutils.adapter.AdapterInterface;
import com.dorvodor.mutils.adapter.SimpleRecyclerViewAdapter;
import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.alerts.alertsList.AlertsListPresenterImpl;
import com.dorvodor.ss.mrc.exide.alerts.alertsList.AlertsListView;
import com.dorvodor.ss.mrc.exide.asyncTask.RefreshAsyncTask;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.store.impl.ODataRequestParamBatchDefaultImpl;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseActivity implements AdapterInterface<BirthdaysBean>
        , View.OnClickListener, AlertsListView {


    SimpleRecyclerViewAdapter<BirthdaysBean> recyclerViewAdapter;
    /**
     * Backing list for the rows on screen; showData swaps in a new list instead of changing this
     * one in place.
     */
    ArrayList<BirthdaysBean> listOfData = new ArrayList<>();
    /**
     * Pending alerts read by checkAndPendingNotifications and then updated on the background
     * thread in createBatchItems.
     */
    private ArrayList<BirthdaysBean> notificationList = new ArrayList<>();
    private ArrayList<String> alAssignColl=new ArrayList<>();
    AlertsListPresenterImpl alertsListPresenter;
    RecyclerView recyclerView;
    TextView textViewNoRecordFound;
    ImageView ivClearList;
    Toolbar toolbar;
    private ProgressDialog progressDialog = null;


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("lifecycle", "onStart invoked");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lifecycle", "onResume invoked");
        MSFAApplication.setAnalytics(this,"NotificationsActivity","Notifications");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifecycle", "onPause invoked");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        //Initialize the action bar
        toolbar = findViewById(R.id.toolbar);
        ConstantsUtils.initActionBarView(this, toolbar, true, getString(R.string.notify_alert), 0);
        ConstantsUtils.customToolBarTitle(toolbar,this);

        // The presenter gets this activity both as context and as the AlertsListView that receives
        // showData.
        alertsListPresenter = new AlertsListPresenterImpl(this, this, false);

        recyclerView = findViewById(R.id.recycler_view);
        textViewNoRecordFound = findViewById(R.id.no_record_found);
        ivClearList = findViewById(R.id.ivClearList);
        ivClearList.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passing this as the AdapterInterface makes the adapter call back into onCreateViewHolder
        // and onBindViewHolder below for every row of R.layout.notification_alerts.
        recyclerViewAdapter = new SimpleRecyclerViewAdapter<BirthdaysBean>(this, R.layout.notification_alerts, this, recyclerView, textViewNoRecordFound);
        recyclerView.setAdapter(recyclerViewAdapter);

        refreshAlertsData();


    }

    public void showProgressDialog(String message) {
        progressDialog = ConstantsUtils.showProgressDialog(this,message);
    }

    /**
     * The null check covers a dialog that was never created, and isShowing keeps an already closed
     * dialog from being cancelled again.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Each path ends by calling loadAlertsList and then displayList, so the screen is filled from
     * local data whether the refresh succeeded, failed or was skipped for lack of network; only
     * success also updates the pending alerts.
     */
    private void refreshAlertsData() {
        showProgressDialog("Getting Notifications Please Wait");
        alAssignColl = new ArrayList<>();
        if (UtilConstants.isNetworkAvailable(this)) {
            alAssignColl.clear();
            alAssignColl.add(Constants.Alerts);
            // Turns the one-entry collection list into the single string the refresh task expects.
            String concatinatinFlushCollectios = UtilConstants.getConcatinatinFlushCollectios(alAssignColl);
            try {
                RefreshAsyncTask refreshAsyncTask = new RefreshAsyncTask(this, concatinatinFlushCollectios, new UIListener() {
                    @Override
                    public void onRequestError(int i, Exception e) {
                        hideProgressDialog();
                        alertsListPresenter.loadAlertsList();
                        displayList(listOfData);
                    }

                    @Override
                    public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                        // The dialog and adapter are touched here, so the work is posted to the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                alertsListPresenter.loadAlertsList();
                                // displayList shows whatever listOfData holds at this moment,
                                // which is empty on first load unless showData has already
                                // replaced it.
                                displayList(listOfData);
                                checkAndPendingNotifications();
                            }
                        });
                    }
                });
                refreshAsyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideProgressDialog();
            alertsListPresenter.loadAlertsList();
            displayList(listOfData);
        }
    }

    public void displayList(ArrayList<BirthdaysBean> listofdata) {
        recyclerViewAdapter.refreshAdapter(listofdata);
    }
    /**
     * Builds an OData filter for Application 'PD', the stored partner ID with hyphens removed, and
     * alert type SECINV or SBDRCM. For example, a stored ID "AB-12-C" is sent as 'AB12C', and a
     * missing preference gives PartnerID eq ''. Updates start only if the query returns at least
     * one alert.
     */
    private void checkAndPendingNotifications() {
        SharedPreferences sharedPreferences = getSharedPreferences("mSFAPreference", MODE_PRIVATE);
        String partnerId = sharedPreferences.getString(Constants.PartnerID, "");
        String strNotifFilter = Constants.Alerts + "?$filter=Application eq 'PD' and PartnerID eq '" + partnerId.replaceAll("-", "") + "'"+" and (AlertType eq'SECINV' or AlertType eq'SBDRCM')";
        notificationList.clear();
        try {
            // A store error is printed and leaves the cleared list empty, so no update is started.
            notificationList = OfflineManager.getAlerts(strNotifFilter, notificationList);
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        if (notificationList != null && notificationList.size() > 0) {
            createBatchItems();
        }

    }

    /**
     * Each update is wrapped in its own catch, so one alert that fails does not stop the updates
     * of the alerts after it; the outer catch and finally only log.
     */
    private void createBatchItems() {
        new ODataRequestParamBatchDefaultImpl();
        // Mark each pending alert as read in the offline store
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < notificationList.size(); i++) {
                        try {
                            notificationList.get(i).setZZNotifStatus("000004");
                            // Runs off the UI thread, passing the activity as context, and reads
                            // the notificationList field on each pass rather than a copy.
                            OfflineManager.updateAlert(notificationList.get(i),NotificationsActivity.this);

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e("Sync Histroy EXCEPTION","ANR EXCEPTION OCCURRED");
                } finally {
                    Log.e("Sync Histroy REENTRANT:","UNLOCKED FINALLY");
                }
            }
        });
        thread.start();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View itemView) {
        return new NotificationVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, BirthdaysBean item) {
        NotificationVH vh = (NotificationVH) holder;

        vh.tvTitle.setText(item.getAlertType());
        vh.tvTime.setText(item.getAppointMentDate());
        vh.tvContent.setText(item.getAlertText());
    }

    @Override
    public void onItemClick(BirthdaysBean item, View itemView, int position) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClearList:
                listOfData.clear();
                recyclerViewAdapter.refreshAdapter(listOfData);
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showData(List<BirthdaysBean> newClaims) {
        listOfData = new ArrayList<>(newClaims.size());
        listOfData.addAll(newClaims);
        displayList(listOfData);
    }

    @Override
    public void onShowProgress(String message) {

    }

    @Override
    public void onHideProgress() {

    }

}
