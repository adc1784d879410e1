/*
 * Binds one rv_transaction_item_view row and, within it, the included steps_top_layout block, so
 * the row exposes a nested StepsTopLayoutBinding rather than a plain view. bind looks up each
 * child in turn. When it reaches the include, it hands that view to StepsTopLayoutBinding.bind
 * before continuing, so the nested binding is complete before the outer one is built. Any missing
 * view, outer or nested, ends in a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds one points transaction: the plus/minus badge and connector line, the included title
 * block and the list of its details.
 */
public final class RvTransactionItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a text view, not an image view as in the steps row with the same id name, so callers
   * use TextView methods on it.
   */
  @NonNull
  public final AppCompatTextView checkbox;

  /**
   * A nested list for this transaction's detail lines; no adapter or layout manager is set on it
   * here.
   */
  @NonNull
  public final RecyclerView rvSteps;

  /**
   * A separate binding object, not a view; the included block's root is reached through
   * stepsTopLayout.getRoot().
   */
  @NonNull
  public final StepsTopLayoutBinding stepsTopLayout;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final View view;

  private RvTransactionItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView checkbox, @NonNull RecyclerView rvSteps,
      @NonNull StepsTopLayoutBinding stepsTopLayout, @NonNull LinearLayoutCompat topLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rvSteps = rvSteps;
    this.stepsTopLayout = stepsTopLayout;
    this.topLayout = topLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTransactionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTransactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching waits for the attachToParent
    // check so the inflater never adds the root twice.
    View root = inflater.inflate(R.layout.rv_transaction_item_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, since parent is
      // dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTransactionItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatTextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.stepsTopLayout;
      // Looked up as a plain View because the next step wraps the included root in its own binding
      // class.
      View stepsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsTopLayout == null) {
        break missingId;
      }
      // The nested bind runs before topLayout and view are checked. If tvTitle or tvSubTitle is
      // missing inside the include, that exception comes from StepsTopLayoutBinding.bind with the
      // inner id, and the outer checks never run. The found view must also be a
      // LinearLayoutCompat, or the nested cast throws.
      StepsTopLayoutBinding stepsTopLayoutBinding = StepsTopLayoutBinding.bind(stepsTopLayout);

      id = R.id.topLayout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RvTransactionItemViewBinding((LinearLayout) rootView, checkbox, rvSteps,
          stepsTopLayoutBinding, topLayout, view);
    }
    // Only ids looked up in this method reach here; failures inside the nested bind throw on their
    // own before any break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
