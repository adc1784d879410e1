/*
 * Binds one item of rv_cheap_item_view: a text view and two LinearLayoutCompat containers under a
 * LinearLayout root. bind finds categoryText, childLayout and topLayout in that order, then builds
 * the binding. A missing view ends the search, and its resource name is thrown in a
 * NullPointerException.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds one category chip: its outer and inner backgrounds and its text.
 */
public final class RvCheapItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView categoryText;

  /**
   * childLayout and topLayout share a type, so only their ids keep them apart; a layout that
   * swapped the ids would bind each field to the other's view without any error.
   */
  @NonNull
  public final LinearLayoutCompat childLayout;

  @NonNull
  public final LinearLayoutCompat topLayout;

  private RvCheapItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView categoryText, @NonNull LinearLayoutCompat childLayout,
      @NonNull LinearLayoutCompat topLayout) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.childLayout = childLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCheapItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a list row, pass the list as parent with attachToParent false, so the row receives
   * LayoutParams but is left for the list to add.
   */
  @NonNull
  public static RvCheapItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_cheap_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCheapItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is set before each search, so the break reports the first missing view; for instance,
    // childLayout is reported when both it and topLayout are absent.
    missingId: {
      id = R.id.categoryText;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.childLayout;
      LinearLayoutCompat childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after the three lookups.
      return new RvCheapItemViewBinding((LinearLayout) rootView, categoryText, childLayout,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
