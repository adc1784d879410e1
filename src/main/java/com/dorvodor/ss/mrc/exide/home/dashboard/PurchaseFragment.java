/*
 * Builds the purchase dashboard screen inside MainActivity. onCreateView reads the channel-partner
 * profile, the dashboard set and the target dashboard from the offline store, then fills the
 * month-to-date purchase value, target, quantities and achievement bar from the first PhMtd entry.
 * The four tiles route through onClick to the sales order list, invoice list, target-versus-actual
 * report, or merchandising/brand contest screens. Each tile passes the partner ID read from the
 * "mSFAPreference" preferences. onCreate turns on options-menu callbacks, and onCreateOptionsMenu
 * then empties the menu.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.merchandising.BrandContestRegistrationActivity;
import com.dorvodor.ss.mrc.exide.merchandising.MerchandisingCreateActivity;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListActivity;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetvsActualReportActivity;

public class PurchaseFragment extends Fragment implements View.OnClickListener {
    private TextView tvTT, tvTTTarget, tvTTAch, tvTTAchPer, tvQtytar, tvQtyAch;
    private LinearLayout llPurchaseRequests, llPurchaseInvoice, llTargetVsActual, llBatteryStatus;
    private ProgressBar progressBar;
    private SharedPreferences sharedPreferences;
    /**
     * The three data fields start as empty beans, so a store read that throws leaves a non-null
     * default rather than null.
     */
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    private TargetDashboard targetDashboardData = new TargetDashboard();      // Target dashboard data
    private DashBoardSetBean mDashBoardSet = new DashBoardSetBean();             // Dash board data

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        // onClick does not read this field; every tile fetches the same preferences again at click
        // time.
        sharedPreferences = getActivity().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        Typeface typeFaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Regular.otf");
        Typeface typeFaceMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Medium.otf");
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("  Purchase");
        ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.ic_back_arrow);
        llPurchaseRequests = view.findViewById(R.id.llPurchaseRequests);
        llPurchaseInvoice = view.findViewById(R.id.llPurchaseInvoice);
        llTargetVsActual = view.findViewById(R.id.llTargetVsActual);
        llBatteryStatus = view.findViewById(R.id.llBatteryStatus);
        tvTT = view.findViewById(R.id.tvTT);
        tvTTAch = view.findViewById(R.id.tvTTAch);
        tvTTTarget = view.findViewById(R.id.tvTTTarget);
        tvTTAchPer = view.findViewById(R.id.tvTTAchPer);
        tvQtytar = view.findViewById(R.id.tvQtytar);
        tvQtyAch = view.findViewById(R.id.tvQtyAch);
        progressBar = view.findViewById(R.id.progressBar);
        llTargetVsActual.setOnClickListener(this);
        llPurchaseInvoice.setOnClickListener(this);
        llPurchaseRequests.setOnClickListener(this);
        llBatteryStatus.setOnClickListener(this);
        // The heading is the total-purchase string followed by the current month name, a space,
        // the current year and " (MTD)".
        tvTT.setText(getString(R.string.total_purchase) + ConstantsUtils.getCurrentMonthName() + " " + UtilConstants.getCurrentYear() + " (MTD)");
        try {
            // If this read throws, partnerData keeps its empty default bean.
            partnerData = OfflineManager.getUserDetails("ChannelPartners", getContext());
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        // Both reads share one try. The dashboard set is read first, so a failed target dashboard
        // read leaves it loaded and only the target dashboard keeps its empty default bean.
        try {
            mDashBoardSet = ConstantsUtils.getDashBoardSetData(getContext());
            targetDashboardData = OfflineManager.getTargetDashboard("TargetDashboards");        // Getting target dashboard data
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        // Only targetDashboardData is null-checked here, yet every visible figure below comes from
        // mDashBoardSet, so a null target dashboard leaves all fields at their layout defaults.
        if (targetDashboardData != null) {
            // A null or non-numeric dashboard-set value throws here and stops the remaining fields
            // from being filled. Fields set before it keep their new text, and the rest keep their
            // layout defaults.
            try {
                // The figures below do not depend on this value, so a null, empty or non-numeric
                // one skips only this check.
                try {
                    if (Double.parseDouble(targetDashboardData.getAchValMon()) > 0.0) {
                        UtilConstants.removeLeadingZerowithTwoDecimal(String.valueOf(Double.parseDouble(targetDashboardData.getAchValMon())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first PhMtd entry is shown; a null set, null list or empty list leaves
                // every figure at its layout default.
                if (mDashBoardSet != null && mDashBoardSet.getPhMtd() != null && mDashBoardSet.getPhMtd().size() > 0) {
                    // Msnet is shown as the achieved value and Mnet as the target. Each passes
                    // through removeDecimalPoints, then commaSeparator, and gets a rupee sign
                    // prefix.
                    tvTTAch.setText("\u20b9 " + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(mDashBoardSet.getPhMtd().get(0).getMsnet()),""));
                    tvTTTarget.setText("\u20b9 " + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(mDashBoardSet.getPhMtd().get(0).getMnet()),""));
                    tvQtyAch.setText(UtilConstants.removeDecimalPoints(mDashBoardSet.getPhMtd().get(0).getMsqty()));
                    // The target quantity is shown after a " / " separator and followed by " pc",
                    // so it reads as a suffix to the achieved quantity set just above.
                    tvQtytar.setText(" / " + UtilConstants.removeDecimalPoints(mDashBoardSet.getPhMtd().get(0).getMqty()) + " pc");
                    // PercMval must parse as a double; a null or non-numeric value throws and
                    // skips the progress bar and percentage text.
                    double mTargetMonAchCal = Double.parseDouble(mDashBoardSet.getPhMtd().get(0).getPercMval());
                    // The int cast truncates toward zero, e.g. 87.9 becomes 87. ProgressBar clamps
                    // values to its range, so 120 fills the bar while the text below still shows
                    // the full figure.
                    progressBar.setProgress((int) (mTargetMonAchCal));
                    // The text comes from the parsed double rather than the raw string, so "87.90"
                    // becomes "87.9" before removeDecimalPoints runs.
                    String val = UtilConstants.removeDecimalPoints(String.valueOf(mTargetMonAchCal));
                    tvTTAchPer.setText(val + " %");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The analytics event is recorded only while the offline store is open.
        if (OfflineManager.isOfflineStoreOpen()) {
            MSFAApplication.setAnalytics(getContext(), "PurchaseFragment", "Purchase");
        }
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would never receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes every item already added to the menu, including ones the host activity
        // inflated, so this screen shows an empty options menu.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_settings) {
            // The settings item is consumed with no action; all other items fall through to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPurchaseRequests:
                // This local shadows the field. Its scope covers the whole switch block, so the
                // llBatteryStatus case reuses it as well.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
                // The partner number, name and beat GUID are sent as empty strings; only the
                // partner ID comes from preferences.
                String channelPartnerName = "";
                String channelPartnerNo = "";
                String channelPartnerLLGUID = "";
                String channelPartnerGUID = sharedPreferences.getString(Constants.PartnerID, "");
                Intent pPreq = new Intent(getContext(), SalesOrderHeaderListActivity.class);
                pPreq.putExtra(Constants.CPNo, channelPartnerNo);
                pPreq.putExtra(Constants.RetailerName, channelPartnerName);
                pPreq.putExtra(Constants.CPGUID, channelPartnerGUID);
                // The same partner ID is sent under both the CPGUID key and "CPUID".
                pPreq.putExtra("CPUID", channelPartnerGUID);
                pPreq.putExtra("BeatGUID", channelPartnerLLGUID);
                pPreq.putExtra("ParentId", "");
                startActivity(pPreq);
                break;
            case R.id.llPurchaseInvoice:
                String strCPID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent pInvoice = new Intent(getContext(), InvoiceListActivity.class);
                pInvoice.putExtra(Constants.CPNo, "");
                pInvoice.putExtra(Constants.RetailerName, "");
                // The invoice list gets the stored ID twice: raw under CPGUID32 and passed through
                // convertStrGUID32to36 under CPGUID.
                pInvoice.putExtra(Constants.CPGUID32, strCPID);
                pInvoice.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36( strCPID));
                pInvoice.putExtra("CPUID", strCPID);
                startActivity(pInvoice);
                break;
            case R.id.llTargetVsActual:
                String cpGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent targetReportIntent = new Intent(getContext(), TargetvsActualReportActivity.class);
                // The target report receives only the raw stored ID under CPGUID32.
                targetReportIntent.putExtra(Constants.CPGUID32, cpGUID);
                startActivity(targetReportIntent);
                break;
            case R.id.llBatteryStatus:
                // This assigns the local declared in the first case, not the field. Its
                // initializer did not run on this path, so it must be assigned here before use.
                sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
                // A missing flag reads as false, so a partner with no stored flag is sent to brand
                // contest registration.
                boolean isBrandContest = sharedPreferences.getBoolean(Constants.isBrandContestReg, false);
                if (isBrandContest) {
                    // channelPartnerGUID is likewise the first case's local, assigned here because
                    // that case's initializer was skipped.
                    channelPartnerGUID = sharedPreferences.getString(Constants.PartnerID, "");
                    Intent pMerchandising = new Intent(getContext(), MerchandisingCreateActivity.class);
                    pMerchandising.putExtra(Constants.CPNo, "");
                    pMerchandising.putExtra(Constants.RetailerName, "");
                    pMerchandising.putExtra(Constants.CPGUID32, channelPartnerGUID);
                    // Like the invoice tile, this sends the raw ID under CPGUID32 and the
                    // converted form under CPGUID.
                    pMerchandising.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(channelPartnerGUID));
                    pMerchandising.putExtra("CPUID", channelPartnerGUID);
                    // "AdhocList" tells the merchandising screen which entry point opened it.
                    pMerchandising.putExtra("ComingFrom", "AdhocList");
                    startActivity(pMerchandising);
                } else {
                    // The registration screen gets no extras; only the flag above decides between
                    // the two screens.
                    Intent brandContestIntent = new Intent(getContext(), BrandContestRegistrationActivity.class);
                    startActivity(brandContestIntent);
                }
                break;
        }
    }
}
