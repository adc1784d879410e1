/*
 * Activity that only sets its window title; the dashboard test checks it is opened with the
 * partner ID in its 32-digit form.
 */
package com.dorvodor.ss.mrc.exide.targetvsactual;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the target against actual report.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class TargetvsActualReportActivity extends AppCompatActivity {

    /**
     * No content view is set, so the title is the only thing applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Target vs Actual");
    }
}
