/*
 * Lists the redemptions under one reward step. Each row's text is built from whether the
 * redemption came through SRF and from its status code, and the card is coloured by the dealer
 * remarks. Tapping the text routes by status: SRF rows do nothing, "02" shows a toast and calls
 * onRedeem, "05" calls onRedeem, and any other status opens RedeemActivity with the bean
 * serialised to JSON. The listener is the one passed down from RvStepsAdapter.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.databinding.RvStepsChildItemViewBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.redeem_now.RedeemActivity;
import com.dorvodor.ss.mrc.exide.incentiveredemptionlist.IncentiveRedemptionBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RvStepsChildAdapter extends RecyclerView.Adapter<RvStepsChildAdapter.MyViewHolder> {

    ArrayList<IncentiveRedemptionBean> list;
    Context context;
    public RvStepsAdapter.onGetGiftList redeemListener;
    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
     */
    public RvStepsChildAdapter(Context context, ArrayList<IncentiveRedemptionBean> list, RvStepsAdapter.onGetGiftList redeemListener) {

        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
        this.redeemListener = redeemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RvStepsChildItemViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        IncentiveRedemptionBean bean = list.get(position);

        // SRF rows describe a payout to the UPI id, using the rupee sign. Status "11" reads as
        // redeemed, "10" as initiated, and any other, empty or null status as failed. For example,
        // id "a@b", amount 500 and status "10" give "Transaction Initiated to a@b ₹ 500 on "
        // followed by the redemption date.
        if (bean.isFromSRF()) {
            if (!TextUtils.isEmpty(bean.getStatus()) && bean.getStatus().equalsIgnoreCase("11")) {
                holder.binding.tv1.setText("Redeemed to " + bean.getUpiId() + " \u20B9 " + bean.getPayoutAmt() + " on " + bean.getRedmDate());
                holder.binding.tv1.setTextColor(context.getResources().getColor(R.color.yellow_815a01));
            }else if (!TextUtils.isEmpty(bean.getStatus()) && bean.getStatus().equalsIgnoreCase("10")){
                holder.binding.tv1.setText("Transaction Initiated to " + bean.getUpiId() + " \u20B9 " + bean.getPayoutAmt() + " on " + bean.getRedmDate());
                holder.binding.tv1.setTextColor(context.getResources().getColor(R.color.grButton_));
            } else {
                holder.binding.tv1.setText("Transaction Failed to " + bean.getUpiId() + " \u20B9 " + bean.getPayoutAmt() + " on " + bean.getRedmDate());
                holder.binding.tv1.setTextColor(context.getResources().getColor(R.color.grButton_));
            }
        } else {
            // Non-SRF rows need a non-null status, because equalsIgnoreCase is called on it
            // directly. Status "05" shows the redeemed GV value. Any other status shows the status
            // description, the gift value, the TDS percentage and the TDS amount, on lines
            // separated by blank lines.
            if (bean.getStatus().equalsIgnoreCase("05")) {
                holder.binding.tv1.setText("Redeemed GV of \u20B9" + UtilConstants.removeDecimalPoints(bean.getTotalRedmValue()) + " on " + bean.getRedmDate());
            } else {
                holder.binding.tv1.setText(bean.getStatusDescription() + "\n \nApplicable gift value \u20B9 " + UtilConstants.removeDecimalPoints(bean.getTotalRedmValue())
                        + "\n \nTDS% - " + UtilConstants.removeDecimalPoints(bean.getTDSPerc())
                        + "\n \nTDS Amount -  \u20B9 " + UtilConstants.removeDecimalPoints(bean.getTDSAmt()));

            }
        }
        // The gift icon shows only when the dealer remarks match Constants.RedemptionRemarks, on the
        // card's own grey. Otherwise the icon is hidden and the card turns light yellow.
        if (!TextUtils.isEmpty(bean.getDealerRemarks()) && bean.getDealerRemarks().equalsIgnoreCase(Constants.RedemptionRemarks)) {
            holder.binding.cardLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f5f5f5));
            holder.binding.ivGift.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cardLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow_ffd475));
            holder.binding.ivGift.setVisibility(View.GONE);
        }

        // The lambda captures the bean bound at this moment, so a recycled holder reports only the
        // bean it was last bound to.
        holder.binding.tv1.setOnClickListener(view -> {
            checkIsRedeemed(bean);
        });

    }

    /**
     * A null bean and any SRF bean are ignored here. Otherwise the status, which must be non-null,
     * picks the action. "02" both toasts and reports onRedeem, "05" reports onRedeem without a
     * toast, and every other status, including empty, opens RedeemActivity.
     */
    private void checkIsRedeemed(IncentiveRedemptionBean bean) {
        if (bean != null && !bean.isFromSRF()) {
            if (bean.getStatus().equalsIgnoreCase("02")) {
                Toast.makeText(context, "No Voucher has been upload till now,Kindly contact DMS Sales Team for voucher upload", Toast.LENGTH_LONG).show();
                redeemListener.onRedeem(bean);
            } else if (!bean.getStatus().equalsIgnoreCase("05")) {
                // Gson serialises the whole bean, and RedeemActivity receives it as a JSON string
                // under the key "ParsedList".
                String s = new Gson().toJson(bean);
                Intent intent = new Intent(context, RedeemActivity.class);
                intent.putExtra("ParsedList", s);
                context.startActivity(intent);
            } else {
                redeemListener.onRedeem(bean);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RvStepsChildItemViewBinding binding;

        public MyViewHolder(@NonNull RvStepsChildItemViewBinding itemView) {
            super(itemView.getRoot());

            binding = itemView;
        }
    }

    public interface onGetRedeemDetails {
        void onRedeemDetail(IncentiveRedemptionBean model);
    }
}
