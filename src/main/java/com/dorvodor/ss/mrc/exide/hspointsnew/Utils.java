/*
 * Builds and shows the app's pop-up dialogs for serial-number lists, gift-voucher redemptions,
 * points slabs, scan-and-earn confirmations, sales-registration summaries and UPI payment
 * outcomes, plus a serial-number extractor and small pixel and text helpers. Each dialog method
 * inflates its own view binding, puts it in a Dialog (or a BottomSheetDialog for scanning), gives
 * the window a transparent background and full screen width, fills the views from the beans or
 * JSON passed in, and wires the close buttons. The class keeps no state between calls. Many close
 * handlers cast the context to Activity and finish it, so callers must pass an Activity there.
 * showScanUiDialog depends on validateSerialNumberSequence to accept input, and several dialogs
 * report the user's choice back through DialogCallBack.clickedStatus.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.consumerschemes.PaymentGWBean;
import com.dorvodor.ss.mrc.exide.databinding.BottomScanUiDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.ChooseGvDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.PointsCalculationDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.RedemptionDetailsBinding;
import com.dorvodor.ss.mrc.exide.databinding.RedemptionSuccessDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.SalesRegnDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.ScanEarnDetailsBinding;
import com.dorvodor.ss.mrc.exide.databinding.SerialNumbersDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.ShowPaytmDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.ShowTransactionDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.ShowVerifyOtpDialogBinding;
import com.dorvodor.ss.mrc.exide.databinding.SriTransactionDetalisBinding;
import com.dorvodor.ss.mrc.exide.databinding.UpiConfirmDialogBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.adapter.RvMainItemSRIAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.adapter.RvPointsCalculationAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.adapter.RvSerialAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;
import com.dorvodor.ss.mrc.exide.hspointsnew.sales_registration.SalesRegistrationActivity;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionDetailsBean;
import com.dorvodor.ss.mrc.exide.mbo.BrandBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.GiftVouchersBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionDetails;
import com.dorvodor.ss.mrc.exide.retailerPoints.SchemeSerialNosBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Holds no fields and every member is static, so callers use it without creating an instance.
 */
public class Utils {

    /**
     * Converts each SchemeSerialNosBean into a CommonModel holding the serial number, status text,
     * claim-status text and the string "false", then lists them through RvSerialAdapter; an empty
     * list shows an empty list, and a null list throws in the loop; both close controls only
     * dismiss.
     */
    public static  void showSerialNumberDialog(Context context, ArrayList<SchemeSerialNosBean> serialNoList) {
        SerialNumbersDialogBinding binding = SerialNumbersDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        // A Dialog created on the line above is not yet showing, so this block runs on every call;
        // the same guard appears in each dialog method here.
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            // A transparent window background leaves only the inflated layout's own background
            // visible instead of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width
            // while growing only as tall as its content.
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            ArrayList<CommonModel> serailList = new ArrayList<>();


            for (SchemeSerialNosBean l : serialNoList) {
                serailList.add(new CommonModel(l.getSerialNo(), l.getStatusDesc(), l.getClaimStatusDesc(), "false"));
            }
            binding.rvBottom.setAdapter(new RvSerialAdapter(context, serailList));
            binding.btnClose.setOnClickListener(view -> dialog.dismiss());
            binding.btn.btn.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * Fills a spinner from the choose_activity_type string-array resource, drawing each row with
     * darwable_layout, and relabels the main button to the "next" string; the passed list is not
     * read, and both the close icon and the button only dismiss.
     */
    public static  void showChooseGVDialog(Context context, ArrayList<GiftVouchersBean> serialNoList) {
        ChooseGvDialogBinding binding = ChooseGvDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            ArrayAdapter statusAdapter = ArrayAdapter.createFromResource(context, R.array.choose_activity_type, R.layout.darwable_layout);
            binding.spinner.setAdapter(statusAdapter);
            binding.btnClose.setOnClickListener(view -> dialog.dismiss());
            binding.btn.btn.setOnClickListener(view -> dialog.dismiss());
            binding.btn.btn.setText(context.getResources().getString(R.string.next));
            dialog.show();
        }
    }

    /**
     * Shows the vouchers of one redemption in a spinner, fills code, validity and gift labels for
     * the selected voucher, and lets the user copy the code to the clipboard; type selects the
     * header texts and what the close buttons do.
     */
    public static  void showChooseRedemptionDialog(Context context, int type, IncentiveRedemptionBean incentiveRedemptionBean) {
        RedemptionSuccessDialogBinding binding = RedemptionSuccessDialogBinding.inflate(
                LayoutInflater.from(context));
        BrandBean brandBean = new BrandBean();

        final Dialog dialog = new Dialog(context);
        List<BrandBean> brandBeansList = new ArrayList<>();
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);


            // type 0 gives the success texts; any other value, not only 1, gives the gift voucher
            // details texts.
            binding.tvTopText.setText(context.getResources().getText(type == 0 ? R.string.redeem_success : R.string.gift_voucher_details));
            binding.tvTopTitle.setText(context.getResources().getText(type == 0 ? R.string.gift_voucher_redemption : R.string.gift_voucher_details));

            // Only type 1 simply dismisses; type 0 and every other value finish the hosting
            // Activity, so the context must be an Activity in those cases or the cast throws.
            if (type == 1) {
                binding.btnClose.setOnClickListener(view -> dialog.dismiss());
                binding.btn.btn.setOnClickListener(view -> dialog.dismiss());
            } else {
                binding.btnClose.setOnClickListener(view -> ((Activity) context).finish());
                binding.btn.btn.setOnClickListener(view -> ((Activity) context).finish());
            }

            // Only details whose voucher status equals "03" (ignoring case) become spinner
            // entries, and the BrandBean fields are reused: the description carries the voucher
            // number, the ID carries the access code, plus the valid-to date; a null bean or no
            // matching details leaves the spinner empty.
            if (incentiveRedemptionBean != null) {

                if (incentiveRedemptionBean.getIncentiveRedemDetails().size() > 0) {
                    for (IncentiveRedemptionDetailsBean bean : incentiveRedemptionBean.getIncentiveRedemDetails()) {
                        if (!TextUtils.isEmpty(bean.getVoucherStatus()) && bean.getVoucherStatus().equalsIgnoreCase("03")) {
                            BrandBean braBean = new BrandBean();
                            braBean.setBrandDesc(bean.getVoucherNo());
                            braBean.setBrandID(bean.getVoucherAccessCode());
                            braBean.setVoucherValidTill(bean.getValidTo());
                            brandBeansList.add(braBean);
                        }
                    }
                }


            }


            // ArrayAdapter shows each BrandBean in the tvItemValue view of custom_textview using
            // the bean's toString, while open dropdown rows use the spinnerinside layout.
            ArrayAdapter<BrandBean> gravities = new ArrayAdapter<>(context, R.layout.custom_textview,
                    R.id.tvItemValue, brandBeansList);
            gravities.setDropDownViewResource(R.layout.spinnerinside);
            binding.spVouchers.setAdapter(gravities);
            binding.spVouchers.setSelection(0);

            // With a non-empty list the spinner reports its initial selection through this
            // listener, so the first voucher's labels fill without a tap; on later picks the index
            // i indexes brandBeansList directly.
            binding.spVouchers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != -1) {
                        // The "Gift Card/Pin - " prefix written here is exactly what the copy
                        // handler below strips, so the two strings must stay identical.
                        binding.tvVoucherCode.setText("Gift Card/Pin - " + brandBeansList.get(i).getBrandID());
                        binding.tvVoucherValidTill.setText("Voucher valid till - " + brandBeansList.get(i).getVoucherValidTill());
                        binding.tvGiftName.setText("Gift Desc - " + incentiveRedemptionBean.getGiftShortDescription());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Copies whatever the code label currently shows, so before any voucher is selected it
            // copies the layout's initial text.
            binding.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text is the code/pin alone, without the label's "Gift Card/Pin - " prefix.
                    ClipData clip = ClipData.newPlainText("GiftCode", binding.tvVoucherCode.getText().toString().replace("Gift Card/Pin - ", ""));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Gift Code/Pin Copied", Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show();
        }


    }

    /**
     * Shows a read-only summary of one redemption request: gift description, request ID, fiscal
     * year range, value in rupees, status and request date; both buttons only dismiss, and the
     * bean must not be null since its first use dereferences it.
     */
    public static  void showChooseRedemptionDetailDialog(Context context, int type, IncentiveRedemptionBean incentiveRedemptionBean) {
        RedemptionDetailsBinding binding = RedemptionDetailsBinding.inflate(
                LayoutInflater.from(context));

        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            binding.tvTopText.setText(incentiveRedemptionBean.getGiftShortDescription());

            binding.btnClose.setOnClickListener(view -> dialog.dismiss());
            binding.btn.btn.setOnClickListener(view -> dialog.dismiss());
            binding.tvRequestID.setText("Request ID - " + incentiveRedemptionBean.getRedmId());
            binding.tvFsYear.setText("Financial Year - " + incentiveRedemptionBean.getFiscalYearFrom() + " - " + incentiveRedemptionBean.getFiscalYearTo());
            // The total value goes through UtilConstants.removeDecimalPoints before the "Rs."
            // prefix is added.
            binding.tvApplicableValue.setText("Applicable Value - Rs." + UtilConstants.removeDecimalPoints(incentiveRedemptionBean.getTotalRedmValue()));
            binding.tvVStatus.setText("Status - " + incentiveRedemptionBean.getStatusDescription());
            // The date row is written only when a request date exists; otherwise the layout's own
            // text stays, and a present date is reformatted by
            // ConstantsUtils.convertGregorianDateFormat.
            if (!TextUtils.isEmpty(incentiveRedemptionBean.getRedmDate()))
                binding.tvRequestDate.setText("Request Date - " + ConstantsUtils.convertGregorianDateFormat(incentiveRedemptionBean.getRedmDate()));

            dialog.show();
        }

    }

    /**
     * Shows the points slab table for a fiscal year, one row per SchemeLabsBean with brand and
     * slab columns, via RvPointsCalculationAdapter; a null or empty list yields an empty table,
     * but the adapter and buttons are still set.
     */
    public static  void showPointsCalculationDialog(Context context, String fiscalyear, ArrayList<SchemeLabsBean> lstSub) {
        PointsCalculationDialogBinding binding = PointsCalculationDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            ArrayList<CommonModel> serailList = new ArrayList<>();

            if (lstSub != null) {

                if (lstSub.size() > 0) {
                    for (SchemeLabsBean l : lstSub) {
                        // Only the year string "2022-2023" (ignoring case) gets two columns with
                        // an empty third cell; for example "2023-2024" gives each row both the IP
                        // and the SIP slab.
                        if (fiscalyear.equalsIgnoreCase("2022-2023")) {
                            serailList.add(new CommonModel(l.getBrandDesc(), l.getIpPointsSlab(), ""));
                        } else {
                            serailList.add(new CommonModel(l.getBrandDesc(), l.getIpPointsSlab(), l.getSipPointsSlab()));
                        }
                    }
                }
            }
            if (fiscalyear.equalsIgnoreCase("2022-2023")) {
                // The third header is hidden for the same year check; INVISIBLE keeps its space in
                // the layout, unlike GONE.
                binding.tv3.setVisibility(View.INVISIBLE);
            } else {
                binding.tv3.setVisibility(View.VISIBLE);
            }
            binding.rvPoints.setAdapter(new RvPointsCalculationAdapter(context, serailList));
            binding.btnClose.setOnClickListener(view -> dialog.dismiss());
            binding.btn.btn.setOnClickListener(view -> dialog.dismiss());
            binding.btn.btn.setText(context.getResources().getString(R.string.close_window));
            dialog.show();
        }

    }

    /**
     * Divides by the system display density and truncates toward zero, for example 301 px at
     * density 2.0 gives 150.5 and returns 150; Resources.getSystem means no context is needed.
     */
    public static  int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Joins the two strings with one space and doubles the size of text1 only, for example "250"
     * and "Pts" give "250 Pts" with characters 0 to 2 at twice size; SPAN_EXCLUSIVE_INCLUSIVE
     * makes text inserted right at the span's end grow the span.
     */
    public static  Spannable setSpanText(String text1, String text2) {
        Spannable spanGreen = new SpannableString(text1 + " " + text2);

        spanGreen.setSpan(new RelativeSizeSpan(2f),
                0, text1.length(),                 // start and end
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanGreen;
    }

    /**
     * Opens a bottom sheet for typing or confirming a battery serial number, prefilled with
     * barCodeNumber; type 0 is the manual-entry mode with dialogLayout hidden, and any other value
     * shows it under the serial-number title.
     */
    public static  void showScanUiDialog(Context context, int type, String barCodeNumber, boolean isDrCnNoteCreation) {
        // The partner ID used when launching sales registration is read from the private
        // "mSFAPreference" preferences.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        BottomScanUiDialogBinding binding = BottomScanUiDialogBinding.inflate(
                LayoutInflater.from(context));
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomNavigationStyle);
        if (type == 0) {
            binding.dialogLayout.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.enter_code_manually);
        } else {
            binding.tvTitle.setText(R.string.battery_serial_number_1);
            binding.dialogLayout.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }


        binding.etQrNumber.setText(barCodeNumber);
        // Tapping the title opens another sheet in type 1 with an empty field and the same
        // isDrCnNoteCreation flag; the current sheet is not dismissed by this tap.
        binding.tvTitle.setOnClickListener(view -> showScanUiDialog(context, 1, "", isDrCnNoteCreation));

        binding.btn.setOnClickListener(view -> {

            // The field text is reduced to one serial by validateSerialNumberSequence, and only an
            // 11-character result is accepted.
            String serailNumber = validateSerialNumberSequence(binding.etQrNumber.getText().toString());
            if (!TextUtils.isEmpty(serailNumber) && serailNumber.length() == 11) {
                // In note-creation mode the serial goes back to the calling Activity as extra "no"
                // with result code 111; otherwise SalesRegistrationActivity is started with the
                // serial, tab 0 and the stored partner ID (empty if unset) as CPGUID; both paths
                // finish the current Activity, so the context must be one.
                if (isDrCnNoteCreation) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("no", serailNumber);
                    ((Activity) context).setResult(111, returnIntent);
                    ((Activity) context).finish();
                } else {
                    context.startActivity(new Intent(context, SalesRegistrationActivity.class)
                            .putExtra("no", serailNumber)
                            .putExtra("tab", 0)
                            .putExtra(Constants.CPGUID, mSharedPreferences.getString(Constants.PartnerID, "")));
                    ((Activity) context).finish();
                }
            } else {
                // On failure the user gets a toast and the sheet closes, so scanning or entry
                // starts again from a new sheet.
                Toast.makeText(context, "Scanned Serial Number is not valid.Kindly scan again or enter maunally", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }

        });


    }

    // Picks an 11-character serial number out of the scanned text, or returns an empty string
    public static  String validateSerialNumberSequence(String barCodeNumber) {
        // Every non-alphanumeric character becomes a space and the text is split into tokens; the
        // first token of exactly 11 characters wins, and longer tokens are scanned with an
        // 11-character sliding window checked by ConstantsUtils.validateSerialNumber; for example
        // "SN:ABC12345678" becomes "SN ABC12345678", whose token "ABC12345678" is returned.
        String serialString = "";
        if (!TextUtils.isEmpty(barCodeNumber)) {
            String expression = "[^a-zA-Z0-9]";
            String replacement = " ";
            String scanned = barCodeNumber.replaceAll(expression, replacement);
            // Runs of separators, or a leading one, produce empty tokens, which the isEmpty checks
            // below skip; split drops trailing empty tokens itself.
            String[] serialNumbersArray = scanned.split(" ");
            if (serialNumbersArray != null && serialNumbersArray.length > 0) {
                for (String serialNumbers : serialNumbersArray) {
                    String serialNumbersSub = serialNumbers;
                    // A token of exactly 11 characters is returned as it is, without calling
                    // validateSerialNumber.
                    if (!TextUtils.isEmpty(serialNumbersSub) && serialNumbersSub.length() == 11) {
                        serialString = serialNumbersSub;
                        break;
                    } else {
                        // Tokens shorter than 11 characters fall through both checks and are
                        // ignored.
                        if (!TextUtils.isEmpty(serialNumbersSub) && serialNumbersSub.length() >= 11) {
                            // For a 13-character token the windows start at 0, 1 and 2; at i 3 the
                            // end index 14 exceeds 13, so the else branch clears the result and
                            // leaves this token.
                            for (int i = 0; i < serialNumbersSub.length(); i++) {
                                int length = i + 11;
                                if (length <= serialNumbersSub.length()) {
                                    String sub = serialNumbersSub.substring(i, length);
                                    if (ConstantsUtils.validateSerialNumber(sub)) {
                                        serialString = sub;
                                        // The first passing window from the left wins and
                                        // ends the search over all tokens.
                                        break;
                                    } else {
                                        // A failing window clears the result so a stale value
                                        // never survives into the next token.
                                        serialString = "";
                                    }
                                } else {
                                    serialString = "";
                                    break;
                                }

                            }
                            // The break inside the window loop leaves only that loop; this check
                            // stops the outer token loop once a window has passed.
                            if (!TextUtils.isEmpty(serialString)) break;
                        }

                    }
                }
            } else {
                serialString = "";
            }
        } else {
            serialString = "";
        }

        return serialString;
    }

    /**
     * Shows earned, total, redeemed and balance points read from the JSON; optString gives an
     * empty string for a missing key, so each missing or empty field shows "0" and present values
     * go through removeDecimalPoints; both buttons dismiss and finish the Activity.
     */
    public static  void showSalesRegnDialog(Context context, JSONObject jsonObject, UserChannelPartnerBean bean, String isFrom) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        SalesRegnDialogBinding binding = SalesRegnDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            String srifPoints = "0", totalSrifPoints = "0", tdsAmount = "0", payOutamount = "0", redeemedPoints = "0", pendingpoints = "0";
            // For example, when "SriPoints" is absent srifPoints stays "0" and the header reads
            // "+0".
            srifPoints = !TextUtils.isEmpty(jsonObject.optString("SriPoints")) ? UtilConstants.removeDecimalPoints(jsonObject.optString("SriPoints")) : "0";
            pendingpoints = !TextUtils.isEmpty(jsonObject.optString("PendingPoints")) ? UtilConstants.removeDecimalPoints(jsonObject.optString("PendingPoints")) : "0";
            redeemedPoints = !TextUtils.isEmpty(jsonObject.optString("RedeemedPoints")) ? UtilConstants.removeDecimalPoints(jsonObject.optString("RedeemedPoints")) : "0";
            totalSrifPoints = !TextUtils.isEmpty(jsonObject.optString("TotalSriPoints")) ? UtilConstants.removeDecimalPoints(jsonObject.optString("TotalSriPoints")) : "0";
            if (!TextUtils.isEmpty(jsonObject.optString("TDSAmt"))) {
                tdsAmount = UtilConstants.removeDecimalPoints(jsonObject.optString("TDSAmt"));
            }
            if (!TextUtils.isEmpty(jsonObject.optString("PayoutAmt"))) {
                payOutamount = UtilConstants.removeDecimalPoints(jsonObject.optString("PayoutAmt"));
            }

            binding.tvPts.setText("+" + srifPoints);
            binding.tvTotalPointsEarned.setText(" Total point earned till date : " + totalSrifPoints);
            binding.tvReedemTill.setText("Redeemed points : " + redeemedPoints);
            binding.tvBalanceSrf.setText("Balance points : " + pendingpoints);
            binding.btnClose.setOnClickListener(view -> {
                dialog.dismiss();
                ((Activity) context).finish();
            });
            if (mSharedPreferences.getString("isSRFReedemEnabled", "").equalsIgnoreCase("/ARTEC/SS_SRF_REDEEM")) {
                binding.btn.setText("Close");
            } else {
                binding.btn.setText("Close");
            }
            binding.btn.setOnClickListener(view -> {
                dialog.dismiss();
                ((Activity) context).finish();
            });

            dialog.show();
        }


    }

    /**
     * Shows a layout with no data filled in; btnClose1 forwards to btnClose with performClick, so
     * both controls share one dismissal handler.
     */
    public static  void showTransactionDialog(Context context) {
        ShowTransactionDialogBinding binding = ShowTransactionDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.btnClose1.setOnClickListener(view -> binding.btnClose.performClick());
        dialog.show();
    }

    /**
     * Shows a layout with no data filled in; the verify button, like the close button, only
     * dismisses.
     */
    public static  void showPaytmDialog(Context context) {
        ShowPaytmDialogBinding binding = ShowPaytmDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.btnVerify.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows a confirmation whose message is parsed as HTML, so the font tag colors the ID black;
     * confirm and close both only dismiss.
     */
    public static  void showUpiConfirmDialog(Context context) {
        UpiConfirmDialogBinding binding = UpiConfirmDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.btnConfirm.setOnClickListener(view -> {
            dialog.dismiss();
        });

        String text = "Please confirm the UPI ID <font color = #000000 >\nsample.user@bank.example</font> is correct?";
        binding.tvInfoText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));
    }

    /**
     * Shows the result of a UPI payout from a PaymentGWBean, with the amount defaulting to "0"
     * when empty and shown after "Rs. "; both buttons dismiss and finish the Activity.
     */
    public static  void showVerifyDialog(Context context, PaymentGWBean paymentGatewayBean, String upiID) {
        ShowVerifyOtpDialogBinding binding = ShowVerifyOtpDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        String amout = "0";
        if (!TextUtils.isEmpty(paymentGatewayBean.getPaymentAmount())) {
            amout = paymentGatewayBean.getPaymentAmount() ;
        }
        binding.tvAmountPaid.setText("Rs. " + amout);
        binding.tvTrackId.setText(paymentGatewayBean.getTrackId());
        binding.tvTransactionDate.setText(paymentGatewayBean.getPGPaymentDate());
        binding.tvMessage.setText(paymentGatewayBean.getPaymnetStatusDesc());
        // Status IDs are compared ignoring case: "000100" shows the initiated texts, "000310" the
        // failed ones, "000210" the pending ones and "000200" the paid message with amount and UPI
        // ID; any other ID falls back to the initiated texts, and the paid branch leaves
        // tvStatusMessage as the layout set it.
        if (paymentGatewayBean.getPaymentStatusID().equalsIgnoreCase("000100")) {
            binding.ivStatusIcon.setBackgroundResource(R.drawable.ic_ico_issue_open);
            binding.tvStatusMessage.setText("Transaction Initiated");
            binding.tvInfo.setText("UPI Transaction was not completed ,It has been initiated. Try again later");
        } else if (paymentGatewayBean.getPaymentStatusID().equalsIgnoreCase("000310")) {
            binding.ivStatusIcon.setBackgroundResource(R.drawable.ic_ico_issue_on);
            binding.tvStatusMessage.setText("Transaction Falied");
            binding.tvInfo.setText("UPI Transaction was not completed ,There was an error. Try again later");
        } else if (paymentGatewayBean.getPaymentStatusID().equalsIgnoreCase("000210")) {
            binding.ivStatusIcon.setBackgroundResource(R.drawable.ic_ico_issue_on);
            binding.tvStatusMessage.setText("Transaction Pending");
            binding.tvInfo.setText("UPI Transaction was not completed ,It is in pending state. Try again later");
        } else if (paymentGatewayBean.getPaymentStatusID().equalsIgnoreCase("000200")) {
            binding.ivStatusIcon.setBackgroundResource(R.drawable.ic_ico_issue_closed);
            binding.tvInfo.setText("An amount of Rs."+ amout +" has been paid  to your UPI ID - " + upiID);
        } else {

            binding.ivStatusIcon.setBackgroundResource(R.drawable.ic_ico_issue_open);
            binding.tvStatusMessage.setText("Transaction Initiated");
            binding.tvInfo.setText("UPI Transaction was not completed ,It has been initiated. Try again later");
        }


        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
            ((Activity)context).finish();
        });
        binding.btnCloseTrans.setOnClickListener(view -> {
            dialog.dismiss();
            ((Activity)context).finish();
        });
    }

    /**
     * Shows the points history as an expandable list built from PointsTransactionBean entries,
     * with a balance header and two date fields that open date pickers.
     */
    public static  void showTransactionDetailsSRIBal(Context context, ArrayList<PointsTransactionBean> pointsTransactionBeanArrayList) {
        SriTransactionDetalisBinding binding = SriTransactionDetalisBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Unlike the other dialogs the height is MATCH_PARENT as well, so the history fills
            // the whole screen.
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            dialog.show();

            binding.btnClose.setOnClickListener(view -> dialog.dismiss());
        }

        List<DataModelSRI> dataModelSRIList = new ArrayList<>();
        List<CommonModel> commonModelList = new ArrayList<>();
        if (pointsTransactionBeanArrayList != null) {

            if (pointsTransactionBeanArrayList.size() > 0) {
                // The balance header uses the first entry's grand total only; an empty or null
                // list leaves the layout's text.
                binding.text.setText("SRF Balance : " + UtilConstants.removeDecimalPoints(pointsTransactionBeanArrayList.get(0).getGrandTotal()) + " pts.");
            }
            for (PointsTransactionBean bean : pointsTransactionBeanArrayList) {
                List<CommonModel> commonModel;

                if (bean.getPointsTransactionDetail() != null) {
                    if (bean.getPointsTransactionDetail().size() > 0) {
                        commonModel = new ArrayList<>();
                        for (PointsTransactionDetails det : bean.getPointsTransactionDetail()) {
                            // The scheme type decides each row shape: "000007" adds two rows per
                            // detail (transaction ID and UPI ID), any other type adds three (BSN,
                            // segment, brand), so a non-"000007" bean with two details yields six
                            // rows.
                            if (!TextUtils.isEmpty(bean.getSchemeType()) && bean.getSchemeType().equalsIgnoreCase("000007")) {
                                commonModel.add(new CommonModel("Transaction ID -", det.getTrackId()));
                                commonModel.add(new CommonModel("UPI ID -", det.getUpiId()));
                            } else {
                                commonModel.add(new CommonModel("BSN -", det.getSerialNo()));
                                commonModel.add(new CommonModel("Segment -", det.getSegment()));
                                commonModel.add(new CommonModel("Brand -", det.getBrandName()));
                            }
                        }
                    } else {
                        commonModel = new ArrayList<>();
                    }
                } else {
                    commonModel = new ArrayList<>();
                }


                // The same check chooses the summary: "000007" shows "- value Pts." with the
                // redeem date and flag true, others show "+ points Pts." with the claim date and
                // flag false.
                if (!TextUtils.isEmpty(bean.getSchemeType()) && bean.getSchemeType().equalsIgnoreCase("000007")) {
                    dataModelSRIList.add(new DataModelSRI(commonModel, "- " + UtilConstants.removeDecimalPoints(bean.getRedeemValue()) + " Pts.", bean.getRedeemDate(), true));

                } else {
                    dataModelSRIList.add(new DataModelSRI(commonModel, "+ " + bean.getSipPoints() + " Pts.", bean.getClaimDate(), false));
                }
            }
        }

        // Rows come from RvMainItemSRIAdapter in a vertical LinearLayoutManager; setHasFixedSize
        // tells the RecyclerView that item changes do not alter its own size.
        binding.rvDataList.setAdapter(new RvMainItemSRIAdapter(dataModelSRIList, context));
        binding.rvDataList.setHasFixedSize(true);
        binding.rvDataList.setLayoutManager(new LinearLayoutManager(context));

        binding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        binding.btn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();


        // Each field keeps its own Calendar, starting at the current date, so reopening a picker
        // starts at the date last chosen for that field.
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar toCal = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener fromDate = (DatePicker view, int year, int monthOfYear,
                                                       int dayOfMonth) -> {
            // DatePicker's monthOfYear and Calendar.MONTH are both zero-based, so it is stored
            // unchanged, and the "MM" pattern prints it one-based.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM-dd-yy";
            // Locale.US keeps the formatted digits ASCII whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            binding.etDate.setText(sdf.format(myCalendar.getTime()));
        };

        // Create an OnDateSetListener
        DatePickerDialog.OnDateSetListener toDate = (DatePicker view, int year, int monthOfYear,
                                                     int dayOfMonth) -> {

            toCal.set(Calendar.YEAR, year);
            toCal.set(Calendar.MONTH, monthOfYear);
            toCal.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM-dd-yy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            binding.etDate1.setText(sdf.format(toCal.getTime()));


        };

        // Each tap builds a new DatePickerDialog opened at the calendar's stored date.
        binding.etDate.setOnClickListener(view -> new DatePickerDialog(context, fromDate, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE)).show());


        binding.etDate1.setOnClickListener(view -> new DatePickerDialog(context, toDate, toCal.get(Calendar.YEAR),
                toCal.get(Calendar.MONTH), toCal.get(Calendar.DATE)).show());
    }

    /**
     * Reuses the sales-registration layout to show a rupee amount, a subtitle and the total
     * earned; both buttons dismiss and then report true through the callback, which may be null.
     */
    public static  void showSalesRegnDialogMulti(Context context, String value, String totalPoints, String subTitle, DialogCallBack dialogCallBack) {
        SalesRegnDialogBinding binding = SalesRegnDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            binding.tvSubTitle.setText(subTitle);
            binding.tvPts.setText("₹ " + value);
            binding.tvTotalPointsEarned.setText(" Total amount earned till date : " + totalPoints);

            binding.btnClose.setOnClickListener(view -> {
                dialog.dismiss();
                if (dialogCallBack != null)
                    dialogCallBack.clickedStatus(true);

            });
            binding.btn.setText("Ok");

            binding.btn.setOnClickListener(view -> {
                dialog.dismiss();
                if (dialogCallBack != null)
                    dialogCallBack.clickedStatus(true);

            });
            dialog.show();
        }


    }

    /**
     * Shows a scan-and-earn confirmation with serial, invoice, material, points and description;
     * close reports false and save reports true through the callback, each after dismissing.
     */
    public static  void showScanAndEarn(Context context, String invoiceNo, String matrial, String serialNo, String amount, String incdesc, DialogCallBack dialogCallBack) {
        ScanEarnDetailsBinding binding = ScanEarnDetailsBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            binding.tvSNo.setText(serialNo);
            binding.tvInvNo.setText(invoiceNo);
            binding.tvMatNo.setText(matrial);
            // amount must parse as a double or a NumberFormatException is thrown; "##.00" always
            // prints two decimals but no forced integer digit, so "12.5" shows "12.50" and "0.5"
            // shows ".50", while zero or negative shows "0.00"; an empty amount leaves the layout
            // text.
            if (!TextUtils.isEmpty(amount)) {
                DecimalFormat decim = new DecimalFormat("##.00");
                String pointAmt01 =
                        Double.parseDouble(amount) > 0 ? decim.format(Double.parseDouble(amount)) : "0.00";
                binding.tvPts.setText(pointAmt01 + " Pts");
            }
            binding.tvIncDesc.setText(incdesc);
            binding.btnClose.setOnClickListener(view -> {
                dialog.dismiss();
                if (dialogCallBack != null)
                    dialogCallBack.clickedStatus(false);

            });
            binding.btnSave.setOnClickListener(view -> {
                dialog.dismiss();
                if (dialogCallBack != null)
                    dialogCallBack.clickedStatus(true);

            });
            dialog.show();
        }


    }

    /**
     * Reuses the sales-registration layout as an "Information" notice with points and subtitle,
     * hiding the total line with INVISIBLE; both buttons dismiss and report true through the
     * callback.
     */
    public static  void successScanAndEarn(Context context, String points, String message, String subTitle, DialogCallBack dialogCallBack) {
        SalesRegnDialogBinding binding = SalesRegnDialogBinding.inflate(
                LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        if (!dialog.isShowing()) {
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(window).setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            binding.appCompatTextView.setText("Information");
            binding.tvSubTitle.setText(subTitle);
            // Uses the same "##.00" formatting as showScanAndEarn but without the " Pts" suffix,
            // and points must likewise parse as a double.
            if (!TextUtils.isEmpty(points)) {
                DecimalFormat decim = new DecimalFormat("##.00");
                String pointAmt01 =
                        Double.parseDouble(points) > 0 ? decim.format(Double.parseDouble(points)) : "0.00";
                binding.tvPts.setText(pointAmt01);
            }

            binding.tvTotalPointsEarned.setVisibility(View.INVISIBLE);
            binding.btnClose.setOnClickListener(view -> {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.clickedStatus(true);
                }
            });


            binding.btn.setText("Close");

            binding.btn.setOnClickListener(view -> {
                dialog.dismiss();
                if (dialogCallBack != null)
                    dialogCallBack.clickedStatus(true);

            });
            dialog.show();
        }


    }

}
