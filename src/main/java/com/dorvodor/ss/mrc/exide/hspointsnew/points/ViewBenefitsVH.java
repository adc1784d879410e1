/*
 * Row holder for a benefits item; it passes the binding's root view to RecyclerView and keeps the
 * binding for the adapter.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.databinding.ViewBenefitsItemBinding;

public class ViewBenefitsVH extends RecyclerView.ViewHolder {

    public ViewBenefitsItemBinding mItemBinding;

    public ViewBenefitsVH(ViewBenefitsItemBinding viewBenefitsItemBinding) {
        super(viewBenefitsItemBinding.getRoot());
        this.mItemBinding = viewBenefitsItemBinding;
    }
}
