/*
 * Wraps one inflated rv_steps_item_view row so callers reach its eight child views as typed final
 * fields instead of repeated lookups. Either inflate builds the row from the layout and hands it
 * to bind, or a caller passes an existing root straight to bind. Both paths end in the private
 * constructor, which only stores references. bind checks every child in a fixed order and throws
 * at the first missing one, so a returned binding always has every field non-null. Beyond these
 * view references the binding holds no state.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds one tier step: its status icon and connector line, the title and subtitle, the
 * redemptions under it and the check-status link.
 */
public final class RvStepsItemViewBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which narrows ViewBinding's View return type to
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  /**
   * A nested list inside each step row; this binding sets no adapter or layout manager on it, so
   * the caller must supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final AppCompatTextView tvCheckStatus;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvSales;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  private RvStepsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkbox, @NonNull RecyclerView rvPoints,
      @NonNull AppCompatTextView tvCheckStatus, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvSales, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rvPoints = rvPoints;
    this.tvCheckStatus = tvCheckStatus;
    this.tvPoints = tvPoints;
    this.tvSales = tvSales;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStepsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with no parent, the root's layout attributes are not resolved against
    // any container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStepsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent produce layout params for the
    // root without adding it yet; attaching is decided separately just below, and a null parent is
    // accepted here.
    View root = inflater.inflate(R.layout.rv_steps_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly and
      // a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStepsItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null wins, so if both tvPoints and tvTitle
      // are absent the exception names only tvPoints.
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rvPoints;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.tvCheckStatus;
      AppCompatTextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSales;
      AppCompatTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout, a failure that never reaches the missing-id message below.
      return new RvStepsItemViewBinding((LinearLayout) rootView, checkbox, rvPoints, tvCheckStatus,
          tvPoints, tvSales, tvSubTitle, tvTitle, view);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that int into its package:id/name form, for example ending in id/rvPoints, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
