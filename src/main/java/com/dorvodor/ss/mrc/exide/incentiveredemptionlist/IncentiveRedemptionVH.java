/*
 * Caches the four TextViews of one redemption list row, so an adapter can fill them without
 * searching the view tree each time it binds the row.
 */
package com.dorvodor.ss.mrc.exide.incentiveredemptionlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;

public class IncentiveRedemptionVH extends RecyclerView.ViewHolder{

    public TextView tvSubDealerIdName, tvGiftDesc;
    public TextView tvVouchNo, tvVochStatus;

    public IncentiveRedemptionVH(View itemView) {
        // findViewById returns null when the row layout lacks that id, so binding would then fail.
        super(itemView);
        tvSubDealerIdName = itemView.findViewById(R.id.tvSubDealerIdName);
        tvGiftDesc = itemView.findViewById(R.id.tvGiftDesc);

        tvVouchNo = itemView.findViewById(R.id.tvVouchNo);
        tvVochStatus = itemView.findViewById(R.id.tvVochStatus);
    }
}
