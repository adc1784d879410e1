/*
 * Shows a vertical list of transactions. Each row has a title, a subtitle, a plus or minus badge
 * chosen by the item's type and a nested list of detail lines drawn by RvTransactionChildAdapter.
 * Types 0 and 1 get a green plus and any other type gets a red minus. Types other than 0 also get
 * a coloured stroke border. The divider below a row is hidden for the last row and for the row at
 * index 3.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.databinding.RvTransactionItemViewBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.VerticalModelClass;

import java.util.ArrayList;

public class RvTransactionAdapter extends RecyclerView.Adapter<RvTransactionAdapter.MyViewHolder> {

    ArrayList<VerticalModelClass> list;
    Context context;

    public RvTransactionAdapter(ArrayList<VerticalModelClass> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RvTransactionItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VerticalModelClass vmc = list.get(position);
        // The sub text goes in the title slot and the main text goes in the subtitle slot.
        holder.binding.stepsTopLayout.tvTitle.setText(vmc.getSubText());
        holder.binding.stepsTopLayout.tvSubTitle.setText(vmc.getText());

        // A fresh child adapter is built on each bind, and a null detail list shows as empty.
        holder.binding.rvSteps.setAdapter(new RvTransactionChildAdapter(context, vmc.getList()));

        // Type 0 sets no border on topLayout and uses 5 px of top padding. Type 1 and all other
        // types set a border and use 10 px.
        if (vmc.getType() == 0) {
            holder.binding.checkbox.setText("+");
            holder.binding.checkbox.setTextColor(context.getResources().getColor(R.color.green_bf76c266));
            holder.binding.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_plus));
            holder.binding.stepsTopLayout.stepsTopLayout.setPadding(0, 5, 0, 0);
        } else if (vmc.getType() == 1) {
            holder.binding.checkbox.setText("+");
            holder.binding.checkbox.setTextColor(context.getResources().getColor(R.color.green_bf76c266));
            holder.binding.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_plus));
            holder.binding.topLayout.setBackground(context.getResources().getDrawable(R.drawable.green_stroke_bg_1dp));
            holder.binding.stepsTopLayout.stepsTopLayout.setPadding(0, 10, 0, 0);
        } else {
            holder.binding.checkbox.setText("-");
            holder.binding.checkbox.setTextColor(context.getResources().getColor(R.color.red_7c3838));
            holder.binding.checkbox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_minus));
            holder.binding.topLayout.setBackground(context.getResources().getDrawable(R.drawable.red_stroke_bg_1dp));
            holder.binding.stepsTopLayout.stepsTopLayout.setPadding(0, 10, 0, 0);
        }

        // With six rows, the dividers under index 3 and index 5 are hidden, so the line also
        // breaks after the fourth row. With four rows, index 3 is the last row anyway.
        if (position == list.size() - 1 || position == 3) {
            holder.binding.view.setVisibility(View.GONE);
        } else {
            holder.binding.view.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RvTransactionItemViewBinding binding;

        public MyViewHolder(@NonNull RvTransactionItemViewBinding itemView) {
            super(itemView.getRoot());

            binding = itemView;
        }
    }

}
