/*
 * Builds the service screen: inflates the layout, sets the action bar, writes the month-to-date
 * warranty label and wires four tappable rows to onClick. It loads the user's ChannelPartners
 * record from the offline store in onCreateView, so it is ready when the battery status row is
 * tapped. onClick either starts a claims or battery activity, passing partner ids from shared
 * preferences or that record, or opens an external warranty terms page.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.claimRegistration.RegisterClaimActivity;
import com.dorvodor.ss.mrc.exide.claimRegistration.RegisteredClaimsActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;

public class ServiceFragment extends Fragment implements View.OnClickListener {

    private LinearLayout llRegisterWarrantyClaims, llRegClaims, llBatteryStatus,llWarrantyBreakUp;
    private SharedPreferences sharedPreferences;
    private TextView tvTotalSales;
    /**
     * Stays the default bean if the ChannelPartners lookup throws. Battery status then receives
     * whatever parent id that bean holds.
     */
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        sharedPreferences = getActivity().getSharedPreferences("mSFAPreference",
                Context.MODE_PRIVATE);
        Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Regular.otf");
        Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Medium.otf");

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("  Service");
        ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.ic_back_arrow);

        llRegisterWarrantyClaims = view.findViewById(R.id.llRegisterWarrantyClaims);
        llRegClaims = view.findViewById(R.id.llRegClaims);
        llBatteryStatus = view.findViewById(R.id.llBatteryStatus);
        llWarrantyBreakUp = view.findViewById(R.id.llWarrantyBreakUp);
        tvTotalSales = view.findViewById(R.id.tvTotalSales);
        // The label is the total_warranty string, the current month name, a space, the current
        // year and "(MTD)".
        tvTotalSales.setText(getString(R.string.total_warranty) + ConstantsUtils.getCurrentMonthName() + " " + UtilConstants.getCurrentYear() + "(MTD)");

        llRegisterWarrantyClaims.setOnClickListener(this);
        llRegClaims.setOnClickListener(this);
        llBatteryStatus.setOnClickListener(this);
        llWarrantyBreakUp.setOnClickListener(this);
        try {
            partnerData = OfflineManager.getUserDetails("ChannelPartners", getContext());
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }

        // Analytics are recorded only when the offline store is open.
        if (OfflineManager.isOfflineStoreOpen()) {
            MSFAApplication.setAnalytics(getContext(), "ServiceFragment", "Service");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes items the activity contributed, so this screen shows an empty options
        // menu.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // menu_settings is consumed here with no action.
        if (id == R.id.menu_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Claim registration gets the stored PartnerID passed through convertStrGUID32to36,
            // under the CPGUID key.
            case R.id.llRegisterWarrantyClaims:
                String userid = getContext().getSharedPreferences("mSFAPreference",
                        Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent intent = new Intent(getContext(), RegisterClaimActivity.class);
                intent.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(userid));
                startActivity(intent);
                break;
            // The registered claims list is started with no extras.
            case R.id.llRegClaims:
                startActivity(new Intent(getContext(), RegisteredClaimsActivity.class));
                break;
            // Battery status is keyed by the parent id from the ChannelPartners record, sent as
            // customerNo.
            case R.id.llBatteryStatus:
                Intent i =new Intent(getContext(), BatteryStatusActivity.class);
                i.putExtra("customerNo",partnerData.getParentID());
                startActivity(i);
                break;
            // Opens the warranty terms page in whatever app handles ACTION_VIEW for that URI.
            case R.id.llWarrantyBreakUp:
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://www.company.example/products/automotive-batteries/warranty-terms.aspx"));
                startActivity(intent1);
                break;
        }

    }

}
