/*
 * onCreate decides from the stored PartnerID whether to wait for the sync broadcast or build the
 * dashboard at once, and then always starts the sync service. Navigation state lives in two
 * fields. homeFragment is added once and after that is only hidden or shown. otherFragment is the
 * single extra fragment present at any time. Back and Up never touch fragments themselves; they
 * select the home item, and the selection listener does the work through showHome.
 */
package com.dorvodor.ss.mrc.exide.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.home.dashboard.DialogActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.HomeFragment;
import com.dorvodor.ss.mrc.exide.home.dashboard.PurchaseFragment;
import com.dorvodor.ss.mrc.exide.home.dashboard.SchemesFragment;
import com.dorvodor.ss.mrc.exide.home.dashboard.ServiceFragment;
import com.dorvodor.ss.mrc.exide.sync.InitialSyncForeGroundService;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher. It hosts the dashboard (HomeFragment, built with the notification extras cData,
 * alertData and dlData) and, from the bottom navigation, the Purchase, Schemes and Service
 * fragments. On the first launch the partner is not known yet: the initial sync runs first, and
 * the dashboard shows once it succeeds (DialogActivity reports a failure). Later launches show the
 * dashboard at once. Every launch that shows the dashboard starts the initial sync, which opens a
 * closed store and answers at once when it is open; the dashboard listens for its result.
 */
public class MainActivity extends AppCompatActivity {
    /** The running MainActivity; HomeFragment rebuilds the invoice list through it. */
    public static Context mContext;

    private BottomNavigationView bottomNavigation;
    /**
     * Created by showDashboard and null before that call; showOther and showHome hide and show
     * this same instance instead of replacing it.
     */
    private HomeFragment homeFragment;
    /**
     * The one non-home fragment currently added, or null while the dashboard is showing.
     */
    private Fragment otherFragment;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are made anew from the intent each time (HomeFragment has no constructor
        // the system could restore it with), so no saved fragment state is handed on.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        mContext = this;
        // This is the same preference file that RvPurchaseSubItemAdapter reads PartnerID from.
        sharedPreferences = getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tap on Purchase, Schemes or Service creates a new fragment, so that screen
                // starts from fresh state; any other id, navHome included, goes back to the
                // dashboard.
                switch (item.getItemId()) {
                    case R.id.navPurchase:
                        showOther(new PurchaseFragment());
                        break;
                    case R.id.navSchemes:
                        showOther(new SchemesFragment());
                        break;
                    case R.id.navService:
                        showOther(new ServiceFragment());
                        break;
                    default:
                        showHome();
                        break;
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });

        // An empty or missing PartnerID means no sync has finished yet. The receiver is registered
        // before the service starts so the service's first broadcast cannot be missed.
        if (TextUtils.isEmpty(sharedPreferences.getString(Constants.PartnerID, ""))) {
            LocalBroadcastManager.getInstance(this).registerReceiver(initialSyncReceiver,
                    new IntentFilter("Intial_sync_receiver"));
        } else {
            showDashboard();
        }
        // With the store open the sync answers at once, so the dashboard hears its result on every launch.
        startInitialSync();
    }

    /**
     * First launch only: the dashboard shows after a successful initial sync; a failure opens the
     * report dialog.
     */
    private final BroadcastReceiver initialSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes this handler run only once, so the broadcast caused by the
            // restart below does not reach it again.
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(this);
            // errorStatus defaults to false, so a broadcast without that extra counts as success.
            if (intent.getBooleanExtra("errorStatus", false)) {
                Intent dialog = new Intent(MainActivity.this, DialogActivity.class);
                dialog.putExtra("error", intent.getStringExtra("error"));
                // PartnerID may still be "" at this point, and it is passed on as it is.
                dialog.putExtra("partnerId", sharedPreferences.getString(Constants.PartnerID, ""));
                dialog.putExtra("mobile", sharedPreferences.getString("username", ""));
                startActivity(dialog);
            } else {
                showDashboard();
                // The dashboard registers for the result only now; the sync, the store open, answers it again.
                startInitialSync();
            }
        }
    };

    private void startInitialSync() {
        Intent serviceIntent = new Intent(this, InitialSyncForeGroundService.class);
        // From Android O a plain background service start is restricted, so startForegroundService
        // is used there, and the service must then call startForeground in time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    private void showDashboard() {
        Intent intent = getIntent();
        // Missing extras become "" through extra, so HomeFragment never receives null for them.
        homeFragment = new HomeFragment(this, extra(intent, "cData"), extra(intent, "alertData"), extra(intent, "dlData"));
        findViewById(R.id.tvMainStatus).setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.VISIBLE);
        // Uses add, not replace, so the dashboard stays in the container for the activity's life
        // and is later only hidden and shown.
        getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, homeFragment).commit();
    }

    private static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    /** Shows one of the Purchase, Schemes and Service fragments over the hidden dashboard. */
    private void showOther(Fragment fragment) {
        getSupportActionBar().show();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (otherFragment != null) {
            // The old fragment is removed in the same transaction as the new add, so the container
            // never holds two non-home fragments.
            transaction.remove(otherFragment);
        }
        otherFragment = fragment;
        // hide keeps homeFragment's views and state, so coming back to the dashboard does not
        // rebuild it.
        transaction.hide(homeFragment).add(R.id.mainContainer, fragment).commit();
    }

    /** Back to the dashboard, which draws its own header. */
    private void showHome() {
        if (otherFragment != null) {
            // This runs only when another fragment is present; otherwise the dashboard is already
            // visible and only the action bar is hidden.
            getSupportFragmentManager().beginTransaction().remove(otherFragment).show(homeFragment).commit();
            otherFragment = null;
        }
        getSupportActionBar().hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled only while another fragment shows. setSelectedItemId fires the selection
        // listener with navHome, which reaches showHome through the default case.
        if (item.getItemId() == android.R.id.home && otherFragment != null) {
            bottomNavigation.setSelectedItemId(R.id.navHome);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the dashboard the same way, and only from the dashboard does it
        // leave the activity.
        if (otherFragment != null) {
            bottomNavigation.setSelectedItemId(R.id.navHome);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // This covers a first launch destroyed before the sync answers. LocalBroadcastManager
        // ignores a receiver that is no longer registered, as on later launches or after the
        // receiver unregistered itself.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(initialSyncReceiver);
        super.onDestroy();
    }
}
