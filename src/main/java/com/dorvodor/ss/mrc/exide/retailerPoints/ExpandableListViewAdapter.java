/*
 * Feeds an ExpandableListView from a list of group beans and a map from each group bean to its
 * child beans. Child lookup uses the group object itself as the key, so the map must be keyed by
 * the very instances held in the list. Group rows reuse a holder kept in the view's tag. Child
 * rows look their views up on every bind and attach a fresh click handler that passes the group
 * position and the child bean to the listener.
 */
package com.dorvodor.ss.mrc.exide.retailerPoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The retailer's points rows (groups: brand, IP, SIP and total points) with their invoice items
 * (children). The list and map are the caller's own instances, refilled in place before
 * notifyDataSetChanged. Tapping an item asks the listener for its serial numbers.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    public interface onListItemClick {
        /**
         * @param position the position of the item's group
         */
        void showSerialNoItems(int position, SchemeIDPointsBean bean);
    }

    private Context context;
    private ArrayList<RetailerPointsBean> groups;
    private HashMap<RetailerPointsBean, List<SchemeIDPointsBean>> children;
    /**
     * Must be non-null, because every child row click calls it without a check.
     */
    private onListItemClick listener;

    public ExpandableListViewAdapter(Context context, ArrayList<RetailerPointsBean> groups,
                                     HashMap<RetailerPointsBean, List<SchemeIDPointsBean>> children, onListItemClick listener) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group with no entry in the map yields null here, so the count is 0 and the
        // group expands to nothing.
        List<SchemeIDPointsBean> items = children.get(groups.get(groupPosition));
        return items == null ? 0 : items.size();
    }

    @Override
    public RetailerPointsBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public SchemeIDPointsBean getChild(int groupPosition, int childPosition) {
        // Has no null check of its own; it relies on getChildrenCount, which reports 0 for a group
        // without a map entry, so no child position is asked for there.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the lists are refilled; hasStableIds
        // accordingly returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflation and holder creation happen only for a new row; a recycled row keeps its holder
        // in the tag and skips both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.retailer_points_group_item, parent, false);
            convertView.setTag(new RetailerPointsVH(convertView));
        }
        RetailerPointsVH holder = (RetailerPointsVH) convertView.getTag();
        RetailerPointsBean bean = getGroup(groupPosition);
        holder.tvMonth.setText(bean.getBrandName());
        // The three figures pass through UtilConstants.removeDecimalPoints before display, while
        // the brand name is shown as stored, in the tvMonth view.
        holder.tvSales.setText(UtilConstants.removeDecimalPoints(bean.getTotalIp()));
        holder.tvWarranty.setText(UtilConstants.removeDecimalPoints(bean.getTotalSip()));
        holder.tvQtrMnthTotal.setText(UtilConstants.removeDecimalPoints(bean.getPointGt()));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.retailer_points_child_item, parent, false);
        }
        // Child rows keep no holder, so the three findViewById calls below run on every bind.
        final SchemeIDPointsBean bean = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tvInvoiceNo)).setText(bean.getExtInvoiceNo());
        ((TextView) convertView.findViewById(R.id.tvMaterialCode)).setText(bean.getMaterialCode());
        ((TextView) convertView.findViewById(R.id.tvBrandName)).setText(bean.getBrandName());
        // A new handler is set on each bind, so a recycled row reports the bean it now shows
        // rather than the one it showed before; groupPosition is final so the anonymous class can
        // capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showSerialNoItems(groupPosition, bean);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
