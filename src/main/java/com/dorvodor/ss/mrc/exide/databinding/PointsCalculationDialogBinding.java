/*
 * Exposes the views of points_calculation_dialog. bind finds three plain views by id, plus the
 * view with id btn, which it wraps in its own ButtonLayoutBinding. As in the other bindings,
 * inflate reaches bind with the layout root, and any absent id ends in a NullPointerException
 * naming it.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the points-calculation dialog: the slab list with its third column heading, a close
 * icon and the included action button.
 */
public final class PointsCalculationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is a nested binding, not a view; it is built from the view found under id btn.
   */
  @NonNull
  public final ButtonLayoutBinding btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final AppCompatTextView tv3;

  private PointsCalculationDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonLayoutBinding btn, @NonNull AppCompatImageView btnClose,
      @NonNull RecyclerView rvPoints, @NonNull AppCompatTextView tv3) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.rvPoints = rvPoints;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsCalculationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsCalculationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.points_calculation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsCalculationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      // Looked up as a plain View; its concrete type matters only to ButtonLayoutBinding.bind.
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      // The nested bind runs before btnClose is looked up, so a failure inside the btn block
      // surfaces ahead of any gap in the rest of this layout.
      ButtonLayoutBinding btnBinding = ButtonLayoutBinding.bind(btn);

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvPoints;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. The cast is the last step, after all four lookups.
      return new PointsCalculationDialogBinding((LinearLayoutCompat) rootView, btnBinding, btnClose,
          rvPoints, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
