/*
 * Replacement for the maker's utility library (com.dorvodor.mutils), which no registry serves:
 * what a SimpleRecyclerViewAdapter asks of its owner to make, fill and click its rows.
 */
package com.dorvodor.mutils.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface AdapterInterface<T> {
    /** parent is the adapter's RecyclerView; view is the row layout, already inflated into it (not attached). */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View view);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    void onItemClick(T item, View view, int position);
}
