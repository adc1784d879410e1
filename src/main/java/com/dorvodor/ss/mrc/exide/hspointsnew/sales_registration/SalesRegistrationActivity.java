/*
 * Sets up a two-tab screen from its launch intent. onCreate reads the partner, the serial number
 * and the starting tab from the extras, and hides controls the form does not use. It then builds a
 * ViewPagerFragmentAdapter with the form fragment and the balance fragment, links the tab strip to
 * the pager, and finally selects the starting tab.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.databinding.ActivitySalesRegistrationBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.components.ViewPagerFragmentAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment.RedeemSRIFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment.SalesRegnFormFragment;

/**
 * Sales registration screen: the registration form tab and the SRF balance tab of the partner
 * given in the extra Constants.CPGUID. The extra "no" prefills the form's serial number and "tab"
 * picks the tab shown first.
 */
public class SalesRegistrationActivity extends AppCompatActivity {
    ActivitySalesRegistrationBinding binding;
    /**
     * Missing string extras leave these as "", so the fragments never receive null from here.
     */
    private String cpGuid = "";
    private String no = "";
    private int tab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySalesRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            if (getIntent().getStringExtra(Constants.CPGUID) != null)
                cpGuid = getIntent().getStringExtra(Constants.CPGUID);
            if (getIntent().getStringExtra("no") != null)
                no = getIntent().getStringExtra("no");
            // Defaults to the first tab. ViewPager clamps an out-of-range value to the nearest
            // page, so 5 shows the balance tab and -1 shows the form.
            tab = getIntent().getIntExtra("tab", 0);
        }
        binding.toolbarLayout.toolbarText.setText(getString(R.string.sales_registration));
        // The toolbar title works as a back button.
        binding.toolbarLayout.toolbarText.setOnClickListener(v -> onBackPressed());
        // The form has its own submit button.
        binding.imgFunnel.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new SalesRegnFormFragment(no, cpGuid), getString(R.string.sales_registration));
        adapter.addFragment(new RedeemSRIFragment(cpGuid), getString(R.string.label_srf_balance));
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Selecting the tab must follow setAdapter, since a pager without an adapter has no page
        // to select.
        binding.viewPager.setCurrentItem(tab);
    }
}
