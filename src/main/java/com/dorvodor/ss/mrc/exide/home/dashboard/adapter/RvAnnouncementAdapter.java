/*
 * A BaseAdapter over HowWorksModel tiles that draws each one into rv_home_tile_item, with the
 * drawable in ivTile and the title in tvTile. The list is held by reference, so changes to it show
 * after notifyDataSetChanged.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.home.dashboard.HowWorksModel;

import java.util.ArrayList;

/**
 * The announcement tiles of the dashboard's grid: icon and title each.
 */
public class RvAnnouncementAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HowWorksModel> announcementList;

    public RvAnnouncementAdapter(Context context, ArrayList<HowWorksModel> announcementList) {
        this.context = context;
        this.announcementList = announcementList;
    }

    @Override
    public int getCount() {
        return announcementList.size();
    }

    @Override
    public Object getItem(int position) {
        return announcementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its tile when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid offers one. Both the image and the text are always
        // rewritten, so a recycled view never keeps an old tile.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.rv_home_tile_item, parent, false);
        ((ImageView) view.findViewById(R.id.ivTile)).setImageDrawable(announcementList.get(position).getDrawable());
        ((TextView) view.findViewById(R.id.tvTile)).setText(announcementList.get(position).getTitle());
        return view;
    }
}
