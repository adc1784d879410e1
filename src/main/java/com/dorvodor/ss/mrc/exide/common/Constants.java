package com.dorvodor.ss.mrc.exide.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.google.gson.Gson;
import com.sap.client.odata.v4.core.GUID;
import com.sap.smp.client.odata.ODataEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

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
    private static final String SYNC_HISTORY_TABLE = "SyncHistoryTable";
    private static final String BirthDayRecordsDocNo = "BirthDayRecordsDocNo";
    private static final String AlertsRecordsDocNo = "AlertsRecordsDocNo";

    /**
     * Every entity set the app reads from the offline store, with the $expand its readers need.
     */
    public static String[] getDefinigReq(Context context) {
        return new String[]{"ChannelPartners", "CPDMSDivisions", CPSPRelations, "CustomerDCS",
                "UserProfileAuthSet", Alerts, SyncHistorys, DeclarationTexts, "BannerImages",
                "TargetDashboards", "SchemePoints?$expand=SchemeID,SchemeSerialNos",
                "PointsTransactionLists?$expand=TransDetails", "GetGiftLists", "GetSchemeSlabs",
                "KPISet", "TargetItems", "ConfigTypesetTypes", "ConfigTypsetTypeValues", "SSInvoices"};
    }

    /**
     * Creates one SyncHistorys row per name in the offline store, all under refGuid. The creates
     * are queued, so the post-data service later sends them to the back end.
     */
    public static void updateSyncTime(List<String> names, Context context, String syncType, String refGuid) {
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(PartnerID, "");
        String syncDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        for (String name : names) {
            try {
                ODataEntity entity = new ODataEntity(SyncHistorys);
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
        SharedPreferences.Editor editor = context.getSharedPreferences(SYNC_HISTORY_TABLE, Context.MODE_PRIVATE).edit();
        for (String collection : collections) {
            editor.putString(collection, UtilConstants.getNewDateTimeFormat());
        }
        editor.apply();
    }

    /** Time of the last finished initial sync ("LastSyncTime", dd-MM-yyyy HH:mm:ss). */
    public static void setSyncTime(Context context) {
        context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).edit()
                .putString("LastSyncTime", UtilConstants.getNewDateTimeFormat()).apply();
    }

    /** Saves and closes the offline store; the store object stays, closed. */
    public static void closeStore(Context context) {
        try {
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
        ArrayList<BirthdaysBean> birthdays = new ArrayList<>();
        try {
            SimpleDateFormat dayMonth = new SimpleDateFormat("dd-MM", Locale.US);
            dayMonth.setTimeZone(TimeZone.getTimeZone("UTC"));
            String today = new SimpleDateFormat("dd-MM", Locale.US).format(new Date());
            for (ODataEntity entity : OfflineManager.offlineStore.executeReadEntitySet("ChannelPartners")) {
                String dob = entity.getString("DOB");
                // Dates are /Date(ms)/ in the store.
                if (dob.startsWith("/Date(") && dayMonth.format(new Date(Long.parseLong(dob.replaceAll("[^0-9-]", "")))).equals(today)) {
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
        ConstantsUtils.storeInDataVault(BirthDayRecordsDocNo, new Gson().toJson(birthdays), context);
    }

    /** Keeps the partner's alerts from the offline store in the data vault, as JSON. */
    public static void setAlertsRecordsToDataValut(Context context) {
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(PartnerID, "");
        ArrayList<BirthdaysBean> alerts = new ArrayList<>();
        try {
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
}
