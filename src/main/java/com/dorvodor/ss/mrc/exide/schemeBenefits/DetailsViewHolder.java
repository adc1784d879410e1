/*
 * Keeps one row's SipEachItemBinding so the activity's bind code reaches the row's views directly.
 */
package com.dorvodor.ss.mrc.exide.schemeBenefits;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.databinding.SipEachItemBinding;

class DetailsViewHolder extends RecyclerView.ViewHolder {
    SipEachItemBinding detalisBinding;
    public DetailsViewHolder(SipEachItemBinding itemView) {
        super(itemView.getRoot());
        this.detalisBinding = itemView;
    }
}
