/*
 * Runs everything through the single static offlineStore: openStore creates it once and opens it,
 * and every read goes through read(), which fails while the field is null. Each async operation
 * starts a named thread, makes one blocking store call and hands the outcome to callBack, which
 * posts onRequestError or onRequestSuccess to the main looper. Read methods copy named row
 * properties into new beans as text and pass dates through date(). Writes such as updateAlert stay
 * in the local store until flushQueuedRequests sends them. openStore, getAuthorizations and
 * getUserDetails share the partner identity and authorizations through the "mSFAPreference"
 * preferences.
 */
package com.dorvodor.ss.mrc.exide.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.Operation;
import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MyUtils;
import com.dorvodor.ss.mrc.exide.fitmenDetails.ConfigTypesetTypesBeanTypeName;
import com.dorvodor.ss.mrc.exide.home.dashboard.BannerImageBean;
import com.dorvodor.ss.mrc.exide.home.dashboard.TargetDashboard;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.SchemeLabsBean;
import com.dorvodor.ss.mrc.exide.mbo.BirthdaysBean;
import com.dorvodor.ss.mrc.exide.mbo.ConfigTypesetTypesBean;
import com.dorvodor.ss.mrc.exide.mbo.MyTargetsBean;
import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.merchandising.DeclarationText;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.SchemeIDPointsBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.SchemeSerialNosBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionDetails;
import com.dorvodor.ss.mrc.exide.targetvsactual.TargetActualListBean;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.offline.ODataOfflineStore;
import com.sap.smp.client.odata.offline.ODataOfflineStoreOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's offline store: opening it from the back end, flush and refresh, and the reads of the
 * screens. Reads run the query they are given against the local copy and map the rows onto the
 * beans. Open, flush and refresh run on a worker thread and call back once, on the main thread.
 */
public class OfflineManager {
    /**
     * Null until openStore runs; it is public, so other classes call it directly, as
     * SOReviewPresenterImpl1 does with createEntity.
     */
    public static ODataOfflineStore offlineStore = null;

    /**
     * Derived from the app ID, so the next open finds the local copy again under the same name.
     */
    private static final String STORE_NAME = Configuration.APP_ID + "_offline";

    public static boolean isOfflineStoreOpen() {
        // Checks that the store is open, whereas checkStore only rejects a null store.
        return offlineStore != null && offlineStore.isOpen();
    }

    /**
     * Opens the store (downloading the defining requests when there is no local copy yet), fills
     * the partner identity, then calls back Operation.GetStoreOpen.
     */
    public static void openOfflineStore(final Context context, final UIListener uiListener) throws OfflineODataStoreException {
        // The application context outlives the thread, so the worker never keeps an activity
        // alive.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception, not only a store error, ends in the error callback, and the
                    // listener hears exactly once.
                    openStore(appContext);
                    callBack(uiListener, Operation.GetStoreOpen.getValue(), null);
                } catch (Exception e) {
                    callBack(uiListener, Operation.GetStoreOpen.getValue(), e);
                }
            }
        }, "OfflineStoreOpen").start();
    }

    /**
     * Opens the store on the calling thread. On the first open after the (missing) registration it
     * fills what the registration would have left in "mSFAPreference" from the partner's own
     * ChannelPartners record.
     */
    public static synchronized void openStore(Context context) throws ODataException {
        // synchronized, so two threads opening at once cannot create two store objects or open the
        // same one twice.
        if (offlineStore == null) {
            offlineStore = new ODataOfflineStore(context.getApplicationContext());
        }
        // An already open store is kept as it is; the options are built only for an open that is
        // still needed.
        if (!offlineStore.isOpen()) {
            ODataOfflineStoreOptions options = new ODataOfflineStoreOptions();
            options.serviceRoot = MyUtils.getDefaultOnlineQryURL();
            options.storeName = STORE_NAME;
            options.definingRequests.addAll(Arrays.asList(Constants.getDefinigReq(context)));
            // Blocks until the store is open, which is why openOfflineStore runs it on a worker
            // thread.
            offlineStore.openStoreSync(options);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE);
        // Runs on every open but writes only while PartnerID is still empty, so later opens leave
        // the stored identity alone.
        if (TextUtils.isEmpty(sharedPreferences.getString(Constants.PartnerID, ""))) {
            List<ODataEntity> partners = offlineStore.executeReadEntitySet("ChannelPartners");
            if (!partners.isEmpty()) {
                // Only the first ChannelPartners row is taken as the partner.
                ODataEntity partner = partners.get(0);
                // The GUID is stored without hyphens and in upper case, 32 characters from 36, the
                // form getUserDetails compares against. commit writes before returning, so the
                // callback that follows sees the values.
                sharedPreferences.edit()
                        .putString(Constants.PartnerID, partner.getString(Constants.CPGUID).replace("-", "").toUpperCase())
                        .putString(Constants.PartnerName, partner.getString("Name"))
                        .putString("username", partner.getString("ERPLoginID"))
                        .putString("ERPLoginID", partner.getString("ERPLoginID"))
                        .putBoolean("isFirstTimeReg", true)
                        .commit();
            }
        }
    }

    /** Downloads again the given collections ("A,B"; Constants.ALL or "" for all), then calls back Operation.OfflineRefresh. */
    public static void refreshStoreSync(Context context, final UIListener uiListener, final String collections, String unused) throws OfflineODataStoreException {
        // Fails at once, before any thread starts, when the store was never created.
        checkStore();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Returns before the refresh ends; the outcome comes only through uiListener.
                    offlineStore.refresh(Constants.ALL.equals(collections) ? null : collectionList(collections));
                    callBack(uiListener, Operation.OfflineRefresh.getValue(), null);
                } catch (Exception e) {
                    callBack(uiListener, Operation.OfflineRefresh.getValue(), e);
                }
            }
        }, "OfflineStoreRefresh").start();
    }

    /** Sends the queued local changes to the back end, then calls back Operation.OfflineFlush. */
    public static void flushQueuedRequests(final UIListener uiListener, String unused) throws OfflineODataStoreException {
        checkStore();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends in one call every change queued by local writes, such as updateAlert
                    // or the sales-order save.
                    offlineStore.flushQueuedRequests();
                    callBack(uiListener, Operation.OfflineFlush.getValue(), null);
                } catch (Exception e) {
                    callBack(uiListener, Operation.OfflineFlush.getValue(), e);
                }
            }
        }, "OfflineStoreFlush").start();
    }

    /** The names of "A,B" ("" gives null: every collection). */
    public static List<String> collectionList(String collections) {
        // Names are split on commas but not trimmed: "A, B" gives "A" and " B".
        return TextUtils.isEmpty(collections) ? null : Arrays.asList(collections.split(","));
    }

    private static void callBack(final UIListener uiListener, final int operation, final Exception error) {
        // Posting to the main looper lets the listener touch views; it runs after the worker
        // thread's store call has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Exactly one of the two listener methods runs per operation, and a success always
                // passes "" as its result.
                if (error != null) {
                    uiListener.onRequestError(operation, error);
                    return;
                }
                try {
                    uiListener.onRequestSuccess(operation, "");
                } catch (ODataException | OfflineODataStoreException e) {
                    // A failure inside the success handler is only logged and never becomes an
                    // error callback.
                    LogManager.writeLogError("Store callback: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Tests for null only; a created store that is not open passes, and the store call itself then
     * reports the failure.
     */
    private static void checkStore() throws OfflineODataStoreException {
        if (offlineStore == null) {
            throw new OfflineODataStoreException("The offline store is not open");
        }
    }

    /**
     * Every reader here goes through this method, so all of them fail the same way when the store
     * is missing.
     */
    private static List<ODataEntity> read(String query) throws OfflineODataStoreException {
        checkStore();
        try {
            return offlineStore.executeReadEntitySet(query);
        } catch (ODataException e) {
            // Store errors are wrapped, so callers handle one checked exception type.
            throw new OfflineODataStoreException(e);
        }
    }

    /**
     * A store date (/Date(ms)/, UTC) in the given pattern; "" when empty or not a date.
     */
    private static String date(String value, String pattern) {
        String formatted = ConstantsUtils.formatODataDate(value, pattern);
        return formatted == null ? "" : formatted;
    }

    // ---- partner and authorizations ----

    /**
     * Writes the authorization prefs of "mSFAPreference" from UserProfileAuthSet: each key holds
     * its "/ARTEC/..." value when that value is authorised, else "".
     */
    public static void getAuthorizations(Context context) throws OfflineODataStoreException {
        // Each pair is a preference key and the AuthOrgValue that switches it on.
        String[][] auths = {{"isGiftRedmEnabled", "/ARTEC/SS_REDEM_GIFT"}, {"isSRFReedemEnabled", "/ARTEC/SS_SRF_REDEEM"},
                {"isSrfDisplayEnabled", "/ARTEC/SS_SRF_DISPLAY"}, {"isGkDisplayEnabled", "/ARTEC/SS_GK_DISPLAY"},
                {"isConsumerSchemeEnabled", "/ARTEC/SS_CONS_SCH"}};
        List<String> values = new ArrayList<>();
        // Collects every AuthOrgValue in the set, whatever the row's other fields hold.
        for (ODataEntity entity : read("UserProfileAuthSet")) {
            values.add(entity.getString("AuthOrgValue"));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).edit();
        for (String[] auth : auths) {
            // Example: when the set holds only "/ARTEC/SS_CONS_SCH", isConsumerSchemeEnabled gets
            // that text and the other four keys get "", so a value dropped from the set is cleared
            // on the next call.
            editor.putString(auth[0], values.contains(auth[1]) ? auth[1] : "");
        }
        // apply writes to disk in the background; the in-memory preferences already hold the new
        // values when it returns.
        editor.apply();
    }

    /** The signed-in partner's ChannelPartners record (an empty bean when there is none). */
    public static UserChannelPartnerBean getUserDetails(String collection, Context context) throws OfflineODataStoreException {
        // With no PartnerID stored, the first row of the set is taken.
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
        UserChannelPartnerBean bean = new UserChannelPartnerBean();
        for (ODataEntity entity : read(collection)) {
            // Compares in the 32-character form openStore stores, with hyphens removed and case
            // ignored.
            if (partnerId.isEmpty() || entity.getString(Constants.CPGUID).replace("-", "").equalsIgnoreCase(partnerId)) {
                bean.setParentID(entity.getString("ParentID"));
                bean.setDealerID(entity.getString("DealerID"));
                bean.setName(entity.getString("Name"));
                bean.setContPerson(entity.getString("ContPerson"));
                bean.setActivationDate(date(entity.getString("ActivationDate"), "dd/MM/yyyy"));
                // Stops at the first match; with none, the returned bean keeps all its fields
                // unset.
                break;
            }
        }
        return bean;
    }

    /** The partner's dealer from its CPDMSDivisions row: DealerID, Name (the dealer's) and ParentID. */
    public static UserChannelPartnerBean getDealerNameandIDFromCPDMS(String query, Context context) throws OfflineODataStoreException {
        UserChannelPartnerBean bean = new UserChannelPartnerBean();
        List<ODataEntity> entities = read(query);
        // Only the first row is used; with none, every field of the bean stays unset.
        if (!entities.isEmpty()) {
            bean.setDealerID(entities.get(0).getString("DealerID"));
            // Name holds the dealer's name from DealerName, not the partner's.
            bean.setName(entities.get(0).getString("DealerName"));
            bean.setParentID(entities.get(0).getString("ParentID"));
        }
        return bean;
    }

    // ---- alerts ----

    /**
     * Adds the unread alerts (ZZNotifStatus other than "000004") that the query returns to the list
     * and returns it.
     */
    public static ArrayList<BirthdaysBean> getAlerts(String query, ArrayList<BirthdaysBean> alerts) throws OfflineODataStoreException {
        // Appends to the caller's list and returns that same list, so calling twice with one list
        // adds each alert twice.
        for (ODataEntity entity : read(query)) {
            if (!"000004".equals(entity.getString(Constants.ZZNotifStatus))) {
                BirthdaysBean bean = new BirthdaysBean();
                bean.setAlertGUID(entity.getString(Constants.AlertGUID));
                bean.setApplication(entity.getString(Constants.Application));
                bean.setAlertType(entity.getString(Constants.AlertType));
                bean.setAlertText(entity.getString(Constants.AlertText));
                // The date shown is CreatedOn, as dd-MM-yyyy HH:mm, or "" when it cannot be read.
                bean.setAppointMentDate(date(entity.getString("CreatedOn"), "dd-MM-yyyy HH:mm"));
                bean.setZZNotifStatus(entity.getString(Constants.ZZNotifStatus));
                alerts.add(bean);
            }
        }
        return alerts;
    }

    /** Stores the alert's ZZNotifStatus in its Alerts row; the change is queued for the back end. */
    public static void updateAlert(BirthdaysBean bean, Context context) throws OfflineODataStoreException {
        // Single quotes are doubled to fit the quoted OData literals: a'b becomes a''b.
        List<ODataEntity> entities = read(Constants.Alerts + "?$filter=AlertGUID eq '" + bean.getAlertGUID().replace("'", "''")
                + "' and Application eq '" + bean.getApplication().replace("'", "''") + "'");
        if (entities.isEmpty()) {
            throw new OfflineODataStoreException("No alert " + bean.getAlertGUID() + " in the offline store");
        }
        // Only the first match is changed.
        ODataEntity entity = entities.get(0);
        entity.setString(Constants.ZZNotifStatus, bean.getZZNotifStatus());
        try {
            // The store records the change locally and queues it; it reaches the back end with
            // flushQueuedRequests.
            offlineStore.updateEntity(entity);
        } catch (ODataException e) {
            throw new OfflineODataStoreException(e);
        }
    }

    /** True when the query returns at least one row. */
    public static boolean getVisitStatusForCustomer(String query) throws OfflineODataStoreException {
        // Reads every matching row just to test for one.
        return !read(query).isEmpty();
    }

    // ---- points ----

    /**
     * The SchemePoints rows of the query (expanded with SchemeID and SchemeSerialNos), each with
     * QtrId = qtrId, its month and quarter points and the Fq* totals. Never null.
     */
    public static ArrayList<RetailerPointsBean> getRetailerPointsList(String query, String qtrId) throws OfflineODataStoreException {
        // Empty, not null, when the query returns no rows.
        ArrayList<RetailerPointsBean> list = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            RetailerPointsBean bean = new RetailerPointsBean();
            // Every row of one call gets the same quarter label, so a caller reads one quarter per
            // query.
            bean.setQtrId(qtrId);
            bean.setSchemeName(entity.getString(Constants.SchemeName));
            bean.setBrandName(entity.getString(Constants.BrandName));
            bean.setTotalIp(entity.getString("TotalIp"));
            bean.setTotalSip(entity.getString("TotalSip"));
            bean.setPointGt(entity.getString("PointGt"));
            bean.setClaims(entity.getString("Claims"));
            bean.setNoBatBilled(entity.getString("NoBatBilled"));
            bean.setNoBatSuccess(entity.getString("NoBatSuccess"));
            bean.setPercBatSuccess(entity.getString("PercBatSuccess"));
            // The Fq* totals go through number(), so an empty TotalIp gives "0" here while TotalIp
            // keeps its raw text.
            bean.setFqTotalIp(number(bean.getTotalIp()));
            bean.setFqTotalSip(number(bean.getTotalSip()));
            // The same PointGt text fills one month field and one quarter field.
            String points = bean.getPointGt();
            // Only the row's own month gets the points; the other eleven month fields stay unset,
            // and a Month outside "01" to "12" sets none.
            switch (entity.getString("Month")) {
                case "01": bean.setJanPoints(points); break;
                case "02": bean.setFebPoints(points); break;
                case "03": bean.setMarPoints(points); break;
                case "04": bean.setAprilPoints(points); break;
                case "05": bean.setMayPoints(points); break;
                case "06": bean.setJunePoints(points); break;
                case "07": bean.setJulyPoints(points); break;
                case "08": bean.setAugPoints(points); break;
                case "09": bean.setSeptPoints(points); break;
                case "10": bean.setOctPoints(points); break;
                case "11": bean.setNovPoints(points); break;
                case "12": bean.setDecPoints(points); break;
                default: break;
            }
            // Quarter 1 to 3 fill FqPointGt, SqPointGt and TqPointGt; every other label, "Quarter
            // 4" included, fills LqPointGt.
            switch (qtrId) {
                case "Quarter 1": bean.setFqPointGt(points); break;
                case "Quarter 2": bean.setSqPointGt(points); break;
                case "Quarter 3": bean.setTqPointGt(points); break;
                default: bean.setLqPointGt(points); break;
            }
            // Navigation rows are appended to the lists the bean already holds; SchemeID items and
            // serial numbers are copied separately and relate only through InvItemGuid.
            for (ODataEntity item : entity.getNavigation("SchemeID")) {
                SchemeIDPointsBean itemBean = new SchemeIDPointsBean();
                itemBean.setInvItemGuid(item.getString("InvItemGuid"));
                itemBean.setExtInvoiceNo(item.getString("ExtInvoiceNo"));
                itemBean.setMaterialCode(item.getString("MaterialCode"));
                itemBean.setBrandName(item.getString(Constants.BrandName));
                itemBean.setDealer(item.getString("Dealer"));
                bean.getSchemeIDPointsBeanArrayList().add(itemBean);
            }
            for (ODataEntity serial : entity.getNavigation("SchemeSerialNos")) {
                SchemeSerialNosBean serialBean = new SchemeSerialNosBean();
                serialBean.setInvItemGuid(serial.getString("InvItemGuid"));
                serialBean.setSerialNo(serial.getString("SerialNo"));
                serialBean.setStatusDesc(serial.getString("StatusDesc"));
                serialBean.setClaimStatusDesc(serial.getString("ClaimStatusDesc"));
                bean.getSerialNosBeanArrayList().add(serialBean);
            }
            list.add(bean);
        }
        return list;
    }

    /** "0" for a text that is empty or not a number, else the text. */
    private static String number(String value) {
        try {
            // Any text Double.parseDouble accepts passes unchanged, such as "12.5" or "1e3"; the
            // parsed value itself is dropped.
            Double.parseDouble(value);
            return value;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * The PointsTransactionLists rows of the query (expanded with TransDetails) whose claim or
     * redeem date lies from fromDate to toDate (dd-MM-yyyy, either may be empty). A scheme type
     * keeps the rows of that SchemeType, or, for a scheme-year code ("2526"), the rows of that
     * fiscal year (April to March).
     */
    public static ArrayList<PointsTransactionBean> getPointsTransactionList(String query, String fromDate, String toDate, Context context, String schemeType) throws OfflineODataStoreException {
        ArrayList<PointsTransactionBean> list = new ArrayList<>();
        // The bounds are turned into yyyy-MM-dd so that plain string comparison orders them like
        // dates; a malformed bound fails the whole call.
        String from = TextUtils.isEmpty(fromDate) ? "" : isoDate(fromDate);
        String to = TextUtils.isEmpty(toDate) ? "" : isoDate(toDate);
        String yearFrom = "";
        String yearTo = "";
        // Only a scheme type of exactly four digits sets the fiscal-year bounds: the first two
        // digits give April 1 of 20xx and the last two give March 31 of 20yy, each taken as
        // written.
        if (!TextUtils.isEmpty(schemeType) && schemeType.matches("\\d{4}")) {
            yearFrom = "20" + schemeType.substring(0, 2) + "-04-01";
            yearTo = "20" + schemeType.substring(2) + "-03-31";
        }
        for (ODataEntity entity : read(query)) {
            // RedeemDate wins; ClaimDate is used only when RedeemDate yields "".
            String day = date(entity.getString(Constants.RedeemDate), "yyyy-MM-dd");
            if (day.isEmpty()) {
                day = date(entity.getString(Constants.ClaimDate), "yyyy-MM-dd");
            }
            // A row whose dates yield "" sorts before any bound, so it is dropped when fromDate is
            // set and kept when only toDate is.
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) {
                continue;
            }
            // A row passes when no scheme type is given, when its SchemeType equals the given one,
            // or when the given one is a year code and the row's day falls inside that year; any
            // other row is skipped.
            if (!TextUtils.isEmpty(schemeType) && !schemeType.equals(entity.getString(Constants.SchemeType))
                    && (yearFrom.isEmpty() || day.compareTo(yearFrom) < 0 || day.compareTo(yearTo) > 0)) {
                continue;
            }
            PointsTransactionBean bean = new PointsTransactionBean();
            bean.setClaimHdrGuid(entity.getString("ClaimHdrGuid"));
            bean.setBrandName(entity.getString(Constants.BrandName));
            bean.setGrandTotal(entity.getString(Constants.GrandTotal));
            bean.setSchemeType(entity.getString(Constants.SchemeType));
            bean.setSchemeNam(entity.getString("SchemeNam"));
            bean.setRedeemedSlab(entity.getString(Constants.RedeemedSlab));
            bean.setRedeemValue(entity.getString(Constants.RedeemValue));
            bean.setIpPoints(entity.getString(Constants.IpPoints));
            bean.setSipPoints(entity.getString(Constants.SipPoints));
            bean.setTotalBatBilled(entity.getString("TotalBatBilled"));
            // The bean gets the dd-MM-yyyy form, not the yyyy-MM-dd one used for filtering.
            bean.setRedeemDate(date(entity.getString(Constants.RedeemDate), "dd-MM-yyyy"));
            bean.setClaimDate(date(entity.getString(Constants.ClaimDate), "dd-MM-yyyy"));
            ArrayList<PointsTransactionDetails> details = new ArrayList<>();
            // Each row gets its own detail list, which is empty when the row has no TransDetails.
            for (ODataEntity line : entity.getNavigation(Constants.TransDetails)) {
                PointsTransactionDetails detail = new PointsTransactionDetails();
                detail.setSerialNo(line.getString("SerialNo"));
                detail.setSegment(line.getString("Segment"));
                detail.setBrandName(line.getString(Constants.BrandName));
                detail.setIpPoints(line.getString(Constants.IpPoints));
                detail.setSipPoints(line.getString(Constants.SipPoints));
                detail.setRemarks(line.getString(Constants.Remarks));
                detail.setTotalBatBilled(line.getString("TotalBatBilled"));
                detail.setTrackId(line.getString("TrackId"));
                detail.setUpiId(line.getString(Constants.UpiId));
                details.add(detail);
            }
            bean.setPointsTransactionDetail(details);
            list.add(bean);
        }
        return list;
    }

    /** dd-MM-yyyy as yyyy-MM-dd. */
    private static String isoDate(String ddMMyyyy) throws OfflineODataStoreException {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(ddMMyyyy));
        } catch (ParseException e) {
            throw new OfflineODataStoreException(e);
        }
    }

    /**
     * One gift tier per row, all values kept as text; nothing is sorted or filtered.
     */
    public static ArrayList<RetailerGiftList> getRetGiftList(String query, Context context) throws OfflineODataStoreException {
        ArrayList<RetailerGiftList> list = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            RetailerGiftList bean = new RetailerGiftList();
            bean.setFiscalYearFrom(entity.getString("FiscalYearFrom"));
            bean.setFiscalYearTo(entity.getString("FiscalYearTo"));
            bean.setTierName(entity.getString("TierName"));
            bean.setReqPointsForGiftFrom(entity.getString("ReqPointsForGiftFrom"));
            bean.setReqPointsForGiftTo(entity.getString("ReqPointsForGiftTo"));
            bean.setReqSalesForGiftFrom(entity.getString("ReqSalesForGiftFrom"));
            bean.setReqSalesForGiftTo(entity.getString("ReqSalesForGiftTo"));
            bean.setGiftValue(entity.getString("GiftValue"));
            bean.setGiftShortDescription(entity.getString("GiftShortDescription"));
            bean.setEconomic(entity.getString("Economic"));
            bean.setRecognition(entity.getString("Recognition"));
            list.add(bean);
        }
        return list;
    }

    /**
     * One slab per row, copied as text in the query's order.
     */
    public static ArrayList<SchemeLabsBean> getSchemeSlab(String query, Context context) throws OfflineODataStoreException {
        ArrayList<SchemeLabsBean> list = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            SchemeLabsBean bean = new SchemeLabsBean();
            bean.setSchId(entity.getString("SchId"));
            bean.setSchName(entity.getString("SchName"));
            bean.setSchTyp(entity.getString("SchTyp"));
            bean.setFiscalYearFrom(entity.getString("FiscalYearFrom"));
            bean.setFiscalYearTo(entity.getString("FiscalYearTo"));
            bean.setBrand(entity.getString("Brand"));
            bean.setBrandDesc(entity.getString("BrandDesc"));
            bean.setIpPointsSlab(entity.getString("IpPointsSlab"));
            bean.setSipPointsSlab(entity.getString("SipPointsSlab"));
            list.add(bean);
        }
        return list;
    }

    // ---- dashboard, targets and configuration ----

    /** The first row of the set, or null when it is empty. */
    public static TargetDashboard getTargetDashboard(String collection) throws OfflineODataStoreException {
        List<ODataEntity> entities = read(collection);
        // Callers must handle null; getTargetVsActualInce and getDealerNameandIDFromCPDMS return
        // an empty bean instead.
        if (entities.isEmpty()) {
            return null;
        }
        TargetDashboard bean = new TargetDashboard();
        bean.setAchQtyMon(entities.get(0).getString("AchQtyMon"));
        bean.setTrgQtyMon(entities.get(0).getString("TrgQtyMon"));
        bean.setPercTval(entities.get(0).getString("PercTval"));
        bean.setAchValMon(entities.get(0).getString("AchValMon"));
        bean.setTrgValMon(entities.get(0).getString("TrgValMon"));
        return bean;
    }

    /** The first TargetItems row of the query; an empty bean when there is none. */
    public static TargetActualListBean getTargetVsActualInce(String query) throws OfflineODataStoreException {
        TargetActualListBean bean = new TargetActualListBean();
        List<ODataEntity> entities = read(query);
        if (!entities.isEmpty()) {
            // Vtweg is filled from the OtherRef property.
            bean.setVtweg(entities.get(0).getString("OtherRef"));
            bean.setPercYval(entities.get(0).getString("PercYval"));
            bean.setPercMval(entities.get(0).getString("PercMval"));
        }
        return bean;
    }

    /** The first KPI of the query (KpiGuid in its 36-character form), or null when there is none. */
    public static MyTargetsBean getSpecificKpiGrowthKicker(String query) throws OfflineODataStoreException {
        List<ODataEntity> entities = read(query);
        if (entities.isEmpty()) {
            return null;
        }
        MyTargetsBean bean = new MyTargetsBean();
        // KPIGUID is copied as the store returns it; nothing here converts it.
        bean.setKpiGuid(entities.get(0).getString("KPIGUID"));
        return bean;
    }

    /** The ConfigTypesetTypes rows of the query as code (Types) and text (TypeName). */
    public static List<ConfigTypesetTypesBeanTypeName> getConfigTypesetTypesTypeNameGK(String query, int unused) throws OfflineODataStoreException {
        // Keeps the order and duplicates of the query.
        List<ConfigTypesetTypesBeanTypeName> list = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            ConfigTypesetTypesBeanTypeName bean = new ConfigTypesetTypesBeanTypeName();
            bean.setTypes(entity.getString("Types"));
            bean.setTypeName(entity.getString("TypeName"));
            list.add(bean);
        }
        return list;
    }

    /**
     * The distribution channels of the partner's CustomerDCS rows (DistChannel, DistChannelDesc),
     * preceded by "All" when all is Constants.ALL.
     */
    public static List<ConfigTypesetTypesBean> getConfigTypesetTypesFromCustomerDCSHome(String collection, String all) throws OfflineODataStoreException {
        List<ConfigTypesetTypesBean> list = new ArrayList<>();
        // The "All" entry carries Constants.ALL as its code, so choosing it passes the all marker
        // on.
        if (Constants.ALL.equals(all)) {
            ConfigTypesetTypesBean bean = new ConfigTypesetTypesBean();
            bean.setTypes(Constants.ALL);
            bean.setTypeName("All");
            list.add(bean);
        }
        // Channels are not de-duplicated; a channel found on several rows appears several times.
        for (ODataEntity entity : read(collection)) {
            ConfigTypesetTypesBean bean = new ConfigTypesetTypesBean();
            bean.setTypes(entity.getString("DistChannel"));
            bean.setTypeName(entity.getString("DistChannelDesc"));
            list.add(bean);
        }
        return list;
    }

    /** The declaration text of the query, or null when there is none or the store cannot answer. */
    public static DeclarationText getDeclarationTexts(String query) {
        try {
            List<ODataEntity> entities = read(query);
            if (!entities.isEmpty()) {
                DeclarationText bean = new DeclarationText();
                bean.setTypes(entities.get(0).getString("Types"));
                bean.setShortText1(entities.get(0).getString("ShortText1"));
                bean.setShortText2(entities.get(0).getString("ShortText2"));
                return bean;
            }
        } catch (OfflineODataStoreException e) {
            // Store failures are only logged, so callers cannot tell a failure from an empty
            // result.
            LogManager.writeLogError("Declaration texts: " + e.getMessage());
        }
        return null;
    }

    /** The home-slider banners of the set (Application "04", Division "EX"). */
    public static ArrayList<BannerImageBean> getBannerImageList(String collection) throws OfflineODataStoreException {
        ArrayList<BannerImageBean> list = new ArrayList<>();
        for (ODataEntity entity : read(collection)) {
            // Both values must match exactly, case included.
            if ("04".equals(entity.getString(Constants.Application)) && "EX".equals(entity.getString(Constants.Division))) {
                BannerImageBean bean = new BannerImageBean();
                bean.setImageUrl(entity.getString("ImageUrl"));
                bean.setImageTime(entity.getString("ImageTime"));
                list.add(bean);
            }
        }
        return list;
    }

    /** The invoices of the query; InvoiceDate as dd-MM-yyyy. */
    public static ArrayList<InvoiceListBean> getInvoiceHistoryList(String query, Context context, String unused, String cpGuid36) throws OfflineODataStoreException {
        ArrayList<InvoiceListBean> list = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            InvoiceListBean bean = new InvoiceListBean();
            bean.setInvoiceNo(entity.getString("InvoiceNo"));
            // Only InvoiceNo and InvoiceDate are filled, the date as "" when it cannot be read.
            bean.setInvoiceDate(date(entity.getString("InvoiceDate"), "dd-MM-yyyy"));
            list.add(bean);
        }
        return list;
    }

    /** The materials of the query as order lines, without quantities. */
    public static ArrayList<SKUGroupBean> getSKUGroupList(String query) throws OfflineODataStoreException {
        ArrayList<SKUGroupBean> list = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            // ORDQty is left unset for the order screen's quantity fields, and
            // SOReviewPresenterImpl1 later parses these price and scheme texts, counting
            // unreadable ones as zero.
            SKUGroupBean bean = new SKUGroupBean();
            bean.setMaterialNo(entity.getString("MaterialNo"));
            bean.setDispMat(entity.getString("MaterialDesc"));
            bean.setUOM(entity.getString("UOM"));
            bean.setUnitPrice(entity.getString("UnitPrice"));
            bean.setPriSchemePer(entity.getString("PriSchemePer"));
            bean.setSecSchemePer(entity.getString("SecSchemePer"));
            bean.setSecSchemeAmt(entity.getString("SecSchemeAmt"));
            bean.setISFreeTypeID(entity.getString("ISFreeTypeID"));
            bean.setRatioSchMatPrice(entity.getString("RatioSchMatPrice"));
            list.add(bean);
        }
        return list;
    }

    /** True when the unit of measure takes whole quantities (a ConfigTypsetTypeValues row of typeset UOMNO0). */
    public static boolean checkNoUOMZero(String uom) throws OfflineODataStoreException {
        // An empty unit returns false without querying the store.
        return !TextUtils.isEmpty(uom) && !read("ConfigTypsetTypeValues?$filter=Typeset eq 'UOMNO0' and Types eq '"
                + uom.replace("'", "''") + "'").isEmpty();
    }

    /** Every alert the query returns, read or not (getAlerts keeps only the unread ones). */
    public static ArrayList<BirthdaysBean> getAlertsList(String query) throws OfflineODataStoreException {
        // Builds a fresh list on every call, unlike getAlerts, which appends to the caller's.
        ArrayList<BirthdaysBean> alerts = new ArrayList<>();
        for (ODataEntity entity : read(query)) {
            BirthdaysBean bean = new BirthdaysBean();
            bean.setAlertGUID(entity.getString(Constants.AlertGUID));
            bean.setApplication(entity.getString(Constants.Application));
            bean.setAlertType(entity.getString(Constants.AlertType));
            bean.setAlertText(entity.getString(Constants.AlertText));
            bean.setAppointMentDate(date(entity.getString("CreatedOn"), "dd-MM-yyyy HH:mm"));
            bean.setZZNotifStatus(entity.getString(Constants.ZZNotifStatus));
            alerts.add(bean);
        }
        return alerts;
    }
}
