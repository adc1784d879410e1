/*
 * Builds the schemes screen from data already in the offline store. onCreateView inflates the
 * layout, sets up the action bar and hooks the five tappable views to onClick. It then loads the
 * dashboard set, fills the points summary through getIncentivePoints, and looks up the partner's
 * division record. These reads are keyed by the PartnerID kept in the mSFAPreference shared
 * preferences. onClick launches an activity with that id or opens an external page.
 * getUiniqueIDForSession asks the online service for a unique id and then opens a gift redemption
 * page carrying it.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.exideotherschemes.ExideOtherSchemesActivity;
import com.dorvodor.ss.mrc.exide.home.MainActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.PointsActivity;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.dorvodor.ss.mrc.exide.vsd.view.VSDReportActivity;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.exception.ODataException;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemesFragment extends Fragment implements View.OnClickListener{

    ArrayList<RetailerPointsBean> listOfData = new ArrayList<>();
    ArrayList<RetailerPointsBean> financialYearone =  new ArrayList<>();
    ArrayList<RetailerPointsBean> financialYeartwo =  new ArrayList<>();
    private LinearLayout llIncentivePoints, llIncentiveDetails;
    private LinearLayout llIncentiveRedemption, llRedemtpionList;
    private TextView tvPoints, tvIncePtYear;
    private ImageView iv_incentive_points;
    private SharedPreferences sharedPreferences;
    /**
     * Running sums filled by getIncentivePoints. They start at zero and are only ever added to, so
     * each call adds onto earlier totals.
     */
    private double totalIP = 0;
    private double totalSIP = 0;
    private double grandTotal = 0;
    /**
     * Replaced by the CPDMS lookup in onCreateView and by the ChannelPartners lookup in
     * getUiniqueIDForSession. If a lookup throws, the previous bean stays in place.
     */
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    private DashBoardSetBean mDashBoardSet = new DashBoardSetBean();
    /**
     * Both are set by getUiniqueIDForSession. humsafarId is read again inside the success
     * callback, so it must hold the same value between the request and the response.
     */
    JSONObject jsonHeaderObject = null;
    String humsafarId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schemes, container, false);
        sharedPreferences = getActivity().getSharedPreferences("mSFAPreference",
                Context.MODE_PRIVATE);
        Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Regular.otf");
        Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNovaSoft-Medium.otf");

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("  Schemes");
        ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((MainActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.ic_back_arrow);

        llIncentiveDetails = view.findViewById(R.id.llIncentiveDetails);
        llIncentivePoints = view.findViewById(R.id.llIncentivePoints);
        llIncentiveRedemption = view.findViewById(R.id.llIncentiveRedemption);
        llRedemtpionList = view.findViewById(R.id.llRedemtpionList);
        tvIncePtYear = view.findViewById(R.id.tvIncePtYear);
        tvPoints = view.findViewById(R.id.tvPoints);
        iv_incentive_points = view.findViewById(R.id.iv_incentive_points);


        llIncentiveRedemption.setOnClickListener(this);
        llRedemtpionList.setOnClickListener(this);
        llIncentivePoints.setOnClickListener(this);
        llIncentiveDetails.setOnClickListener(this);
        iv_incentive_points.setOnClickListener(this);
        // The dashboard set has to be loaded here, before getIncentivePoints, because that method
        // reads it for both the totals and the labels.
        mDashBoardSet = ConstantsUtils.getDashBoardSetData(getContext());

        getIncentivePoints();


        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mSFAPreference",
                Context.MODE_PRIVATE);
        String mRetailerID = sharedPreferences.getString(Constants.PartnerID, "");

        // Produces a query of the form CPDMSDivisions?$filter=<CPGUID> eq guid'<id>', with the
        // stored id passed through convertStrGUID32to36 for the guid literal.
        String filter = "CPDMSDivisions" + "?$filter=" + Constants.CPGUID + " eq guid'"
                + Constants.convertStrGUID32to36(mRetailerID) + "'";
        // A store failure is only printed, so the screen still opens with the default partner
        // bean.
        try {
            partnerData = OfflineManager.getDealerNameandIDFromCPDMS(filter, getContext());
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        // Analytics are recorded only when the offline store is open.
        if (OfflineManager.isOfflineStoreOpen()) {
            MSFAApplication.setAnalytics(getContext(),"SchemesFragment","Schemes");
        }
        return view;
    }

    /**
     * Sums IP, SIP and grand-total points over the year-wise rows of the current financial year.
     * It then shows the first row's grand total and scheme name.
     */
    private void getIncentivePoints() {

        // Financial year label: from January to March it started in the previous year
        String startYear = "", endYear = "";
        if (Constants.getMonthinInt() <= 3) {
            startYear = ConstantsUtils.getCustomYear(1, true);
            endYear = ConstantsUtils.getCustomYear(0, false);
        } else {
            startYear = ConstantsUtils.getCustomYear(0, false);
            endYear = ConstantsUtils.getCustomYear(1, false);
        }
        // The label is startYear, a hyphen, then endYear. A row counts toward the totals only if
        // its scheme name contains this exact text.
        String financialYear = startYear + "-" + endYear;

        for (RetailerPointsBean retailerPointsBean : mDashBoardSet.getPointsYearWise()) {
            if (retailerPointsBean.getSchemeName().contains(financialYear)) {
                // Empty values are skipped. A non-numeric value makes parseDouble throw
                // NumberFormatException, which is not caught in this loop.
                if (!TextUtils.isEmpty(retailerPointsBean.getTqTotalIp()))
                    totalIP += Double.parseDouble(retailerPointsBean.getTqTotalIp());
                if (!TextUtils.isEmpty(retailerPointsBean.getTotalSip()))
                    totalSIP += Double.parseDouble(retailerPointsBean.getTotalSip());
                if (!TextUtils.isEmpty(retailerPointsBean.getPointGt()))
                    grandTotal += Double.parseDouble(retailerPointsBean.getPointGt());
            }
        }
        try {
            // The displayed values come from row 0 whether or not that row matched the financial
            // year label.
            if (mDashBoardSet != null && mDashBoardSet.getPointsYearWise() != null && mDashBoardSet.getPointsYearWise().size() > 0) {
                if (mDashBoardSet.getPointsYearWise().get(0) != null && !TextUtils.isEmpty(mDashBoardSet.getPointsYearWise().get(0).getPointGt())) {
                    // The grand total is comma-formatted and suffixed with " pts". If it is empty,
                    // tvPoints keeps its layout text, while the scheme name below is still set.
                    tvPoints.setText(ConstantsUtils.commaSeparator(mDashBoardSet.getPointsYearWise().get(0).getPointGt(), "") + " pts");
                }
                tvIncePtYear.setText(mDashBoardSet.getPointsYearWise().get(0).getSchemeName());
            }
        } catch (Exception e) {
            // Wrapping in RuntimeException lets any failure here propagate out of onCreateView.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment does not receive onCreateOptionsMenu or
        // onOptionsItemSelected callbacks.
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
        // menu_settings is consumed with no action, so the activity does not handle it.
        if (id == R.id.menu_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The icon and llIncentivePoints both open PointsActivity with the PartnerID exactly
            // as stored, under the CPGUID key.
            case R.id.iv_incentive_points:
                String userid = getContext().getSharedPreferences("mSFAPreference",
                        Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent pointsIntent = new Intent(getContext(), PointsActivity.class);
                pointsIntent
                        .putExtra(Constants.CPGUID, userid);
                startActivity(pointsIntent);
                break;
            case R.id.llIncentiveDetails:
                startActivity(new Intent(getContext(), ExideOtherSchemesActivity.class));
                break;
            case R.id.llIncentivePoints:
                String userid1 = getContext().getSharedPreferences("mSFAPreference",
                        Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent pointsIntent1 = new Intent(getContext(), PointsActivity.class);
                pointsIntent1
                        .putExtra(Constants.CPGUID, userid1);
                startActivity(pointsIntent1);
                break;
            // The redemption list opens the VSD report, keyed by the same stored PartnerID.
            case R.id.llRedemtpionList:
                String userid2 = getContext().getSharedPreferences("mSFAPreference",
                        Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
                Intent vsdIntent = new Intent(getContext(), VSDReportActivity.class);
                vsdIntent
                        .putExtra(Constants.CPGUID, userid2);
                startActivity(vsdIntent);
                break;
            // Hands an external loyalty page to whatever app handles ACTION_VIEW for that URI.
            case R.id.llIncentiveRedemption:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://portal.example/LoyaltyApp/Home.html"));
                startActivity(i);
                break;
        }
    }

    // Requests a unique id for a new session and opens the gift redemption page with it
    private void getUiniqueIDForSession() {
        try {
            partnerData = OfflineManager.getUserDetails("ChannelPartners", getContext());
        } catch (OfflineODataStoreException e) {
            e.printStackTrace();
        }
        // The parent id becomes the dealer code. When it is missing, an empty string is used, so
        // the header and the P1 parameter are built from "".
        if (partnerData != null && !TextUtils.isEmpty(partnerData.getParentID())) {
            humsafarId = partnerData.getParentID();
        } else
            humsafarId = "";

        Hashtable<String, String> headerParams = new Hashtable<>();
        headerParams
                .put("DealerCode", Constants.appendPrecedingZeros(humsafarId, humsafarId.length()));
        // The same random GUID is sent as SessionID in the headers and later as P3 in the redirect
        // URL. Regenerating it in between would break the pairing.
        GUID sessionId = GUID.newRandom();
        headerParams
                .put("SessionID", sessionId.toString36().toUpperCase());

        jsonHeaderObject = new JSONObject(headerParams);

        // The timestamp is the rearranged date, "T", then the converted time. If any step throws,
        // currentDate stays empty and is still sent.
        String currentDate = "";
        try {
            String currentDateStr = UtilConstants.getNewDateTimeFormat();
            String currentTime = UtilConstants.getOdataDuration().toString();
            String reArrangeDate = UtilConstants.getReArrangeDateFormat(currentDateStr);
            String currentTimeStr = UtilConstants.convertTimeOnly(currentTime);
            currentDate = reArrangeDate + "T" + currentTimeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        OnlineManager.getSessionIDForUniqueId(jsonHeaderObject.toString(),"4",currentDate,"",  new UIListener() {
            @Override
            public void onRequestError(int i, Exception e) {
                Log.d("Message", "s" + e.getMessage());
                // Callback work is posted to the UI thread before showing an alert or starting an
                // activity.
                SchemesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UtilConstants.showAlert(e.getMessage(), getContext());
                    }
                });
            }

            @Override
            public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                SchemesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String params = "";
                        try {
                            // optString returns an empty string when UniqueID is absent, so P2 can
                            // be blank.
                            JSONObject jsonObject = new JSONObject(s);
                            params = "?P1=" + Constants.appendPrecedingZeros(humsafarId, humsafarId.length()) + "&"
                                    + "P2=" + jsonObject.optString("UniqueID") + "&"
                                    + "P3=" +sessionId.toString36().toUpperCase();
                        } catch (JSONException e) {
                            // On a parse failure params stays empty, and the page opens with no
                            // query string.
                            e.printStackTrace();
                        }
                        String redirectionUrl = "https://portal.example/GiftRedemption/LoginWithOuter.aspx" + params;
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(redirectionUrl));
                        SchemesFragment.this.startActivity(i);
                    }
                });
            }
        },getContext());
    }
}
