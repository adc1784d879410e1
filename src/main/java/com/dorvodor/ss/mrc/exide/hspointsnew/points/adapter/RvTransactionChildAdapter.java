/*
 * Lists detail lines as title and subtitle pairs taken from CommonModel: string1 fills the title
 * and string2 the subtitle. The subtitle block is hidden when string2 is empty. A null list passed
 * to the constructor is turned into an empty one, so the nested list can always be drawn.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.databinding.RvTransactionChildItemViewBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;

import java.util.ArrayList;

public class RvTransactionChildAdapter extends RecyclerView.Adapter<RvTransactionChildAdapter.MyViewHolder> {

    ArrayList<CommonModel> list;
    Context context;


    public RvTransactionChildAdapter(Context context, ArrayList<CommonModel> list) {

        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RvTransactionChildItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommonModel model = list.get(position);
        holder.binding.tvTitle.setText(model.getString1());
        holder.binding.tvSubTitle.setText(model.getString2());
        // setTextSize with a plain number uses scaled pixels, so the title is 14 sp. The left
        // padding of 25 is in raw pixels.
        holder.binding.tvTitle.setTextSize(14);
        holder.binding.tvTitle.setTextSize(14);
        holder.binding.tvTitle.setPadding(25, 0, 0, 0);
        // string2 must be non-null, because equals is called on it. An empty string hides the
        // subtitle container, and any other value shows it again, which restores a recycled row.
        if (model.getString2().equals("")) {
            holder.binding.subTextLayout.setVisibility(View.GONE);
        } else {
            holder.binding.subTextLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RvTransactionChildItemViewBinding binding;

        public MyViewHolder(@NonNull RvTransactionChildItemViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
