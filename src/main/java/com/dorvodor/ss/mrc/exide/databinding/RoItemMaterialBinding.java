/*
 * Holds typed references to the eighteen views of the ro_item_material layout under a LinearLayout
 * root: two ConstraintLayout containers, two guidelines, three image views and eleven text views.
 * inflate builds the layout and passes its root to bind. bind resolves each view by id in
 * declaration order, stops at the first missing one and throws with its resource name. A returned
 * instance therefore has every field non-null, and its fields never change after construction.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class RoItemMaterialBinding implements ViewBinding {
  /**
   * The view passed to bind, after a cast to LinearLayout, so binding a root of another type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beatDistance;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final TextView expenseAmount;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing. It is
   * still a required view here, so a layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView textViewExpenseTypeDesc;

  /**
   * Label and value are separate views, and the order and pending quantities follow the same
   * label/value pairing.
   */
  @NonNull
  public final TextView tvDelverQty;

  @NonNull
  public final TextView tvDelverQtyValue;

  @NonNull
  public final TextView tvInvNo;

  @NonNull
  public final TextView tvMaterialDesc;

  @NonNull
  public final TextView tvOrderQty;

  @NonNull
  public final TextView tvOrderQtyValue;

  @NonNull
  public final TextView tvPendingQty;

  @NonNull
  public final TextView tvPendingQtyValue;

  /**
   * Found through R.id.tv_reason_rej, which is snake case unlike the ids around it, so a rename in
   * the layout must keep that spelling.
   */
  @NonNull
  public final TextView tvReasonRej;

  /**
   * Private: bind is the only creator and passes the views in the same order as the parameters
   * here.
   */
  private RoItemMaterialBinding(@NonNull LinearLayout rootView, @NonNull ImageView beatDistance,
      @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout clOrder,
      @NonNull TextView expenseAmount, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView ivExpand, @NonNull ImageView ivOrder,
      @NonNull TextView textViewExpenseTypeDesc, @NonNull TextView tvDelverQty,
      @NonNull TextView tvDelverQtyValue, @NonNull TextView tvInvNo,
      @NonNull TextView tvMaterialDesc, @NonNull TextView tvOrderQty,
      @NonNull TextView tvOrderQtyValue, @NonNull TextView tvPendingQty,
      @NonNull TextView tvPendingQtyValue, @NonNull TextView tvReasonRej) {
    this.rootView = rootView;
    this.beatDistance = beatDistance;
    this.clItem = clItem;
    this.clOrder = clOrder;
    this.expenseAmount = expenseAmount;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivExpand = ivExpand;
    this.ivOrder = ivOrder;
    this.textViewExpenseTypeDesc = textViewExpenseTypeDesc;
    this.tvDelverQty = tvDelverQty;
    this.tvDelverQtyValue = tvDelverQtyValue;
    this.tvInvNo = tvInvNo;
    this.tvMaterialDesc = tvMaterialDesc;
    this.tvOrderQty = tvOrderQty;
    this.tvOrderQtyValue = tvOrderQtyValue;
    this.tvPendingQty = tvPendingQty;
    this.tvPendingQtyValue = tvPendingQtyValue;
    this.tvReasonRej = tvReasonRej;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root and not the parent, while
    // parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ro_item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoItemMaterialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing resource, and that
    // id is used for the error message after the block.
    missingId: {
      id = R.id.beatDistance;
      ImageView beatDistance = ViewBindings.findChildViewById(rootView, id);
      if (beatDistance == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.clOrder;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.expenseAmount;
      TextView expenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (expenseAmount == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guidelines are found like any other view, so a layout missing either guideline fails here.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.textViewExpenseTypeDesc;
      TextView textViewExpenseTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpenseTypeDesc == null) {
        break missingId;
      }

      id = R.id.tvDelverQty;
      TextView tvDelverQty = ViewBindings.findChildViewById(rootView, id);
      if (tvDelverQty == null) {
        break missingId;
      }

      id = R.id.tvDelverQtyValue;
      TextView tvDelverQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelverQtyValue == null) {
        break missingId;
      }

      id = R.id.tvInvNo;
      TextView tvInvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvNo == null) {
        break missingId;
      }

      id = R.id.tvMaterialDesc;
      TextView tvMaterialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderQty;
      TextView tvOrderQty = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQty == null) {
        break missingId;
      }

      id = R.id.tvOrderQtyValue;
      TextView tvOrderQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQtyValue == null) {
        break missingId;
      }

      id = R.id.tvPendingQty;
      TextView tvPendingQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingQty == null) {
        break missingId;
      }

      id = R.id.tvPendingQtyValue;
      TextView tvPendingQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingQtyValue == null) {
        break missingId;
      }

      // The last lookup, so an instance can only be built after all eighteen views have been
      // found.
      id = R.id.tv_reason_rej;
      TextView tvReasonRej = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonRej == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Swapping two TextView
      // arguments would still compile but would bind the wrong views.
      return new RoItemMaterialBinding((LinearLayout) rootView, beatDistance, clItem, clOrder,
          expenseAmount, guideline1, guideline2, ivExpand, ivOrder, textViewExpenseTypeDesc,
          tvDelverQty, tvDelverQtyValue, tvInvNo, tvMaterialDesc, tvOrderQty, tvOrderQtyValue,
          tvPendingQty, tvPendingQtyValue, tvReasonRej);
    }
    // Example: if clOrder is absent, the beatDistance and clItem lookups succeed, id is left at
    // R.id.clOrder, the message names that id, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
