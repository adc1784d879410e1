/*
 * Looks up the views of one scheme row once, when the holder is created. Each bind can then fill
 * the nine texts and refill the three containers without searching the row again.
 */
package com.dorvodor.ss.mrc.exide.scheme.schemelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Holds the views of one scheme row (scheme_list_item_header).
 */
public class ViewHolderHeader extends RecyclerView.ViewHolder {
    public TextView tvSchemeNameTitle, tvSchemeName, tvSchemeValidTo, tvSchemeValidFrom, tvSchemeType,
            tvSchemeTypeDesc, tvSchemeBenefitDesc, tvSchemeBenefitTo, tvSchemeSlabs;
    /**
     * These hold the scheme's variable-length parts; recycled holders keep their child views, so a
     * binder that adds rows must first clear those of the previous scheme.
     */
    public LinearLayout llSalesAreaView, llItemDetailsList, llSchemeSlab;

    public ViewHolderHeader(View itemView) {
        // A field stays null when the inflated layout lacks its id.
        super(itemView);
        tvSchemeNameTitle = itemView.findViewById(R.id.tv_scheme_name_title);
        tvSchemeName = itemView.findViewById(R.id.tv_scheme_name);
        tvSchemeValidTo = itemView.findViewById(R.id.tv_scheme_valid_to);
        tvSchemeValidFrom = itemView.findViewById(R.id.tv_scheme_valid_from);
        tvSchemeType = itemView.findViewById(R.id.tv_scheme_type);
        tvSchemeTypeDesc = itemView.findViewById(R.id.tv_scheme_type_desc);
        tvSchemeBenefitDesc = itemView.findViewById(R.id.tv_scheme_benefit_desc);
        tvSchemeBenefitTo = itemView.findViewById(R.id.tv_scheme_benefit_to);
        tvSchemeSlabs = itemView.findViewById(R.id.tv_scheme_slabs);
        llSalesAreaView = itemView.findViewById(R.id.ll_sales_area_view);
        llItemDetailsList = itemView.findViewById(R.id.ll_item_details_list);
        llSchemeSlab = itemView.findViewById(R.id.ll_scheme_slab);
    }
}
