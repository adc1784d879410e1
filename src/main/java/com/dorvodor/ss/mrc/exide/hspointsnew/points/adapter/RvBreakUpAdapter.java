/*
 * Shows one row per RetailerPointsBean with a brand name, its total points, an IP figure and an
 * SIP figure, and opens PointsBreakUpActivity when the brand name is tapped. The year given at
 * construction decides whether the SIP figure appears. It also travels to the next screen as the
 * "yearID" extra. The tapped bean itself is handed over through the static field
 * Constants.tempBreakUpPoints, not through the intent.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.RvBandwiseBreakupItemViewBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.points_breakup.PointsBreakUpActivity;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;

import java.util.ArrayList;

public class RvBreakUpAdapter extends RecyclerView.Adapter<RvBreakUpAdapter.MyViewHolder> {

    ArrayList<RetailerPointsBean> list;
    Context context;
    /**
     * Financial-year label such as "2022-2023". It must be non-null, because onBindViewHolder
     * calls equalsIgnoreCase on it for every row.
     */
    String year;

    public RvBreakUpAdapter(String year, ArrayList<RetailerPointsBean> list, Context context) {
        this.list = list;
        this.context = context;
        this.year = year;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RvBandwiseBreakupItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RetailerPointsBean list1 = list.get(position);
        holder.binding.tv1.setText(list1.getBrandName());
        // Both figure lines are forced visible on each bind, so a recycled row always shows them.
        holder.binding.tv3.setVisibility(View.VISIBLE);
        holder.binding.tv4.setVisibility(View.VISIBLE);
        holder.binding.tv2.setText(ConstantsUtils.removeDecimalValueIfDecimalIsZero(list1.getPointGt()) + " pts.");
        holder.binding.tv3.setText( "IP - "+ ConstantsUtils.removeDecimalValueIfDecimalIsZero(list1.getFqTotalIp()));
        // For the year "2022-2023", in any letter case, the SIP line is blanked but left visible.
        // Any other year shows the SIP total with the "SIP - " prefix.
        if (!year.equalsIgnoreCase("2022-2023")) {
            holder.binding.tv4.setText("SIP - "+ ConstantsUtils.removeDecimalValueIfDecimalIsZero(list1.getFqTotalSip()));
        } else {
            holder.binding.tv4.setText("");
        }

        // Text colours are set again on each bind, so a reused holder always shows black brand and
        // points text.
        holder.binding.tv1.setTextColor(context.getResources().getColor(R.color.black));
        holder.binding.tv2.setTextColor(context.getResources().getColor(R.color.black));

        holder.binding.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean goes into a shared static field that keeps it until something else
                // overwrites it. Only the year is put into the intent.
                Constants.tempBreakUpPoints = list1;
                Intent intent = new Intent(context, PointsBreakUpActivity.class);
                intent.putExtra("yearID",year);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RvBandwiseBreakupItemViewBinding binding;

        public MyViewHolder(RvBandwiseBreakupItemViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
