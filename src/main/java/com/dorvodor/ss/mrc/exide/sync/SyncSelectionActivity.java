package com.dorvodor.ss.mrc.exide.sync;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the choice of data to sync.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class SyncSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sync");
    }
}
