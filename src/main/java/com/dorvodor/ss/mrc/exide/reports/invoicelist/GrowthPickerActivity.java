/*
 * Shows two figures, labelled with the rupee sign, for a chosen distribution channel and month,
 * read from the offline OData store. onCreate reads the partner ID from preferences and builds the
 * month list. It then loads the channel list and the KPI record and wires both spinners. Each
 * spinner's listener stores its choice in a field and calls getTargetActualValues with both
 * current choices. That method needs salesKpi to carry a GUID, so getDataFromKPI runs before the
 * spinners get their adapters and listeners. The toolbar's home button goes back.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.fitmenDetails.ConfigTypesetTypesBeanTypeName;
import com.dorvodor.ss.mrc.exide.mbo.BrandBean;
import com.dorvodor.ss.mrc.exide.mbo.MyTargetsBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetActualListBean;
import com.dorvodor.ss.mrc.exide.ui.MaterialDesignSpinner;

import java.util.ArrayList;

public class GrowthPickerActivity extends AppCompatActivity {
    private SwipeRefreshLayout swipeRefresh;
    private Toolbar toolbar;
    MaterialDesignSpinner spdistributionChannel;
    MaterialDesignSpinner spMonth;
    TextView tvCY;
    TextView tvLY;
    TextView tvSpTc;
    MyTargetsBean salesKpi = new MyTargetsBean();
    ArrayList<ConfigTypesetTypesBeanTypeName> configTypesetTypesBeanArrayList =
            new ArrayList<ConfigTypesetTypesBeanTypeName>();
    /**
     * Starts empty, so if the month spinner reports a selection before the channel spinner does,
     * the query is built with OtherRef eq ''.
     */
    String selectedChannel = "";
    String partnerID1;
    private BrandBean selectedMonth = new BrandBean();
    private ArrayList<BrandBean> ydiFilterMonths = new ArrayList<BrandBean>();

    TargetActualListBean targetActual = new TargetActualListBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_picker);
        toolbar = findViewById(R.id.toolbar);
        ConstantsUtils.initActionBarView(this, toolbar, true,
                "Growth Kicker", 0);
        ConstantsUtils.customToolBarTitle(toolbar, this);

        SharedPreferences preferences = getSharedPreferences("mSFAPreference",
                Context.MODE_PRIVATE);
        // An empty string is used when no partner ID was saved, and it goes into the PartnerGUID
        // filter unchanged.
        partnerID1 = preferences.getString(Constants.PartnerID, "");

        spdistributionChannel = findViewById(R.id.spDistChanl);
        spMonth = findViewById(R.id.spMonth);
        tvLY = findViewById(R.id.tvLY);
        tvCY = findViewById(R.id.tvCY);
        tvSpTc = findViewById(R.id.tvSpTc);

        ydiFilterMonths = ConstantsUtils.getPastMonthsDataForYDI();

        try {
            // If the read fails, the list stays empty and the channel spinner has nothing to
            // offer.
            configTypesetTypesBeanArrayList.addAll(OfflineManager.
                    getConfigTypesetTypesTypeNameGK("ConfigTypesetTypes?$filter=Typeset eq 'ZGWKDC' " +
                            "&$orderby = Types asc", 1));
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }

        // Runs before the adapters and listeners below are set up, because every selection handler
        // reads salesKpi through getTargetActualValues.
        getDataFromKPI();


        ArrayAdapter<ConfigTypesetTypesBeanTypeName> myAdapter4 = new
                ArrayAdapter<ConfigTypesetTypesBeanTypeName>(this,
                        R.layout.custom_textview, R.id.tvItemValue,
                configTypesetTypesBeanArrayList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ConstantsUtils.selectedView(view, spdistributionChannel, position, getContext());
                return view;
            }
        };
        myAdapter4.setDropDownViewResource(R.layout.spinnerinside);
        spdistributionChannel.setAdapter(myAdapter4);
        spdistributionChannel.showFloatingLabel();
        spdistributionChannel.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The adapter is backed by this same list, so the reported position
                        // indexes it directly.
                        selectedChannel = configTypesetTypesBeanArrayList.get(arg2).getTypes();
                        getTargetActualValues(selectedChannel, selectedMonth);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        ArrayAdapter<BrandBean> myAdapter = new ArrayAdapter<BrandBean>(this,
                R.layout.custom_textview,  R.id.tvItemValue,
                ydiFilterMonths) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ConstantsUtils.selectedView(view, spMonth, position, getContext());
                return view;
            }
        };
        myAdapter.setDropDownViewResource(R.layout.spinnerinside);
        spMonth.setAdapter(myAdapter);
        spMonth.showFloatingLabel();
        spMonth.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        selectedMonth = ydiFilterMonths.get(arg2);
                        // The month's description is shown beside the figures before the query
                        // reruns for the new month.
                        tvSpTc.setText(ydiFilterMonths.get(arg2).getBrandDesc());
                        getTargetActualValues(selectedChannel, selectedMonth);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

    }

    private void getTargetActualValues(String distributionChannel, BrandBean monthBean) {

        // This check runs on every selection change, so the toast appears again each time while no
        // KPI GUID is available.
        if (salesKpi == null || (salesKpi.getKpiGuid() == null || TextUtils.isEmpty(salesKpi.getKpiGuid()))) {
            Toast.makeText(this, "Unable to fetch data ,Growth Kicker KPI is not available", Toast.LENGTH_LONG).show();
            return;
        }

        // The period key is the fiscal year followed directly by the month bean's ID, with no
        // separator between them.
        String period = monthBean.getFiscalYear() + monthBean.getBrandID();
        // The period, KPI GUID, channel code and partner ID are placed between quotes in the
        // filter exactly as they are.
        String filters = "TargetItems?$filter=Period eq '" + period + "' and KPIRollUpGUID eq guid'" + salesKpi.getKpiGuid() + "' and OtherRef eq '" + distributionChannel + "' and PartnerGUID eq '" + partnerID1 + "'";
        try {
            targetActual = OfflineManager.getTargetVsActualInce(filters);

            // The CY label takes PercYval and the LY label takes PercMval; TextUtils.isEmpty
            // treats null and "" alike, and either shows as 0.
            if (!TextUtils.isEmpty(targetActual.getPercYval())) {
                tvCY.setText("\u20B9" + " " + targetActual.getPercYval());
            } else {
                tvCY.setText("\u20B9" + " 0");
            }

            if (!TextUtils.isEmpty(targetActual.getPercMval())) {
                tvLY.setText("\u20B9" + " " + targetActual.getPercMval());
            } else {
                tvLY.setText("\u20B9" + " 0");
            }

        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
            // The previous selection's figures are not shown for this one.
            tvCY.setText("");
            tvLY.setText("");
        }

    }

    private void getDataFromKPI() {
        try {
            // Asks for KPIs in category '08' whose ValidTo is on or after the value returned by
            // UtilConstants.getNewDate().
            String filter = "KPISet?$filter = ValidTo ge datetime'" + UtilConstants.getNewDate() + "'" + " and KPICategory eq '08' ";
            // If the read throws, salesKpi keeps whatever it held before, which at first is the
            // bean created with the field.
            salesKpi = OfflineManager.getSpecificKpiGrowthKicker(filter);
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returns true without inflating any menu, so the only item handled below is the toolbar's
        // home button.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
