/*
 * Binds the snippet_alerts_history layout to a holder with one field per child view. inflate
 * builds the view tree and hands it to bind. bind searches each id in turn and, at the first
 * absent one, throws a NullPointerException naming that id. The LinearLayout root is held twice,
 * as the root and as llAlertsListSel.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class SnippetAlertsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AlertMsg;

  @NonNull
  public final ImageView beatDistance;

  @NonNull
  public final CardView cvOrderDetails;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final RelativeLayout iconBack;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final ImageView ivAnversiryIcon;

  @NonNull
  public final ImageView ivAppointmentIcon;

  @NonNull
  public final ImageView ivDobIcon;

  @NonNull
  public final ImageView ivExpand;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout llAlertsListSel;

  @NonNull
  public final TextView tvRetailerOwnerName;

  @NonNull
  public final ConstraintLayout viewForeground;

  private SnippetAlertsHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView AlertMsg,
      @NonNull ImageView beatDistance, @NonNull CardView cvOrderDetails,
      @NonNull Guideline guideline1, @NonNull RelativeLayout iconBack,
      @NonNull RelativeLayout iconContainer, @NonNull TextView iconText,
      @NonNull ImageView ivAnversiryIcon, @NonNull ImageView ivAppointmentIcon,
      @NonNull ImageView ivDobIcon, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llAlertsListSel, @NonNull TextView tvRetailerOwnerName,
      @NonNull ConstraintLayout viewForeground) {
    this.rootView = rootView;
    this.AlertMsg = AlertMsg;
    this.beatDistance = beatDistance;
    this.cvOrderDetails = cvOrderDetails;
    this.guideline1 = guideline1;
    this.iconBack = iconBack;
    this.iconContainer = iconContainer;
    this.iconText = iconText;
    this.ivAnversiryIcon = ivAnversiryIcon;
    this.ivAppointmentIcon = ivAppointmentIcon;
    this.ivDobIcon = ivDobIcon;
    this.ivExpand = ivExpand;
    this.llAlertsListSel = llAlertsListSel;
    this.tvRetailerOwnerName = tvRetailerOwnerName;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetAlertsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnippetAlertsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.snippet_alerts_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnippetAlertsHistoryBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id reported in the exception.
    int id;
    // Lookups run in field order and stop at the first missing child, so the exception names only
    // that one; later ids are never checked. findChildViewById searches the views below rootView.
    missingId: {
      id = R.id.AlertMsg;
      TextView AlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (AlertMsg == null) {
        break missingId;
      }

      id = R.id.beatDistance;
      ImageView beatDistance = ViewBindings.findChildViewById(rootView, id);
      if (beatDistance == null) {
        break missingId;
      }

      id = R.id.cvOrderDetails;
      CardView cvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetails == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.icon_back;
      RelativeLayout iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_text;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.iv_anversiry_icon;
      ImageView ivAnversiryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnversiryIcon == null) {
        break missingId;
      }

      id = R.id.iv_appointment_icon;
      ImageView ivAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_dob_icon;
      ImageView ivDobIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDobIcon == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The row's root itself is this field, so no id is looked up for it, and id keeps the
      // previous lookup's value. The cast throws ClassCastException when the root is not a
      // LinearLayout.
      LinearLayout llAlertsListSel = (LinearLayout) rootView;

      id = R.id.tv_retailer_owner_name;
      TextView tvRetailerOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerOwnerName == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      ConstraintLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's order. Swapping two of the same type, such
      // as the ImageViews, would still compile but bind the wrong views.
      return new SnippetAlertsHistoryBinding((LinearLayout) rootView, AlertMsg, beatDistance,
          cvOrderDetails, guideline1, iconBack, iconContainer, iconText, ivAnversiryIcon,
          ivAppointmentIcon, ivDobIcon, ivExpand, llAlertsListSel, tvRetailerOwnerName,
          viewForeground);
    }
    // Reached only through a break, with id holding the first missing resource. getResourceName
    // throws Resources.NotFoundException if that id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
