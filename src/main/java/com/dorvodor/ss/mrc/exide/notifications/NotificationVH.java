/*
 * RecyclerView view holder for one notification row that looks up the title, time, content and
 * image views once, so binding a reused row only sets text on these references.
 */
package com.dorvodor.ss.mrc.exide.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;

public class NotificationVH extends RecyclerView.ViewHolder {
    public TextView tvContent;
    public TextView tvTime;
    public TextView tvTitle;
    public ImageView ivNotification;

    public NotificationVH(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks an id, so each field is
        // non-null only if the row layout defines that view.
        tvContent = itemView.findViewById(R.id.tvContent);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivNotification = itemView.findViewById(R.id.ivNotification);
    }
}
