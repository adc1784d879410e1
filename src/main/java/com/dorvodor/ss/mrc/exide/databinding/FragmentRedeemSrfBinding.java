/*
 * Gathers the SRF redeem page's button, list and five text views into one binding. The page can
 * then show slab, points and payout figures and wire up the redeem and details actions. inflate
 * builds the view tree and defers to bind. bind looks up the seven ids in a fixed order, stops at
 * the first missing one and throws naming it; otherwise it wraps them with the LinearLayout root.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the SRF redeem page: the eligible slab, the totals, the redemptions list, the
 * transaction-details link and the redeem button.
 */
public final class FragmentRedeemSrfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRedeemNow;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final AppCompatTextView tvEligibleSlab;

  /**
   * Field names match the layout ids used in bind, so an id change must be made in the XML, in
   * bind and in every caller of the field.
   */
  @NonNull
  public final AppCompatTextView tvToalRedmPoints;

  @NonNull
  public final AppCompatTextView tvTotalPayoutAmount;

  @NonNull
  public final AppCompatTextView tvTotalPoints;

  @NonNull
  public final AppCompatTextView tvTrxnDetails;

  /**
   * Parameter order mirrors bind's lookup order, so a new view must be added at the same place in
   * both.
   */
  private FragmentRedeemSrfBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRedeemNow, @NonNull RecyclerView rvSteps,
      @NonNull AppCompatTextView tvEligibleSlab, @NonNull AppCompatTextView tvToalRedmPoints,
      @NonNull AppCompatTextView tvTotalPayoutAmount, @NonNull AppCompatTextView tvTotalPoints,
      @NonNull AppCompatTextView tvTrxnDetails) {
    this.rootView = rootView;
    this.btRedeemNow = btRedeemNow;
    this.rvSteps = rvSteps;
    this.tvEligibleSlab = tvEligibleSlab;
    this.tvToalRedmPoints = tvToalRedmPoints;
    this.tvTotalPayoutAmount = tvTotalPayoutAmount;
    this.tvTotalPoints = tvTotalPoints;
    this.tvTrxnDetails = tvTrxnDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemSrfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemSrfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root; when
    // attachToParent is set, the root is added explicitly below.
    View root = inflater.inflate(R.layout.fragment_redeem_srf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemSrfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btRedeemNow;
      // Checks run btRedeemNow, rvSteps, tvEligibleSlab, tvToalRedmPoints, tvTotalPayoutAmount,
      // tvTotalPoints, then tvTrxnDetails. For example, if only tvTotalPoints is missing, the
      // first five lookups pass and id is left at R.id.tvTotalPoints for the message.
      MaterialButton btRedeemNow = ViewBindings.findChildViewById(rootView, id);
      if (btRedeemNow == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tvEligibleSlab;
      AppCompatTextView tvEligibleSlab = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleSlab == null) {
        break missingId;
      }

      id = R.id.tvToalRedmPoints;
      AppCompatTextView tvToalRedmPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvToalRedmPoints == null) {
        break missingId;
      }

      id = R.id.tvTotalPayoutAmount;
      AppCompatTextView tvTotalPayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayoutAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      AppCompatTextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.tvTrxnDetails;
      AppCompatTextView tvTrxnDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTrxnDetails == null) {
        break missingId;
      }

      // Every local here is non-null, because each failed lookup left the block before reaching
      // this return.
      return new FragmentRedeemSrfBinding((LinearLayout) rootView, btRedeemNow, rvSteps,
          tvEligibleSlab, tvToalRedmPoints, tvTotalPayoutAmount, tvTotalPoints, tvTrxnDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name; a missing tvTrxnDetails
    // yields a name ending in id/tvTrxnDetails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
