package com.dorvodor.ss.mrc.exide.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ConstantsUtils {
    private static final String DATA_VAULT = "DataVault";

    /**
     * Keeps value under key in the app's private data vault, replacing what was there.
     */
    public static void storeInDataVault(String key, String value, Context context) {
        context.getSharedPreferences(DATA_VAULT, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The value kept under key, or null when there is none.
     */
    public static String getFromDataVault(String key, Context context) {
        SharedPreferences vault = context.getSharedPreferences(DATA_VAULT, Context.MODE_PRIVATE);
        return vault.getString(key, null);
    }
}
