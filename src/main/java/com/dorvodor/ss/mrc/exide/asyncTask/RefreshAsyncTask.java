/*
 * Does the refresh on a background thread and reports to the listener it was given. A closed store
 * is opened before the refresh is asked for. A failure to open or to refresh comes back as the
 * task result and goes to onRequestError. OfflineManager.collectionList turns the collections text
 * into the list that refresh takes.
 */
package com.dorvodor.ss.mrc.exide.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.Operation;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.smp.client.odata.exception.ODataException;

/**
 * Downloads again the given collections ("A,B"; "" for every defining request) into the offline
 * store, opening the store first when it is closed. Reports Operation.OfflineRefresh once, on the
 * main thread.
 */
public class RefreshAsyncTask extends AsyncTask<Void, Void, Exception> {
    private final Context mContext;
    private final String collections;
    private final UIListener uiListener;

    public RefreshAsyncTask(Context context, String collections, UIListener uiListener) {
        // Keeps the application context rather than the caller's, so the context stored in the
        // task is not tied to any activity.
        this.mContext = context.getApplicationContext();
        this.collections = collections;
        this.uiListener = uiListener;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            if (!OfflineManager.isOfflineStoreOpen()) {
                OfflineManager.openStore(mContext);
            }
            OfflineManager.offlineStore.refresh(OfflineManager.collectionList(collections));
            return null;
        } catch (ODataException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error != null) {
            uiListener.onRequestError(Operation.OfflineRefresh.getValue(), error);
            return;
        }
        try {
            uiListener.onRequestSuccess(Operation.OfflineRefresh.getValue(), "");
        } catch (ODataException | OfflineODataStoreException e) {
            // When the listener throws on success, the exception is only logged, and
            // onRequestError is not called.
            LogManager.writeLogError("Refresh callback: " + e.getMessage());
        }
    }
}
