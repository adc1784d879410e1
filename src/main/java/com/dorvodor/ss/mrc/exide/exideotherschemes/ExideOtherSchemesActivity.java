/*
 * Calls only the base onCreate and sets the title "Other Schemes"; it sets no content view, so
 * nothing shows below the title.
 */
package com.dorvodor.ss.mrc.exide.exideotherschemes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the other schemes.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class ExideOtherSchemesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Other Schemes");
    }
}
