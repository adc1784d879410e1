/*
 * Turns the redemption_success_dialog layout into final typed fields. bind finds the view with id
 * btn first and wraps it in ButtonLayoutBinding, then searches for eight more views in a fixed
 * order. It constructs the binding only when none is missing. Both inflate overloads funnel into
 * bind with the layout root, so callers may inflate here or bind a view they already hold.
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
 * Binds the redemption-success and voucher-details dialog: the voucher spinner, its code with a
 * copy icon, validity and gift name, a close icon and the included action button.
 */
public final class RedemptionSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding built from the view with id btn, not a view itself.
   */
  @NonNull
  public final ButtonLayoutBinding btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Only the spinner reference is held; nothing here sets its adapter or selection.
   */
  @NonNull
  public final AppCompatSpinner spVouchers;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final AppCompatTextView tvTopText;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvVoucherCode;

  @NonNull
  public final AppCompatTextView tvVoucherValidTill;

  private RedemptionSuccessDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonLayoutBinding btn, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatImageView img, @NonNull AppCompatSpinner spVouchers,
      @NonNull AppCompatTextView tvGiftName, @NonNull AppCompatTextView tvTopText,
      @NonNull AppCompatTextView tvTopTitle, @NonNull AppCompatTextView tvVoucherCode,
      @NonNull AppCompatTextView tvVoucherValidTill) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.img = img;
    this.spVouchers = spVouchers;
    this.tvGiftName = tvGiftName;
    this.tvTopText = tvTopText;
    this.tvTopTitle = tvTopTitle;
    this.tvVoucherCode = tvVoucherCode;
    this.tvVoucherValidTill = tvVoucherValidTill;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RedemptionSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach, so the returned view is the dialog's root and the
   * parent only supplies LayoutParams. If attachToParent is true, parent must be non-null for the
   * addView call.
   */
  @NonNull
  public static RedemptionSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redemption_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedemptionSuccessDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Because id is set before every search, the break leaves it holding the id of the first view
    // not found, which the code after the block turns into a message.
    missingId: {
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      // The nested bind runs immediately, so problems in the btn block show up before the
      // remaining eight lookups.
      ButtonLayoutBinding btnBinding = ButtonLayoutBinding.bind(btn);

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // img and btnClose share the AppCompatImageView type and are told apart only by id. A layout
      // that swapped their ids would silently swap the two fields.
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.spVouchers;
      AppCompatSpinner spVouchers = ViewBindings.findChildViewById(rootView, id);
      if (spVouchers == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      AppCompatTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      AppCompatTextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvVoucherCode;
      AppCompatTextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      id = R.id.tvVoucherValidTill;
      AppCompatTextView tvVoucherValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherValidTill == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast is the last step and fails with ClassCastException if the root
      // has another type.
      return new RedemptionSuccessDialogBinding((LinearLayoutCompat) rootView, btnBinding, btnClose,
          img, spVouchers, tvGiftName, tvTopText, tvTopTitle, tvVoucherCode, tvVoucherValidTill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
