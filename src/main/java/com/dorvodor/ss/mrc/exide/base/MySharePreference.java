/*
 * Wraps one private preferences file. Every getInstance call builds a new wrapper, but all of them
 * reach the same file through the application context, so a value set through one wrapper can be
 * read through any other.
 */
package com.dorvodor.ss.mrc.exide.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (its preferences file "MySharePreference"): the chosen language.
 */
public class MySharePreference {
    private final SharedPreferences sharedPreferences;

    private MySharePreference(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("MySharePreference", Context.MODE_PRIVATE);
    }

    public static MySharePreference getInstance(Context context) {
        return new MySharePreference(context);
    }

    /** Keeps the language code ("en", "hi", ...) under "language". */
    public void setLanguage(String language) {
        // apply writes to disk in the background, but getLanguage sees the new value at once.
        sharedPreferences.edit().putString("language", language).apply();
    }

    /** The language code kept by setLanguage, or null before one is chosen. */
    public String getLanguage() {
        return sharedPreferences.getString("language", null);
    }
}
