/*
 * Sets a fixed English title and no layout, so no profile field is shown or captured here.
 */
package com.dorvodor.ss.mrc.exide.myprofile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The partner's profile screen, where the UPI ID and PAN are captured. Its content is not part of
 * this code base; the screen opens with its title.
 */
public class MyProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Profile");
    }
}
