/*
 * An activity whose onCreate calls the superclass and sets a title, with no content view or
 * layout.
 */
package com.dorvodor.ss.mrc.exide.claimRegistration;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the registered warranty claims.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class RegisteredClaimsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Registered Claims");
    }
}
