/*
 * Reads JSON replies kept in a private SharedPreferences "data vault" and turns them into beans,
 * formats numbers and OData dates for display, builds fiscal-year, quarter and month pick lists,
 * and wraps a few toolbar, spinner, dialog and update-check calls. Data goes into the vault
 * through storeInDataVault (makeInvoiceList is one writer). The readers go readVault, then rows,
 * then optString into beans, so a missing key or field gives "" or an empty list instead of an
 * exception. The static vaultContext is shared state: a reader given a context sets it, and the
 * two readers that take no context can only read after such a call. All members are static and the
 * class keeps no other state.
 */
package com.dorvodor.ss.mrc.exide.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.home.dashboard.BannerImageBean;
import com.dorvodor.ss.mrc.exide.home.dashboard.DashBoardSetBean;
import com.dorvodor.ss.mrc.exide.home.dashboard.PointsSrfBean;
import com.dorvodor.ss.mrc.exide.mbo.BrandBean;
import com.dorvodor.ss.mrc.exide.mbo.ConfigTypesetTypesBean;
import com.dorvodor.ss.mrc.exide.mbo.RetailerBean;
import com.dorvodor.ss.mrc.exide.mbo.RetailerCreateBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.SchemeIDPointsBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.SchemeSerialNosBean;
import com.dorvodor.ss.mrc.exide.retailercreate.RetailerDetailesImageBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionDetails;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetActualListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.offline.ODataOfflineStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only static members; the single mutable static is vaultContext, written by every readVault call
 * that gets a non-null context.
 */
public class ConstantsUtils {
    /** Data-vault key of the partner's invoice list (Gson JSON of InvoiceListBean, newest first). */
    public static final String InvoiceListDocNo = "InvoiceListDocNo";

    /**
     * Rebuilds the partner's invoice list from the offline store (SSInvoices, newest first) and
     * keeps it in the data vault under InvoiceListDocNo.
     */
    public static void makeInvoiceList(Context context) {
        // The partner ID comes from the "mSFAPreference" file with "" as its default, then goes
        // through Constants.convertStrGUID32to36 before it is put into the guid'...' literal of
        // the filter.
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
        String guid36 = Constants.convertStrGUID32to36(partnerId);
        try {
            // The filter keeps only invoices whose sold-to partner is this GUID, and
            // "$orderby=InvoiceDate desc" puts the newest invoice at index 0; guid36 is passed
            // again as the last argument.
            ArrayList<InvoiceListBean> invoices = OfflineManager.getInvoiceHistoryList("SSInvoices?$filter=" + Constants.SoldToCPGUID + " eq guid'" + guid36 + "'&$orderby=InvoiceDate desc", context, "", guid36);
            // Gson writes the whole list as one JSON array, so each call replaces the earlier list
            // instead of adding to it.
            storeInDataVault(InvoiceListDocNo, new Gson().toJson(invoices), context);
        } catch (OfflineODataStoreException e) {
            // On a store failure nothing is written, so the vault keeps the list from the last
            // successful call.
            LogManager.writeLogError("Invoice list: " + e.getMessage());
        }
    }

    /**
     * A separate preferences file from PREFERENCES, so vault keys never collide with the app's
     * settings keys.
     */
    private static final String DATA_VAULT = "DataVault";

    /**
     * Keeps value under key in the app's private data vault, replacing what was there.
     */
    public static void storeInDataVault(String key, String value, Context context) {
        // apply() updates the in-memory map at once and writes to disk later, so a
        // getFromDataVault call right after this already sees the new value.
        context.getSharedPreferences(DATA_VAULT, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The value kept under key, or null when there is none.
     */
    public static String getFromDataVault(String key, Context context) {
        SharedPreferences vault = context.getSharedPreferences(DATA_VAULT, Context.MODE_PRIVATE);
        // The default null tells a missing key apart from one stored as "".
        return vault.getString(key, null);
    }

    private static final String PREFERENCES = "mSFAPreference";
    /**
     * Group 1 is the millisecond count, which may be negative, and group 2 an optional +hhmm or
     * -hhmm offset; formatODataDate reads only group 1, so the offset is matched but not applied.
     */
    private static final Pattern ODATA_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
    /**
     * The application context of the last reader that was given one; the readers that take no
     * context (getApprovalStatusAndRemarks, getHSPDetails) read the vault through it.
     */
    private static Context vaultContext;

    // ---- the data vault ----

    /**
     * The JSON object kept under key, or null when there is none or it does not parse.
     */
    private static JSONObject readVault(String key, Context context) {
        // The application context is cached rather than the given one, so the static field does
        // not hold on to an activity; the given context is the fallback when it has no application
        // context.
        if (context != null) {
            vaultContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // Reached when null was passed and no earlier reader was given a context; callers then act
        // as though the key were empty.
        if (vaultContext == null) {
            return null;
        }
        String text = getFromDataVault(key, vaultContext);
        // Both a missing key (null) and an empty string end here.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Only a JSON object parses here; a vaulted JSON array such as the Gson list under
            // InvoiceListDocNo fails this parse and gives null.
            return new JSONObject(text);
        } catch (JSONException e) {
            Log.e("DataVault", "Not JSON under " + key, e);
            return null;
        }
    }

    /**
     * The rows of the OData reply kept under key ({"results": [..]}); empty when there is none.
     */
    private static List<JSONObject> readVaultRows(String key, Context context) {
        return rows(readVault(key, context));
    }

    /**
     * The rows of a reply or of an expanded navigation property: a {"results": [..]} object or a
     * plain array.
     */
    private static List<JSONObject> rows(Object value) {
        // Always a fresh list, so callers can loop over the result without a null check.
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = null;
        // A null value, or anything other than an array or object, leaves array null and gives an
        // empty list; an object without "results" does too, since optJSONArray returns null.
        if (value instanceof JSONArray) {
            array = (JSONArray) value;
        } else if (value instanceof JSONObject) {
            array = ((JSONObject) value).optJSONArray("results");
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not objects (a string, a number or null) are skipped, so
                // [{"a":1}, 5] gives one row.
                JSONObject row = array.optJSONObject(i);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * True when both texts name the same GUID, whatever their case and dashes.
     */
    private static boolean sameGuid(String guid1, String guid2) {
        // Two empty GUIDs do not count as the same, so an empty CPGUID on a record never matches
        // an empty cpGuid.
        if (TextUtils.isEmpty(guid1) || TextUtils.isEmpty(guid2)) {
            return false;
        }
        // Dashes are removed and case is ignored, so "0050-56ab" and "005056AB" match, while a
        // 32-character form and its 36-character dashed form also match.
        return guid1.replace("-", "").equalsIgnoreCase(guid2.replace("-", ""));
    }

    /**
     * The vaulted ChannelPartners reply when it is the record of the partner cpGuid, else null.
     */
    private static JSONObject partnerRecord(String cpGuid, Context context) {
        // The vault holds a single ChannelPartners record, not a list, so the check is whether
        // that one record belongs to cpGuid.
        JSONObject partner = readVault(Constants.ChannelPartnerDocNo, context);
        if (partner == null || !sameGuid(partner.optString(Constants.CPGUID), cpGuid)) {
            return null;
        }
        return partner;
    }

    // ---- PAN, UPI and approval ----

    /**
     * True when the partner's PAN is captured: its ChannelPartners record (vaulted reply) has a
     * PAN and the vaulted CPDocuments reply lists the partner's PAN image (document type ZEX_PAN).
     */
    public static boolean checkPanDetailsAndImage(String cpGuid36, Context context) {
        JSONObject partner = partnerRecord(cpGuid36, context);
        // A record without a PAN fails at once, before the documents are read.
        if (partner == null || TextUtils.isEmpty(partner.optString(Constants.PAN))) {
            return false;
        }
        // The document must have type ZEX_PAN and belong to the same partner; a PAN image of
        // another partner in the same reply does not count.
        for (JSONObject document : readVaultRows(Constants.CpDocumentsDocNo, context)) {
            if ("ZEX_PAN".equalsIgnoreCase(document.optString("DocumentTypeID"))
                    && sameGuid(document.optString(Constants.CPGUID), cpGuid36)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the vaulted BankMasters reply holds a UPI ID (AccountNo, or ZZUpiID).
     */
    public static boolean checkUPI_ID(Context context) {
        // Any bank row with either field set is enough; the rows are not filtered by partner.
        for (JSONObject bank : readVaultRows(Constants.BankMasterDocNo, context)) {
            if (!TextUtils.isEmpty(bank.optString("AccountNo")) || !TextUtils.isEmpty(bank.optString("ZZUpiID"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The approval status and remarks of the partner's submitted details (ApprvlStatusID "05" =
     * rejected) from its vaulted ChannelPartners record; null when that record is not there.
     */
    public static RetailerBean getApprovalStatusAndRemarks(String cpGuid36) {
        // A null context makes readVault fall back to vaultContext, so this returns null until
        // some reader has been called with a context.
        JSONObject partner = partnerRecord(cpGuid36, null);
        if (partner == null) {
            return null;
        }
        RetailerBean retailer = new RetailerBean();
        retailer.setApprvlStatusID(partner.optString("ApprvlStatusID"));
        retailer.setZzremarks(partner.optString("Zzremarks"));
        return retailer;
    }

    /**
     * The partner's details for the declaration text from its vaulted ChannelPartners record.
     * Never null: without the record every field is "".
     */
    public static RetailerCreateBean getHSPDetails(String cpGuid36) {
        JSONObject partner = partnerRecord(cpGuid36, null);
        if (partner == null) {
            // An empty object makes every optString below return "", which is how the bean gets ""
            // fields instead of nulls.
            partner = new JSONObject();
        }
        RetailerCreateBean retailer = new RetailerCreateBean();
        // Like getApprovalStatusAndRemarks, the record is read through vaultContext, so before any
        // reader has had a context every field is "".
        retailer.setGroup3(partner.optString("Group3"));
        retailer.setOwnerName(partner.optString("OwnerName"));
        retailer.setPAN(partner.optString(Constants.PAN));
        retailer.setShopName(partner.optString("ShopName"));
        retailer.setPartnerMgrName(partner.optString("PartnerMgrName"));
        retailer.setPartnerMgrNo(partner.optString("PartnerMgrNo"));
        return retailer;
    }

    // ---- formatting ----

    /**
     * The number with Indian digit grouping ("1234567.5" gives "12,34,567.5"), then suffix. Null
     * or empty gives ""; a text that is not a number is returned as it is.
     */
    public static String commaSeparator(String num, String suffix) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        String value = num.trim();
        // Only plain decimals pass: "1e3", "+5", ".5" and "1,000" are returned as they are, while
        // "12." passes and keeps its "." as the fraction.
        if (!value.matches("-?\\d+(\\.\\d*)?")) {
            return value;
        }
        // The sign is split off so it is never counted as a digit when grouping; "-1000" gives
        // "-1,000".
        String sign = value.startsWith("-") ? "-" : "";
        String digits = sign.isEmpty() ? value : value.substring(1);
        String fraction = "";
        int point = digits.indexOf('.');
        if (point >= 0) {
            fraction = digits.substring(point);
            digits = digits.substring(0, point);
        }
        StringBuilder grouped = new StringBuilder();
        // The last three digits form one group and the digits before them go in pairs.
        if (digits.length() > 3) {
            String head = digits.substring(0, digits.length() - 3);
            for (int i = 0; i < head.length(); i++) {
                // A comma goes before every digit that leaves an even count of digits in head.
                // Tracing "1234567": head is "1234", a comma goes before index 2 (two digits left)
                // and gives "12,34", then ",567" is added for "12,34,567".
                if (i > 0 && (head.length() - i) % 2 == 0) {
                    grouped.append(',');
                }
                grouped.append(head.charAt(i));
            }
            grouped.append(',').append(digits.substring(digits.length() - 3));
        } else {
            grouped.append(digits);
        }
        // The fraction is added back untouched, so "1234.50" gives "1,234.50" with its trailing
        // zero kept.
        return sign + grouped + fraction + (suffix == null ? "" : suffix);
    }

    /**
     * The value without its leading zeros: "0002100345" gives "2100345"; null gives "".
     */
    public static String removeStartingZeros(String value) {
        // The whole result comes from Constants.trimLeadingZeros.
        return Constants.trimLeadingZeros(value);
    }

    /**
     * An amount in lakhs (1 lakh = 100000) with at most two decimals: "250000" gives "2.5". Null,
     * empty or non-numeric gives "0".
     */
    public static String convertAmountToLakhs(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        try {
            // Division to two places with HALF_UP: "250000" gives 2.50 and "1234" gives 0.01. The
            // trim inside new BigDecimal allows spaces around the number, but "1,000" throws and
            // gives "0".
            BigDecimal lakhs = new BigDecimal(amount.trim()).divide(new BigDecimal(100000), 2, RoundingMode.HALF_UP);
            // An amount that rounds to 0.00, such as "100", gives a plain "0". toPlainString keeps
            // "1000000" (10.00, stripped to 1E+1) as "10" rather than "1E+1".
            return lakhs.compareTo(BigDecimal.ZERO) == 0 ? "0" : lakhs.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Drops a fraction that is zero: "12.0" gives "12", "12.5" stays "12.5". Null gives ""; a
     * text that is not a number is returned as it is.
     */
    public static String removeDecimalValueIfDecimalIsZero(String value) {
        if (value == null) {
            return "";
        }
        try {
            BigDecimal number = new BigDecimal(value.trim());
            // stripTrailingZeros shows whether the fraction is all zeros: "12.0" becomes scale 0,
            // and "1200" becomes 1.2E+3 with scale -2, so both take this branch, while "12.50" has
            // scale 1 and does not.
            if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
                // UNNECESSARY cannot throw here because the branch is only taken when no non-zero
                // fraction digit is left; setScale works on the unstripped number, so "1200" stays
                // "1200" and "0.00" gives "0".
                return number.setScale(0, RoundingMode.UNNECESSARY).toPlainString();
            }
            // A real fraction is returned trimmed as it was written, so "12.50" keeps its trailing
            // zero.
            return value.trim();
        } catch (NumberFormatException e) {
            // A text that is not a number comes back untrimmed, unlike the numeric results.
            return value;
        }
    }

    /**
     * The value left-padded with zeros to width digits: (1, 6) gives "000001".
     */
    public static String addZeroBeforeValue(int value, int width) {
        // Only pads, never cuts: (1234, 2) gives "1234", and (-1, 3) gives "-01" because the sign
        // counts toward the width.
        return String.format(Locale.US, "%0" + width + "d", value);
    }

    /**
     * The date of an OData date ("/Date(ms)/", or yyyy-MM-ddTHH:mm:ss) in pattern, read in UTC as
     * OData dates are; null when text is neither.
     */
    public static String formatODataDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Date date = null;
        // "/Date(0)/" matches with group 1 "0", the epoch start, which prints as midnight because
        // both parsing and output use UTC.
        Matcher matcher = ODATA_DATE.matcher(text.trim());
        if (matcher.matches()) {
            date = new Date(Long.parseLong(matcher.group(1)));
        } else if (text.trim().matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?")) {
            // The parse pattern stops at the minutes; DateFormat.parse(String) ignores the text
            // after what it used, so seconds and fractions are dropped rather than rejected.
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = iso.parse(text.trim());
            } catch (ParseException e) {
                return null;
            }
        }
        // A text of neither form leaves date null, and so does an empty optString value from a
        // reply.
        if (date == null) {
            return null;
        }
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.US);
        // The output is in UTC as well, so the shown date is the one the milliseconds name in UTC,
        // not the device's local day.
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        return out.format(date);
    }

    /**
     * An OData date ("/Date(ms)/") as the display date dd-MM-yyyy. Any other text (such as a date
     * already converted) is returned as it is.
     */
    public static String convertGregorianDateFormat(String date) {
        String display = formatODataDate(date, "dd-MM-yyyy");
        // The input itself is the fallback, so "" stays "" and a date that is already dd-MM-yyyy
        // is not changed again.
        return display != null ? display : date;
    }

    /**
     * An OData date-time ("/Date(ms)/") as the display date and time dd-MM-yyyy HH:mm. Any other
     * text is returned as it is.
     */
    public static String convertDateFormatNew(String dateTime) {
        String display = formatODataDate(dateTime, "dd-MM-yyyy HH:mm");
        return display != null ? display : dateTime;
    }

    /**
     * The year n years before (past) or after now as yyyy: (1, true) is last year, (0, false)
     * this year, (1, false) next year.
     */
    public static String getCustomYear(int n, boolean past) {
        Calendar calendar = Calendar.getInstance();
        // add handles the rollover, so (2, true) is two years back whatever the current date is.
        calendar.add(Calendar.YEAR, past ? -n : n);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * The name of the current month, e.g. "December".
     */
    public static String getCurrentMonthName() {
        // Locale.ENGLISH keeps the English month name whatever the device language is.
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCustomCurrentDate() {
        // Uses the device time zone, unlike formatODataDate, which works in UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The time now as HH:mm:ss.
     */
    public static String getCustomCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * A date given as yyyy-MM-dd or dd-MM-yyyy; null when it is neither.
     */
    private static Date parseDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return null;
        }
        String text = day.trim();
        // The shape chooses the pattern: yyyy-MM-dd when it is four digits first, otherwise
        // dd-MM-yyyy is tried.
        SimpleDateFormat format = new SimpleDateFormat(text.matches("\\d{4}-\\d{2}-\\d{2}") ? "yyyy-MM-dd" : "dd-MM-yyyy", Locale.US);
        // Without leniency a day of 32 or a month of 13 fails instead of rolling into the next
        // month or year.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True when the from date is on or before the to date. Dates are dd-MM-yyyy or yyyy-MM-dd;
     * a date that does not parse gives false.
     */
    public static boolean compareDatesAfterOrBefore(String fromDate, String toDate) {
        Date from = parseDay(fromDate);
        Date to = parseDay(toDate);
        // !after makes equal dates count as in order; both dates are midnight in the same zone, so
        // only the day is compared.
        return from != null && to != null && !from.after(to);
    }

    /**
     * True when the start date (yyyy-MM-dd) is on or before the end date.
     */
    public static boolean compareDatesAfterOrBeforeSIP(String startDate, String endDate) {
        // The same parser is used, so dd-MM-yyyy dates are accepted here too.
        return compareDatesAfterOrBefore(startDate, endDate);
    }

    // ---- readers of the vaulted replies ----

    /**
     * The dashboard set from the vaulted DashboardPayload JSON. Never null: without a payload (or
     * with one that does not parse) the bean is empty.
     */
    public static DashBoardSetBean getDashBoardSetData(Context context) {
        DashBoardSetBean dashBoardSet = new DashBoardSetBean();
        JSONObject payload = readVault(Constants.DashboardSetDocNo, context);
        if (payload == null) {
            // Returned untouched when the payload is missing or not a JSON object, so none of the
            // setters below are called.
            return dashBoardSet;
        }
        // A missing key gives null from optJSONArray, and rows turns that into an empty list.
        dashBoardSet.setDistChnlList(channels(payload.optJSONArray("distChnlList")));
        dashBoardSet.setDistChnlListYtd(channels(payload.optJSONArray("distChnlListYtd")));
        dashBoardSet.setPhMtd(targetActuals(payload.optJSONArray("phMtd")));
        dashBoardSet.setPhYtd(targetActuals(payload.optJSONArray("phYtd")));
        dashBoardSet.setGiftamtfornxtslb(payload.optString("giftamtfornxtslb"));
        dashBoardSet.setPntstoachnxtslb(payload.optString("pntstoachnxtslb"));
        dashBoardSet.setPrvslabtrgpnts(payload.optString("prvslabtrgpnts"));
        dashBoardSet.setPntsfornxtslb(payload.optString("pntsfornxtslb"));
        dashBoardSet.setPrvslabtrgsls(payload.optString("prvslabtrgsls"));
        dashBoardSet.setCurrent_tier(payload.optString("current_tier"));
        dashBoardSet.setNext_tier(payload.optString("next_tier"));
        JSONObject pointsSrfJson = payload.optJSONObject("pointsSrf");
        // pointsSrf and retailerPointsData are set only when the payload has them as objects, so
        // the bean may be left without them.
        if (pointsSrfJson != null) {
            PointsSrfBean pointsSrf = new PointsSrfBean();
            pointsSrf.setErndpnts(pointsSrfJson.optString("erndpnts"));
            dashBoardSet.setPointsSrf(pointsSrf);
        }
        JSONObject retailerPointsJson = payload.optJSONObject("retailerPointsData");
        if (retailerPointsJson != null) {
            RetailerPointsBean retailerPoints = new RetailerPointsBean();
            retailerPoints.setTotalIp(retailerPointsJson.optString("totalIp"));
            retailerPoints.setBatForIpPoints(retailerPointsJson.optString("batForIpPoints"));
            dashBoardSet.setRetailerPointsData(retailerPoints);
        }
        ArrayList<RetailerPointsBean> pointsYearWise = new ArrayList<>();
        // Three nested levels follow: each year holds its transactions, and each transaction holds
        // its details.
        for (JSONObject year : rows(payload.optJSONArray("pointsYearWise"))) {
            RetailerPointsBean points = new RetailerPointsBean();
            points.setSchemeName(year.optString("schemeName"));
            points.setTqTotalIp(year.optString("tqTotalIp"));
            points.setTotalSip(year.optString("totalSip"));
            points.setPointGt(year.optString("pointGt"));
            points.setTotalIp(year.optString("totalIp"));
            points.setFqTotalIp(year.optString("fqTotalIp"));
            points.setFqTotalSip(year.optString("fqTotalSip"));
            points.setBrandName(year.optString("brandName"));
            points.setTotal_amt_eraned(year.optString("total_amt_eraned"));
            points.setAmt_for_nxt_tier(year.optString("amt_for_nxt_tier"));
            points.setAmt_to_achiv_nxt_tier(year.optString("amt_to_achiv_nxt_tier"));
            points.setInitial_pnts(year.optString("initial_pnts"));
            points.setInitial_amnt(year.optString("initial_amnt"));
            points.setCurrent_tier(year.optString("current_tier"));
            points.setNext_tier(year.optString("next_tier"));
            points.setClaims(year.optString("claims"));
            points.setPntsfornextslab(year.optString("pntsfornextslab"));
            ArrayList<PointsTransactionBean> transactions = new ArrayList<>();
            for (JSONObject transactionJson : rows(year.optJSONArray("pointsTransactionBeanList"))) {
                PointsTransactionBean transaction = new PointsTransactionBean();
                // A missing claimDate reads as "", which formatODataDate rejects, so
                // convertGregorianDateFormat hands "" back unchanged.
                transaction.setClaimDate(convertGregorianDateFormat(transactionJson.optString("claimDate")));
                transaction.setIpPoints(transactionJson.optString("ipPoints"));
                transaction.setSipPoints(transactionJson.optString("sipPoints"));
                transaction.setRedeemDate(convertGregorianDateFormat(transactionJson.optString("redeemDate")));
                transaction.setRedeemedSlab(transactionJson.optString("redeemedSlab"));
                transaction.setRedeemValue(transactionJson.optString("redeemValue"));
                ArrayList<PointsTransactionDetails> details = new ArrayList<>();
                for (JSONObject detailJson : rows(transactionJson.optJSONArray("pointsTransactionDetail"))) {
                    PointsTransactionDetails detail = new PointsTransactionDetails();
                    detail.setIpPoints(detailJson.optString("ipPoints"));
                    detail.setSipPoints(detailJson.optString("sipPoints"));
                    detail.setRemarks(detailJson.optString("remarks"));
                    detail.setBrandName(detailJson.optString("brandName"));
                    detail.setTotalBatBilled(detailJson.optString("totalBatBilled"));
                    details.add(detail);
                }
                transaction.setPointsTransactionDetail(details);
                transactions.add(transaction);
            }
            points.setPointsTransactionBeanList(transactions);
            pointsYearWise.add(points);
        }
        dashBoardSet.setPointsYearWise(pointsYearWise);
        return dashBoardSet;
    }

    /**
     * Copies types and typeName of each channel row; a missing array gives an empty list.
     */
    private static ArrayList<ConfigTypesetTypesBean> channels(JSONArray array) {
        ArrayList<ConfigTypesetTypesBean> channels = new ArrayList<>();
        for (JSONObject channelJson : rows(array)) {
            ConfigTypesetTypesBean channel = new ConfigTypesetTypesBean();
            channel.setTypes(channelJson.optString("types"));
            channel.setTypeName(channelJson.optString("typeName"));
            channels.add(channel);
        }
        return channels;
    }

    /**
     * All target figures are copied as text without parsing, so a non-numeric value reaches the
     * bean as it is.
     */
    private static ArrayList<TargetActualListBean> targetActuals(JSONArray array) {
        ArrayList<TargetActualListBean> targetActuals = new ArrayList<>();
        for (JSONObject targetJson : rows(array)) {
            TargetActualListBean target = new TargetActualListBean();
            target.setVtweg(targetJson.optString("vtweg"));
            target.setMsnet(targetJson.optString("msnet"));
            target.setMnet(targetJson.optString("mnet"));
            target.setMqty(targetJson.optString("mqty"));
            target.setMsqty(targetJson.optString("msqty"));
            target.setPercMval(targetJson.optString("percMval"));
            target.setPercYval(targetJson.optString("percYval"));
            targetActuals.add(target);
        }
        return targetActuals;
    }

    /**
     * The banner images kept by the dashboard (Gson JSON of the list); empty when there are none.
     */
    public static ArrayList<BannerImageBean> getBannerImageList(Context context) {
        String json = getFromDataVault(Constants.BannerImageDocNo, context);
        ArrayList<BannerImageBean> banners = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken subclass keeps the generic type ArrayList<BannerImageBean>, which
                // Gson needs to build beans instead of maps.
                banners = new Gson().fromJson(json, new TypeToken<ArrayList<BannerImageBean>>() {
                }.getType());
            } catch (RuntimeException e) {
                Log.e("DataVault", "Not a banner list", e);
            }
        }
        // Also covers the JSON text "null", for which Gson returns null.
        return banners != null ? banners : new ArrayList<>();
    }

    /**
     * The signed-in partner from the vaulted ChannelPartners reply: ParentID, DealerID, Name,
     * ContPerson and ActivationDate (dd/MM/yyyy). Never null: without the reply every field is "".
     */
    public static UserChannelPartnerBean getCPDetails(Context context) {
        UserChannelPartnerBean partner = new UserChannelPartnerBean();
        // Unlike partnerRecord, the CPGUID is not checked: whatever partner record is vaulted is
        // used.
        JSONObject record = readVault(Constants.ChannelPartnerDocNo, context);
        if (record != null) {
            partner.setParentID(record.optString("ParentID"));
            partner.setDealerID(record.optString("DealerID"));
            partner.setName(record.optString("Name"));
            partner.setContPerson(record.optString("ContPerson"));
            String activationDate = formatODataDate(record.optString("ActivationDate"), "dd/MM/yyyy");
            // An ActivationDate that is not an OData date becomes "" instead of null.
            partner.setActivationDate(activationDate != null ? activationDate : "");
        }
        return partner;
    }

    /**
     * The partner's dealer from the CPDMSDivisions expanded in the vaulted ChannelPartners reply
     * (the EX division's row, else the first): DealerID, ParentID and Name (DealerName). Never
     * null: without the reply every field is "".
     */
    public static UserChannelPartnerBean getCpdmsDetails(Context context) {
        UserChannelPartnerBean dealer = new UserChannelPartnerBean();
        JSONObject record = readVault(Constants.ChannelPartnerDocNo, context);
        if (record == null) {
            return dealer;
        }
        JSONObject division = null;
        // record.opt passes the expanded property unchanged, so rows accepts both a {"results":
        // [..]} object and a plain array.
        for (JSONObject row : rows(record.opt("CPDMSDivisions"))) {
            // The first row is always taken, then every EX row replaces it: [A, EX, B] gives EX,
            // [A, B] gives A, and with several EX rows the last one wins.
            if (division == null || "EX".equalsIgnoreCase(row.optString("DMSDivision"))) {
                division = row;
            }
        }
        if (division != null) {
            dealer.setDealerID(division.optString("DealerID"));
            dealer.setParentID(division.optString("ParentID"));
            dealer.setName(division.optString("DealerName"));
        }
        return dealer;
    }

    /**
     * The documents of the given type (DocumentTypeID, e.g. ZEX_PAN) in the vaulted CPDocuments
     * reply.
     */
    public static ArrayList<RetailerDetailesImageBean> getCPDocumentList(Context context, String docType) {
        ArrayList<RetailerDetailesImageBean> documents = new ArrayList<>();
        for (JSONObject row : readVaultRows(Constants.CpDocumentsDocNo, context)) {
            // A null docType never matches, so the list is empty; the rows are not filtered by
            // partner.
            if (row.optString("DocumentTypeID").equalsIgnoreCase(docType)) {
                RetailerDetailesImageBean document = new RetailerDetailesImageBean();
                document.setDocumentID(row.optString("DocumentID"));
                document.setCPGUID(row.optString(Constants.CPGUID));
                documents.add(document);
            }
        }
        return documents;
    }

    /**
     * The TypeValue of the first row of a vaulted typeset reply whose Types is types (any row when
     * types is null); "" when there is none.
     */
    private static String typeValue(String key, String types, Context context) {
        for (JSONObject row : readVaultRows(key, context)) {
            // A null types matches the first row; a row without Types reads as "" and matches
            // types "".
            if (types == null || row.optString("Types").equalsIgnoreCase(types)) {
                return row.optString("TypeValue");
            }
        }
        return "";
    }

    /**
     * The scheme years (Types, TypeName) of the vaulted ZSCHYR typeset reply, in its order.
     */
    public static ArrayList<ConfigTypesetTypesBean> getSchemeNames(Context context) {
        ArrayList<ConfigTypesetTypesBean> schemes = new ArrayList<>();
        for (JSONObject row : readVaultRows(Constants.ConfTyStPointsDocNo, context)) {
            ConfigTypesetTypesBean scheme = new ConfigTypesetTypesBean();
            scheme.setTypes(row.optString("Types"));
            scheme.setTypeName(row.optString("TypeName"));
            schemes.add(scheme);
        }
        return schemes;
    }

    /**
     * The year "YYYY-YYYY" of a scheme type (e.g. "2425") from the vaulted ZSCHEX typeset values;
     * "" when it is not there.
     */
    public static String getYearIDFromType(String types, Context context) {
        // null becomes "" rather than staying null, so it matches only a row whose Types is empty
        // instead of the first row.
        return typeValue(Constants.ConfTyStValuePointsDocNo, types == null ? "" : types, context);
    }

    /**
     * The gift type (GiftType of GetGiftLists, e.g. "G" or "T") of a scheme year "YYYY-YYYY" from
     * the vaulted ZGIFEX typeset values; "" when it is not there.
     */
    public static String getGiftTypeFromTypeValues(String yearID, Context context) {
        return typeValue(Constants.ConfTyStValueZGIFEX, yearID == null ? "" : yearID, context);
    }

    /**
     * The minimum SRF points to redeem (numeric text) from the vaulted ZSRFTV typeset values; ""
     * when it is not there.
     */
    public static String getTypesetValue(Context context) {
        // null here means any row, so the result is the TypeValue of the first row of the reply.
        return typeValue(Constants.ConfTyStValueDocNo, null, context);
    }

    /**
     * The gifts of the vaulted GetGiftLists reply of the fiscal year fromYear-toYear whose TierType
     * is tierType ("" = plain gifts), in the reply's order.
     */
    private static ArrayList<RetailerGiftList> giftList(Context context, String fromYear, String toYear, String tierType) {
        ArrayList<RetailerGiftList> gifts = new ArrayList<>();
        for (JSONObject row : readVaultRows(Constants.GiftListDocNo, context)) {
            // The fiscal years and the tier type are compared ignoring case; a row without
            // TierType reads as "", which is how the plain gifts are selected.
            if (row.optString("FiscalYearFrom").equalsIgnoreCase(fromYear)
                    && row.optString("FiscalYearTo").equalsIgnoreCase(toYear)
                    && row.optString("TierType").equalsIgnoreCase(tierType)) {
                RetailerGiftList gift = new RetailerGiftList();
                gift.setFiscalYearFrom(row.optString("FiscalYearFrom"));
                gift.setFiscalYearTo(row.optString("FiscalYearTo"));
                gift.setTierName(row.optString("TierName"));
                gift.setReqPointsForGiftFrom(row.optString("ReqPointsForGiftFrom"));
                gift.setReqPointsForGiftTo(row.optString("ReqPointsForGiftTo"));
                gift.setReqSalesForGiftFrom(row.optString("ReqSalesForGiftFrom"));
                gift.setReqSalesForGiftTo(row.optString("ReqSalesForGiftTo"));
                gift.setGiftValue(row.optString("GiftValue"));
                gift.setGiftShortDescription(row.optString("GiftShortDescription"));
                gift.setEconomic(row.optString("Economic"));
                gift.setRecognition(row.optString("Recognition"));
                gifts.add(gift);
            }
        }
        return gifts;
    }

    /**
     * The gift slabs of the fiscal year fromYear-toYear (gifts that are not tiers) from the
     * vaulted GetGiftLists reply.
     */
    public static ArrayList<RetailerGiftList> getRetailerGiftList(Context context, String fromYear, String toYear) {
        // "" selects only rows whose TierType is missing or empty.
        return giftList(context, fromYear, toYear, "");
    }

    /**
     * The reward tiers of the fiscal year fromYear-toYear (the points tiers, TierType "P", with
     * their sales bounds) from the vaulted GetGiftLists reply.
     */
    public static ArrayList<RetailerGiftList> getRetailerGiftListForTiers(Context context, String fromYear, String toYear) {
        return giftList(context, fromYear, toYear, "P");
    }

    /**
     * The points tiers ("P") or the sales tiers ("S") of the fiscal year fromYear-toYear from the
     * vaulted GetGiftLists reply.
     */
    public static ArrayList<RetailerGiftList> getGiftListPorS(Context context, String fromYear, String toYear, String tierType) {
        // null is turned into "", so it asks for the plain gifts instead of matching nothing.
        return giftList(context, fromYear, toYear, tierType == null ? "" : tierType);
    }

    /**
     * One bean per row of the vaulted SchemePoints reply (SchemeID and SchemeSerialNos expanded):
     * brand, scheme, IP, SIP and total points (FqTotalIp/FqTotalSip = the row's TotalIp/TotalSip)
     * with its invoice lines and serial numbers.
     */
    public static ArrayList<RetailerPointsBean> getPointsBreakUp(Context context) {
        ArrayList<RetailerPointsBean> breakUp = new ArrayList<>();
        for (JSONObject row : readVaultRows(Constants.SchemePointsDocNo, context)) {
            RetailerPointsBean points = new RetailerPointsBean();
            points.setSchemeName(row.optString(Constants.SchemeName));
            points.setBrandName(row.optString(Constants.BrandName));
            points.setTotalIp(row.optString("TotalIp"));
            points.setTotalSip(row.optString("TotalSip"));
            // The Fq totals are given the same TotalIp and TotalSip values as the plain totals.
            points.setFqTotalIp(row.optString("TotalIp"));
            points.setFqTotalSip(row.optString("TotalSip"));
            points.setPointGt(row.optString("PointGt"));
            points.setClaims(row.optString("Claims"));
            ArrayList<SchemeIDPointsBean> lines = new ArrayList<>();
            // The expanded SchemeID and SchemeSerialNos go through rows, so either a {"results":
            // [..]} object or a plain array works, and a row without them gives empty lists.
            for (JSONObject lineJson : rows(row.opt("SchemeID"))) {
                SchemeIDPointsBean line = new SchemeIDPointsBean();
                line.setInvItemGuid(lineJson.optString("InvItemGuid"));
                line.setExtInvoiceNo(lineJson.optString("ExtInvoiceNo"));
                line.setMaterialCode(lineJson.optString("MaterialCode"));
                line.setBrandName(lineJson.optString(Constants.BrandName));
                line.setDealer(lineJson.optString("Dealer"));
                lines.add(line);
            }
            points.setSchemeIDPointsBeanArrayList(lines);
            ArrayList<SchemeSerialNosBean> serials = new ArrayList<>();
            for (JSONObject serialJson : rows(row.opt("SchemeSerialNos"))) {
                SchemeSerialNosBean serial = new SchemeSerialNosBean();
                serial.setInvItemGuid(serialJson.optString("InvItemGuid"));
                serial.setSerialNo(serialJson.optString("SerialNo"));
                serial.setStatusDesc(serialJson.optString("StatusDesc"));
                serial.setClaimStatusDesc(serialJson.optString("ClaimStatusDesc"));
                serials.add(serial);
            }
            points.setSerialNosBeanArrayList(serials);
            breakUp.add(points);
        }
        return breakUp;
    }

    /**
     * Writes the authorizations of a UserProfileAuthSet reply ("d") to the "mSFAPreference"
     * preferences: each key holds its AuthOrgValue when the reply has it, else "".
     */
    public static void storeAuthInSharedPreference(Context context, JSONObject d) {
        // Each pair is the preference key and the AuthOrgValue whose presence switches it on.
        String[][] authorizations = {
                {"isGiftRedmEnabled", "/ARTEC/SS_REDEM_GIFT"},
                {"isSRFReedemEnabled", "/ARTEC/SS_SRF_REDEEM"},
                {"isSrfDisplayEnabled", "/ARTEC/SS_SRF_DISPLAY"},
                {"isGkDisplayEnabled", "/ARTEC/SS_GK_DISPLAY"},
                {"isConsumerSchemeEnabled", "/ARTEC/SS_CONS_SCH"}};
        // d must hold its rows under "results"; any other shape gives no rows, so every key is
        // written as "".
        List<JSONObject> rows = rows(d);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        for (String[] authorization : authorizations) {
            String value = "";
            for (JSONObject row : rows) {
                // The match ignores case, and the value stored is the row's own AuthOrgValue, so
                // the preference is non-empty exactly when the reply grants that authorization.
                if (authorization[1].equalsIgnoreCase(row.optString("AuthOrgValue"))) {
                    value = row.optString("AuthOrgValue");
                }
            }
            // Every key is written each time, so an authorization missing from this reply clears
            // the one stored earlier.
            editor.putString(authorization[0], value);
        }
        // A single apply writes all five keys together.
        editor.apply();
    }

    // ---- downloads and lists ----

    /**
     * Downloads a partner document on a worker thread and keeps it as
     * files/CPDocuments/&lt;DocumentID&gt;, replacing an earlier copy. A failed download is logged.
     */
    public static void downloadImageUrl(final URL url, Context context, final RetailerDetailesImageBean document) {
        // The folder is built on the calling thread from the application context, so the worker
        // thread holds no reference to the given context.
        final File folder = new File(context.getApplicationContext().getFilesDir(), "CPDocuments");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    // The same Configuration.connectionTimeOut value is used for both connecting
                    // and reading, in milliseconds as HttpURLConnection takes it.
                    connection.setConnectTimeout(Configuration.connectionTimeOut);
                    connection.setReadTimeout(Configuration.connectionTimeOut);
                    // A non-200 reply writes nothing, so an earlier copy of the document stays in
                    // place.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.e("DownloadImage", "HTTP " + connection.getResponseCode() + " for " + url);
                        return;
                    }
                    // The result of mkdirs is not checked; a folder that already exists is fine.
                    folder.mkdirs();
                    File image = new File(folder, document.getDocumentID());
                    // The bytes go to a ".part" file first and are renamed only when the download
                    // completes, so a half-written download never sits under the DocumentID name.
                    File part = new File(folder, document.getDocumentID() + ".part");
                    // try-with-resources closes both streams before the rename, so the file is
                    // fully written when it is renamed.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (!part.renameTo(image)) {
                        Log.e("DownloadImage", "Cannot keep " + image);
                    }
                } catch (Exception e) {
                    Log.e("DownloadImage", "Download failed: " + url, e);
                } finally {
                    // The connection is released on every path, including the early return on a
                    // non-200 reply.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "DownloadImage").start();
    }

    /**
     * This fiscal year (April to March) and the one before, oldest first; BrandID and BrandDesc
     * are "YYYY-YYYY".
     */
    public static ArrayList<BrandBean> getPastAndCurrentFiscalYear() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0 (APRIL is 3), so January to March still belong to the fiscal
        // year that began the previous April: in February of year Y, startYear is Y-1.
        int startYear = calendar.get(Calendar.YEAR) - (calendar.get(Calendar.MONTH) < Calendar.APRIL ? 1 : 0);
        ArrayList<BrandBean> years = new ArrayList<>();
        // Two passes: with startYear Y-1 the list is "Y-2-Y-1" then "Y-1-Y".
        for (int year = startYear - 1; year <= startYear; year++) {
            BrandBean fiscalYear = new BrandBean();
            fiscalYear.setBrandID(year + "-" + (year + 1));
            fiscalYear.setBrandDesc(year + "-" + (year + 1));
            years.add(fiscalYear);
        }
        return years;
    }

    /**
     * "Show All" and "Quarter 1" to "Quarter 4" (BrandID and BrandDesc alike).
     */
    public static ArrayList<BrandBean> getQuartersList() {
        ArrayList<BrandBean> quarters = new ArrayList<>();
        // The same strings serve as ID and description; getMonthBasedOnQtr recognises exactly
        // these quarter names.
        for (String name : new String[]{"Show All", "Quarter 1", "Quarter 2", "Quarter 3", "Quarter 4"}) {
            BrandBean quarter = new BrandBean();
            quarter.setBrandID(name);
            quarter.setBrandDesc(name);
            quarters.add(quarter);
        }
        return quarters;
    }

    /**
     * "00" (all months of the quarter) followed by the months ("04" April ...) of a fiscal quarter
     * ("Quarter 1" = April to June ... "Quarter 4" = January to March).
     */
    public static ArrayList<BrandBean> getMonthBasedOnQtr(String qtrID) {
        ArrayList<BrandBean> months = new ArrayList<>();
        BrandBean all = new BrandBean();
        all.setBrandID("00");
        all.setBrandDesc("All Months");
        months.add(all);
        // "Show All" or any unknown ID takes the else branch and returns the "00" entry alone.
        int first;
        if ("Quarter 1".equalsIgnoreCase(qtrID)) {
            first = Calendar.APRIL;
        } else if ("Quarter 2".equalsIgnoreCase(qtrID)) {
            first = Calendar.JULY;
        } else if ("Quarter 3".equalsIgnoreCase(qtrID)) {
            first = Calendar.OCTOBER;
        } else if ("Quarter 4".equalsIgnoreCase(qtrID)) {
            first = Calendar.JANUARY;
        } else {
            return months;
        }
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before the month is changed so that a current day of 31 cannot roll a
        // 30-day month into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat monthName = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        for (int month = first; month < first + 3; month++) {
            calendar.set(Calendar.MONTH, month);
            BrandBean bean = new BrandBean();
            // Calendar months are 0-based, hence the +1: APRIL (3) gives "04", and Quarter 4 gives
            // "01", "02" and "03".
            bean.setBrandID(String.format(Locale.US, "%02d", month + 1));
            bean.setBrandDesc(monthName.format(calendar.getTime()));
            months.add(bean);
        }
        return months;
    }

    /**
     * The current month and the eleven before it, newest first: BrandID "MM", FiscalYear "yyyy"
     * (together the TargetItems Period yyyyMM) and BrandDesc e.g. "Dec 2026".
     */
    public static ArrayList<BrandBean> getPastMonthsDataForYDI() {
        ArrayList<BrandBean> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The walk back starts from day 1, so each step lands on the first of the month before.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat monthName = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        for (int i = 0; i < 12; i++) {
            BrandBean month = new BrandBean();
            month.setBrandID(String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1));
            // This is the calendar year of that month, so it changes at January: starting in
            // February of Y gives "02"/Y, "01"/Y, then "12"/Y-1.
            month.setFiscalYear(String.valueOf(calendar.get(Calendar.YEAR)));
            month.setBrandDesc(monthName.format(calendar.getTime()));
            months.add(month);
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    /**
     * True when the serial number has the 11-character battery form: A, M or T, a digit, A to L,
     * a digit, a letter, then six digits (e.g. "A1B2C345678").
     */
    public static boolean validateSerialNumber(String serialNumber) {
        // matches needs the whole text, so exactly 11 characters; only the fifth character may be
        // lower case, and "A1B2C345678" splits into A, 1, B, 2, C and 345678.
        return serialNumber != null && serialNumber.matches("[AMT][0-9][A-L][0-9][A-Za-z][0-9]{6}");
    }

    // ---- UI ----

    /**
     * Makes toolbar the activity's action bar with the title, and the up arrow when homeUp (icon
     * as its image when not 0). The activity's theme must have no action bar of its own.
     */
    public static void initActionBarView(AppCompatActivity activity, Toolbar toolbar, boolean homeUp, String title, int icon) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // Guarded because getSupportActionBar may return null; the title and up settings are then
        // skipped.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(homeUp);
            actionBar.setHomeButtonEnabled(homeUp);
            // 0 keeps the theme's default up arrow.
            if (icon != 0) {
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    /**
     * Gives the toolbar's title the app's toolbar title style.
     */
    public static void customToolBarTitle(Toolbar toolbar, Context context) {
        toolbar.setTitleTextAppearance(context, R.style.ToolbarTitleText);
    }

    /**
     * Highlights the drop-down row of the spinner's selected item; other rows get the plain look
     * (rows are reused).
     */
    public static void selectedView(View view, Spinner spinner, int position, Context context) {
        // A null spinner leaves every row unselected.
        boolean selected = spinner != null && spinner.getSelectedItemPosition() == position;
        // Both branches set a colour because recycled rows would otherwise keep an earlier
        // highlight.
        view.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.selectedRowBackground) : Color.TRANSPARENT);
        // Only the first TextView found gets the text colour; other text in the row is not
        // changed.
        TextView text = firstTextView(view);
        if (text != null) {
            text.setTextColor(selected ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.BLACK);
        }
    }

    /**
     * Depth-first search in child order; the view itself is returned when it is a TextView, and
     * null when the tree holds none.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstTextView(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Gives the pull-to-refresh spinner the app's colours.
     */
    public static void setProgressColor(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        // The context is not used; the three colours take turns in the order given.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
    }

    /**
     * Returns a progress dialog with the message, already shown (showing it again does nothing).
     * It may be called from any thread.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        // The title is always empty; the message is the only text.
        return Constants.showProgressDialog(context, "", message);
    }

    /**
     * Shows a dialog with the title (none when empty), message and positive button, and a negative
     * button when negBtn is not empty; the callback gets true for the positive button and false
     * for the negative one. It may be called from any thread.
     */
    public static void materialDialogBoxWithCallBack(Context context, String title, String message, String posBtn,
                                                     String negBtn, boolean cancelable, DialogCallBack callBack) {
        UtilConstants.dialogBoxWithCallBack(context, title, message, posBtn, negBtn, cancelable, callBack);
    }

    /**
     * As materialDialogBoxWithCallBack, with an HTML message (line breaks kept).
     */
    public static void materialDialogBoxWithCallBackandCustom(Context context, String title, String htmlMessage,
                                                              String posBtn, String negBtn, boolean cancelable,
                                                              DialogCallBack callBack) {
        // HTML collapses line breaks into spaces, so "\n" becomes <br> to keep them; a null
        // message becomes an empty body.
        String html = htmlMessage == null ? "" : htmlMessage.replace("\n", "<br>");
        UtilConstants.dialogBoxWithCallBack(context, title, Html.fromHtml(html), posBtn, negBtn, cancelable, callBack);
    }

    /**
     * The app-version update check. The latest version code of the app appCode is the TypeValue of
     * the offline store's ConfigTypsetTypeValues row of Typeset "ZAPPVR" and Types appCode; when it
     * is above the installed version, a dialog asks to update and opens the store page of pkg.
     * Unless canSkip, the update cannot be put off: the dialog cannot be dismissed and the
     * activity is finished. Without an open store or such a row nothing is shown.
     */
    public static void getUpdateAvlUsingVerCode(ODataOfflineStore offlineStore, final Activity activity, final String pkg,
                                                final boolean canSkip, String appCode) {
        // No store, a closed store or no activity ends the check silently.
        if (offlineStore == null || !offlineStore.isOpen() || activity == null) {
            return;
        }
        long latestVersion = 0;
        try {
            for (ODataEntity row : offlineStore.executeReadEntitySet(
                    "ConfigTypsetTypeValues?$filter=Typeset eq 'ZAPPVR' and Types eq '" + appCode + "'")) {
                // The highest TypeValue wins when several rows match: "41" and "43" give 43. A
                // non-numeric value throws and is caught below, so no dialog is shown.
                latestVersion = Math.max(latestVersion, Long.parseLong(row.getString("TypeValue").trim()));
            }
            PackageInfo installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // An equal or lower version shows nothing, so the dialog only appears when the server
            // has a newer version code.
            if (latestVersion <= installed.versionCode) {
                return;
            }
        } catch (Exception e) {
            // Any failure, including a missing package or a bad TypeValue, only logs and shows no
            // dialog.
            Log.e("AppUpdate", "Update check failed", e);
            return;
        }
        UtilConstants.dialogBoxWithCallBack(activity, "Update Available",
                "A new version of the app is available. Please update the app to continue.", "Update",
                canSkip ? "Later" : "", canSkip, new DialogCallBack() {
                    @Override
                    public void clickedStatus(boolean isOkClicked) {
                        if (isOkClicked) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                Log.e("AppUpdate", "No store app", e);
                            }
                        }
                        // A forced update finishes the activity after the Update button too,
                        // whether or not the store opened; with canSkip, "Later" just closes the
                        // dialog.
                        if (!canSkip) {
                            activity.finish();
                        }
                    }
                });
    }
}
