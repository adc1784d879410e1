/*
 * A BaseAdapter that draws each HowWorksModel's drawable into an rv_media_item view; it never
 * reads the tile's title.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.home.dashboard.HowWorksModel;

import java.util.ArrayList;

/**
 * The pictures of the dashboard's media gallery grid.
 */
public class RvMediaAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HowWorksModel> mediaList;

    public RvMediaAdapter(Context context, ArrayList<HowWorksModel> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root of rv_media_item to be an ImageView; a recycled convertView
        // comes from this adapter, so it is one as well.
        ImageView view = (ImageView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.rv_media_item, parent, false));
        // The picture is set on every call, so a reused view never keeps the previous one.
        view.setImageDrawable(mediaList.get(position).getDrawable());
        return view;
    }
}
