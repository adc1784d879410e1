/*
 * Gives typed access to the three views of the upi_confirm_dialog layout: a close icon, a confirm
 * button and the info text. inflate creates the layout and delegates to bind. bind finds the three
 * views under the root and either returns a binding with all of them or throws a
 * NullPointerException naming the first one missing.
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
 * Binds the UPI ID confirmation dialog: the question, a close icon and the confirm button.
 */
public final class UpiConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * An image view used as the close control, so closing needs a click listener on the image
   * itself.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Confirm button with no listener attached here; what confirming does is set by the caller.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The text view that carries the dialog's question; its text is set by calling code, not here.
   */
  @NonNull
  public final AppCompatTextView tvInfoText;

  private UpiConfirmDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView tvInfoText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvInfoText = tvInfoText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params on the root; the inflater never attaches it
    // because of the false argument.
    View root = inflater.inflate(R.layout.upi_confirm_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked in the order btnClose, btnConfirm, tvInfoText; the first null ends the lookups and
      // decides which id is reported.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      AppCompatTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      // Reached only with all three views found; a root of another type than LinearLayoutCompat
      // throws ClassCastException here.
      return new UpiConfirmDialogBinding((LinearLayoutCompat) rootView, btnClose, btnConfirm,
          tvInfoText);
    }
    // id still holds the failed lookup, and its resource name turns the integer into a readable
    // view name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
