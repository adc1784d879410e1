/*
 * Finds the row's text views once, when the holder is created, and keeps them for every later bind
 * of new data to the same row. A view whose id the inflated layout lacks stays null in its field.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Holds the views of one points row: the scheme or brand, its points and battery figures. The
 * group rows of ExpandableListViewAdapter (retailer_points_group_item) have tvMonth, tvSales,
 * tvWarranty and tvQtrMnthTotal; the other views are null there.
 */
public class RetailerPointsVH extends RecyclerView.ViewHolder {
    /**
     * Several layouts share this holder, so code that binds it must check a field for null before
     * setting text on it.
     */
    public TextView tvMonth, tvSales, tvWarranty, tvQtrMnth3, tvQtrMnthTotal, tvViewSix, tvViewSeven, tvViewEight, tvViewNine;

    public RetailerPointsVH(View itemView) {
        super(itemView);
        // findViewById searches only this row's view tree, so the same ids in other rows never
        // clash.
        tvMonth = itemView.findViewById(R.id.tvMonth);
        tvSales = itemView.findViewById(R.id.tvSales);
        tvWarranty = itemView.findViewById(R.id.tvWarranty);
        tvQtrMnth3 = itemView.findViewById(R.id.tvQtrMnth3);
        tvQtrMnthTotal = itemView.findViewById(R.id.tvQtrMnthTotal);
        tvViewSix = itemView.findViewById(R.id.tvViewSix);
        tvViewSeven = itemView.findViewById(R.id.tvViewSeven);
        tvViewEight = itemView.findViewById(R.id.tvViewEight);
        tvViewNine = itemView.findViewById(R.id.tvViewNine);
    }
}
