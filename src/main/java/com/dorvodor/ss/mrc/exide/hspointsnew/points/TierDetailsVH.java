/*
 * Row holder for a tier detail item that keeps its binding so an adapter can set the row's views
 * directly.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.databinding.TierDetailItemBinding;

public class TierDetailsVH extends RecyclerView.ViewHolder {

    public TierDetailItemBinding itemBinding;

    public TierDetailsVH(TierDetailItemBinding tierDetailItemBinding) {
        super(tierDetailItemBinding.getRoot());
        this.itemBinding = tierDetailItemBinding;
    }
}
