/*
 * Binds a list of SchemeListBean objects to RecyclerView rows, and every row is inflated from the
 * same header layout. onBindViewHolder fills the header text fields. It then rebuilds three nested
 * LinearLayout sections from the bean's sales areas, item list and slab list, inflating one child
 * layout per entry. Each section is emptied before it is refilled, and a null list leaves its
 * section empty. The constructor supplies the list and context, and they are only read after that.
 */
package com.dorvodor.ss.mrc.exide.scheme.schemelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.scheme.SchemeItemListBean;
import com.dorvodor.ss.mrc.exide.scheme.SchemeListBean;
import com.dorvodor.ss.mrc.exide.scheme.SchemeSalesAreaBean;
import com.dorvodor.ss.mrc.exide.scheme.SchemeSlabBean;

import java.util.ArrayList;

/**
 * Purpose       :This is a simple implementation of a RecyclerView Adapter
 **/

class SchemeListAdapter extends RecyclerView.Adapter {
    private ArrayList<SchemeListBean> schemeListBeanArrayList;
    private Context mContext;

    public SchemeListAdapter(Context context, ArrayList<SchemeListBean> list) {
        mContext = context;
        schemeListBeanArrayList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the header layout wrapped in a ViewHolderHeader.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheme_list_item_header, parent, false);
        return new ViewHolderHeader(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        SchemeListBean schemeListBean = schemeListBeanArrayList.get(position);
        // The cast holds because onCreateViewHolder only ever returns a ViewHolderHeader.
        ViewHolderHeader holder = (ViewHolderHeader) h;

        holder.tvSchemeNameTitle.setText(schemeListBean.getSchemeNameTitle());
        // Shows the name followed by the id in brackets, e.g. name Gold and id S01 give "Gold
        // (S01)".
        holder.tvSchemeName.setText(schemeListBean.getSchemeName() +" ("+ schemeListBean.getSchemeId()+")");
        holder.tvSchemeValidTo.setText(schemeListBean.getValidDate());
        holder.tvSchemeValidFrom.setText(schemeListBean.getValidFrom());
        holder.tvSchemeType.setText(schemeListBean.getSchemeTypeName());
        holder.tvSchemeTypeDesc.setText(schemeListBean.getSchemeDesc());
        holder.tvSchemeBenefitDesc.setText(schemeListBean.getSlabRuleDesc());
        holder.tvSchemeBenefitTo.setText(schemeListBean.getSlabRuleType());
        holder.tvSchemeSlabs.setText(schemeListBean.getSlabTitle());

        try {
            // The sales areas are cleared whether or not the new scheme has any, so a reused
            // holder doesn't keep the previous scheme's areas.
            holder.llSalesAreaView.removeAllViews();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (schemeListBean.getSalesAreaBeanArrayList() != null) {
            boolean isFirstItemOfArray = true;

            for (SchemeSalesAreaBean salesAreaBean : schemeListBean.getSalesAreaBeanArrayList()) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.scheme_item_applicable, null, false);
                TextView tvAreaLocation = linearLayout.findViewById(R.id.tv_scheme_desc);
                View viewLine = linearLayout.findViewById(R.id.view_line);
                // The divider is hidden on the first area only, so with three areas it appears
                // above the second and third and acts as a separator between entries.
                if (isFirstItemOfArray) {
                    viewLine.setVisibility(View.GONE);
                    isFirstItemOfArray = false;
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }

                tvAreaLocation.setText(salesAreaBean.getFinalGroupDesc());

                holder.llSalesAreaView.addView(linearLayout);
            }
        }

        try {
            // Without this, rebinding a recycled holder would append new item rows after the ones
            // left from its earlier bind.
            holder.llItemDetailsList.removeAllViews();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (schemeListBean.getItemListBeanArrayList() != null) {
            for (SchemeItemListBean itemListBean : schemeListBean.getItemListBeanArrayList()) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.scheme_list_item_sale_of, null, false);
                TextView tvSaleOf = linearLayout.findViewById(R.id.tv_scheme_desc);
                TextView tvMaxSaleOf = linearLayout.findViewById(R.id.tv_scheme_to);
                tvSaleOf.setText(itemListBean.getOnSalesDesc());
                // An empty unit shows the minimum alone; otherwise the unit follows after a space,
                // e.g. minimum 10 and unit PCS give "10 PCS".
                if (!itemListBean.getUOM().equalsIgnoreCase("")){
                    tvMaxSaleOf.setText(itemListBean.getItemMin() + " " + itemListBean.getUOM());
                }
                else {
                    tvMaxSaleOf.setText(itemListBean.getItemMin());
                }

                holder.llItemDetailsList.addView(linearLayout);
            }
        }
        try {
            // Slab rows are rebuilt the same way as the other sections, one sub-header row per
            // slab in list order.
            holder.llSchemeSlab.removeAllViews();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (schemeListBean.getSchemeSlabBeanArrayList() != null) {
            for (SchemeSlabBean schemeSlabBean : schemeListBean.getSchemeSlabBeanArrayList()) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.scheme_list_item_sub_header, null, false);
                TextView tvFrom = linearLayout.findViewById(R.id.tv_scheme_name);
                TextView tvMaterialDesc = linearLayout.findViewById(R.id.tv_scheme_desc);
                TextView tvTo = linearLayout.findViewById(R.id.tv_scheme_to);
                // The first column shows the slab's to-quantity, the middle one the material
                // description and the last one the payout amount.
                tvFrom.setText(schemeSlabBean.getToQty());
                tvMaterialDesc.setText(schemeSlabBean.getMaterialDesc());
                tvTo.setText(schemeSlabBean.getPayoutAmount());

                holder.llSchemeSlab.addView(linearLayout);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so that list must not be null.
        return schemeListBeanArrayList.size();
    }
}
