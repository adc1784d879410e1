/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * writes the app's error lines to the Android log.
 */
package com.dorvodor.mutils.log;

import android.util.Log;

public class LogManager {
    private static final String TAG = "LogManager";

    private LogManager() {
    }

    public static void writeLogError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
