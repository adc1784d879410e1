/*
 * Holds the views of the activity_redeem layout for typed access. inflate creates the layout and
 * hands its root to bind, which finds each required view in a fixed order. bind either returns a
 * binding with all of them set or throws naming the first id it could not find. The included
 * toolbar is wrapped in its own ToolbarLayoutBinding, and the private constructor makes bind the
 * only way to get an instance.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the redeem-now screen: the chosen voucher with its picture and description, the OTP
 * field and its button, and the voucher code once redeemed.
 */
public final class ActivityRedeemBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final AppCompatEditText etOtp;

  @NonNull
  public final AppCompatTextView giftText;

  @NonNull
  public final AppCompatImageView roundedImageView;

  /**
   * The binding of the included toolbar, not a view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvGiftDesc;

  @NonNull
  public final AppCompatTextView tvVoucherCode;

  /**
   * Called only from bind, once every view is known to be present.
   */
  private ActivityRedeemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btn,
      @NonNull AppCompatEditText etOtp, @NonNull AppCompatTextView giftText,
      @NonNull AppCompatImageView roundedImageView, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView tvGiftDesc, @NonNull AppCompatTextView tvVoucherCode) {
    this.rootView = rootView;
    this.btn = btn;
    this.etOtp = etOtp;
    this.giftText = giftText;
    this.roundedImageView = roundedImageView;
    this.toolbarLayout = toolbarLayout;
    this.tvGiftDesc = tvGiftDesc;
    this.tvVoucherCode = tvVoucherCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because LayoutInflater would otherwise return the parent instead
    // of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_redeem, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups go in a fixed order starting with btn, so only the first absent view is reported.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etOtp;
      AppCompatEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.giftText;
      AppCompatTextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.roundedImageView;
      AppCompatImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View, then wrapped so that the toolbar's own views come from
      // ToolbarLayoutBinding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tvGiftDesc;
      AppCompatTextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvVoucherCode;
      AppCompatTextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityRedeemBinding((LinearLayout) rootView, btn, etOtp, giftText,
          roundedImageView, toolbarLayoutBinding, tvGiftDesc, tvVoucherCode);
    }
    // The full resource name, package:type/entry, identifies the absent id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
