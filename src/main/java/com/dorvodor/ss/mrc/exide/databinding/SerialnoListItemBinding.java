/*
 * Binds one serial-number list row, rooted at a LinearLayout, to seventeen typed children: a frame
 * layout, four image views, six linear layouts, a spinner and five text views of custom text view
 * types. inflate creates the row and passes it to bind. bind resolves every child id in the same
 * order as the constructor parameters and builds the instance only when all seventeen are present.
 * As a result, no field of a returned binding is null, and each field points into the single root
 * it was built from.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.customTextViewFonts.ProximaNovaSoftRegular;
import com.dorvodor.ss.mrc.exide.customTextViewFonts.ProximaNovaSoftSemiBold;
import com.dorvodor.ss.mrc.exide.ui.MaterialDesignSpinner;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; all
 * fields are final and cannot be repointed later.
 */
public final class SerialnoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null.
   */
  @NonNull
  public final FrameLayout flIndicators;

  @NonNull
  public final ImageView ivDamaged;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivMismatch;

  @NonNull
  public final ImageView ivShortage;

  @NonNull
  public final LinearLayout llDamaged;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llMismatch;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llShortage;

  @NonNull
  public final LinearLayout llStatusID;

  @NonNull
  public final MaterialDesignSpinner msType;

  /**
   * tvIndexNo uses the semi-bold text view type, while the other four text fields use the regular
   * type; the lookup result is assigned to the declared type, so a view of another class under
   * that id throws ClassCastException in bind.
   */
  @NonNull
  public final ProximaNovaSoftSemiBold tvIndexNo;

  @NonNull
  public final ProximaNovaSoftRegular tvPoints;

  @NonNull
  public final ProximaNovaSoftRegular tvSerialNo;

  @NonNull
  public final ProximaNovaSoftRegular tvSerialQtyDesc;

  @NonNull
  public final ProximaNovaSoftRegular tvStatusID;

  private SerialnoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flIndicators, @NonNull ImageView ivDamaged, @NonNull ImageView ivGood,
      @NonNull ImageView ivMismatch, @NonNull ImageView ivShortage,
      @NonNull LinearLayout llDamaged, @NonNull LinearLayout llGood,
      @NonNull LinearLayout llMismatch, @NonNull LinearLayout llPoints,
      @NonNull LinearLayout llShortage, @NonNull LinearLayout llStatusID,
      @NonNull MaterialDesignSpinner msType, @NonNull ProximaNovaSoftSemiBold tvIndexNo,
      @NonNull ProximaNovaSoftRegular tvPoints, @NonNull ProximaNovaSoftRegular tvSerialNo,
      @NonNull ProximaNovaSoftRegular tvSerialQtyDesc,
      @NonNull ProximaNovaSoftRegular tvStatusID) {
    this.rootView = rootView;
    this.flIndicators = flIndicators;
    this.ivDamaged = ivDamaged;
    this.ivGood = ivGood;
    this.ivMismatch = ivMismatch;
    this.ivShortage = ivShortage;
    this.llDamaged = llDamaged;
    this.llGood = llGood;
    this.llMismatch = llMismatch;
    this.llPoints = llPoints;
    this.llShortage = llShortage;
    this.llStatusID = llStatusID;
    this.msType = msType;
    this.tvIndexNo = tvIndexNo;
    this.tvPoints = tvPoints;
    this.tvSerialNo = tvSerialNo;
    this.tvSerialQtyDesc = tvSerialQtyDesc;
    this.tvStatusID = tvStatusID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialnoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialnoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below, so a non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.serialno_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialnoListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The first null ends the chain, so later views are not searched and only one missing id is
    // ever reported per call.
    missingId: {
      id = R.id.flIndicators;
      FrameLayout flIndicators = ViewBindings.findChildViewById(rootView, id);
      if (flIndicators == null) {
        break missingId;
      }

      id = R.id.ivDamaged;
      ImageView ivDamaged = ViewBindings.findChildViewById(rootView, id);
      if (ivDamaged == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivMismatch;
      ImageView ivMismatch = ViewBindings.findChildViewById(rootView, id);
      if (ivMismatch == null) {
        break missingId;
      }

      id = R.id.ivShortage;
      ImageView ivShortage = ViewBindings.findChildViewById(rootView, id);
      if (ivShortage == null) {
        break missingId;
      }

      id = R.id.llDamaged;
      LinearLayout llDamaged = ViewBindings.findChildViewById(rootView, id);
      if (llDamaged == null) {
        break missingId;
      }

      id = R.id.llGood;
      LinearLayout llGood = ViewBindings.findChildViewById(rootView, id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.llMismatch;
      LinearLayout llMismatch = ViewBindings.findChildViewById(rootView, id);
      if (llMismatch == null) {
        break missingId;
      }

      id = R.id.llPoints;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.llShortage;
      LinearLayout llShortage = ViewBindings.findChildViewById(rootView, id);
      if (llShortage == null) {
        break missingId;
      }

      id = R.id.llStatusID;
      LinearLayout llStatusID = ViewBindings.findChildViewById(rootView, id);
      if (llStatusID == null) {
        break missingId;
      }

      // The lookup result is assigned to the spinner's own class, so a view of a different class
      // under this id fails with a ClassCastException here instead of going through the missing-id
      // path.
      id = R.id.msType;
      MaterialDesignSpinner msType = ViewBindings.findChildViewById(rootView, id);
      if (msType == null) {
        break missingId;
      }

      id = R.id.tvIndexNo;
      ProximaNovaSoftSemiBold tvIndexNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexNo == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      ProximaNovaSoftRegular tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSerialNo;
      ProximaNovaSoftRegular tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.tvSerialQtyDesc;
      ProximaNovaSoftRegular tvSerialQtyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialQtyDesc == null) {
        break missingId;
      }

      id = R.id.tvStatusID;
      ProximaNovaSoftRegular tvStatusID = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusID == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it; otherwise this cast throws
      // ClassCastException after all seventeen lookups succeeded.
      return new SerialnoListItemBinding((LinearLayout) rootView, flIndicators, ivDamaged, ivGood,
          ivMismatch, ivShortage, llDamaged, llGood, llMismatch, llPoints, llShortage, llStatusID,
          msType, tvIndexNo, tvPoints, tvSerialNo, tvSerialQtyDesc, tvStatusID);
    }
    // Example: if ivGood and tvStatusID are both missing, id still holds R.id.ivGood when the
    // chain breaks, so getResourceName yields that entry's full package:type/name form and the
    // message reports ivGood alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
