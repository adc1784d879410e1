/*
 * Sets a fixed English title and no layout, so the screen has no content of its own.
 */
package com.dorvodor.ss.mrc.exide.merchandising;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the capture of the partner's details (PAN).
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class MerchandisingCreateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Merchandising");
    }
}
