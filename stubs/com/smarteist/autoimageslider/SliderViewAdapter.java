/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no reachable
 * registry serves: the pages of a SliderView, made and filled through view holders.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses supply the page count, create holders and bind them; in this stub,
 * notifyDataSetChanged only runs whatever observer the package's slider registered, and does
 * nothing if none is set.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private Runnable dataSetObserver;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Tells the slider showing this adapter to show the pages anew. */
    public void notifyDataSetChanged() {
        if (dataSetObserver != null) {
            dataSetObserver.run();
        }
    }

    void setDataSetObserver(Runnable observer) {
        dataSetObserver = observer;
    }

    @SuppressWarnings("unchecked")
    void bindHolder(ViewHolder viewHolder, int position) {
        onBindViewHolder((VH) viewHolder, position);
    }

    /** Holds the view of one page. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
