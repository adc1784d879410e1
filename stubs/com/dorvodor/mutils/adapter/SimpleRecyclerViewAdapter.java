/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * a RecyclerView adapter over a list that inflates one row layout and leaves making, filling and
 * clicking rows to an AdapterInterface. It shows the no-record view while the list is empty.
 */
package com.dorvodor.mutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int itemLayout;
    private final AdapterInterface<T> adapterInterface;
    private final RecyclerView recyclerView;
    private final View noRecordView;
    private List<T> items = new ArrayList<>();

    /** noRecordView may be null. */
    public SimpleRecyclerViewAdapter(Context context, int itemLayout, AdapterInterface<T> adapterInterface,
                                     RecyclerView recyclerView, View noRecordView) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.adapterInterface = adapterInterface;
        this.recyclerView = recyclerView;
        this.noRecordView = noRecordView;
    }

    /** Shows a copy of the list, so the caller may keep changing and passing the same list. */
    public void refreshAdapter(List<T> list) {
        items = list != null ? new ArrayList<>(list) : new ArrayList<T>();
        if (noRecordView != null) {
            noRecordView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The owner gets the RecyclerView itself as parent, so it can tell its lists apart by id.
        ViewGroup owner = recyclerView != null ? recyclerView : parent;
        View view = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(itemLayout, owner, false);
        return adapterInterface.onCreateViewHolder(owner, viewType, view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    adapterInterface.onItemClick(items.get(pos), v, pos);
                }
            }
        });
        adapterInterface.onBindViewHolder(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
