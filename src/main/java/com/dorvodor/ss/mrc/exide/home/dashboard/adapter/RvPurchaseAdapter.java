/*
 * Lists distribution channels and keeps one selected index. The selected row is drawn in
 * colorPrimary with white text, and the other rows in grey with black text. A tap moves the
 * selection and reports the tapped channel's Types code through onSelectDistChannel.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.mbo.ConfigTypesetTypesBean;

import java.util.ArrayList;

/**
 * The distribution channels of the dashboard's purchase card. Tapping a channel marks it and
 * hands its code (Types, "ALL" for all channels) to the listener; the "ALL" row starts marked.
 */
public class RvPurchaseAdapter extends RecyclerView.Adapter<RvPurchaseAdapter.ViewHolder> {

    public interface onSelectDistChannel {
        void onSelectChannel(String distChannel);
    }

    private ArrayList<ConfigTypesetTypesBean> distChannelList;
    private Context context;
    private onSelectDistChannel listener;
    /**
     * -1 means no row is highlighted, and the index stays -1 when the list has no "ALL" entry.
     */
    private int selectedPosition = -1;

    public RvPurchaseAdapter(ArrayList<ConfigTypesetTypesBean> distChannelList, Context context, onSelectDistChannel listener) {
        this.distChannelList = distChannelList;
        this.context = context;
        this.listener = listener;
        // Picks the first entry whose code equals "ALL" ignoring case; for codes [10, all, 20] the
        // index becomes 1.
        for (int i = 0; i < distChannelList.size(); i++) {
            if ("ALL".equalsIgnoreCase(distChannelList.get(i).getTypes())) {
                selectedPosition = i;
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_dist_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ConfigTypesetTypesBean channel = distChannelList.get(position);
        holder.tvDistChannel.setText(channel.getTypeName());
        boolean selected = position == selectedPosition;
        holder.tvDistChannel.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.gray_CCCCCC));
        holder.tvDistChannel.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.black));
        // A new listener is set on every bind and captures this row's channel, so the code it
        // reports matches the data bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the highlight lands on the tapped
                // row even if rows moved after binding.
                selectedPosition = holder.getAdapterPosition();
                // Every row is rebound, because the old and the new highlighted rows both have to
                // change colour.
                notifyDataSetChanged();
                // The listener is called after the highlight changes, and a tap on the row that is
                // already selected reports its code again.
                listener.onSelectChannel(channel.getTypes());
            }
        });
    }

    @Override
    public int getItemCount() {
        return distChannelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDistChannel;

        ViewHolder(View itemView) {
            super(itemView);
            tvDistChannel = itemView.findViewById(R.id.tvDistChannel);
        }
    }
}
