/*
 * Starts the app's shared services at launch. Firebase is initialised first. The saved language,
 * if any, then becomes the locale of the app's resources. On Android 8.0 and later the sync
 * notification channel is registered before any service can post to it. setAnalytics is a static
 * helper that any screen can call with a Context to log a screen-view event.
 */
package com.dorvodor.ss.mrc.exide.common;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.MySharePreference;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * The application: sets up analytics (from the google_app_id, google_api_key and project_id
 * strings) and the notification channel of the sync services.
 */
public class MSFAApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The language chosen in Support is the locale of the app's screens.
        String language = MySharePreference.getInstance(this).getLanguage();
        // With no saved language, the device locale is kept unchanged.
        if (language != null) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(new Locale(language));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        // The sync services start in the foreground on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance means the channel's notifications make no sound; the ID from
            // Constants is the one the sync services must post under.
            NotificationChannel channel = new NotificationChannel(Constants.notificationChannelID, getString(R.string.menu_sync), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.sync_menu));
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /** Logs a screen view. */
    public static void setAnalytics(Context context, String screenClass, String screenName) {
        // The screen class and name go into the standard parameters of a SCREEN_VIEW event, so
        // they appear as ordinary screen views.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
