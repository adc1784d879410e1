/*
 * Starts the full-data sync service when the button is pressed, and shows an alert only when that
 * service reports an error. The receiver is registered in onCreate and unregistered in onDestroy.
 * Results that arrive while the screen is stopped but not destroyed still reach it.
 */
package com.dorvodor.ss.mrc.exide.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;

/**
 * The sync screen opened from the dashboard's sync icon: its one action runs the all-data sync
 * (AllSyncForeGroundService), and the failure it broadcasts on "All_sync_receiver" is shown here.
 */
public class SyncSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_selection);
        setTitle("Sync");
        LocalBroadcastManager.getInstance(this).registerReceiver(allSyncReceiver, new IntentFilter("All_sync_receiver"));
        findViewById(R.id.btnAllSync).setOnClickListener(v -> {
            Intent serviceIntent = new Intent(this, AllSyncForeGroundService.class);
            // From API 26 (O), a service started while the app may be in the background must be
            // started as a foreground service, which then has to call startForeground. Older
            // releases use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        });
    }

    private final BroadcastReceiver allSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the errorStatus extra reads as false, so success and unknown
            // replies show nothing.
            if (intent.getBooleanExtra("errorStatus", false)) {
                Constants.displayALertMsg(SyncSelectionActivity.this, intent.getStringExtra("error"), getString(R.string.All_sync_error));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so the process-wide LocalBroadcastManager stops
        // holding this activity through its inner receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(allSyncReceiver);
        super.onDestroy();
    }
}
