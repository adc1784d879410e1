/*
 * Holds the views of the activity_points layout so that callers use typed fields instead of
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each required id in
 * turn and either returns a binding with every field set or throws naming the first id it could
 * not find. The toolbar is an included layout, so it is kept as its own ToolbarLayoutBinding built
 * from the found view. The constructor is private, so bind is the only source of instances.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.futured.donut.DonutProgressView;
import com.anychart.AnyChartView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.components.WrapContentViewPager;

/**
 * Binds the points screen: the scheme-year spinner, the from/to dates, the totals with their
 * donut and gauge, the earn pager and the tabbed transactions/points/breakup pager.
 */
public final class ActivityPointsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null, because the constructor runs only after all lookups
   * have succeeded.
   */
  @NonNull
  public final AnyChartView anyChartView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final DonutProgressView donutView;

  /**
   * Found under R.id.etDate and typed as a text view, so it displays its value rather than taking
   * typed input.
   */
  @NonNull
  public final AppCompatTextView etDate;

  @NonNull
  public final AppCompatTextView etDate1;

  @NonNull
  public final LinearLayoutCompat graphLayout;

  @NonNull
  public final LinearLayoutCompat llSIPPoints;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Not a view but the binding of the included toolbar; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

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
  public final AppCompatTextView tvSales;

  /**
   * The app's WrapContentViewPager, unlike vpEarnBuy below, which is a plain ViewPager.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  @NonNull
  public final ViewPager vpEarnBuy;

  /**
   * Takes the views in the same order as the fields it fills, matching the single call at the end
   * of bind.
   */
  private ActivityPointsBinding(@NonNull LinearLayout rootView, @NonNull AnyChartView anyChartView,
      @NonNull MaterialButton btnSubmit, @NonNull DonutProgressView donutView,
      @NonNull AppCompatTextView etDate, @NonNull AppCompatTextView etDate1,
      @NonNull LinearLayoutCompat graphLayout, @NonNull LinearLayoutCompat llSIPPoints,
      @NonNull AppCompatSpinner spinner, @NonNull TabLayout tabLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvSales, @NonNull WrapContentViewPager viewPager,
      @NonNull ViewPager vpEarnBuy) {
    this.rootView = rootView;
    this.anyChartView = anyChartView;
    this.btnSubmit = btnSubmit;
    this.donutView = donutView;
    this.etDate = etDate;
    this.etDate1 = etDate1;
    this.graphLayout = graphLayout;
    this.llSIPPoints = llSIPPoints;
    this.spinner = spinner;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBattery = tvBattery;
    this.tvSales = tvSales;
    this.viewPager = viewPager;
    this.vpEarnBuy = vpEarnBuy;
  }

  /**
   * Returns the LinearLayout the binding was built from, the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout parameters from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted: LayoutInflater would
    // otherwise return the parent rather than the layout root. The parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_points, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The lookups run in a fixed order, so when several views are absent the error names the first
    // one checked, beginning with anyChartView.
    missingId: {
      id = R.id.anyChartView;
      AnyChartView anyChartView = ViewBindings.findChildViewById(rootView, id);
      if (anyChartView == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.donutView;
      DonutProgressView donutView = ViewBindings.findChildViewById(rootView, id);
      if (donutView == null) {
        break missingId;
      }

      id = R.id.etDate;
      AppCompatTextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etDate1;
      AppCompatTextView etDate1 = ViewBindings.findChildViewById(rootView, id);
      if (etDate1 == null) {
        break missingId;
      }

      id = R.id.graphLayout;
      LinearLayoutCompat graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.llSIPPoints;
      LinearLayoutCompat llSIPPoints = ViewBindings.findChildViewById(rootView, id);
      if (llSIPPoints == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include is looked up as a plain View, because its inner views are bound by
      // ToolbarLayoutBinding.bind on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout);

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

      id = R.id.tvSales;
      AppCompatTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpEarnBuy;
      ViewPager vpEarnBuy = ViewBindings.findChildViewById(rootView, id);
      if (vpEarnBuy == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ActivityPointsBinding((LinearLayout) rootView, anyChartView, btnSubmit, donutView,
          etDate, etDate1, graphLayout, llSIPPoints, spinner, tabLayout, toolbarLayoutBinding, tv1,
          tv2, tv3, tv4, tvBattery, tvSales, viewPager, vpEarnBuy);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message tells
    // which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
