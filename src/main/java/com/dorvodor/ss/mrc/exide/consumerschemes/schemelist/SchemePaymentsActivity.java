/*
 * An activity that runs the AppCompatActivity setup when it is created and then sets its title to
 * "Consumer Schemes".
 */
package com.dorvodor.ss.mrc.exide.consumerschemes.schemelist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the consumer scheme payments.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class SchemePaymentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Consumer Schemes");
    }
}
