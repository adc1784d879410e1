/*
 * Wraps the activity_ro_filter layout. Both inflate overloads build the view tree and pass it to
 * bind. bind checks that the rgDelvStatus LinearLayout sits under a CoordinatorLayout root, then
 * exposes it as a field. Any instance therefore comes with its required child present.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class ActivityRoFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout rgDelvStatus;

  private ActivityRoFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout rgDelvStatus) {
    this.rootView = rootView;
    this.rgDelvStatus = rgDelvStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind expects. A
    // true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ro_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rgDelvStatus;
      LinearLayout rgDelvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgDelvStatus == null) {
        break missingId;
      }

      return new ActivityRoFilterBinding((CoordinatorLayout) rootView, rgDelvStatus);
    }
    // Reached only through the break. id still holds the lookup that failed, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
