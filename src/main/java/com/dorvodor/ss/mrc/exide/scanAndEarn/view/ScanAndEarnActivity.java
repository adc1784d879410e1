/*
 * Runs only the base AppCompatActivity setup, then sets the title from a fixed string, not a
 * string resource.
 */
package com.dorvodor.ss.mrc.exide.scanAndEarn.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for scan and earn.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class ScanAndEarnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Scan and Earn");
    }
}
