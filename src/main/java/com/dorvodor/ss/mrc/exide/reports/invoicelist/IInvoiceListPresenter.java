/*
 * Declares what an invoice list presenter offers: the list, refresh, text search, opening a filter
 * and handling its result.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist;

import android.content.Intent;

import java.util.ArrayList;

public interface IInvoiceListPresenter {
    ArrayList<InvoiceListBean> getInvoiceList();

    void onRefresh();

    void onSearch(String searchedText);

    void onFilter();

    void startFilter(int requestCode, int resultCode, Intent data);
}
