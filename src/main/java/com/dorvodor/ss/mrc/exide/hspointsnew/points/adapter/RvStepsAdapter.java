/*
 * Draws a vertical list of reward steps. Each step has a title, a subtitle, a status icon, a
 * connecting line to the next step and a nested list of redemptions built by RvStepsChildAdapter.
 * The completed flag and a status handling code choose the icon and the line colour, and the year
 * id chooses the title format. The onGetGiftList listener given at construction is shared with
 * every nested adapter. It receives onRedeem from redemption rows and onCheckStatus from this
 * adapter's check-status link.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.databinding.RvStepsItemViewBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.VerticalModelClass;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;

import java.util.ArrayList;

public class RvStepsAdapter extends RecyclerView.Adapter<RvStepsAdapter.MyViewHolder> {

    ArrayList<VerticalModelClass> list;
    Context context;
    /**
     * Receiver for both callbacks. It must be non-null before any tap, because both click paths
     * call it directly.
     */
    public onGetGiftList giftListner;
    /**
     * Year label. A null or empty value falls to the default title format.
     */
    String yearId;

    public RvStepsAdapter(ArrayList<VerticalModelClass> list, Context context, onGetGiftList giftListner, String yearId) {
        this.list = list;
        this.context = context;
        this.giftListner = giftListner;
        this.yearId = yearId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RvStepsItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VerticalModelClass vmc = list.get(position);
        // For "2024-2025" the title carries the tier and the points: tier "Gold" with text "500"
        // gives "Gold ( 500 pts )", while other years show "500 pts". Both branches show the
        // subtitle and hide the points and sales views.
        if (!TextUtils.isEmpty(yearId) && yearId.equalsIgnoreCase("2024-2025")) {
            holder.binding.tvSubTitle.setVisibility(View.VISIBLE);
            holder.binding.tvPoints.setVisibility(View.GONE);
            holder.binding.tvSales.setVisibility(View.GONE);
            holder.binding.tvTitle.setText(vmc.getTier() + " ( " + vmc.getText() + " pts )");
            holder.binding.tvSubTitle.setText(vmc.getSubText());
        } else {
            holder.binding.tvTitle.setText(vmc.getText()+ " pts");
            holder.binding.tvSubTitle.setVisibility(View.VISIBLE);
            holder.binding.tvPoints.setVisibility(View.GONE);
            holder.binding.tvSales.setVisibility(View.GONE);
            holder.binding.tvSubTitle.setText(vmc.getSubText());
        }



        // The last step hides its connecting line with INVISIBLE, which still keeps the layout
        // space the line takes.
        if (list.size() - 1 == position) {
            holder.binding.view.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.view.setVisibility(View.VISIBLE);
        }
        // For completed steps the status handling value picks the icon and line colour. "11" and
        // any other or empty value give the check mark with yellow, "12" a stop icon and "10" a
        // grey stop icon. The check-status link is shown only for "10" when the first redemption
        // is from SRF; every other row hides it.
        holder.binding.tvCheckStatus.setVisibility(View.INVISIBLE);
        if (vmc.isCompleted()) {
            // Completed steps clear any grey tint left on this recycled holder by an incomplete
            // step bound to it earlier.
            holder.binding.checkbox.clearColorFilter();
            if (!TextUtils.isEmpty(vmc.getStatusHandling()) && vmc.getStatusHandling().equalsIgnoreCase("11")) {
                holder.binding.checkbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_mark));
                holder.binding.view.setBackgroundColor(context.getResources().getColor(R.color.yellow_ffb000));
                if (vmc != null && vmc.getRedemList() != null && vmc.getRedemList().size() > 0 && vmc.getRedemList().get(0).isFromSRF()) {
                    holder.binding.tvCheckStatus.setVisibility(View.INVISIBLE);
                }
            } else if (!TextUtils.isEmpty(vmc.getStatusHandling()) && vmc.getStatusHandling().equalsIgnoreCase("12")) {
                holder.binding.checkbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_stop_circle_24));
                holder.binding.view.setBackgroundColor(context.getResources().getColor(R.color.grButton_));
                if (vmc != null && vmc.getRedemList() != null && vmc.getRedemList().size() > 0 && vmc.getRedemList().get(0).isFromSRF()) {
                    holder.binding.tvCheckStatus.setVisibility(View.INVISIBLE);
                }
            }else if (!TextUtils.isEmpty(vmc.getStatusHandling()) && vmc.getStatusHandling().equalsIgnoreCase("10")){
                holder.binding.checkbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_stop_circle_grey_24));
                holder.binding.view.setBackgroundColor(context.getResources().getColor(R.color.new_grey));
                if (vmc != null && vmc.getRedemList() != null && vmc.getRedemList().size() > 0 && vmc.getRedemList().get(0).isFromSRF()) {
                    holder.binding.tvCheckStatus.setVisibility(View.VISIBLE);
                }
            } else {
                holder.binding.checkbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_mark));
                holder.binding.view.setBackgroundColor(context.getResources().getColor(R.color.yellow_ffb000));
            }

        } else {
            // Incomplete steps show the grey stop icon, tinted grey.
            holder.binding.checkbox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_stop_circle_grey_24));
            // The grey tint stays on the holder until it is rebound to a completed step, where
            // clearColorFilter removes it.
            holder.binding.checkbox.setColorFilter(context.getResources().getColor(R.color.gray_CCCCCC));
            holder.binding.view.setBackgroundColor(context.getResources().getColor(R.color.gray_CCCCCC));
        }


        // getAdapterPosition is read at click time, not bind time, so the callback gets the row's
        // current index. It can be RecyclerView.NO_POSITION (-1) while the row is being removed or
        // the adapter has pending changes.
        holder.binding.tvCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftListner.onCheckStatus(holder.getAdapterPosition());
            }
        });

        // A step with no redemption list gets 60 px of top padding on its nested list instead of
        // 5. The child adapter then shows that list as empty.
        if (vmc.getRedemList() == null) {
            holder.binding.rvPoints.setPadding(0, 60, 16, 10);
        } else {
            holder.binding.rvPoints.setPadding(0, 5, 16, 10);
        }
        // A new child adapter is created on every bind, and RvStepsChildAdapter turns a null
        // redemption list into an empty one.
        holder.binding.rvPoints.setAdapter(new RvStepsChildAdapter(context, vmc.getRedemList(), giftListner));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RvStepsItemViewBinding binding;

        public MyViewHolder(@NonNull RvStepsItemViewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Callbacks from the steps list. onRedeem receives the redemption bean tapped in a nested row,
     * and onCheckStatus receives the index of the step whose check-status link was tapped.
     */
    public interface onGetGiftList {
        void onRedeem(IncentiveRedemptionBean model);

        void onCheckStatus(int pos);
    }
}
