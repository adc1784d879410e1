/*
 * Wraps the inflated fragment_earn layout, whose root is a RelativeLayout, and holds typed
 * references to eighteen views: a chart view, a donut progress view, a button, an image view, six
 * layouts and eight text views. The inflate methods produce the view and hand it to bind. bind
 * resolves all eighteen by id in declaration order and builds the binding only when every one is
 * found. Any absent view stops the search and raises a NullPointerException naming it; on success
 * every public field is non-null and fixed for the life of the instance.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.futured.donut.DonutProgressView;

import com.anychart.AnyChartView;
import com.dorvodor.ss.mrc.exide.R;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so an instance exists only after bind has found every view.
 */
public final class FragmentEarnBinding implements ViewBinding {
  /**
   * The same view bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnyChartView anyChartViewEarn;

  @NonNull
  public final MaterialButton btnSales;

  @NonNull
  public final LinearLayout chartLayout;

  /**
   * Bound from the id donut_view_points. Its id name is the only one here that differs from its
   * field name.
   */
  @NonNull
  public final DonutProgressView donutViewPoints;

  @NonNull
  public final LinearLayoutCompat graphLayout;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayoutCompat llList;

  @NonNull
  public final LinearLayoutCompat llSIPPoints;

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

  /**
   * Declared as an ImageView, unlike the text views around it, so its lookup must find an
   * ImageView under that id.
   */
  @NonNull
  public final ImageView tvOn;

  @NonNull
  public final AppCompatTextView tvOpeningBalance;

  @NonNull
  public final AppCompatTextView tvSales;

  private FragmentEarnBinding(@NonNull RelativeLayout rootView,
      @NonNull AnyChartView anyChartViewEarn, @NonNull MaterialButton btnSales,
      @NonNull LinearLayout chartLayout, @NonNull DonutProgressView donutViewPoints,
      @NonNull LinearLayoutCompat graphLayout, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat llList,
      @NonNull LinearLayoutCompat llSIPPoints, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvCurrTier, @NonNull ImageView tvOn,
      @NonNull AppCompatTextView tvOpeningBalance, @NonNull AppCompatTextView tvSales) {
    this.rootView = rootView;
    this.anyChartViewEarn = anyChartViewEarn;
    this.btnSales = btnSales;
    this.chartLayout = chartLayout;
    this.donutViewPoints = donutViewPoints;
    this.graphLayout = graphLayout;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.llList = llList;
    this.llSIPPoints = llSIPPoints;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBattery = tvBattery;
    this.tvCurrTier = tvCurrTier;
    this.tvOn = tvOn;
    this.tvOpeningBalance = tvOpeningBalance;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below attaches the view and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id still holding the id just tried, and the
    // return inside runs only after all eighteen succeed. For example, if tv2 and tvSales are both
    // absent, the search stops at tv2, which is the id reported, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.anyChartViewEarn;
      // The result is cast to the declared type on assignment, so a view of another type under an
      // id throws ClassCastException rather than being reported as absent.
      AnyChartView anyChartViewEarn = ViewBindings.findChildViewById(rootView, id);
      if (anyChartViewEarn == null) {
        break missingId;
      }

      id = R.id.btnSales;
      MaterialButton btnSales = ViewBindings.findChildViewById(rootView, id);
      if (btnSales == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.donut_view_points;
      DonutProgressView donutViewPoints = ViewBindings.findChildViewById(rootView, id);
      if (donutViewPoints == null) {
        break missingId;
      }

      id = R.id.graphLayout;
      LinearLayoutCompat graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayoutCompat llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.llSIPPoints;
      LinearLayoutCompat llSIPPoints = ViewBindings.findChildViewById(rootView, id);
      if (llSIPPoints == null) {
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

      id = R.id.tvOn;
      // Assigned to an ImageView, so a text view under this id would fail the cast here.
      ImageView tvOn = ViewBindings.findChildViewById(rootView, id);
      if (tvOn == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new FragmentEarnBinding((RelativeLayout) rootView, anyChartViewEarn, btnSales,
          chartLayout, donutViewPoints, graphLayout, linearLayoutCompat, linearLayoutCompat2,
          llList, llSIPPoints, tv1, tv2, tv3, tv4, tvBattery, tvCurrTier, tvOn, tvOpeningBalance,
          tvSales);
    }
    // Converts the numeric id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
