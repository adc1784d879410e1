/*
 * Calls only the base onCreate and sets the title "Battery Status"; with no content view set,
 * nothing shows below the title bar.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the battery status.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class BatteryStatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Battery Status");
    }
}
