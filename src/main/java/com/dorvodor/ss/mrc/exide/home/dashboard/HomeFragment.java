/*
 * Drives a partner's home dashboard screen: it binds the dashboard views, asks HomePresenterImpl
 * for dashboard, banner, partner, document, gift, RTCB and config data, and renders what comes
 * back through IHomeView callbacks such as setDashBoardUI, setCpAndCpdms and resultCPDocResp. The
 * preference file "mSFAPreference" is the shared state that ties the pieces together: its
 * PartnerID entry identifies the user in most queries and intents, and its "LastSyncedDate" entry
 * decides whether each load is requested with true or false. Most actions that open another screen
 * first pass a PAN check and then a UPI check, and show a capture dialog instead when either
 * fails. Two longer chains run through the alert service: a declaration chain
 * (checkForDeclarationFrom, historyCheckDone, updateDeclaration, confirmDeclaration,
 * UpdateDeclarationStatus) and a notification chain started from the constructor's alert strings
 * (refreshAlertsData, updateNotification, UpdateNotifyStatus, handleNotifications).
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.asyncTask.RefreshAsyncTask;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.consumerschemes.schemelist.SchemePaymentsActivity;
import com.dorvodor.ss.mrc.exide.customguage.CustomGauge;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.adapter.RvAnnouncementAdapter;
import com.dorvodor.ss.mrc.exide.home.dashboard.adapter.RvMediaAdapter;
import com.dorvodor.ss.mrc.exide.home.dashboard.adapter.RvPurchaseAdapter;
import com.dorvodor.ss.mrc.exide.home.dashboard.adapter.RvPurchaseSubItemAdapter;
import com.dorvodor.ss.mrc.exide.home.regview.SalesRegistrationView;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.PointsActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.SalesRegistrationActivity;
import com.dorvodor.ss.mrc.exide.imageSlider.SliderAdapter;
import com.dorvodor.ss.mrc.exide.issueResolution.IssueResolutionListActivity;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.mbo.ConfigTypesetTypesBean;
import com.dorvodor.ss.mrc.exide.mbo.RetailerBean;
import com.dorvodor.ss.mrc.exide.mbo.RetailerCreateBean;
import com.dorvodor.ss.mrc.exide.merchandising.DeclarationText;
import com.dorvodor.ss.mrc.exide.merchandising.MerchandisingCreateActivity;
import com.dorvodor.ss.mrc.exide.myprofile.MyProfileActivity;
import com.dorvodor.ss.mrc.exide.notifications.NotificationsActivity;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListActivity;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListBean;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.scanAndEarn.view.ScanAndEarnActivity;
import com.dorvodor.ss.mrc.exide.schemeBenefits.SchemeBenefitsActivity;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.dorvodor.ss.mrc.exide.support.SupportActivityNew;
import com.dorvodor.ss.mrc.exide.sync.PostDataForeGroundService;
import com.dorvodor.ss.mrc.exide.sync.SyncSelectionActivity;
import com.dorvodor.ss.mrc.exide.sync.SyncUtils;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetActualListBean;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.odata.exception.ODataException;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills four callback roles at once. It is the click listener for the tiles and buttons wired in
 * onCreateView, the distribution-channel callback handed to each RvPurchaseAdapter, the IHomeView
 * that HomePresenterImpl reports into, and the pull-to-refresh listener. Its view fields are
 * assigned in onCreateView, and presenterHome is created only there, so any callback that runs
 * before onCreateView finds them null.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, RvPurchaseAdapter.onSelectDistChannel, IHomeView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host activity given to the constructor. The background callbacks and broadcast receivers
     * call its runOnUiThread to get back onto the main thread before they touch views.
     */
    Activity activity;
    /**
     * Created in onCreateView with the stored PartnerID. onRefresh, resultCPDocResp,
     * checkForDeclarationFrom and updateDeclaration all call into it, so they depend on the view
     * having been created first.
     */
    HomePresenterImpl presenterHome;

    ImageView btnOpen, btnClose, icSync, icAlert, icUser, ivBannerNew, ivBannerWhatsAppNew, iv_incentive_points;
    TextView tv1, tv2, tv3, tvWarning, tvPoints, tvEarn, tvBuy, tvAmountDesc, tvPointsDesc, tvRTCBpoints;
    Button btnPurchase1, btnSales, btnSalesRegn, btncheckPoints;
    LinearLayout llSupport, llFaceBook, llYouTube, llWhatsApp, llTwitter, llInstagram,
            llHowToUse, llWarning, llSalesRegn, llSalesRegnView, llIssueResolution, llConsumerSchemes,
            llSupportSubView, llPointsSubView, llPlaceOrderView, llScanAndEarn, llEarnBuy, llPointsToday,
            llRTCBPoints;
    TextView tvSubDealerN, tvShopIdName;

    private SwipeRefreshLayout srDashboard;
    LinearLayout dashBoardLayout;
    RecyclerView rvPurchase, rvPurchaseItem, rvSupport;
    GridView rvAnnouncement, rvMediaGallery;
    CustomGauge gaugeEarn, gaugeBuy;
    TextView tvTitle4, tvSubTitle5, tvSubTitle3, tvCurrentSlab, tvNextSlab, tvSubTitle, tvPts1, tvSubText, tvPts;
    TextView tvEarnPoints, tvEarnCurrPoints, tvEarnNextPoints;
    TextView tvBuySales, tvBuyCurrSales, tvBuyNextSales;

    TextView tvTierDesc, tvNextTierDesc;
    TextView tvPurchaseAmt, tvVolumeTarget, tvTargetAmt, tvPurchasePercent;
    ProgressBar progressBarNew;
    /**
     * Context saved in onAttach, which runs before onCreateView. The tile builders and string
     * lookups use it instead of getContext().
     */
    private Context mobilecontext;
    /**
     * Opened on the "mSFAPreference" file in onCreateView. onResume still checks it for null
     * before it reads the RTCB points.
     */
    SharedPreferences sharedPreferences;
    TextView tvTT, tvTTTarget, tvQtytar, tvTTAch, tvQtyAch, tvTTAchPer;
    private AppCompatSpinner spFilterSelction;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Distribution channel most recently picked in a RvPurchaseAdapter popup. onSelectChannel
     * overwrites it. The MTD/YTD spinner and setDashBoardUI recompute with "ALL" and leave it
     * unchanged.
     */
    private String selectedDistChannel = "ALL";
    /**
     * Chooses which target list calculateTargetAct reads: true reads getPhMtd and false reads
     * getPhYtd. It starts as true, and only the spinner listener changes it.
     */
    boolean mtdSelected = true;

    /**
     * Values handed in by the constructor. updateNotification matches cData against the alert type
     * and alertData against the alert text, and handleNotifications routes on cData. A dlData of
     * "Invoice", in any case, opens the invoice list once the initial sync reports success. An
     * empty string switches its step off.
     */
    private String cData = "", alertData = "", dlData = "";

    /**
     * Stores the host activity and the three notification strings before any lifecycle callback
     * runs. The preference file and the presenter are set up later, in onCreateView.
     */
    public HomeFragment(Activity activity, String cData, String alertData, String dlData) {
        this.activity = activity;
        this.cData = cData;
        this.alertData = alertData;
        this.dlData = dlData;
    }

    /**
     * Holds only the dialog created by the latest showProgress call. hideProgress dismisses
     * whatever this references at the time it runs.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Reused by updateNotificationStatus, which clears it and then replaces it with the list the
     * offline query returns.
     */
    private ArrayList<BirthdaysBean> notificationList = new ArrayList<>();

    /**
     * PartnerID as stored in preferences. It is read in onCreateView and handed to the presenter's
     * constructor.
     */
    private String customerGuid = "";

    private boolean isDeclarationPop = false;

    /**
     * Declares that this fragment has menu items. Without this call, onCreateOptionsMenu and
     * onOptionsItemSelected would not be called for it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Keeps the attaching context in mobilecontext, because the helpers called from onCreateView
     * build drawables and strings from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mobilecontext = context;
    }

    /**
     * Handles the three menu items from menu_home_fragment. Alerts and profile open their screens
     * only after both checkPanDetailsAndImage and checkUPI_ID pass; a PAN failure shows
     * showErrorPanMessage and a UPI failure shows resultUPI_ID_Details. Reload opens
     * SyncSelectionActivity without any check. The Up button is consumed and returns true with no
     * action, and any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                break;
            case R.id.alerts: {
                // The stored PartnerID goes through convertStrGUID32to36 before the PAN lookup,
                // while the intents below pass it in its stored form. sharedPreferences is
                // assigned in onCreateView, so this step depends on the view existing.
                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sharedPreferences.getString(Constants.PartnerID, "")), getContext());
                if (isPanDetailsCapture) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        Intent intent = new Intent(getContext(), NotificationsActivity.class);
                        startActivity(intent);
                    } else {
                        resultUPI_ID_Details();
                    }
                } else {
                    showErrorPanMessage();
                }
            }

            // The block closes before this break. The success path and both dialog paths therefore
            // all end here and return true.
            break;
            case R.id.reload:
                Intent intent = new Intent(getContext(), SyncSelectionActivity.class);
                startActivity(intent);
                break;
            case R.id.profile:
                String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
                boolean isPanDetailsCaptures = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sCPGUID), getContext());
                if (isPanDetailsCaptures) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        Intent intentProfile = new Intent(getContext(), MyProfileActivity.class);
                        intentProfile.putExtra(Constants.CPNo, "");
                        intentProfile.putExtra(Constants.RetailerName, "");
                        intentProfile.putExtra(Constants.CPGUID, sCPGUID);
                        intentProfile.putExtra("CPUID", sCPGUID);
                        intentProfile.putExtra("BeatGUID", "");
                        intentProfile.putExtra("ParentId", "");
                        startActivity(intentProfile);
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Clearing first removes any items the host activity or an earlier inflation already put in
     * the shared menu. That way the items from menu_home_fragment are not duplicated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_home_fragment, menu);
    }


    /**
     * Builds the dashboard in a fixed order. It binds views and listeners, fills the static tiles,
     * creates the presenter, and requests data according to the stored sync date. It then wires
     * the MTD/YTD spinner, posts the app-access record and refreshes typeset values when possible,
     * applies the consumer-scheme flag, and registers the two local broadcast receivers. The host
     * must be MainActivity, because the action bar is reached through that cast and then hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        Typeface fontRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Regular.otf");
        Typeface fontMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Medium.otf");
        Typeface fontSemibold = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Semibold.otf");
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("");
        ((MainActivity) getActivity()).getSupportActionBar().setIcon(null);
        ((MainActivity) getActivity()).getSupportActionBar().hide();
        // Must be assigned before setOtherActivityActions and setUiAuthorizations run, since both
        // read feature flags from this file.
        sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);

        ivBannerNew = rootView.findViewById(R.id.ivBannerNew);
        ivBannerWhatsAppNew = rootView.findViewById(R.id.ivBannerWhatsAppNew);
        ivBannerWhatsAppNew.setOnClickListener(this);

        srDashboard = rootView.findViewById(R.id.srDashboard);
        srDashboard.setOnRefreshListener(this);

        // The user must pull 300 pixels before onRefresh fires. The spinner's progress colours
        // come from ConstantsUtils.
        srDashboard.setDistanceToTriggerSync(300);
        ConstantsUtils.setProgressColor(activity, srDashboard);

        sliderView = rootView.findViewById(R.id.slider);
        llWarning = rootView.findViewById(R.id.llWarning);
        llEarnBuy = rootView.findViewById(R.id.llEarnBuy);
        tvWarning = rootView.findViewById(R.id.tvWarning);


        llFaceBook = rootView.findViewById(R.id.llFaceBook);
        llYouTube = rootView.findViewById(R.id.llYouTube);
        llWhatsApp = rootView.findViewById(R.id.llWhatsApp);
        llTwitter = rootView.findViewById(R.id.llTwitter);
        llInstagram = rootView.findViewById(R.id.llInstagram);
        llHowToUse = rootView.findViewById(R.id.llHowToUse);
        llRTCBPoints = rootView.findViewById(R.id.llRTCBPoints);
        llRTCBPoints.setOnClickListener(this);

        tvRTCBpoints = rootView.findViewById(R.id.tvRTCBpoints);


        tvPoints = rootView.findViewById(R.id.tvPoints);
        tvSubDealerN = rootView.findViewById(R.id.tvSubDealerN);
        tvShopIdName = rootView.findViewById(R.id.tvShopIdName);

        tvEarn = rootView.findViewById(R.id.tvEarn);
        tvBuy = rootView.findViewById(R.id.tvBuy);
        tvAmountDesc = rootView.findViewById(R.id.tvAmountDesc);
        tvPointsDesc = rootView.findViewById(R.id.tvPointsDesc);

        llSalesRegn = rootView.findViewById(R.id.llSalesRegn);
        llSalesRegnView = rootView.findViewById(R.id.llSalesRegnView);
        llIssueResolution = rootView.findViewById(R.id.llIssueResolution);
        llConsumerSchemes = rootView.findViewById(R.id.llConsumerSchemes);

        llPointsToday = rootView.findViewById(R.id.llPointsToday);

        llSupportSubView = rootView.findViewById(R.id.llSupportSubView);
        llPointsSubView = rootView.findViewById(R.id.llPointsSubView);
        llPlaceOrderView = rootView.findViewById(R.id.llPlaceOrderView);
        llScanAndEarn = rootView.findViewById(R.id.llScanAndEarn);

        llSupportSubView.setOnClickListener(this);
        llPointsSubView.setOnClickListener(this);
        llPlaceOrderView.setOnClickListener(this);
        llEarnBuy.setOnClickListener(this);
        llScanAndEarn.setOnClickListener(this);

        rvPurchase = rootView.findViewById(R.id.rvPurchase);

        rvPurchaseItem = rootView.findViewById(R.id.rvPurchaseItem);
        rvSupport = rootView.findViewById(R.id.rvSupport);
        rvAnnouncement = rootView.findViewById(R.id.rvAnnouncement);
        rvMediaGallery = rootView.findViewById(R.id.rvMediaGallery);


        llConsumerSchemes.setOnClickListener(this);

        btnOpen = rootView.findViewById(R.id.btnOpen);
        btnClose = rootView.findViewById(R.id.btnClose);
        icSync = rootView.findViewById(R.id.icSync);
        icAlert = rootView.findViewById(R.id.icAlert);
        icUser = rootView.findViewById(R.id.icUser);
        tv1 = rootView.findViewById(R.id.tv1);
        tv2 = rootView.findViewById(R.id.tv2);
        tv3 = rootView.findViewById(R.id.tv3);

        btnPurchase1 = rootView.findViewById(R.id.btnPurchase1);
        btnSales = rootView.findViewById(R.id.btnSales);
        btnSalesRegn = rootView.findViewById(R.id.btnSalesRegn);
        btncheckPoints = rootView.findViewById(R.id.btncheckPoints);

        btnSales.setOnClickListener(this);
        btnPurchase1.setOnClickListener(this);
        btnSalesRegn.setOnClickListener(this);
        btncheckPoints.setOnClickListener(this);

        tvTitle4 = rootView.findViewById(R.id.tvTitle4);
        tvSubTitle5 = rootView.findViewById(R.id.tvSubTitle5);
        tvSubTitle3 = rootView.findViewById(R.id.tvSubTitle3);
        tvCurrentSlab = rootView.findViewById(R.id.tvCurrentSlab);
        tvNextSlab = rootView.findViewById(R.id.tvNextSlab);
        tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
        tvPts1 = rootView.findViewById(R.id.tvPts1);
        tvPts = rootView.findViewById(R.id.tvPts);
        tvSubText = rootView.findViewById(R.id.tvSubText);
        gaugeEarn = rootView.findViewById(R.id.gaugeEarn);
        gaugeBuy = rootView.findViewById(R.id.gaugeBuy);
        tvEarnPoints = rootView.findViewById(R.id.tvEarnPoints);
        tvEarnCurrPoints = rootView.findViewById(R.id.tvEarnCurrPoints);
        tvEarnNextPoints = rootView.findViewById(R.id.tvEarnNextPoints);

        tvBuySales = rootView.findViewById(R.id.tvBuySales);
        tvBuyCurrSales = rootView.findViewById(R.id.tvBuyCurrSales);
        tvBuyNextSales = rootView.findViewById(R.id.tvBuyNextSales);

        tvTierDesc = rootView.findViewById(R.id.tvTierDesc);
        tvNextTierDesc = rootView.findViewById(R.id.tvNextTierDesc);

        tvPurchaseAmt = rootView.findViewById(R.id.tvPurchaseAmt);
        tvVolumeTarget = rootView.findViewById(R.id.tvVolumeTarget);
        tvTargetAmt = rootView.findViewById(R.id.tvTargetAmt);
        tvPurchasePercent = rootView.findViewById(R.id.tvPurchasePercent);
        progressBarNew = rootView.findViewById(R.id.progressBarNew);

        spFilterSelction = rootView.findViewById(R.id.spFilterSelction);

        dashBoardLayout = rootView.findViewById(R.id.dashBoardLayout);

        btnOpen.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        icSync.setOnClickListener(this);
        icAlert.setOnClickListener(this);
        icUser.setOnClickListener(this);

        llSupport = rootView.findViewById(R.id.llSupport);
        llFaceBook.setOnClickListener(this);
        llYouTube.setOnClickListener(this);
        llWhatsApp.setOnClickListener(this);
        llTwitter.setOnClickListener(this);
        llInstagram.setOnClickListener(this);
        llHowToUse.setOnClickListener(this);
        llPointsToday.setOnClickListener(this);
        llSalesRegn.setOnClickListener(this);
        llSalesRegnView.setOnClickListener(this);
        llIssueResolution.setOnClickListener(this);
        llSupport.setOnClickListener(this);

        // These three build fixed tile lists from local resources only. They need mobilecontext
        // from onAttach, and the first one also needs the two display flags in sharedPreferences.
        setOtherActivityActions();
        setAnnouncements();
        setMediaGallery();

        // Read before the presenter is created, because the presenter's constructor takes it.
        customerGuid = sharedPreferences.getString(Constants.PartnerID, "");
        presenterHome = new HomePresenterImpl(getActivity(), this, getActivity(), customerGuid);

        // Both dates are parsed with the dd-MM-yyyy pattern below, so getCurrentDate must produce
        // that layout. A ParseException drops into the catch at the end of this block, and then
        // none of the loads in the block is requested.
        String lastSyncedDate = sharedPreferences.getString("LastSyncedDate", "");
        String currentdate = UtilConstants.getCurrentDate();
        Log.d("LastSyncedDate", "Home" + lastSyncedDate + "--"+ currentdate);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        try {
            if (!TextUtils.isEmpty(lastSyncedDate)) {
                Date datePrefernce = format.parse(lastSyncedDate);
                Date currentStartDate = format.parse(currentdate);
                // Parsing only the day, month and year yields midnight for both values, so
                // Date.equals is true exactly when the stored day is today.
                if (!(datePrefernce.equals(currentStartDate))) {
                    // First open on a new day: every load is requested, with true wherever the
                    // method takes a flag.
                    presenterHome.getDashBoardSetData(true);
                    presenterHome.getBannerImages(true);
                    presenterHome.getCpAndCpdms(true);
                    presenterHome.getCPDocuments(true);
                    presenterHome.getGiftList();
                    presenterHome.getRTCBPoints(true);
                    presenterHome.getConfigTypeValuesZGIFEX();

                    // The stamp is written as soon as the requests are issued, not when they
                    // finish. A later open on the same day goes to the else branch, where any
                    // dataset whose data vault entry is still empty is requested with true.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String syncDate = UtilConstants.getCurrentDate();
                    editor.putString("LastSyncedDate", syncDate);
                    // commit writes synchronously, so the new day is on disk before the rest of
                    // onCreateView continues.
                    editor.commit();

                } else {
                    // Same day as the last stamp: each dataset is requested with true only when
                    // its data vault entry is missing or empty, and with false otherwise.
                    String dsJsonStrDB = ConstantsUtils.getFromDataVault(Constants.DashboardSetDocNo, getContext());
                    if (dsJsonStrDB == null || TextUtils.isEmpty(dsJsonStrDB)) {
                        presenterHome.getDashBoardSetData(true);
                    }else{
                        presenterHome.getDashBoardSetData(false);
                    }
                    String bnrImageJsonStrDB = ConstantsUtils.getFromDataVault(Constants.BannerImageDocNo, getContext());
                    if (bnrImageJsonStrDB == null || TextUtils.isEmpty(bnrImageJsonStrDB)) {
                        presenterHome.getBannerImages(true);
                    }else{
                        presenterHome.getBannerImages(false);
                    }

                    String cppJsonStrDB = ConstantsUtils.getFromDataVault(Constants.ChannelPartnerDocNo, getContext());
                    if (cppJsonStrDB == null || TextUtils.isEmpty(cppJsonStrDB)) {
                        presenterHome.getCpAndCpdms(true);
                    }else{
                        presenterHome.getCpAndCpdms(false);
                    }
                    // The gift list and the ZGIFEX config values take no flag. On the same day
                    // they are requested only when their vault entry is empty, and skipped
                    // otherwise.
                    String giftListJsonStrDB = ConstantsUtils.getFromDataVault(Constants.GiftListDocNo, getContext());
                    if (giftListJsonStrDB == null || TextUtils.isEmpty(giftListJsonStrDB)) {
                        presenterHome.getGiftList();
                    }
                    String zexValuesJsonStrDB = ConstantsUtils.getFromDataVault(Constants.ConfTyStValueZGIFEX, getContext());
                    if (zexValuesJsonStrDB == null || TextUtils.isEmpty(zexValuesJsonStrDB)) {
                        presenterHome.getConfigTypeValuesZGIFEX();
                    }

                    String cpJsonStrDB = ConstantsUtils.getFromDataVault(Constants.CpDocumentsDocNo, getContext());
                    if (cpJsonStrDB == null || TextUtils.isEmpty(cpJsonStrDB)) {
                        presenterHome.getCPDocuments(true);
                    }else{
                        presenterHome.getCPDocuments(false);
                    }
                    // No vault entry is checked for RTCB points, so on the same day they are
                    // always requested, always with false.
                    presenterHome.getRTCBPoints(false);
                }
            } else {
                // No stamp at all, as on the very first run. This issues the same full set of
                // requests as a new day and then stores the first stamp.
                presenterHome.getDashBoardSetData(true);
                presenterHome.getBannerImages(true);
                presenterHome.getCpAndCpdms(true);
                presenterHome.getCPDocuments(true);
                presenterHome.getGiftList();
                presenterHome.getRTCBPoints(true);
                presenterHome.getConfigTypeValuesZGIFEX();

                SharedPreferences.Editor editor = sharedPreferences.edit();
                String syncDate = UtilConstants.getCurrentDate();
                editor.putString("LastSyncedDate", syncDate);
                editor.commit();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Requested on every view creation, independent of the date logic above.
        presenterHome.getUserAuthorization(getContext());

        // Each selection rebuilds the channel list for the chosen period and recomputes the totals
        // for "ALL". A channel picked earlier in the popup is not carried over to the new period.
        spFilterSelction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only an item whose text is "MTD", in any case, selects month-to-date. Every
                // other item is treated as year-to-date.
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("MTD")) {
                    mtdSelected = true;
                    rvPurchase.setAdapter(new RvPurchaseAdapter(dashBoardSetData.getDistChnlList(), mobilecontext, HomeFragment.this));
                    calculateTargetAct(mtdSelected, "ALL");

                } else {
                    mtdSelected = false;

                    rvPurchase.setAdapter(new RvPurchaseAdapter(dashBoardSetData.getDistChnlListYtd(), mobilecontext, HomeFragment.this));

                    calculateTargetAct(mtdSelected, "ALL");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The app-access record is attempted only when a connection exists. submitData also
        // requires a loaded parent ID and an ERPLoginID.
        if (Constants.isInternetConnected(getContext())) {
            submitData();
        }

        try {
            // The null check on the store object comes before the open check, and the refresh
            // starts only when the store is open.
            if (OfflineManager.offlineStore!=null){
                if (OfflineManager.isOfflineStoreOpen()) {
                    refereshTypesetValues();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Authorizations are loaded before setUiAuthorizations reads the
            // isConsumerSchemeEnabled flag below. If loading fails, the error is only printed and
            // the flag is read as it stands.
            OfflineManager.getAuthorizations(getContext());
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        setUiAuthorizations();


        // Same preference file as sharedPreferences. Both branches register mMessageReceiver for
        // "Intial_sync_receiver". The warning strip is hidden only when isFirstTimeReg is false
        // and the store is open.
        SharedPreferences prefPush = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        boolean isFirstTimeReg = prefPush.getBoolean("isFirstTimeReg", false);
        // Register to receive messages.
        if (isFirstTimeReg) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver,
                    new IntentFilter("Intial_sync_receiver"));
        } else {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver,
                    new IntentFilter("Intial_sync_receiver"));
            if (OfflineManager.isOfflineStoreOpen()) {
                llWarning.setVisibility(View.GONE);
            }
        }
        // Analytics are reported only once the offline store is open.
        if (OfflineManager.isOfflineStoreOpen()) {
            MSFAApplication.setAnalytics(getContext(), "HomeFragment", "Dashboard");
        }

        // This receiver is registered with LocalBroadcastManager here and also with the context in
        // onResume, so it reacts to both local and system "RTCBAmount" broadcasts. onPause removes
        // only the context registration; onDestroyView removes this one.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(rtcbAmountReceiver,
                new IntentFilter("RTCBAmount"));


        return rootView;
    }

    /**
     * Returns a SpannableString holding just "Earn", with no spans applied.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("Earn");

        return s;
    }

    /**
     * Banner list that showBanners displays. setBannerImagesToUI and setUIView replace this
     * reference rather than adding to the list.
     */
    ArrayList<BannerImageBean> bannerImageList = new ArrayList<>();

    /**
     * Payload for PostAppAccess. submitData must set it before starting that task, because
     * doInBackground calls toString on it.
     */
    JSONObject jsonHeaderObject = null;

    /**
     * Points rows that getIncentivePoints collects from its four quarterly queries. The list is
     * cleared at the start of each run.
     */
    ArrayList<RetailerPointsBean> listOfData = new ArrayList<>();

    ArrayList<RetailerPointsBean> financialYearone = new ArrayList<>();

    ArrayList<RetailerPointsBean> financialYeartwo = new ArrayList<>();

    /**
     * Totals that getIncentivePoints sums from listOfData. All three are reset to zero before
     * summing.
     */
    private double totalIP = 0, totalSIP = 0, grandTotal = 0;

    /**
     * Filled by getIncentivePoints: the gift slab list it searches, and the points transactions
     * whose first entry feeds tvPts.
     */
    private ArrayList<RetailerGiftList> retailerGiftList = new ArrayList<>();
    private ArrayList<PointsTransactionBean> pointsTranscation = new ArrayList<>();
    /**
     * Slabs picked by the search in getIncentivePoints. lastSlab is set to null when the earned
     * points are below the first slab.
     */
    private RetailerGiftList lastSlab = new RetailerGiftList();
    private RetailerGiftList nextSlab = new RetailerGiftList();
    /**
     * Invoice history filled by getIncentivePoints. Its first entry, the newest by the query's
     * ordering, feeds tvSubText.
     */
    private ArrayList<InvoiceListBean> invoiceBeanArrayList = new ArrayList<>();

    /**
     * Shows three entries that all use the same media drawable and carry no text.
     */
    private void setMediaGallery() {
        ArrayList<HowWorksModel> mediaList = new ArrayList<>();
        mediaList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.media)));
        mediaList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.media)));
        mediaList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.media)));
        rvMediaGallery.setAdapter(new RvMediaAdapter(mobilecontext, mediaList));
    }

    /**
     * Two announcement tiles, each with its own icon: policies and circulars first, then the price
     * list.
     */
    private void setAnnouncements() {
        ArrayList<HowWorksModel> announcementList = new ArrayList<>();
        announcementList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_pb_gift_rem_sml), mobilecontext.getString(R.string.policies_circulars_home)));
        announcementList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_reg_claims_sml), mobilecontext.getString(R.string.price_list_home)));
        rvAnnouncement.setAdapter(new RvAnnouncementAdapter(mobilecontext, announcementList));
    }

    /**
     * Builds the tile grid in a fixed order with two optional tiles. Growth picker follows
     * purchase request when isGkDisplayEnabled equals "/ARTEC/SS_GK_DISPLAY", and the scan tile
     * follows digital payments when isSrfDisplayEnabled equals "/ARTEC/SS_SRF_DISPLAY"; both
     * comparisons ignore case. The grid therefore has 8 to 10 tiles, and later positions shift.
     * For example, warranty claim is at index 5 with both flags off and at index 7 with both on.
     */
    private void setOtherActivityActions() {
        ArrayList<HowWorksModel> tileList = new ArrayList<>();
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_policy_circulars_sml), mobilecontext.getString(R.string.points_statement_home)));
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_policy_circulars_sml), mobilecontext.getString(R.string.sip_points_home)));
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_purchase_requests_sml), mobilecontext.getString(R.string.purchase_request_home)));
        if (sharedPreferences.getString("isGkDisplayEnabled", "").equalsIgnoreCase("/ARTEC/SS_GK_DISPLAY")) {
            tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_baseline_growth_up_24), mobilecontext.getString(R.string.growth_picker_home)));
        }
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_policy_circulars_sml), mobilecontext.getString(R.string.incentive_tracker_home)));
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_discount),mobilecontext.getString(R.string.digital_payments_home)));
        if (sharedPreferences.getString("isSrfDisplayEnabled", "").equalsIgnoreCase("/ARTEC/SS_SRF_DISPLAY")) {
            tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_target_actual_sml__1_), mobilecontext.getString(R.string.scan_csri_home)));
        }
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_warranty_claim_sml), mobilecontext.getString(R.string.warranty_claim_home)));
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_issue_on), mobilecontext.getString(R.string.issue_resolution_home)));
        tileList.add(new HowWorksModel(mobilecontext.getResources().getDrawable(R.drawable.ic_ico_policy_circulars_sml__1_), mobilecontext.getString(R.string.kyc_details_home)));

        rvPurchaseItem.setAdapter(new RvPurchaseSubItemAdapter(tileList, mobilecontext));
    }


    /**
     * Fills the channel list from the offline store's "CustomerDCS" config entries for all values.
     * A store error is printed and leaves the list empty, so the adapter still receives a list.
     */
    private void setDistChannels() {
        ArrayList<ConfigTypesetTypesBean> configTypesetTypesBeans = new ArrayList<>();
        try {
            configTypesetTypesBeans.addAll(OfflineManager.getConfigTypesetTypesFromCustomerDCSHome("CustomerDCS", Constants.ALL));
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        rvPurchase.setAdapter(new RvPurchaseAdapter(configTypesetTypesBeans, mobilecontext, this));

        String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");

        if (Constants.getMonthinInt() > 3) {
            String currentMonth = UtilConstants.getCurrentMonth();
            String currentYear = ConstantsUtils.getCustomYear(0, false);
        } else {
            String currentMonth = UtilConstants.getCurrentMonth();
            String currentYear = ConstantsUtils.getCustomYear(0, false);
        }
        // Totals here are computed for the fixed channel "TT", not for selectedDistChannel.
        calculateTargetAct(mtdSelected, "TT");
    }

    /**
     * Results of the last calculateTargetAct call. They are reset to zero at its start, so a
     * channel with no matching row shows zeros instead of stale figures.
     */
    double targetAmount = 0, actualAmount = 0, volumeTarget = 0, volumeActual = 0, resultPercentage = 0;

    /**
     * Finds the first row in the period's list whose Vtweg equals the channel, ignoring case, and
     * shows its figures. Msnet becomes the purchase amount, Mnet the target amount, Msqty over
     * Mqty the piece count, and PercMval the percentage. For a row with PercMval "62.5", the
     * percentage reads "62%" and the bar is set to 62, because the int cast drops the fraction. A
     * value that is not a number throws NumberFormatException before any label is set, and the
     * exception reaches the caller.
     */
    private void calculateTargetAct(boolean mtdSelected, String distChannel) {
        actualAmount = 0;
        targetAmount = 0;
        volumeTarget = 0;
        volumeActual = 0;
        resultPercentage = 0;
        ArrayList<TargetActualListBean> targetActualList;
        if (mtdSelected)
            targetActualList = dashBoardSetData.getPhMtd();
        else
            targetActualList = dashBoardSetData.getPhYtd();

        for (TargetActualListBean targetActualBean : targetActualList) {
            if (distChannel.equalsIgnoreCase(targetActualBean.getVtweg())) {
                actualAmount = Double.parseDouble(targetActualBean.getMsnet());
                targetAmount = Double.parseDouble(targetActualBean.getMnet());
                volumeTarget = Double.parseDouble(targetActualBean.getMqty());
                volumeActual = Double.parseDouble(targetActualBean.getMsqty());
                resultPercentage = Double.parseDouble(targetActualBean.getPercMval());
                break;
            }
        }
        // The prefix is the rupee sign followed by a space. Each amount goes through
        // removeDecimalPoints and then commaSeparator.
        tvPurchaseAmt.setText("\u20B9 " + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(String.valueOf(actualAmount)), ""));
        tvTargetAmt.setText("\u20B9 " + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(String.valueOf(targetAmount)), ""));
        tvVolumeTarget.setText(UtilConstants.removeDecimalPoints(String.valueOf(volumeActual)) + "/" + UtilConstants.removeDecimalPoints(String.valueOf(volumeTarget)) + " pcs");
        tvPurchasePercent.setText(String.valueOf((int) resultPercentage) + "%");

        // ProgressBar clamps values outside its range, so a percentage above the bar's maximum
        // shows as a full bar.
        progressBarNew.setProgress((int) resultPercentage);
    }

    /**
     * Registers the sync notification channel on Android 8.0 and later, where the notification of
     * a foreground service must belong to a channel. Creating a channel whose ID already exists
     * does not add a second one. Earlier versions have no channels and skip this.
     */
    private void createchannel() {
        NotificationManager manager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager = (NotificationManager) mobilecontext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel1 = new NotificationChannel(Constants.notificationChannelID, mobilecontext.getString(R.string.menu_sync), NotificationManager.IMPORTANCE_LOW);
            channel1.setDescription(mobilecontext.getString(R.string.sync_menu));
            channel1.enableLights(true);
            channel1.setShowBadge(true);
            manager.createNotificationChannel(channel1);
        }
    }

    /**
     * Starts the upload service only when the offline store holds local entries for SyncHistorys
     * or Alerts. The shared Entity_Set and AL_ERROR_MSG lists are cleared first. A store error
     * leaves the collection list empty, so no service starts.
     */
    private void startBackGroundSync() {
        Constants.Entity_Set.clear();
        Constants.AL_ERROR_MSG.clear();
        HashMap<String, String> extraParams = new HashMap<String, String>();
        HashMap<String, String> postParams = new HashMap<String, String>();
        ArrayList<String> alLocalItemTxns = new ArrayList<>();

        try {

            // The "sap.islocal()" filter selects entries created on the device. A collection's
            // name is added when the check on its filtered query returns true.
            if (OfflineManager.getVisitStatusForCustomer(Constants.SyncHistorys + "?$filter= sap.islocal() "))
                alLocalItemTxns.add(Constants.SyncHistorys);

            if (OfflineManager.getVisitStatusForCustomer(Constants.Alerts + "?$filter= sap.islocal() "))
                alLocalItemTxns.add(Constants.Alerts);

        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }

        if (alLocalItemTxns.size() > 0) {
            createchannel();
            Intent serviceIntent = new Intent(mobilecontext, PostDataForeGroundService.class);
            // The service receives the collection names under "SynList" and the number 10 under
            // "times".
            serviceIntent.putExtra("SynList", alLocalItemTxns);
            serviceIntent.putExtra("times", 10);

            // From Android 8.0 on, the service is started with startForegroundService.
            // createchannel above has already made the channel for its notification.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mobilecontext.startForegroundService(serviceIntent);
            } else {
                mobilecontext.startService(serviceIntent);
            }
        }
    }


    /**
     * Shows the consumer schemes tile only when isConsumerSchemeEnabled equals
     * "/ARTEC/SS_CONS_SCH", ignoring case. Otherwise the tile is made INVISIBLE, which, unlike
     * GONE, keeps its space in the layout.
     */
    private void setUiAuthorizations() {
        String consumerSchemes = sharedPreferences.getString("isConsumerSchemeEnabled", "");

        if (consumerSchemes.equalsIgnoreCase("/ARTEC/SS_CONS_SCH")) {
            llConsumerSchemes.setVisibility(View.VISIBLE);
        } else {
            llConsumerSchemes.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * With a network, refreshes the ConfigTypsetTypeValues collection together with the
     * authorization collections from SyncUtils, joined into one string. When the refresh succeeds,
     * it reloads the authorizations on the UI thread. Constants.isSync is set to true before the
     * task starts. Errors from the task are not acted on, and without a network nothing happens.
     */
    private void refereshTypesetValues() {
        alAssignColl = new ArrayList<>();
        if (UtilConstants.isNetworkAvailable(getContext())) {
            alAssignColl.clear();

            alAssignColl.add("ConfigTypsetTypeValues");
            alAssignColl.addAll(SyncUtils.getAuthorizationCollection());

            String flushCollectios = UtilConstants.getConcatinatinFlushCollectios(alAssignColl);
            try {
                Constants.isSync = true;
                RefreshAsyncTask refreshAsyncTask = new RefreshAsyncTask(getContext(), flushCollectios, new UIListener() {
                    @Override
                    public void onRequestSuccess(int requestCode, String result) throws ODataException, OfflineODataStoreException {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OfflineManager.getAuthorizations(getContext());
                                } catch (OfflineODataStoreException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void onRequestError(int requestCode, Exception e) {

                    }
                });
                refreshAsyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Collection names for refereshTypesetValues, which replaces the list on each call.
     */
    ArrayList<String> alAssignColl = new ArrayList<>();

    /**
     * With a network, refreshes only the Alerts collection. It then runs updateNotification on the
     * UI thread whether the refresh succeeds or fails, so a notification passed in through the
     * constructor is still handled after a failed refresh.
     */
    private void refreshAlertsData() {
        Log.d("Notification", "refreshAlertsData" + cData + "-" + alertData);
        alAssignCollAlerts = new ArrayList<>();
        if (UtilConstants.isNetworkAvailable(mobilecontext)) {
            Log.d("Notification", "refreshAlertsData" + cData + "-" + alertData);
            alAssignCollAlerts.clear();

            alAssignCollAlerts.add(Constants.Alerts);

            String flushCollectios = UtilConstants.getConcatinatinFlushCollectios(alAssignCollAlerts);
            try {
                RefreshAsyncTask refreshAsyncTask = new RefreshAsyncTask(mobilecontext, flushCollectios, new UIListener() {
                    @Override
                    public void onRequestError(int requestCode, Exception e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Notification", "onRequestError" + cData + "-" + alertData);
                                updateNotification();
                            }
                        });
                    }

                    @Override
                    public void onRequestSuccess(int requestCode, String result) throws ODataException, OfflineODataStoreException {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Notification", "onRequestSuccess" + cData + "-" + alertData);
                                updateNotification();
                            }
                        });

                    }
                });
                refreshAsyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * After the given delay, and only if the offline store was open when this was called, reloads
     * the banner list from the "BannerImages" offline collection. It then fills tv2 and tv3 from
     * partnerDataCp and shows the banners. A store error skips the name labels, but the banners
     * still show with the previous list. new Handler() binds to the calling thread's looper, so
     * the caller must be on a thread that has one.
     */
    private void setUIView(long delay) {
        if (OfflineManager.isOfflineStoreOpen()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        bannerImageList = OfflineManager.getBannerImageList("BannerImages");
                        try {
                            tv2.setText(partnerDataCp.getContPerson());
                            tv3.setText(partnerDataCp.getName() + "(" + ConstantsUtils.removeStartingZeros(partnerDataCp.getParentID()) + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (OfflineODataStoreException e) {
                        e.printStackTrace();
                    }
                    showBanners();
                }
            }, delay);
        }
    }


    /**
     * Updates the RTCB label on the UI thread from the RTCBPoints preference. An empty stored
     * value leaves the label as it is. Only the "RTCBAmount" action changes anything, and both
     * registrations filter on it.
     */
    private BroadcastReceiver rtcbAmountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("receiver", "Got amount: " + action);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action.equals("RTCBAmount")) {
                        String RTCBPoints = sharedPreferences.getString(Constants.RTCBPoints, "");
                        if (!TextUtils.isEmpty(RTCBPoints)) {
                            tvRTCBpoints.setText(UtilConstants.removeDecimalPoints(RTCBPoints)+" pts");
                        }
                    }
                }
            });
        }
    };

    /**
     * Reacts to the initial sync's result and ignores intents without a non-empty "message" extra.
     * With "errorStatus" true, it shows the "error" text in an alert. Otherwise it refreshes
     * alerts, starts the declaration check when PAN details are present, and opens the invoice
     * list when dlData is "Invoice". It then rebuilds the invoice list through ConstantsUtils and
     * starts the background upload. Any exception is rethrown wrapped in a RuntimeException.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getStringExtra("message") != null && !TextUtils.isEmpty(intent.getStringExtra("message"))) {
                    // Get extra data included in the Intent
                    String intialsync = intent.getStringExtra("message");
                    String errorMSg = intent.getStringExtra("error");
                    boolean error_status = intent.getBooleanExtra("errorStatus", false);
                    Log.d("receiver", "Got message: " + intialsync);
                    Log.d("Notification", "Data" + cData + "-" + alertData);
                    if (error_status) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String message = "Initial data sync failed, please try again after some time or report to DMS channel team";
                                Constants.displayALertMsg(getContext(), errorMSg, message);
                            }
                        });

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshAlertsData();
                                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sharedPreferences.getString(Constants.PartnerID, "")), getContext());
                                if (isPanDetailsCapture) {
                                    checkForDeclarationFrom();
                                }
                            }
                        });
                        // Only an exact "Invoice", in any case, opens InvoiceListActivity. The
                        // PartnerID is passed as stored under CPGUID32 and CPUID, and converted
                        // under CPGUID.
                        if (!TextUtils.isEmpty(dlData)) {
                            if (dlData.equalsIgnoreCase("Invoice")) {
                                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                                Intent intentDeposit = new Intent(getContext(), InvoiceListActivity.class);
                                intentDeposit.putExtra(Constants.CPNo, "");
                                intentDeposit.putExtra(Constants.RetailerName, "");
                                intentDeposit.putExtra(Constants.CPGUID32, sCPGUID);
                                intentDeposit.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(sCPGUID));
                                intentDeposit.putExtra("CPUID", sCPGUID);
                                startActivity(intentDeposit);
                            }
                        }
                        // Runs on both the deep-link path and the plain success path.
                        // startBackGroundSync then uploads any local SyncHistorys or Alerts
                        // entries.
                        ConstantsUtils.makeInvoiceList(MainActivity.mContext);
                        startBackGroundSync();
                    }

                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Collection names for refreshAlertsData, which replaces the list on each call.
     */
    ArrayList<String> alAssignCollAlerts = new ArrayList<>();
    /**
     * The declaration alert waiting for confirmation, filled by updateDeclaration from the first
     * matching server row. While this table is non-empty, btnOpen shows the declaration instead of
     * the dashboard.
     */
    private Hashtable<String, String> masterHeaderTableAlerts = new Hashtable<>();
    /**
     * Body sent by UpdateNotifyStatus. updateNotification builds it just before starting that
     * task.
     */
    private JSONObject jsonHeaderObjectAlert = null;

    /**
     * Marks on the server the alert named by cData and alertData, then navigates. Without both
     * values it goes straight to handleNotifications. Otherwise it fetches the 'PD' alerts of type
     * cData online, and a status other than 200 or 204 also goes straight to handleNotifications.
     * On success, the first row whose AlertText and AlertType match alertData and cData, ignoring
     * case, is copied into masterHeaderTable with ZZNotifStatus "000004". UpdateNotifyStatus sends
     * that row and then calls handleNotifications. When no row matches, or the request itself
     * fails, no navigation follows.
     */
    private void updateNotification() {
        Log.d("Notification", "updateNotification" + cData + "-" + alertData);
        if (!TextUtils.isEmpty(cData) && !TextUtils.isEmpty(alertData)) {
            String query = "Alerts?" + "$filter=Application eq 'PD' and AlertType eq '" + cData + "'";

            OnlineManager.doOnlineGetRequest(query, mobilecontext, event -> {

                if (event.getResponseStatusCode() != 200 && event.getResponseStatusCode() != 204) {

                    String iErrorString = IReceiveEvent.Util.getResponseBody(event.getReader());

                    try {
                        JSONObject jsonObject = new JSONObject(iErrorString);
                        jsonObject.getJSONObject("error").getJSONObject("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handleNotifications();
                } else {
                    String responseString = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseString + " " + event.getResponseStatusCode());
                    JSONObject dObject = null;
                    try {
                        JSONObject responseObject = new JSONObject(responseString);
                        dObject = responseObject.getJSONObject("d");
                        JSONArray resultArray = dObject.getJSONArray("results");
                        // The loop stops at the first match, so only one alert is updated even
                        // when several rows share the same text and type.
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject resultObject = null;
                            try {
                                resultObject = resultArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String jsonalertText = resultObject.optString(Constants.AlertText);
                            String jsonalertTType = resultObject.optString(Constants.AlertType);

                            if (!TextUtils.isEmpty(jsonalertText) && !TextUtils.isEmpty(jsonalertTType)) {
                                if (jsonalertText.equalsIgnoreCase(alertData) && jsonalertTType.equalsIgnoreCase(cData)) {
                                    // The shared table is cleared before it is filled, so no field
                                    // from an earlier match survives.
                                    masterHeaderTable.clear();
                                    masterHeaderTable.put(Constants.AlertGUID, resultObject.optString(Constants.AlertGUID));
                                    masterHeaderTable.put(Constants.Application, resultObject.optString(Constants.Application));
                                    masterHeaderTable.put(Constants.PartnerType, resultObject.optString(Constants.PartnerType));
                                    masterHeaderTable.put(Constants.PartnerID, resultObject.optString(Constants.PartnerID));
                                    masterHeaderTable.put(Constants.AlertType, resultObject.optString(Constants.AlertType));
                                    masterHeaderTable.put(Constants.AlertTypeDesc, resultObject.optString(Constants.AlertTypeDesc));
                                    masterHeaderTable.put(Constants.ObjectType, resultObject.optString(Constants.ObjectType));
                                    masterHeaderTable.put(Constants.ObjectID, resultObject.optString(Constants.ObjectID));
                                    masterHeaderTable.put(Constants.ObjectSubID, resultObject.optString(Constants.ObjectSubID));
                                    masterHeaderTable.put(Constants.CreatedBy, resultObject.optString(Constants.CreatedBy));
                                    masterHeaderTable.put(Constants.AlertText, resultObject.optString(Constants.AlertText));
                                    masterHeaderTable.put(Constants.ZZNotifStatus, "000004");

                                    jsonHeaderObjectAlert = new JSONObject(masterHeaderTable);
                                    new UpdateNotifyStatus().execute();
                                    break;

                                }

                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

            }, error -> {
                error.printStackTrace();
                Log.d("OnlineManager", "getUserRollInfo: ");
            });
        } else {
            handleNotifications();
        }
    }

    /**
     * Does nothing once the fragment is detached. Otherwise, on the UI thread, it builds a fresh
     * SliderAdapter from the current bannerImageList and starts auto-cycling back and forth,
     * moving every 10 seconds.
     */
    private void showBanners() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SliderAdapter adapter = new SliderAdapter(getContext(), bannerImageList);
                    sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);

                    sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                    sliderView.setIndicatorAnimation(IndicatorAnimationType.SLIDE);
                    sliderView.setSliderAdapter(adapter);
                    sliderView.setScrollTimeInSec(10);
                    sliderView.setAutoCycle(true);
                    sliderView.startAutoCycle();
                }
            });
        }

    }

    /**
     * Assigned in onCreateView. showBanners reconfigures it on each call.
     */
    private SliderView sliderView;

    /**
     * Routes each click registered in onCreateView by view ID. Seven cases (btnOpen, btnPurchase1,
     * btnSales, btnSalesRegn, btncheckPoints, icUser and llEarnBuy) first require
     * checkPanDetailsAndImage and then checkUPI_ID, and show showErrorPanMessage or
     * resultUPI_ID_Details when a check fails. The other cases open their target directly. Unknown
     * IDs fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSupport:
                startActivity(new Intent(getContext(), SupportActivityNew.class));
                break;
            case R.id.llSupportSubView:
                startActivity(new Intent(getContext(), SupportActivityNew.class));
                break;
            case R.id.btnOpen:


                // btnOpen shows the pending declaration while masterHeaderTableAlerts is
                // non-empty, and reveals dashBoardLayout only once the table is empty. Even then,
                // confirmDeclaration shows the dialog only while isDeclarationPop is false.
                boolean isPanDetails = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "")), getContext());
                if (isPanDetails) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        if (masterHeaderTableAlerts != null && masterHeaderTableAlerts.size() > 0) {
                            confirmDeclaration();
                        } else {
                            dashBoardLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
                break;
            case R.id.btnClose:
                // Hides the layout again. btnOpen is the only way to bring it back.
                dashBoardLayout.setVisibility(View.GONE);
                break;
            // The braces give each case its own scope, so later cases can declare sCPGUID and
            // isPanDetailsCapture again.
            case R.id.btnPurchase1: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sCPGUID), getContext());
                if (isPanDetailsCapture) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        Intent intentOrder = new Intent(getContext(), SalesOrderHeaderListActivity.class);
                        intentOrder.putExtra(Constants.CPNo, "");
                        intentOrder.putExtra(Constants.RetailerName, "");
                        intentOrder.putExtra(Constants.CPGUID, sCPGUID);
                        intentOrder.putExtra("CPUID", sCPGUID);
                        intentOrder.putExtra("BeatGUID", "");
                        intentOrder.putExtra("ParentId", "");
                        getContext().startActivity(intentOrder);
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
            }

            break;
            case R.id.btnSales: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sCPGUID), getContext());
                if (isPanDetailsCapture) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        Intent intentPoints = new Intent(getContext(), PointsActivity.class);
                        intentPoints.putExtra(Constants.CPGUID, sCPGUID);
                        getContext().startActivity(intentPoints);
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
            }

            break;
            case R.id.btnSalesRegn: {
                SharedPreferences preferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(preferences.getString(Constants.PartnerID, "")), getContext());
                if (isPanDetailsCapture) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        // Even after both checks pass, the registration screen opens only when
                        // isSrfDisplayEnabled equals "/ARTEC/SS_SRF_DISPLAY". Otherwise a long
                        // toast explains why it did not open.
                        if (preferences.getString("isSrfDisplayEnabled", "").equalsIgnoreCase("/ARTEC/SS_SRF_DISPLAY")) {
                            String sCPGUID = preferences.getString(Constants.PartnerID, "");
                            Intent intent = new Intent(getContext(), SalesRegistrationActivity.class);
                            intent.putExtra(Constants.CPGUID, sCPGUID);
                            getContext().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), mobilecontext.getString(R.string.srf_tile_tcode_Handle), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
            }

            break;
            // Opens the same PointsActivity as btnSales, with the same checks.
            case R.id.btncheckPoints: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sCPGUID), getContext());
                if (isPanDetailsCapture) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        Intent intentPoints = new Intent(getContext(), PointsActivity.class);
                        intentPoints.putExtra(Constants.CPGUID, sCPGUID);
                        getContext().startActivity(intentPoints);
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
            }

            break;
            case R.id.icUser: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                boolean isPanDetailsCapture = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sCPGUID), getContext());
                if (isPanDetailsCapture) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        Intent intentProfile = new Intent(getContext(), MyProfileActivity.class);
                        intentProfile.putExtra(Constants.CPNo, "");
                        intentProfile.putExtra(Constants.RetailerName, "");
                        intentProfile.putExtra(Constants.CPGUID, sCPGUID);
                        intentProfile.putExtra("CPUID", sCPGUID);
                        intentProfile.putExtra("BeatGUID", "");
                        intentProfile.putExtra("ParentId", "");
                        startActivity(intentProfile);
                    } else {
                        resultUPI_ID_Details();
                    }

                } else {
                    showErrorPanMessage();
                }
            }

            break;
            case R.id.llIssueResolution: {

                String sCPGUID1 = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                String strCustNo = "";
                // Without loaded partner data, the issue list gets an empty customer number.
                // trimLeadingZeros is applied to the parent ID either way.
                if (partnerDataCp != null && !TextUtils.isEmpty(partnerDataCp.getParentID())) {
                    strCustNo = partnerDataCp.getParentID();
                }

                Intent intentResoluction = new Intent(getContext(), IssueResolutionListActivity.class);
                intentResoluction.putExtra("customerNo", Constants.trimLeadingZeros(strCustNo));
                startActivity(intentResoluction);
            }

                break;
            // The banner and the chat tile below both call openWhatsApp with the same number and
            // the text "Hi".
            case R.id.ivBannerWhatsAppNew: {
                String toNumber = "+910000000000"; // change your number with country code here
                String msg = "Hi";
                openWhatsApp(toNumber, msg);
                break;
            }
            // Each of the four social tiles starts ACTION_VIEW on a fixed web address and leaves
            // the choice of app to the system.
            case R.id.llFaceBook:
                Intent intentFB = new Intent(Intent.ACTION_VIEW);
                intentFB.setData(Uri.parse("https://www.facebook.com/examplebrand"));
                startActivity(intentFB);
                break;
            case R.id.llYouTube:
                Intent intentYTB = new Intent(Intent.ACTION_VIEW);
                intentYTB.setData(Uri.parse("https://www.youtube.com/c/examplebrand"));
                startActivity(intentYTB);
                break;
            case R.id.llWhatsApp: {
                String toNumber = "+910000000000"; // change your number with country code here
                String msg = "Hi";
                openWhatsApp(toNumber, msg);
            }
            break;
            case R.id.llTwitter:
                Intent intentTB = new Intent(Intent.ACTION_VIEW);
                intentTB.setData(Uri.parse("https://twitter.com/examplebrand?lang=en"));
                startActivity(intentTB);
                break;
            case R.id.llInstagram:
                Intent intentIB = new Intent(Intent.ACTION_VIEW);
                intentIB.setData(Uri.parse("https://www.instagram.com/examplebrand/?hl=en"));
                startActivity(intentIB);
                break;
            case R.id.llHowToUse: {

                // Copies the bundled user manual PDF to external storage and opens it through
                // CopyReadAssets.
                CopyReadAssets("End_user_manual_Mobile_Humsafar_MobileApp.pdf");
                break;
            }
            case R.id.icSync:
                Intent receiveIntent = new Intent(getContext(), SyncSelectionActivity.class);
                startActivity(receiveIntent);
                break;
            // Unlike the menu's alerts item, this icon opens notifications without the PAN and UPI
            // checks.
            case R.id.icAlert: {
                startActivity(new Intent(getContext(), NotificationsActivity.class));
            }
            break;
            case R.id.llConsumerSchemes: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                String strCustNo = "";
                if (partnerDataCp != null && !TextUtils.isEmpty(partnerDataCp.getParentID())) {
                    strCustNo = partnerDataCp.getParentID();
                }

                // The scheme screen gets the trimmed parent ID, the partner name from
                // partnerDataCp, and the stored PartnerID under CPGUID32.
                Intent intentPayScheme = new Intent(getContext(), SchemePaymentsActivity.class);
                intentPayScheme.putExtra("customerNo", Constants.trimLeadingZeros(strCustNo));
                intentPayScheme.putExtra("CustomerName", partnerDataCp.getName());
                intentPayScheme.putExtra(Constants.CPGUID32, sCPGUID);
                startActivity(intentPayScheme);
            }
            break;
            // Opens the same sales order list as btnPurchase1 with the same extras, but without
            // the PAN and UPI checks.
            case R.id.llPlaceOrderView: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent intentOrder = new Intent(getContext(), SalesOrderHeaderListActivity.class);
                intentOrder.putExtra(Constants.CPNo, "");
                intentOrder.putExtra(Constants.RetailerName, "");
                intentOrder.putExtra(Constants.CPGUID, sCPGUID);
                intentOrder.putExtra("CPUID", sCPGUID);
                intentOrder.putExtra("BeatGUID", "");
                intentOrder.putExtra("ParentId", "");
                getContext().startActivity(intentOrder);
            }
            break;
            // llPointsSubView and llPointsToday both open PointsActivity without the PAN and UPI
            // checks, unlike btnSales and btncheckPoints.
            case R.id.llPointsSubView: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent intentPoints = new Intent(getContext(), PointsActivity.class);
                intentPoints.putExtra(Constants.CPGUID, sCPGUID);
                startActivity(intentPoints);
            }

            break;
            case R.id.llPointsToday: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent intentPoints = new Intent(getContext(), PointsActivity.class);
                intentPoints.putExtra(Constants.CPGUID, sCPGUID);
                startActivity(intentPoints);
            }

            break;
            // Opens the scheme benefits screen with the stored PartnerID, without any checks.
            case R.id.llRTCBPoints: {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent scheme_benifits = new Intent(getContext(), SchemeBenefitsActivity.class);
                scheme_benifits.putExtra(Constants.CPGUID, sCPGUID);
                getContext().startActivity(scheme_benifits);
            }
            break;
            case R.id.llSalesRegn:
                // Only the SRF flag is checked here. The PAN and UPI checks that btnSalesRegn
                // applies are not applied.
                boolean srfEnable = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString("isSrfDisplayEnabled", "").equalsIgnoreCase("/ARTEC/SS_SRF_DISPLAY");
                if (srfEnable) {
                    String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                    Intent intent = new Intent(getContext(), SalesRegistrationActivity.class);
                    intent.putExtra(Constants.CPGUID, sCPGUID);
                    getContext().startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), mobilecontext.getString(R.string.srf_tile_tcode_Handle), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.llSalesRegnView:
                startActivity(new Intent(getContext(), SalesRegistrationView.class));
                break;
            case R.id.llScanAndEarn:
                startActivity(new Intent(getContext(), ScanAndEarnActivity.class));
                break;

            // Opens the reward details screen after the PAN and UPI checks. The PartnerID is read
            // again inside the checks.
            case R.id.llEarnBuy:
                boolean isPanDetails1 = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "")), getContext());
                if (isPanDetails1) {
                    if (ConstantsUtils.checkUPI_ID(getContext())) {
                        String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");

                        Intent intentPoints = new Intent(getContext(), RewardDetailsActivity.class);
                        intentPoints.putExtra(Constants.CPGUID, sCPGUID);
                        startActivity(intentPoints);
                    } else {
                        resultUPI_ID_Details();
                    }
                } else {
                    showErrorPanMessage();
                }

                break;
        }
    }

    /**
     * Shows the PAN capture dialog. When the stored partner's approval status ID is "05", the
     * dialog carries the rejection title, the partner's remarks and a resubmit button. Otherwise,
     * including when no partner record is found, it shows the generic capture text from resources.
     */
    private void showErrorPanMessage() {
        String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
        String msg = "";
        String title;
        String btnCPT;
        RetailerBean retailerBean = ConstantsUtils.getApprovalStatusAndRemarks(Constants.convertStrGUID32to36(sCPGUID));
        if (retailerBean != null && !TextUtils.isEmpty(retailerBean.getApprvlStatusID()) && retailerBean.getApprvlStatusID().equalsIgnoreCase("05")) {
            msg = "As per new government regulation PAN card details are mandatory to do any transaction.\n" +
                    "Provided PAN card details rejected due to " + retailerBean.getZzremarks() + "\n Kindly resubmit your PAN card details for approval";
            title = "Approval Rejected!";
            btnCPT = "Resubmit PAN Details";
        } else {
            msg = getString(R.string.pan_mandatory_capture);
            title = "Information!";
            btnCPT = "Capture PAN Details";
        }
        if (retailerBean != null) {
            // clickedStatus opens the PAN capture screen whatever isOkClicked says. It passes the
            // PartnerID as stored under CPGUID32 and CPUID, converted under CPGUID, the PAN flag,
            // and "ComingFrom" set to "AdhocList".
            ConstantsUtils.materialDialogBoxWithCallBack(getContext(), title, msg, btnCPT, "", false, new DialogCallBack() {
                @Override
                public void clickedStatus(boolean isOkClicked) {
                    Intent intentOrder = new Intent(getContext(), MerchandisingCreateActivity.class);
                    intentOrder.putExtra(Constants.CPNo, "");
                    intentOrder.putExtra(Constants.RetailerName, "");
                    intentOrder.putExtra(Constants.CPGUID32, sCPGUID);
                    intentOrder.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(sCPGUID));
                    intentOrder.putExtra("CPUID", sCPGUID);
                    intentOrder.putExtra(Constants.PAN, true);
                    intentOrder.putExtra("ComingFrom", "AdhocList");
                    startActivity(intentOrder);
                }
            });
        } else {
            ConstantsUtils.materialDialogBoxWithCallBack(getContext(), title, msg, btnCPT, "", false, new DialogCallBack() {
                @Override
                public void clickedStatus(boolean isOkClicked) {
                    Intent intentOrder = new Intent(getContext(), MerchandisingCreateActivity.class);
                    intentOrder.putExtra(Constants.CPNo, "");
                    intentOrder.putExtra(Constants.RetailerName, "");
                    intentOrder.putExtra(Constants.CPGUID32, sCPGUID);
                    intentOrder.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(sCPGUID));
                    intentOrder.putExtra("CPUID", sCPGUID);
                    intentOrder.putExtra(Constants.PAN, true);
                    intentOrder.putExtra("ComingFrom", "AdhocList");
                    startActivity(intentOrder);
                }
            });
        }
    }


    /**
     * Opens a chat with toNumber through the messaging app's send link, restricted to the
     * "com.whatsapp" package. The message is URL-encoded as UTF-8, so "Hi" stays "Hi" and "Hi
     * there" becomes "Hi+there". When no activity resolves, or any step throws, a short toast says
     * the app is missing.
     */
    private void openWhatsApp(String toNumber, String msg) {
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            String url = "https://api.whatsapp.com/send?phone=" + toNumber + "&text=" + URLEncoder.encode(msg, "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            } else {
                Toast.makeText(getActivity(), mobilecontext.getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("ERROR WHATSAPP", e.toString());
            Toast.makeText(getActivity(), mobilecontext.getString(R.string.no_whatsapp), Toast.LENGTH_SHORT)
                    .show();
        }

    }
    /**
     * Copies an asset into the MrcPDFs folder at the top of external storage, overwriting any
     * earlier copy, and then offers the file to PDF viewers through a chooser. The content URI
     * comes from a FileProvider whose authority is the package name plus ".provider", so the
     * manifest must declare a provider with that authority.
     */
    private void CopyReadAssets(String fileName) {
        AssetManager assetManager = getContext().getAssets();

        InputStream in = null;
        OutputStream out = null;
        File file = null;

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(getContext(), "External Storage is not Available", Toast.LENGTH_SHORT).show();
        }

        File newdir = new File(android.os.Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/MrcPDFs");
        if (!newdir.exists()) {
            newdir.mkdir();
        }
        file = new File(newdir + "/" + fileName);
        try {
            in = assetManager.open(fileName);
            out = new BufferedOutputStream(new FileOutputStream(file));
            copyFile(in, out);
            // Each stream is set to null after it is closed, so the finally block does not close
            // it a second time.
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // After a failed copy the streams are still open here.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e("tag", e.getMessage());
            }
        }

        // Only an existing file is offered to viewers. Without one, a toast reports that the file
        // does not exist.
        if (file.exists()) {
            Uri path = FileProvider.getUriForFile(getContext(),
                    getContext().getApplicationContext().getPackageName() + ".provider", file);

            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            // setFlags replaces all flags with CLEAR_TOP, so the read grant must be added
            // afterwards with addFlags. The grant lets the chosen viewer open the provider's URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser wraps the view intent. An ActivityNotFoundException from starting it is
            // shown as a toast.
            intent = Intent.createChooser(intent, "Open PDF with..");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "Activity Not Found Exception ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "The file not exists! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read. A
     * 2500-byte asset takes writes of 1024, 1024 and 452 bytes. Neither stream is closed here; the
     * caller closes them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Both partner records start as empty beans and are replaced by setCpAndCpdms. partnerDataCp
     * supplies the header names and the parent ID used by bank master requests, issue resolution,
     * consumer schemes and submitData. dealerDataCpdms is only stored.
     */
    UserChannelPartnerBean partnerDataCp = new UserChannelPartnerBean();
    UserChannelPartnerBean dealerDataCpdms = new UserChannelPartnerBean();

    /**
     * Renders the dashboard set the presenter delivers. The bean is stored first, because the
     * spinner listener and onSelectChannel read its lists later. The gauge spans 0 to
     * pntsfornxtslb and shows the points already earned toward that value. With pntsfornxtslb
     * "500" and pntstoachnxtslb "120", the gauge ends at 500 and stands at 380, tvEarnPoints shows
     * 120, tvEarnNextPoints shows "500 pts" and tvEarnCurrPoints shows "380 pts".
     */
    @Override
    public void setDashBoardUI(DashBoardSetBean dashBoardSetData) {
        try {
            this.dashBoardSetData = dashBoardSetData;


            Log.d("DashBoardSet", "setDashBoardUI");

            tvTitle4.setText(mobilecontext.getString(R.string.earn) + ConstantsUtils.commaSeparator(dashBoardSetData.getGiftamtfornxtslb(), "") + mobilecontext.getString(R.string.more));
            tvSubTitle3.setText(mobilecontext.getString(R.string.when_you_purchase) + dashBoardSetData.getPntstoachnxtslb() + mobilecontext.getString(R.string.points_woth));
            tvCurrentSlab.setText(dashBoardSetData.getPrvslabtrgpnts());
            tvNextSlab.setText(dashBoardSetData.getPntsfornxtslb());
            tvSubTitle5.setText(dashBoardSetData.getPointsSrf().getErndpnts());

            tvSubTitle.setText(dashBoardSetData.getRetailerPointsData().getTotalIp() + " Pts.");
            tvPts.setText(dashBoardSetData.getRetailerPointsData().getBatForIpPoints() + " Pts.");

            // The gauge is set only when both slab values are present. A parse error inside is
            // printed, and the rest of the method continues.
            if (!TextUtils.isEmpty(dashBoardSetData.getPrvslabtrgpnts()) && !TextUtils.isEmpty(dashBoardSetData.getPntsfornxtslb())) {
                try {
                    gaugeEarn.setStartValue(0);
                    gaugeEarn.setEndValue(Integer.parseInt(dashBoardSetData.getPntsfornxtslb()));
                    gaugeEarn.setValue(Integer.parseInt(dashBoardSetData.getPntsfornxtslb()) - Integer.parseInt(dashBoardSetData.getPntstoachnxtslb()));
                    tvEarnPoints.setText(dashBoardSetData.getPntstoachnxtslb());
                    tvEarnNextPoints.setText(dashBoardSetData.getPntsfornxtslb() + " pts");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This line sits outside the inner try. A missing or non-numeric slab value therefore
            // jumps to the outer catch and skips the tier labels, the channel list and the totals
            // below.
            tvEarnCurrPoints.setText(String.valueOf(Integer.parseInt(dashBoardSetData.getPntsfornxtslb()) - Integer.parseInt(dashBoardSetData.getPntstoachnxtslb())) + " pts");

            tvTierDesc.setText(dashBoardSetData.getCurrent_tier());
            tvNextTierDesc.setText(dashBoardSetData.getNext_tier());


            rvPurchase.setAdapter(new RvPurchaseAdapter(dashBoardSetData.getDistChnlList(), mobilecontext, this));

            calculateTargetAct(mtdSelected, "ALL");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the banner list and shows it at once. showBanners moves itself onto the UI thread.
     */
    @Override
    public void setBannerImagesToUI(ArrayList<BannerImageBean> bannerImageList) {
        this.bannerImageList = bannerImageList;
        showBanners();
    }

    /**
     * Stores both partner records and writes the header labels. tv3 shows the name followed by the
     * parent ID in parentheses after removeStartingZeros, or just the name when there is no parent
     * ID. When no bank master data is stored yet, it starts the PAN and bank chain through
     * resultCPDocResp. Constants.partenerData receives the partner record even if an exception
     * interrupted the steps above.
     */
    @Override
    public void setCpAndCpdms(UserChannelPartnerBean partnerDataCp, UserChannelPartnerBean dealerDataCpdms) {
        try {
            this.partnerDataCp = partnerDataCp;
            this.dealerDataCpdms = dealerDataCpdms;
            tv2.setText(partnerDataCp.getContPerson());
            if (!TextUtils.isEmpty(this.partnerDataCp.getParentID())) {
                tv3.setText(this.partnerDataCp.getName() + "(" + ConstantsUtils.removeStartingZeros(this.partnerDataCp.getParentID()) + ")");
            } else {
                tv3.setText(this.partnerDataCp.getName());
            }
            String bankMasterJsonStrDB = ConstantsUtils.getFromDataVault(Constants.BankMasterDocNo, getContext());
            if (bankMasterJsonStrDB == null || TextUtils.isEmpty(bankMasterJsonStrDB)) {
                resultCPDocResp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.partenerData(partnerDataCp);
    }

    /**
     * showSwipeRefresh and hideSwipeRefresh let callers of IHomeView drive the pull-to-refresh
     * spinner.
     */
    @Override
    public void showSwipeRefresh() {
        srDashboard.setRefreshing(true);
    }

    @Override
    public void hideSwipeRefresh() {
        srDashboard.setRefreshing(false);
    }

    @Override
    public void resultCPDocResp() {
        // The partner reply and the documents reply both call this. The PAN check needs both
        // stored, so whichever comes first leaves the check to the other.
        if (ConstantsUtils.getFromDataVault(Constants.ChannelPartnerDocNo, getContext()) == null
                || ConstantsUtils.getFromDataVault(Constants.CpDocumentsDocNo, getContext()) == null) {
            return;
        }
        // Shows the PAN dialog when PAN details are missing, and otherwise starts the declaration
        // check. The bank master and UPI step below runs only when PAN details are present. Bank
        // masters are requested with false on a new day, when no day is stored, or when none are
        // stored in the data vault. When today's masters are already stored, it goes straight to
        // the UPI check.
        checkPanDetails();
        boolean isPanDetails = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sharedPreferences.getString(Constants.PartnerID, "")), getContext());
        if (isPanDetails) {
            String lastSyncedDate = sharedPreferences.getString("LastSyncedDate", "");
            String currentdate = UtilConstants.getCurrentDate();

            Log.d("LastSyncedDate", "Home" + lastSyncedDate + "--" + currentdate);
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            try {
                if (!TextUtils.isEmpty(lastSyncedDate)) {
                    Date datePrefernce = format.parse(lastSyncedDate);
                    Date currentStartDate = format.parse(currentdate);
                    if (!(datePrefernce.equals(currentStartDate))) {
                        presenterHome.getBankMasters(partnerDataCp.getParentID(), false);
                    } else {
                        String bankMasterJsonStrDB = ConstantsUtils.getFromDataVault(Constants.BankMasterDocNo, getContext());
                        if (bankMasterJsonStrDB == null || TextUtils.isEmpty(bankMasterJsonStrDB)) {
                            presenterHome.getBankMasters(partnerDataCp.getParentID(), false);
                        } else {
                            resultUPI_ID_Details();
                        }
                    }
                } else {
                    presenterHome.getBankMasters(partnerDataCp.getParentID(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Shows the UPI capture dialog only when checkUPI_ID fails. Its button opens MyProfileActivity
     * with the UpiId extra set to true. When a UPI ID is present nothing happens, so callers may
     * invoke it unconditionally.
     */
    @Override
    public void resultUPI_ID_Details() {
        if (!ConstantsUtils.checkUPI_ID(getContext())) {
            final String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
            String strMsg = mobilecontext.getString(R.string.upi_mandatory_capture);
            ConstantsUtils.materialDialogBoxWithCallBack(getContext(), "Information!", strMsg, "Capture UPI ID", "", false, new DialogCallBack() {
                @Override
                public void clickedStatus(boolean isOkClicked) {
                    Intent intentProfile = new Intent(getContext(), MyProfileActivity.class);
                    intentProfile.putExtra(Constants.CPNo, "");
                    intentProfile.putExtra(Constants.RetailerName, "");
                    intentProfile.putExtra(Constants.CPGUID, sCPGUID);
                    intentProfile.putExtra("CPUID", sCPGUID);
                    intentProfile.putExtra("BeatGUID", "");
                    intentProfile.putExtra(Constants.UpiId, true);
                    intentProfile.putExtra("ParentId", "");
                    startActivity(intentProfile);
                }
            });
        }
    }

    /**
     * Only a true noHistory leads anywhere, since updateDeclaration ignores false.
     */
    @Override
    public void historyCheckDone(boolean noHistory) {
        updateDeclaration(noHistory);
    }

    /**
     * Receives the alert the presenter created for the declaration and shows it at once.
     * UpdateDeclarationStatus later sends this same object back.
     */
    @Override
    public void createAlertDone(Hashtable<String, String> masterHeaderTable) {
        jsonHeaderObjectDec = new JSONObject(masterHeaderTable);
        confirmDeclaration();

    }

    /**
     * Pull-to-refresh requests every dataset with true, plus bank masters for the loaded parent ID
     * and the user authorization. Unlike onCreateView, it ignores the stored date and does not
     * update it.
     */
    @Override
    public void onRefresh() {
        Log.d("onRefresh", "DashboardSet+");
        presenterHome.getBankMasters(partnerDataCp.getParentID(), true);
        presenterHome.getDashBoardSetData(true);
        presenterHome.getBannerImages(true);
        presenterHome.getCpAndCpdms(true);
        presenterHome.getCPDocuments(true);
        presenterHome.getGiftList();
        presenterHome.getRTCBPoints(true);
        presenterHome.getUserAuthorization(getContext());
        presenterHome.getConfigTypeValuesZGIFEX();
    }

    /**
     * Starts as an empty bean, so reads before setDashBoardUI find an object. After that it holds
     * the presenter's latest dashboard set.
     */
    DashBoardSetBean dashBoardSetData = new DashBoardSetBean();

    /**
     * When PAN details are missing, shows the same dialog as showErrorPanMessage, with the generic
     * text taken from mobilecontext. When they are present, it asks for the declaration check, but
     * only while the offline store is open.
     */
    private void checkPanDetails() {
        String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
        boolean isPanDetailsCaptured = ConstantsUtils.checkPanDetailsAndImage(Constants.convertStrGUID32to36(sCPGUID), getContext());
        if (!isPanDetailsCaptured) {
            RetailerBean retailerBean = ConstantsUtils.getApprovalStatusAndRemarks(Constants.convertStrGUID32to36(sCPGUID));
            String msg = "";
            String title;
            String btnCPT;
            if (retailerBean != null && !TextUtils.isEmpty(retailerBean.getApprvlStatusID()) && retailerBean.getApprvlStatusID().equalsIgnoreCase("05")) {
                msg = "As per new government regulation PAN card details are mandatory to do any transaction.\n" +
                        "Provided PAN card details rejected due to " + retailerBean.getZzremarks() + "\n Kindly resubmit your PAN card details for approval";
                title = "Approval Rejected!";
                btnCPT = "Resubmit PAN Details";
            } else {
                msg = mobilecontext.getString(R.string.pan_mandatory_capture);
                title = "Information!";
                btnCPT = "Capture PAN Details";
            }
            ConstantsUtils.materialDialogBoxWithCallBack(getContext(), title, msg, btnCPT, "", false, new DialogCallBack() {
                @Override
                public void clickedStatus(boolean isOkClicked) {
                    Intent intentOrder = new Intent(getContext(), MerchandisingCreateActivity.class);
                    intentOrder.putExtra(Constants.CPNo, "");
                    intentOrder.putExtra(Constants.RetailerName, "");
                    intentOrder.putExtra(Constants.CPGUID32, sCPGUID);
                    intentOrder.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(sCPGUID));
                    intentOrder.putExtra("CPUID", sCPGUID);
                    intentOrder.putExtra(Constants.PAN, true);
                    intentOrder.putExtra("ComingFrom", "AdhocList");
                    startActivity(intentOrder);
                }
            });
        } else {
            if (OfflineManager.isOfflineStoreOpen()) {
                checkForDeclarationFrom();
            }
        }
    }

    /** Set by the first declaration check of this dashboard; the PAN check and the sync's result both ask for one. */
    private boolean isDeclarationChecked = false;

    /**
     * The presenter looks up this partner's alert history and reports back through
     * historyCheckDone. It runs once per dashboard, so that two checks do not each create the
     * declaration alert.
     */
    private void checkForDeclarationFrom() {
        if (isDeclarationChecked) {
            return;
        }
        isDeclarationChecked = true;
        String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
        presenterHome.checkInAlertsHistory(sCPGUID);
    }

    /**
     * Posts to the UI thread, so background callbacks can call it. Each call creates a new dialog
     * and keeps only the latest reference.
     */
    @Override
    public void showProgress(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = Constants.showProgressDialog(mobilecontext, "", message);
            }
        });

    }

    /**
     * Dismisses the dialog referenced at the moment the posted runnable runs. A null reference is
     * skipped.
     */
    @Override
    public void hideProgress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Shows the stored RTCB points with " pts" after removeDecimalPoints. An empty value leaves
     * the label untouched. The receiver and onResume perform the same update.
     */
    @Override
    public void setRTCBPoints() {
        String RTCBPoints = sharedPreferences.getString(Constants.RTCBPoints, "");
        if (!TextUtils.isEmpty(RTCBPoints)) {
            tvRTCBpoints.setText(UtilConstants.removeDecimalPoints(RTCBPoints) + " pts");
        }

    }

    private Hashtable<String, String> masterHeaderTableDeclarationFrom = new Hashtable<>();
    /**
     * Body that UpdateDeclarationStatus sends. updateDeclaration fills it from the server row, and
     * createAlertDone fills it from the presenter's new alert.
     */
    private JSONObject jsonHeaderObjectDec = null;

    /**
     * Runs only when the presenter found no history. It fetches this partner's 'ZHSBTY' alert
     * online, using the PartnerID as stored. If rows come back, the first becomes the pending
     * declaration and is shown. If none come back, the unread prompt runs and the presenter is
     * asked to create the alert, which returns through createAlertDone. Every failure path hides
     * the progress, shows the error and still runs the unread prompt.
     */
    private void updateDeclaration(final boolean noHistory) {


        if (noHistory) {
            showProgress(getString(R.string.preparing_app));
            String query = "Alerts?" + "$filter=Application eq 'PD' and AlertType eq 'ZHSBTY' and PartnerID eq '" + sharedPreferences.getString(Constants.PartnerID, "") + "'";

            OnlineManager.doOnlineGetRequest(query, mobilecontext, event -> {
                if (event.getResponseStatusCode() != 200 && event.getResponseStatusCode() != 204) {

                    String iErrorString = IReceiveEvent.Util.getResponseBody(event.getReader());

                    try {
                        JSONObject jsonObject = new JSONObject(iErrorString);
                        jsonObject.getJSONObject("error").getJSONObject("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            UtilConstants.showAlert(iErrorString, mobilecontext);
                            updateNotificationStatus();
                        }
                    });
                } else {
                    String responseString = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + responseString + " " + event.getResponseStatusCode());
                    JSONObject dObject = null;
                    try {
                        JSONObject responseObject = new JSONObject(responseString);
                        dObject = responseObject.getJSONObject("d");
                        JSONArray resultArray = dObject.getJSONArray("results");
                        // Only the first row is used; any further rows are ignored.
                        if (resultArray != null && resultArray.length() > 0) {
                            if (resultArray.length() > 0) {
                                JSONObject resultObject = null;
                                try {
                                    resultObject = resultArray.getJSONObject(0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Clearing before filling keeps no field of an earlier pending
                                // alert in the table.
                                masterHeaderTableAlerts.clear();
                                masterHeaderTableAlerts.put(Constants.AlertGUID, resultObject.optString(Constants.AlertGUID));
                                masterHeaderTableAlerts.put(Constants.Application, resultObject.optString(Constants.Application));
                                masterHeaderTableAlerts.put(Constants.PartnerType, resultObject.optString(Constants.PartnerType));
                                masterHeaderTableAlerts.put(Constants.PartnerID, resultObject.optString(Constants.PartnerID));
                                masterHeaderTableAlerts.put(Constants.AlertType, resultObject.optString(Constants.AlertType));
                                masterHeaderTableAlerts.put(Constants.AlertTypeDesc, resultObject.optString(Constants.AlertTypeDesc));
                                masterHeaderTableAlerts.put(Constants.ObjectType, resultObject.optString(Constants.ObjectType));
                                masterHeaderTableAlerts.put(Constants.ObjectID, resultObject.optString(Constants.ObjectID));
                                masterHeaderTableAlerts.put(Constants.ObjectSubID, resultObject.optString(Constants.ObjectSubID));
                                masterHeaderTableAlerts.put(Constants.CreatedBy, resultObject.optString(Constants.CreatedBy));
                                masterHeaderTableAlerts.put(Constants.AlertText, resultObject.optString(Constants.AlertText));

                                jsonHeaderObjectDec = new JSONObject(masterHeaderTableAlerts);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    // The progress is hidden before confirmDeclaration, which
                                    // either shows the dialog or, without declaration text,
                                    // dismisses any dialog still showing.
                                    hideProgress();
                                    confirmDeclaration();
                                    }
                                });
                            }

                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                    updateNotificationStatus();
                                    String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
                                    // The new alert comes back through createAlertDone, which
                                    // shows the declaration.
                                    presenterHome.createAlertsForDec(sCPGUID);
                                }
                            });
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                UtilConstants.showAlert(ex.getMessage(), mobilecontext);
                                updateNotificationStatus();
                            }
                        });
                    }

                }

            }, error -> {
                error.printStackTrace();
                Log.d("OnlineManager", "getUserRollInfo: ");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        UtilConstants.showAlert(error.getMessage(), mobilecontext);
                        updateNotificationStatus();
                    }
                });
            });
        }
    }

    /**
     * Looks in the offline store for 'PD' alerts of type 'SECINV' or 'SBDRCM'. When any exist and
     * the fragment is attached, it offers to open NotificationsActivity, and only the View button
     * opens it. A store error is printed and nothing is shown.
     */
    private void updateNotificationStatus() {
        String query = Constants.Alerts + "?$filter=Application eq 'PD' and (AlertType eq'SECINV' or AlertType eq'SBDRCM')";
        try {
            if (getActivity() != null) {
                // Clears the old list, then replaces the reference with the list getAlerts
                // returns.
                notificationList.clear();
                notificationList = OfflineManager.getAlerts(query, notificationList);
                if (notificationList != null && notificationList.size() > 0) {
                    if (getActivity() != null) {
                        ConstantsUtils.materialDialogBoxWithCallBack(mobilecontext, "Notifications", "You have unread message on your notification history,Kindly view notification details", "View", "", false, new DialogCallBack() {
                            @Override
                            public void clickedStatus(boolean isOkClicked) {
                                if (isOkClicked) {
                                    Intent intent = new Intent(mobilecontext, NotificationsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the declaration text from the partner's details and from the DeclarationTexts entry
     * whose Types equals the partner's Group3. It shows the text unless isDeclarationPop is
     * already set, and confirming starts UpdateDeclarationStatus. Both short texts must be
     * non-empty; otherwise the method only closes a still-showing progress dialog.
     */
    private void confirmDeclaration() {
        retailerCreateBean = ConstantsUtils.getHSPDetails(Constants.convertStrGUID32to36(sharedPreferences.getString(Constants.PartnerID, "")));

        declaration = OfflineManager.getDeclarationTexts(Constants.DeclarationTexts + "?$filter=Types eq '" + retailerCreateBean.getGroup3() + "'");

        if (declaration != null && !TextUtils.isEmpty(declaration.getShortText1()) && !TextUtils.isEmpty(declaration.getShortText2())) {
            String strDeclaration = "";
            // Type "01" uses ShortText1 as a template with a '#' where the owner name, PAN and
            // shop name go, and appends ShortText2. With ShortText1 "I #, PAN #, of # declare",
            // the result is "I " + owner + ", PAN " + PAN + ", of " + shop + " declare" +
            // ShortText2. The template needs three '#' with text after the last one, because split
            // drops trailing empty pieces.
            if (declaration.getTypes().equalsIgnoreCase("01")) {
                String[] sDes1 = declaration.getShortText1().split("#");
                if (sDes1 != null && sDes1.length > 0) {
                    strDeclaration = sDes1[0] + retailerCreateBean.getOwnerName() + sDes1[1] + retailerCreateBean.getPAN() + sDes1[2] + retailerCreateBean.getShopName() + sDes1[3] + declaration.getShortText2();
                }
            } else {
                // Other types fill five pieces of ShortText1 around the manager name, manager
                // number, shop name and PAN. They then fill two pieces of ShortText2 around the
                // shop name again, wrapping each value in underline and bold tags for the custom
                // dialog. ShortText1 therefore needs four '#' and ShortText2 one, each followed by
                // text.
                String[] sDes1 = declaration.getShortText1().split("#");
                String[] sDes2 = declaration.getShortText2().split("#");
                if (sDes1 != null && sDes1.length > 0) {
                    strDeclaration = sDes1[0] + "<u><b>" + retailerCreateBean.getPartnerMgrName() +
                            "</b></u> " + sDes1[1] + "<u><b>" + retailerCreateBean.getPartnerMgrNo() +
                            "</b></u>" + sDes1[2] + "<u><b>" + retailerCreateBean.getShopName() +
                            "</b></u>" + sDes1[3] + "<u><b>" + retailerCreateBean.getPAN() +
                            "</b></u>" + sDes1[4] + " " + sDes2[0] + "<u><b>" + retailerCreateBean.getShopName() + "</b></u>" + sDes2[1];
                }
            }
            // isDeclarationPop is set on the first showing and cleared only when the confirmation
            // fails to reach the server. Each fragment instance therefore shows the declaration
            // dialog once, and again only for a new try after such a failure.
            if (!isDeclarationPop) {
                isDeclarationPop = true;

                // The callback starts the update only when Confirm reports isOkClicked as true.
                ConstantsUtils.materialDialogBoxWithCallBackandCustom(mobilecontext, "Declaration", strDeclaration, "Confirm", "",
                        false, new DialogCallBack() {
                            @Override
                            public void clickedStatus(boolean isOkClicked) {
                                if (isOkClicked) {
                                    new UpdateDeclarationStatus().execute();
                                }
                            }
                        });
            }

        } else {
            // No usable declaration text: this only closes a progress dialog left open by an
            // earlier step.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Latest DeclarationTexts entry loaded by confirmDeclaration.
     */
    DeclarationText declaration = new DeclarationText();

    /**
     * Writes the confirmed declaration alert back to the server. On success the pending table is
     * cleared, so btnOpen opens the dashboard directly afterwards; on failure btnOpen shows the
     * declaration again. hideProgress posts to the UI thread, so the callbacks can call it
     * whatever thread they run on.
     */
    private class UpdateDeclarationStatus extends AsyncTask<Void, Void, Void> {

        /**
         * Shows the posting progress on the UI thread before the background update starts.
         */
        @Override
        protected void onPreExecute() {
            showProgress("Posting Declaration Please Wait....");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Updates the alert keyed by its AlertGUID in upper case and the 'PD' application,
            // sending the whole confirmed body. A throwable from the call also hides the progress.
            try {
                OnlineManager.updateEntity(jsonHeaderObjectDec.toString(), Constants.Alerts + "(AlertGUID='" + jsonHeaderObjectDec.optString(Constants.AlertGUID).toUpperCase()
                        + "',Application='PD')", new UIListener() {
                    @Override
                    public void onRequestSuccess(int requestcode, String result) throws ODataException, OfflineODataStoreException {
                        // On success the pending table is emptied and a confirmation dialog with
                        // an OK button is shown. Its callback does nothing.
                        Log.d("FCMToken", "updated successfully");
                        hideProgress();
                        masterHeaderTableAlerts.clear();
                        UtilConstants.dialogBoxWithCallBack(mobilecontext, "", "Declaration Captured Successfully", getString(R.string.ok), "", false, new DialogCallBack() {
                            @Override
                            public void clickedStatus(boolean isOkClicked) {

                            }
                        });
                    }

                    @Override
                    public void onRequestError(int requestcode, Exception e) {

                        Log.d("FCMToken", "update failed");

                        e.getMessage();
                        Log.d("FCMToken", "update failed");
                        // The declaration is still pending, so btnOpen shows it again for a new try.
                        isDeclarationPop = false;
                        // The error message is shown and the progress hidden, while the pending
                        // table stays filled.
                        UtilConstants.showAlert(e.getMessage(), mobilecontext);
                        hideProgress();
                    }
                }, mobilecontext);
            } catch (Throwable e) {
                e.printStackTrace();
                hideProgress();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {

            super.onPostExecute(s);
        }
    }

    /**
     * Holds the notification alert matched in updateNotification, which clears it before each
     * fill.
     */
    private Hashtable<String, String> masterHeaderTable = new Hashtable<>();

    /**
     * Opens the screen for the notification type in cData. A type containing "SECINV" opens the
     * invoice list with cData and alertData as extras, and one containing "SBDRCM" opens the sales
     * order list. contains is used rather than equals, and "SECINV" is tested first, so a value
     * holding both opens the invoice list. Empty cData, or any other type, opens nothing.
     */
    private void handleNotifications() {

        Log.d("handleNotifications", "Data" + cData + "-" + alertData);
        if (!TextUtils.isEmpty(cData)) {
            if (cData.contains("SECINV")) {

                String sCPGUID = mobilecontext.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent intentDeposit = new Intent(mobilecontext, InvoiceListActivity.class);
                intentDeposit.putExtra(Constants.CPNo, "");
                intentDeposit.putExtra(Constants.RetailerName, "");
                intentDeposit.putExtra(Constants.CPGUID32, sCPGUID);
                intentDeposit.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(sCPGUID));
                intentDeposit.putExtra("CPUID", sCPGUID);
                intentDeposit.putExtra("cdata", cData);
                intentDeposit.putExtra("alert", alertData);
                mobilecontext.startActivity(intentDeposit);


            } else if (cData.contains("SBDRCM")) {
                String sCPGUID = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent intentFourth = new Intent(mobilecontext, SalesOrderHeaderListActivity.class);
                intentFourth.putExtra(Constants.CPNo, "");
                intentFourth.putExtra(Constants.RetailerName, "");
                intentFourth.putExtra(Constants.CPGUID, sCPGUID);
                intentFourth.putExtra("CPUID", sCPGUID);
                intentFourth.putExtra("BeatGUID", "");
                intentFourth.putExtra("ParentId", "");
                mobilecontext.startActivity(intentFourth);
            }
        }
    }

    /**
     * Posts an update check to the UI thread, passing the offline store, the host activity and
     * fixed package and label strings.
     */
    private void checkNewAppUpdate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConstantsUtils.getUpdateAvlUsingVerCode(OfflineManager.offlineStore, activity, "com.dorvodor.mutils", false, "MRC");
            }
        });
    }

    /**
     * Computes the fiscal-year points, the gift slab and the latest invoice from the offline
     * store, and writes them to the earn labels. Points rows come from four SchemePoints queries:
     * months 01 to 03 of fiscalYearTo as Quarter 4, and months 04 to 12 of fiscalYearFrom as
     * Quarters 1 to 3. The subdealer filter uses the PartnerID with dashes removed and in upper
     * case.
     */
    private void getIncentivePoints() {
        String sCPGUID = sharedPreferences.getString(Constants.PartnerID, "");
        String fiscalYearFrom = "";
        String fiscalYearTo = "";
        try {
            // Fiscal year runs April to March
            if (Constants.getMonthinInt() <= 3) {
                fiscalYearFrom = ConstantsUtils.getCustomYear(1, true);
                fiscalYearTo = ConstantsUtils.getCustomYear(0, false);
            } else {
                fiscalYearFrom = ConstantsUtils.getCustomYear(0, false);
                fiscalYearTo = ConstantsUtils.getCustomYear(1, false);
            }
            String subDealerGuid = sCPGUID.replace("-", "").toUpperCase();
            listOfData.clear();
            listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + fiscalYearTo + "' and  SubdlrGUID eq '" + subDealerGuid + "' and (Month eq '01' or Month eq '02' or Month eq '03')", "Quarter 4"));
            listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + fiscalYearFrom + "' and  SubdlrGUID eq '" + subDealerGuid + "' and (Month eq '04' or Month eq '05' or Month eq '06')", "Quarter 1"));
            listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + fiscalYearFrom + "' and  SubdlrGUID eq '" + subDealerGuid + "' and (Month eq '07' or Month eq '08' or Month eq '09')", "Quarter 2"));
            listOfData.addAll(OfflineManager.getRetailerPointsList("SchemePoints?$expand=SchemeID,SchemeSerialNos&$filter=Year eq '" + fiscalYearFrom + "' and  SubdlrGUID eq '" + subDealerGuid + "' and (Month eq '10' or Month eq '11' or Month eq '12')", "Quarter 3"));
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }

        totalIP = 0;
        totalSIP = 0;
        grandTotal = 0;
        if (listOfData != null && listOfData.size() > 0) {
            for (RetailerPointsBean pointsBean : listOfData) {
                if (!TextUtils.isEmpty(pointsBean.getTotalIp())) {
                    totalIP += Double.parseDouble(pointsBean.getFqTotalIp());
                }
                if (!TextUtils.isEmpty(pointsBean.getTotalSip())) {
                    totalSIP += Double.parseDouble(pointsBean.getFqTotalSip());
                }
                if (!TextUtils.isEmpty(pointsBean.getPointGt())) {
                    grandTotal += Double.parseDouble(pointsBean.getPointGt());
                }
            }
        }
        // nextSlabValue is reset first, so a run that finds no slab leaves it at zero.
        Constants.nextSlabValue = 0;
        // tvPoints shows the grand total, followed by the IP and SIP totals in parentheses, each
        // after removeDecimalPoints.
        tvPoints.setText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)) + "(" + UtilConstants.removeDecimalPoints(String.valueOf(totalIP)) + "/" + UtilConstants.removeDecimalPoints(String.valueOf(totalSIP)) + ")");

        // The gift list filter uses this partner's converted GUID, the fiscal year bounds and
        // division 'EX'.
        String giftListQuery = "GetGiftLists?$filter=CpGuid eq guid'" + Constants.convertStrGUID32to36(sCPGUID) + "' and FiscalYearFrom eq '" + fiscalYearFrom + "' and FiscalYearTo eq '" + fiscalYearTo + "' and Division eq 'EX'";
        // grandTotal goes through removeDecimalPoints before parseInt, so the total must come out
        // as a whole-number string.
        int earnedPoints = Integer.parseInt(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)));
        int giftDifference = 0;
        int pointsToNextSlab = 0;
        try {
            retailerGiftList.addAll(OfflineManager.getRetGiftList(giftListQuery, mobilecontext));
            // Transactions are limited to the fiscal year, from 1 April of fiscalYearFrom to 31
            // March of fiscalYearTo.
            pointsTranscation.addAll(OfflineManager.getPointsTransactionList("PointsTransactionLists?$expand=TransDetails&$filter=SubGuid eq guid'" + Constants.convertStrGUID32to36(sCPGUID) + "'", "01-04-" + fiscalYearFrom, "31-03-" + fiscalYearTo, mobilecontext, ""));
            if (retailerGiftList != null && retailerGiftList.size() > 0) {
                // Find the slab already reached and the next one to reach
                for (RetailerGiftList giftSlab : retailerGiftList) {
                    // The list is walked in order, so it must be sorted by rising required points.
                    // Take slabs at 100, 250 and 500 with 300 earned points: the first slab above
                    // 300 is 500, which gives lastSlab 250 and nextSlab 500. With 50 earned, the
                    // first slab already lies above, so lastSlab is null and nextSlab is 100. With
                    // exactly 250 earned, lastSlab is 250 and nextSlab is 500.
                    int requiredPoints = Integer.parseInt(giftSlab.getReqPointsForGiftFrom());
                    if (earnedPoints == requiredPoints) {
                        lastSlab = retailerGiftList.get(retailerGiftList.indexOf(giftSlab));
                        nextSlab = retailerGiftList.get(retailerGiftList.indexOf(giftSlab) + 1);
                        break;
                    }
                    if (requiredPoints > earnedPoints) {
                        if (retailerGiftList.indexOf(giftSlab) == 0) {
                            lastSlab = null;
                            nextSlab = retailerGiftList.get(retailerGiftList.indexOf(giftSlab));
                        } else {
                            lastSlab = retailerGiftList.get(retailerGiftList.indexOf(giftSlab) - 1);
                            nextSlab = retailerGiftList.get(retailerGiftList.indexOf(giftSlab));
                        }
                        break;
                    }
                }
                try {
                    // giftDifference is the next slab's gift value minus the last slab's, or the
                    // whole next value when there is no last slab. pointsToNextSlab is what
                    // remains to reach the next slab: 200 in the 300-point example.
                    if (lastSlab != null) {
                        giftDifference = Integer.parseInt(UtilConstants.removeDecimalPoints(nextSlab.getGiftValue())) - Integer.parseInt(UtilConstants.removeDecimalPoints(lastSlab.getGiftValue()));
                    } else {
                        giftDifference = Integer.parseInt(UtilConstants.removeDecimalPoints(nextSlab.getGiftValue())) - 0;
                    }
                    pointsToNextSlab = Integer.parseInt(nextSlab.getReqPointsForGiftFrom()) - earnedPoints;
                    Constants.nextSlabValue = pointsToNextSlab;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }

        tvTitle4.setText(mobilecontext.getString(R.string.earn) + ConstantsUtils.commaSeparator(String.valueOf(giftDifference), "") + mobilecontext.getString(R.string.more));
        tvSubTitle3.setText(mobilecontext.getString(R.string.when_you_purchase) + String.valueOf(pointsToNextSlab) + mobilecontext.getString(R.string.points_woth));
        // Without a last slab, the current-slab label shows the earned points instead.
        if (lastSlab != null) {
            tvCurrentSlab.setText(ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(lastSlab.getReqPointsForGiftFrom()), ""));
        } else {
            tvCurrentSlab.setText(String.valueOf(earnedPoints));
        }
        tvNextSlab.setText(ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(nextSlab.getReqPointsForGiftFrom()), ""));
        tvSubTitle.setText(ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(String.valueOf(totalIP)), "") + " Pts.");
        // tvPts takes the IP points of the first transaction returned.
        if (pointsTranscation != null && pointsTranscation.size() > 0) {
            tvPts.setText(pointsTranscation.get(0).getIpPoints() + " Pts.");
        }
        try {
            OfflineManager.getAuthorizations(getContext());
            // The invoice query orders by InvoiceDate descending, so entry 0 is the newest
            // invoice, which tvSubText shows.
            invoiceBeanArrayList.addAll(OfflineManager.getInvoiceHistoryList("SSInvoices?$filter=" + Constants.SoldToCPGUID + " eq guid'" + Constants.convertStrGUID32to36(sCPGUID) + "'&$orderby=InvoiceDate desc", mobilecontext, "", Constants.convertStrGUID32to36(sCPGUID)));
            if (invoiceBeanArrayList != null && invoiceBeanArrayList.size() > 0) {
                tvSubText.setText(mobilecontext.getString(R.string.last_synced_invoice) + invoiceBeanArrayList.get(0).getInvoiceNo() + mobilecontext.getString(R.string.as_on) + invoiceBeanArrayList.get(0).getInvoiceDate());
            }
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the app-access record in jsonHeaderObject to the AppAccess entity. The access time is
     * the rearranged date, then "T", then the time. A date formatting error is printed, and the
     * record is posted with an empty access time. On error, the message is shown in an alert on
     * the UI thread.
     */
    class PostAppAccess extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String accessDate = "";
            try {
                String currentDate = UtilConstants.getNewDateTimeFormat();
                String currentTime = UtilConstants.getOdataDuration().toString();
                accessDate = UtilConstants.getReArrangeDateFormat(currentDate) + "T" + UtilConstants.convertTimeOnly(currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OnlineManager.createAppAccessEntity(jsonHeaderObject.toString(), "4", accessDate, "AppAccess", new UIListener() {
                @Override
                public void onRequestSuccess(int requestcode, String result) throws ODataException, OfflineODataStoreException {
                    try {
                        JSONObject jObject = null;
                        String jsonResponse = "";
                        jObject = new JSONObject(result);
                        String body = jObject.optString("status");
                        jsonResponse = body;
                        JSONArray jsonArray = new JSONArray(body);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestError(int requestcode, Exception error) {
                    Log.d("Message", "s" + error.getMessage());

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UtilConstants.showAlert(error.getMessage(), getContext());
                        }
                    });


                }
            }, mobilecontext);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Sends the status change that updateNotification built for the matched alert, keyed by
     * upper-case AlertGUID and application 'PD'. handleNotifications runs on both success and
     * failure, so the user reaches the screen for the notification even when the status update
     * fails.
     */
    private class UpdateNotifyStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                try {
                    String currentDate = UtilConstants.getNewDateTimeFormat();
                    String currentTime = UtilConstants.getOdataDuration().toString();
                    String effectiveDate = UtilConstants.getReArrangeDateFormat(currentDate) + "T" + UtilConstants.convertTimeOnly(currentTime);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                OnlineManager.updateEntity(jsonHeaderObjectAlert.toString(), Constants.Alerts + "(AlertGUID='" + jsonHeaderObjectAlert.optString(Constants.AlertGUID).toUpperCase()
                        + "',Application='PD')", new UIListener() {
                    @Override
                    public void onRequestSuccess(int requestcode, String result) throws ODataException, OfflineODataStoreException {
                        Log.d("FCMToken", "updated successfully");

                        handleNotifications();
                    }

                    @Override
                    public void onRequestError(int requestcode, Exception e) {

                        Log.d("FCMToken", "update failed");
                        handleNotifications();
                        e.getMessage();
                        Log.d("FCMToken", "update failed");

                    }
                }, mobilecontext);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {

            super.onPostExecute(s);
        }
    }

    private RetailerCreateBean retailerCreateBean = new RetailerCreateBean();

    /**
     * Builds the app-access record and starts PostAppAccess, but only when the partner's parent ID
     * and the stored ERPLoginID are both non-empty. Each record gets a new random GUID as its id,
     * plus the current date and time. The parent ID fills both cpid and cpno, and ERPLoginID fills
     * parentcpid.
     */
    private void submitData() {
        if (partnerDataCp != null && !TextUtils.isEmpty(partnerDataCp.getParentID()) && !TextUtils.isEmpty(sharedPreferences.getString("ERPLoginID", ""))) {
            Hashtable masterheadertable = new Hashtable<String, String>();

            String currentGuid = GUID.newRandom().toString();

            masterheadertable.put("app", "YOUR_APP_ID");
            masterheadertable.put("version", "3.3.2");
            masterheadertable.put("applink", "");
            masterheadertable.put("accessdate", ConstantsUtils.getCustomCurrentDate());
            masterheadertable.put("accesstime", ConstantsUtils.getCustomCurrentTime());
            masterheadertable.put("id", currentGuid);
            masterheadertable.put("cpid", partnerDataCp.getParentID());
            masterheadertable.put("cpno", partnerDataCp.getParentID());
            masterheadertable.put("cpname", sharedPreferences.getString(Constants.PartnerName, ""));
            masterheadertable.put("parentcpid", sharedPreferences.getString("ERPLoginID", ""));
            masterheadertable.put("source", "Mobile");
            masterheadertable.put("usros", "Android");
            masterheadertable.put("usrosver", "");
            masterheadertable.put("usrsys", "Mobile");
            masterheadertable.put("usrosver", "");

            // jsonHeaderObject is set before the task starts, since doInBackground reads it.
            jsonHeaderObject = new JSONObject(masterheadertable);

            new PostAppAccess().execute();
        }

    }


    /**
     * Any casing of "all" is stored as "ALL", and other channel codes are kept as given.
     * calculateTargetAct compares ignoring case, so the totals come out the same either way.
     */
    @Override
    public void onSelectChannel(String selectedDistChannelFromPopUp) {
        this.selectedDistChannel = selectedDistChannelFromPopUp;
        if (selectedDistChannelFromPopUp.equalsIgnoreCase("ALL")) {
            this.selectedDistChannel = "ALL";
        }
        calculateTargetAct(mtdSelected, this.selectedDistChannel);
    }

    /**
     * Shows the stored RTCB points on each resume and registers rtcbAmountReceiver with the
     * context for "RTCBAmount". onPause undoes this registration.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (sharedPreferences != null) {
                if (!TextUtils.isEmpty(sharedPreferences.getString(Constants.RTCBPoints, ""))) {
                    tvRTCBpoints.setText(UtilConstants.removeDecimalPoints(sharedPreferences.getString(Constants.RTCBPoints, "")) + " pts");
                }
            }

            if (rtcbAmountReceiver != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("RTCBAmount");
                mobilecontext.registerReceiver(rtcbAmountReceiver,  filter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example when the registration in onResume failed. The catch keeps that exception from
     * escaping onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (rtcbAmountReceiver != null) {
                mobilecontext.unregisterReceiver(rtcbAmountReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the local registrations made in onCreateView, so a dashboard that is gone no longer
     * handles the sync's result or the RTCB amount.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(rtcbAmountReceiver);
        super.onDestroyView();
    }

}
