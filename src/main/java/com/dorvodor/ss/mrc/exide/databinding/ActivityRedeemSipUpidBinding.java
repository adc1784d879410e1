/*
 * Holds the views of the activity_redeem_sip_upid layout so that callers reach them as typed
 * fields. inflate creates the layout without attaching it, optionally adds it to a parent, and
 * passes the root to bind. bind finds every required id in turn and builds the binding only when
 * all are present; otherwise it throws with the first absent id's name. The included toolbar is
 * kept as a ToolbarLayoutBinding rather than a view. The constructor is private, so bind is the
 * only source of instances.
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
import com.google.android.material.card.MaterialCardView;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the SRF redeem-to-UPI screen: the two payout cards, the mobile number or UPI ID, the
 * amount and points summary and the redeem button.
 */
public final class ActivityRedeemSipUpidBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is set once, only after bind has found every view.
   */
  @NonNull
  public final MaterialButton btnRedeem;

  /**
   * cvPaytm and cvUpi are the two payout cards; each has its own check image, ivPaytmCheck and
   * ivUpiCheck.
   */
  @NonNull
  public final MaterialCardView cvPaytm;

  @NonNull
  public final MaterialCardView cvUpi;

  /**
   * etAmount and etMobileNo are editable, unlike the AppCompatTextView fields that only display
   * values.
   */
  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatEditText etMobileNo;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCheck1;

  @NonNull
  public final AppCompatImageView ivPaytmCheck;

  @NonNull
  public final AppCompatImageView ivUpiCheck;

  /**
   * The binding of the included toolbar; its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvMobileNo;

  @NonNull
  public final AppCompatTextView tvNetPayable;

  @NonNull
  public final AppCompatTextView tvReedemedPoints;

  @NonNull
  public final AppCompatTextView tvTdsDeduction;

  @NonNull
  public final AppCompatTextView tvTotalPoints;

  /**
   * Typed as a text view under R.id.verifyOtp, so it is bound like the other labels and not as an
   * input field.
   */
  @NonNull
  public final AppCompatTextView verifyOtp;

  /**
   * Takes the views in field order and is reached only from the final statement of bind.
   */
  private ActivityRedeemSipUpidBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRedeem, @NonNull MaterialCardView cvPaytm,
      @NonNull MaterialCardView cvUpi, @NonNull AppCompatEditText etAmount,
      @NonNull AppCompatEditText etMobileNo, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivCheck1, @NonNull AppCompatImageView ivPaytmCheck,
      @NonNull AppCompatImageView ivUpiCheck, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvMobileNo,
      @NonNull AppCompatTextView tvNetPayable, @NonNull AppCompatTextView tvReedemedPoints,
      @NonNull AppCompatTextView tvTdsDeduction, @NonNull AppCompatTextView tvTotalPoints,
      @NonNull AppCompatTextView verifyOtp) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.cvPaytm = cvPaytm;
    this.cvUpi = cvUpi;
    this.etAmount = etAmount;
    this.etMobileNo = etMobileNo;
    this.ivCheck = ivCheck;
    this.ivCheck1 = ivCheck1;
    this.ivPaytmCheck = ivPaytmCheck;
    this.ivUpiCheck = ivUpiCheck;
    this.toolbarLayout = toolbarLayout;
    this.tvBalance = tvBalance;
    this.tvMobileNo = tvMobileNo;
    this.tvNetPayable = tvNetPayable;
    this.tvReedemedPoints = tvReedemedPoints;
    this.tvTdsDeduction = tvTdsDeduction;
    this.tvTotalPoints = tvTotalPoints;
    this.verifyOtp = verifyOtp;
  }

  /**
   * Returns the LinearLayout the binding was built from, for a caller to attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemSipUpidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout parameters come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemSipUpidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent and bind would get the wrong view. The parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_redeem_sip_upid, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemSipUpidBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each id is checked in a fixed order starting with btnRedeem, and the id variable always
    // holds the one being checked. After a break it therefore names the first absent view.
    missingId: {
      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.cvPaytm;
      MaterialCardView cvPaytm = ViewBindings.findChildViewById(rootView, id);
      if (cvPaytm == null) {
        break missingId;
      }

      id = R.id.cvUpi;
      MaterialCardView cvUpi = ViewBindings.findChildViewById(rootView, id);
      if (cvUpi == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      AppCompatEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCheck1;
      AppCompatImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.ivPaytmCheck;
      AppCompatImageView ivPaytmCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPaytmCheck == null) {
        break missingId;
      }

      id = R.id.ivUpiCheck;
      AppCompatImageView ivUpiCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiCheck == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include is found as a plain View and then wrapped by ToolbarLayoutBinding.bind on the
      // next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvMobileNo;
      AppCompatTextView tvMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNo == null) {
        break missingId;
      }

      id = R.id.tvNetPayable;
      AppCompatTextView tvNetPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPayable == null) {
        break missingId;
      }

      id = R.id.tvReedemedPoints;
      AppCompatTextView tvReedemedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvReedemedPoints == null) {
        break missingId;
      }

      id = R.id.tvTdsDeduction;
      AppCompatTextView tvTdsDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTdsDeduction == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      AppCompatTextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.verifyOtp;
      AppCompatTextView verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. A root of another type than
      // LinearLayout fails in the cast with ClassCastException.
      return new ActivityRedeemSipUpidBinding((LinearLayout) rootView, btnRedeem, cvPaytm, cvUpi,
          etAmount, etMobileNo, ivCheck, ivCheck1, ivPaytmCheck, ivUpiCheck, toolbarLayoutBinding,
          tvBalance, tvMobileNo, tvNetPayable, tvReedemedPoints, tvTdsDeduction, tvTotalPoints,
          verifyOtp);
    }
    // getResourceName gives the full name in the form package:type/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
