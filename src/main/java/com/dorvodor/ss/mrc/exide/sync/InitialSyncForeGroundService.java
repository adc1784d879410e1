/*
 * Opens the offline store in a foreground service during initial sync, can move the store to a new
 * defining-request version, and reports completion. onStartCommand loads the "mSFAPreference"
 * preferences, goes foreground and runs OpenStoreTask; the open result arrives in onRequestSuccess
 * as GetStoreOpen. If the stored "currentVersionCode" already equals
 * Constants.NewDefingRequestVersion, setValues finishes the run. Otherwise, when a network and a
 * store object are available, queued requests are flushed if there are any, the new version is
 * saved, the store is closed and RefreshAsyncTask is started with this service as listener, with
 * isForRefreshStore set. setValues loads authorizations, records sync history on first
 * registration, broadcasts status on "Intial_sync_receiver" and stops the service.
 */
package com.dorvodor.ss.mrc.exide.sync;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.dorvodor.ss.mrc.exide.asyncTask.RefreshAsyncTask;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.exception.ODataException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class InitialSyncForeGroundService extends Service implements UIListener {
    private static final String TAG = "InitialFgService";
    Random random;

    /**
     * Assigned in onStartCommand before doSync, so it is set by the time onRequestSuccess and
     * putSharedPerfVal read or write "currentVersionCode".
     */
    private SharedPreferences sharedPerf;

    // Define a Looper that pulls messages from the thread and a Handler that defines how to handle each message.
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Id of the latest start request; stopSelf(startID) does nothing if a newer start has arrived
     * since.
     */
    private int startID;

    ArrayList<String> alAssignColl = new ArrayList<>();
    ArrayList<String> alFlushColl = new ArrayList<>();
    String concatCollectionStr = "";
    private GUID refguid = null;
    /**
     * Set to true just before RefreshAsyncTask starts. The next GetStoreOpen success on the
     * up-to-date version resets it and writes the start, defining-request and end sync rows once.
     */
    private boolean isForRefreshStore = false;


    /**
     * Bound to the thread that constructs the service; OpenStoreTask posts error callbacks through
     * it so that onRequestError's Toast runs there and not on the AsyncTask worker.
     */
    final Handler mHandler = new Handler();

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
        // Besides broadcasting, this shows the message as a long toast.
        Log.d(TAG, "Initial Syn Completed with Error" + e.getMessage());
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        // Uses the same action as updateStatus, so one receiver gets both outcomes and tells them
        // apart by errorStatus.
        Intent intent = new Intent("Intial_sync_receiver");
        intent.putExtra("message", "error");
        intent.putExtra("error", e.getMessage());
        intent.putExtra("errorStatus", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

// Stop the service using the startId, so that we don't stop
        // the service in the middle of handling another job
        stopSelf(startID);
    }


    /**
     * apply() writes in the background; any exception is printed and ignored, so the value may not
     * be saved.
     */
    private void putSharedPerfVal(String key, int val) {

        SharedPreferences.Editor spe = sharedPerf.edit();

        try {
            spe.putInt(key, val);
            spe.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(int operationId, String msg) throws ODataException, OfflineODataStoreException {
        // A GetStoreOpen callback that arrives while the store is still closed fails this test and
        // falls through to the final else branch, which reports success status and stops.
        if (operationId == Operation.GetStoreOpen.getValue() && OfflineManager.isOfflineStoreOpen()) {

                // Defaults to 0 when the key has never been written, so a device with no saved
                // version takes the migration branch below.
                int currentVersionCode = sharedPerf.getInt("currentVersionCode", 0);
                if (currentVersionCode == Constants.NewDefingRequestVersion) {

                    // The flag is cleared first so these rows are written only once per refresh.
                    if (isForRefreshStore) {
                        isForRefreshStore = false;
                        // Arrays.asList gives a fixed-size view of the defining-request array; it
                        // is only read by updateSyncTime.
                        List<String> defReqLst = Arrays.asList(Constants.getDefinigReq(InitialSyncForeGroundService.this));
                        List<String> startorEndList = new ArrayList<>();

                        // A new GUID ties together the start row, one row per defining request,
                        // and the end row.
                        refguid = GUID.newRandom();
                        startorEndList.add("Initial Sync Start");
                        Constants.updateSyncTime(startorEndList, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

                        Constants.updateSyncTime(defReqLst, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

                        startorEndList.clear();
                        startorEndList.add("Initial Sync End");
                        Constants.updateSyncTime(startorEndList, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());
                    }
                    // Runs whether or not a refresh just happened, so an up-to-date store always
                    // finishes through setValues.
                    setValues();

                } else {

                    // Migration needs a network; without one, setValues finishes with the old
                    // version still stored, and the check runs again on the next start.
                    if (UtilConstants.isNetworkAvailable(getApplicationContext())) {

                        if (OfflineManager.offlineStore != null) {
                            try {
                                // Pending requests are flushed first, so local changes are sent
                                // before the store is closed and refreshed.
                                if (!OfflineManager.offlineStore.getRequestQueueIsEmpty()) {
                                    try {
                                        // If the flush fails, migration is skipped and setValues
                                        // finishes the run; if it succeeds, the same migration
                                        // steps as the empty-queue branch run.
                                        OfflineManager.flushQueuedRequests(new UIListener() {
                                            @Override
                                            public void onRequestError(int operationId, Exception error) {
                                                setValues();
                                            }

                                            @Override
                                            public void onRequestSuccess(int operationId, String result) throws ODataException, OfflineODataStoreException {
                                                // The version is saved before the store is closed
                                                // and refreshed, so a later start takes the
                                                // up-to-date branch however the refresh ends.
                                                putSharedPerfVal("currentVersionCode", Constants.NewDefingRequestVersion);
                                                Constants.closeStore(InitialSyncForeGroundService.this);
                                                isForRefreshStore = true;

                                                // An empty collection string and this service as
                                                // listener are passed in; isForRefreshStore tells
                                                // the next GetStoreOpen success that it follows this
                                                // refresh.
                                                new RefreshAsyncTask(InitialSyncForeGroundService.this, "", InitialSyncForeGroundService.this).execute();

                                            }
                                        }, "");
                                    } catch (OfflineODataStoreException e) {
                                        setValues();
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Empty queue: nothing to flush, so migration goes ahead at
                                    // once when the network is up.
                                    if (UtilConstants.isNetworkAvailable(getApplicationContext())) {
                                        putSharedPerfVal("currentVersionCode", Constants.NewDefingRequestVersion);
                                        Constants.closeStore(InitialSyncForeGroundService.this);
                                        isForRefreshStore = true;
                                        new RefreshAsyncTask(InitialSyncForeGroundService.this, "", InitialSyncForeGroundService.this).execute();
                                    } else {
                                        setValues();
                                    }

                                }
                            } catch (ODataException e) {
                                // Raised when the queue state cannot be read; the run still
                                // finishes through setValues without migrating.
                                e.printStackTrace();
                                setValues();
                            }

                        } else {
                            setValues();
                        }
                    } else {
                        setValues();
                    }


                }
        } else if (operationId == Operation.OfflineRefresh.getValue()) {
            // The OfflineRefresh callback writes the same three groups of sync rows under a new
            // GUID and then finishes through setValues.
            List<String> defReqLst = Arrays.asList(Constants.getDefinigReq(InitialSyncForeGroundService.this));
            List<String> startorEndList = new ArrayList<>();

            refguid = GUID.newRandom();
            startorEndList.add("Initial Sync Start");
            Constants.updateSyncTime(startorEndList, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

            Constants.updateSyncTime(defReqLst, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

            startorEndList.clear();
            startorEndList.add("Initial Sync End");
            Constants.updateSyncTime(startorEndList, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

            setValues();
        } else {
            // Any other operation id reports success status and stops without running setValues.
            updateStatus();
// Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(startID);
        }
    }

    /**
     * The finishing step for most success paths; every call ends with a status broadcast and
     * stopSelf.
     */
    private void setValues() {
        Log.d(TAG, "SecStore Opened Successfully");
        SharedPreferences sharedPref = getSharedPreferences("mSFAPreference", MODE_PRIVATE);
        // Defaults to false, so a missing key is treated as an existing registration.
        boolean isFirstTimeReg = sharedPref.getBoolean("isFirstTimeReg", false);
        if (isFirstTimeReg) {

            SharedPreferences.Editor editor = sharedPref.edit();
            // The flag is cleared before the work below, so these first-registration steps run at
            // most once, even if a later step fails.
            editor.putBoolean("isFirstTimeReg", false);
            editor.apply();
            try {
                // An authorization failure is printed only; the remaining steps still run.
                OfflineManager.getAuthorizations(getApplicationContext());
            } catch (OfflineODataStoreException e) {
                e.printStackTrace();
            }
            SyncUtils.updateAllSyncHistory(InitialSyncForeGroundService.this);
            Constants.setBirthDayRecordsToDataValut(InitialSyncForeGroundService.this);
            Constants.setAlertsRecordsToDataValut(InitialSyncForeGroundService.this);
            List<String> defReqLst = Arrays.asList(Constants.getDefinigReq(InitialSyncForeGroundService.this));
            List<String> startorEndList = new ArrayList<>();

            // Same start, defining-request and end rows as the refresh branches, under this run's
            // own GUID.
            refguid = GUID.newRandom();
            startorEndList.add("Initial Sync Start");
            Constants.updateSyncTime(startorEndList, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

            Constants.updateSyncTime(defReqLst, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());

            startorEndList.clear();
            startorEndList.add("Initial Sync End");
            Constants.updateSyncTime(startorEndList, InitialSyncForeGroundService.this, Constants.Sync_Initial, refguid.toString().toUpperCase());
        } else {
            try {
                // Later runs only reload authorizations.
                OfflineManager.getAuthorizations(this);
            } catch (OfflineODataStoreException e) {
                e.printStackTrace();
            }
        }
        // Sync time is set on both paths before the status broadcast and the stop.
        Constants.setSyncTime(this);
        updateStatus();
// Stop the service using the startId, so that we don't stop
        // the service in the middle of handling another job
        stopSelf(startID);
    }


    /**
     * Shows the toast on mHandler's thread so it can be called from any thread.
     */
    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            public void run() {
                Toast.makeText(InitialSyncForeGroundService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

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
        // Handler on the background looper; onDestroy quits the looper.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Toast.makeText(this, "Initial Data Sync Started", Toast.LENGTH_SHORT).show();
        startID = startId;

        // Loaded on every start, before doSync, so the callbacks can read the stored version.
        sharedPerf = getSharedPreferences("mSFAPreference", MODE_PRIVATE);
        if (intent != null) {
            Notification notification = getNotification("Initial Data Sync Service is running");
            // The start id is also used as the notification id.
            startForeground(startID, notification);
            doSync();

        } else {
            Toast.makeText(this, "The Intent to start is null?!", Toast.LENGTH_SHORT).show();
        }

        // If the system restarts the service, it gets a null intent, which takes the toast-only
        // branch above.
        return START_STICKY;
    }

    private void updateStatus() {
        // The success form of the status broadcast: errorStatus false and an empty error string.
        Intent intent = new Intent("Intial_sync_receiver");
        intent.putExtra("message", "This is my message!");
        intent.putExtra("error", "");
        intent.putExtra("errorStatus", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void doSync() {
        // Opening the store runs on an AsyncTask worker thread, off the thread that called
        // onStartCommand.
        new OpenStoreTask().execute((Void[]) null);
    }

    private class OpenStoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Three cases: a store object that is closed is opened; one that is already open only
            // gets a status broadcast and a stop, without setValues; with no store object, an open
            // is attempted.
            if (OfflineManager.offlineStore != null) {
                if (!OfflineManager.isOfflineStoreOpen()) {
                    try {
                        OfflineManager.openOfflineStore(InitialSyncForeGroundService.this, InitialSyncForeGroundService.this);
                    } catch (OfflineODataStoreException e) {
                        e.printStackTrace();
                        LogManager.writeLogError("Error :" + e.getMessage());
                        // The lambda captures the caught exception, and posting to mHandler moves
                        // the error handling and its Toast off the worker thread.
                        mHandler.post(() -> onRequestError(Operation.GetStoreOpen.getValue(), e));
                    }
                } else {
                    Log.d(TAG, "SecStore Opened Already");
                    updateStatus();
                    stopSelf(startID);
                }
            } else {
                try {
                    OfflineManager.openOfflineStore(InitialSyncForeGroundService.this, InitialSyncForeGroundService.this);
                } catch (OfflineODataStoreException e) {
                    e.printStackTrace();
                    LogManager.writeLogError("Error :" + e.getMessage());
                    mHandler.post(() -> onRequestError(Operation.GetStoreOpen.getValue(), e));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "All Data Sync Done", Toast.LENGTH_SHORT).show();
        // Quits the background looper started in onCreate.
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
        // Binding is not supported; the service can only be started.
        return null;
    }
}
