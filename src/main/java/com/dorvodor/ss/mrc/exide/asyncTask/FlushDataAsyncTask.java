/*
 * Runs the offline store's flush off the main thread and turns the result into a UIListener
 * callback. doInBackground returns the ODataException instead of throwing it. onPostExecute then
 * branches on null: an error goes to onRequestError, and success calls onRequestSuccess with an
 * empty string.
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

import java.util.ArrayList;

/**
 * Sends the offline store's queued local changes (those of the given collections; the queue holds
 * no others) to the back end. The context is also the UIListener told of Operation.OfflineFlush,
 * once, on the main thread. A failed request stays queued with those after it.
 */
public class FlushDataAsyncTask extends AsyncTask<Void, Void, Exception> {
    private final UIListener uiListener;

    public FlushDataAsyncTask(Context context, ArrayList<String> collections) {
        // The cast throws ClassCastException at construction when the context does not implement
        // UIListener.
        this.uiListener = (UIListener) context;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            OfflineManager.offlineStore.flushQueuedRequests();
            return null;
        } catch (ODataException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error != null) {
            uiListener.onRequestError(Operation.OfflineFlush.getValue(), error);
            return;
        }
        try {
            uiListener.onRequestSuccess(Operation.OfflineFlush.getValue(), "");
        } catch (ODataException | OfflineODataStoreException e) {
            // Exceptions thrown by the success callback are only logged, so they never propagate
            // out of onPostExecute.
            LogManager.writeLogError("Flush callback: " + e.getMessage());
        }
    }
}
