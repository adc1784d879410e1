/*
 * Binds each DataModelSRI into a SipEachItemBinding row and keeps the open-or-closed state on the
 * model itself, so that state survives view recycling. Each bind rebuilds the nested details list
 * with its own RvNestedItemSRIAdapter. A tap flips the model's flag and asks for just that row to
 * be rebound.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.databinding.SipEachItemBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;

import java.util.ArrayList;
import java.util.List;

/**
 * SRF transaction rows: the points text and the date, in red for redemptions, with the row's
 * details (label and value pairs) shown under it when the row is tapped open.
 */
public class RvMainItemSRIAdapter extends RecyclerView.Adapter<RvMainItemSRIAdapter.MyViewHolder> {
    private final List<DataModelSRI> list;
    private final Context context;

    public RvMainItemSRIAdapter(List<DataModelSRI> list, Context context) {
        // A null list becomes an empty one, so getItemCount and binding never touch null.
        this.list = list != null ? list : new ArrayList<DataModelSRI>();
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(SipEachItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DataModelSRI model = list.get(position);
        // The binding writes the row's two texts.
        holder.binding.setTransactionListBean(model);
        // Writes the bound texts now rather than at the next frame, so a recycled row does not
        // briefly show the previous transaction.
        holder.binding.executePendingBindings();
        // Both texts get one colour: red when isSelectText is true and black otherwise.
        int color = ContextCompat.getColor(context, model.isSelectText() ? R.color.red_e91d2d : R.color.black_000000);
        holder.binding.itemTv.setTextColor(color);
        holder.binding.itemTv2.setTextColor(color);
        holder.binding.expandableLayout.setVisibility(model.isExpandable() ? View.VISIBLE : View.GONE);
        // The arrow points down when the row is open and right when it is closed.
        holder.binding.arroImageview.setImageResource(model.isExpandable() ? R.drawable.ic_arrow_down_black_24dp : R.drawable.ic_right_arrow);
        // The divider is hidden only under the last row; with 3 rows, only position 2 has none.
        holder.binding.view.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        // A new layout manager and nested adapter are made on every bind, because a recycled child
        // list may still hold another row's details.
        holder.binding.childRv.setLayoutManager(new LinearLayoutManager(context));
        holder.binding.childRv.setAdapter(new RvNestedItemSRIAdapter(model.getNestedList()));
        holder.binding.linearLayout.setOnClickListener(view -> {
            model.setExpandable(!model.isExpandable());
            // Rebinds only the tapped row, at its current position, which applies the flipped flag
            // to the details and the arrow.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final SipEachItemBinding binding;

        public MyViewHolder(@NonNull SipEachItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
