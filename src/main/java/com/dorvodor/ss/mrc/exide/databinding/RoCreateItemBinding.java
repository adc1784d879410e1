/*
 * Holds typed references to the ten required views of the ro_create_item layout under a
 * LinearLayout root: text entry fields, two MaterialDesignSpinner pickers, a TextInputLayout and
 * several text views. inflate builds the layout and passes the root to bind. bind looks up each
 * child by id in a fixed order, then either returns a binding with all ten views or throws with
 * the name of the first id it could not find. Fields never change after construction.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.ui.EditextClearButton;
import com.dorvodor.ss.mrc.exide.ui.MaterialDesignSpinner;
import com.google.android.material.textfield.TextInputLayout;

public final class RoCreateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editBatchNumber;

  @NonNull
  public final EditextClearButton editQuantity;

  @NonNull
  public final TextView itemDbstkSkuDesc;

  @NonNull
  public final MaterialDesignSpinner spSelectReason;

  @NonNull
  public final MaterialDesignSpinner spUomType;

  @NonNull
  public final TextInputLayout tvCustBatchNumber;

  @NonNull
  public final TextView tvInvNo;

  @NonNull
  public final TextView tvInvQty;

  @NonNull
  public final TextView tvMRP;

  @NonNull
  public final LinearLayout viewForeground;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded.
   */
  private RoCreateItemBinding(@NonNull LinearLayout rootView, @NonNull EditText editBatchNumber,
      @NonNull EditextClearButton editQuantity, @NonNull TextView itemDbstkSkuDesc,
      @NonNull MaterialDesignSpinner spSelectReason, @NonNull MaterialDesignSpinner spUomType,
      @NonNull TextInputLayout tvCustBatchNumber, @NonNull TextView tvInvNo,
      @NonNull TextView tvInvQty, @NonNull TextView tvMRP, @NonNull LinearLayout viewForeground) {
    this.rootView = rootView;
    this.editBatchNumber = editBatchNumber;
    this.editQuantity = editQuantity;
    this.itemDbstkSkuDesc = itemDbstkSkuDesc;
    this.spSelectReason = spSelectReason;
    this.spUomType = spUomType;
    this.tvCustBatchNumber = tvCustBatchNumber;
    this.tvInvNo = tvInvNo;
    this.tvInvQty = tvInvQty;
    this.tvMRP = tvMRP;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoCreateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoCreateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and adding the
    // root separately keeps bind's input as the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ro_create_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoCreateItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a jump target: a null lookup breaks out with id still holding
    // the failing resource, so the code after the block can report it.
    missingId: {
      id = R.id.edit_batch_number;
      // Searches the descendants of rootView for the id.
      EditText editBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (editBatchNumber == null) {
        break missingId;
      }

      id = R.id.edit_quantity;
      EditextClearButton editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.item_dbstk_sku_desc;
      TextView itemDbstkSkuDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDbstkSkuDesc == null) {
        break missingId;
      }

      id = R.id.sp_select_reason;
      MaterialDesignSpinner spSelectReason = ViewBindings.findChildViewById(rootView, id);
      if (spSelectReason == null) {
        break missingId;
      }

      id = R.id.spUomType;
      MaterialDesignSpinner spUomType = ViewBindings.findChildViewById(rootView, id);
      if (spUomType == null) {
        break missingId;
      }

      id = R.id.tv_cust_batch_number;
      TextInputLayout tvCustBatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustBatchNumber == null) {
        break missingId;
      }

      id = R.id.tvInvNo;
      TextView tvInvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvNo == null) {
        break missingId;
      }

      id = R.id.tvInvQty;
      TextView tvInvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvInvQty == null) {
        break missingId;
      }

      id = R.id.tvMRP;
      TextView tvMRP = ViewBindings.findChildViewById(rootView, id);
      if (tvMRP == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      LinearLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view.
      return new RoCreateItemBinding((LinearLayout) rootView, editBatchNumber, editQuantity,
          itemDbstkSkuDesc, spSelectReason, spUomType, tvCustBatchNumber, tvInvNo, tvInvQty, tvMRP,
          viewForeground);
    }
    // Example: if edit_quantity is absent, id still holds R.id.edit_quantity, and the message ends
    // with its full resource name in the form package:id/edit_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
