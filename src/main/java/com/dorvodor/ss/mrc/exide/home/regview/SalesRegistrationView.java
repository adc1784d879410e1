/*
 * Calls only the base onCreate and sets the title "Sales Registrations"; no layout is inflated, so
 * only the title bar shows.
 */
package com.dorvodor.ss.mrc.exide.home.regview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the partner's sales registrations.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class SalesRegistrationView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sales Registrations");
    }
}
