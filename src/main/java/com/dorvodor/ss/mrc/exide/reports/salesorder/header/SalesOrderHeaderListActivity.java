/*
 * Inflates its view binding and makes the binding's root the content view, so binding fields such
 * as fabSOCreate refer to views on screen. The button opens SOCreateActivity carrying every extra
 * from the intent that started this screen.
 */
package com.dorvodor.ss.mrc.exide.reports.salesorder.header;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvodor.ss.mrc.exide.databinding.ActivitySalesOrderHeaderListBinding;
import com.dorvodor.ss.mrc.exide.so.SOCreateActivity;

/**
 * The partner's purchase requests, in the layout of its binding (tabs over a pager). Nothing in
 * the tree tells what the tabs hold, so it opens with its title and empty tabs. Its button starts
 * a new order with the extras this screen received.
 */
public class SalesOrderHeaderListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySalesOrderHeaderListBinding binding = ActivitySalesOrderHeaderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Purchase Requests");
        // putExtras(getIntent()) copies the whole extras bundle of the incoming intent; if that
        // intent had none, the new one gets none either.
        binding.fabSOCreate.setOnClickListener(v -> startActivity(new Intent(this, SOCreateActivity.class).putExtras(getIntent())));
    }
}
