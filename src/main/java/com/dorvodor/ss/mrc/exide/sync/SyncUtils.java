/*
 * Derives collection names for sync bookkeeping from the defining requests in Constants, and
 * records a sync time for each of them.
 */
package com.dorvodor.ss.mrc.exide.sync;

import android.content.Context;

import com.dorvodor.ss.mrc.exide.common.Constants;

import java.util.ArrayList;
import java.util.List;

public class SyncUtils {
    /**
     * The collections of a full refresh: the entity set of every defining request.
     */
    public static List<String> getAllSyncValue(Context context) {
        List<String> collections = new ArrayList<>();
        for (String request : Constants.getDefinigReq(context)) {
            // Keeps the part before the first '?' and drops the query options. For example,
            // "Orders?$top=5" gives "Orders", and a request with no '?' is kept whole.
            collections.add(request.split("\\?")[0]);
        }
        return collections;
    }

    /**
     * Stamps every collection of a full refresh in the device's sync-history table.
     */
    public static void updateAllSyncHistory(Context context) {
        // The list is rebuilt from the defining requests on every call, so it follows any change
        // to them.
        Constants.updateLastSyncTimeToTable(context, new ArrayList<>(getAllSyncValue(context)));
    }

    /**
     * The collections that hold the user's authorizations.
     */
    public static ArrayList<String> getAuthorizationCollection() {
        ArrayList<String> collections = new ArrayList<>();
        collections.add("UserProfileAuthSet");
        return collections;
    }
}
