/*
 * Shows a channel partner's gift slabs for one fiscal year, marks the slabs that already have
 * redemptions, and runs the gift redemption flow. When the view is created, a presenter loads the
 * redemption headers and the scheme slabs, and these come back through success() and
 * displaySchemeSlabs(). The redeem button starts a chain of steps: validateDays, then
 * checkUserIsActive (a partner-status HTTPS check on a worker thread), then submitRequest, then
 * getGiftListVouchers (an OData query and a gift picker dialog), then submitPoints, then
 * postGiftVoucherData, and finally PostGift, which posts the redemption header. For years other
 * than 2020-2021 and 2021-2022 the post runs twice: a test run returns TDS figures, which are kept
 * in fields, and a confirmed post sends them back, with sampleRun recording which step comes next.
 * Fields such as selectedGift, giftVOucherList and errorMessage carry data between these steps and
 * between threads.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.ChooseGvDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.FragmentPointsBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.VerticalModelClass;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter.RvStepsAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter.RvStepsChildAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsActivity;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionPresenter;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionView;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.dorvodor.ss.mrc.exide.retailerPoints.GiftVouchersBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;
import com.dorvodor.ss.mrc.exide.so.SOUtils;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.odata.exception.ODataException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter callback target for gift-list and redeem-detail events and as the
 * presenter's view; many of the view methods have empty bodies, so those presenter calls have no
 * effect here.
 */
public class PointsFragment extends Fragment implements RvStepsAdapter.onGetGiftList, RvStepsChildAdapter.onGetRedeemDetails, IncentiveRedemptionView {

    /**
     * Gift slabs for the year, one row each in the step list; built from the constructor or
     * restored from the arguments JSON.
     */
    private ArrayList<RetailerGiftList> retGiftList = new ArrayList<>();
    FragmentPointsBinding binding;
    ProgressDialog progressDialog = null;
    /**
     * Gifts the partner can pick; getGiftListVouchers clears and refills it, and it backs both the
     * picker spinner and selectedGift.
     */
    private ArrayList<GiftVouchersBean> giftVOucherList = new ArrayList<>();
    /**
     * Created in onViewCreated, so it is null before the view exists.
     */
    private IncentiveRedemptionPresenter presenter;
    /**
     * Kept with hyphens for the gift-list filter; the presenter and the header PartnerGuid get it
     * with the hyphens stripped.
     */
    private String cpGuid = "";
    /**
     * Set from the spinner; submitPoints refuses to post while it is null, and postGiftVoucherData
     * reads its currency, status, guid and value.
     */
    private GiftVouchersBean selectedGift = null;
    /**
     * Filled by ConstantsUtils.getCPDetails; its activation date drives the 90-day rule and its
     * parent id becomes PartnerId.
     */
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    /**
     * False means the next post for a year other than 2020-2021 and 2021-2022 is a test run. It
     * becomes true after the test-run response and goes back to false when the user cancels or a
     * post fails.
     */
    private boolean sampleRun = false;
    /**
     * Empty until the presenter calls displaySchemeSlabs, so the calculation dialog shows whatever
     * has arrived by the time of the click.
     */
    private ArrayList<SchemeLabsBean> schemeSlabsList = new ArrayList<>();
    /**
     * Defaults to 91, which is above the 90-day threshold, so validateDays lets redemption proceed
     * when the activation date cannot be turned into a day count.
     */
    private long daysBetweenActivation = 91;
    /**
     * Sent as both the submitted points and the redeemed points, and must be above zero for
     * submitRequest to continue.
     */
    private Double totalPoints;
    private String yearID;
    /**
     * Holds the "value" of the OData error message parsed from a failed gift-list response.
     */
    String messageError = "";
    /**
     * Written by postGiftVoucherData on the main thread and read by PostGift.doInBackground.
     */
    private JSONObject jsonHeaderObjectGift = null;
    /**
     * Reused for every post and cleared first; every value put here must be non-null, because
     * Hashtable throws NullPointerException on null values.
     */
    private Hashtable<String, String> masterHeaderTable = new Hashtable<>();
    /**
     * Filled by ConstantsUtils.getCpdmsDetails before each post and used only for DealerCode.
     */
    private UserChannelPartnerBean dealerData = new UserChannelPartnerBean();
    /**
     * Holds the single item row that is serialised into the header's ITEMS entry.
     */
    private ArrayList<HashMap<String, String>> itemTable = new ArrayList<>();
    /**
     * Overwritten from each successful post response; the confirmed post sends these test-run
     * values back as TotalRedmValue, TDSPerc and TDSAmt.
     */
    double totalValue = 0, TDSPerc = 0, TDSAmt = 0;
    /**
     * Opened and disconnected by doUserValidation on the validation thread.
     */
    HttpsURLConnection connection = null;
    JSONObject jsonHeaderObject = null;

    /**
     * The system re-creates the fragment with this constructor; onCreate reads the values back from
     * the arguments.
     */
    public PointsFragment() {
    }

    /**
     * Stores the values in fields for immediate use and also copies them into the arguments Bundle
     * (the gift list as Gson JSON) so that onCreate can rebuild them after the system re-creates
     * the fragment.
     */
    public PointsFragment(ArrayList<RetailerGiftList> retGiftList, String cpGuid, double totalPoints, String yearID) {
        this.retGiftList = retGiftList;
        this.cpGuid = cpGuid;
        this.totalPoints = totalPoints;
        this.yearID = yearID;
        Bundle arguments = new Bundle();
        arguments.putString("retGiftList", new Gson().toJson(retGiftList));
        arguments.putString("cpGuid", cpGuid);
        arguments.putDouble("totalPoints", totalPoints);
        arguments.putString("yearID", yearID);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only runs when state is being restored; on first creation the fields set by the
            // constructor are kept and the arguments are not read.
            retGiftList = new Gson().fromJson(getArguments().getString("retGiftList"), new TypeToken<ArrayList<RetailerGiftList>>() {
            }.getType());
            cpGuid = getArguments().getString("cpGuid");
            totalPoints = getArguments().getDouble("totalPoints");
            yearID = getArguments().getString("yearID");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is inflated against the container without attaching; onViewCreated and the
        // other methods then use it.
        binding = FragmentPointsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the partner guid with the hyphens removed; its callbacks land in
        // success(), displaySchemeSlabs() and showDetails().
        presenter = new IncentiveRedemptionPresenter(getContext(), getActivity(), this, cpGuid.replaceAll("-", ""));
        // Requests the redemption headers for the year within the date range SOUtils derives from
        // the filter string; the result drives updateGiftListToUI through success().
        presenter.getIncentiveSchemes(SOUtils.getLastYearStartDate(getContext(), getString(R.string.so_filter_last_one_month)), SOUtils.getLastYearEndtDate(getContext(), getString(R.string.so_filter_last_one_month)), yearID);
        presenter.getGetSchemeSlabs(yearID);

        // If the lookup fails, partnerData stays an empty bean, and the activation-date step below
        // then falls back to the default of 91 days.
        try {
            partnerData = ConstantsUtils.getCPDetails(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Counts the whole days from activation to today, both in dd/MM/yyyy; any exception,
            // including a null or unparsable date, leaves daysBetweenActivation unchanged.
            daysBetweenActivation = Daybetween(partnerData.getActivationDate(), getTodayFormat(), "dd/MM/yyyy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The redeem button is shown only when the stored value matches the string ignoring case;
        // otherwise it is made INVISIBLE, which hides it but keeps its layout space.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        String isRedmUSer = sharedPreferences.getString("isGiftRedmEnabled", "");
        if (isRedmUSer.equalsIgnoreCase("/ARTEC/SS_REDEM_GIFT"))
            binding.btRedeemNow.setVisibility(View.VISIBLE);
        else
            binding.btRedeemNow.setVisibility(View.INVISIBLE);

        // For 2024-2025 a benefits link replaces the points-calculation button; the tier header is
        // hidden in both branches.
        if (yearID.equalsIgnoreCase("2024-2025")) {
            binding.btnRedemption.setVisibility(View.GONE);
            binding.tvViewBenefits.setVisibility(View.VISIBLE);
            binding.llTierHeader.setVisibility(View.GONE);
        } else {
            binding.btnRedemption.setVisibility(View.VISIBLE);
            binding.tvViewBenefits.setVisibility(View.GONE);
            binding.llTierHeader.setVisibility(View.GONE);
        }
        // Passes schemeSlabsList as it stands at click time, which is empty if the presenter has
        // not yet answered.
        binding.btnRedemption.setOnClickListener(view12 -> Utils.showPointsCalculationDialog(requireActivity(), yearID, schemeSlabsList));
        binding.btRedeemNow.setOnClickListener(view1 -> validateDays());
        binding.tvViewBenefits.setOnClickListener(view1 -> startActivity(new Intent(getContext(), RewardDetailsActivity.class)));
    }

    /**
     * The rule is strictly more than 90 days: 90 shows the toast and 91 goes on to the status
     * check.
     */
    private void validateDays() {
        if (daysBetweenActivation > 90) {
            checkUserIsActive();
        } else {
            Toast.makeText(getContext(), "You can do Redemption only after 90 days from your appointment date", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same dd/MM/yyyy pattern that Daybetween parses with.
     */
    private String getTodayFormat() {
        Calendar calendar = Calendar.getInstance();
        Date todayformat = calendar.getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        return sdf1.format(todayformat);
    }

    /**
     * Parses both strings with the given pattern, subtracts the epoch milliseconds and divides by
     * 86,400,000; the integer division drops any partial day. For example, 01/01/2024 to
     * 01/04/2024 gives 91, because January, February (a leap month) and March total 31+29+31 days.
     */
    private long Daybetween(String activationDate, String currentdate, String dateFormat) {
        Date myDate1 = null, myDate2 = null;
        SimpleDateFormat sdformat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            myDate1 = sdformat.parse(activationDate);
            myDate2 = sdformat.parse(currentdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // an unparsable date fails here and leaves the caller's default in place
        long diff = myDate2.getTime() - myDate1.getTime();

        return diff / (1000 * 60 * 60 * 24);
    }

    /**
     * For each slab, collects the redemption headers that have a gift master guid, the same fiscal
     * years and a redeemed slab equal to the slab's required points. It then builds one row per
     * slab: a row with matches gets the list and the true flag, and a row without matches gets
     * null and false. It also updates the shared Constants.totalRedeemValue along the way.
     */
    private void updateGiftListToUI(ArrayList<IncentiveRedemptionBean> resultIncentiveHeaderArrayList) {
        ArrayList<VerticalModelClass> verticalModelClassesStringProject = new ArrayList<>();
        ArrayList<VerticalModelClass> labels = new ArrayList<>();
        ArrayList<VerticalModelClass> values = new ArrayList<>();
        VerticalModelClass verticalModelModelClass = null;
        // With no slabs, no adapter is set and the list keeps whatever it showed before.
        if (retGiftList != null && retGiftList.size() > 0) {
            for (RetailerGiftList list : retGiftList) {
                ArrayList<IncentiveRedemptionBean> incentiveRedemptionArrayList = new ArrayList<>();
                if (resultIncentiveHeaderArrayList != null && resultIncentiveHeaderArrayList.size() > 0) {
                    for (IncentiveRedemptionBean incentiveRedemptionBean : resultIncentiveHeaderArrayList) {
                        if (!TextUtils.isEmpty(incentiveRedemptionBean.getGiftMstGuid())) {
                            // The comparisons ignore case; a slab matches only when both
                            // FiscalYearFrom and FiscalYearTo agree with the header.
                            if (list.getFiscalYearFrom().equalsIgnoreCase(incentiveRedemptionBean.getFiscalYearFrom())
                                    && list.getFiscalYearTo().equalsIgnoreCase(incentiveRedemptionBean.getFiscalYearTo())) {
                                if (list.getReqPointsForGiftFrom().equalsIgnoreCase(incentiveRedemptionBean.getRedeemedSlab())) {
                                    incentiveRedemptionArrayList.add(incentiveRedemptionBean);// add the incentive redeemed item list to adapter list
                                    if (yearID.equalsIgnoreCase("2022-2023")) {
                                        try {
                                            // For 2022-2023 the static keeps the largest matched
                                            // slab; for example, matches at 500 and then 1000
                                            // leave 1000, in either order. It is not reset here,
                                            // so a larger value from earlier remains. For other
                                            // years each match overwrites it, so matches at 1000
                                            // and then 500 leave 500.
                                            if (Integer.parseInt(list.getReqPointsForGiftFrom()) >= Constants.totalRedeemValue) {
                                                Constants.totalRedeemValue = Integer.parseInt(list.getReqPointsForGiftFrom());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else
                                        Constants.totalRedeemValue = Integer.parseInt(list.getReqPointsForGiftFrom());
                                }
                            }
                        }
                    }
                }
                if (incentiveRedemptionArrayList.size() > 0) {
                    // The row shows the required points with comma grouping, the description
                    // rendered from HTML with CSS colours, the required sales converted to lakhs,
                    // and the tier name.
                    verticalModelModelClass = new VerticalModelClass(ConstantsUtils.commaSeparator(list.getReqPointsForGiftFrom(), ""), HtmlCompat.fromHtml(list.getGiftShortDescription(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS), incentiveRedemptionArrayList, true,
                            "", "", "", ConstantsUtils.convertAmountToLakhs(list.getReqSalesForGiftFrom()),list.getTierName());
                    verticalModelClassesStringProject.add(verticalModelModelClass);
                } else {
                    verticalModelModelClass = new VerticalModelClass(ConstantsUtils.commaSeparator(list.getReqPointsForGiftFrom(), ""), HtmlCompat.fromHtml(list.getGiftShortDescription(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS),
                            null, false, "", "", "", ConstantsUtils.convertAmountToLakhs(list.getReqSalesForGiftFrom()),list.getTierName());
                    verticalModelClassesStringProject.add(verticalModelModelClass);
                }
            }

            // This fragment is passed as the callback target, so onRedeem and the other adapter
            // events come back here.
            RvStepsAdapter adapterProject = new RvStepsAdapter(verticalModelClassesStringProject, getContext(), this, yearID);
            binding.rvSteps.setAdapter(adapterProject);
        }
    }


    /**
     * Called from the validation worker thread, so the toast is posted to the UI thread.
     */
    private void submitRequest() {
        if (totalPoints > 0) {
            getGiftListVouchers(0);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getContext(), "Not enough Points to redeem", Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Only the latest dialog is kept in the field, so hideProgressDialog can cancel only that one.
     */
    public void showProgressDialog(String message) {
        progressDialog = ConstantsUtils.showProgressDialog(getContext(), message);
    }

    @Override
    public void success(ArrayList<IncentiveRedemptionBean> resultIncentiveHeaderBeans) {
        /*need to display the response data to UI*/
        updateGiftListToUI(resultIncentiveHeaderBeans);
    }

    /**
     * Status "02" opens the detail dialog; any other status opens the choose-redemption dialog.
     */
    @Override
    public void showDetails(IncentiveRedemptionBean incentiveRedemption) {
        if (incentiveRedemption.getStatus().equalsIgnoreCase("02")) {
            Utils.showChooseRedemptionDetailDialog(getContext(), 1, incentiveRedemption);
        } else {
            Utils.showChooseRedemptionDialog(getContext(), 1, incentiveRedemption);
        }
    }

    /**
     * Does nothing when no dialog was created or it is already gone.
     */
    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Replaces the list reference rather than copying into the existing list.
     */
    @Override
    public void displaySchemeSlabs(ArrayList<SchemeLabsBean> schemeSlabsBeans) {
        schemeSlabsList = schemeSlabsBeans;
    }

    /**
     * Splits yearID on "-" (for example "2022-2023" gives 2022 and 2023), looks up the gift type
     * for that pair, and queries GetGiftLists for this partner. A 200 response is parsed from
     * d.results into giftVOucherList and shown in the picker dialog. A non-200 response shows the
     * server's error message, or the raw body if there is none. A transport error shows the
     * exception message. Every path hides the progress dialog on the UI thread, except a JSON
     * error in the 200 branch.
     */
    private void getGiftListVouchers(double redPoints) {
        String[] yearTemp = null;
        if (!TextUtils.isEmpty(yearID)) {
            yearTemp = yearID.split("-");
        }
        showProgressDialog("Getting gifts for your points please wait");
        String giftTypeFromTypeValues = ConstantsUtils.getGiftTypeFromTypeValues(yearTemp[0] + "-" + yearTemp[1], getContext());
        // For "2022-2023" the filter keeps gifts whose FiscalYearFrom is from '2022' to '2023'
        // inclusive, compared as strings, limited to division EX and the looked-up gift type.
        String url = "GetGiftLists?$filter=CpGuid eq guid'" + cpGuid + "' and (FiscalYearFrom ge '" + yearTemp[0] + "' and FiscalYearFrom le '" + yearTemp[1] + "') and Division eq 'EX' and GiftType eq '"+giftTypeFromTypeValues+"'";
        OnlineManager.doOnlineGetRequest(url, getContext(), receiveEvent -> {
            if (receiveEvent.getResponseStatusCode() == 200) {
                String responseBody = IReceiveEvent.Util.getResponseBody(receiveEvent.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + receiveEvent.getResponseStatusCode());
                try {
                    JSONObject object = new JSONObject(responseBody);
                    JSONObject response = object.getJSONObject("d");
                    JSONArray results = response.getJSONArray("results");

                    JSONObject jsonObjectDetails = null;
                    GiftVouchersBean giftVouchersBean = new GiftVouchersBean();
                    // Cleared before refilling so that the dialog lists only this response's
                    // gifts.
                    giftVOucherList.clear();
                    for (int i = 0; i < results.length(); i++) {
                        jsonObjectDetails = null;
                        try {
                            jsonObjectDetails = results.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GiftVouchersBean giftVouchers = new GiftVouchersBean();
                        // optString returns an empty string for a missing key, so absent fields
                        // become "" rather than null.
                        giftVouchers.setGiftMstGuid(jsonObjectDetails.optString("GiftMstGuid"));
                        giftVouchers.setTotalPoint(jsonObjectDetails.optString("TotalPoint"));
                        giftVouchers.setFiscalYearTo(jsonObjectDetails.optString("FiscalYearTo"));
                        giftVouchers.setFiscalYearFrom(jsonObjectDetails.optString("FiscalYearFrom"));
                        giftVouchers.setGiftShortDescription(jsonObjectDetails.optString("GiftShortDescription"));
                        giftVouchers.setReqPointsForGiftFrom(jsonObjectDetails.optString("ReqPointsForGiftFrom"));
                        giftVouchers.setReqPointsForGiftTo(jsonObjectDetails.optString("ReqPointsForGiftTo"));
                        giftVouchers.setGiftValue(jsonObjectDetails.optString("GiftValue"));
                        giftVouchers.setCurrency(jsonObjectDetails.optString(Constants.Currency));
                        giftVouchers.setStatus(jsonObjectDetails.optString(Constants.Status));
                        giftVOucherList.add(giftVouchers);
                    }
                    // The response callback may run off the main thread, so the dialog is built
                    // and shown through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            //HERE UPDATE THE UI
                            showChooseGVDialog(getContext(), giftVOucherList);
                            hideProgressDialog();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Expects the OData error shape error.message.value; if parsing fails,
                // messageError keeps its earlier content.
                String responseBody = IReceiveEvent.Util.getResponseBody(receiveEvent.getReader());
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    JSONObject error = jsonObject.getJSONObject("error");
                    JSONObject messageObj = error.getJSONObject("message");
                    messageError = messageObj.optString("value");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Prefers the parsed server message and falls back to the whole response
                        // body.
                        if (!TextUtils.isEmpty(messageError))
                            displayErrorMessage(messageError);
                        else
                            displayErrorMessage(responseBody);
                        hideProgressDialog();
                    }
                });
            }
        }, iError -> {
            iError.printStackTrace();
            Log.d("OnlineManager", "getUserRollInfo: ");
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    displayErrorMessage(iError.getMessage());
                    hideProgressDialog();
                }
            });
        });
    }


    /**
     * Adapter callback; forwards the chosen redemption header to the presenter to load its
     * details.
     */
    @Override
    public void onRedeem(IncentiveRedemptionBean resultIncentiveHeaderBean) {
        presenter.getIncentiveDetails(resultIncentiveHeaderBean);
    }

    /**
     * Empty body, so presenter error reports are not shown by this fragment.
     */
    @Override
    public void error(String errorMessage) {

    }

    @Override
    public void enquirySuccess() {

    }

    @Override
    public void onRedeemDetail(IncentiveRedemptionBean resultIncentiveHeaderBean) {

    }

    /**
     * This no-argument variant does nothing; the fragment's own progress dialog comes from the
     * String overload.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void success(String message) {

    }

    @Override
    public void successwithVoucher(String message, String voucherNo) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCheckStatus(int position) {

    }

    /**
     * Every error path in this fragment reaches the alert through this method or through
     * UtilConstants.showAlert directly.
     */
    private void displayErrorMessage(String message) {
        UtilConstants.showAlert(message, getContext());
    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void initializeClickListeners() {

    }

    @Override
    public void initializeRecyclerViewItems(LinearLayoutManager linearLayoutManager) {

    }

    @Override
    public void initializeObjects(Context context) {

    }

    /**
     * Builds a new dialog on every call, with a spinner of gifts and a label showing the first
     * gift's required points. Selecting an item sets selectedGift, and Next calls submitPoints.
     * The dialog stays open after Next and closes only through the close button.
     */
    public void showChooseGVDialog(Context mContext, ArrayList<GiftVouchersBean> giftVOucherList) {
        ChooseGvDialogBinding binding = ChooseGvDialogBinding.inflate(LayoutInflater.from(mContext));
        Dialog dialog = new Dialog(mContext);
        // A newly constructed dialog is not yet showing, so this block runs on every call.
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The transparent background and full-width layout let the inflated layout's own shape
            // show.
            Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With an empty list the label keeps the text from the layout.
            if (giftVOucherList != null && giftVOucherList.size() > 0)
                binding.tvEligibleSlab.setText("Eligible Slab " + UtilConstants.removeDecimalPoints(giftVOucherList.get(0).getReqPointsForGiftFrom()) + "  points");
            // ArrayAdapter shows each bean's toString() in tvItemValue.
            ArrayAdapter<GiftVouchersBean> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.custom_textview, R.id.tvItemValue, giftVOucherList);
            arrayAdapter.setDropDownViewResource(R.layout.spinnerinside);
            binding.spinner.setAdapter(arrayAdapter);
            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // An invalid position or an empty list clears selectedGift, which makes
                    // submitPoints show its toast.
                    if (i != AdapterView.INVALID_POSITION && giftVOucherList != null && giftVOucherList.size() > 0)
                        selectedGift = giftVOucherList.get(i);
                    else
                        selectedGift = null;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            binding.btnClose.setOnClickListener(v -> dialog.dismiss());
            binding.btn.btn.setOnClickListener(v -> {
                submitPoints();
            });
            binding.btn.btn.setText(mContext.getResources().getString(R.string.next));
            dialog.show();
        }
    }

    /**
     * The field totalPoints and giftVOucherList are passed through; the post is built from
     * selectedGift.
     */
    private void submitPoints() {
        if (selectedGift != null) {
            postGiftVoucherData(totalPoints, giftVOucherList);
        } else {
            Toast.makeText(getContext(), "Select Gift for Redemption", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the redemption header and its one item from the selected gift, the point total, the
     * partner and dealer data and the year. It stores them as JSON in jsonHeaderObjectGift and
     * starts PostGift. Whether this is a test run or a confirmed post depends on the year and on
     * sampleRun.
     */
    private void postGiftVoucherData(double totalPoints, ArrayList<GiftVouchersBean> giftVouchersBeanResults) {
        try {
            // On failure dealerData keeps the bean from the previous call, or an empty one.
            dealerData = ConstantsUtils.getCpdmsDetails(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String newDateTimeFormat = Constants.getNewDateTimeFormat();
        String[] yearTemp = null;
        if (!TextUtils.isEmpty(yearID)) {
            yearTemp = yearID.split("-");
        }
        // Clearing matters for the two-step flow: it removes the TestRun flag left from the
        // test-run post, so the confirmed post is sent without it.
        masterHeaderTable.clear();
        masterHeaderTable.put("RedmHdrGuid", "");
        masterHeaderTable.put("RedmDate", newDateTimeFormat);
        masterHeaderTable.put("FiscalYearFrom", yearTemp[0]);
        masterHeaderTable.put("FiscalYearTo", yearTemp[1]);
        // The submitted and the redeemed totals are both the whole point balance passed in.
        masterHeaderTable.put("TotalSubdPoint", UtilConstants.removeDecimalPoints(String.valueOf(totalPoints)));
        masterHeaderTable.put("TotalRedmPoint", UtilConstants.removeDecimalPoints(String.valueOf(totalPoints)));
        masterHeaderTable.put(Constants.Currency, selectedGift.getCurrency());
        // Hyphens are stripped first so that the 32-character form can be converted to the
        // 36-character guid form regardless of the input format.
        masterHeaderTable.put("PartnerGuid", Constants.convertStrGUID32to36(cpGuid.replaceAll("-", "")));
        masterHeaderTable.put("PartnerId", partnerData.getParentID());
        masterHeaderTable.put("DealerCode", dealerData.getDealerID());
        masterHeaderTable.put(Constants.Status, selectedGift.getStatus());
        masterHeaderTable.put("GiftMstGuid", selectedGift.getGiftMstGuid());
        masterHeaderTable.put(Constants.Quarter, "");
        // 2020-2021 maps to 000001, 2021-2022 to 000002, and every other year, 2022-2023 included,
        // to 000003.
        if (this.yearID.equalsIgnoreCase("2020-2021"))
            masterHeaderTable.put(Constants.RedmType, "000001");
        else if (this.yearID.equalsIgnoreCase("2021-2022"))
            masterHeaderTable.put(Constants.RedmType, "000002");
        else if (this.yearID.equalsIgnoreCase("2022-2023"))
            masterHeaderTable.put(Constants.RedmType, "000003");
        else {
            masterHeaderTable.put(Constants.RedmType, "000003");
        }
        masterHeaderTable.put(Constants.Remarks, "");
        masterHeaderTable.put(Constants.Source, "MOBILE");
        masterHeaderTable.put(Constants.Division, "EX");
        masterHeaderTable.put(Constants.VersionCode, String.valueOf(109));

        // These two years post once, with the gift's own value and no TDS fields.
        if (this.yearID.equalsIgnoreCase("2020-2021") || this.yearID.equalsIgnoreCase("2021-2022")) {
            masterHeaderTable.put("TotalRedmValue", selectedGift.getGiftValue());
        } else {
            // first request is a test run to get the TDS figures, the confirmed one carries them
            if (!sampleRun) {
                // First step: the TestRun flag and the gift value make the server return TDS
                // figures without completing the redemption.
                masterHeaderTable.put(Constants.TestRun, "X");
                masterHeaderTable.put("TotalRedmValue", selectedGift.getGiftValue());
            } else {
                // Second step: sends back the value and TDS figures stored from the test-run
                // response.
                masterHeaderTable.put("TotalRedmValue", String.valueOf(totalValue));
                masterHeaderTable.put("TDSPerc", String.valueOf(TDSPerc));
                masterHeaderTable.put("TDSAmt", String.valueOf(TDSAmt));
            }
        }
        itemTable.clear();
        int subItmsCount = 1;
        HashMap<String, String> items = new HashMap<String, String>();
        items.put("RedmItmGuid", "");
        items.put("RedmHdrGuid", "");
        items.put("VoucherNo", "");
        ConstantsUtils.addZeroBeforeValue(subItmsCount, 6);
        // The single item always has item number 000010 and carries the whole point balance and
        // the gift's value.
        items.put(Constants.ItemNo, "000010");
        items.put("RedmPoint", UtilConstants.removeDecimalPoints(String.valueOf(totalPoints)));
        items.put("RedmValue", selectedGift.getGiftValue());
        items.put(Constants.Currency, selectedGift.getCurrency());
        items.put("RequestType", "");
        items.put("RequestTypeDesc", "");
        items.put("CourierCompanyName", "");
        items.put("CourierConsignmentNo", "");
        items.put(Constants.Status, selectedGift.getStatus());
        items.put(Constants.Remarks, "");
        itemTable.add(items);
        masterHeaderTable.put("EntityType", Constants.SOs);
        // The item list goes in as a Gson string inside the header table, not as a nested JSON
        // array.
        masterHeaderTable.put("ITEMS", UtilConstants.convertArrListToGsonString(itemTable));
        // The JSONObject is built from the table's current entries, which PostGift then reads on
        // its worker thread.
        jsonHeaderObjectGift = new JSONObject(masterHeaderTable);
        new PostGift().execute();
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground converts the header
     * with Constants.getGiftRedemRetailerPoints and hands it to OnlineManager.createEntity for
     * GiftRedemptionHeaders. The outcome arrives through the UIListener rather than through
     * onPostExecute, which adds nothing.
     */
    class PostGift extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Redeeming your points please wait..");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONObject giftRedemRetailerPoints = Constants.getGiftRedemRetailerPoints(jsonHeaderObjectGift, false);
            try {
                String newDateTimeFormat = UtilConstants.getNewDateTimeFormat();
                Calendar startTime = UtilConstants.getOdataDuration();
                String currentDate = UtilConstants.getReArrangeDateFormat(newDateTimeFormat);
                String time = UtilConstants.convertTimeOnly(startTime.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener's success and error handlers update sampleRun and show the dialogs that
            // decide the next step.
            OnlineManager.createEntity(giftRedemRetailerPoints.toString(), "GiftRedemptionHeaders", new UIListener() {
                @Override
                public void onRequestError(int i, Exception e) {
                    e.getMessage();
                    // A failed post resets the flow, so the next attempt starts again with a test
                    // run.
                    sampleRun = false;
                    // Closing the first dialog shows the same message a second time as an alert.
                    UtilConstants.dialogBoxWithCallBack(getContext(), "", e.getMessage(), "Close", "", false, new DialogCallBack() {
                        @Override
                        public void clickedStatus(boolean b) {
                            UtilConstants.showAlert(e.getMessage(), getContext());
                        }
                    });
                    hideProgressDialog();
                }

                // Reads RedmId and the TotalRedmValue, TDSPerc and TDSAmt figures from the d
                // object into fields, then picks the dialog based on the year and on sampleRun.
                @Override
                public void onRequestSuccess(int i, String s) throws ODataException, OfflineODataStoreException {
                    hideProgressDialog();
                    String RedmId = "";
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject response = jsonObject.getJSONObject("d");

                        RedmId = response.optString("RedmId");
                        // These stored values are what the confirmed post sends back.
                        totalValue = Double.parseDouble(response.optString("TotalRedmValue"));
                        String differencePoints = response.optString("Difference");
                        TDSPerc = Double.parseDouble(response.optString("TDSPerc"));
                        TDSAmt = Double.parseDouble(response.optString("TDSAmt"));
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hideProgressDialog();
                    // Single-step years: the first successful post is final, and OK closes the
                    // host activity.
                    if (yearID.equalsIgnoreCase("2020-2021") || yearID.equalsIgnoreCase("2021-2022")) {
                        UtilConstants.dialogBoxWithCallBack(getActivity(), "", "Gift Redemption Request submitted successfully (" + RedmId + ")", getString(R.string.ok), "", false, new DialogCallBack() {
                            @Override
                            public void clickedStatus(boolean b) {
                                if (b) {
                                    getActivity().finish();
                                }
                            }
                        });
                    } else {
                        // Test-run response: sampleRun is set before the dialog appears, so
                        // choosing Redeem re-enters postGiftVoucherData and takes the confirmed
                        // branch; Cancel sets it back to false.
                        if (!sampleRun) {
                            sampleRun = true;
                            // For example, a response with TDSPerc 10, TotalRedmValue 5000 and
                            // TDSAmt 500 gives three lines with these figures comma-grouped and
                            // without decimals, followed by the PAN note.
                            String stringBuilder = "TDS Deduction(%)* = " + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(String.valueOf(TDSPerc)), "")
                                    + "\nApplicable gift value = Rs." + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(String.valueOf(totalValue)), "")
                                    + "\nTDS Deduction Amount = Rs." + ConstantsUtils.commaSeparator(UtilConstants.removeDecimalPoints(String.valueOf(TDSAmt)), "")
                                    + "\n\n*Subject to change based on your PAN status at the time of fulfilment.";
                            UtilConstants.dialogBoxWithCallBack(getActivity(), "", stringBuilder, "Redeem", "Cancel", false, new DialogCallBack() {
                                @Override
                                public void clickedStatus(boolean b) {
                                    if (b) {
                                        postGiftVoucherData(totalPoints, giftVOucherList);
                                    } else {
                                        sampleRun = false;
                                    }
                                }
                            });
                        } else {
                            // Confirmed post: shows the redemption id, and OK closes the host
                            // activity; sampleRun stays true.
                            UtilConstants.dialogBoxWithCallBack(getActivity(), "", "Gift Redemption Request submitted successfully (" + RedmId + ")", getString(R.string.ok), "", false, new DialogCallBack() {
                                @Override
                                public void clickedStatus(boolean b) {
                                    if (b) {
                                        getActivity().finish();
                                    }
                                }
                            });
                        }
                    }
                }
            }, getContext());
            // Returns straight away; createEntity reports back through the listener.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Sends an authenticated GET to the partner-status query and returns true only if some result
     * row has StatusID "01". Any other outcome returns false, with errorMessage set to explain
     * why. A non-200 status, a parse error or an I/O failure is caught below, so the method
     * returns false instead of throwing.
     */
    private boolean doUserValidation(URL url, String loginID, String password) {
        try {
            int responseCode = 0;
            boolean isUserActive = false;
            String responseBody = "";
            try {
                connection = (HttpsURLConnection) url.openConnection();

                connection.setReadTimeout(Configuration.connectionTimeOut);
                connection.setConnectTimeout(Configuration.connectionTimeOut);
                String login = loginID + ":" + password;
                // Builds the Basic credential from "login:password" in UTF-8; NO_WRAP keeps the
                // encoded value on one line, as a header value needs.
                String base64EncodedCredentials = "Basic " + Base64.encodeToString(login.getBytes("UTF-8"),
                        Base64.NO_WRAP);
                connection.setRequestProperty("Authorization", base64EncodedCredentials);
                connection.setRequestProperty("x-smp-appid", "YOUR_SMP_APP_ID");
                connection.setRequestProperty("x-smp-enduser", loginID);
                // Asks the server to return a CSRF token along with the response.
                connection.setRequestProperty("X-CSRF-Token", "Fetch");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();
                responseCode = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();
                // A 401 gets its own message and any other non-200 status gets the inactive
                // message; the IOException thrown below is caught by the catch further down, so
                // the method returns false.
                if (responseCode != HttpsURLConnection.HTTP_OK) {
                    if (responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED) {
                        errorMessage = "Error Code 401-You don't have authorization to access the app for this brand. Kindly contact your sales executive";
                    } else {
                        errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                    }
                    connection.disconnect();
                    throw new IOException("HTTP error code: " + responseCode);
                }
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        InputStream input = connection.getInputStream();
                        if (input != null) {
                            responseBody = readResponse(input);
                        }
                        connection.disconnect();
                    } else {
                        InputStream input = connection.getErrorStream();
                        if (input != null) {
                            responseBody = readResponse(input);
                        }
                    }
                    if (!TextUtils.isEmpty(responseBody)) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // The d member is read as a string and parsed again into an object.
                        JSONObject jsonObjectD = new JSONObject(jsonObject.getString("d"));
                        JSONArray partnerArray = jsonObjectD.optJSONArray("results");
                        if (partnerArray != null && partnerArray.length() > 0) {
                            JSONObject jsonObjectDetails = null;
                            for (int i = 0; i < partnerArray.length(); i++) {
                                jsonObjectDetails = null;
                                try {
                                    jsonObjectDetails = partnerArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Scans the rows in order. For [02, 01] the blocked message is set
                                // first, then 01 returns true. For [01, 02] it returns true at
                                // once. For [02, 03] the loop ends with the inactive message and
                                // returns false.
                                if (!TextUtils.isEmpty(jsonObjectDetails.optString("StatusID")) && jsonObjectDetails.optString("StatusID").equalsIgnoreCase("01")) {
                                    isUserActive = true;
                                    break;
                                } else if (!TextUtils.isEmpty(jsonObjectDetails.optString("StatusID")) && jsonObjectDetails.optString("StatusID").equalsIgnoreCase("02")) {
                                    errorMessage = "Your account is currently blocked. Kindly contact your sales executive.";
                                    continue;
                                } else {
                                    errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                                }
                            }
                        } else {
                            // An empty or missing results array counts as inactive.
                            errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                        }
                    } else {
                        errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                    }
                } else {
                    errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isUserActive;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Written on the validation thread and read in the UI-thread alert that follows.
     */
    private String errorMessage = "";

    /**
     * Joins the lines with '\n', so the result ends with a newline; the reader uses the platform
     * default charset and closes the stream when done.
     */
    private static String readResponse(InputStream input) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            result.append(line).append('\n');
        }
        bufferedReader.close();
        return result.toString();
    }

    /**
     * Reads the saved login id, builds the UserPartners query for that id with application PD and
     * division EX, and runs doUserValidation on a new thread, because network access is not
     * allowed on the main thread. On success it continues to submitRequest from that thread;
     * otherwise it shows errorMessage, or a default inactive message, on the UI thread.
     */
    private void checkUserIsActive() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        String loginIdVal = sharedPreferences.getString("username", "");
        showProgressDialog("Checking User Validity.Please wait..");
        String baseURL = "https://" + Configuration.server_Text + "/" + Configuration.APP_ID;
        String url = baseURL + "/UserPartners?$filter=%20LoginID%20eq'" + loginIdVal.trim() + "'%20and%20Application%20eq'PD' and Division eq'EX'";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pass = "";
                String defaultPassword = "DEFAULT_PASSWORD_PLACEHOLDER";
                try {
                    // The fallback applies both when the key is missing and when it holds an empty
                    // string.
                    String autoPassword = sharedPreferences.getString("AutoPasswordForReset", defaultPassword);
                    if (!TextUtils.isEmpty(autoPassword)) {
                        pass = autoPassword;
                    } else {
                        pass = defaultPassword;
                    }
                    URL userInfoURL = new URL(url);
                    boolean isUserValid = doUserValidation(userInfoURL, loginIdVal.trim(), pass);
                    if (isUserValid) {
                        // Still on the worker thread here, so submitRequest posts its own UI work
                        // through runOnUiThread.
                        hideProgressDialog();
                        submitRequest();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                hideProgressDialog();
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    UtilConstants.showAlert(errorMessage, getContext());
                                } else {
                                    UtilConstants.showAlert("Your account is currently Inactive. Kindly contact DMS Helpdesk.", getContext());
                                }
                            }
                        });
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        }).start();
    }

}
