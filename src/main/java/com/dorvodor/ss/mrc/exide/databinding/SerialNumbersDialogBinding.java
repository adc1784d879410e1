/*
 * Binds the serial-numbers dialog layout, rooted at a ScrollView, to typed fields: a text view, a
 * close image, two constraint layouts, a recycler view and a nested button binding. inflate
 * produces the view tree and delegates to bind, which looks each child up in a fixed order and
 * either builds the instance or throws on the first missing id. The child found under R.id.btn is
 * wrapped by ButtonLayoutBinding.bind as part of that chain, so btn exposes that binding rather
 * than a plain view.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class SerialNumbersDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * Holds a binding built from the child under R.id.btn, not the view itself.
   */
  @NonNull
  public final ButtonLayoutBinding btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView rvBottom;

  private SerialNumbersDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull ButtonLayoutBinding btn,
      @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView rvBottom) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.cardLayout = cardLayout;
    this.constraintLayout = constraintLayout;
    this.rvBottom = rvBottom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialNumbersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialNumbersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // or the addView call below fails.
    View root = inflater.inflate(R.layout.serial_numbers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialNumbersDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      // This runs right after the btn lookup succeeds, so it happens before btnClose and the later
      // children are searched.
      ButtonLayoutBinding btnBinding = ButtonLayoutBinding.bind(btn);

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.rvBottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a view of another type passed to
      // bind fails here with a ClassCastException even when every child was found.
      return new SerialNumbersDialogBinding((ScrollView) rootView, appCompatTextView, btnBinding,
          btnClose, cardLayout, constraintLayout, rvBottom);
    }
    // Example: if both btnClose and rvBottom are absent, the chain stops at btnClose, so id still
    // holds R.id.btnClose and the message names only that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
