/*
 * Exposes the redemption_details layout as typed fields. bind first resolves the view with id btn
 * and wraps it with ButtonLayoutBinding, then finds the close icon and six text views in order.
 * All of them are held in final fields set once by the private constructor. Any absent id stops
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the redemption-details dialog: the gift, request id, financial year, value, status and
 * request date, a close icon and the included action button.
 */
public final class RedemptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Built by ButtonLayoutBinding.bind from the view with id btn, so this is a binding and not a
   * view.
   */
  @NonNull
  public final ButtonLayoutBinding btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView tvApplicableValue;

  @NonNull
  public final AppCompatTextView tvFsYear;

  @NonNull
  public final AppCompatTextView tvRequestDate;

  @NonNull
  public final AppCompatTextView tvRequestID;

  @NonNull
  public final AppCompatTextView tvTopText;

  @NonNull
  public final AppCompatTextView tvVStatus;

  /**
   * Only bind calls this, and only after every lookup and the nested bind have succeeded.
   */
  private RedemptionDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonLayoutBinding btn, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView tvApplicableValue, @NonNull AppCompatTextView tvFsYear,
      @NonNull AppCompatTextView tvRequestDate, @NonNull AppCompatTextView tvRequestID,
      @NonNull AppCompatTextView tvTopText, @NonNull AppCompatTextView tvVStatus) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.tvApplicableValue = tvApplicableValue;
    this.tvFsYear = tvFsYear;
    this.tvRequestDate = tvRequestDate;
    this.tvRequestID = tvRequestID;
    this.tvTopText = tvTopText;
    this.tvVStatus = tvVStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RedemptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static RedemptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redemption_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedemptionDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is reassigned before each search, so after a break it identifies the first missing view.
    // For example, with tvFsYear and tvVStatus both absent, only tvFsYear is reported.
    missingId: {
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      // Wrapping happens at once, before btnClose is searched, so a failure in the btn block is
      // raised ahead of gaps later in this list.
      ButtonLayoutBinding btnBinding = ButtonLayoutBinding.bind(btn);

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvApplicableValue;
      AppCompatTextView tvApplicableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableValue == null) {
        break missingId;
      }

      id = R.id.tvFsYear;
      AppCompatTextView tvFsYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFsYear == null) {
        break missingId;
      }

      id = R.id.tvRequestDate;
      AppCompatTextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tvRequestID;
      AppCompatTextView tvRequestID = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestID == null) {
        break missingId;
      }

      id = R.id.tvTopText;
      AppCompatTextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tvVStatus;
      AppCompatTextView tvVStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all eight lookups.
      return new RedemptionDetailsBinding((LinearLayoutCompat) rootView, btnBinding, btnClose,
          tvApplicableValue, tvFsYear, tvRequestDate, tvRequestID, tvTopText, tvVStatus);
    }
    // getResourceName gives the package:type/entry name for the stored id, so the message points
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
