/*
 * Posts queued offline changes for a list of collections given by the caller and then refreshes
 * those collections, as a foreground service. onStartCommand reads the "SynList" extra into
 * alAssignColl and calls doSync. doSync starts FlushDataAsyncTask only when the request queue has
 * entries, the list is non-empty and the network is up. The OfflineFlush success callback adds
 * related collections when CPDocuments is present and starts RefreshAsyncTask for the joined
 * names; the OfflineRefresh success callback reloads authorizations and records sync times. Every
 * path that does not start a further task ends in stopSelf(startID).
 */
package com.dorvodor.ss.mrc.exide.sync;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.Operation;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.asyncTask.FlushDataAsyncTask;
import com.dorvodor.ss.mrc.exide.asyncTask.RefreshAsyncTask;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.exception.ODataException;

import java.util.ArrayList;
import java.util.List;

public class PostDataForeGroundService extends Service implements UIListener {
    private static final String TAG = "PostDataFgService";

    private SharedPreferences sharedPerf;

    // Define a Looper that pulls messages from the thread and a Handler that defines how to handle each message.
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Id of the latest start; stopSelf(startID) has no effect if a newer start has arrived since.
     */
    private int startID;

    /**
     * Replaced by the intent's list on each start; the flush branch adds to it, so the refresh and
     * the sync-time rows also cover the added collections.
     */
    ArrayList<String> alAssignColl = new ArrayList<>();
    /**
     * A separate list filled from alAssignColl and handed to FlushDataAsyncTask, so later
     * additions to alAssignColl do not change it.
     */
    ArrayList<String> alFlushColl = new ArrayList<>();
    String concatCollectionStr = "";
    /**
     * Set in doSync when the flush starts and reused in the refresh branch, so the start and end
     * rows share one id.
     */
    private GUID refguid = null;
    List<String> startorEndList = new ArrayList<>();


    @Override
    public void onRequestError(int i, Exception e) {
        // Any error only logs and stops; no status is broadcast.
        Log.d(TAG, "PostData Syn Completed with Error" + e.getMessage());
        stopSelf(startID);
    }

    @Override
    public void onRequestSuccess(int operationId, String msg) throws ODataException, OfflineODataStoreException {
        Log.d("Merchandising", "onRequestSuccess: ");
        if (operationId == Operation.OfflineFlush.getValue()) {
            if (UtilConstants.isNetworkAvailable(PostDataForeGroundService.this)) {
                // Example: a list of just "CPDocuments" becomes four names after these three
                // additions, and the refresh covers all four.
                if (alAssignColl.contains("CPDocuments")) {
                    alAssignColl.add("ChannelPartners");
                    alAssignColl.add("CPDMSDivisions");
                    alAssignColl.add(Constants.CPSPRelations);
                }

                // Joins the names into one string; an empty result, such as from an empty list,
                // stops the service without refreshing.
                String flushCollectionStr = UtilConstants.getConcatinatinFlushCollectios(alAssignColl);

                if (!TextUtils.isEmpty(flushCollectionStr)) {
                    new RefreshAsyncTask(PostDataForeGroundService.this,
                            flushCollectionStr, PostDataForeGroundService.this).execute();
                } else {
                    stopSelf(startID);
                }
            } else {
                stopSelf(startID);
            }

        } else if (operationId == Operation.OfflineRefresh.getValue()) {

            // If getAuthorizations throws, the sync-time rows are skipped, but isSync is still
            // cleared and the service stops.
            try {
                OfflineManager.getAuthorizations(this);
                // These rows use Constants.Sync_All, while the start row in doSync used
                // Constants.Sync_Post; all of them carry refguid.
                Constants.updateSyncTime(alAssignColl, PostDataForeGroundService.this, Constants.Sync_All, refguid.toString().toUpperCase());
                startorEndList.clear();
                startorEndList.add("Data Post Sync End");
                Constants.updateSyncTime(startorEndList, PostDataForeGroundService.this, Constants.Sync_All, refguid.toString().toUpperCase());
                Constants.isSync = false;
                Log.d(TAG, "All Syn Completed Successfully");
                stopSelf(startID);
            } catch (OfflineODataStoreException e) {
                e.printStackTrace();
                Constants.isSync = false;
                stopSelf(startID);
            }

        } else {
            stopSelf(startID);
        }
    }


    @Override
    public void onCreate() {
        // Runs a background-priority HandlerThread whose looper mServiceHandler uses; onDestroy
        // quits it.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

// Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startID = startId;

        sharedPerf = getSharedPreferences("mSFAPreference", MODE_PRIVATE);
        if (intent != null) {

            // Raw cast from the extra; the result is null if "SynList" is missing, and doSync
            // checks for that.
            alAssignColl = (ArrayList) intent.getSerializableExtra("SynList");
            Notification notification = getNotification("Data Posting Service is running");
            startForeground(startID, notification);
            doSync();
        } else {
            // A system restart of this START_STICKY service has a null intent, so there is no list
            // and the service stops at once.
            stopSelf(startID);
            Toast.makeText(this, "The Intent to start is null?!", Toast.LENGTH_SHORT).show();
        }

        return START_STICKY;
    }


    private void doSync() {
        try {
            // Requires OfflineManager.offlineStore to be non-null. An empty queue means there is
            // nothing to post, so the service stops.
            if (!OfflineManager.offlineStore.getRequestQueueIsEmpty()) {
                if (alAssignColl != null && alAssignColl.size() > 0) {
                    alFlushColl.clear();
                    alFlushColl.addAll(alAssignColl);
                    if (UtilConstants.isNetworkAvailable(PostDataForeGroundService.this)) {
                        try {
                            refguid = GUID.newRandom();
                            startorEndList.clear();
                            startorEndList.add("Data Post Sync Start");
                            // The start row is written before the flush begins, under the new
                            // refguid.
                            Constants.updateSyncTime(startorEndList, PostDataForeGroundService.this, Constants.Sync_Post, refguid.toString().toUpperCase());
                            // This service is passed in, and the OfflineFlush branch of
                            // onRequestSuccess takes the next step.
                            new FlushDataAsyncTask(PostDataForeGroundService.this, alFlushColl).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopSelf(startID);
                        }
                    } else {
                        // With no network, the auto-sync flag is cleared and the shared error
                        // count goes up by one before stopping.
                        Constants.iSAutoSync = false;
                        Constants.mErrorCount = Constants.mErrorCount + 1;
                        stopSelf(startID);
                    }
                } else {
                    stopSelf(startID);
                }

            } else {
                stopSelf(startID);
            }
        } catch (ODataException e) {
            e.printStackTrace();
            stopSelf(startID);
        }
    }


    @Override
    public void onDestroy() {
        // Quits the background looper, which ends the HandlerThread started in onCreate.
        mServiceLooper.quit();
    }


    public Notification getNotification(String message) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), Constants.notificationChannelID);
        builder.setSmallIcon(R.mipmap.ic_launcher_mrc);

        // Set the ongoing flag.
        builder.setOngoing(true);

        builder.setChannelId(Constants.notificationChannelID);
        builder.setContentTitle("Initial Sync");
        builder.setContentText(message);
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * A handler that runs on the background looper created in onCreate.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
