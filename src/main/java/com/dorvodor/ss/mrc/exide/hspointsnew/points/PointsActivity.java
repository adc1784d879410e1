/*
 * Shows a retailer's scheme points for one year, chosen from a spinner of scheme names. For that
 * year it sums totals from the year-wise beans of a dashboard bean, loads quarter point rows and
 * gift lists from the offline store, and shows them either as a donut chart with an AnyChart gauge
 * or as a single EarnFragment pager. onCreate resolves the retailer GUID and builds the presenter;
 * initView runs only when a data-vault value exists, and the presenter's Success callback runs it
 * again. Each spinner selection sets yearID, resets the two date pickers and reloads the totals
 * before the chart, tabs and pagers are rebuilt from those fields. The Submit button reloads the
 * rows and transactions for a custom date range. Two static values in Constants are written here
 * and read by the chart code.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.futured.donut.DonutSection;

import com.anychart.AnyChart;
import com.anychart.charts.CircularGauge;
import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.asyncTask.RefreshAsyncTask;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.databinding.ActivityPointsBinding;
import com.dorvodor.ss.mrc.exide.home.dashboard.DashBoardSetBean;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.hspointsnew.components.ViewPagerFragmentAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment.BreakupFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment.EarnFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment.PointsFragment;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment.PointsTransactionFragment;
import com.dorvodor.ss.mrc.exide.mbo.ConfigTypesetTypesBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.google.android.material.tabs.TabLayout;
import com.sap.smp.client.odata.exception.ODataException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener for the Submit button and IPointsView so that the presenter can
 * call Success(), which rebuilds the whole screen.
 */
public class PointsActivity extends BaseActivity implements View.OnClickListener,IPointsView {
    ActivityPointsBinding binding;
    private PointsPresenter presenterPoints;
    private String cpGuid = "";
    /**
     * Kept in the 36-character form made in onCreate. SchemePoints filters use it with hyphens
     * removed and upper-cased, and the PointsTransactionLists filter uses it lower-cased.
     */
    private String retailerGuid = "";
    /**
     * Query results are kept in these lists. They are cleared and refilled in place rather than
     * replaced, and these same instances are handed to the fragment constructors in initViewPager.
     */
    private ArrayList<RetailerPointsBean> listOfData = new ArrayList<>();
    private ArrayList<PointsTransactionBean> pointsTranscation = new ArrayList<>();
    private ArrayList<RetailerGiftList> retailerGiftList = new ArrayList<>();
    private ArrayList<SchemeLabsBean> schemeLabsBeanArrayList = new ArrayList<>();
    /**
     * myCalendar backs the start date (etDate, pickerDialogCal1) and myCalendar1 backs the end
     * date (etDate1, pickerDialogCal2). showDatePiker can replace both with new instances. The
     * picker listeners read these fields when a date is picked, so they always write into
     * whichever instance is current.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    DatePickerDialog pickerDialogCal1 = null;
    DatePickerDialog pickerDialogCal2 = null;
    private ArrayList<ConfigTypesetTypesBean> schemeNames = new ArrayList<>();
    /**
     * Names of the offline collections to refresh. It is rebuilt before each refresh stage.
     */
    private ArrayList<String> alAssignColl = new ArrayList<>();
    private ProgressDialog progressDialog = null;
    /**
     * Its year-wise beans and previous-slab fields feed getPointsDataFromDB. It is replaced in
     * onCreate only after the first initView call, so that call reads the bean created here.
     */
    private DashBoardSetBean mDashBoardSet = new DashBoardSetBean();
    /**
     * Totals for the selected year. getPointsDataFromDB zeroes them and fills them again, and the
     * chart, tab and EarnFragment code reads them afterwards.
     */
    private double totalIP = 0;
    private double totalSIP = 0;
    private double grandTotal = 0;
    private double totalAmountEarned = 0;
    private double nextTierAmount = 0;
    private double amtToAchNextTier = 0;
    private double pointsInitial = 0;
    private double salesInitial = 0;
    private double prvslabPts = 0;
    private double prvslabsales = 0;
    private String currTier = "";
    private String nextTier = "";
    /**
     * Created by donutChart. childDonutChart calls methods on it, so donutChart has to run first.
     */
    CircularGauge circularGauge;
    /**
     * A pair of years joined by "-". It is split on "-" for the picker bounds and the query
     * filters, and it is compared with fixed strings to choose the layout.
     */
    private String yearID;
    private String schemeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPointsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        if (getIntent() != null) {
            // The extra is converted into the hyphenated GUID form before the presenter and the
            // queries use it.
            retailerGuid = getIntent().getStringExtra(Constants.CPGUID);
            retailerGuid = Constants.convertStrGUID32to36(retailerGuid);

        }

        presenterPoints = new PointsPresenter(this, this, this, retailerGuid);
        try {
            // initView runs only when this data-vault value exists. Any exception from the lookup
            // or from initView is only printed, so the screen then stays without spinner data
            // until Success() is called.
            if (ConstantsUtils.getFromDataVault(Constants.ConfTyStValuePointsDocNo, this) != null) {
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any later rebuild comes through Success(), which runs initView again.
        presenterPoints.loadTypesetAndTypeValue();
        // Assigned after the initView call above, so only views built later read this dashboard
        // data.
        mDashBoardSet = ConstantsUtils.getDashBoardSetData(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("lifecycle", "onStart invoked");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lifecycle", "onResume invoked");
        // Reports the screen to analytics on each resume under its class name.
        MSFAApplication.setAnalytics(this,this.getClass().getSimpleName(),"Retailer Points");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifecycle", "onPause invoked");
    }

    /**
     * Keeps the dialog reference so that hideProgressDialog and the refresh callbacks can cancel
     * it.
     */
    public void showProgressDialog(String msg) {
        progressDialog = ConstantsUtils.showProgressDialog(this, msg);
    }

    public void hideProgressDialog() {
        // Cancels only a dialog that exists and is showing, so it is harmless to call repeatedly.
        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }


    /**
     * First stage of a two-stage refresh. It flushes four collections and then always goes on to
     * refereshSchemePointsFromSecStore, on success, on error, or at once when there is no network.
     * The progress dialog opened here is closed only by the second stage.
     */
    private void refreshPointsReleatedData() {
        showProgressDialog("Updating your latest points,Please wait...");
        alAssignColl = new ArrayList<>();
        if (UtilConstants.isNetworkAvailable(this)) {
            alAssignColl.clear();
            alAssignColl.add("ConfigTypsetTypeValues");
            alAssignColl.add("GetGiftLists");
            alAssignColl.add("PointsTransactionLists");
            alAssignColl.add("ConfigTypesetTypes");
            // Joins the collection names into the single string that RefreshAsyncTask expects.
            String collName = UtilConstants.getConcatinatinFlushCollectios(
                    alAssignColl);
            //RefreshAsyncTask for refresf the CollName
            RefreshAsyncTask refreshAsyncTask = null;
            try {
                // The shared sync flag is raised before the task starts.
                Constants.isSync = true;
                refreshAsyncTask = new RefreshAsyncTask(this, collName, new UIListener() {
                    @Override
                    public void onRequestError(int i, Exception e) {
                        refereshSchemePointsFromSecStore();
                    }

                    @Override
                    public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                        // The success callback moves the next stage onto the UI thread. The error
                        // callback calls it directly.
                        PointsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refereshSchemePointsFromSecStore();
                            }
                        });
                    }
                });
                refreshAsyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            refereshSchemePointsFromSecStore();
        }
    }

    /**
     * Second refresh stage. It flushes SchemePoints and then, in every outcome (success, error or
     * offline), rebuilds the view with initView, cancels the progress dialog and checks for an app
     * update.
     */
    private void refereshSchemePointsFromSecStore() {
        alAssignColl = new ArrayList<>();
        if (UtilConstants.isNetworkAvailable(this)) {
            alAssignColl.clear();
            alAssignColl.add("SchemePoints");
            String collName = UtilConstants.getConcatinatinFlushCollectios(
                    alAssignColl);
            //RefreshAsyncTask for refresf the CollName
            RefreshAsyncTask refreshAsyncTask = null;
            try {
                Constants.isSync = true;
                refreshAsyncTask = new RefreshAsyncTask(this, collName, new UIListener() {
                    @Override
                    public void onRequestError(int i, Exception e) {
                        initView();
                        // Same closing steps as the success path, so a failed refresh still shows
                        // the locally stored data.
                        if (progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        checkNewAppUpdate();
                    }

                    @Override
                    public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                        PointsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initView();
                                if (progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                checkNewAppUpdate();
                            }
                        });
                    }
                });
                refreshAsyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            initView();
            if (progressDialog != null
                    && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            checkNewAppUpdate();
        }
    }

    /**
     * Runs the version-code update check on the UI thread against the offline store. It is reached
     * from both refresh outcomes, which may arrive on another thread.
     */
    private void checkNewAppUpdate() {
        // Check whether a new app update is available
        PointsActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                ConstantsUtils.getUpdateAvlUsingVerCode(
                        OfflineManager.offlineStore,
                        PointsActivity.this, "com.dorvodor.ss.mrc.exide",
                        false, "MRC");
            }
        });
    }


    /**
     * Builds the screen. It fills the scheme spinner and wires its selection handler, then draws a
     * default state for the year made from getCustomYear. Each call creates a new adapter and
     * listener and a new gauge, so calling it again through Success() or a refresh rebuilds
     * everything.
     */
    private void initView() {
        binding.toolbarLayout.toolbarText.setText(
                getResources().getString(R.string.points_earned_toolbar_text));
        binding.toolbarLayout.toolbarText.setOnClickListener(v -> onBackPressed());
        try {
            // If loading fails, the previous list is kept. The adapter below still needs a
            // non-null list.
            schemeNames = ConstantsUtils.getSchemeNames(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayAdapter<ConfigTypesetTypesBean> adapter = new ArrayAdapter<>(this, R.layout.custom_textview, R.id.tvItemValue, schemeNames);
        adapter.setDropDownViewResource(R.layout.spinnerinside);
        binding.spinner.setAdapter(adapter);
        if(schemeNames!=null && schemeNames.size()>0) {
            // Starts on the last entry. The handler treats the last position as the "first item"
            // case for the date range.
            binding.spinner.setSelection(schemeNames.size()-1);
        }
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries whose type name equals Constants.None are ignored, so choosing one
                // leaves the screen as it was.
                if (position != AdapterView.INVALID_POSITION) {
                    ConfigTypesetTypesBean configTypesetTypesBean = schemeNames.get(position);
                    if (!configTypesetTypesBean.getTypeName().equalsIgnoreCase(Constants.None)) {
                        try {
                            schemeType = configTypesetTypesBean.getTypes();
                            // The year pair comes from the entry's types value, for example
                            // "2023-2024" gives yremonth ["2023", "2024"].
                            yearID = ConstantsUtils.getYearIDFromType(configTypesetTypesBean.getTypes(), PointsActivity.this);
                            Log.d("Error_checking_spinner", "before_spilt_yr" + yearID);
                            String[] yremonth = null;
                            if (!TextUtils.isEmpty(yearID)) {
                                yremonth = yearID.split("-");
                            }
                            Log.d("Error_checking_spinner", "before_spilt_afr" + yearID);
                            // Position 0 sets a range from January 1 to March 31 of the second
                            // year, for example 01-01-2024 to 31-03-2024 for "2023-2024". The last
                            // position uses the isFirstItem range, and every other position uses
                            // the range from April onwards.
                            if (position==0){
                                showDatePiker(true, false, false, false, Integer.parseInt(yremonth[0]), Integer.parseInt(yremonth[1]),4,false);
                            }else if (schemeNames!=null && schemeNames.size()>0 && position==schemeNames.size()-1) {
                                showDatePiker(false, true, false, false, Integer.parseInt(yremonth[0]), Integer.parseInt(yremonth[1]), 0,true);
                            }else{
                                showDatePiker(false, true, false, false, Integer.parseInt(yremonth[0]), Integer.parseInt(yremonth[1]), 0,false);
                            }
                            Log.d("Error_checking_spinner", "before_spilt_afterShowDatePicker" + yearID);
                            // Totals and lists are reloaded before any chart or pager below reads
                            // them.
                            getPointsDataFromDB();
                            Log.d("Error_checking_spinner", "end_points from db");
                            // For every year except "2024-2025" the donut graph is shown and the
                            // EarnFragment pager is hidden. donutChart must come before
                            // childDonutChart, which uses the gauge.
                            if (!yearID.equalsIgnoreCase("2024-2025")){
                                binding.vpEarnBuy.setVisibility(View.GONE);
                                binding.graphLayout.setVisibility(View.VISIBLE);
                                donutChart();
                                childDonutChart(0);
                            }else {
                                binding.vpEarnBuy.setVisibility(View.VISIBLE);
                                binding.graphLayout.setVisibility(View.GONE);
                            }
                            // The tab pager is rebuilt in both cases. Then either the EarnFragment
                            // pager is built, or updateChartData(0) submits the donut again and
                            // sets tv4 to "0", replacing the text that childDonutChart(0) wrote.
                            initViewPager();
                            if (yearID.equalsIgnoreCase("2024-2025")) {
                                initViewPagerNew();
                            } else {
                                updateChartData(0);
                            }
                            // Runs last, so these visibilities override the ones set by
                            // childDonutChart. The last entry hides the SIP points row and shows
                            // the tv3/tv4 pair.
                            if (schemeNames!=null && schemeNames.size()>0 && position==schemeNames.size()-1){
                                binding.llSIPPoints.setVisibility(View.INVISIBLE);
                                binding.tv3.setVisibility(View.VISIBLE);
                                binding.tv4.setVisibility(View.VISIBLE);
                            }else {
                                binding.llSIPPoints.setVisibility(View.VISIBLE);
                                binding.tv3.setVisibility(View.INVISIBLE);
                                binding.tv4.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Default state, drawn whether or not the spinner fires. It uses the same "start-end"
        // shape and the last-item date range, then reloads data and draws the gauge and donut.
        // This path does not build the tab pager.
        yearID = ConstantsUtils.getCustomYear(0, false) + "-" + ConstantsUtils.getCustomYear(1, false);
        String[] yremonth = yearID.split("-");
        showDatePiker(false, true, false, false, Integer.parseInt(yremonth[0]), Integer.parseInt(yremonth[1]),0,true);
        getPointsDataFromDB();
        donutChart();
        childDonutChart(0);
        binding.btnSubmit.setOnClickListener(this);
    }

    /**
     * Recreates both date dialogs and sets their min/max bounds and the two date labels, based on
     * which flag is set. Only isTillEndOfYearAts, isFromStartOfYears, setMinYear, setMaxyear,
     * isFlag and isFirstItem affect the result. When both leading flags are false, only the new
     * dialogs and click listeners are installed.
     */
    private void showDatePiker(boolean isTillEndOfYearAts, boolean isFromStartOfYears, boolean ismoreThanCurYear,
                               boolean isSchemeDate, int setMinYear, int setMaxyear,int isFlag,boolean isFirstItem) {
        // A date picked in the start dialog is written into myCalendar and shown in etDate.
        final DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(binding.etDate, myCalendar);
        };

        final DatePickerDialog.OnDateSetListener date1 = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(binding.etDate1, myCalendar1);

        };

        // Same "dd-MM-yyyy" pattern as updateLabel. getPointsDataCustomDate depends on it when it
        // splits the text into day, month and year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // The dialogs open on the dates the calendars hold at this point, before the bounds below
        // change them.
        pickerDialogCal1 = new DatePickerDialog(this, date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        pickerDialogCal2 = new DatePickerDialog(this, date1
                , myCalendar1.get(Calendar.YEAR)
                , myCalendar1.get(Calendar.MONTH),
                myCalendar1.get(Calendar.DAY_OF_MONTH));

        if (isTillEndOfYearAts) {
            int cMonth = Calendar.getInstance().get(Calendar.MONTH);

            int cYear = Calendar.getInstance().get(Calendar.YEAR);
            // With flag 4, both bounds fall in setMaxyear: January 1 to March 31. Both labels are
            // set, for example 01-01-2024 and 31-03-2024.
            if (isFlag==4) {
                myCalendar.set(Calendar.YEAR, setMaxyear);
                myCalendar.set(Calendar.MONTH, 0);
                myCalendar.set(Calendar.DAY_OF_MONTH, 1);

                myCalendar1.set(Calendar.YEAR, setMaxyear);
                myCalendar1.set(Calendar.MONTH, 0);
                myCalendar1.set(Calendar.DAY_OF_MONTH, 1);


                pickerDialogCal1.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                pickerDialogCal2.getDatePicker().setMinDate(myCalendar1.getTimeInMillis());

                String formatted = sdf.format(myCalendar.getTime());
                binding.etDate.setText(formatted);

                myCalendar.set(Calendar.YEAR, setMaxyear);
                myCalendar.set(Calendar.MONTH, 2);
                myCalendar.set(Calendar.DAY_OF_MONTH, 31);

                myCalendar1.set(Calendar.YEAR, setMaxyear);
                myCalendar1.set(Calendar.MONTH, 2);
                myCalendar1.set(Calendar.DAY_OF_MONTH, 31);

                pickerDialogCal1.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                pickerDialogCal2.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());

                formatted = sdf.format(myCalendar1.getTime());
                binding.etDate1.setText(formatted);

            }else{
                // Otherwise the bounds run from January 1 of setMinYear to December 31 of
                // setMaxyear, and the labels are left as they were.
                myCalendar.set(Calendar.YEAR, setMinYear);
                myCalendar.set(Calendar.MONTH, 0);
                myCalendar.set(Calendar.DAY_OF_MONTH, 1);

                myCalendar1.set(Calendar.YEAR, setMinYear);
                myCalendar1.set(Calendar.MONTH, 0);
                myCalendar1.set(Calendar.DAY_OF_MONTH, 1);

                pickerDialogCal1.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                pickerDialogCal2.getDatePicker().setMinDate(myCalendar1.getTimeInMillis());

                myCalendar.set(Calendar.YEAR, setMaxyear);
                myCalendar.set(Calendar.MONTH, 11);
                myCalendar.set(Calendar.DAY_OF_MONTH, 31);

                myCalendar1.set(Calendar.YEAR, setMaxyear);
                myCalendar1.set(Calendar.MONTH, 11);
                myCalendar1.set(Calendar.DAY_OF_MONTH, 31);

                pickerDialogCal1.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                pickerDialogCal2.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());
            }


        } else if (isFromStartOfYears) {
            if (isFirstItem){
                // For "2024-2025" the range runs from January 1 of setMinYear up to today. For
                // example, the start label reads 01-01-2024 and the end label shows today's date.
                if (yearID.equalsIgnoreCase("2024-2025")){
                    myCalendar.set(Calendar.YEAR, setMinYear);
                    myCalendar.set(Calendar.MONTH, 0);
                    myCalendar.set(Calendar.DAY_OF_MONTH, 1);

                    myCalendar1.set(Calendar.YEAR, setMinYear);
                    myCalendar1.set(Calendar.MONTH, 0);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, 1);

                    pickerDialogCal1.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMinDate(myCalendar1.getTimeInMillis());

                    String formatted = sdf.format(myCalendar.getTime());
                    binding.etDate.setText(formatted);

                    // The calendars are replaced with fresh instances holding the current moment,
                    // so the maximum and the end label are today.
                    myCalendar = Calendar.getInstance();
                    myCalendar1 = Calendar.getInstance();

                    pickerDialogCal1.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());

                    formatted = sdf.format(myCalendar1.getTime());
                    binding.etDate1.setText(formatted);
                }else {
                    // For any other year, the start moves to April 1 of setMinYear and the range
                    // still ends today.
                    myCalendar.set(Calendar.YEAR, setMinYear);
                    myCalendar.set(Calendar.MONTH, 3);
                    myCalendar.set(Calendar.DAY_OF_MONTH, 1);

                    myCalendar1.set(Calendar.YEAR, setMinYear);
                    myCalendar1.set(Calendar.MONTH, 3);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, 1);

                    pickerDialogCal1.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMinDate(myCalendar1.getTimeInMillis());

                    String formatted = sdf.format(myCalendar.getTime());
                    binding.etDate.setText(formatted);

                    myCalendar = Calendar.getInstance();
                    myCalendar1 = Calendar.getInstance();

                    pickerDialogCal1.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());

                    formatted = sdf.format(myCalendar1.getTime());
                    binding.etDate1.setText(formatted);
                }
            }else {
                // For a non-last entry with "2023-2024", both bounds fall in setMinYear:
                // 01-04-2023 to 31-12-2023.
                if (yearID.equalsIgnoreCase("2023-2024")){
                    myCalendar.set(Calendar.YEAR, setMinYear);
                    myCalendar.set(Calendar.MONTH, 3);
                    myCalendar.set(Calendar.DAY_OF_MONTH, 1);

                    myCalendar1.set(Calendar.YEAR, setMinYear);
                    myCalendar1.set(Calendar.MONTH, 3);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, 1);

                    pickerDialogCal1.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMinDate(myCalendar1.getTimeInMillis());

                    String formatted = sdf.format(myCalendar.getTime());
                    binding.etDate.setText(formatted);

                    myCalendar.set(Calendar.YEAR, setMinYear);
                    myCalendar.set(Calendar.MONTH, 11);
                    myCalendar.set(Calendar.DAY_OF_MONTH, 31);

                    myCalendar1.set(Calendar.YEAR, setMinYear);
                    myCalendar1.set(Calendar.MONTH, 11);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, 31);

                    pickerDialogCal1.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());

                    formatted = sdf.format(myCalendar1.getTime());
                    binding.etDate1.setText(formatted);
                }else {
                    // For other years the range runs from April 1 of setMinYear to March 31 of
                    // setMaxyear, for example 01-04-2022 to 31-03-2023 for "2022-2023".
                    myCalendar.set(Calendar.YEAR, setMinYear);
                    myCalendar.set(Calendar.MONTH, 3);
                    myCalendar.set(Calendar.DAY_OF_MONTH, 1);

                    myCalendar1.set(Calendar.YEAR, setMinYear);
                    myCalendar1.set(Calendar.MONTH, 3);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, 1);

                    pickerDialogCal1.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMinDate(myCalendar1.getTimeInMillis());

                    String formatted = sdf.format(myCalendar.getTime());
                    binding.etDate.setText(formatted);

                    myCalendar.set(Calendar.YEAR, setMaxyear);
                    myCalendar.set(Calendar.MONTH, 2);
                    myCalendar.set(Calendar.DAY_OF_MONTH, 31);

                    myCalendar1.set(Calendar.YEAR, setMaxyear);
                    myCalendar1.set(Calendar.MONTH, 2);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, 31);

                    pickerDialogCal1.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                    pickerDialogCal2.getDatePicker().setMaxDate(myCalendar1.getTimeInMillis());

                    formatted = sdf.format(myCalendar1.getTime());
                    binding.etDate1.setText(formatted);
                }
            }

        }

        // Listeners are bound again on each call so that the fields open the dialogs created in
        // this call.
        binding.etDate.setOnClickListener(view -> pickerDialogCal1.show());
        binding.etDate1.setOnClickListener(view -> pickerDialogCal2.show());
    }



    /**
     * Shows the calendar's date as "dd-MM-yyyy", the format that the Submit path parses.
     */
    private void updateLabel(AppCompatTextView etDate2, Calendar myCalendar) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etDate2.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Builds a new three-tab adapter each call. The fragments receive the current lists and the
     * current grandTotal and yearID, so this must run after the data load it is meant to show.
     */
    private void initViewPager() {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new PointsTransactionFragment(pointsTranscation), getResources().getString(R.string.tab_points_transaction));
        adapter.addFragment(new PointsFragment(retailerGiftList, retailerGuid, grandTotal, yearID), getResources().getString(R.string.tab_points_table));
        adapter.addFragment(new BreakupFragment(listOfData, yearID), getResources().getString(R.string.tab_breckup));
        binding.viewPager.setAdapter(adapter);
        // All pages are kept alive at once, so every tab is built at setup.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        // Posted, so the tabs are linked only after the pager has laid out with its new adapter.
        binding.viewPager.post(() -> binding.tabLayout.setupWithViewPager(binding.viewPager));
        // The listeners of an earlier call are dropped first; the posted setupWithViewPager adds
        // back the tab layout's own.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.viewPager.clearOnPageChangeListeners();
        // Each selected tab sets the toolbar title and, unless the year is "2024-2025", redraws
        // the donut. Tab 0 shows the total against the next slab. Tabs 1 and 2 show the points
        // split into redeemed and remaining.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    binding.toolbarLayout.toolbarText.setText(getResources().getString(R.string.points_transaction_toolbar_text));
                    if (!yearID.equalsIgnoreCase("2024-2025")){
                        childDonutChart(0);
                    }
                } else if(tab.getPosition() == 1){
                    binding.toolbarLayout.toolbarText.setText(getResources().getString(R.string.points_earned_toolbar_text));
                    if (!yearID.equalsIgnoreCase("2024-2025")){
                        childDonutChart(1);
                    }
                }else{
                    binding.toolbarLayout.toolbarText.setText(getResources().getString(R.string.brand_wise_breakup_toolbar_text));
                    if (!yearID.equalsIgnoreCase("2024-2025")){
                        childDonutChart(1);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // resize the ViewPager
                binding.viewPager.reMeasureCurrentPage(position);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    /**
     * Used only for "2024-2025". It shows one EarnFragment built from the totals and tier values
     * loaded by getPointsDataFromDB.
     */
    private void initViewPagerNew() {
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new EarnFragment(grandTotal,totalIP,totalSIP,yearID,currTier,nextTier,pointsInitial,totalAmountEarned,prvslabPts), getResources().getString(R.string.earn_Fragment));
        binding.vpEarnBuy.setAdapter(adapter);
        binding.vpEarnBuy.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Rebuilds the donut sections and labels from the loaded totals. Amounts are divided by
     * 100000, so grandTotal 250000 gives a section of 2.5. It needs circularGauge, so donutChart
     * must have run first.
     */
    private void childDonutChart(int id) {
        donutSectionList = new ArrayList<>();
        if (id==0){
            donutSectionList.add(new DonutSection("1", getResources().getColor(R.color.black), (float) grandTotal / 100000));
            circularGauge.axis(0).labels(true);
            binding.tv1.setText(getResources().getString(R.string.total_points));
            binding.tv3.setText(getResources().getString(R.string.req_for_next));
            // tv4 shows Constants.nextSlabValue only when yearID equals the default year built in
            // initView. For other years it is hidden and set to "0".
            String year_id = ConstantsUtils.getCustomYear(0, false) + "-" + ConstantsUtils.getCustomYear(1, false);
            if (yearID.equalsIgnoreCase(year_id)){
                binding.tv3.setVisibility(View.VISIBLE);
                binding.tv4.setVisibility(View.VISIBLE);
                binding.tv4.setText(String.valueOf(Constants.nextSlabValue));
            }else {
                binding.tv3.setVisibility(View.INVISIBLE);
                binding.tv4.setVisibility(View.INVISIBLE);
                binding.tv4.setText("0");
            }
            binding.tv4.setTextColor(getResources().getColor(R.color.grButton_));
        }else if (id==1){
            double total_points = 0.0;
            // If redeem value is set, it gets its own section and the rest is shown separately.
            // For example, grandTotal 50000 with 20000 redeemed gives sections 0.2 and 0.3.
            // Otherwise the full total forms one section.
            if (Constants.totalRedeemValue > 0) {
                donutSectionList.add(new DonutSection("2", getResources().getColor(R.color.red_e91d2d), (float) Constants.totalRedeemValue / 100000));
                total_points = grandTotal - Constants.totalRedeemValue;
            }else{
                total_points = grandTotal;
            }
            donutSectionList.add(new DonutSection("3", getResources().getColor(R.color.black),(float) total_points / 100000));
            circularGauge.axis(0).labels(true);
            binding.tv3.setVisibility(View.VISIBLE);
            binding.tv4.setVisibility(View.VISIBLE);
            binding.tv1.setText(getResources().getString(R.string.total_points));
            binding.tv3.setText(getResources().getString(R.string.redeemed_till_now));
            binding.tv4.setText(UtilConstants.removeDecimalPoints(String.valueOf(Constants.totalRedeemValue)));
            binding.tv4.setTextColor(getResources().getColor(R.color.red_e91d2d));

        }else {
            donutSectionList.add(new DonutSection("4", getResources().getColor(R.color.red_e91d2d), 1f));
            circularGauge.axis(0).labels(false);
            binding.tv1.setText(getResources().getString(R.string.points_earned));
            binding.tv3.setText(getResources().getString(R.string.req_for_next));
            binding.tv4.setText("1501");
            binding.tv4.setTextColor(getResources().getColor(R.color.red_e91d2d));
        }



        // These shared labels are written for every id, and the gauge's axis labels get a "k"
        // suffix.
        binding.tvBattery.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(totalIP)),getResources().getString(R.string.pts)));
        binding.tvSales.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(totalSIP)),getResources().getString(R.string.pts)));
        binding.tv2.setText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));
        circularGauge.axis(0).labels().format("{%value}k");
        circularGauge.credits().enabled(false);
        // The cap is set before the data is submitted.
        binding.donutView.setCap(7F);
        binding.donutView.submitData(donutSectionList);
    }

    /**
     * Same section and label logic as childDonutChart, but it never touches the gauge, so it works
     * before donutChart. Case 0 always writes "0" into tv4, whatever the year.
     */
    private void updateChartData(int i) {
        donutSectionList = new ArrayList<>();
        if (i == 0) {
            donutSectionList.add(new DonutSection("1", getResources().getColor(R.color.black), (float) grandTotal / 100000));
            binding.tv1.setText(getResources().getString(R.string.total_points));
            binding.tv3.setText(getResources().getString(R.string.req_for_next));
            binding.tv4.setText("0");
            binding.tv4.setTextColor(getResources().getColor(R.color.grButton_));
        } else if (i == 1) {
            double total_points = 0.0;
            if (Constants.totalRedeemValue > 0) {
                donutSectionList.add(new DonutSection("2", getResources().getColor(R.color.red_e91d2d), (float) Constants.totalRedeemValue / 100000));
                total_points = grandTotal - Constants.totalRedeemValue;
            } else {
                total_points = grandTotal;
            }
            donutSectionList.add(new DonutSection("3", getResources().getColor(R.color.black), (float) total_points / 100000));
            binding.tv1.setText(getResources().getString(R.string.total_points));
            binding.tv3.setText(getResources().getString(R.string.redeemed_till_now));
            binding.tv4.setText(UtilConstants.removeDecimalPoints(String.valueOf(Constants.totalRedeemValue)));
            binding.tv4.setTextColor(getResources().getColor(R.color.red_e91d2d));

        } else {
            donutSectionList.add(new DonutSection("4", getResources().getColor(R.color.red_e91d2d), 1f));
            binding.tv1.setText(getResources().getString(R.string.points_earned));
            binding.tv3.setText(getResources().getString(R.string.req_for_next));
            binding.tv4.setText("");
            binding.tv4.setTextColor(getResources().getColor(R.color.red_e91d2d));
        }


        binding.tvBattery.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(totalIP)), getResources().getString(R.string.pts)));
        binding.tvSales.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(totalSIP)), getResources().getString(R.string.pts)));
        binding.tv2.setText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));
        binding.donutView.submitData(donutSectionList);
    }

    /**
     * Creates a new AnyChart circular gauge each call and attaches it to anyChartView. Its axis
     * spans 300 degrees starting at -150, with a scale from 10 to 700 and ticks every 70.
     * childDonutChart later turns the labels on and off and sets their format.
     */
    private void donutChart() {
        circularGauge = AnyChart.circular();
        CircularGauge gauge = circularGauge.fill("#fff")
                .stroke(null);
        gauge.padding(0, 0, 0, 0);
        circularGauge.startAngle(0)
                .sweepAngle(360);
        circularGauge.axis(0).startAngle(-150)
                .radius(80)
                .sweepAngle(300)
                .width(0)
                .ticks("{type: 'line', length: 5, position: 'outside' ,fill:'#447bfe'}");
        circularGauge.axis(0).labels().position("outside")
                .padding(2, 2, 2, 2);
        circularGauge.axis(0).scale()
                .minimum(10)
                .maximum(700);
        circularGauge.axis(0).scale()
                .ticks("{interval: 70}")
                .minorTicks("{interval: 0}");
        circularGauge.bounds();

        binding.anyChartView.setChart(circularGauge);
    }

    /**
     * Rebuilt as a new list by each chart method before it is submitted to donutView.
     */
    List<DonutSection> donutSectionList = new ArrayList<>();

    /**
     * Loads everything for yearID and does nothing if it is empty. It zeroes the totals, then
     * walks the dashboard's year-wise beans, then reads the previous-slab values, the gift list
     * and four quarters of SchemePoints rows. A failed parse stops the rest of the load, and the
     * values filled so far are kept.
     */
    private void getPointsDataFromDB() {
        if (!TextUtils.isEmpty(yearID)) {
            String[] yremonth = yearID.split("-");

            listOfData.clear();
            pointsTranscation.clear();
            retailerGiftList.clear();
            Log.d("Error_checking_spinner", "before_frm_points_table");
            try {
                totalIP = 0.0;
                totalSIP = 0.0;
                grandTotal = 0.0;
                totalAmountEarned = 0;
                nextTierAmount = 0;
                amtToAchNextTier = 0;
                pointsInitial = 0;
                salesInitial = 0;
                prvslabPts = 0;
                prvslabsales = 0;
                currTier = "";
                nextTier = "";
                // Reset here so that a year without a claims value shows nothing redeemed.
                Constants.totalRedeemValue = 0;
                for (RetailerPointsBean retailerPointsBean : mDashBoardSet.getPointsYearWise()) {
                    //Checking the condition with year to get the corresponding data like points year wise
                    if (retailerPointsBean.getSchemeName().contains(yremonth[0]) && retailerPointsBean.getSchemeName().contains(yremonth[1])) {
                        // The IP, SIP and grand totals are added up over every matching bean. The
                        // fields below are overwritten instead, so the last matching bean with a
                        // value wins.
                        if (!TextUtils.isEmpty(retailerPointsBean.getTqTotalIp())) {
                            totalIP = totalIP + Double.parseDouble(retailerPointsBean.getTqTotalIp());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getTotalSip())) {
                            totalSIP = totalSIP + Double.parseDouble(retailerPointsBean.getTotalSip());
                        }

                        if (!TextUtils.isEmpty(retailerPointsBean.getPointGt())) {
                            grandTotal = grandTotal + Double.parseDouble(retailerPointsBean.getPointGt());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getTotal_amt_eraned())){
                            totalAmountEarned = Double.parseDouble(retailerPointsBean.getTotal_amt_eraned());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getAmt_for_nxt_tier())){
                            nextTierAmount = Double.parseDouble(retailerPointsBean.getAmt_for_nxt_tier());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getAmt_to_achiv_nxt_tier())){
                            amtToAchNextTier = Double.parseDouble(retailerPointsBean.getAmt_to_achiv_nxt_tier());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getInitial_pnts())){
                            pointsInitial = Double.parseDouble(retailerPointsBean.getInitial_pnts());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getInitial_amnt())){
                            salesInitial = Double.parseDouble(retailerPointsBean.getInitial_amnt());
                        }
                        // currTier and nextTier are reset above, so a year without them shows
                        // no tier.
                        if (!TextUtils.isEmpty(retailerPointsBean.getCurrent_tier())){
                            currTier = retailerPointsBean.getCurrent_tier();
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getNext_tier())){
                            nextTier = retailerPointsBean.getNext_tier();
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getClaims())){
                            // These are static fields shared outside this screen. The redeem value
                            // is zeroed above; the next-slab value changes only when a matching
                            // bean carries one, and keeps its earlier value otherwise.
                            Constants.totalRedeemValue = Double.parseDouble(retailerPointsBean.getClaims());
                        }
                        if (!TextUtils.isEmpty(retailerPointsBean.getPntsfornextslab())){
                            Constants.nextSlabValue = Integer.parseInt(retailerPointsBean.getPntsfornextslab());
                        }
                        // Transactions from all matching beans are gathered into one list.
                        pointsTranscation.addAll(retailerPointsBean.getPointsTransactionBeanList());
                    }
                }
                // Parse errors here are caught on their own, so the gift list and quarter queries
                // below still run.
                try {
                    if (mDashBoardSet!=null){
                        if (!TextUtils.isEmpty(mDashBoardSet.getPrvslabtrgpnts())){
                            prvslabPts = Double.parseDouble(mDashBoardSet.getPrvslabtrgpnts());
                        }
                        if (!TextUtils.isEmpty(mDashBoardSet.getPrvslabtrgsls())){
                            prvslabsales = Double.parseDouble(mDashBoardSet.getPrvslabtrgsls());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                // "2024-2025" uses the tier-based gift list, and every other year uses the plain
                // list.
                if (yearID.equalsIgnoreCase("2024-2025")){
                    retailerGiftList.addAll(ConstantsUtils.getRetailerGiftListForTiers(this, yremonth[0], yremonth[1]));
                }else {
                    retailerGiftList.addAll(ConstantsUtils.getRetailerGiftList(this, yremonth[0], yremonth[1]));
                }
                // The quarters are split by month. Quarter 4 is January to March of the second
                // year, and Quarters 1 to 3 cover April to December of the first year. For
                // "2023-2024" Quarter 4 reads Year '2024' months 01–03, and Quarter 1 reads Year
                // '2023' months 04–06. The filter uses the GUID in its 32-character upper-case
                // form.
                listOfData.addAll(OfflineManager.getRetailerPointsList(
                        "SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + yremonth[1] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '01' or Month eq '02' or Month eq '03')","Quarter 4"));
                listOfData.addAll(OfflineManager.getRetailerPointsList(
                        "SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + yremonth[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '04' or Month eq '05' or Month eq '06')","Quarter 1"));
                listOfData.addAll(OfflineManager.getRetailerPointsList(
                        "SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + yremonth[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '07' or Month eq '08' or Month eq '09')","Quarter 2"));
                listOfData.addAll(OfflineManager.getRetailerPointsList(
                        "SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + yremonth[0] + "' and  SubdlrGUID eq '" + retailerGuid.replace("-", "").toUpperCase() + "' and (Month eq '10' or Month eq '11'" +
                                " or Month eq '12')","Quarter 3"));
                Log.d("Error_checking_spinner", "after_frm_points_table");
                Log.d("Error_checking_spinner", "Ip_sip_total" + totalIP + "-" + totalSIP + "-" + grandTotal);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reloads point rows and transactions for the dates typed on the screen, in "dd-MM-yyyy" form,
     * split into [day, month, year]. The day part is ignored in the SchemePoints filters. The
     * totals are not recomputed, so the tabs rebuilt at the end keep those from the last year
     * load.
     */
    private void getPointsDataCustomDate(String fromDate, String toDate) {
        pointsTranscation.clear();
        String[] fromDateArry=null,toDateArry=null;
        if (!TextUtils.isEmpty(fromDate)) {
            fromDateArry = fromDate.split("-");
        }
        if (!TextUtils.isEmpty(toDate)) {
            toDateArry = toDate.split("-");
        }
        listOfData.clear();

        Log.d("Error_checking_spinner","getPointsDataCustomDate");
        try {
            // For a same-year range such as 01-04-2023 to 31-12-2023, one query asks for Year
            // '2023' with Month from '04' to '12'. Months are zero-padded, so the string
            // comparison matches numeric order.
            if (fromDateArry[2].equalsIgnoreCase(toDateArry[2])){
                Log.d("Error_checking_spinner","date_equals");
                listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year" +
                        " eq '" + fromDateArry[2] + "' and  SubdlrGUID eq '"
                        + retailerGuid.replace("-", "").toUpperCase() + "' and (Month ge '" + fromDateArry[1] + "' and Month le '" + toDateArry[1] + "')","Quarter 4"));
            }else {
                // A range across two years is split into two queries. For example, 01-04-2023 to
                // 31-03-2024 becomes Year '2023' months 04–12 plus Year '2024' months 01–03. All
                // of these rows are labelled "Quarter 4".
                listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year" +
                        " eq '" + fromDateArry[2] + "' and  SubdlrGUID eq '"
                        + retailerGuid.replace("-", "").toUpperCase() + "' and (Month ge '" + fromDateArry[1] + "' and Month le '12')","Quarter 4"));
                listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year" +
                        " eq '" + toDateArry[2] + "' and  SubdlrGUID eq '"
                        + retailerGuid.replace("-", "").toUpperCase() + "' and (Month ge '01' and Month le '"+toDateArry[1]+"')","Quarter 4"));
            }
            // Transactions are filtered by the lower-cased GUID, and the full from and to dates
            // and the current schemeType are passed along.
            pointsTranscation.addAll(OfflineManager.getPointsTransactionList("PointsTransactionLists" +
                    "?$expand=TransDetails&$filter=SubGuid eq guid'" + retailerGuid.toLowerCase() + "'", fromDate, toDate, this, schemeType));
            Log.d("Error_checking_spinner","getPointsDataCustomDate-"+totalIP+"-"+totalSIP+"-"+grandTotal);
            // Rebuilds the tabs so that they show the new lists.
            initViewPager();
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Submit runs the custom-date load only if the dates pass validation and the offline store
        // is open. Otherwise it only shows a toast.
        if (view.getId() == R.id.btnSubmit) {
            String fromDate = binding.etDate.getText().toString();
            String toDate = binding.etDate1.getText().toString();
            Log.d("Error_checking_spinner","from_toDate"+fromDate+"-"+toDate);
            if (validateDates(fromDate, toDate)) {
                if (OfflineManager.isOfflineStoreOpen()) {
                    getPointsDataCustomDate(fromDate, toDate);
                } else {
                    Toast.makeText(this, "Initial Data Sync is running ,Kindly try again after sometime", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(this, "Invalid Date Selection ,Start Date should be less or equal to End Date", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Delegates to the shared date comparison on the two "dd-MM-yyyy" strings.
     */
    private boolean validateDates(String fromDate, String toDate) {
        return ConstantsUtils.compareDatesAfterOrBefore(fromDate, toDate);
    }

    /**
     * Presenter callback. It rebuilds the whole screen through initView.
     */
    @Override
    public void Success() {
        initView();
    }
}
