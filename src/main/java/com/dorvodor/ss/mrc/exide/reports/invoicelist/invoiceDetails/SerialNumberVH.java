/*
 * Caches the three views of a serial-number row once, when the holder is built, so binding a
 * recycled row writes values without repeated findViewById lookups. The fields are public for the
 * binding code to write to.
 */
package com.dorvodor.ss.mrc.exide.reports.invoicelist.invoiceDetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Holds the views of one serial-number row (serialno_list_item): the serial number and its
 * status.
 */
public class SerialNumberVH extends RecyclerView.ViewHolder {
    public TextView tvSerialNo;
    public LinearLayout llStatusID;
    public TextView tvStatusID;

    public SerialNumberVH(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the inflated layout, so any such id
        // leaves its field null.
        tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
        llStatusID = itemView.findViewById(R.id.llStatusID);
        tvStatusID = itemView.findViewById(R.id.tvStatusID);
    }
}
