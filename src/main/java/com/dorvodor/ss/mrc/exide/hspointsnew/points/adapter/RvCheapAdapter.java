/*
 * Lays out a row of text tabs. The first and last cells get rounded grey corners, and the one
 * selected cell gets a white rounded background and bold text. Tapping a cell stores its position
 * in selectedPosition and rebinds every row, which moves the highlight.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.databinding.RvCheapItemViewBinding;

import java.util.List;

public class RvCheapAdapter extends RecyclerView.Adapter<RvCheapAdapter.MyViewHolder> {

    List<String> list;
    Context context;
    /**
     * Index of the highlighted tab. It starts at 1, so the second item is selected at first, and a
     * one-item list shows no selection until its cell is tapped.
     */
    int selectedPosition = 1;

    public RvCheapAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RvCheapItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.binding.categoryText.setText(list.get(position));
        // The first and last items get rounded-corner backgrounds, middle items none. With a single
        // item both apply and the right-corner one wins, because it is set second.
        holder.binding.topLayout.setBackground(null);
        if (position == 0) {
            holder.binding.topLayout.setBackground(context.getResources().getDrawable(R.drawable.gray_left_corner_4dp));
        }
        if (position == list.size() - 1) {
            holder.binding.topLayout.setBackground(context.getResources().getDrawable(R.drawable.gray_right_corner_4dp));
        }

        // Both branches set the background and the typeface, so a recycled view never keeps bold
        // text or the white background from a row that was selected earlier.
        if (selectedPosition == position) {
            holder.binding.childLayout.setBackground(context.getResources().getDrawable(R.drawable.gray_corner_4dp_white_bg));
            holder.binding.categoryText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.binding.childLayout.setBackground(context.getResources().getDrawable(R.drawable.gray_bg));
            holder.binding.categoryText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The listener captures the position at bind time. notifyDataSetChanged then rebinds all
        // rows, so the old highlight is cleared and the new one is drawn.
        holder.binding.childLayout.setOnClickListener(view -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        RvCheapItemViewBinding binding;

        public MyViewHolder(@NonNull RvCheapItemViewBinding itemView) {
            super(itemView.getRoot());

            binding = itemView;
        }
    }
}
