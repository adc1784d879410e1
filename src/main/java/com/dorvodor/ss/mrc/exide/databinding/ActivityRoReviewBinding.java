/*
 * Wraps activity_ro_review. bind looks up llincludelayout and recycler_view under a
 * CoordinatorLayout root and builds the binding only when both are present. inflate first builds
 * the view tree without attaching it, optionally adds it to the parent, then hands it to bind.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class ActivityRoReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llincludelayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRoReviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llincludelayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llincludelayout = llincludelayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ro_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoReviewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order, and id is set before each lookup. A tree missing both views
    // therefore reports llincludelayout.
    missingId: {
      id = R.id.llincludelayout;
      LinearLayout llincludelayout = ViewBindings.findChildViewById(rootView, id);
      if (llincludelayout == null) {
        break missingId;
      }

      // The field is named recyclerView, but the layout id is recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast to CoordinatorLayout; a layout with a different root type raises ClassCastException
      // here.
      return new ActivityRoReviewBinding((CoordinatorLayout) rootView, llincludelayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
