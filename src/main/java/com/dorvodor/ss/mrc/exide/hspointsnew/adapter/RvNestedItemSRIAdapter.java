/*
 * Binds a list of CommonModel rows to a RecyclerView, two texts per row. The RecyclerView calls
 * getItemCount, then onCreateViewHolder for each new row view and onBindViewHolder to fill a row
 * for a position. The holder looks up its two TextViews once, so rebinding a recycled row only
 * sets text.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The label and value rows shown under an expanded SRI transaction, one row per CommonModel
 * (string1 the label, string2 the value).
 */
public class RvNestedItemSRIAdapter extends RecyclerView.Adapter<RvNestedItemSRIAdapter.MyViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so later changes to it show only after the
     * caller notifies this adapter.
     */
    private final List<CommonModel> list;

    public RvNestedItemSRIAdapter(List<CommonModel> list) {
        // A transaction without details has a null list and shows no rows.
        this.list = list != null ? list : new ArrayList<CommonModel>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_nested_item_sri, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommonModel model = list.get(position);
        holder.tvLabel.setText(model.getString1());
        holder.tvValue.setText(model.getString2());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLabel;
        final TextView tvValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
