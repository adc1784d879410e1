/*
 * Row holder that keeps the reward details item binding, so an adapter can reach the row's views
 * without searching for them.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.databinding.RewardDetailsItemBinding;

public class RewardDetailsVH extends RecyclerView.ViewHolder {

    public RewardDetailsItemBinding mItemViewBinding;

    public RewardDetailsVH(RewardDetailsItemBinding rewardDetailsItemBinding) {
        super(rewardDetailsItemBinding.getRoot());
        this.mItemViewBinding = rewardDetailsItemBinding ;
    }
}
