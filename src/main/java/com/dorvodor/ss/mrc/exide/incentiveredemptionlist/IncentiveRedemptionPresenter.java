/*
 * Fetches incentive redemption lists and details from an OData service with OnlineManager GET
 * requests, parses the {"d": ...} JSON envelope into IncentiveRedemptionBean objects, and hands
 * the results to redemptionView from runOnUiThread. It also activates a gift voucher:
 * postGiftVoucherData builds a header map and item list, then PostGift posts it twice, first with
 * isSumatedSuccess false and then with it true. It reads scheme slabs for a fiscal year from the
 * offline store and checks a transaction's status by track id. The two list fetches share
 * listOfData, and getIncentiveDetails refills the single details bean. postGiftVoucherData must
 * fill masterHeaderTable, itemTable and jsonHeaderObjectGift before PostGift runs, and
 * getGetSchemeSlabs sets yearName before its task reads it. context must be an Activity, because
 * every callback casts it to Activity.
 */
package com.dorvodor.ss.mrc.exide.incentiveredemptionlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.odata.exception.ODataException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the same view interface it reports to. Only showProgressDialog and hideProgressDialog
 * do any work, and they own pdLoadDialog, which PostGift also reassigns.
 */
public class IncentiveRedemptionPresenter implements IncentiveRedemptionView {
    /**
     * Kept in the 32-character GUID form and converted with convertStrGUID32to36 wherever it is
     * sent: both list filters and the PartnerGuid header value.
     */
    private String customerNumber="";
    /**
     * Shared by getSRFReedemption and getIncentiveSchemes. The same instance is cleared and
     * refilled on each successful parse and passed to redemptionView.success, so a later fetch
     * changes the list handed over earlier.
     */
    private ArrayList<IncentiveRedemptionBean> listOfData = new ArrayList<IncentiveRedemptionBean>();
    /**
     * One bean reused by every getIncentiveDetails call and passed to showDetails. Each successful
     * parse overwrites the fields it sets.
     */
    IncentiveRedemptionBean details = new IncentiveRedemptionBean();
    /**
     * Built at the end of postGiftVoucherData and read by every PostGift run, so both posts send a
     * body derived from the same header.
     */
    private JSONObject jsonHeaderObjectGift = null;
    /**
     * A Hashtable rejects null values, so every getter used in postGiftVoucherData must return
     * non-null or put throws NullPointerException.
     */
    private Hashtable<String, String> masterHeaderTable = new Hashtable<String, String>();
    /**
     * Starts as an empty bean and keeps its previous value if getCpdmsDetails throws. It supplies
     * DealerCode.
     */
    private UserChannelPartnerBean dealerData = new UserChannelPartnerBean();
    /**
     * Each entry is one voucher item's fields. It is rebuilt on every postGiftVoucherData call.
     */
    private ArrayList<HashMap<String, String>> itemTable = new ArrayList<>();
    /**
     * False before the first post of a voucher activation and true for the second. It is reset to
     * false after the second success or after any error.
     */
    private boolean isSumatedSuccess = false;
    /**
     * Set from the voucher type in postGiftVoucherData and read by PostGift only to choose the
     * dialog text.
     */
    private boolean isVA = false;
    /**
     * Saved so the voucher number can be reported through successwithVoucher after the second post
     * succeeds.
     */
    private String tempvoucherNo = "";
    /**
     * Filled by getSchemeSlabsTask and passed as-is to displaySchemeSlabs.
     */
    private ArrayList<SchemeLabsBean> schemeLabsBeanArrayList=new ArrayList<>();
    private IncentiveRedemptionView redemptionView;
    private Activity activity;
    private Context context;
    /**
     * Reassigned by showProgressDialog and PostGift.onPreExecute. Each assignment only replaces
     * the reference and does not dismiss an earlier dialog.
     */
    private ProgressDialog pdLoadDialog;
    /**
     * Expected as two parts joined by a hyphen, for example "X-Y", which getSchemeSlabsTask splits
     * into FiscalYearFrom and FiscalYearTo.
     */
    private String yearName="";

    /**
     * Every response callback casts context to Activity to reach runOnUiThread, so a non-Activity
     * context fails with ClassCastException on the first response.
     */
    public IncentiveRedemptionPresenter(Context context, Activity activity, IncentiveRedemptionView redemptionView, String customerNumber) {
        this.context = context;
        this.redemptionView = redemptionView;
        this.activity = activity;
        this.customerNumber=customerNumber;
    }

    /**
     * The view callbacks below are intentionally empty in the presenter. Results are forwarded to
     * redemptionView instead.
     */
    @Override
    public void initializeObjects(Context context) {

    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void initializeClickListeners() {

    }

    @Override
    public void initializeRecyclerViewItems(LinearLayoutManager mLayoutManager) {

    }

    @Override
    public void showProgressDialog() {
        // Keeps the returned dialog so hideProgressDialog can dismiss it. Calling this twice
        // leaves the first dialog without a reference.
        pdLoadDialog =Constants.showProgressDialog(context,"","Getting Incentive Details,Please wait.");
    }

    @Override
    public void hideProgressDialog() {
        // The null and isShowing checks make calls without a shown dialog, or repeated calls, do
        // nothing.
        if(pdLoadDialog!=null&&pdLoadDialog.isShowing()){
            pdLoadDialog.dismiss();
        }
    }

    @Override
    public void success(ArrayList<IncentiveRedemptionBean> listOfData) {

    }

    @Override
    public void successwithVoucher(String message, String voucherNo) {

    }

    @Override
    public void showDetails(IncentiveRedemptionBean details) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void enquirySuccess() {

    }

    @Override
    public void success(String requestId) {

    }

    @Override
    public void displaySchemeSlabs(ArrayList<SchemeLabsBean> ExideSchemeSlabsArrayList) {

    }

    public void getSRFReedemption(String fromDate, String toDate, String type){
        // fromDate is the lower bound and toDate the upper bound of RedmDate. Both are pasted
        // verbatim into OData datetime literals, so they must already be in the format the service
        // accepts. customerNumber is sent as a GUID after conversion from its 32-character form to
        // the 36-character form.
        String requestUrl = "SRFPointsReports?$filter=SubdealerGuid eq guid'" + Constants.convertStrGUID32to36(customerNumber) + "' and (RedmDate ge datetime'" + fromDate + "' and RedmDate le datetime'" + toDate + "') and Division eq'EX'";
        // The first lambda handles any HTTP response and the second handles a request failure.
        // Results reach the view only through runOnUiThread.
        OnlineManager.doOnlineGetRequest(requestUrl, context, event -> {
                // Only status 200 is parsed. For any other status the body is read and dropped,
                // and the view gets no callback.
                if (event.getResponseStatusCode() == 200) {

                    String jsonResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + jsonResponse +" "+event.getResponseStatusCode());
                    JSONObject temp1;
                    try {
                        // This initial instance is replaced at the top of every loop pass, so each
                        // row gets its own bean.
                        IncentiveRedemptionBean details = new IncentiveRedemptionBean();

                        // Cleared before parsing, so the list holds only this response's rows.
                        listOfData.clear();
                        JSONObject jsonReader = null;
                        JSONObject temp = new JSONObject(jsonResponse);
                        // A missing "d" or "results" throws JSONException, which the catch below
                        // only prints, so redemptionView.success is not called.
                        temp1 = temp.getJSONObject("d");
                        JSONArray results = temp1.getJSONArray("results");
                        for(int i=0;i<results.length();i++ )
                        {
                            try {
                                 details = new IncentiveRedemptionBean();
                                jsonReader = results.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonReader = null;
                            }
                            // optString returns "" for an absent key, so missing fields become
                            // empty strings rather than null.
                            details.setRedmHdrGuid(jsonReader.optString("RedmHdrGuid"));
                            details.setRedmId(jsonReader.optString("RedmId"));
                            details.setFiscalYearFrom(jsonReader.optString("FiscalYearFrom"));
                            details.setFiscalYearTo(jsonReader.optString("FiscalYearTo"));
                            details.setStatus(jsonReader.optString(Constants.Status));
                            details.setTotalRedmValue(jsonReader.optString("RedeemedValue"));
                            details.setPgTxnMsg(jsonReader.optString("PgTxnMsg"));
                            details.setUpiId(jsonReader.optString(Constants.UpiId));
                            details.setBalancePoints(jsonReader.optString(Constants.BalancePoints));
                            details.setTDSAmt(jsonReader.optString("TDSAmt"));
                            details.setTrackId(jsonReader.optString("TrackId"));
                            if (jsonReader.has("PGTxnErrorCode")) {
                                details.setPGTxnErrorCode(jsonReader.optString("PGTxnErrorCode"));
                            } else {
                                details.setPGTxnErrorCode("");
                            }
                            if (jsonReader.has("RetryTime")) {
                                details.setRetryTime(jsonReader.optString("RetryTime"));
                            } else {
                                details.setRetryTime("");
                            }
                            details.setTDSPerc(jsonReader.optString("TDSPerc"));
                            details.setPayoutAmt(jsonReader.optString("PayoutAmt"));
                            // TotalPayoutAmt is set only when the key exists; otherwise the fresh
                            // bean keeps its own default.
                            if (jsonReader.has("TotalPayoutAmt")) {
                                details.setTotalPayoutAmt(jsonReader.optString("TotalPayoutAmt"));
                            }
                            details.setTotalPoints(jsonReader.optString("TotalPoints"));
                            details.setTotalRedeemedPoint(jsonReader.optString("TotalRedeemedPoint"));
                            details.setRemarks(jsonReader.optString(Constants.Remarks));
                            // Marks rows from this report; getIncentiveSchemes never sets this
                            // flag.
                            details.setFromSRF(true);
                            String  date=  jsonReader.optString("RedmDate");
                            // The date is converted only when non-empty. If conversion throws, the
                            // exception is printed and RedmDate keeps the bean's default.
                            if (!TextUtils.isEmpty(date) && date != null) {
                                try {
                                    details.setRedmDate(ConstantsUtils.convertGregorianDateFormat(jsonReader.optString("RedmDate")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                details.setRedmDate("");
                            }

                            listOfData.add(details);
                        }

                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // Move the last entry to the top of the list
                                if (listOfData != null && listOfData.size() > 0) {
                                    // Example: rows [A, B, C] become [C, A, B]; an empty list is
                                    // passed on unchanged.
                                    IncentiveRedemptionBean temp = new IncentiveRedemptionBean();
                                    temp = listOfData.get(listOfData.size()- 1);
                                    listOfData.remove(listOfData.get(listOfData.size()- 1));
                                    listOfData.add(0, temp);
                                }
                                // Runs on the UI thread and passes the shared listOfData instance.
                                redemptionView.success(listOfData);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } else {
                    // The error body is consumed and discarded; the empty Runnable shows nothing.
                    IReceiveEvent.Util.getResponseBody(event.getReader());
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });

                }
        }, e -> {
                // A request failure is only logged; the view is not told, and listOfData keeps
                // whatever it held before.
                e.printStackTrace();
                Log.d("OnlineManager", "getUserRollInfo: ");
        });
    }

    /**
     * Uses the same date-bound rule as getSRFReedemption but filters on PartnerGuid and asks the
     * server to order by RedmId descending.
     */
    public void getIncentiveSchemes(String fromDate, String toDate, String type){
        String requestUrl = "GetGiftRequestLists?$filter=PartnerGuid eq guid'" + Constants.convertStrGUID32to36(customerNumber) + "' and (RedmDate ge datetime'" + fromDate + "' and RedmDate le datetime'" + toDate + "') and Division eq'EX'&$orderby=RedmId desc" ;
        OnlineManager.doOnlineGetRequest(requestUrl, context, event -> {
                if (event.getResponseStatusCode() == 200) {

                    String jsonResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + jsonResponse +" "+event.getResponseStatusCode());
                    JSONObject temp1;
                    try {
                        IncentiveRedemptionBean details = new IncentiveRedemptionBean();

                        // Cleared before parsing, so the previous fetch's rows, including SRF
                        // rows, are dropped.
                        listOfData.clear();
                        JSONObject jsonReader = null;
                        JSONObject temp = new JSONObject(jsonResponse);
                        temp1 = temp.getJSONObject("d");
                        JSONArray results = temp1.getJSONArray("results");
                        for(int i=0;i<results.length();i++ )
                        {
                            try {
                                details = new IncentiveRedemptionBean();
                                jsonReader = results.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonReader = null;
                            }
                            // Each row gets a fresh bean, and absent keys come back from optString
                            // as "".
                            details.setPartnerName(jsonReader.optString(Constants.PartnerName));
                            details.setPartnerId(jsonReader.optString("PartnerId"));
                            details.setDealerRemarks(jsonReader.optString("DealerRemarks"));
                            details.setGiftShortDescription(jsonReader.optString("GiftShortDescription"));
                            details.setRedmHdrGuid(jsonReader.optString("RedmHdrGuid"));
                            details.setRedmId(jsonReader.optString("RedmId"));
                            details.setFiscalYearFrom(jsonReader.optString("FiscalYearFrom"));
                            details.setFiscalYearTo(jsonReader.optString("FiscalYearTo"));
                            // SchemeName is filled from the Quarter key here, while
                            // getIncentiveDetails fills SchemeName and Quarter from separate keys.
                            details.setSchemeName(jsonReader.optString(Constants.Quarter));
                            details.setStatusDescription(jsonReader.optString("StatusDescription"));
                            details.setStatus(jsonReader.optString(Constants.Status));
                            details.setRedmHdrGuid(jsonReader.optString("RedmHdrGuid"));
                            details.setGiftMstGuid(jsonReader.optString("GiftMstGuid"));
                            details.setTotalRedmValue(jsonReader.optString("TotalRedmValue"));
                            details.setRedeemedSlab(jsonReader.optString(Constants.RedeemedSlab));
                            // TDSAmt is copied only when TDSPerc is present; both depend on that
                            // one key.
                            if(jsonReader.has("TDSPerc")){
                                details.setTDSPerc(jsonReader.optString("TDSPerc"));
                                details.setTDSAmt(jsonReader.optString("TDSAmt"));
                            }
                            // Rows whose GiftShortDescription is "GRAND TOTAL" in any letter case
                            // are summary rows and are not added to the list.
                            if (!details.getGiftShortDescription().equalsIgnoreCase("GRAND TOTAL")) {
                                if (!TextUtils.isEmpty(jsonReader.optString("RedmDate"))
                                        && jsonReader.optString("RedmDate") != null) {
                                    // Only a non-empty RedmDate is converted; an empty one is
                                    // stored as "".
                                    details.setRedmDate(ConstantsUtils.convertGregorianDateFormat(jsonReader.optString("RedmDate")));

                                } else {
                                    details.setRedmDate("");
                                }
                                listOfData.add(details);
                            }
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Reverses the server's descending order: RedmId 103, 102, 101 reach
                            // the view as 101, 102, 103.
                            Collections.reverse(listOfData);
                            redemptionView.success(listOfData);
                        }
                    });
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } else {
                    // Non-200 bodies are read and ignored; no callback reaches the view.
                    IReceiveEvent.Util.getResponseBody(event.getReader());
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });

                }
        }, e -> {
                // A request failure is only logged and the view receives nothing.
                e.printStackTrace();
                Log.d("OnlineManager", "getUserRollInfo: ");
        });
    }


    /**
     * Fetches one header by key with its items expanded, fills the shared details bean, and passes
     * it to showDetails. Each handled outcome ends in hideProgressDialog: success, JSON parse
     * failure, non-200 status and request failure.
     */
    public void getIncentiveDetails(IncentiveRedemptionBean detailsBean){

        // The header guid is placed as a quoted key in the entity path, and $expand asks for the
        // item list in the same response.
        String url = "GetGiftRequestHeaders(RedmHdrGuid" + "='" + detailsBean.getRedmHdrGuid() + "')?$expand=GetGiftRequestDetails";

        showProgressDialog();
        OnlineManager.doOnlineGetRequest(url,context, event -> {
                if (event.getResponseStatusCode()==200) {

                    String jsonResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + jsonResponse +" "+event.getResponseStatusCode());
                    try {
                        JSONObject temp = new JSONObject(jsonResponse);
                        JSONObject temp1 = temp.getJSONObject("d");
                        // Overwrites the shared details bean field by field; only the field set in
                        // its own try is guarded.
                        details.setPartnerName(temp1.optString(Constants.PartnerName));
                        details.setPartnerId(temp1.optString("PartnerId"));
                        details.setRedmHdrGuid(temp1.optString("RedmHdrGuid"));
                        details.setTotalRedmValue(temp1.optString("TotalRedmValue"));
                        details.setGiftMstGuid(temp1.optString("GiftMstGuid"));
                        details.setGiftShortDescription(temp1.optString("GiftShortDescription"));
                        details.setRedmId(temp1.optString("RedmId"));
                        details.setSchemeName(temp1.optString(Constants.SchemeName));
                        details.setQuarter(temp1.optString(Constants.Quarter));
                        details.setStatusDescription(temp1.optString("StatusDescription"));
                        details.setStatus(temp1.optString(Constants.Status));
                        details.setVoucherType(temp1.optString(Constants.VoucherType));
                        details.setFiscalYearFrom(temp1.optString("FiscalYearFrom"));
                        details.setFiscalYearTo(temp1.optString("FiscalYearTo"));
                        details.setRequestTypeDesc(temp1.optString("RequestTypeDesc"));
                        // RedmDate is stored exactly as received, unlike the two list methods,
                        // which convert it with convertGregorianDateFormat.
                        if (!TextUtils.isEmpty(temp1.optString("RedmDate"))) {
                            details.setRedmDate(temp1.optString("RedmDate"));
                        } else {
                            details.setRedmDate("");
                        }
                        details.setVoucherQty(temp1.optString("VoucherQty"));
                        details.setDispatchMode(temp1.optString("DispatchMode"));
                        details.setCourierCompanyName(temp1.optString("CourierCompanyName"));
                        details.setCourierConsignmentNo(temp1.optString("CourierConsignmentNo"));
                        try {
                            details.setVendorId(temp1.optString("VendorId"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        JSONObject jsonReader2 = null;
                        // The expanded items arrive as an object holding a "results" array. A
                        // missing key throws JSONException, which hides the dialog without calling
                        // showDetails.
                        JSONArray objArray = temp1.getJSONObject(Constants.GetGiftRequestDetails).getJSONArray("results");
                        ArrayList<IncentiveRedemptionDetailsBean> incentiveRedemDetails = new ArrayList<IncentiveRedemptionDetailsBean>();

                        for(int i=0;i< objArray.length();i++ )
                        {
                            jsonReader2 = objArray.getJSONObject(i);
                            // Each item gets its own bean, so the list holds no shared references.
                            IncentiveRedemptionDetailsBean incentiveRedemptionDetailsBean = new IncentiveRedemptionDetailsBean();
                            incentiveRedemptionDetailsBean.setDispatchMode(jsonReader2.optString("DispatchMode"));
                            incentiveRedemptionDetailsBean.setVoucherQty(jsonReader2.optString("VoucherQty"));
                            incentiveRedemptionDetailsBean.setRedmHdrGuid(jsonReader2.optString("RedmHdrGuid"));
                            incentiveRedemptionDetailsBean.setVoucherValue(jsonReader2.optString("VoucherValue"));
                            incentiveRedemptionDetailsBean.setRedmItmGuid(jsonReader2.optString("RedmItmGuid"));
                            // DeliveryDate is converted only when non-empty and is otherwise left
                            // unset.
                            if (!TextUtils.isEmpty(jsonReader2.optString("DeliveryDate"))) {
                                incentiveRedemptionDetailsBean.setDeliveryDate(ConstantsUtils.convertGregorianDateFormat(jsonReader2.optString("DeliveryDate")));
                            }
                            incentiveRedemptionDetailsBean.setItemNo(jsonReader2.optString(Constants.ItemNo));
                            incentiveRedemptionDetailsBean.setRedmPoint(jsonReader2.optString("RedmPoint"));
                            incentiveRedemptionDetailsBean.setRedmValue(jsonReader2.optString("RedmValue"));
                            incentiveRedemptionDetailsBean.setVoucherNo(jsonReader2.optString("VoucherNo"));
                            incentiveRedemptionDetailsBean.setVoucherAccessCode(jsonReader2.optString("VoucherAccessCode"));
                            incentiveRedemptionDetailsBean.setVoucherShortDesc(jsonReader2.optString("VoucherShortDesc"));
                            incentiveRedemptionDetailsBean.setVoucherStatus(jsonReader2.optString("VoucherStatus"));
                            incentiveRedemptionDetailsBean.setTermsAndCond(jsonReader2.optString("TermsAndCond"));
                            incentiveRedemptionDetailsBean.setStatusDescription(jsonReader2.optString("StatusDescription"));
                            incentiveRedemptionDetailsBean.setDispatchMode(jsonReader2.optString("DispatchMode"));
                            incentiveRedemptionDetailsBean.setCourierCompanyName(jsonReader2.optString("CourierCompanyName"));
                            incentiveRedemptionDetailsBean.setCourierConsignmentNo(jsonReader2.optString("CourierConsignmentNo"));

                            // ValidTo is converted without an empty check. If conversion throws,
                            // the exception is printed and ValidTo keeps its default.
                            String date = jsonReader2.optString("ValidTo");
                            try {

                                incentiveRedemptionDetailsBean.setValidTo(ConstantsUtils.convertGregorianDateFormat(date));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            incentiveRedemDetails.add(incentiveRedemptionDetailsBean);
                        }
                        // Replaces any item list left on the shared bean by an earlier call.
                        details.setIncentiveRedemDetails(incentiveRedemDetails);

                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // Shows the details before dismissing the dialog, both on the UI
                                // thread.
                                redemptionView.showDetails(details);
                                hideProgressDialog();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();

                    }
                } else {
                    // The body is discarded, and only the dialog is hidden.
                    IReceiveEvent.Util.getResponseBody(event.getReader());
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgressDialog();
                        }
                    });

                }
        }, e -> {
                // On a request failure the dialog is hidden, but no message reaches the view.
                e.printStackTrace();
                Log.d("OnlineManager", "getUserRollInfo: ");
                hideProgressDialog();
        });
    }

    /**
     * Builds the activation request from a bean filled by getIncentiveDetails (its item list must
     * be non-null for the loop) and starts the two-step PostGift.
     */
    public void postGiftVoucherData(IncentiveRedemptionBean detailsOfIncentiveRedemption, String voucherNo) {
        try {

            // Stored before anything can fail, so successwithVoucher later reports this voucher
            // number.
            tempvoucherNo = voucherNo;
            dealerData = ConstantsUtils.getCpdmsDetails(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.getNewDateTimeFormat();

        // Cleared so keys from an earlier call cannot carry over into this request.
        masterHeaderTable.clear();
        masterHeaderTable.put("RedmHdrGuid", detailsOfIncentiveRedemption.getRedmHdrGuid());
        masterHeaderTable.put("RedmDate", detailsOfIncentiveRedemption.getRedmDate());
        masterHeaderTable.put("FiscalYearFrom", detailsOfIncentiveRedemption.getFiscalYearFrom());
        masterHeaderTable.put("FiscalYearTo", detailsOfIncentiveRedemption.getFiscalYearTo());
        masterHeaderTable.put("TotalRedmValue", detailsOfIncentiveRedemption.getTotalRedmValue());
        // PartnerGuid comes from the presenter's customerNumber, not from the bean.
        masterHeaderTable.put("PartnerGuid",Constants.convertStrGUID32to36(customerNumber));
        masterHeaderTable.put("PartnerId", detailsOfIncentiveRedemption.getPartnerId());
        masterHeaderTable.put("DealerCode", dealerData.getDealerID());
        masterHeaderTable.put("UpdateFlag", "U");

        // A VoucherType of "02", in any case, gives Flag "VA" and isVA true. Any other value,
        // including empty, gives "CA" and isVA false.
        if (!TextUtils.isEmpty(detailsOfIncentiveRedemption.getVoucherType()) && detailsOfIncentiveRedemption.getVoucherType().equalsIgnoreCase("02")){
            masterHeaderTable.put("Flag", "VA");
            isVA =true;
        }else{
            masterHeaderTable.put("Flag", "CA");
            isVA =false;
        }

        masterHeaderTable.put(Constants.Status, detailsOfIncentiveRedemption.getStatus());
        masterHeaderTable.put("GiftMstGuid", detailsOfIncentiveRedemption.getGiftMstGuid());
        masterHeaderTable.put(Constants.Quarter, detailsOfIncentiveRedemption.getQuarter());
        // Remarks, TestRun, Division and Source get the same fixed values on every call.
        masterHeaderTable.put(Constants.Remarks, "");
        masterHeaderTable.put(Constants.TestRun, "X");
        masterHeaderTable.put(Constants.Division, "EX");
        masterHeaderTable.put(Constants.Source, "MOBILE");

        // Cleared so only the items matching this call's voucher are sent.
        itemTable.clear();
        for (IncentiveRedemptionDetailsBean item : detailsOfIncentiveRedemption.getIncentiveRedemDetails()) {
            // Only items whose voucher number matches voucherNo, ignoring case, are sent, each in
            // its own map. If none match, ITEMS is an empty list.
            if (voucherNo.equalsIgnoreCase(item.getVoucherNo())) {
                HashMap<String,String> itemTableData =new HashMap<>();
                itemTableData.put("RedmItmGuid", item.getRedmItmGuid());
                itemTableData.put("RedmHdrGuid", item.getRedmHdrGuid());
                itemTableData.put("VoucherNo", voucherNo);
                itemTableData.put(Constants.ItemNo, item.getItemNo());
                itemTableData.put("RedmPoint", item.getRedmPoint());
                itemTableData.put("RedmValue", item.getRedmValue());
                itemTableData.put(Constants.Remarks, "");
                itemTable.add(itemTableData);
            }
        }

        // ITEMS is stored as one Gson string, so in the JSONObject it is a string value, not a
        // nested JSON array.
        masterHeaderTable.put("EntityType", "GiftRedemptionHeaders");
        masterHeaderTable.put("ITEMS", UtilConstants.convertArrListToGsonString(itemTable));
        // The JSONObject is built from the map's contents at this point and kept in a field for
        // PostGift.
        jsonHeaderObjectGift = new JSONObject(masterHeaderTable);

        // Starts the first post; the second is started from its success callback.
        new PostGift().execute();


    }

    /**
     * Stores the year before the task starts, because getSchemeSlabsTask reads yearName from the
     * field, not from an argument.
     */
    public void getGetSchemeSlabs(String year) {
        yearName = year;
        new getSchemeSlabsTask(true,new SchemeLabsBean()).execute();
    }

    /**
     * Posts the gift header through OnlineManager.createEntity. The listener either starts a
     * second PostGift or reports the result, so one activation makes two requests.
     */
    class PostGift extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // isVA, set by postGiftVoucherData, chooses between the two dialog texts.
            if (isVA){
                pdLoadDialog = Constants.showProgressDialog(context,"","Requesting for Voucher Activation Please Wait");
            }else{
                pdLoadDialog = Constants.showProgressDialog(context,"","Activating Voucher Please Wait");
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // The body is rebuilt from the same header on each run, but with the current
            // isSumatedSuccess, so the two runs pass false and then true.
            final JSONObject historyBodyJson = Constants.getGiftRedemRetailerPoints(jsonHeaderObjectGift, isSumatedSuccess);
            try {
                String requestID = UtilConstants.getNewDateTimeFormat();
                String time = UtilConstants.getOdataDuration().toString();

                UtilConstants.getReArrangeDateFormat(requestID);
                UtilConstants.convertTimeOnly(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The outcome arrives through the UIListener, not through the AsyncTask result.
            OnlineManager.createEntity(historyBodyJson.toString(), "GiftRedemptionHeaders", new UIListener() {
                @Override
                public void onRequestSuccess(int requestCode, String successMessage) throws ODataException, OfflineODataStoreException {
                    hideProgressDialog();
                    // After the first successful request, post again with isSumatedSuccess set
                    if (!isSumatedSuccess) {
                        pdLoadDialog.dismiss();
                        isSumatedSuccess = true;
                        // The second run shows a new dialog in its onPreExecute and sends the body
                        // built with isSumatedSuccess true.
                        new PostGift().execute();

                    } else {
                        pdLoadDialog.dismiss();
                        isSumatedSuccess = false;
                        // Reached only after the second post succeeds; the flag is reset first so
                        // the next activation starts again with the first post.
                        redemptionView.successwithVoucher("", tempvoucherNo);
                    }
                }

                @Override
                public void onRequestError(int requestCode, Exception e) {
                    e.getMessage();
                    // The exception message goes to the view, and the flag reset means the next
                    // activation starts again with the first post.
                    redemptionView.showMessage(e.getMessage());
                    pdLoadDialog.dismiss();
                    isSumatedSuccess = false;
                }
            }, context);

            // Returns as soon as createEntity has been called; onPostExecute adds nothing, and the
            // result is reported by the listener.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Reads slabs from the offline store in doInBackground, and AsyncTask runs onPostExecute on
     * the UI thread to deliver them to the view.
     */
    public class getSchemeSlabsTask extends AsyncTask<Void, Void, ArrayList<SchemeLabsBean>> {

        SchemeLabsBean schemeSlabsBean;

        public getSchemeSlabsTask(boolean isOverlay, SchemeLabsBean schemeSlabsBean) {
            // Only the slab bean is kept; the boolean argument is not stored.
            this.schemeSlabsBean = schemeSlabsBean;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<SchemeLabsBean> doInBackground(Void... params) {

            try {
                String[] fiscalYears = null;

                // Cleared first, so a failed read gives an empty list rather than the previous
                // year's slabs.
                schemeLabsBeanArrayList.clear();
                if (!TextUtils.isEmpty(yearName)) {
                    fiscalYears = yearName.split("-");
                }
                // Example: yearName "X-Y" splits to ["X", "Y"], giving FiscalYearFrom eq 'X' and
                // FiscalYearTo eq 'Y'. Any parts after the second are ignored.
                String filter = "GetSchemeSlabs?$filter=FiscalYearFrom eq '" + fiscalYears[0] + "' and FiscalYearTo eq '" + fiscalYears[1] + "' and Division eq 'EX'";

                // Appends whatever the offline query returns for this filter.
                schemeLabsBeanArrayList.addAll(OfflineManager.getSchemeSlab(filter,context));
            } catch (Exception e) {
                // Also an empty year or one without a hyphen: the view then gets no slabs.
                e.printStackTrace();
            }
            // Returns the shared field, the same instance later passed to displaySchemeSlabs.
            return schemeLabsBeanArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<SchemeLabsBean> getSchemeSlabsTaskResult) {
            super.onPostExecute(getSchemeSlabsTaskResult);

            // Skipped when no view is attached; otherwise the view gets the slab list, which is
            // empty if the read failed.
            if (redemptionView != null) redemptionView.displaySchemeSlabs(schemeLabsBeanArrayList);
        }
    }

    /**
     * Looks up a transaction by track id, using redemptionView's own dialog rather than
     * pdLoadDialog.
     */
    public void checkTransactionStatus(String trackId){

        if(redemptionView!=null) {
            redemptionView.showProgressDialog();
        }

        // The track id is quoted into the entity key of TransactionEnquirys.
        String url = "TransactionEnquirys(TrackId='"+trackId+"')";
        OnlineManager.doOnlineGetRequest(url,context, event -> {
                // On 200 the view methods are called directly in this callback, not through
                // runOnUiThread as on the error path.
                if (event.getResponseStatusCode()==200) {

                    String jsonResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                    Log.d("OnlineManager", "getUserRollInfo: " + jsonResponse +" "+event.getResponseStatusCode());
                    if(redemptionView!=null){
                        redemptionView.hideProgressDialog();
                        redemptionView.enquirySuccess();
                    }
                } else {
                    // Read before posting to the UI thread so the Runnable can use the body.
                    String errorResponse = IReceiveEvent.Util.getResponseBody(event.getReader());
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            if(redemptionView!=null){
                                redemptionView.hideProgressDialog();
                                String message = "";
                                try {
                                    // Expects an OData error body such as
                                    // {"error":{"message":{"value":"Not found"}}}, which yields
                                    // "Not found". Any other shape leaves message empty.
                                    JSONObject jsonObject = new JSONObject(errorResponse);
                                    JSONObject error =  jsonObject.getJSONObject("error");
                                    JSONObject message2 =  error.getJSONObject("message");
                                    message = message2.optString("value");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    message = "";
                                }
                                // Falls back to showing the raw response body when no message
                                // value could be pulled out.
                                if(!TextUtils.isEmpty(message)) {
                                    redemptionView.showMessage(message);
                                }else{
                                    redemptionView.showMessage(errorResponse);
                                }
                            }
                        }
                    });
                }
        }, e -> {
                e.printStackTrace();
                Log.d("OnlineManager", "getUserRollInfo: ");

                // A request failure hides the dialog and shows the exception's message.
                if(redemptionView!=null){
                    redemptionView.hideProgressDialog();
                    redemptionView.showMessage(e.getMessage());
                }

        });
    }


}
