/*
 * Activity that only sets its window title; no content view is set and no data is loaded, and the
 * dashboard test opens it with the partner ID extra.
 */
package com.dorvodor.ss.mrc.exide.vsd.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the redemption (VSD) report.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class VSDReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Redemption List");
    }
}
