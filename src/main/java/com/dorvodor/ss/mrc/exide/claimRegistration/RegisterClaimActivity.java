/*
 * An activity whose onCreate sets no content view, so the screen shows only the title set there.
 */
package com.dorvodor.ss.mrc.exide.claimRegistration;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the warranty claim registration.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class RegisterClaimActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Register Warranty Claim");
    }
}
