/*
 * Binds the voucher chooser dialog's views, including a nested ButtonLayoutBinding for the
 * included action button, so callers can set the slab text, fill the spinner and handle close and
 * confirm. inflate creates the tree and calls bind. bind resolves the include first and hands its
 * root to ButtonLayoutBinding.bind. It then looks up the remaining views and either returns a
 * complete binding or throws, naming the first missing id.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the gift-voucher chooser dialog: the eligible slab, the voucher spinner, a close icon
 * and the included action button.
 */
public final class ChooseGvDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the included layout as its own binding, so its getRoot is the include root rather than
   * the button.
   */
  @NonNull
  public final ButtonLayoutBinding btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatTextView tvEligibleSlab;

  private ChooseGvDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonLayoutBinding btn, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatSpinner spinner, @NonNull AppCompatTextView tvEligibleSlab) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.spinner = spinner;
    this.tvEligibleSlab = tvEligibleSlab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_gv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGvDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn;
      // The include is fetched as a plain View because its type is the included layout's root,
      // which ButtonLayoutBinding.bind then casts.
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      // If the inner button is missing, the exception comes from ButtonLayoutBinding.bind, and
      // this method's missingId path is never reached.
      ButtonLayoutBinding btnBinding = ButtonLayoutBinding.bind(btn);

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvEligibleSlab;
      AppCompatTextView tvEligibleSlab = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleSlab == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast requires a LinearLayoutCompat.
      return new ChooseGvDialogBinding((LinearLayoutCompat) rootView, btnBinding, btnClose, spinner,
          tvEligibleSlab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
