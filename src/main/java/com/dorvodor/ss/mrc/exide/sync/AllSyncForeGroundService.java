/*
 * Runs a full refresh of the offline OData store as a foreground service and reports the outcome.
 * onStartCommand puts the service in the foreground and calls doSync. If the store is closed,
 * doSync asks OfflineManager to open it, and the GetStoreOpen success callback then calls doSync
 * again. Once the store is open, doSync writes a start marker under a fresh GUID, loads the
 * collection list and requests a refresh. The OfflineRefresh success callback records sync times
 * under that same GUID and notifies the invoice list; errors are sent out as a local broadcast,
 * and both outcomes stop the service with the latest start id.
 */
package com.dorvodor.ss.mrc.exide.sync;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.Operation;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListRefreshReceiver;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.exception.ODataException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AllSyncForeGroundService extends Service implements UIListener {
    private static final String TAG = "MyForegroundService";
    Random random;
    Context mContext;

    // Define a Looper that pulls messages from the thread and a Handler that defines how to handle each message.
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Holds the id from the most recent onStartCommand, so stopSelf(startID) stops the service
     * only if no newer start request has arrived since.
     */
    private int startID;

    /**
     * Collection names filled by assignCollToArrayList just before each refresh; onRequestSuccess
     * reads the same list to decide whether to reload authorizations and which sync times to
     * record.
     */
    ArrayList<String> alAssignColl = new ArrayList<>();
    ArrayList<String> alFlushColl = new ArrayList<>();
    String concatCollectionStr = "";
    private boolean primaryStoreSync = false;
    /**
     * Generated in doSync and reused in onRequestSuccess, so the start row, the per-collection
     * rows and the end row all carry one reference id.
     */
    private GUID refguid = null;
    /**
     * Single-entry list reused for the start and end markers; it is cleared before each use so
     * only one marker is written per call.
     */
    List<String> startorEndList = new ArrayList<>();


    // Define how the handler will process messages.
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }


    @Override
    public void onRequestError(int i, Exception e) {
        // Handles a failure from any operation id the same way: it broadcasts on
        // "All_sync_receiver" with errorStatus true and the exception message.
        Log.d(TAG, "All Syn Completed with Error" + e.getMessage());
        Intent intent = new Intent("All_sync_receiver");
        intent.putExtra("message", "error");
        intent.putExtra("error", e.getMessage());
        intent.putExtra("errorStatus", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
// Stop the service using the startId, so that we don't stop
        // the service in the middle of handling another job
        stopSelf(startID);
    }

    @Override
    public void onRequestSuccess(int operationId, String msg) throws ODataException, OfflineODataStoreException {
        if (operationId == Operation.OfflineRefresh.getValue()) {
            // Authorizations are reloaded only when UserProfileAuthSet was among the refreshed
            // collections; a failure here is printed and the sync still completes.
            if (alAssignColl.contains("UserProfileAuthSet")) {
                try {
                    OfflineManager.getAuthorizations(getApplicationContext());
                } catch (OfflineODataStoreException e) {
                    e.printStackTrace();
                }
            }
            Constants.updateLastSyncTimeToTable(AllSyncForeGroundService.this, alAssignColl);
            // The id must be formatted the same way as in doSync (toString().toUpperCase()) so
            // that these rows match the start marker.
            Constants.updateSyncTime(alAssignColl, AllSyncForeGroundService.this, Constants.Sync_All, refguid.toString().toUpperCase());
            startorEndList.clear();
            startorEndList.add("All Sync End");
            Constants.updateSyncTime(startorEndList, AllSyncForeGroundService.this, Constants.Sync_All, refguid.toString().toUpperCase());
            // Clears the shared sync flag before the service stops.
            Constants.isSync = false;
            Log.d(TAG, "All Syn Completed Successfully");

            primaryStoreSync = true;

            // Uses an explicit intent to InvoiceListRefreshReceiver with action "MyAction" and a
            // global sendBroadcast, unlike the error path, which uses LocalBroadcastManager.
            sendBroadcast(new Intent(this, InvoiceListRefreshReceiver.class)
                    .setAction("MyAction"));
// Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(startID);

        } else if (operationId == Operation.GetStoreOpen.getValue()) {
            // Continues only if the store reports open; doSync then takes its open-store branch
            // and starts the refresh.
            if (OfflineManager.isOfflineStoreOpen()) {
                Log.d(TAG, "Store Opened Successfully");
                doSync();
            }
        }
    }

    /**
     * Posts the toast through mHandler so it is shown on the thread that owns that handler,
     * whichever thread the caller is on.
     */
    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            public void run() {
                Toast.makeText(AllSyncForeGroundService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the service.
     */
    final Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        random = new Random();
        // Start up the thread running the service.
        // Note that we create a
        // separate thread because the service normally runs in the process's main thread, which we don't
        // want to block.  We also make it background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

// Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        // Wraps the background looper; onDestroy quits this looper, which ends the thread.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Toast.makeText(this, "All Data Sync Started", Toast.LENGTH_SHORT).show();
        startID = startId;
        // A START_STICKY service that the system restarts receives a null intent; in that case no
        // sync is started.
        if (intent != null) {
            // Reset on each start; it is set to true only after a successful refresh.
            primaryStoreSync = false;
            Notification notification = getNotification("Background Data Sync Service is running");
            // Uses the start id as the notification id.
            startForeground(startID, notification);
            doSync();
        } else {
            Toast.makeText(this, "The Intent to start is null?!", Toast.LENGTH_SHORT).show();
        }

        return START_STICKY;
    }

    private void doSync() {
        // Works in two phases: open the store and wait for the GetStoreOpen callback, or refresh
        // directly if the store is already open.
        if (!OfflineManager.isOfflineStoreOpen()) {
            try {
                OfflineManager.openOfflineStore(this, AllSyncForeGroundService.this);
            } catch (OfflineODataStoreException e) {
                LogManager.writeLogError("Error :" + e.getMessage());
                // An open failure goes through onRequestError, which broadcasts the error and
                // stops the service.
                onRequestError(Operation.GetStoreOpen.getValue(), e);
            }

        } else {
            // Each refresh run gets a new GUID that links all of its sync-time rows.
            refguid = GUID.newRandom();
            startorEndList.clear();
            startorEndList.add("All Sync Start");
            Constants.updateSyncTime(startorEndList, AllSyncForeGroundService.this, Constants.Sync_All, refguid.toString().toUpperCase());
            Constants.isStoreClosed = false;
            // The list must be filled before the refresh starts so that the success callback
            // records the same collections.
            assignCollToArrayList();
            try {
                // Passes Constants.ALL and an empty string with this service as the listener;
                // completion arrives in onRequestSuccess as OfflineRefresh.
                OfflineManager.refreshStoreSync(getApplicationContext(), AllSyncForeGroundService.this, Constants.ALL, "");

            } catch (OfflineODataStoreException e) {
                e.printStackTrace();
                onRequestError(Operation.OfflineRefresh.getValue(), e);
            }
        }
    }

    private void assignCollToArrayList() {
        // Clearing first keeps repeated runs from adding the same collection names again.
        alAssignColl.clear();
        concatCollectionStr = "";

            alAssignColl.addAll(SyncUtils.getAllSyncValue(AllSyncForeGroundService.this));

        concatCollectionStr = UtilConstants.getConcatinatinFlushCollectios(alAssignColl);
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "All Data Sync Done", Toast.LENGTH_SHORT).show();
        // Ends the HandlerThread started in onCreate.
        mServiceLooper.quit();
    }

    public Notification getNotification(String message) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), Constants.notificationChannelID);
        builder.setSmallIcon(R.mipmap.ic_launcher_mrc);

        // Set the ongoing flag.
        builder.setOngoing(true);

        builder.setChannelId(Constants.notificationChannelID);
        builder.setContentTitle("All Sync");
        builder.setContentText(message);
        return builder.build();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }
}
