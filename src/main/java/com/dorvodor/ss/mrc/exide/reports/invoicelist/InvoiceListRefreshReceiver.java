/*
 * Listens for broadcasts and, only for the action "MyAction", rebuilds the invoice list through
 * ConstantsUtils; every other action is ignored.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;

/**
 * Rebuilds the partner's invoice list after a full sync (action "MyAction").
 */
public class InvoiceListRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is the receiver of equals, so an intent with no action gives false instead
        // of throwing.
        if ("MyAction".equals(intent.getAction())) {
            ConstantsUtils.makeInvoiceList(context);
        }
    }
}
