/*
 * Gathers app-wide constants and static helpers shared by screens, sync tasks and offline store
 * code. Several fields are mutable static state (sync flags, error lists, points-screen values and
 * the signed-in partner) that any class can read or change. These fields return to their initial
 * values whenever the process starts again. The sync helpers write through
 * OfflineManager.offlineStore and preferences: updateSyncTime queues SyncHistorys creates, the
 * DataValut methods store birthdays and alerts as JSON snapshots, and closeStore sets
 * isStoreClosed. restartApp pairs with partenerData, since only a partner set there lets
 * restartApp return false.
 */
package com.dorvodor.ss.mrc.exide.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.google.gson.Gson;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.ODataEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;

/**
 * Every member is static, so the class is used by name and never needs an instance.
 */
public class Constants {
    /* ---- sync: collections, sync history, offline store ---- */
    /** Refresh token for "every collection of the offline store"; also the "all channels" code. */
    public static final String ALL = "ALL";
    /** SyncType values of the SyncHistorys rows. */
    public static final String Sync_All = "All";
    public static final String Sync_Post = "Post";
    public static final String Sync_Initial = "Initial";
    public static final String notificationChannelID = "MRCSyncChannel";
    /** Version of the defining requests; a store made with another version is flushed and refreshed. */
    public static int NewDefingRequestVersion = 1;
    public static boolean isSync = false;
    public static boolean iSAutoSync = false;
    public static int mErrorCount = 0;
    public static boolean isStoreClosed = false;
    public static boolean IsOnlineStoreStarted = false;
    public static ArrayList<String> Entity_Set = new ArrayList<>();
    public static ArrayList<String> AL_ERROR_MSG = new ArrayList<>();
    /**
     * Name of the preferences file that updateLastSyncTimeToTable writes, with one key per
     * collection.
     */
    private static final String SYNC_HISTORY_TABLE = "SyncHistoryTable";
    /**
     * Data-vault keys under which the birthday and alert JSON snapshots are kept.
     */
    private static final String BirthDayRecordsDocNo = "BirthDayRecordsDocNo";
    private static final String AlertsRecordsDocNo = "AlertsRecordsDocNo";

    /**
     * Every entity set the app reads from the offline store, with the $expand its readers need.
     */
    public static String[] getDefinigReq(Context context) {
        // Builds a new array on each call, so a caller may change the one it gets. Some entries
        // are constants, so renaming one of those renames the entity set here as well. Entries
        // with a query part are passed whole, including their $expand.
        return new String[]{"ChannelPartners", "CPDMSDivisions", CPSPRelations, "CustomerDCS",
                "UserProfileAuthSet", Alerts, SyncHistorys, DeclarationTexts, "BannerImages",
                "TargetDashboards", "SchemePoints?$expand=SchemeID,SchemeSerialNos",
                "PointsTransactionLists?$expand=TransDetails", "GetGiftLists", "GetSchemeSlabs",
                "KPISet", "TargetItems", "ConfigTypesetTypes", "ConfigTypsetTypeValues", "SSInvoices", SKUGroups};
    }

    /**
     * Creates one SyncHistorys row per name in the offline store, all under refGuid. The creates
     * are queued, so the post-data service later sends them to the back end.
     */
    public static void updateSyncTime(List<String> names, Context context, String syncType, String refGuid) {
        // One preferences read and one timestamp serve every row, so all rows of a call share the
        // same SyncDate and PartnerID.
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(PartnerID, "");
        // Uses the device's default time zone. Locale.US keeps the digits ASCII whatever the
        // device language.
        String syncDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        for (String name : names) {
            // Each name gets its own try, so a failed create is logged and the remaining names are
            // still written.
            try {
                ODataEntity entity = new ODataEntity(SyncHistorys);
                // Each row gets a new random GUID, so a second call with the same names adds more
                // rows rather than updating the first ones.
                entity.setString("SyncHisGuid", GUID.newRandom().toString());
                entity.setString("Collection", name);
                entity.setString("SyncType", syncType);
                entity.setString("RefGUID", refGuid);
                entity.setString("SyncDate", syncDate);
                entity.setString("SyncTime", UtilConstants.getOdataDuration().toString());
                entity.setString(PartnerID, partnerId);
                entity.setString(Application, "PD");
                OfflineManager.offlineStore.createEntity(entity);
            } catch (Exception e) {
                LogManager.writeLogError("Sync history of " + name + ": " + e.getMessage());
            }
        }
    }

    /** Keeps the time of this sync, per collection, in the device's sync-history table. */
    public static void updateLastSyncTimeToTable(Context context, ArrayList<String> collections) {
        // Each collection name is a key, so a later call overwrites the time already stored for
        // that collection.
        SharedPreferences.Editor editor = context.getSharedPreferences(SYNC_HISTORY_TABLE, Context.MODE_PRIVATE).edit();
        for (String collection : collections) {
            editor.putString(collection, UtilConstants.getNewDateTimeFormat());
        }
        // One apply commits all the keys together. An empty list still applies an edit with
        // nothing in it.
        editor.apply();
    }

    /** Time of the last finished initial sync ("LastSyncTime", dd-MM-yyyy HH:mm:ss). */
    public static void setSyncTime(Context context) {
        // Each call overwrites the previous value.
        context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).edit()
                .putString("LastSyncTime", UtilConstants.getNewDateTimeFormat()).apply();
    }

    /** Saves and closes the offline store; the store object stays, closed. */
    public static void closeStore(Context context) {
        // Any failure while closing is logged and not rethrown, so callers never see it.
        try {
            // A null store is skipped, yet isStoreClosed is still set to true below.
            if (OfflineManager.offlineStore != null) {
                OfflineManager.offlineStore.closeStore();
            }
        } catch (Exception e) {
            LogManager.writeLogError("Close store: " + e.getMessage());
        }
        isStoreClosed = true;
    }

    /** Keeps today's partner birthdays (ChannelPartners DOB) in the data vault, as JSON. */
    public static void setBirthDayRecordsToDataValut(Context context) {
        // The list starts empty and is stored even when the read fails, so the vault always
        // receives a JSON array, at worst "[]".
        ArrayList<BirthdaysBean> birthdays = new ArrayList<>();
        try {
            SimpleDateFormat dayMonth = new SimpleDateFormat("dd-MM", Locale.US);
            dayMonth.setTimeZone(TimeZone.getTimeZone("UTC"));
            String today = new SimpleDateFormat("dd-MM", Locale.US).format(new Date());
            // Every ChannelPartners row is read, and only those whose DOB matches today's day and
            // month are kept.
            for (ODataEntity entity : OfflineManager.offlineStore.executeReadEntitySet("ChannelPartners")) {
                // Before parsing, the DOB keeps only digits and the minus sign. For example,
                // "/Date(946684800000)/" becomes 946684800000, which dayMonth shows as "01-01", so
                // it matches on the first of January whatever the birth year.
                String dob = entity.getString("DOB");
                // Dates are /Date(ms)/ in the store.
                if (dob.startsWith("/Date(") && dayMonth.format(new Date(Long.parseLong(dob.replaceAll("[^0-9-]", "")))).equals(today)) {
                    // A birthday is stored as a BirthdaysBean with AlertType "Birthday", the same
                    // bean type as the alerts snapshot.
                    BirthdaysBean bean = new BirthdaysBean();
                    bean.setAlertType("Birthday");
                    bean.setAlertText(entity.getString("Name"));
                    bean.setAppointMentDate(today);
                    birthdays.add(bean);
                }
            }
        } catch (Exception e) {
            LogManager.writeLogError("Birthdays: " + e.getMessage());
        }
        // Gson writes the list as a JSON array of the beans' fields.
        ConstantsUtils.storeInDataVault(BirthDayRecordsDocNo, new Gson().toJson(birthdays), context);
    }

    /** Keeps the partner's alerts from the offline store in the data vault, as JSON. */
    public static void setAlertsRecordsToDataValut(Context context) {
        // A missing partner id gives a filter of PartnerID eq ''.
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(PartnerID, "");
        ArrayList<BirthdaysBean> alerts = new ArrayList<>();
        try {
            // getAlerts is given the list to fill. A failed read is logged, and the list as it
            // stands then is still stored.
            OfflineManager.getAlerts(Alerts + "?$filter=Application eq 'PD' and PartnerID eq '" + partnerId + "'", alerts);
        } catch (Exception e) {
            LogManager.writeLogError("Alerts: " + e.getMessage());
        }
        ConstantsUtils.storeInDataVault(AlertsRecordsDocNo, new Gson().toJson(alerts), context);
    }

    /* OData property names, also used as JSON and Hashtable keys */
    public static final String AlertGUID = "AlertGUID";
    public static final String AlertText = "AlertText";
    public static final String AlertType = "AlertType";
    public static final String AlertTypeDesc = "AlertTypeDesc";
    public static final String Application = "Application";
    public static final String PartnerType = "PartnerType";
    public static final String ObjectType = "ObjectType";
    public static final String ObjectID = "ObjectID";
    public static final String ObjectSubID = "ObjectSubID";
    public static final String CreatedBy = "CreatedBy";
    public static final String ZZNotifStatus = "ZZNotifStatus";
    public static final String BalancePoints = "BalancePoints";
    public static final String BrandName = "BrandName";
    public static final String ClaimDate = "ClaimDate";
    public static final String CpGuid = "CpGuid";
    public static final String Currency = "Currency";
    public static final String Division = "Division";
    public static final String GrandTotal = "GrandTotal";
    public static final String IpPoints = "IpPoints";
    public static final String ItemNo = "ItemNo";
    public static final String PGPaymentDate = "PGPaymentDate";
    public static final String Quarter = "Quarter";
    public static final String RedeemDate = "RedeemDate";
    public static final String RedeemValue = "RedeemValue";
    public static final String RedeemedSlab = "RedeemedSlab";
    public static final String RedmType = "RedmType";
    public static final String Remarks = "Remarks";
    public static final String SchemeName = "SchemeName";
    public static final String SchemeType = "SchemeType";
    public static final String SipPoints = "SipPoints";
    public static final String SoldToCPGUID = "SoldToCPGUID";
    public static final String Source = "Source";
    public static final String Status = "Status";
    public static final String TestRun = "TestRun";
    public static final String TransDetails = "TransDetails";
    public static final String VersionCode = "VersionCode";
    public static final String VoucherType = "VoucherType";
    public static final String GetGiftRequestDetails = "GetGiftRequestDetails";

    /* entity sets */
    public static final String Alerts = "Alerts";
    public static final String SyncHistorys = "SyncHistorys";
    public static final String DeclarationTexts = "DeclarationTexts";
    public static final String DashboardSet = "DashboardSet";
    public static final String CPSPRelations = "CPSPRelations";
    public static final String SalesRegistrations = "SalesRegistrations";
    public static final String SOs = "SOs";
    public static final String SKUGroups = "SKUGroups";

    /* Intent extra keys (CPGUID is also the CPDMSDivisions property) */
    public static final String CPGUID = "CPGUID";
    public static final String CPGUID32 = "CPGUID32";
    public static final String CPNo = "CPNo";
    public static final String RetailerName = "RetailerName";
    public static final String PAN = "PAN";
    public static final String UpiId = "UpiId";

    /* keys of the "mSFAPreference" preferences */
    public static final String PartnerID = "PartnerID";
    public static final String PartnerName = "PartnerName";
    public static final String RTCBPoints = "RTCBPoints";
    public static final String isBrandContestReg = "isBrandContestReg";

    /* data-vault keys: each holds the raw "d" JSON of one online reply */
    public static final String DashboardSetDocNo = "DashboardSetDocNo";
    public static final String BannerImageDocNo = "BannerImageDocNo";
    public static final String ChannelPartnerDocNo = "ChannelPartnerDocNo";
    public static final String GiftListDocNo = "GiftListDocNo";
    public static final String BankMasterDocNo = "BankMasterDocNo";
    public static final String CpDocumentsDocNo = "CpDocumentsDocNo";
    public static final String SchemePointsDocNo = "SchemePointsDocNo";
    public static final String PaymentDocNo = "PaymentDocNo";
    /* ConfigTypsetTypeValues of Typeset ZGIFEX (gift type of each scheme year) */
    public static final String ConfTyStValueZGIFEX = "ConfTyStValueZGIFEX";
    /* ConfigTypsetTypeValues of Typeset ZSRFTV (minimum SRF points) */
    public static final String ConfTyStValueDocNo = "ConfTyStValueDocNo";
    /* ConfigTypsetTypeValues of Typeset ZSCHEX (year of each scheme type) */
    public static final String ConfTyStValuePointsDocNo = "ConfTyStValuePointsDocNo";
    /* ConfigTypesetTypes of Typeset ZSCHYR (the scheme years) */
    public static final String ConfTyStPointsDocNo = "ConfTyStPointsDocNo";

    /* type name of a spinner entry that stands for no selection */
    public static final String None = "None";
    /* dealer remarks of a redemption whose gift reached the retailer */
    public static final String RedemptionRemarks = "Gift Received";

    /* shared state of the points screens */
    public static double totalRedeemValue = 0;
    /**
     * nextSlabValue and tempBreakUpPoints are plain static fields, shared by whichever screens set
     * and read them.
     */
    public static int nextSlabValue = 0;
    public static RetailerPointsBean tempBreakUpPoints = null;

    /* the signed-in partner, set by the dashboard; null again after the process was recreated */
    private static UserChannelPartnerBean partnerBean = null;

    /**
     * The 36-character form 8-4-4-4-12 of a GUID. Dashes are stripped first, so a GUID that
     * already has them comes back the same; a text that is not 32 characters without dashes
     * (such as "") is returned unchanged.
     */
    public static String convertStrGUID32to36(String guid) {
        // Null becomes "", while any other input of the wrong length is returned exactly as given.
        if (guid == null) {
            return "";
        }
        String plain = guid.replace("-", "");
        // "123" comes back as "123", while a dashed 36-character GUID is stripped to 32 characters
        // and rebuilt in the same layout.
        if (plain.length() != 32) {
            return guid;
        }
        // Example: "0123456789abcdef0123456789abcdef" gives
        // "01234567-89ab-cdef-0123-456789abcdef". Letter case is kept.
        return plain.substring(0, 8) + "-" + plain.substring(8, 12) + "-" + plain.substring(12, 16)
                + "-" + plain.substring(16, 20) + "-" + plain.substring(20, 32);
    }

    /**
     * The value left-padded with zeros to the given length: ("2100345", 10) gives "0002100345".
     */
    public static String appendPrecedingZeros(String value, int length) {
        // A null value pads from "", so (null, 3) gives "000". A value already at or over the
        // length comes back unchanged and is never cut.
        StringBuilder padded = new StringBuilder(value == null ? "" : value);
        while (padded.length() < length) {
            padded.insert(0, '0');
        }
        return padded.toString();
    }

    /**
     * The value without its leading zeros: "0002100345" gives "2100345"; null gives "".
     */
    public static String trimLeadingZeros(String value) {
        if (value == null) {
            return "";
        }
        // The anchored pattern removes only the leading run, so "000" gives "" and "1200" stays
        // "1200".
        return value.replaceFirst("^0+", "");
    }

    /**
     * A quantity without its decimal places: "5.000" gives "5".
     */
    public static String trimQtyDecimalPlace(String qty) {
        return UtilConstants.trimQtyDecimalPlace(qty);
    }

    /**
     * The current month, 1 (January) to 12.
     */
    public static int getMonthinInt() {
        // Calendar.MONTH counts from 0 for January, hence the + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Now as the body of an OData datetime: yyyy-MM-ddTHH:mm:ss.
     */
    public static String getNewDateTimeFormat() {
        // Uses the device's default time zone and writes no zone or offset. Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * A random six-digit one-time password.
     */
    public static String getRandomNumberString() {
        // nextInt(1000000) gives 0 to 999999, and %06d pads the result, so 42 becomes "000042".
        // Every result has exactly six digits.
        return String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
    }

    /**
     * The keys of map whose value equals value.
     */
    public static <K, V> Set<K> getKeysByValue(Map<K, V> map, V value) {
        // Returns a new set on each call. Objects.equals also matches nulls, so a null value finds
        // the keys mapped to null. No match gives an empty set.
        Set<K> keys = new HashSet<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    /**
     * Shrinks the text of a table cell whose text is long, so that it keeps to its column.
     */
    public static void setFontSizeByMaxText(TextView textView) {
        // Over 30 characters gives 10sp, 21 to 30 gives 12sp, and 20 or fewer leaves the size as
        // it was. A null text counts as length 0.
        int length = textView.getText() == null ? 0 : textView.getText().length();
        if (length > 30) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (length > 20) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isInternetConnected(Context context) {
        return UtilConstants.isNetworkAvailable(context);
    }

    /**
     * Shows message in an alert, followed by the error that caused it when there is one.
     */
    public static void displayALertMsg(Context context, String error, String message) {
        String text = message;
        // A null or empty error adds nothing. Otherwise a blank line separates the two, as in
        // "Sync failed\n\nTimeout".
        if (!TextUtils.isEmpty(error)) {
            text = message + "\n\n" + error;
        }
        UtilConstants.showAlert(text, context);
    }

    /**
     * Keeps the signed-in partner for the screens opened from the dashboard.
     */
    public static void partenerData(UserChannelPartnerBean partner) {
        // Together with a stored partner id, this is what lets restartApp return false. Passing
        // null makes the next restartApp call restart the app.
        partnerBean = partner;
    }

    /**
     * Returns a progress dialog with the title (none when empty) and message, already shown. Off
     * the main thread the dialog is made and shown on the main thread, and this call waits for it.
     */
    public static ProgressDialog showProgressDialog(final Context context, final String title, final String message) {
        // The FutureTask carries the built dialog back to the calling thread, so both paths return
        // through get.
        FutureTask<ProgressDialog> task = new FutureTask<>(() -> {
            ProgressDialog dialog = new ProgressDialog(context);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
            return dialog;
        });
        // On the main thread the task runs inline. Posting it and then waiting would block the
        // very thread that must run it, so get would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            // Off the main thread, the caller blocks in get until the main looper has run the
            // task.
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            return task.get();
        } catch (Exception e) {
            // A failure while building or showing the dialog, or an interrupted wait, comes out as
            // an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the app lost the state its screens need (no signed-in partner, or a process that
     * was recreated without the dashboard having run): the app is then started again from its
     * launch screen and this activity is finished. False when the screen may go on.
     */
    public static boolean restartApp(Activity activity) {
        String partnerId = activity.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(PartnerID, "");
        // Both checks are needed. The preferences survive a process restart but partnerBean does
        // not, so a stored id alone is not enough.
        if (!TextUtils.isEmpty(partnerId) && partnerBean != null) {
            return false;
        }
        // getLaunchIntentForPackage can return null when the package has no launch activity. In
        // that case the activity is only finished.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK removes every activity of the task before the launch screen
            // starts, so Back cannot return to a screen that lost its state.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        return true;
    }

    /**
     * The GiftRedemptionHeaders create body made from a flat header: its fields, without the
     * "EntityType" metadata, and the items of its "ITEMS" (a JSON array text) under the navigation
     * property "GiftRedemptionItems". The confirming pass (confirmPass true) drops TestRun, so the
     * request is stored instead of only checked.
     */
    public static JSONObject getGiftRedemRetailerPoints(JSONObject flatHeader, boolean confirmPass) {
        JSONObject body = new JSONObject();
        try {
            // Keys are copied in the header's own iteration order, and values keep their JSON
            // types.
            Iterator<String> keys = flatHeader.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Example: a header with TestRun, EntityType, ITEMS and CpGuid gives TestRun,
                // CpGuid and GiftRedemptionItems when confirmPass is false. When it is true,
                // TestRun is dropped as well.
                if (key.equals("ITEMS") || key.equals("EntityType") || (confirmPass && key.equals(TestRun))) {
                    continue;
                }
                body.put(key, flatHeader.get(key));
            }
            // optString gives "" for a missing ITEMS, which becomes an empty array. A text that is
            // not a JSON array raises JSONException.
            String items = flatHeader.optString("ITEMS");
            body.put("GiftRedemptionItems", TextUtils.isEmpty(items) ? new JSONArray() : new JSONArray(items));
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked, with the header in the message and the original
            // exception as the cause.
            throw new IllegalArgumentException("Not a redemption header: " + flatHeader, e);
        }
        return body;
    }
}
