package com.dorvodor.ss.mrc.exide.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (its preferences file "MySharePreference"): the chosen language.
 */
public class MySharePreference {
    private static MySharePreference instance;
    private final SharedPreferences sharedPreferences;

    private MySharePreference(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("MySharePreference", Context.MODE_PRIVATE);
    }

    public static synchronized MySharePreference getInstance(Context context) {
        if (instance == null) {
            instance = new MySharePreference(context);
        }
        return instance;
    }

    /** Keeps the language code ("en", "hi", ...) under "language". */
    public void setLanguage(String language) {
        sharedPreferences.edit().putString("language", language).apply();
    }
}
