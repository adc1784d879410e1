/*
 * An activity that only sets its window title. It sets no content view, so the screen below the
 * title is empty.
 */
package com.dorvodor.ss.mrc.exide.issueResolution;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the partner's issues.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class IssueResolutionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Issue Resolution");
    }
}
