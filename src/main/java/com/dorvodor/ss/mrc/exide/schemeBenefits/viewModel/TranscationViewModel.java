/*
 * Loads a subscriber's points transactions for a chosen date range from an OData service and turns
 * them into nested rows for a list screen. init stores the context and subscription GUID, seeds
 * the range and calls transDetails, which checks the range and then starts getTransactionDetails.
 * The response is parsed into PointsTransactionBean objects in srfPointsTransactionList.
 * displayTransactionDetails then flattens them into DataModelSRI rows published through
 * arrayListMutableLiveData, with a heading in text. The two picker handlers edit etDate and
 * etDate1, which the next transDetails call reads. Every UI step casts mContext to Activity, so
 * the context must be an Activity.
 */
package com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.SendOtpSmsView;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionDetails;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranscationViewModel extends ViewModel implements SendOtpSmsView {
    /**
     * Passed through Constants.convertStrGUID32to36 before it goes into the query filter. It is
     * replaced on each init call.
     */
    private String mStrBundleCPGUID;
    Context mContext;
    /*For Transaction------*/
    public MutableLiveData<String> etDate = new MutableLiveData<>();
    /**
     * End date as yyyy-MM-dd text; etDate above holds the start date. transDetails reads both and
     * appends T00:00:00 to form the query bounds.
     */
    public MutableLiveData<String> etDate1 = new MutableLiveData<>();
    /**
     * Heading text. It holds the first entry's GrandTotal when results exist and "SRF Balance : "
     * when there are none.
     */
    public MutableLiveData<String> text = new MutableLiveData<>();

    /**
     * The request bounds, each a midnight timestamp such as <etDate>T00:00:00. transDetails
     * rewrites both before every request.
     */
    private String startDate;
    private String enddate;
    public MutableLiveData<String> rvDataList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<DataModelSRI>> arrayListMutableLiveData = new MutableLiveData<>();
    /**
     * Cleared and refilled in place, so the same list object is posted to arrayListMutableLiveData
     * on every load.
     */
    ArrayList<DataModelSRI> mList = new ArrayList<>();
    /**
     * Reassigned to a new list for each entry that is displayed, so each DataModelSRI row keeps
     * its own nested rows.
     */
    ArrayList<CommonModel> nestedList = new ArrayList<>();
    String myFormat = "yyyy-MM-dd";
    /**
     * Uses the default locale. It seeds the date fields and redisplays them before a picker opens.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
    /**
     * Cleared at the start of each request, filled by the response callback, and then read by
     * displayTransactionDetails.
     */
    private ArrayList<PointsTransactionBean> srfPointsTransactionList = new ArrayList<>();

    /**
     * myCalendar backs the start date and myCalendar1, which starts at the current time, backs the
     * end date. The pickers open at these calendars and their listeners write the chosen day back,
     * so reopening a picker starts at the last chosen day.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendar1 = Calendar.getInstance();

    /**
     * Must run before any other method, since they all use mContext. It also triggers the first
     * load with the default range; a recreated activity calls it again and keeps the range.
     */
    public void init(Context context, String mStrSubscriptionGUID) {
        this.mContext = context;
        // A null etDate marks the first call. myCalendar moves back 30 days only then, so later
        // init calls do not keep shifting the start further back. For example, the first call
        // gives a start 30 days before today and an end of today.
        if (etDate.getValue() == null) {
            myCalendar.add(Calendar.DAY_OF_MONTH, -30);
            etDate.setValue(sdf.format(myCalendar.getTime()));
            etDate1.setValue(sdf.format(myCalendar1.getTime()));
        }
        this.mStrBundleCPGUID = mStrSubscriptionGUID;
        transDetails();
    }

    public LiveData<ArrayList<DataModelSRI>> getLivedata() {
        // The field is assigned at construction, so this branch runs only if something set the
        // public field to null.
        if (arrayListMutableLiveData == null) {
            arrayListMutableLiveData = new MutableLiveData<>();
        }
        return arrayListMutableLiveData;
    }

    /*Trans Details--------*/
    public boolean validateDates(String strStartDate, String strEndDate) {
        // Returns the result of ConstantsUtils.compareDatesAfterOrBeforeSIP for the two yyyy-MM-dd
        // strings. transDetails sends a request only when it is true.
        return ConstantsUtils.compareDatesAfterOrBeforeSIP(strStartDate, strEndDate);
    }

    /**
     * One shared reference. Each show replaces it, and hide closes only the dialog it currently
     * points to.
     */
    ProgressDialog progressDialog = null;

    public void transDetails() {
        // On false, no request is sent and the rows already posted stay on screen. Only the alert
        // appears.
        if (validateDates(etDate.getValue(), etDate1.getValue())) {
            startDate = etDate.getValue() + "T00:00:00";
            enddate = etDate1.getValue() + "T00:00:00";
            getTransactionDetails();
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    ConstantsUtils.materialDialogBoxWithCallBackandCustom(mContext, "Alert", "Invalid Date Selection " + "," + "Start Date should be less than or equal to End Date", "OK", "", false, new DialogCallBack() {
                        @Override
                        public void clickedStatus(boolean b) {

                        }
                    });
                }
            });

        }
    }

    /**
     * Opens a start-date picker at myCalendar. The chosen day arrives later through the listener,
     * because show() returns at once. The startDate assignment at the end therefore uses the day
     * before the pick, and transDetails recomputes startDate from etDate anyway.
     */
    public void onDisplayTimePickerDialogClick() {
        etDate.setValue(sdf.format(myCalendar.getTime()));
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(myFormat, Locale.US);
            etDate.setValue(format.format(myCalendar.getTime()));
        };
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(myFormat);
        etDate.setValue(format.format(myCalendar.getTime()));
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Capping at the current time keeps future days out of the range.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
        startDate = etDate.getValue() + "T00:00:00";
    }

    /**
     * Works like the start-date handler, but uses myCalendar1 and etDate1 and sets enddate before
     * the user picks.
     */
    public void onDisplayTimePickerDialogClicks() {
        etDate1.setValue(sdf.format(myCalendar1.getTime()));
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(myFormat, Locale.US);
            etDate1.setValue(format.format(myCalendar1.getTime()));
        };
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(myFormat);
        etDate1.setValue(format.format(myCalendar1.getTime()));
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, date, myCalendar1
                .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                myCalendar1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
        enddate = etDate1.getValue() + "T00:00:00";


    }

    /**
     * Shows a progress dialog, empties the previous entries and sends one GET request. The success
     * callback handles the 200 and non-200 cases, and the second lambda handles transport
     * failures. Each path hides the progress dialog.
     */
    private void getTransactionDetails() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                showProgressDialog("Getting transaction details please wait");
            }
        });
        // Cleared before the request, so the old entries are gone even if it fails. On failure the
        // screen keeps its last rows, because arrayListMutableLiveData is not updated.
        srfPointsTransactionList.clear();

        // Expands TransDetails so that each entry carries its lines, and filters on Flag 'X', the
        // subscription GUID and an inclusive ClaimDate range. The range uses ge startDate and le
        // enddate, both midnight timestamps.
        OnlineManager.doOnlineGetRequest("PointsTransactionLists?$expand=TransDetails&$filter=Flag eq 'X' and SubGuid eq guid'" + Constants.convertStrGUID32to36(mStrBundleCPGUID) + "' and (ClaimDate ge datetime'" + startDate + "' and ClaimDate le datetime'" + enddate + "')", mContext, event -> {
            // Only status 200 is parsed. Any other status shows the raw response body in an alert.
            if (event.getResponseStatusCode() == 200) {

                final String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                Log.d("OnlineManager", "getUserRollInfo: " + responseBody + " " + event.getResponseStatusCode());
                try {

                    JSONObject jsonObject = new JSONObject(responseBody);
                    // Expects the d.results envelope. If either key is missing, the outer catch
                    // skips the whole parse, hides the progress dialog and shows the parse error.
                    JSONArray jsonArrayD = jsonObject.getJSONObject("d").getJSONArray("results");
                    PointsTransactionBean pointsTransactionBean = new PointsTransactionBean();
                    for (int i = 0; i < jsonArrayD.length(); i++) {
                        try {
                            // A fresh bean for each entry keeps entries from sharing fields. A
                            // JSONException while reading one entry drops only that entry, and the
                            // loop continues with the next.
                            pointsTransactionBean = new PointsTransactionBean();
                            JSONObject jsonobject = jsonArrayD.getJSONObject(i);
                            if (jsonobject != null) {
                                pointsTransactionBean.setSipPoints(jsonobject.optString(Constants.SipPoints));
                                pointsTransactionBean.setGrandTotal(jsonobject.optString(Constants.GrandTotal));
                                pointsTransactionBean.setRedeemValue(jsonobject.optString(Constants.RedeemValue));
                                pointsTransactionBean.setSchemeType(jsonobject.optString(Constants.SchemeType));
                                pointsTransactionBean.setBrandName(jsonobject.optString(Constants.BrandName));
                                pointsTransactionBean.setIpPoints(jsonobject.optString(Constants.IpPoints));
                                // If a date conversion throws, the exception is printed and that
                                // date field stays null instead of "".
                                try {
                                    String redeemDate = jsonobject.optString(Constants.RedeemDate);
                                    // optString gives "" for a missing key, so an empty value is
                                    // stored as "" without conversion.
                                    if (!TextUtils.isEmpty(redeemDate) && redeemDate != null) {
                                        try {
                                            pointsTransactionBean.setRedeemDate
                                                    (ConstantsUtils.convertGregorianDateFormat(jsonobject.optString(Constants.RedeemDate)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        pointsTransactionBean.setRedeemDate("");
                                    }

                                    String claimDate = jsonobject.optString(Constants.ClaimDate);
                                    if (!TextUtils.isEmpty(claimDate) && claimDate != null) {
                                        try {
                                            pointsTransactionBean.setClaimDate(ConstantsUtils.convertGregorianDateFormat(jsonobject.optString(Constants.ClaimDate)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        pointsTransactionBean.setClaimDate("");
                                    }
                                    pointsTransactionBean.setSchemeType(jsonobject.optString(Constants.SchemeType));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // A missing TransDetails object also lands in the catch below,
                                    // so that entry is never added to the list.
                                    JSONObject jsonObjectTrans = jsonobject.getJSONObject(Constants.TransDetails);

                                    // the transaction lines of this entry; a malformed line skips the whole entry
                                    JSONArray jsonArraySerializeTrans = jsonObjectTrans.getJSONArray("results");
                                    PointsTransactionDetails transactionDetails;
                                    // Each line sets only five fields; Remarks, IpPoints and the
                                    // others stay null.
                                    ArrayList<PointsTransactionDetails> serialIds = new ArrayList<>();
                                    for (int j = 0; j < jsonArraySerializeTrans.length(); j++) {
                                        transactionDetails = new PointsTransactionDetails();
                                        JSONObject transactionDetailObject = jsonArraySerializeTrans.getJSONObject(j);
                                        transactionDetails.setBrandName(transactionDetailObject.optString(Constants.BrandName));
                                        transactionDetails.setSegment(transactionDetailObject.optString("Segment"));
                                        transactionDetails.setSerialNo(transactionDetailObject.optString("SerialNo"));
                                        transactionDetails.setTrackId(transactionDetailObject.optString("TrackId"));
                                        transactionDetails.setUpiId(transactionDetailObject.optString(Constants.UpiId));
                                        serialIds.add(transactionDetails);
                                    }
                                    pointsTransactionBean.setPointsTransactionDetail(serialIds);
                                    // Reached only after all lines of the entry have parsed, so a
                                    // stored entry always has a non-null detail list.
                                    srfPointsTransactionList.add(pointsTransactionBean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgressDialog();
                            displayTransactionDetails();
                        }
                    });
                } catch (JSONException je) {
                    je.printStackTrace();
                    // The envelope could not be parsed, so the rows are not updated and the
                    // exception message is shown instead.
                    hideProgressDialog();
                    ConstantsUtils.materialDialogBoxWithCallBackandCustom(mContext, "Alert", je.getMessage(), "OK", "", false, new DialogCallBack() {
                        @Override
                        public void clickedStatus(boolean b) {

                        }
                    });
                }
            } else {
                // The body is read in the callback and captured as final so the UI Runnable can
                // show it.
                final String responseBody = IReceiveEvent.Util.getResponseBody(event.getReader());
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();
                        ConstantsUtils.materialDialogBoxWithCallBackandCustom(mContext, "Alert", responseBody, "OK", "", false, new DialogCallBack() {
                            @Override
                            public void clickedStatus(boolean b) {

                            }
                        });
                    }
                });
            }
        }, e -> {
            // Transport failure: hides progress and shows the exception message, leaving the list
            // untouched.
            e.printStackTrace();
            hideProgressDialog();
            ConstantsUtils.materialDialogBoxWithCallBackandCustom(mContext, "Alert", e.getMessage(), "OK", "", false, new DialogCallBack() {
                @Override
                public void clickedStatus(boolean b) {

                }
            });
        });
    }

    /**
     * Builds one DataModelSRI row per entry, skipping entries whose BrandName is "SRI Balance" in
     * any letter case. A 000007 entry gets "- <RedeemValue> Pts.", its RedeemDate and true. Any
     * other entry gets "+<SipPoints> pts", its ClaimDate and false; for example, SipPoints "25"
     * shows as "+25 pts". SipPoints is not passed through removeDecimalPoints, so "25.0" shows as
     * "+25.0 pts".
     */
    private void displayTransactionDetails() {
        mList.clear();
        nestedList.clear();
        if (srfPointsTransactionList != null && srfPointsTransactionList.size() > 0) {

            // The heading uses the first entry's GrandTotal only.
            text.setValue("Total RTCB Points - " + UtilConstants.removeDecimalPoints(srfPointsTransactionList.get(0).getGrandTotal()));
            PointsTransactionBean txnBean;
            for (int z = 0; z < srfPointsTransactionList.size(); z++) {
                txnBean = srfPointsTransactionList.get(z);

                // optString never returns null, so getBrandName is non-null for every parsed
                // entry.
                if (!txnBean.getBrandName().equalsIgnoreCase("SRI Balance")) {
                    // A null or empty detail list yields a row with no nested rows.
                    if (txnBean.getPointsTransactionDetail() != null && txnBean.getPointsTransactionDetail().size() > 0) {
                        nestedList = new ArrayList<>();
                        for (PointsTransactionDetails commonModel : txnBean.getPointsTransactionDetail()) {
                            // scheme type 000007 is a redemption paid out over UPI
                            if (!TextUtils.isEmpty(txnBean.getSchemeType()) && txnBean.getSchemeType().equalsIgnoreCase("000007")) {
                                nestedList.add(new CommonModel("Transaction ID -", commonModel.getTrackId()));
                                nestedList.add(new CommonModel("UPI ID -", commonModel.getUpiId()));
                            } else {
                                nestedList.add(new CommonModel("BSN -", commonModel.getSerialNo()));
                                nestedList.add(new CommonModel("Segment -", commonModel.getSegment()));
                                nestedList.add(new CommonModel("Brand -", commonModel.getBrandName()));
                            }

                        }
                    } else {
                        nestedList = new ArrayList<>();
                    }

                    // The same scheme-type test as inside the loop. It chooses the sign, the
                    // amount field, the date field and the boolean flag of the row.
                    if (!TextUtils.isEmpty(txnBean.getSchemeType()) && txnBean.getSchemeType().equalsIgnoreCase("000007"))
                        mList.add(new DataModelSRI(nestedList, "- " + UtilConstants.removeDecimalPoints(srfPointsTransactionList.get(z).getRedeemValue()) + " Pts.", srfPointsTransactionList.get(z).getRedeemDate(), true));
                    else {
                        mList.add(new DataModelSRI(nestedList, "+" +
                                srfPointsTransactionList.get(z).getSipPoints() + " pts", srfPointsTransactionList.get(z).getClaimDate(), false));
                    }

                }
            }
        } else {
            // When the result is empty, the heading is set and an empty list is still posted
            // below, so the screen clears.
            text.setValue("SRF Balance : ");
        }
        arrayListMutableLiveData.setValue(mList);
    }

    /*(Progress====)*/
    @Override
    public void showProgressDialog(String dialogMsg) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            // Each call creates a new dialog and replaces progressDialog, so hideProgressDialog
            // closes only the latest one.
            public void run() {
                progressDialog = ConstantsUtils.showProgressDialog(mContext, dialogMsg);
                progressDialog.show();
            }
        });

    }

    @Override
    public void hideProgressDialog() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                // A hide that runs before any show, or after the dialog has closed, does nothing.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        });
    }

    @Override
    public void success(String s) {

    }

    @Override
    public void successOtp(String responseMsg) {

    }

    @Override
    public void displayError(String errorMessagel) {

    }

}
