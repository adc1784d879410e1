/*
 * Collects the ten views of the buy page (a chart, a donut progress view and eight text views)
 * into one binding, so the page can fill its tier, balance and target figures without repeated
 * lookups. inflate creates the view tree and hands the root to bind. bind resolves each id in
 * declaration order, stops at the first absent one and throws with its resource name. Only when
 * all ten resolve does it build the binding around the LinearLayout root.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.futured.donut.DonutProgressView;
import com.anychart.AnyChartView;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the buy page: the sales gauge and donut with the current tier, opening balance and the
 * amounts to the next tier.
 */
public final class FragmentBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chart view from the AnyChart library. The binding only stores it, so any chart setup happens
   * in the code that uses the binding.
   */
  @NonNull
  public final AnyChartView anyChartViewBuy;

  @NonNull
  public final DonutProgressView donutViewBuy;

  /**
   * tv1 to tv4 are bound only by id; which figure each one shows is decided by the layout and the
   * code that fills them, not here.
   */
  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvCurrTier;

  @NonNull
  public final AppCompatTextView tvOpeningBalance;

  @NonNull
  public final AppCompatTextView tvSales;

  private FragmentBuyBinding(@NonNull LinearLayout rootView, @NonNull AnyChartView anyChartViewBuy,
      @NonNull DonutProgressView donutViewBuy, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvCurrTier, @NonNull AppCompatTextView tvOpeningBalance,
      @NonNull AppCompatTextView tvSales) {
    this.rootView = rootView;
    this.anyChartViewBuy = anyChartViewBuy;
    this.donutViewBuy = donutViewBuy;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBattery = tvBattery;
    this.tvCurrTier = tvCurrTier;
    this.tvOpeningBalance = tvOpeningBalance;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the layout_ attributes on the
    // XML root are dropped, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, starting with anyChartViewBuy, so when several views are
      // missing only the first is reported; fixing it can then surface the next.
      id = R.id.anyChartViewBuy;
      AnyChartView anyChartViewBuy = ViewBindings.findChildViewById(rootView, id);
      if (anyChartViewBuy == null) {
        break missingId;
      }

      id = R.id.donutViewBuy;
      DonutProgressView donutViewBuy = ViewBindings.findChildViewById(rootView, id);
      if (donutViewBuy == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvCurrTier;
      AppCompatTextView tvCurrTier = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTier == null) {
        break missingId;
      }

      id = R.id.tvOpeningBalance;
      AppCompatTextView tvOpeningBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningBalance == null) {
        break missingId;
      }

      id = R.id.tvSales;
      AppCompatTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      // All ten references are non-null at this point, because each failed lookup left the block
      // before reaching this return.
      return new FragmentBuyBinding((LinearLayout) rootView, anyChartViewBuy, donutViewBuy, tv1,
          tv2, tv3, tv4, tvBattery, tvCurrTier, tvOpeningBalance, tvSales);
    }
    // Resolving the name needs the root's Resources, so the message carries the layout's id name
    // rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
