/*
 * Holds typed references to the eight views of the sales_regn_dialog layout so dialog code can
 * fill and wire them directly. inflate builds the layout and passes its root to bind. bind looks
 * up each child under the root in a fixed order and builds the binding only when every one is
 * present; the first missing view stops it with a NullPointerException naming that id. No
 * listeners or values are set here, so all text and click handling belongs to the caller.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the registration result dialog: the title, the points earned, the totals, a close icon
 * and the action button.
 */
public final class SalesRegnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * The action button; its label and click handling come from the caller, because this binding
   * attaches no listeners.
   */
  @NonNull
  public final AppCompatButton btn;

  /**
   * Though named as a button, it is an AppCompatImageView, so a close action needs a click
   * listener set on the image view.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView tvBalanceSrf;

  @NonNull
  public final AppCompatTextView tvPts;

  @NonNull
  public final AppCompatTextView tvReedemTill;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTotalPointsEarned;

  /**
   * Private: instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private SalesRegnDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton btn,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView tvBalanceSrf,
      @NonNull AppCompatTextView tvPts, @NonNull AppCompatTextView tvReedemTill,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTotalPointsEarned) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.tvBalanceSrf = tvBalanceSrf;
    this.tvPts = tvPts;
    this.tvReedemTill = tvReedemTill;
    this.tvSubTitle = tvSubTitle;
    this.tvTotalPointsEarned = tvTotalPointsEarned;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesRegnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached dialog root, which suits passing getRoot() to a dialog as its content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesRegnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attachment is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.sales_regn_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesRegnDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // First of eight ordered checks; with both appCompatTextView and btn absent, only
      // appCompatTextView is named in the exception.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvBalanceSrf;
      AppCompatTextView tvBalanceSrf = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceSrf == null) {
        break missingId;
      }

      id = R.id.tvPts;
      AppCompatTextView tvPts = ViewBindings.findChildViewById(rootView, id);
      if (tvPts == null) {
        break missingId;
      }

      id = R.id.tvReedemTill;
      AppCompatTextView tvReedemTill = ViewBindings.findChildViewById(rootView, id);
      if (tvReedemTill == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPointsEarned;
      AppCompatTextView tvTotalPointsEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPointsEarned == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here instead.
      return new SalesRegnDialogBinding((LinearLayoutCompat) rootView, appCompatTextView, btn,
          btnClose, tvBalanceSrf, tvPts, tvReedemTill, tvSubTitle, tvTotalPointsEarned);
    }
    // id is the last value assigned before the break, so the message always names exactly the view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
