/*
 * Feeds the points calculation dialog's list, turning each CommonModel into one row of three
 * texts. onCreateViewHolder inflates a row and its holder finds the three TextViews once.
 * onBindViewHolder then copies string1, string2 and string3 into them for the bound position, so
 * recycled rows just get new text.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;

import java.util.ArrayList;

/**
 * Points slab rows of the points calculation dialog: brand, IP points slab and SIP points slab
 * (string1..string3).
 */
public class RvPointsCalculationAdapter extends RecyclerView.Adapter<RvPointsCalculationAdapter.MyViewHolder> {
    /**
     * Used for inflating rows instead of the parent's context, so rows take this context's theme.
     */
    private final Context context;
    private final ArrayList<CommonModel> list;

    public RvPointsCalculationAdapter(Context context, ArrayList<CommonModel> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 rather than throwing.
        this.list = list != null ? list : new ArrayList<CommonModel>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_points_calculation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommonModel model = list.get(position);
        holder.tvBrand.setText(model.getString1());
        holder.tvIpSlab.setText(model.getString2());
        // Rows built with the two-text constructor have a null string3, and this TextView then
        // shows no text.
        holder.tvSipSlab.setText(model.getString3());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvBrand;
        final TextView tvIpSlab;
        final TextView tvSipSlab;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBrand = itemView.findViewById(R.id.tvBrand);
            tvIpSlab = itemView.findViewById(R.id.tvIpSlab);
            tvSipSlab = itemView.findViewById(R.id.tvSipSlab);
        }
    }
}
