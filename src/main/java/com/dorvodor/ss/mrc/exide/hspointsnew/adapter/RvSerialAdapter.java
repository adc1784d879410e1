/*
 * Shows one row per scheme serial number, each CommonModel giving three texts. Rows are inflated
 * from the adapter's own context, their holder caches the three TextViews, and binding copies
 * string1 to string3 into them by position. The list held is the caller's own, so changes need a
 * notify call to appear.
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
 * Scheme serial number rows: serial number, its status and its claim status (string1..string3).
 */
public class RvSerialAdapter extends RecyclerView.Adapter<RvSerialAdapter.MyViewHolder> {
    private final Context context;
    private final ArrayList<CommonModel> list;

    public RvSerialAdapter(Context context, ArrayList<CommonModel> list) {
        this.context = context;
        // Null stands for no serials, and the adapter then reports 0 rows.
        this.list = list != null ? list : new ArrayList<CommonModel>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_serial_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position comes from the RecyclerView and indexes the list directly, so row order is
        // the list's order.
        CommonModel model = list.get(position);
        holder.tvSerialNo.setText(model.getString1());
        holder.tvStatus.setText(model.getString2());
        // string3 stays null for a model made with two texts, which leaves the claim status blank.
        holder.tvClaimStatus.setText(model.getString3());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSerialNo;
        final TextView tvStatus;
        final TextView tvClaimStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvClaimStatus = itemView.findViewById(R.id.tvClaimStatus);
        }
    }
}
