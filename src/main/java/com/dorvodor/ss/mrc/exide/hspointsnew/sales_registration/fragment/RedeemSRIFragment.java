/*
 * Shows a channel partner's points redemption history and balance, and runs the redemption flow.
 * onViewCreated builds the presenters, asks IncentiveRedemptionPresenter for the last month's
 * redemptions and calls checkBankMasters to build upiID. When the list comes back in
 * success(ArrayList), updateGiftListToUI pulls the balance figures out of the balance row; the
 * redeem button and submitRequest later read those fields. The OTP path chains successOtp,
 * showEntereOTPDialog, checkUserIsActive, doUserValidation, submitRequest, sendSuccess and
 * callPgPaymentsForStatusUpdate, and ends at verfiyStatus. A separate full-screen dialog fetches
 * PointsTransactionLists for a chosen date range and lists credits and debits.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.SendOtpSmsPresenter;
import com.dorvodor.ss.mrc.exide.common.SendOtpSmsView;
import com.dorvodor.ss.mrc.exide.consumerschemes.BankAccountDetialsBean;
import com.dorvodor.ss.mrc.exide.consumerschemes.ConsumerSchemesBean;
import com.dorvodor.ss.mrc.exide.consumerschemes.ConsumerSchemesPresenter;
import com.dorvodor.ss.mrc.exide.consumerschemes.IConsumerShemesView;
import com.dorvodor.ss.mrc.exide.consumerschemes.PaymentGWBean;
import com.dorvodor.ss.mrc.exide.databinding.FragmentRedeemSrfBinding;
import com.dorvodor.ss.mrc.exide.databinding.SriTransactionDetalisBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.hspointsnew.adapter.RvMainItemSRIAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.VerticalModelClass;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter.RvStepsAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter.RvStepsChildAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.ReedemSIPUsingUPID;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionPresenter;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionView;
import com.dorvodor.ss.mrc.exide.mbo.SOListBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.dorvodor.ss.mrc.exide.retailerPoints.GiftVouchersBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionDetails;
import com.dorvodor.ss.mrc.exide.so.SOUtils;
import com.dorvodor.ss.mrc.exide.store.OnlineManager;
import com.sap.smp.client.httpc.events.IReceiveEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for IncentiveRedemptionPresenter, ConsumerSchemesPresenter and
 * SendOtpSmsPresenter, and as the click callback for both step adapters. Results arrive through
 * the overridden view methods, and many of these are empty because this screen does not use them.
 * State flows between callbacks through fields, so the order of the asynchronous responses decides
 * what a later step sees.
 */
public class RedeemSRIFragment extends Fragment implements RvStepsAdapter.onGetGiftList, RvStepsChildAdapter.onGetRedeemDetails, IncentiveRedemptionView,
        IConsumerShemesView, SendOtpSmsView {
    /**
     * Holds only the most recently created dialog, because each showProgressDialog call replaces
     * the reference. Show and hide calls should therefore be paired, or an earlier dialog is left
     * without a reference that can cancel it.
     */
    ProgressDialog progressDialog = null;
    FragmentRedeemSrfBinding binding;
    private IncentiveRedemptionPresenter presenter;
    private ConsumerSchemesPresenter presenterConsumer;
    private SharedPreferences sharedPreferences;
    private SendOtpSmsPresenter smsPresenter;

    private ArrayList<GiftVouchersBean> giftVOucherList = new ArrayList<>();
    /**
     * The 32-character form is passed through; the redemption presenter gets it with hyphens
     * stripped, and the transaction query converts it to the 36-character guid form.
     */
    private String cpGuid = "";
    private GiftVouchersBean selectedGift = null;
    private UserChannelPartnerBean partnerData = new UserChannelPartnerBean();
    private boolean sampleRun = false;
    private ArrayList<SchemeLabsBean> schemeSlabsList = new ArrayList<>();
    private ArrayList<PointsTransactionBean> srfPointsTransactionList = new ArrayList<>();
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    DatePickerDialog pickerDialogCal1 = null;
    DatePickerDialog pickerDialogCal2 = null;
    /**
     * Hold "yyyy-MM-dd" plus "T00:00:00", ready to drop into the OData datetime literals built in
     * getTransactionDetails.
     */
    private String startDate = "", enddate = "";
    /**
     * Created each time showTransactionDetailsSRIBal runs, and displayTransactionDetails writes
     * into it. The transaction fetch must therefore start from that dialog, or this binding is
     * still null when the results are rendered.
     */
    private SriTransactionDetalisBinding detalisBinding;
    /**
     * Latest list from the presenter; onCheckStatus indexes it by row position, which works
     * because updateGiftListToUI adds exactly one row per bean in the same order.
     */
    private ArrayList<IncentiveRedemptionBean> transList = new ArrayList<>();
    private String loginId = "";
    /**
     * This field and the five figures below are set only from the row whose remarks match the
     * balance text. If a response has no such row, they keep their earlier values, starting at
     * zero.
     */
    private double balancePoints = 0.00;
    private double payOutAmt = 0.00;
    private double totalpayOutAmt =0.00;
    private double tdsAmt = 0.00;
    private double tdsPrecs = 0.00;
    private double TotalPoints = 0.00;
    private double TotalRedeemedPoint = 0.00;
    /**
     * Numeric text read from ConstantsUtils.getTypesetValue; it stays "" if that call throws, and
     * an empty value blocks redemption in the button handler.
     */
    private String eligibleSlabAmount = "";
    /**
     * Account number followed by IFSC code, put together by checkBankMasters. It stays "" until
     * that request succeeds with a non-empty AccountNo, and is then sent with the redemption and
     * shown in the verify dialog.
     */
    private String upiID = "";
    /**
     * Rows and child lines for the transaction-details list, rebuilt by displayTransactionDetails
     * on every successful fetch.
     */
    List<DataModelSRI> mList = new ArrayList<>();

    List<CommonModel> nestedList = new ArrayList<>();
    /**
     * Replaced on every PGPayments response, so verfiyStatus only ever shows the latest lookup.
     */
    private PaymentGWBean paymentHeaderData = new PaymentGWBean();
    /**
     * Written by doUserValidation on the worker thread and read on the UI thread after validation
     * fails. It keeps its last value from one check to the next.
     */
    private String errorMessage = "";

    /** Used by the system when it re-creates the fragment; cpGuid comes back from the arguments. */
    public RedeemSRIFragment() {
    }

    /**
     * Copies cpGuid into the arguments bundle so the value survives when the system re-creates the
     * fragment through the no-argument constructor.
     */
    public RedeemSRIFragment(String cpGuid) {
        this.cpGuid = cpGuid;
        Bundle arguments = new Bundle();
        arguments.putString(Constants.CPGUID, cpGuid);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRedeemSrfBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no bundle was set. The CPGUID entry must also be present,
        // since the next line calls replaceAll on it.
        cpGuid = requireArguments().getString(Constants.CPGUID);
        presenter = new IncentiveRedemptionPresenter(getContext(), getActivity(), this, cpGuid.replaceAll("-", ""));
        sharedPreferences = getContext().getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        // A missing preference reads as "", so the button stays hidden unless the stored value
        // equals this path, ignoring case.
        String reedemUPI=sharedPreferences.getString("isSRFReedemEnabled","");
        if(reedemUPI.equalsIgnoreCase("/ARTEC/SS_SRF_REDEEM")){
            binding.btRedeemNow.setVisibility(View.VISIBLE);
        }else{
            binding.btRedeemNow.setVisibility(View.GONE);
        }
        // Both bounds come from the "last one month" filter label, and the list arrives later in
        // success(ArrayList). enquirySuccess repeats this same call.
        presenter.getSRFReedemption(SOUtils.getLastYearStartDate(getContext(), getString(R.string.so_filter_last_one_month)),
                SOUtils.getLastYearEndtDate(getContext(), getString(R.string.so_filter_last_one_month)), "");
        // Can be null when no username is stored; the OTP presenter receives it as it is.
        loginId = sharedPreferences.getString("username", null);
        smsPresenter = new SendOtpSmsPresenter(getContext(), getActivity(), this, loginId);
        // If reading the partner details throws, partnerData stays the empty bean created at field
        // init. The parent ID and name given to the consumer presenter and to the bank query then
        // come from that bean.
        try {
            partnerData = ConstantsUtils.getCPDetails(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenterConsumer = new ConsumerSchemesPresenter(getContext(), getActivity(), this,
                partnerData.getParentID(), cpGuid, partnerData.getName());
        try {
            eligibleSlabAmount = ConstantsUtils.getTypesetValue(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvEligibleSlab.setText("Eligible Points Slab - " + eligibleSlabAmount);
        binding.btRedeemNow.setOnClickListener(view1 -> {
            // Re-read on every click so a changed typeset value takes effect without reopening the
            // screen.
            eligibleSlabAmount = ConstantsUtils.getTypesetValue(getContext());
            // Two gates apply. Balance must be above zero, and TotalPoints, not the balance, must
            // be strictly above the slab. Example: balance 250, total 1200, slab "1000" starts the
            // activity; total 1000 with slab "1000" shows the minimum-value toast. A slab that is
            // not a number makes parseDouble throw.
            if (balancePoints > 0) {
                if (!TextUtils.isEmpty(eligibleSlabAmount) && TotalPoints > Double.parseDouble(eligibleSlabAmount)) {
                    // Both SriPoints and pendingPoints carry balancePoints. All figures travel as
                    // String.valueOf(double) text, for example "250.0".
                    Intent intent = new Intent(getContext(), ReedemSIPUsingUPID.class);
                    intent.putExtra("SriPoints", String.valueOf(balancePoints));
                    intent.putExtra("pendingPoints", String.valueOf(balancePoints));
                    intent.putExtra("totalPoints", String.valueOf(TotalPoints));
                    intent.putExtra("reedemedPoints", String.valueOf(TotalRedeemedPoint));
                    intent.putExtra("tdsAmount", String.valueOf(tdsAmt));
                    intent.putExtra("tdsPerc", String.valueOf(tdsPrecs));
                    intent.putExtra("payOut", String.valueOf(payOutAmt));
                    intent.putExtra("customerNo", partnerData.getParentID());
                    intent.putExtra("CustomerName", partnerData.getName());
                    intent.putExtra(Constants.CPGUID32, cpGuid);
                    // The host activity is finished after the launch; the cast requires the
                    // fragment to be attached to an Activity.
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();
                } else {
                    // The click already runs on the UI thread, so runOnUiThread executes the toast
                    // right away.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Acme Batteries and Minimum Value (The minimum value to redeem for Acme Batteries is " + eligibleSlabAmount + " pts.)", Toast.LENGTH_LONG).show();

                        }
                    });
                }
            } else {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "Not enough Points to redeem", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        // Opens the details dialog, which then triggers its own fetch for today's date.
        binding.tvTrxnDetails.setOnClickListener(view2 -> {
            showTransactionDetailsSRIBal(getContext(), srfPointsTransactionList);

        });
        // Both bounds start at today; the details dialog overwrites them before its first fetch.
        startDate = UtilConstants.getFormattedDate();
        enddate = UtilConstants.getFormattedDate();
        // Runs at the same time as the redemption list request. upiID is only filled once this
        // response arrives, and nothing makes submitRequest wait for it.
        checkBankMasters();
    }

    /**
     * The setup hooks from the view contract below are left empty; all setup happens in
     * onViewCreated.
     */
    @Override
    public void initializeUI() {

    }

    @Override
    public void initializeClickListeners() {

    }

    @Override
    public void initializeObjects(Context context) {

    }

    @Override
    public void initializeObjects() {

    }

    @Override
    public void initializeRecyclerViewItems(LinearLayoutManager llm) {

    }

    @Override
    public void initializeRecyclerViewAdapter(LinearLayoutManager llm) {


    }


    /**
     * The presenter delivers the redemption list here, including the row that carries the balance.
     */
    @Override
    public void success(ArrayList<IncentiveRedemptionBean> transList) {
        updateGiftListToUI(transList);
    }

    @Override
    public void success(String msg) {

    }

    /**
     * Makes one row per bean. A bean whose remarks equal "Balance available to redeem."
     * (case-insensitive, with the period) fills the balance fields and becomes a non-expandable
     * balance row. Every other bean becomes an expandable row holding itself as the only child.
     * The three labels are then refreshed from the fields.
     */
    private void updateGiftListToUI(ArrayList<IncentiveRedemptionBean> transList) {
        this.transList = transList;
        ArrayList<VerticalModelClass> list = new ArrayList<>();
        List<VerticalModelClass> gridList = new ArrayList<>();
        List<IncentiveRedemptionBean> stepsChildList = new ArrayList<>();

        // A null or empty list still gets through to the adapter and label updates, so the screen
        // shows an empty list with the previous totals.
        if (transList != null && transList.size() > 0) {
            for (IncentiveRedemptionBean incentiveRedemptionBean : transList) {
                ArrayList<IncentiveRedemptionBean> childList = new ArrayList<>();
                // getRemarks must not be null for any bean, or equalsIgnoreCase throws before the
                // row is built.
                if (!incentiveRedemptionBean.getRemarks().equalsIgnoreCase("Balance available to redeem.")) {

                    childList.add(incentiveRedemptionBean);
                } else {
                    // These fields are parsed without checks, so the balance row must carry
                    // numeric text in all six. One empty value makes parseDouble throw partway,
                    // leaving the earlier fields updated and the later ones stale.
                    balancePoints = Double.parseDouble(incentiveRedemptionBean.getBalancePoints());
                    tdsAmt = Double.parseDouble(incentiveRedemptionBean.getTDSAmt());
                    tdsPrecs = Double.parseDouble(incentiveRedemptionBean.getTDSPerc());
                    payOutAmt = Double.parseDouble(incentiveRedemptionBean.getPayoutAmt());
                    TotalPoints = Double.parseDouble(incentiveRedemptionBean.getTotalPoints());
                    TotalRedeemedPoint = Double.parseDouble(incentiveRedemptionBean.getTotalRedeemedPoint());
                    // Optional; when it is absent, totalpayOutAmt keeps its previous value and the
                    // label shows that.
                    if (incentiveRedemptionBean.getTotalPayoutAmt() != null && !TextUtils.isEmpty(incentiveRedemptionBean.getTotalPayoutAmt())) {
                        totalpayOutAmt = Double.parseDouble(incentiveRedemptionBean.getTotalPayoutAmt());
                    }
                }
                if (childList.size() > 0) {
                    // The amount has its decimals stripped. The body is parsed as HTML so the
                    // server can send markup and CSS colours. Example: message "Paid", TDS "10",
                    // payout "90" renders as "Paid (TDS-10 PayOutAmount-90)".
                    list.add(new VerticalModelClass(UtilConstants.removeDecimalPoints(incentiveRedemptionBean.getTotalRedmValue()), HtmlCompat.fromHtml(incentiveRedemptionBean.getPgTxnMsg() + " (TDS-"+incentiveRedemptionBean.getTDSAmt() +
                            " PayOutAmount-"+incentiveRedemptionBean.getPayoutAmt() + ")",HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS),
                            childList, true, incentiveRedemptionBean.getStatus(),incentiveRedemptionBean.getPGTxnErrorCode(),incentiveRedemptionBean.getRetryTime(),"",
                            ""));
                } else {
                    // The balance row shows BalancePoints rather than a redeemed value and passes
                    // no children, so the adapter cannot expand it.
                    list.add(new VerticalModelClass(UtilConstants.removeDecimalPoints(incentiveRedemptionBean.getBalancePoints()), HtmlCompat.fromHtml("Balance available to redeem",HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS),
                            null, false, incentiveRedemptionBean.getStatus(),incentiveRedemptionBean.getPGTxnErrorCode(),incentiveRedemptionBean.getRetryTime(),"",""));

                }
            }

        }
        // A new adapter is set on every response, and this fragment is passed as the onGetGiftList
        // callback that receives the row events below.
        RvStepsAdapter adapterMain = new RvStepsAdapter(list, getContext(), this, "");
        binding.rvSteps.setAdapter(adapterMain);
        // String.valueOf on a double always shows at least one decimal, so 1200 appears as
        // "1200.0".
        binding.tvToalRedmPoints.setText("Total Redeemed Points - " + String.valueOf(TotalRedeemedPoint));
        binding.tvTotalPoints.setText("Total Points - " + String.valueOf(TotalPoints));
        binding.tvTotalPayoutAmount.setText("Total PayOutAmount - " + String.valueOf(totalpayOutAmt));
    }

    /**
     * Passes the row's bean on to the presenter to load its incentive details.
     */
    @Override
    public void onRedeem(IncentiveRedemptionBean bean) {
        presenter.getIncentiveDetails(bean);
    }

    @Override
    public void showDetails(IncentiveRedemptionBean bean) {
        // Status "02" opens the detail dialog and any other status opens the choose dialog;
        // getStatus must not be null.
        if (bean.getStatus().equalsIgnoreCase("02")){
            Utils.showChooseRedemptionDetailDialog(getContext(), 1,bean);
        }else{
            Utils.showChooseRedemptionDialog(getContext(), 1,bean);
        }
    }

    @Override
    public void onRedeemDetail(IncentiveRedemptionBean bean) {

    }

    /**
     * data is the row index and is used on transList after the user confirms with Yes. An index
     * outside the list makes get throw, and an empty TrackId shows the toast instead of a status
     * request.
     */
    @Override
    public void onCheckStatus(int data) {
        ConstantsUtils.materialDialogBoxWithCallBack(getContext(),"Payment Initiated",
                "Do you want to check recent status for your Initiated Payment? ",
                "Yes", "No", true, new DialogCallBack() {
                    @Override
                    public void clickedStatus(boolean flag) {
                        if (flag) {
                            if (transList != null && transList.size() > 0 && !TextUtils.isEmpty(transList.get(data).getTrackId())) {
                                presenter.checkTransactionStatus(transList.get(data).getTrackId());
                            } else {
                                Toast.makeText(getContext(), "Transaction ID is empty / Error when fetching transaction list", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void error(String msg) {

    }

    private void displayErrorMessage(String msg) {
        UtilConstants.showAlert(msg, getContext());
    }

    @Override
    public void showProgressDialog(String message) {
        // Posted to the UI thread so the presenters and the worker thread in checkUserIsActive can
        // call it; each call builds a new dialog.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = ConstantsUtils.showProgressDialog(getContext(), message);
                progressDialog.show();
            }
        });
    }

    @Override
    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = ConstantsUtils.showProgressDialog(getContext(), "Communication with server please wait..");
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        // Also posted, so it can be called from any thread; it does nothing when no dialog is
        // tracked or the tracked one is already closed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }

    @Override
    public void verfiedSuccesfully() {

    }

    @Override
    public void successwithVoucher(String successMSg, String vouchercode) {

    }

    @Override
    public void simulateSuccess(SOListBean bean) {

    }

    /**
     * Submit Reedem amount
     */
    private void submitRequest() {
        // Runs on the worker thread from checkUserIsActive. It sends "PRE" with the whole balance,
        // payout, TDS amount, TDS percent and upiID, and the presenter's reply arrives in
        // sendSuccess. A zero or negative balance only shows a toast.
        if (balancePoints > 0) {
            presenterConsumer.postSRIReedemptionPoints("PRE", String.valueOf(balancePoints),
                    String.valueOf(payOutAmt), String.valueOf(tdsAmt), String.valueOf(tdsPrecs), upiID);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "Not enough Points to redeem", Toast.LENGTH_LONG).show();

                }
            });
        }
    }

    @Override
    public void successOtp(String otp) {
        // The OTP comes back from the presenter as text and is checked locally in the dialog; an
        // empty value ends the flow with an alert.
        if (!TextUtils.isEmpty(otp)) {
            showEntereOTPDialog(otp);
        } else {
            displayError("Problem occurred while doing OTP validation");
        }
    }

    @Override
    public void displayList(ArrayList<ConsumerSchemesBean> consumerSchemesBeans) {

    }

    @Override
    public void displayDetials(ConsumerSchemesBean detailBean) {

    }

    @Override
    public void displayError(String string) {
        UtilConstants.showAlert(string, getContext());

    }

    @Override
    public void showMessage(String string) {
        UtilConstants.showAlert(string, getContext());
    }

    /**
     * Compares the typed text with otpValue, ignoring case. A match closes the dialog and starts
     * the account check; a mismatch leaves the dialog open with a toast. Resend closes this dialog
     * and asks for a new OTP, whose reply comes back through successOtp and opens a fresh dialog.
     */
    private void showEntereOTPDialog(String otpValue) {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View dialogView = inflater.inflate(R.layout.otp_input_dialog, null);
        EditText etOtp = dialogView.findViewById(R.id.etOtp);
        Button btOtpSubmit = dialogView.findViewById(R.id.btOtpSubmit);
        TextView tvResendOtp = dialogView.findViewById(R.id.tvResendOtp);
        tvResendOtp.setVisibility(View.VISIBLE);

        btOtpSubmit.setOnClickListener(v -> {
            if (otpValue.equalsIgnoreCase(etOtp.getText().toString())) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogBuilder.dismiss();
                        checkUserIsActive();
                    }
                });
            } else {
                Toast.makeText(getContext(), "Entered OTP is Incorrect", Toast.LENGTH_LONG).show();
            }

        });

        tvResendOtp.setOnClickListener(v -> {
            ((Activity) getContext()).runOnUiThread(() -> {
                dialogBuilder.dismiss();
                // Nothing is sent without a connection; the user gets an alert and no dialog stays
                // open.
                if (Constants.isInternetConnected(getContext())) {
                    smsPresenter.sendOTp("Customer", "SRF Redemption", "15 mins", getString(R.string.app_name) + "App", 2);
                } else {
                    displayError("Please Check Your Internet Connection");
                }
            });

        });
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    @Override
    public void displayErrorMsg(String errorMsg) {
        UtilConstants.showAlert(errorMsg, getContext());

    }

    @Override
    public void bankDetails(BankAccountDetialsBean bankBean) {

    }

    /**
     * Called once the redemption post succeeds; the returned bean's track ID drives the status
     * lookup.
     */
    @Override
    public void sendSuccess(PaymentGWBean detailsbean) {
        callPgPaymentsForStatusUpdate(detailsbean);
    }

    @Override
    public void statusData(PaymentGWBean statusBean, boolean hideDetails) {

    }

    /**
     * called PGPayments update status
     * @param detailsbean
     */
    private void callPgPaymentsForStatusUpdate(PaymentGWBean detailsbean) {
        // Fetches the PGPayments record for the track ID returned by the redemption post, copies
        // its status fields into paymentHeaderData and then opens the verify dialog. Every
        // outcome, including failures, hides the progress dialog.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("Please wait Redeeming SRF Points");
            }
        });
        // The track ID goes inside a quoted OData string literal in the filter.
        OnlineManager.doOnlineGetRequest("PGPayments?$filter=TrackID eq '" + detailsbean.getTrackId() + "'",
                getContext(), iReceiveEvent -> {
                    if (iReceiveEvent.getResponseStatusCode() == 200) {
                        String str = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + str + " " + iReceiveEvent.getResponseStatusCode());
                        // Reset before parsing so fields from an earlier lookup cannot carry over
                        // into this one.
                        paymentHeaderData = new PaymentGWBean();
                        try {
                            JSONObject object = new JSONObject(str);
                            JSONObject dObject = object.getJSONObject("d");
                            JSONArray jsonArray = dObject.getJSONArray("results");
                            JSONObject jsonObject = null;
                            // Each pass overwrites jsonObject, so only the last result is used.
                            // With no results it stays null and the header stays blank.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    jsonObject = jsonArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (jsonObject != null) {
                                // The copy is gated on PGTxnStatusID, but the status stored is
                                // PaymentStatusID, and PGTxnMessage becomes the description.
                                if (jsonObject.has("PGTxnStatusID")
                                        && !TextUtils.isEmpty(jsonObject.optString("PGTxnStatusID"))) {
                                    paymentHeaderData.setPaymentStatusID(jsonObject.optString("PaymentStatusID"));
                                    paymentHeaderData.setPaymnetStatusDesc(jsonObject.optString("PGTxnMessage"));
                                    paymentHeaderData.setPaymentAmount(jsonObject.optString("PGTxnAmount"));
                                    paymentHeaderData.setTrackId(jsonObject.optString("TrackID"));
                                    String createdDateTime = null;
                                    try {
                                        // If the date conversion throws, PGPaymentDate is left
                                        // unset while the other fields already copied stay.
                                        createdDateTime = ConstantsUtils.convertDateFormatNew(jsonObject.optString(Constants.PGPaymentDate));
                                        paymentHeaderData.setPGPaymentDate(createdDateTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The verify dialog opens even when no record matched, showing the
                            // blank header.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    verfiyStatus();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    UtilConstants.showAlert(e.getMessage(), getContext());
                                }
                            });
                        }
                    } else {
                        // A non-200 response shows the raw response body as the alert text.
                        String errorMsg = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                UtilConstants.showAlert(errorMsg, getContext());
                            }
                        });

                    }
                }, messsage -> {
                    // The failure callback calls hideProgressDialog directly; it posts itself to
                    // the UI thread anyway.
                    messsage.printStackTrace();
                    hideProgressDialog();
                    UtilConstants.showAlert(messsage.getMessage(), getContext());
                });
    }

    private void verfiyStatus() {
        // Shows the payment header together with the upiID used for this redemption.
        Utils.showVerifyDialog(getContext(), paymentHeaderData, upiID);

    }

    @Override
    public void paymentCancelledCallBack(String autoCancel) {

    }

    @Override
    public void displayPaymentList(ArrayList<PaymentGWBean> paymnetList) {

    }

    @Override
    public void displayPGItemDetails(PaymentGWBean details) {

    }

    @Override
    public void displaySchemeSlabs(ArrayList<SchemeLabsBean> schemeSlabsList) {
        // Keeps the slabs the consumer presenter sends.
        this.schemeSlabsList = schemeSlabsList;
    }

    @Override
    public void enquirySuccess() {
        // Reloads the list with the same one-month window as onViewCreated, so the rows show
        // updated statuses.
        presenter.getSRFReedemption(SOUtils.getLastYearStartDate(getContext(), getString(R.string.so_filter_last_one_month)), SOUtils.getLastYearEndtDate(getContext(), getString(R.string.so_filter_last_one_month)), "");

    }

    /**
     * Check bank account details
     */
    private void checkBankMasters() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("Getting profile data please wait");

            }
        });
        // Looks up bank records by the partner's parent ID. As with the payments lookup, only the
        // last result counts. Example: AccountNo "123" and IfscCode "AB1" give upiID "123AB1". A
        // missing IfscCode adds "" because optString is used.
        OnlineManager.doOnlineGetRequest("BankMasters?$filter=ParentNo eq '" + partnerData.getParentID() + "'",
                getContext(), iReceiveEvent -> {
                    if (iReceiveEvent.getResponseStatusCode() == 200) {
                        String str = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + str + " " + iReceiveEvent.getResponseStatusCode());

                        try {
                            JSONObject object = new JSONObject(str);
                            JSONObject dObject = object.getJSONObject("d");
                            JSONArray jsonArray = dObject.getJSONArray("results");
                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    jsonObject = jsonArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (jsonObject != null) {
                                // upiID changes only when AccountNo is non-empty; otherwise it
                                // keeps its earlier value, "" at first.
                                if (jsonObject.has("AccountNo") && !TextUtils.isEmpty(jsonObject.optString("AccountNo"))) {
                                    upiID = jsonObject.optString("AccountNo") + jsonObject.optString("IfscCode");
                                }
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    UtilConstants.showAlert(e.getMessage(), getContext());
                                }
                            });
                        }
                    } else {
                        String errorMsg = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                UtilConstants.showAlert(errorMsg, getContext());
                            }
                        });

                    }
                }, messsage -> {
                    messsage.printStackTrace();
                    hideProgressDialog();
                    UtilConstants.showAlert(messsage.getMessage(), getContext());
                });
    }

    /**
     * Loads points transactions for the partner between startDate and enddate, turns each result
     * and its TransDetails into beans, and renders them into the open details dialog.
     */
    private void getTransactionDetails() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("Getting transaction details please wait");

            }
        });
        // Cleared before the request, so a failed request leaves the list empty; only a successful
        // parse goes on to display it.
        srfPointsTransactionList.clear();
        // Asks for records with Flag 'X' whose ClaimDate falls between the two bounds, both
        // inclusive. TransDetails is expanded so each record comes with its detail lines.
        OnlineManager.doOnlineGetRequest("PointsTransactionLists?$expand=TransDetails&$filter=SubGuid eq guid'" + Constants.convertStrGUID32to36(cpGuid) +
                        "' and Flag eq 'X' and (ClaimDate ge datetime'" + startDate + "'" + "and ClaimDate le datetime'" + enddate + "')",

                getContext(), iReceiveEvent -> {
                    if (iReceiveEvent.getResponseStatusCode() == 200) {
                        String str = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                        Log.d("OnlineManager", "getUserRollInfo: " + str + " " + iReceiveEvent.getResponseStatusCode());

                        try {
                            JSONObject object = new JSONObject(str);
                            JSONObject dObject = object.getJSONObject("d");
                            JSONArray jsonArray = dObject.getJSONArray("results");
                            PointsTransactionBean bean = new PointsTransactionBean();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // A fresh bean per result so the list never holds the same
                                    // object twice.
                                    bean = new PointsTransactionBean();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if (jsonObject != null) {
                                        bean.setSipPoints(jsonObject.optString(Constants.SipPoints));
                                        bean.setGrandTotal(jsonObject.optString(Constants.GrandTotal));
                                        bean.setRedeemValue(jsonObject.optString(Constants.RedeemValue));
                                        bean.setSchemeType(jsonObject.optString(Constants.SchemeType));
                                        bean.setBrandName(jsonObject.optString(Constants.BrandName));

                                        String redeemDate = jsonObject.optString(Constants.RedeemDate);
                                        // Empty dates are stored as "" instead of being converted;
                                        // a conversion that throws leaves the bean's date unset.
                                        if (!TextUtils.isEmpty(redeemDate) && redeemDate != null) {
                                            try {
                                                bean.setRedeemDate(ConstantsUtils.convertGregorianDateFormat(jsonObject.optString(Constants.RedeemDate)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            bean.setRedeemDate("");

                                        }

                                        String claimDate = jsonObject.optString(Constants.ClaimDate);
                                        if (!TextUtils.isEmpty(claimDate) && claimDate != null) {
                                            try {
                                                bean.setClaimDate(ConstantsUtils.convertGregorianDateFormat(jsonObject.optString(Constants.ClaimDate)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            bean.setClaimDate("");
                                        }
                                        bean.setSchemeType(jsonObject.optString(Constants.SchemeType));
                                        // A record without TransDetails throws here. The per-item
                                        // catch then skips that record and the loop goes on with
                                        // the next one.
                                        JSONObject jsonObject2 = jsonObject.getJSONObject(Constants.TransDetails);
                                        JSONArray jsonArray1 = jsonObject2.getJSONArray("results");
                                        ArrayList<PointsTransactionDetails> pointsTransactionDetails = new ArrayList<>();
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            PointsTransactionDetails details = new PointsTransactionDetails();
                                            JSONObject jsonobj = jsonArray1.getJSONObject(j);
                                            details.setBrandName(jsonobj.optString(Constants.BrandName));
                                            details.setSegment(jsonobj.optString("Segment"));
                                            details.setSerialNo(jsonobj.optString("SerialNo"));
                                            details.setTrackId(jsonobj.optString("TrackId"));
                                            details.setUpiId(jsonobj.optString(Constants.UpiId));
                                            pointsTransactionDetails.add(details);
                                        }
                                        bean.setPointsTransactionDetail(pointsTransactionDetails);
                                        srfPointsTransactionList.add(bean);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Rendering needs detalisBinding, which exists because this fetch is
                            // started only from the details dialog.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    displayTransactionDetails();

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    UtilConstants.showAlert(e.getMessage(), getContext());
                                }
                            });
                        }
                    } else {
                        String errorMsg = IReceiveEvent.Util.getResponseBody(iReceiveEvent.getReader());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                UtilConstants.showAlert(errorMsg, getContext());
                            }
                        });

                    }
                }, messsage -> {
                    messsage.printStackTrace();
                    hideProgressDialog();
                    UtilConstants.showAlert(messsage.getMessage(), getContext());
                });
    }

    /**
     * The header shows GrandTotal from the first bean. Records branded "SRI Balance" are skipped.
     * Scheme type "000007" rows are debits that show redeem value and redeem date, with a
     * transaction ID and UPI ID line per detail. All other rows are credits that show SIP points
     * and claim date, with BSN, segment and brand lines per detail. Example: a credit with two
     * details gives six child lines.
     */
    private void displayTransactionDetails() {
        mList.clear();
        nestedList.clear();
        if (srfPointsTransactionList != null && srfPointsTransactionList.size() > 0) {
            detalisBinding.text.setText("SRF Balance : " + UtilConstants.removeDecimalPoints((srfPointsTransactionList.get(0).getGrandTotal())) + " pts.");
            for (PointsTransactionBean bean : srfPointsTransactionList) {
                // Brand names come from optString, so they are never null here.
                if (!bean.getBrandName().equalsIgnoreCase("SRI Balance")) {
                    if (bean.getPointsTransactionDetail() != null && bean.getPointsTransactionDetail().size() > 0) {
                        // A new list per bean so every row owns its own child lines; the clear()
                        // above only empties the list object held before.
                        nestedList = new ArrayList<>();
                        for (PointsTransactionDetails detail : bean.getPointsTransactionDetail()) {
                            if (!TextUtils.isEmpty(bean.getSchemeType()) && bean.getSchemeType().equalsIgnoreCase("000007")) {
                                nestedList.add(new CommonModel("Transaction ID -", detail.getTrackId()));
                                nestedList.add(new CommonModel("UPI ID -", detail.getUpiId()));
                            } else {
                                nestedList.add(new CommonModel("BSN -", detail.getSerialNo()));
                                nestedList.add(new CommonModel("Segment -", detail.getSegment()));
                                nestedList.add(new CommonModel("Brand -", detail.getBrandName()));
                            }
                        }
                    } else {
                        nestedList = new ArrayList<>();
                    }
                    if (!TextUtils.isEmpty(bean.getSchemeType()) && bean.getSchemeType().equalsIgnoreCase("000007")) {
                        mList.add(new DataModelSRI(nestedList, "- " + UtilConstants.removeDecimalPoints((bean.getRedeemValue())) + " Pts.", bean.getRedeemDate(), true));
                    } else {
                        mList.add(new DataModelSRI(nestedList, "+ " + bean.getSipPoints() + " Pts.", bean.getClaimDate(), false));

                    }
                }

            }

        } else {
            detalisBinding.text.setText("SRF Balance : ");
        }
        // A new adapter and layout manager are set each time, replacing the empty adapter attached
        // when the dialog opened.
        RvMainItemSRIAdapter mainItemSRIAdapter = new RvMainItemSRIAdapter(mList, getContext());
        detalisBinding.rvDataList.setAdapter(mainItemSRIAdapter);
        detalisBinding.rvDataList.setHasFixedSize(true);
        detalisBinding.rvDataList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Opens a full-screen dialog, fills both date fields with today, and fetches today's
     * transactions right away. Tapping a date field opens a picker capped at today. Submit checks
     * the range with validateDates and fetches again, and an invalid range only shows an alert.
     */
    public void showTransactionDetailsSRIBal(Context context, ArrayList<PointsTransactionBean> transList) {
        // Re-inflated each time, so later fetches render into the dialog opened most recently.
        detalisBinding = SriTransactionDetalisBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(detalisBinding.getRoot());
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background and corners show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();
            detalisBinding.btnClose.setOnClickListener(view -> dialog.dismiss());

            // Shows the current mList, which may still hold the last results, until the new fetch
            // replaces the adapter.
            RvMainItemSRIAdapter mainItemSRIAdapter = new RvMainItemSRIAdapter(mList, getContext());
            detalisBinding.rvDataList.setAdapter(mainItemSRIAdapter);
            detalisBinding.rvDataList.setHasFixedSize(true);
            detalisBinding.rvDataList.setLayoutManager(new LinearLayoutManager(getContext()));
            detalisBinding.btnClose.setOnClickListener(view -> dialog.dismiss());
            detalisBinding.btn.setOnClickListener(view -> dialog.dismiss());
            detalisBinding.btnSubmit.setOnClickListener(view -> {
                // Both fields are read as "yyyy-MM-dd" text, and the fetch runs only when
                // validateDates returns true.
                if (validateDates(detalisBinding.etDate.getText().toString(), detalisBinding.etDate1.getText().toString())) {
                    // Both bounds are pinned to midnight, so the ge/le filter compares against the
                    // start of each chosen day.
                    startDate = detalisBinding.etDate.getText().toString() + "T00:00:00";
                    enddate = detalisBinding.etDate1.getText().toString() + "T00:00:00";
                    getTransactionDetails();
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UtilConstants.showAlert("Invalid Date Selection ,Start Date should be less than or equal to End Date", context);
                        }
                    });
                }
            });
            dialog.show();
            // These locals shadow the fields of the same names and start at the current date,
            // which seeds both fields and pickers.
            Calendar myCalendar = Calendar.getInstance();
            Calendar myCalendar1 = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date1 = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits ASCII so the text fits the OData literal.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                String value = sdf.format(myCalendar.getTime());
                detalisBinding.etDate.setText(value);
            };
            DatePickerDialog.OnDateSetListener date2 = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar1.set(Calendar.YEAR, year);
                myCalendar1.set(Calendar.MONTH, monthOfYear);
                myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                String value = sdf.format(myCalendar1.getTime());
                detalisBinding.etDate1.setText(value);
            };
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            detalisBinding.etDate.setText(sdf.format(myCalendar.getTime()));
            detalisBinding.etDate1.setText(sdf.format(myCalendar1.getTime()));
            DatePickerDialog dialog1 = new DatePickerDialog(context, date1, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // Capping at the current time stops either picker from choosing a future day.
            dialog1.getDatePicker().setMaxDate(new Date().getTime());
            DatePickerDialog dialog2 = new DatePickerDialog(context, date2, myCalendar1.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            dialog2.getDatePicker().setMaxDate(new Date().getTime());
            detalisBinding.etDate.setOnClickListener(view -> dialog1.show());
            detalisBinding.etDate1.setOnClickListener(view -> dialog2.show());
            // The first fetch uses today for both bounds, so the dialog opens with today's
            // records.
            startDate = detalisBinding.etDate.getText().toString() + "T00:00:00";
            enddate = detalisBinding.etDate1.getText().toString() + "T00:00:00";
            getTransactionDetails();
        }
    }

    /**
     * Delegates to ConstantsUtils.compareDatesAfterOrBefore; when the result is false, the submit
     * handler shows the invalid-range alert and does not fetch.
     */
    public boolean validateDates(String selectedFromDate, String selectedToDate) {

        return ConstantsUtils.compareDatesAfterOrBefore(selectedFromDate, selectedToDate);

    }

    /**
     * Checks that the logged-in user's partner record is active before the points are submitted.
     * The request is made with Basic credentials on a new thread. When the check passes,
     * submitRequest runs on that same thread; otherwise the UI thread shows errorMessage, or the
     * default inactive text when that is empty.
     */
    private void checkUserIsActive() {
        String mLoginIDVal = sharedPreferences.getString("username", "");
        showProgressDialog("Checking User Validity.Please wait..");
        String offlineURL = "https://" + Configuration.server_Text
                + "/" + Configuration.APP_ID;
        // Filters the UserPartners entity by login ID with Application 'PD' and Division 'EX',
        // using the server and app ID from Configuration.
        String mFinalURL = offlineURL + "/UserPartners?$filter=%20LoginID%20eq'" + mLoginIDVal.trim() + "'%20and%20Application%20eq'PD' and Division eq'EX'";

        // The HTTP call runs off the main thread because Android throws
        // NetworkOnMainThreadException for network use on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String defaultPwd = "<DEFAULT_PASSWORD>";
                    String AutoPasswordForReset = sharedPreferences.getString("AutoPasswordForReset", "<DEFAULT_PASSWORD>");
                    // An empty stored value falls back to the default password set just above.
                    boolean isPwdAvail = !TextUtils.isEmpty(AutoPasswordForReset);
                    if (isPwdAvail) {
                        defaultPwd = AutoPasswordForReset;
                    }
                    URL url = new URL(mFinalURL);
                    Boolean isAutharized = doUserValidation(url, mLoginIDVal.trim(), defaultPwd);
                    // hideProgressDialog posts itself, so calling it from this worker thread is
                    // fine; submitRequest then runs here too.
                    if (isAutharized) {
                        hideProgressDialog();
                        submitRequest();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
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

    String messageError = "";

    /**
     * Returns true when the user partner record has an active status; otherwise sets errorMessage.
     */
    private boolean doUserValidation(URL mURL, String mLoginID, String defaultPwd) {
        try {
            HttpsURLConnection mConnection = null;
            JSONObject jsonHeaderObject = null;

            try {
                // The read and connect timeouts both use Configuration.connectionTimeOut.
                mConnection = (HttpsURLConnection) mURL.openConnection();
                mConnection.setReadTimeout(Configuration.connectionTimeOut);
                mConnection.setConnectTimeout(Configuration.connectionTimeOut);

                // Basic auth sends "login:password" encoded as UTF-8 and then Base64. NO_WRAP
                // keeps the header value free of line breaks.
                String auth = mLoginID + ":" + defaultPwd;

                byte[] encodedAuth = android.util.Base64.encode(auth.getBytes("UTF-8"), android.util.Base64.NO_WRAP);

                String authHeaderValue = "Basic " + new String(encodedAuth);
                mConnection.setRequestProperty("Authorization", authHeaderValue);

                String appIDVal = "<SMP_APP_ID>";

                mConnection.setRequestProperty("x-smp-appid", appIDVal);
                mConnection.setRequestProperty("x-smp-enduser", mLoginID);
                // Asks the server to return a CSRF token; this GET does not read any response
                // headers.
                mConnection.setRequestProperty("X-CSRF-Token", "Fetch");
                mConnection.setRequestProperty("Accept", "application/json");
                mConnection.setRequestMethod("GET");
                mConnection.setDoInput(true);

                mConnection.connect();
                int resCode = mConnection.getResponseCode();
                String resMessage = mConnection.getResponseMessage();

                // For a non-200 response, 401 gets the authorization message and every other code
                // the inactive message. The IOException thrown next is caught below, so the method
                // returns false.
                if (resCode == HttpURLConnection.HTTP_OK) {
                    String response = "";
                    if (resCode == HttpURLConnection.HTTP_OK) {
                        InputStream mInputStred = mConnection.getInputStream();
                        if (mInputStred != null) {
                            response = readResponse(mInputStred);
                        }
                    } else {
                        InputStream mInputStred = mConnection.getErrorStream();
                        if (mInputStred != null) {
                            response = readResponse(mInputStred);
                        }
                    }
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        // "d" is read as a string and parsed again as its own object; a response
                        // without "d" throws and ends in false.
                        JSONObject dObject = new JSONObject(jsonObject.getString("d"));

                        JSONArray jResults = dObject.optJSONArray("results");

                        if (jResults != null && jResults.length() > 0) {

                            // Records are checked in order. The first with StatusID "01" returns
                            // true at once. "02" sets the blocked message, and any other value
                            // sets the inactive message, which a later record can overwrite.
                            // Example: statuses [02, 01] give true, while [02] gives false with
                            // the blocked message.
                            for (int j = 0; j < jResults.length(); j++) {
                                try {
                                    jsonHeaderObject = jResults.getJSONObject(j);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    jsonHeaderObject = null;
                                }

                                if (!TextUtils.isEmpty(jsonHeaderObject.optString("StatusID")) && jsonHeaderObject.optString("StatusID").equalsIgnoreCase("01")) {
                                    return true;
                                } else if (!TextUtils.isEmpty(jsonHeaderObject.optString("StatusID")) && jsonHeaderObject.optString("StatusID").equalsIgnoreCase("02")) {

                                    errorMessage = "Your account is currently blocked. Kindly contact your sales executive.";
                                } else {
                                    errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                                }

                            }
                        } else {
                            errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                        }

                    } else {
                        errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                    }
                } else {
                    if (resCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        errorMessage = "Error Code 401-You don't have authorization to access the app for this brand. Kindly contact your sales executive";
                    } else {
                        errorMessage = "Your account is currently Inactive. Kindly contact DMS Helpdesk.";
                    }
                    throw new IOException("HTTP error code: " + resCode);
                }
            } catch (Exception e) {
                // Any parsing or connection failure is swallowed here and the method falls through
                // to return false. In that case errorMessage keeps whatever was set last.
                e.printStackTrace();
            } finally {
                // The connection is released in finally on every path, including the early return
                // true.
                if (mConnection != null) {
                    mConnection.disconnect();
                }
            }
        } catch (Exception e) {
            throw e;
        }
        // Reached by every path that did not find a "01" record.
        return false;
    }

    /**
     * Reads the whole stream line by line with the platform default charset and puts a newline
     * after every line, including the last. Closing the reader also closes the stream.
     */
    private static String readResponse(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
            sb.append('\n');
        }
        br.close();
        return sb.toString();
    }
}
