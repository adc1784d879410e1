/*
 * Shows a retailer's scheme points from the offline store, filtered by fiscal year, quarter and
 * month, and lets the user request a gift redemption online. Three chained spinners drive loading:
 * each selection clears listOfData and listDataChild, runs SchemePoints queries through
 * OfflineManager, rebuilds the child map and calls displayList, which notifies the expandable
 * adapter and sums the IP, SIP and grand totals shown at the top. The request button checks
 * activation age, quarter and totals, then fetches gift lists online, shows a dialog to pick one,
 * and posts a GiftRedemptionHeaders entity from an AsyncTask. Tapping a child row in the
 * expandable list opens a dialog listing the serial numbers tied to that invoice item.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvodor.mutils.adapter.AdapterInterface;
import com.dorvodor.mutils.adapter.SimpleRecyclerViewAdapter;
import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.mbo.BrandBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.invoiceDetails.SerialNumberVH;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.dorvodor.ss.mrc.exide.ui.MaterialDesignSpinner;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.odata.exception.ODataException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity binds RetailerPointsBean rows, handles the request button
 * click and receives child clicks from ExpandableListViewAdapter, so several UI pieces call back
 * into this one object and read its shared fields.
 */
public class RetailerPointsActivity extends BaseActivity implements AdapterInterface<RetailerPointsBean>, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ExpandableListViewAdapter.onListItemClick {

    Toolbar toolbar;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Group rows of the expandable list. The adapter receives this exact list at creation, so
     * every reload clears and refills it in place; assigning a new list would leave the adapter
     * showing the old one.
     */
    ArrayList<RetailerPointsBean> listOfData = new ArrayList<>();
    private ExpandableListViewAdapter expandableListViewAdapter;
    private ExpandableListView expandableListView;
    /**
     * Children of each group, keyed by the group bean itself and filled from each bean's
     * getSchemeIDPointsBeanArrayList after a load; it is shared with the adapter in the same way
     * as listOfData.
     */
    private HashMap<RetailerPointsBean, List<SchemeIDPointsBean>> listDataChild = new HashMap<>();
    TextView textViewNoRecordFound;
    /**
     * Scratch holder for the result of the latest getRetailerPointsList call; its contents are
     * copied into listOfData after each query.
     */
    ArrayList<RetailerPointsBean> financialYearone = new ArrayList<>();
    ArrayList<RetailerPointsBean> financialYeartwo = new ArrayList<>();
    private MaterialDesignSpinner spYear, spQtrSelection, spMonthSelection, spGiftRedemVoucher;
    private ArrayList<BrandBean> quarterList = new ArrayList<>();
    private ArrayList<BrandBean> monthList = new ArrayList<>();
    private String selectedDs = "";
    private String selectedDateFilter = "";
    private String startDate;
    private String endDate = "";
    private String cpGuid = "";
    private String retailerGuid = "";
    private String strRetailerName = "";
    TextView tvRetailerID, tvTotalIPPoints, tvTotalSIPPoints, tvGranPoints, tvQtrMnth1, tvQtrMnth2, tvQtrMnthThree, tvQtrTotal, tvRetailerName;
    private String qMOne = "";
    private String qMtwo = "";
    private String qMthree = "";
    private Button btnRequestPoints;
    private SharedPreferences sharedPreferences;
    private ArrayList<BrandBean> financialYear = new ArrayList<>();
    /**
     * yearID is the BrandID of the chosen fiscal year, split on '-' into two parts: part 0 is the
     * year used for April to December months, part 1 the year used for January to March. qtrID is
     * the chosen quarter's BrandID, matched against 'Show All' and 'Quarter 1' to 'Quarter 4'.
     * Both must be set before any query runs.
     */
    private String yearID, qtrID;
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    /**
     * Running totals rebuilt by displayList on every load; grandTotal gates the request button and
     * is the point value the redemption posts.
     */
    private double totalIP = 0.0, totalSIP = 0.0, grandTotal = 0.0;
    private TextView tvSchemeName;
    private TextView tvGranPointsRedem;
    private TextView tvTotalSIPPointsRedem;
    private TextView tvTotalIPPointsRedem;
    private TextView tvRetIdRedem;
    private TextView tvRetNameRedem;
    private TextView tvFinancialYearRedem;
    private LinearLayout llRedemption, llRedemptionSuccess;
    private ProgressDialog pdLoadDialog;
    private TextView tvRequestSuccessMessage;
    /**
     * BrandID of the chosen month; '00' stands for all months of the quarter and is restored
     * whenever the quarter or year changes.
     */
    private String monthID = "00";
    private ArrayList<GiftVouchersBean> giftVOucherList = new ArrayList<>();
    /**
     * Gift picked in the redemption dialog's spinner; postGiftVoucherData reads it, so it must be
     * non-null before submit.
     */
    private GiftVouchersBean selectedGift = null;
    private LinearLayout llMonthSelection;
    /**
     * Whole days since the partner's activation date. It starts at 91 so that, when no activation
     * date is known, the '> 90' check in onClick passes.
     */
    private long daysBetweenActivation = 91;
    /**
     * Request payload built by postGiftVoucherData and read by PostGift.doInBackground; it only
     * holds the submission that last built it.
     */
    private JSONObject jsonHeaderObjectGift = null;
    /**
     * Header fields of the redemption. A Hashtable throws NullPointerException for a null value,
     * so every value put here must be non-null.
     */
    private Hashtable<String, String> masterHeaderTable = new Hashtable<>();
    private UserChannelPartnerBean dealerData = new UserChannelPartnerBean();
    /**
     * Item rows of the redemption, cleared and rebuilt with a single row on each submit.
     */
    private ArrayList<HashMap<String, String>> itemTable = new ArrayList<>();
    private ImageView ivClose;
    private RecyclerView rvSerialNo;
    private TextView tvNoRecordFound;
    private SimpleRecyclerViewAdapter<SchemeSerialNosBean> simpleRecyclerViewAdapterSerialNo;

    /**
     * Method to initilizeUI
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_points);
        // The retailer GUID comes from the launching intent under Constants.CPGUID; the queries
        // use it both as given and with dashes removed and upper-cased.
        if (getIntent() != null)
            retailerGuid = getIntent().getStringExtra(Constants.CPGUID);
        // Authorizations are loaded before the UI is built; a store failure is only logged and the
        // screen still opens.
        try {
            OfflineManager.getAuthorizations(this);
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        initializeUI();
    }

    /**
     * Method to initializeUI
     */
    public void initializeUI() {
        toolbar = findViewById(R.id.toolbar);
        ConstantsUtils.initActionBarView(this, toolbar, true, "Retailer Points", 0);
        ConstantsUtils.customToolBarTitle(toolbar, this);
        tvRetailerID = findViewById(R.id.tvRetailerID);
        tvTotalIPPoints = findViewById(R.id.tvTotalIPPoints);
        tvTotalSIPPoints = findViewById(R.id.tvTotalSIPPoints);
        tvGranPoints = findViewById(R.id.tvGranPoints);
        tvQtrMnth1 = findViewById(R.id.tvQtrMnth1);
        tvQtrMnth2 = findViewById(R.id.tvQtrMnth2);
        tvQtrMnthThree = findViewById(R.id.tvQtrMnthThree);
        tvQtrTotal = findViewById(R.id.tvQtrTotal);
        llMonthSelection = findViewById(R.id.llMonthSelection);
        btnRequestPoints = findViewById(R.id.btnRequestPoints);
        // The activity itself is the button's listener; onClick tells the button apart by its view
        // ID.
        btnRequestPoints.setOnClickListener(this);
        // Preferences read later to decide whether the redemption dialog shows its submit button.
        sharedPreferences = getSharedPreferences("mSFAPreference", MODE_PRIVATE);
        tvRetailerID.setText("ID: " + cpGuid);
        tvRetailerName = findViewById(R.id.tvRetailerName);
        tvRetailerName.setText(strRetailerName);
        expandableListView = findViewById(R.id.expandableListView);
        textViewNoRecordFound = findViewById(R.id.no_record_found);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        spYear = findViewById(R.id.spYear);
        spQtrSelection = findViewById(R.id.spQtrSelection);
        spMonthSelection = findViewById(R.id.spMonthSelection);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter keeps references to listOfData and listDataChild and calls back into this
        // activity for child clicks, which is why those two collections are only ever mutated in
        // place.
        expandableListViewAdapter = new ExpandableListViewAdapter(this, listOfData, listDataChild, this);
        expandableListView.setAdapter(expandableListViewAdapter);
        // Runs on the still-empty lists so the header totals read zero until a selection loads
        // data.
        displayList(listOfData);
        // The fiscal year and quarter lists must be filled before setSpinnerValues and
        // setQtrSpinnerValues build adapters over them.
        financialYear.addAll(ConstantsUtils.getPastAndCurrentFiscalYear());
        quarterList.addAll(ConstantsUtils.getQuartersList());
        // Year is wired before quarter. The quarter listener only queries once yearID is set and
        // the year listener only queries once qtrID is set, so whichever selection event arrives
        // second triggers the first load.
        setSpinnerValues();
        setQtrSpinnerValues();
        ConstantsUtils.setProgressColor(this, swipeRefresh);
        try {
            // Channel partner details feed the ID and name labels and the activation date; on
            // failure the default bean created with the field is kept.
            partnerData = OfflineManager.getUserDetails("ChannelPartners", this);
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        // Replaces the ID text set earlier with the partner's parent ID.
        tvRetailerID.setText(partnerData.getParentID());
        tvRetailerName.setText(partnerData.getName());
        // Activation age in whole days; an activation 120 days before today gives 120 and allows
        // redemption, while 60 blocks it.
        if (partnerData != null && !TextUtils.isEmpty(partnerData.getActivationDate())) {
            daysBetweenActivation = Daybetween(partnerData.getActivationDate(), getTodayFormat(), "dd/MM/yyyy");
        }

    }

    /**
     * Formats today as dd/MM/yyyy, the same pattern Daybetween is called with, so both dates parse
     * alike.
     */
    private String getTodayFormat() {
        Calendar calander = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = simpleDateFormat.format(calander.getTime());
        return date;
    }

    /**
     * Parses both strings with the given pattern and returns the second minus the first in whole
     * days, truncating toward zero: a 36-hour gap is 129,600,000 ms and yields 1. A negative
     * result means strDate1 is the later date.
     */
    private long Daybetween(String strDate1, String strDate2, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(strDate1);
            d2 = sdf.parse(strDate2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long diff = d2.getTime() - d1.getTime();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms per day; the product fits in an int before the long
        // division.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return diffDays;
    }

    /**
     * Method to Set Quater Spinner Value
     */
    private void setQtrSpinnerValues() {
        // Each dropdown row is passed to ConstantsUtils.selectedView together with its spinner and
        // position, the same pattern the other spinners here use.
        ArrayAdapter<BrandBean> dataAdapter = new ArrayAdapter<BrandBean>(this, R.layout.custom_textview, R.id.tvItemValue, quarterList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ConstantsUtils.selectedView(view, spQtrSelection, position, RetailerPointsActivity.this);
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinnerinside);
        spQtrSelection.setAdapter(dataAdapter);
        spQtrSelection.showFloatingLabel();
        // Index 0 is preselected before the listener exists; a load runs only when a selection
        // event reaches the listener attached below.
        spQtrSelection.setSelection(0);
        spQtrSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != -1) {
                    // qtrID takes the item's BrandID; the string comparisons below choose the
                    // query, while the position switch only sets the three month labels.
                    qtrID = quarterList.get(position).getBrandID();
                    switch (position) {
                        // Position 0 leaves qMOne, qMtwo and qMthree as they were.
                        case 0:
                            break;
                        case 1:
                            qMOne = "April";
                            qMtwo = "May";
                            qMthree = "June";
                            break;
                        case 2:
                            qMOne = "July";
                            qMtwo = "Aug";
                            qMthree = "Sep";
                            break;
                        case 3:
                            qMOne = "Oct";
                            qMtwo = "Nov";
                            qMthree = "Dec";
                            break;
                        case 4:
                            qMOne = "Jan";
                            qMtwo = "Feb";
                            qMthree = "Mar";
                            break;
                    }
                    try {
                        // Both collections are cleared before querying, so a query that throws
                        // leaves an empty list and zero totals.
                        listOfData.clear();
                        listDataChild.clear();
                        if (!TextUtils.isEmpty(yearID)) {
                            // With a year ID 'X-Y', qytArr[0] is X and qytArr[1] is Y. An ID
                            // without '-' has no qytArr[1], so the Quarter 4 and Show All queries
                            // would throw ArrayIndexOutOfBoundsException.
                            String[] qytArr = yearID.split("-");
                            // 'Show All' runs all four quarter queries and appends each result.
                            // Quarter 4 (months 01 to 03) filters on the second year and Quarters
                            // 1 to 3 on the first. The GUID is sent without dashes and
                            // upper-cased, so 'ab-cd' becomes 'ABCD'. The second argument passes
                            // the quarter name along with the query.
                            if (qtrID.equalsIgnoreCase("Show All")) {
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[1] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '01' or Month eq '02' or Month eq '03')", "Quarter 4");
                                listOfData.addAll(financialYearone);
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '04' or Month eq '05' or Month eq '06')", "Quarter 1");
                                listOfData.addAll(financialYearone);
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '07' or Month eq '08' or Month eq '09')", "Quarter 2");
                                listOfData.addAll(financialYearone);
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '10' or Month eq '11' or Month eq '12')", "Quarter 3");
                                listOfData.addAll(financialYearone);
                                // There is no single quarter to split by month here, so the month
                                // picker and its container are hidden.
                                spMonthSelection.setVisibility(View.GONE);
                                llMonthSelection.setVisibility(View.GONE);
                            } else {
                                // Only one of these four branches runs for a single quarter; the
                                // month picker is then shown for that quarter.
                                if (qtrID.equalsIgnoreCase("Quarter 4")) {
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[1] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '01' or Month eq '02' or Month eq '03')", "Quarter 4");
                                } else if (qtrID.equalsIgnoreCase("Quarter 1")) {
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '04' or Month eq '05' or Month eq '06')", "Quarter 1");
                                } else if (qtrID.equalsIgnoreCase("Quarter 2")) {
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '07' or Month eq '08' or Month eq '09')", "Quarter 2");
                                } else if (qtrID.equalsIgnoreCase("Quarter 3")) {
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '10' or Month eq '11' or Month eq '12')", "Quarter 3");
                                }
                                spMonthSelection.setVisibility(View.VISIBLE);
                                llMonthSelection.setVisibility(View.VISIBLE);
                                listOfData.addAll(financialYearone);
                                // The month filter resets to all months, and monthList is refilled
                                // for the new quarter before the month spinner is rebuilt, because
                                // that spinner's listener reads entries 1 to 3 of monthList.
                                monthID="00";
                                monthList.clear();
                                monthList.addAll(ConstantsUtils.getMonthBasedOnQtr(qtrID));
                                setMonthSpinnerValues();
                            }
                        }
                    } catch (OfflineODataStoreException e) {
                        e.printStackTrace();
                    }
                    // Each loaded group gets its children from its own bean, keeping listDataChild
                    // in step with listOfData.
                    if (listOfData != null && listOfData.size() > 0) {
                        for (RetailerPointsBean retailerPointsBean : listOfData) {
                            listDataChild.put(retailerPointsBean, retailerPointsBean.getSchemeIDPointsBeanArrayList());
                        }
                    }

                    // Notifies the adapter and recomputes the header totals from the rows just
                    // loaded.
                    displayList(listOfData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds monthList to the month spinner. It expects at least four entries, index 0 being the
     * all-months item, because the '00' case reads indices 1, 2 and 3.
     */
    private void setMonthSpinnerValues() {
        ArrayAdapter<BrandBean> dataAdapter = new ArrayAdapter<BrandBean>(this, R.layout.custom_textview, R.id.tvItemValue, monthList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ConstantsUtils.selectedView(view, spMonthSelection, position, RetailerPointsActivity.this);
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinnerinside);
        spMonthSelection.setAdapter(dataAdapter);
        spMonthSelection.showFloatingLabel();
        // This rebuilds the adapter and listener on every quarter or year change. Position 0 is
        // selected, and for its ID "00" the listener loads the whole quarter again.
        spMonthSelection.setSelection(0);
        spMonthSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != -1) {
                    monthID = monthList.get(position).getBrandID();
                    // "00" (All Months) loads the quarter's three months again.
                    String months = monthID.equalsIgnoreCase("00") ? "Month eq '" + monthList.get(1).getBrandID() + "' or Month eq '"
                            + monthList.get(2).getBrandID() + "' or Month eq '" + monthList.get(3).getBrandID() + "'" : "Month eq '" + monthID + "'";
                    try {
                        listOfData.clear();
                        listDataChild.clear();
                        if (!TextUtils.isEmpty(yearID)) {
                            String[] qytArr = yearID.split("-");
                            // Same year rule as the quarter queries: Quarter 4 uses qytArr[1], the
                            // others qytArr[0]. With qtrID 'Quarter 2' and monthID '08' the filter
                            // ends in "and (Month eq '08')"; with '00' and month IDs 07, 08, 09 at
                            // indices 1 to 3 it ends in "and (Month eq '07' or Month eq '08' or
                            // Month eq '09')".
                            if (qtrID.equalsIgnoreCase("Quarter 4")) {
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[1] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (" + months + ")", "Quarter 4");
                            } else if (qtrID.equalsIgnoreCase("Quarter 1")) {
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (" + months + ")", "Quarter 1");
                            } else if (qtrID.equalsIgnoreCase("Quarter 2")) {
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (" + months + ")", "Quarter 2");
                            } else if (qtrID.equalsIgnoreCase("Quarter 3")) {
                                financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (" + months + ")", "Quarter 3");
                            }
                        }
                        listOfData.addAll(financialYearone);
                    } catch (OfflineODataStoreException e) {
                        e.printStackTrace();
                    }
                    // Rebuilds the child map for the month-filtered groups, as the quarter
                    // listener does for whole quarters.
                    if (listOfData != null && listOfData.size() > 0) {
                        for (RetailerPointsBean retailerPointsBean : listOfData) {
                            listDataChild.put(retailerPointsBean, retailerPointsBean.getSchemeIDPointsBeanArrayList());
                        }
                    }
                    displayList(listOfData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Method to Displaying the data in Firtst Layout Under the Grand total
     *
     * @param arrayList
     */
    public void displayList(ArrayList<RetailerPointsBean> arrayList) {
        // The adapter already holds listOfData and listDataChild, so notifying it shows the new
        // rows; the argument is only used for the totals below.
        expandableListViewAdapter.notifyDataSetChanged();
        // Totals restart from zero on each call, so calling this twice on the same list does not
        // double them.
        totalIP = 0.0;
        totalSIP = 0.0;
        grandTotal = 0.0;
        // Each bean adds its fqTotalIp, fqTotalSip and pointGt; empty or null strings are skipped.
        // For two beans with pointGt '10' and '' the grand total is 10.0.
        if (arrayList != null && arrayList.size() > 0) {
            for (RetailerPointsBean retailerPointsBean : arrayList) {
                if (!TextUtils.isEmpty(retailerPointsBean.getFqTotalIp())) {
                    // A non-numeric value throws NumberFormatException, which nothing here
                    // catches.
                    totalIP = totalIP + Double.parseDouble(retailerPointsBean.getFqTotalIp());

                }
                if (!TextUtils.isEmpty(retailerPointsBean.getFqTotalSip())) {
                    totalSIP = totalSIP + Double.parseDouble(retailerPointsBean.getFqTotalSip());

                }
                if (!TextUtils.isEmpty(retailerPointsBean.getPointGt())) {
                    grandTotal = grandTotal + Double.parseDouble(retailerPointsBean.getPointGt());
                }

            }
        }
        // String.valueOf(10.0) gives '10.0'; removeDecimalPoints is applied to that text for
        // display.
        tvTotalIPPoints.setText(UtilConstants.removeDecimalPoints(String.valueOf(totalIP)));
        tvTotalSIPPoints.setText(UtilConstants.removeDecimalPoints(String.valueOf(totalSIP)));
        tvGranPoints.setText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));

    }

    /**
     * Method to set the financial spineer value
     */
    private void setSpinnerValues() {
        // Year spinner over financialYear, built with the same dropdown styling as the quarter and
        // month spinners.
        ArrayAdapter<BrandBean> dataAdapter = new ArrayAdapter<BrandBean>(this, R.layout.custom_textview, R.id.tvItemValue, financialYear) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ConstantsUtils.selectedView(view, spYear, position, RetailerPointsActivity.this);
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinnerinside);
        spYear.setAdapter(dataAdapter);
        spYear.showFloatingLabel();
        // Index 1 is preselected rather than 0, so financialYear must hold at least two entries.
        spYear.setSelection(1);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos != -1) {
                    // yearID is updated even while no quarter is chosen yet, so a later quarter
                    // pick can use it.
                    yearID = financialYear.get(pos).getBrandID();
                    // Without a quarter nothing is cleared or queried, and displayList below only
                    // re-sums whatever listOfData already holds.
                    if (!TextUtils.isEmpty(qtrID)) {
                        try {
                            listOfData.clear();
                            listDataChild.clear();
                            if (!TextUtils.isEmpty(yearID)) {
                                String[] qytArr = yearID.split("-");
                                // Same query set as the quarter listener, so the same year and
                                // quarter pair loads the same rows whichever spinner changed last.
                                if (qtrID.equalsIgnoreCase("Show All")) {
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[1] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '01' or Month eq '02' or Month eq '03')", "Quarter 4");
                                    listOfData.addAll(financialYearone);
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '04' or Month eq '05' or Month eq '06')", "Quarter 1");
                                    listOfData.addAll(financialYearone);
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '07' or Month eq '08' or Month eq '09')", "Quarter 2");
                                    listOfData.addAll(financialYearone);
                                    financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '10' or Month eq '11' or Month eq '12')", "Quarter 3");
                                    listOfData.addAll(financialYearone);
                                    spMonthSelection.setVisibility(View.GONE);
                                    llMonthSelection.setVisibility(View.GONE);
                                } else {
                                    if (qtrID.equalsIgnoreCase("Quarter 4")) {
                                        financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[1] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '01' or Month eq '02' or Month eq '03')", "Quarter 4");
                                    } else if (qtrID.equalsIgnoreCase("Quarter 1")) {
                                        financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '04' or Month eq '05' or Month eq '06')", "Quarter 1");
                                    } else if (qtrID.equalsIgnoreCase("Quarter 2")) {
                                        financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '07' or Month eq '08' or Month eq '09')", "Quarter 2");
                                    } else if (qtrID.equalsIgnoreCase("Quarter 3")) {
                                        financialYearone = OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + qytArr[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '10' or Month eq '11' or Month eq '12')", "Quarter 3");
                                    }
                                    spMonthSelection.setVisibility(View.VISIBLE);
                                    llMonthSelection.setVisibility(View.VISIBLE);
                                    listOfData.addAll(financialYearone);
                                    // Changing the year also resets the month filter to all months
                                    // and rebuilds the month spinner for the current quarter.
                                    monthID="00";
                                    monthList.clear();
                                    monthList.addAll(ConstantsUtils.getMonthBasedOnQtr(qtrID));
                                    setMonthSpinnerValues();
                                }
                            }
                        } catch (OfflineODataStoreException e) {
                            e.printStackTrace();
                        }

                    }
                    if (listOfData != null && listOfData.size() > 0) {
                        for (RetailerPointsBean retailerPointsBean : listOfData) {
                            listDataChild.put(retailerPointsBean, retailerPointsBean.getSchemeIDPointsBeanArrayList());
                        }
                    }

                    displayList(listOfData);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Method to show Progess Bar
     */
    public void showProgressDialog() {
        // The swipe-refresh spinner serves as the progress indicator for the gift list request.
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Method to Hide the progress bar
     */
    public void hideProgressDialog() {
        // Stops that indicator; getGiftListVouchers calls it through runOnUiThread.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View itemView) {
        return new RetailerPointsVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, RetailerPointsBean bean) {
        try {
            RetailerPointsVH retailerPointsVH = ((RetailerPointsVH) holder);
            retailerPointsVH.tvMonth.setText(bean.getSchemeName());
            // getQtrId must be non-null here; a null throws NullPointerException, which the
            // Throwable catch logs, leaving the row partly bound.
            if (bean.getQtrId().equalsIgnoreCase("Quarter 1")) {
                if (!TextUtils.isEmpty(bean.getAprilPoints())) {
                    retailerPointsVH.tvSales.setText(UtilConstants.removeDecimalPoints(bean.getAprilPoints()));
                }
                if (!TextUtils.isEmpty(bean.getMayPoints())) {
                    retailerPointsVH.tvWarranty.setText(UtilConstants.removeDecimalPoints(bean.getMayPoints()));
                }
                if (!TextUtils.isEmpty(bean.getJunePoints())) {
                    retailerPointsVH.tvQtrMnth3.setText(UtilConstants.removeDecimalPoints(bean.getJunePoints()));
                }
                if (!TextUtils.isEmpty(bean.getFqPointGt())) {
                    retailerPointsVH.tvQtrMnthTotal.setText(UtilConstants.removeDecimalPoints(bean.getFqPointGt()));
                }
            } else if (bean.getQtrId().equalsIgnoreCase("Quarter 2")) {
                if (!TextUtils.isEmpty(bean.getAprilPoints())) {
                    retailerPointsVH.tvSales.setText(UtilConstants.removeDecimalPoints(bean.getJulyPoints()));
                }
                if (!TextUtils.isEmpty(bean.getMayPoints())) {
                    retailerPointsVH.tvWarranty.setText(UtilConstants.removeDecimalPoints(bean.getAugPoints()));
                }
                if (!TextUtils.isEmpty(bean.getSeptPoints())) {
                    retailerPointsVH.tvQtrMnth3.setText(UtilConstants.removeDecimalPoints(bean.getSeptPoints()));
                }
                if (!TextUtils.isEmpty(bean.getSqPointGt())) {
                    retailerPointsVH.tvQtrMnthTotal.setText(UtilConstants.removeDecimalPoints(bean.getSqPointGt()));
                }
            } else if (bean.getQtrId().equalsIgnoreCase("Quarter 3")) {
                if (!TextUtils.isEmpty(bean.getOctPoints())) {
                    retailerPointsVH.tvSales.setText(UtilConstants.removeDecimalPoints(bean.getOctPoints()));
                }
                if (!TextUtils.isEmpty(bean.getNovPoints())) {
                    retailerPointsVH.tvWarranty.setText(UtilConstants.removeDecimalPoints(bean.getNovPoints()));
                }
                if (!TextUtils.isEmpty(bean.getDecPoints())) {
                    retailerPointsVH.tvQtrMnth3.setText(UtilConstants.removeDecimalPoints(bean.getDecPoints()));
                }
                if (!TextUtils.isEmpty(bean.getTqPointGt())) {
                    retailerPointsVH.tvQtrMnthTotal.setText(UtilConstants.removeDecimalPoints(bean.getTqPointGt()));
                }
            } else if (bean.getQtrId().equalsIgnoreCase("Quarter 4")) {
                if (!TextUtils.isEmpty(bean.getJanPoints())) {
                    retailerPointsVH.tvSales.setText(UtilConstants.removeDecimalPoints(bean.getJanPoints()));
                }
                if (!TextUtils.isEmpty(bean.getFebPoints())) {
                    retailerPointsVH.tvWarranty.setText(UtilConstants.removeDecimalPoints(bean.getFebPoints()));
                }
                if (!TextUtils.isEmpty(bean.getMarPoints())) {
                    retailerPointsVH.tvQtrMnth3.setText(UtilConstants.removeDecimalPoints(bean.getMarPoints()));
                }
                if (!TextUtils.isEmpty(bean.getLqPointGt())) {
                    retailerPointsVH.tvQtrMnthTotal.setText(UtilConstants.removeDecimalPoints(bean.getLqPointGt()));
                }
            }

            // These run after the quarter branch for every bean, so the first four views end up
            // with getTotalIp, getTotalSip, getNoBatBilled and getNoBatSuccess, and the last four
            // show getPercBatSuccess and the fiscal IP, SIP and grand totals.
            retailerPointsVH.tvSales.setText(UtilConstants.removeDecimalPoints(bean.getTotalIp()));
            retailerPointsVH.tvWarranty.setText(UtilConstants.removeDecimalPoints(bean.getTotalSip()));
            retailerPointsVH.tvQtrMnth3.setText(UtilConstants.removeDecimalPoints(bean.getNoBatBilled()));
            retailerPointsVH.tvQtrMnthTotal.setText(UtilConstants.removeDecimalPoints(bean.getNoBatSuccess()));
            retailerPointsVH.tvViewSix.setText(UtilConstants.removeDecimalPoints(bean.getPercBatSuccess()));
            retailerPointsVH.tvViewSeven.setText(UtilConstants.removeDecimalPoints(bean.getFqTotalIp()));
            retailerPointsVH.tvViewEight.setText(UtilConstants.removeDecimalPoints(bean.getFqTotalSip()));
            retailerPointsVH.tvViewNine.setText(UtilConstants.removeDecimalPoints(bean.getPointGt()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(RetailerPointsBean item, View unused, int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as Back; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Method to get Gift List vouchers
     *
     * @param grandTotal
     */
    private void getGiftListVouchers(final double grandTotal) {
        String[] arryDate = null;
        if (!TextUtils.isEmpty(yearID)) {
            arryDate = yearID.split("-");
        }
        // Starts the indicator; the non-200 and transport-error paths stop it, and the success
        // path stops it right after showing the dialog.
        showProgressDialog();
        // Gift lists are requested for the retailer GUID as passed in, with FiscalYearFrom between
        // UtilConstants.getCurrentYear() and ConstantsUtils.getCustomYear(1, false), in division
        // 'EX'.
        String url = "GetGiftLists?$filter=CpGuid eq '" + retailerGuid + "' and (FiscalYearFrom ge '" + UtilConstants.getCurrentYear() + "' and FiscalYearFrom le '" + ConstantsUtils.getCustomYear(1, false) + "') and Division eq 'EX'";
        OnlineManager.doOnlineGetRequest(url, this, event -> {
            // Only status 200 is parsed; the body is read as {"d":{"results":[...]}} with one gift
            // per array element.
            if (event.getResponseStatusCode() == 200) {
                String s = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + s + " " + event.getResponseStatusCode());
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsonObjectd = jsonObject.getJSONObject("d");
                    JSONArray jsonArray = jsonObjectd.getJSONArray("results");
                    GiftVouchersBean bean = new GiftVouchersBean();
                    // The list is cleared before filling so repeated requests do not stack
                    // duplicate gifts; optString returns an empty string for any missing key.
                    giftVOucherList.clear();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = jsonArray.getJSONObject(k);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GiftVouchersBean bean1 = new GiftVouchersBean();
                        bean1.setGiftMstGuid(jsonObject1.optString("GiftMstGuid"));
                        bean1.setTotalPoint(jsonObject1.optString("TotalPoint"));
                        bean1.setFiscalYearTo(jsonObject1.optString("FiscalYearTo"));
                        bean1.setFiscalYearFrom(jsonObject1.optString("FiscalYearFrom"));
                        bean1.setGiftShortDescription(jsonObject1.optString("GiftShortDescription"));
                        bean1.setReqPointsForGiftFrom(jsonObject1.optString("ReqPointsForGiftFrom"));
                        bean1.setReqPointsForGiftTo(jsonObject1.optString("ReqPointsForGiftTo"));
                        bean1.setGiftValue(jsonObject1.optString("GiftValue"));
                        bean1.setCurrency(jsonObject1.optString(Constants.Currency));
                        bean1.setStatus(jsonObject1.optString(Constants.Status));
                        giftVOucherList.add(bean1);
                    }
                    // The response callback is not assumed to run on the UI thread, so the dialog
                    // is shown and the indicator stopped through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRequestRedemptionRequest(grandTotal, giftVOucherList);
                            hideProgressDialog();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other status only stops the indicator; no message is shown to the user.
                String s = IReceiveEvent.Util.getResponseBody(event.getReader());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });


            }
        }, e -> {
            // A transport error is logged and the indicator stopped, again on the UI thread.
            e.printStackTrace();
            Log.d("OnlineManager", "getUserRollInfo: ");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
        });
    }

    /**
     * Method to show Dialog
     *
     * @param totalPoint
     * @param vouchers
     */
    private void showRequestRedemptionRequest(final double totalPoint, final ArrayList<GiftVouchersBean> vouchers) {
        // Builds the redemption dialog. The point labels show the grandTotal, totalSIP and totalIP
        // fields from displayList, the year label shows yearID and the scheme label shows qtrID.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.request_redemption_request_dialog, null);
        // Dialog views are kept in fields because PostGift's callbacks later switch llRedemption
        // and llRedemptionSuccess and set tvRequestSuccessMessage.
        tvFinancialYearRedem = dialogView.findViewById(R.id.tvFinancialYearRedem);
        tvRequestSuccessMessage = dialogView.findViewById(R.id.tvRequestSuccessMessage);
        tvSchemeName = dialogView.findViewById(R.id.tvSchemeName);
        tvGranPointsRedem = dialogView.findViewById(R.id.tvGranPointsRedem);
        tvTotalSIPPointsRedem = dialogView.findViewById(R.id.tvTotalSIPPointsRedem);
        tvTotalIPPointsRedem = dialogView.findViewById(R.id.tvTotalIPPointsRedem);
        tvRetIdRedem = dialogView.findViewById(R.id.tvRetIdRedem);
        tvRetNameRedem = dialogView.findViewById(R.id.tvRetNameRedem);
        spGiftRedemVoucher = dialogView.findViewById(R.id.spGiftRedemVoucher);
        tvGranPointsRedem.setText(String.valueOf(grandTotal));
        tvTotalSIPPointsRedem.setText(String.valueOf(totalSIP));
        tvTotalIPPointsRedem.setText(String.valueOf(totalIP));
        tvRetIdRedem.setText(partnerData.getParentID());
        tvRetNameRedem.setText(partnerData.getName());
        tvFinancialYearRedem.setText(yearID);
        tvSchemeName.setText(qtrID);
        alertDialog.setCancelable(true);
        Button btnSubmitRedemption = dialogView.findViewById(R.id.btnSubmitDialog);
        Button btnOkDialog = dialogView.findViewById(R.id.btnOkDialog);
        llRedemption = dialogView.findViewById(R.id.llRedemption);
        llRedemptionSuccess = dialogView.findViewById(R.id.llRedemptionSuccess);
        // The submit button shows only when the stored 'isGiftRedmEnabled' value equals this fixed
        // string, ignoring case; INVISIBLE keeps its space in the layout.
        if (sharedPreferences.getString("isGiftRedmEnabled", "").equalsIgnoreCase("/ARTEC/SS_REDEM_GIFT")) {
            btnSubmitRedemption.setVisibility(View.VISIBLE);
        } else {
            btnSubmitRedemption.setVisibility(View.INVISIBLE);
        }
        btnSubmitRedemption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A gift must be chosen first; otherwise a toast asks for one and nothing is
                // posted.
                if (selectedGift != null)
                    postGiftVoucherData(totalPoint, vouchers);
                else {
                    Toast.makeText(RetailerPointsActivity.this, "Select Gift Redemption", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK hides both panels and closes the whole activity, not only the dialog.
                llRedemption.setVisibility(View.GONE);
                llRedemptionSuccess.setVisibility(View.GONE);
                finish();
            }
        });

        // The spinner binds the giftVOucherList field, the same list getGiftListVouchers just
        // filled.
        ArrayAdapter<GiftVouchersBean> dataAdapter = new ArrayAdapter<GiftVouchersBean>(this, R.layout.custom_textview, R.id.tvItemValue, giftVOucherList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ConstantsUtils.selectedView(view, spGiftRedemVoucher, position, RetailerPointsActivity.this);
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.spinnerinside);
        spGiftRedemVoucher.setAdapter(dataAdapter);
        spGiftRedemVoucher.showFloatingLabel();
        spGiftRedemVoucher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Any valid position picks that gift; an empty list resets the choice to null,
                // which blocks submit.
                if (pos != -1 && giftVOucherList != null && giftVOucherList.size() > 0) {
                    selectedGift = giftVOucherList.get(pos);
                } else {
                    selectedGift = null;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Method to post gift Voucher data
     *
     * @param totalPoint
     * @param vouchers
     */
    private void postGiftVoucherData(double totalPoint, ArrayList<GiftVouchersBean> vouchers) {
        try {
            // Dealer code comes from the offline CPDMSDivisions set, looked up by the retailer
            // GUID converted from 32 to 36 characters; on failure dealerData keeps its previous
            // value.
            dealerData = OfflineManager.getDealerNameandIDFromCPDMS("CPDMSDivisions?$filter=" + Constants.CPGUID + " eq guid'" + Constants.convertStrGUID32to36(retailerGuid) + "'", this);
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        // Timestamp from Constants.getNewDateTimeFormat, sent as RedmDate.
        String currentStatus = Constants.getNewDateTimeFormat();
        String[] qytArr = null;
        // qytArr stays null when yearID is empty, and the FiscalYearFrom put below would then
        // throw NullPointerException; reaching here needs grandTotal above zero, which needs rows
        // loaded, which needs a year.
        if (!TextUtils.isEmpty(yearID)) {
            qytArr = yearID.split("-");
        }
        masterHeaderTable.clear();
        masterHeaderTable.put("RedmHdrGuid", "");
        masterHeaderTable.put("RedmDate", currentStatus);
        masterHeaderTable.put("FiscalYearFrom", qytArr[0]);
        masterHeaderTable.put("FiscalYearTo", qytArr[1]);
        // Both point totals are the grandTotal field passed through removeDecimalPoints; gift
        // value, currency, status and master GUID come from selectedGift, and PartnerGuid is the
        // 36-character form of the retailer GUID.
        masterHeaderTable.put("TotalSubdPoint", UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));
        masterHeaderTable.put("TotalRedmPoint", UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));
        masterHeaderTable.put("TotalRedmValue",selectedGift.getGiftValue());
        masterHeaderTable.put(Constants.Currency, selectedGift.getCurrency());
        masterHeaderTable.put("PartnerGuid", Constants.convertStrGUID32to36(retailerGuid));
        masterHeaderTable.put("PartnerId", partnerData.getParentID());
        masterHeaderTable.put("DealerCode", dealerData.getDealerID());
        masterHeaderTable.put(Constants.Status, selectedGift.getStatus());
        masterHeaderTable.put("GiftMstGuid", selectedGift.getGiftMstGuid());
        // Quarter is sent as the qtrID string itself, for example 'Quarter 4'.
        masterHeaderTable.put(Constants.Quarter, qtrID);
        masterHeaderTable.put(Constants.Remarks, "");
        masterHeaderTable.put(Constants.Source, "MOBILE");
        masterHeaderTable.put(Constants.Division, "EX");

        itemTable.clear();
        // One item row per request, with item number '000010' and the same points, value, currency
        // and status as the header; the courier and request type fields are sent empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("RedmItmGuid", "");
        hashMap.put("RedmHdrGuid", "");
        hashMap.put("VoucherNo", "");
        ConstantsUtils.addZeroBeforeValue(1, 6);
        hashMap.put(Constants.ItemNo, "000010");
        hashMap.put("RedmPoint", UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));
        hashMap.put("RedmValue", selectedGift.getGiftValue());
        hashMap.put(Constants.Currency, selectedGift.getCurrency());
        hashMap.put("RequestType", "");
        hashMap.put("RequestTypeDesc", "");
        hashMap.put("CourierCompanyName", "");
        hashMap.put("CourierConsignmentNo", "");
        hashMap.put(Constants.Status, selectedGift.getStatus());
        hashMap.put(Constants.Remarks,"");
        itemTable.add(hashMap);
        // Items travel as one Gson string under 'ITEMS', and EntityType comes from Constants.SOs;
        // Constants.getGiftRedemRetailerPoints later turns this header into the posted body.
        masterHeaderTable.put("EntityType", Constants.SOs);
        masterHeaderTable.put("ITEMS", UtilConstants.convertArrListToGsonString(itemTable));
        // The Hashtable is copied into the JSONObject that PostGift reads, so this assignment must
        // happen before execute().
        jsonHeaderObjectGift = new JSONObject(masterHeaderTable);

        new PostGift().execute();
    }

    /**
     * Sends the prepared redemption. onPreExecute shows a blocking progress dialog, doInBackground
     * converts jsonHeaderObjectGift with Constants.getGiftRedemRetailerPoints and posts it to
     * GiftRedemptionHeaders, and both of the listener's outcomes dismiss that dialog.
     */
    class PostGift extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in pdLoadDialog so the request callbacks can dismiss it.
            pdLoadDialog = Constants.showProgressDialog(RetailerPointsActivity.this, "", "Creating Redemption Please Wait");
        }

        @Override
        protected Void doInBackground(Void... unsed) {
            JSONObject jsonObject = Constants.getGiftRedemRetailerPoints(jsonHeaderObjectGift, false);
            try {
                String postingDate = UtilConstants.getNewDateTimeFormat();
                String duration = UtilConstants.getOdataDuration().toString();
                String currentDate = UtilConstants.getReArrangeDateFormat(postingDate);
                String currentTime = UtilConstants.convertTimeOnly(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Creates the entity online; the outcome arrives through this UIListener, not through
            // doInBackground's return value.
            OnlineManager.createEntity(jsonObject.toString(), "GiftRedemptionHeaders", new UIListener() {
                @Override
                public void onRequestError(int i, Exception e) {
                    // On error both dialog panels are hidden and the exception message shown; if
                    // the dialog's callback reports true, the activity finishes.
                    String errorMsg = "";
                    errorMsg = e.getMessage();
                    llRedemption.setVisibility(View.GONE);
                    llRedemptionSuccess.setVisibility(View.GONE);
                    UtilConstants.dialogBoxWithCallBack(RetailerPointsActivity.this, "", e.getMessage(), "Close", "", false, new DialogCallBack() {
                        @Override
                        public void clickedStatus(boolean b) {
                            if (b) {
                                finish();
                            }
                        }
                    });
                    pdLoadDialog.dismiss();
                }

                @Override
                public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                    // On success the reply is read as {"d":{"RedmId":...}}; if parsing fails the
                    // message shows an empty ID in the brackets.
                    hideProgressDialog();
                    String mobileID = "";
                    try {
                        JSONObject jsonObject1 = new JSONObject(s);
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("d");
                        mobileID = jsonObject2.optString("RedmId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pdLoadDialog.dismiss();
                    // Switches the dialog from the form panel to the success panel, whose OK
                    // button finishes the activity.
                    llRedemption.setVisibility(View.GONE);
                    llRedemptionSuccess.setVisibility(View.VISIBLE);
                    tvRequestSuccessMessage.setText("Gift Redemption Request submitted successfully (" + mobileID + ")");
                }
            }, RetailerPointsActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Method to show Serial nO based on Seria NO Select
     *
     * @param position
     * @param bean
     */
    @Override
    public void showSerialNoItems(int position, SchemeIDPointsBean bean) {
        // Called by the expandable adapter for a child row. position indexes listOfData, so it
        // must be a group position; that group's serials are kept when their InvItemGuid equals
        // the child's, ignoring case, and entries with an empty InvItemGuid are skipped.
        ArrayList<SchemeSerialNosBean> schemeSerialNosBeanArrayList = new ArrayList<>();
        if (listOfData.get(position).getSerialNosBeanArrayList() != null && listOfData.get(position).getSerialNosBeanArrayList().size() > 0) {
            for (SchemeSerialNosBean schemeSerialNosBean : listOfData.get(position).getSerialNosBeanArrayList()) {
                if (!TextUtils.isEmpty(schemeSerialNosBean.getInvItemGuid()) && schemeSerialNosBean.getInvItemGuid().equalsIgnoreCase(bean.getInvItemGuid())) {
                    schemeSerialNosBeanArrayList.add(schemeSerialNosBean);
                }
            }
        }
        // An empty match list is still shown; the adapter then has the dialog's no-record view to
        // fall back on.
        displaySerialNumbers(schemeSerialNosBeanArrayList, bean);

    }

    /**
     * Method to displayserial Nnumbers
     *
     * @param schemeSerialNosBeanArrayList
     * @param bean
     */
    private void displaySerialNumbers(ArrayList<SchemeSerialNosBean> schemeSerialNosBeanArrayList, SchemeIDPointsBean bean) {
        // A fresh dialog is built on each tap, and rvSerialNo and tvNoRecordFound are reassigned
        // to this dialog's views.
        final android.app.AlertDialog dialogBuilder = new android.app.AlertDialog.Builder(RetailerPointsActivity.this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ret_points_serial_numbers, null);
        rvSerialNo = dialogView.findViewById(R.id.rvSerialNo);
        TextView tvInvoiceNo = dialogView.findViewById(R.id.tvInvoiceNo);
        TextView tvMaterialCode = dialogView.findViewById(R.id.tvMaterialCode);
        TextView tvBrandName = dialogView.findViewById(R.id.tvBrandName);
        TextView tvDealerCode = dialogView.findViewById(R.id.tvDealerCode);
        // The header shows the child's invoice number, material code, brand name and dealer.
        tvInvoiceNo.setText(bean.getExtInvoiceNo());
        tvMaterialCode.setText(bean.getMaterialCode());
        tvBrandName.setText(bean.getBrandName());
        tvDealerCode.setText(bean.getDealer());
        ivClose = dialogView.findViewById(R.id.ivClose);
        tvNoRecordFound = dialogView.findViewById(R.id.no_record_found);
        // The second setOnClickListener replaces this one, because a View keeps a single click
        // listener; the close icon therefore only cancels the dialog.
        ivClose.setOnClickListener(this);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBuilder != null && dialogBuilder.isShowing()) {
                    dialogBuilder.cancel();
                }
            }
        });
        // Must follow the lookups above, since it binds to rvSerialNo and tvNoRecordFound, and
        // must precede refreshAdapter, because it creates the adapter that call uses.
        initializeRecyclerViewSerialNumbers();
        simpleRecyclerViewAdapterSerialNo.refreshAdapter(schemeSerialNosBeanArrayList);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    /**
     * Method to initialize recycler view Serialnumber
     */
    private void initializeRecyclerViewSerialNumbers() {
        // Fixed size, auto-measure and disabled nested scrolling let the list size itself inside
        // the dialog rather than scroll within a parent.
        rvSerialNo.setHasFixedSize(true);
        LinearLayoutManager mLinearManager = new LinearLayoutManager(this);
        mLinearManager.setAutoMeasureEnabled(true);
        rvSerialNo.setLayoutManager(mLinearManager);
        rvSerialNo.setNestedScrollingEnabled(false);
        // Each serial row shows its serial number and status description with the status block
        // always visible; row clicks do nothing.
        simpleRecyclerViewAdapterSerialNo = new SimpleRecyclerViewAdapter<>(RetailerPointsActivity.this, R.layout.serialno_list_item, new AdapterInterface<SchemeSerialNosBean>() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View itemView) {
                return new SerialNumberVH(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SchemeSerialNosBean bean) {
                SerialNumberVH serialNumberVH = (SerialNumberVH) holder;
                serialNumberVH.tvSerialNo.setText(bean.getSerialNo());
                serialNumberVH.llStatusID.setVisibility(View.VISIBLE);
                serialNumberVH.tvStatusID.setText(bean.getStatusDesc());
            }

            @Override
            public void onItemClick(SchemeSerialNosBean item, View unused, int position) {

            }
        }, rvSerialNo, tvNoRecordFound);
        rvSerialNo.setAdapter(simpleRecyclerViewAdapterSerialNo);
    }

    /**
     * Method to Click Event based on ID
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the request button is handled. The checks run in order: more than 90 days since
        // activation, a single quarter rather than 'Show All', grandTotal above zero, and that
        // quarter being Quarter 4. A retailer activated 120 days ago viewing Quarter 4 with 250
        // points gets the gift list; the same retailer on Quarter 2 gets the Q4-only toast.
        if (view.getId() == R.id.btnRequestPoints) {
            // Daybetween returns whole days, so day 90 is still blocked and day 91 is the first
            // that passes.
            if (daysBetweenActivation > 90) {
                if (!TextUtils.isEmpty(qtrID) && qtrID.equalsIgnoreCase("Show All")) {
                    Toast.makeText(this, "Redemption is applicable only for Q4 points", Toast.LENGTH_LONG).show();
                } else {
                    if (grandTotal > 0) {
                        if (!TextUtils.isEmpty(qtrID) && qtrID.equalsIgnoreCase("Quarter 4")) {
                            getGiftListVouchers(grandTotal);
                        } else {
                            Toast.makeText(this, "Redemption is applicable only for Q4 points", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "Total points should be more than Zero to redem", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(this, "You can do Redemption only after 90 days from your appointment date", Toast.LENGTH_LONG).show();
            }
        }

    }
}
