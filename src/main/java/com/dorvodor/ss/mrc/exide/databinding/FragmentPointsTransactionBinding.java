/*
 * Binds the transactions page's single RecyclerView so a caller can attach an adapter and a layout
 * manager. inflate creates the tree and passes its root to bind, which requires rvSteps below that
 * root and throws with its resource name otherwise.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the points-transactions page, a single list of transactions.
 */
public final class FragmentPointsTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSteps;

  private FragmentPointsTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSteps) {
    this.rootView = rootView;
    this.rvSteps = rvSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller must add it to a hierarchy or set it as content
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_points_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rvSteps;
      // With only one lookup, the failure message always names rvSteps.
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type fails here rather
      // than at the lookup.
      return new FragmentPointsTransactionBinding((LinearLayout) rootView, rvSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
