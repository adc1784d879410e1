/*
 * Binds the points-table page so the page can wire its redeem and calculation actions and fill the
 * tier list. The bound views are two MaterialButtons, a header row, the steps RecyclerView and the
 * view-benefits text. inflate builds the tree and calls bind, which looks up the five ids in order
 * and either returns a full binding or throws, naming the first id it could not find.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the points-table page: the tier steps list and its redeem, points-calculation and
 * view-benefits actions.
 */
public final class FragmentPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRedeemNow;

  @NonNull
  public final MaterialButton btnRedemption;

  /**
   * Bound as a LinearLayoutCompat container; the binding exposes the row, not its children.
   */
  @NonNull
  public final LinearLayoutCompat llTierHeader;

  /**
   * Shares the id rvSteps with the transactions and SRF pages. Each binding resolves it only
   * within its own layout, so the names do not clash.
   */
  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final AppCompatTextView tvViewBenefits;

  private FragmentPointsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btRedeemNow,
      @NonNull MaterialButton btnRedemption, @NonNull LinearLayoutCompat llTierHeader,
      @NonNull RecyclerView rvSteps, @NonNull AppCompatTextView tvViewBenefits) {
    this.rootView = rootView;
    this.btRedeemNow = btRedeemNow;
    this.btnRedemption = btnRedemption;
    this.llTierHeader = llTierHeader;
    this.rvSteps = rvSteps;
    this.tvViewBenefits = tvViewBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view; adding is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btRedeemNow;
      // Order of checks is btRedeemNow, btnRedemption, llTierHeader, rvSteps, tvViewBenefits; the
      // first null ends the block with id set to that view.
      MaterialButton btRedeemNow = ViewBindings.findChildViewById(rootView, id);
      if (btRedeemNow == null) {
        break missingId;
      }

      id = R.id.btnRedemption;
      MaterialButton btnRedemption = ViewBindings.findChildViewById(rootView, id);
      if (btnRedemption == null) {
        break missingId;
      }

      id = R.id.llTierHeader;
      LinearLayoutCompat llTierHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTierHeader == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tvViewBenefits;
      AppCompatTextView tvViewBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBenefits == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A different root type throws
      // ClassCastException even after all lookups succeed.
      return new FragmentPointsBinding((LinearLayout) rootView, btRedeemNow, btnRedemption,
          llTierHeader, rvSteps, tvViewBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
