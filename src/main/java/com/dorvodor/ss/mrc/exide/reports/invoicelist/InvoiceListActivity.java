/*
 * Sets a fixed English title and no layout, so no invoice appears on this screen itself.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen for the partner's purchase invoices.
 * Nothing in the tree tells what it shows, so it opens with its title only.
 */
public class InvoiceListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Purchase Invoices");
    }
}
