/*
 * Registers the sale of one or more batteries or HUPS units by serial number and posts each one to
 * the SalesRegistrations collection. The user fills in consumer details, picks a purchase date and
 * a product type, and adds extra serials by scanning or typing; each serial is first checked by
 * format here and then sent to ConsumerRegistrationPresenter, which reports back through the
 * IConsumerRegistrationPresenter callbacks below. When multipleBSNSucessCallBack receives the
 * serial lists, they are queued in serialNumberBeanArrayList and posted one at a time:
 * calPointsBatch picks the entry at loopCount, getPointsAllocation builds its JSON header, and
 * PostSalesRegistrationTask posts it. Each response advances loopCount and starts the next post,
 * adding to sriAmt, serialNoWiseMessage and serialNumbers, until a summary dialog closes the
 * activity.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.mutils.adapter.AdapterInterface;
import com.dorvodor.mutils.adapter.SimpleRecyclerViewAdapter;
import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.asyncTask.RefreshAsyncTask;
import com.dorvodor.ss.mrc.exide.claimRegistration.ConsumerRegistrationPresenter;
import com.dorvodor.ss.mrc.exide.claimRegistration.IConsumerRegistrationPresenter;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.FragmentSalesRegnFormBinding;
import com.dorvodor.ss.mrc.exide.databinding.ScanDialogBoxBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.hspointsnew.scan_ui.ScanUiActivity;
import com.dorvodor.ss.mrc.exide.mbo.SerialNumberBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.dorvodor.ss.mrc.exide.sync.SyncUtils;
import com.sap.smp.client.odata.ODataDuration;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.impl.ODataDurationDefaultImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesRegnFormFragment extends Fragment implements IConsumerRegistrationPresenter, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the last date picked in the date dialog; it starts at the creation moment, so the
     * picker first opens on today.
     */
    final Calendar myCalendar = Calendar.getInstance();
    ConsumerRegistrationPresenter consumerRegistrationPresenter;
    FragmentSalesRegnFormBinding binding;
    ProgressDialog progressDialog;
    /**
     * Product code set by onCheckedChanged: "1" for vehicular, "2" for inverter and HUPS; empty
     * until a radio button fires or the vehicular one is found checked.
     */
    private String strBatteryType="";
    /**
     * "H" for HUPS, "B" otherwise; "H" switches validateSerialNumber to the HUPS format rules.
     */
    private String strRegistrationFor="";
    private String cpguid="";
    private UserChannelPartnerBean dealerData = new UserChannelPartnerBean();
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    private String hspUpId = "";
    /**
     * Becomes true when the stored redeem preference matches; reset to false on every Sales button
     * press.
     */
    private boolean tcodeSrfRedeem = false;
    private ArrayList<String> alAuthColl = new ArrayList<>();
    /**
     * Queue of serials to post, filled by multipleBSNSucessCallBack; isEnable true marks a
     * paperless serial, which gets points, and false a non-paperless one.
     */
    private ArrayList<SerialNumberBean> serialNumberBeanArrayList = new ArrayList<>();
    /**
     * Extra serial numbers shown in rvMultiSerials and passed to the presenter; it grows only in
     * successBSNSimulate and shrinks when a row's remove icon is tapped.
     */
    private ArrayList<String> listOfSno = new ArrayList<>();
    /**
     * Index into serialNumberBeanArrayList of the next serial to post; each response, and each
     * error dismissed with OK, moves it forward by one.
     */
    private int loopCount = 0;
    /**
     * Summary built up one line per posted serial, shown in the final dialog.
     */
    private String serialNoWiseMessage = "";
    /**
     * Non-paperless serials, each followed by a comma, listed when no points were earned.
     */
    private String serialNumbers="";
    /**
     * Running sum of SriPoints as a decimal string; it starts at "0" so the first Integer.parseInt
     * in the response handler succeeds.
     */
    private String sriAmt="0";
    /**
     * Latest TotalSriPoints from the server; each paperless response overwrites it rather than
     * adding to it.
     */
    private String totalSriPoints="0";
    private String messageDescription="";
    private String paperLessValue="";
    private JSONArray pRegistration=null;
    SimpleRecyclerViewAdapter<String> recyclerViewAdapter;
    private SharedPreferences sharedPreferences;
    /**
     * Reused for each post: getPointsAllocation clears it, fills it and turns it into
     * jsonHeaderObject, which the task's background thread then reads.
     */
    private Hashtable<String, String> masterHeaderTable = new Hashtable<>();
    private JSONObject jsonHeaderObject = null;
    /**
     * Serial number passed in at creation; copied into etNo when the view is set up.
     */
    String no;

    /** Used by the system when it re-creates the fragment; no and cpguid come back from the arguments. */
    public SalesRegnFormFragment() {
    }

    /**
     * Both values also go into the arguments bundle so they survive when the system re-creates the
     * fragment through the no-argument constructor.
     */
    public SalesRegnFormFragment(String no,String cpguid) {
        this.no = no;
        this.cpguid=cpguid;
        Bundle arguments = new Bundle();
        arguments.putString("no", no);
        arguments.putString(Constants.CPGUID, cpguid);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment manager adds
        // the returned root.
        binding = FragmentSalesRegnFormBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the arguments, not the fields, because the fields are null after re-creation;
        // requireArguments throws if no bundle was set.
        no = requireArguments().getString("no");
        cpguid = requireArguments().getString(Constants.CPGUID);
        initViw();
    }

    /**
     * Wires every view and the presenter; it must run after binding exists, which is why it is
     * called from onViewCreated.
     */
    public void initViw(){
        // The fragment passes itself as the callback target, so every presenter result arrives in
        // the interface methods of this class.
        consumerRegistrationPresenter = new ConsumerRegistrationPresenter(getContext(),getActivity(),this);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so a running request cannot be abandoned by back or outside taps; the
        // message is changed before each presenter call.
        progressDialog.setCancelable(false);
        showDatePiker();
        // The scanner is opened with request code 111; its result returns through onActivityResult
        // and serialNumberResult.
        binding.camera.setOnClickListener(view -> {
            Intent intent=new Intent(getActivity(), ScanUiActivity.class);
            intent.putExtra("AddBSN",true);
            startActivityForResult(intent,111);
        });
        binding.btnAddBsn.setOnClickListener(view -> {
            materialDialogBoxWithCallBackwithEditText();
        });
        // Setting the text here fires the watcher added further down only if it is attached first;
        // because it is attached later, the initial serial is not sent for validation at this
        // point.
        binding.etNo.setText(no);
        binding.btnSales.setOnClickListener(this);
        binding.rbVechicleType.setOnCheckedChangeListener(this);
        // The preference file is read later by successAuthorization for the redeem flag.
        sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        consumerRegistrationPresenter.getConfigTypesetValues(getContext());
        consumerRegistrationPresenter.getPGPaymentConfigs(getContext());
        binding.rvMultiSerials.setHasFixedSize(true);
        binding.rvMultiSerials.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows one entry of listOfSno with a remove icon; the adapter is refreshed with
        // the same list after every change.
        recyclerViewAdapter = new SimpleRecyclerViewAdapter<>(getContext(), R.layout.battery_serial_no_items, new AdapterInterface<String>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View view) {
                return new BSNVH(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final String sno) {
                BSNVH bsnvh = (BSNVH) holder;
                bsnvh.tvSno.setText(sno);
                bsnvh.ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by value, which takes out the first equal entry;
                        // serialNumberResult rejects duplicates, so each serial appears once.
                        listOfSno.remove(sno);
                        recyclerViewAdapter.refreshAdapter(listOfSno);
                    }
                });
            }

            @Override
            public void onItemClick(String s, View view, int position) {

            }
        },binding.rvMultiSerials,null);
        binding.rvMultiSerials.setAdapter(recyclerViewAdapter);

        // Validates etNo as the user types; only afterTextChanged does work.
        binding.etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The request fires on every edit that leaves a well-formed serial, so typing the
                // 11th valid character of "A1B2C345678" sends one request, and any later edit that
                // keeps it valid sends another.
                if (!TextUtils.isEmpty(editable.toString()) && validateSerialNumber(editable.toString())) {
                    progressDialog.setMessage("Checking Serial Number Please Wait...");
                    consumerRegistrationPresenter.requestBatteryValidation(editable.toString(), "ex", true, listOfSno);
                }
            }
        });

        // A failure here leaves the previous, initially empty, dealer and partner beans in place;
        // they are reloaded before each use anyway.
        try {
            dealerData = ConstantsUtils.getCpdmsDetails(getContext());
            partnerData = ConstantsUtils.getCPDetails(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successAuthorization() {
        // The flag is only ever switched on here, and only when the preference equals the redeem
        // code ignoring case; the UPI check then runs only while no UPI id has been stored by
        // sendUpIdToActivity.
        if (sharedPreferences.getString("isSRFReedemEnabled", "")
                .equalsIgnoreCase("/ARTEC/SS_SRF_REDEEM")) {
            tcodeSrfRedeem = true;
        }
        if (tcodeSrfRedeem) {
            if (TextUtils.isEmpty(hspUpId)) {
                consumerRegistrationPresenter.checkUPIId();
            }
        }
    }

    @Override
    public void sucessERKORM() {
        // Reveals the ERK serial section when the presenter reports success.
        binding.llErkSerial.setVisibility(View.VISIBLE);
    }

    @Override
    public void multipleBSNSucessCallBack(JSONArray res , JSONArray result) {
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = result.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String nonPaperlessSerials = jsonObject.optString("MultipleNonPaperlessSerialNo").replace(" ", "");
                String paperlessSerials = jsonObject.optString("MultiplePaperlessSerialNo").replace(" ", "");
                if (!TextUtils.isEmpty(nonPaperlessSerials)) {
                    SerialNumberBean serialNumberBean1 = new SerialNumberBean();
                    // A single serial without a comma is queued as-is by the else branch; Java's
                    // split drops trailing empty pieces, so "A1,A2," still yields two serials.
                    if (nonPaperlessSerials.contains(",")) {
                        String[] sno = nonPaperlessSerials.split(",");
                        if (sno != null && sno.length > 0) {
                            for (int k = 0; k < sno.length; k++) {
                                SerialNumberBean bean1 = new SerialNumberBean();
                                bean1.setSerialNo(sno[k]);
                                bean1.setEnable(false);
                                serialNumberBeanArrayList.add(bean1);
                            }
                        }
                    } else {
                        serialNumberBean1.setSerialNo(nonPaperlessSerials);
                        serialNumberBean1.setEnable(false);
                        serialNumberBeanArrayList.add(serialNumberBean1);
                    }
                }
                if (!TextUtils.isEmpty(paperlessSerials)) {
                    SerialNumberBean serialNumberBean1 = new SerialNumberBean();
                    if (paperlessSerials.contains(",")) {
                        String[] sno = paperlessSerials.split(",");
                        if (sno != null && sno.length > 0) {
                            for (int k = 0; k < sno.length; k++) {
                                SerialNumberBean bean1 = new SerialNumberBean();
                                bean1.setSerialNo(sno[k]);
                                bean1.setEnable(true);
                                serialNumberBeanArrayList.add(bean1);
                            }
                        }
                    } else {
                        serialNumberBean1.setSerialNo(paperlessSerials);
                        serialNumberBean1.setEnable(true);
                        serialNumberBeanArrayList.add(serialNumberBean1);
                    }
                }
            }
            // Started only after every result object is queued, so loopCount indexes a complete
            // list; nothing is posted if loopCount is already past the end.
            calPointsBatch();
        }
    }

    @Override
    public void successBSNSimulate(String serialNo) {
        listOfSno.add(serialNo);
        recyclerViewAdapter.refreshAdapter(listOfSno);
    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void initializeObjects() {

    }

    @Override
    public void initializeClickListeners() {

    }

    /**
     * Posts one serial's header and, from the response callbacks, either starts the next serial or
     * shows the final result. A new task is created per serial by getPointsAllocation, which sets
     * jsonHeaderObject just before execute.
     */
    class PostSalesRegistrationTask extends AsyncTask<Void, Void, Void> {

        SerialNumberBean beanData;

        public PostSalesRegistrationTask(SerialNumberBean serialNumberBean) {
            this.beanData = serialNumberBean;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The message is set before showing; each response hides the dialog, and the next
            // task's onPreExecute shows it again.
            progressDialog.setMessage("Checking scheme benefits please wait");
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Builds a date plus "T" plus time string from the UtilConstants helpers; if any of
            // them throws, the post is sent with an empty timestamp.
            String newDateToQuote = "";
            try {
                String cDate = UtilConstants.getNewDateTimeFormat();
                String cTime = UtilConstants.getOdataDuration().toString();
                String strDate = UtilConstants.getReArrangeDateFormat(cDate);
                strDate = strDate + "T" + UtilConstants.convertTimeOnly(cTime);
                newDateToQuote = strDate;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The header, the "4" argument and the timestamp are passed to the online manager
            // together with the target collection; responses come back through the UIListener
            // below.
            OnlineManager.doOnlinePostDataDirectResponse(jsonHeaderObject.toString(), "4", newDateToQuote, Constants.SalesRegistrations,
                    new UIListener() {
                        @Override
                        public void onRequestSuccess(int requestCode, String response) throws ODataException, OfflineODataStoreException {
                            hideProgressDialog();
                            // Counted before the remaining-work check. With two queued serials,
                            // the first response sets loopCount to 1, which is below 2, so the
                            // second is posted; its response sets 2 and ends the chain.
                            loopCount++;
                            // Paperless serial: the response's "d" object supplies the points for
                            // this serial.
                            if (beanData != null && beanData.isEnable()) {
                                hideProgressDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    jsonObject = jsonObject.getJSONObject("d");
                                    if (!TextUtils.isEmpty(jsonObject.optString("SriPoints"))) {
                                        // The SriPoints text has its decimals removed and is then
                                        // added to the running sum; with sriAmt "10" and 5 points
                                        // returned, sriAmt becomes "15".
                                        int finalPoint = Integer.parseInt(sriAmt) + Integer.parseInt(UtilConstants.removeDecimalPoints(jsonObject.optString("SriPoints")));
                                        sriAmt = String.valueOf(finalPoint);

                                    }
                                    if (!TextUtils.isEmpty(jsonObject.optString("TotalSriPoints"))) {
                                        totalSriPoints = UtilConstants.removeDecimalPoints(jsonObject.optString("TotalSriPoints"));
                                    }
                                    // Each paperless serial gets a line of the form serial, dash,
                                    // points, "pts".
                                    serialNoWiseMessage = serialNoWiseMessage + beanData.getSerialNo() + " - " + UtilConstants.removeDecimalPoints(jsonObject.optString("SriPoints")) + " pts\n";
                                    if (loopCount < serialNumberBeanArrayList.size()) {
                                        calPointsBatch();
                                    } else {
                                        // After the last serial the combined summary is shown, and
                                        // any button closes the hosting activity.
                                        Utils.showSalesRegnDialogMulti(getContext(), sriAmt, totalSriPoints, serialNoWiseMessage, new DialogCallBack() {
                                            @Override
                                            public void clickedStatus(boolean b) {
                                                getActivity().finish();
                                            }
                                        });
                                    }
                                    // Requested after every paperless response, not only after the
                                    // last one.
                                    consumerRegistrationPresenter.getRTCBPoints(cpguid);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (!beanData.isEnable()) {
                                serialNumbers = serialNumbers + beanData.getSerialNo() + ",";
                                serialNoWiseMessage = serialNoWiseMessage + beanData.getSerialNo() + " -  No Incentive Applicable\n";
                                if (loopCount < serialNumberBeanArrayList.size()) {
                                    calPointsBatch();
                                } else {
                                    // At the end, if any paperless serial earned points the
                                    // summary dialog is used; otherwise an information dialog
                                    // lists the non-paperless serials, e.g. "(A1,A2,)" for two of
                                    // them.
                                    if (!TextUtils.isEmpty(sriAmt) && !sriAmt.equalsIgnoreCase("0")) {
                                        Utils.showSalesRegnDialogMulti(getContext(), sriAmt, totalSriPoints, serialNoWiseMessage, new DialogCallBack() {
                                            @Override
                                            public void clickedStatus(boolean b) {
                                                getActivity().finish();
                                            }
                                        });
                                    } else {
                                        messageDescription = "As per the current Fleet Scheme,\n" + getString(R.string.srf_no_points) + " (" + serialNumbers + ")";
                                        ConstantsUtils.materialDialogBoxWithCallBackandCustom(getContext(), "Information", messageDescription,
                                                "OK", "", false, new DialogCallBack() {
                                                    @Override
                                                    public void clickedStatus(boolean b) {
                                                        getActivity().finish();
                                                    }
                                                });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Exception e) {
                            // The exception's message is shown as it is in an alert; the existing
                            // note below explains how OK continues the chain.
                            String message = e.getMessage();
                            hideProgressDialog();
                            ConstantsUtils.materialDialogBoxWithCallBackandCustom(getContext(), "Alert", message,
                                    "OK", "", false, new DialogCallBack() {
                                        @Override
                                        public void clickedStatus(boolean isYesClicked) {
                                            // On OK, the failing serial is skipped rather than
                                            // retried. loopCount moves past it and the next
                                            // pending serial is posted. With three serials and a
                                            // failure at index 1, OK posts index 2; after the last
                                            // one the screen closes.
                                            loopCount++;
                                            if (loopCount < serialNumberBeanArrayList.size()) {
                                                calPointsBatch();
                                            } else {
                                                getActivity().finish();
                                            }
                                        }
                                    });
                        }
                    }, getContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    // Posts the next pending serial number; invoked again after each response
    private void calPointsBatch() {
        // Posts only while loopCount points inside a non-empty queue; when it does not, nothing
        // happens.
        if (serialNumberBeanArrayList != null && serialNumberBeanArrayList.size() > 0 && loopCount < serialNumberBeanArrayList.size()) {
            getPointsAllocation(serialNumberBeanArrayList.get(loopCount));
        }
    }

    /**
     * Re-syncs the authorization collections plus ConfigTypsetTypeValues when a network is
     * available, then reloads authorizations and repeats the redeem check from
     * successAuthorization.
     */
    private void refreshAuthorization() {
        alAuthColl = new ArrayList<>();
        if (UtilConstants.isNetworkAvailable(getContext())) {
            alAuthColl.clear();
            alAuthColl.addAll(SyncUtils.getAuthorizationCollection());
            alAuthColl.add("ConfigTypsetTypeValues");

            // The collection names are joined into the single string RefreshAsyncTask expects.
            String collections = UtilConstants.getConcatinatinFlushCollectios(alAuthColl);

            try {
                // Set before the refresh starts; nothing in this class resets it.
                Constants.isSync = true;
                RefreshAsyncTask refreshAsyncTask = new RefreshAsyncTask(getContext(), collections, new UIListener() {
                    @Override
                    public void onRequestSuccess(int requestCode, String response) throws ODataException, OfflineODataStoreException {
                        try {
                            // Authorizations are read again from the offline store before the
                            // preference is checked, so the check sees the refreshed values.
                            OfflineManager.getAuthorizations(getContext());
                        } catch (OfflineODataStoreException e) {
                            e.printStackTrace();
                        }
                        if (sharedPreferences.getString("isSRFReedemEnabled", "")
                                .equalsIgnoreCase("/ARTEC/SS_SRF_REDEEM")) {
                            tcodeSrfRedeem = true;
                        }
                        if (tcodeSrfRedeem) {
                            if (TextUtils.isEmpty(hspUpId)) {
                                consumerRegistrationPresenter.checkUPIId();
                            }
                        }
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
     * The dialog is built once and reused on every calendar tap; the picked date is written as
     * yyyy-MM-dd with Locale.US so the digits stay ASCII for getPointsAllocation, which appends
     * "T00:00:00".
     */
    private void showDatePiker() {
        DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateFormat = "yyyy-MM-dd";
            final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
            binding.etDate.setText(sdf.format(myCalendar.getTime()));
        };
        DatePickerDialog dpd1 = new DatePickerDialog(requireActivity(), listener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The upper bound is the moment the dialog was built, so later dates cannot be picked.
        dpd1.getDatePicker().setMaxDate(new Date().getTime());
        binding.calender.setOnClickListener(view -> dpd1.show());
    }
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Collects an OTP in a non-cancelable dialog. Cancel closes the hosting activity; Resend and
     * Submit dismiss the dialog and, when connected, call the presenter with the tokens captured
     * from this call's arguments.
     */
    @Override
    public void showOTPDialog(String batteryNumber, String authkey, String sessionToken, String resendOTPToken) {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.battery_otp_input_dialog, null);
        EditText etOtp = dialogView.findViewById(R.id.etOtp);
        Button btSubmit = dialogView.findViewById(R.id.btOtpSubmit);
        Button btResend = dialogView.findViewById(R.id.btOtpResend);
        Button btCancel = dialogView.findViewById(R.id.btOtpCancel);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        btResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click already runs on the UI thread, so runOnUiThread executes the runnable
                // at once.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        dialogBuilder.dismiss();
                        if (Constants.isInternetConnected(getContext())) {
                            progressDialog.setMessage("Resending OTP Please Wait...");
                            consumerRegistrationPresenter.onResendOTP(resendOTPToken, sessionToken, "H");
                        } else {
                            showConfirmationDialog("Please Check Your Internet Connection");
                        }
                    }
                });
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otpNumber = etOtp.getText().toString();
                // An empty entry keeps the dialog open and only shows a toast.
                if (!TextUtils.isEmpty(otpNumber)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialogBuilder.dismiss();
                            if (Constants.isInternetConnected(getContext())) {
                                progressDialog.setMessage("Validating OTP Please Wait...");
                                consumerRegistrationPresenter.onBattterySubmit(otpNumber, resendOTPToken, sessionToken);
                            } else {
                                showConfirmationDialog("Please Check Your Internet Connection");
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "Please enter  OTP ", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Plain message dialog that cannot be dismissed by back or outside taps; only OK closes it.
     */
    @Override
    public void showConfirmationDialog(String message) {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.battery_confirmation_dialog, null);
        Button btnOk = dialogView.findViewById(R.id.btnOK);
        TextView tvConfirmation = dialogView.findViewById(R.id.tvConfirmation);
        tvConfirmation.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Stores the presenter's result and shows it. The no-points text is appended unless testrun
     * equals "True" ignoring case, so "", null or "False" all get the extra line.
     */
    @Override
    public void updateSuccessMessage(String message,String testrun,JSONArray pRegistration) {
        this.messageDescription=message;
        this.paperLessValue=testrun;
        this.pRegistration=pRegistration;
        final AlertDialog dialogBuilder = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.battery_confirmation_dialog, null);
        Button btnOk = dialogView.findViewById(R.id.btnOK);
        TextView tvConfirmation = dialogView.findViewById(R.id.tvConfirmation);
        if (TextUtils.isEmpty(testrun)||!testrun.equalsIgnoreCase("True"))
        {
            tvConfirmation.setText(message+"\n"+getString(R.string.srf_no_points));
        }else {
            tvConfirmation.setText(message);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @Override
    public void sendUpIdToActivity(String hspUpId) {
        this.hspUpId = hspUpId;
    }

    /**
     * Reads the current form values and asks the presenter for an OTP together with the session
     * token, the partner's parent ID and the extra serials. The vehicular codes are set here so
     * they apply even if onCheckedChanged never ran for that button.
     */
    @Override
    public void callBatteryRegistration(String sessionToken, String application,ArrayList<String> serialNumbers) {
        if (binding.rbVechicular.isChecked()) {
            strBatteryType = "1";
            strRegistrationFor = "B";
        }
        String cName = binding.etFirstName.getText().toString();
        String cLastLame = binding.etLastName.getText().toString();
        String purchaseDate = binding.etDate.getText().toString();
        String phNo = binding.etMobileNumber.getText().toString();
        String vNumber = binding.etVechNumber.getText().toString();
        String pinCode = binding.etPincode.getText().toString();
        String batterySno = binding.etNo.getText().toString();
        consumerRegistrationPresenter.requestOTP(cName, cLastLame, purchaseDate,
                phNo, vNumber, strBatteryType, strRegistrationFor,
                pinCode, batterySno, sessionToken,partnerData.getParentID(),serialNumbers);
    }

    /**
     * Same validation request as the text watcher, but with false as the third argument.
     */
    @Override
    public void requestForBatteryRegistration(String number) {
        progressDialog.setMessage("Generating OTP Please Wait...");
        consumerRegistrationPresenter.requestBatteryValidation(number, "ex", false, listOfSno);
    }

    /**
     * Only stores the result; nothing is shown here.
     */
    @Override
    public void allocatePoints(String message, String testRun, JSONArray pRegistration) {
        messageDescription = message;
        paperLessValue = testRun;
        this.pRegistration = pRegistration;
    }

    /**
     * Builds the SalesRegistrations header for one serial and starts its post. SalesTime is the
     * current hour, minute and second as an OData duration, and SalesDate is the picked date plus
     * midnight. TestRun is "" for a paperless serial and "F" otherwise. Hashtable rejects null
     * values, so cpguid and the dealer ID must be non-null when they are put.
     */
    private void getPointsAllocation(SerialNumberBean serialNumberBean) {
        Calendar calender = Calendar.getInstance();

        int hrs = calender.get(Calendar.HOUR_OF_DAY);
        int min = calender.get(Calendar.MINUTE);
        int sec = calender.get(Calendar.SECOND);
        ODataDuration duration = null;
        try {
            duration = new ODataDurationDefaultImpl();
            duration.setHours(hrs);
            duration.setMinutes(min);
            duration.setSeconds(BigDecimal.valueOf(sec));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Dealer and partner details are reloaded for each serial rather than reused from
            // initViw.
            dealerData = ConstantsUtils.getCpdmsDetails(getContext());
            partnerData = ConstantsUtils.getCPDetails(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so no value from the previous serial reaches this header.
        masterHeaderTable.clear();
        masterHeaderTable.put(Constants.CpGuid, cpguid);
        masterHeaderTable.put("DealerCode", dealerData.getDealerID());
        masterHeaderTable.put("SerialNumber", serialNumberBean.getSerialNo());
        masterHeaderTable.put("ConsumerName", binding.etFirstName.getText().toString() + " " + binding.etLastName.getText().toString());
        masterHeaderTable.put("ConsumerMobileNo", binding.etMobileNumber.getText().toString());
        masterHeaderTable.put("SalesDate", binding.etDate.getText().toString() + "T00:00:00");
        masterHeaderTable.put("SalesTime", duration.toString());
        if (serialNumberBean.isEnable()) {
            masterHeaderTable.put(Constants.TestRun, "");
        } else {
            masterHeaderTable.put(Constants.TestRun, "F");
        }
        // Converted to JSON here, on the UI thread; the task's background thread then reads
        // jsonHeaderObject.
        jsonHeaderObject = new JSONObject(masterHeaderTable);
        // AsyncTask.execute runs tasks one after another by default, and the chain only creates
        // the next task from inside a response callback.
        new PostSalesRegistrationTask(serialNumberBean).execute();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rbVechicular:
                binding.etVechNumber.setVisibility(View.VISIBLE);
                binding.llCVechicleNo.setVisibility(View.VISIBLE);
                binding.tvVechRegnHint.setVisibility(View.VISIBLE);
                binding.tvSerialNumber.setText("Battery Serial Number");
                binding.tvPurchaseDate.setText("Date of Purchase");
                strBatteryType = "1";
                strRegistrationFor = "B";
                break;
            case R.id.rbInverter:
                binding.etVechNumber.setVisibility(View.GONE);
                binding.llCVechicleNo.setVisibility(View.GONE);
                binding.tvVechRegnHint.setVisibility(View.GONE);
                binding.tvSerialNumber.setText("Battery Serial Number");
                binding.tvPurchaseDate.setText("Date of Purchase");
                strBatteryType = "2";
                strRegistrationFor = "B";
                break;
            case R.id.rbHUPS:
                binding.etVechNumber.setVisibility(View.GONE);
                binding.llCVechicleNo.setVisibility(View.GONE);
                binding.tvVechRegnHint.setVisibility(View.GONE);
                binding.tvSerialNumber.setText("HUPS Serial Number");
                binding.tvPurchaseDate.setText("HUPS Purchase Date");
                strBatteryType = "2";
                // From here on validateSerialNumber checks the HUPS format.
                strRegistrationFor = "H";
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSales:
                if (Constants.isInternetConnected(getContext())) {
                    messageDescription = "";
                    paperLessValue = "";
                    pRegistration = null;
                    tcodeSrfRedeem = false;
                    validateFields();
                } else {
                    showMessage(getString(R.string.internal_error_during_sync));
                }
                break;
        }
    }

    /**
     * Returns true when it either shows the invalid-serial dialog or sends the billing-status
     * request, and false when a field error is set or there is no connection. Only the first
     * failing field gets an error, in the order serial, first name, last name, date, mobile,
     * pincode.
     */
    private boolean validateFields() {
        try {
            dealerData = ConstantsUtils.getCpdmsDetails(getContext());
            partnerData = ConstantsUtils.getCPDetails(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isValidate = false;
        boolean isNetwork = Constants.isInternetConnected(getContext());
        if (isNetwork) {
            if (binding.rbVechicular.isChecked()) {
                strBatteryType = "1";
                strRegistrationFor = "B";
            }
            String cName = binding.etFirstName.getText().toString();
            String cLastLame = binding.etLastName.getText().toString();
            String purchaseDate = binding.etDate.getText().toString();
            String phNo = binding.etMobileNumber.getText().toString();
            String vNumber = binding.etVechNumber.getText().toString();
            String pinCode = binding.etPincode.getText().toString();
            String batterySno = binding.etNo.getText().toString();
            if (!validateSerialNumber(batterySno)) {
                showConfirmationDialog("Please scan/enter valid battery serial number");
                isValidate = true;
            } else {
                if (TextUtils.isEmpty(cName)) {
                    binding.etFirstName.setError("Please enter First Name");
                } else if (TextUtils.isEmpty(cLastLame)) {
                    binding.etLastName.setError("Please enter Last Name");
                } else if (TextUtils.isEmpty(purchaseDate)) {
                    binding.etDate.setError("Please enter Purchase date");
                } else if (TextUtils.isEmpty(phNo)) {
                    binding.etMobileNumber.setError("Please enter Mobile Number");
                } else if (!TextUtils.isEmpty(phNo) && phNo.length() < 10) {
                    binding.etMobileNumber.setError("Please enter Valid Mobile Number");
                } else if (TextUtils.isEmpty(pinCode)) {
                    binding.etPincode.setError("Please enter Pincode");
                } else {
                    progressDialog.setMessage("Checking Serial Number Billing Status..");
                    // The main serial is checked with false; extra serials from serialNumberResult
                    // are checked with true.
                    consumerRegistrationPresenter.checkSerialNoBillingStatus(batterySno, dealerData, cpguid, false);
                    isValidate = true;
                }
            }
        } else {
            showConfirmationDialog("Please Check Your Internet Connection");
        }
        return isValidate;
    }

    /**
     * HUPS serials are checked by validateHUPSSerialNumber. Otherwise the text must be 11
     * characters: A, M or T; a digit; a letter from A to L; a digit; any letter; then six digits.
     * "A1B2C345678" passes, while "A1M2C345678" fails because M is outside A to L.
     */
    private boolean validateSerialNumber(String number) {
        boolean flag = false;
        if (!TextUtils.isEmpty(strRegistrationFor) && strRegistrationFor.equalsIgnoreCase("H"))
            flag = validateHUPSSerialNumber(number);
        else {
            List<String> listFirstFiledType = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
            List<String> listFourthFiledType = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
            List<String> listThirdFiledType = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L");
            if (!TextUtils.isEmpty(number) && number.length() == 11 && (number.substring(0, 1).contains("A") || number.substring(0, 1).contains("M") || number.substring(0, 1).contains("T"))) {
                if (listFirstFiledType.contains(number.substring(1, 2))) {
                    if (listThirdFiledType.contains(number.substring(2, 3))) {
                        if (listFourthFiledType.contains(number.substring(3, 4))) {
                            // The regex accepts an empty string, but the one-character slice is
                            // never empty, so this requires an ASCII letter.
                            if (number.substring(4, 5).matches("^[a-zA-Z]*$")) {
                                if (listFourthFiledType.contains(number.substring(5, 6))) {
                                    if (listFourthFiledType.contains(number.substring(6, 7))) {
                                        if (listFourthFiledType.contains(number.substring(7, 8))) {
                                            if (listFourthFiledType.contains(number.substring(8, 9))) {
                                                if (listFourthFiledType.contains(number.substring(9, 10))) {
                                                    if (listFourthFiledType.contains(number.substring(10, 11)))
                                                        flag = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Requires 11 characters: a prefix of 91, 92 or 93, then 01 to 12, then 18 to 26, then five
     * digits. "92052112345" passes; "92132112345" fails because 13 is outside 01 to 12.
     */
    private boolean validateHUPSSerialNumber(String number) {
        boolean flag = false;
        List<String> listFirstFiledType = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09","10","11","12");
        List<String> listSecondFiledType = Arrays.asList("18", "19", "20", "21", "22", "23", "24","25","26");
        if (!TextUtils.isEmpty(number) && number.length() == 11 && (number.substring(0, 2).equalsIgnoreCase("91") || number.substring(0, 2).equalsIgnoreCase("92") || number.substring(0, 2).equalsIgnoreCase("93"))) {
            if (listFirstFiledType.contains(number.substring(2, 4))) {
                if (listSecondFiledType.contains(number.substring(4, 6))) {
                        // matches tests the whole five-character slice, so every one of them must
                        // be a digit.
                        if (number.substring(6, 11).matches("[0-9]+"))
                            flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


            Log.d("FragmentA.java", "onActivityResult called");

            if (data != null && data.getStringExtra("no") != null) {
                serialNumberResult(data.getStringExtra("no"));
            }

    }

    /**
     * The first serial fills etNo, which also triggers the text watcher; later ones become extras.
     * With four extras already listed the size exceeds 3 and the new one is refused, so etNo plus
     * extras hold at most five. Duplicates are checked only against listOfSno, and an accepted
     * serial is added only when the presenter calls successBSNSimulate.
     */
    private void serialNumberResult(String sno){
        if (!TextUtils.isEmpty(binding.etNo.getText().toString())) {
            if (listOfSno != null && listOfSno.size() > 3) {
                Toast.makeText(getContext(), "You can add only upto five BSN's per registration", Toast.LENGTH_LONG).show();
            } else {
                if (listOfSno != null && listOfSno.size() > 0 && listOfSno.contains(sno)) {
                    Toast.makeText(getContext(), "BSN already scanned", Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.setMessage("Checking Serial Number Billing Status..");
                    consumerRegistrationPresenter.checkSerialNoBillingStatus(sno, dealerData, cpguid, true);
                }
            }
        } else {
            binding.etNo.setText(sno);
        }

    }
    /**
     * Holds the serial text and remove icon of one rvMultiSerials row.
     */
    public class BSNVH extends RecyclerView.ViewHolder {
        public TextView tvSno;
        public ImageView ivRemove;

        public BSNVH(View itemView) {
            super(itemView);
            tvSno = itemView.findViewById(R.id.tvSno);
            ivRemove = itemView.findViewById(R.id.ivRemove);
        }
    }

    /**
     * Lets the user type an extra serial. The dialog closes only when the text passes
     * validateSerialNumber, and the same text then goes through serialNumberResult. The scan icon
     * instead opens the scanner with request code 111 and closes the dialog, so the scanned value
     * arrives through onActivityResult.
     */
    public void materialDialogBoxWithCallBackwithEditText() {
        try {
            ScanDialogBoxBinding dialogBinding = ScanDialogBoxBinding.inflate(LayoutInflater.from(getContext()));
            final Dialog dialog = new Dialog(getContext());
            if (!dialog.isShowing()) {
                dialog.setContentView(dialogBinding.getRoot());
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Full width and content height, with the transparent background set above so only
                // the inflated layout is visible.
                Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialogBinding.btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(validateSerialNumber(dialogBinding.etSerialNo.getText().toString())){
                            dialog.dismiss();
                            serialNumberResult(dialogBinding.etSerialNo.getText().toString());
                        }
                        else {
                            Toast.makeText(getContext(), "Please enter valid serial number", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                dialogBinding.btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialogBinding.ivScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(), ScanUiActivity.class);
                        intent.putExtra("AddBSN",true);
                        startActivityForResult(intent,111);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
