package com.dorvodor.ss.mrc.exide.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.log.LogManager;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.InvoiceListBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ConstantsUtils {
    /** Data-vault key of the partner's invoice list (Gson JSON of InvoiceListBean, newest first). */
    public static final String InvoiceListDocNo = "InvoiceListDocNo";

    /**
     * Rebuilds the partner's invoice list from the offline store (SSInvoices, newest first) and
     * keeps it in the data vault under InvoiceListDocNo.
     */
    public static void makeInvoiceList(Context context) {
        String partnerId = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
        String guid36 = partnerId.length() == 32 ? partnerId.substring(0, 8) + "-" + partnerId.substring(8, 12) + "-"
                + partnerId.substring(12, 16) + "-" + partnerId.substring(16, 20) + "-" + partnerId.substring(20) : partnerId;
        try {
            ArrayList<InvoiceListBean> invoices = OfflineManager.getInvoiceHistoryList("SSInvoices?$filter=" + Constants.SoldToCPGUID + " eq guid'" + guid36 + "'&$orderby=InvoiceDate desc", context, "", guid36);
            storeInDataVault(InvoiceListDocNo, new Gson().toJson(invoices), context);
        } catch (OfflineODataStoreException e) {
            LogManager.writeLogError("Invoice list: " + e.getMessage());
        }
    }

    private static final String DATA_VAULT = "DataVault";

    /**
     * Keeps value under key in the app's private data vault, replacing what was there.
     */
    public static void storeInDataVault(String key, String value, Context context) {
        context.getSharedPreferences(DATA_VAULT, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The value kept under key, or null when there is none.
     */
    public static String getFromDataVault(String key, Context context) {
        SharedPreferences vault = context.getSharedPreferences(DATA_VAULT, Context.MODE_PRIVATE);
        return vault.getString(key, null);
    }
}
