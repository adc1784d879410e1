/*
 * Binds the activity_sales_registration layout: a ConstraintLayout root holding a bottom layout, a
 * sales button, a funnel image, a tab layout, an included toolbar and a WrapContentViewPager. bind
 * walks the six ids in a fixed order and stops at the first absent one, throwing with that id's
 * name. The toolbar is wrapped in its own ToolbarLayoutBinding. inflate builds the tree detached,
 * optionally adds it to the parent and then runs the same checks.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.components.WrapContentViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySalesRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final MaterialButton btnSales;

  @NonNull
  public final AppCompatImageView imgFunnel;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Child binding for the included toolbar, built in bind from the view found under toolbarLayout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final WrapContentViewPager viewPager;

  private ActivitySalesRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull MaterialButton btnSales,
      @NonNull AppCompatImageView imgFunnel, @NonNull TabLayout tabLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSales = btnSales;
    this.imgFunnel = imgFunnel;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that root is the layout's top view for bind; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.activity_sales_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break always leaves id naming the view that was
      // missing.
      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnSales;
      MaterialButton btnSales = ViewBindings.findChildViewById(rootView, id);
      if (btnSales == null) {
        break missingId;
      }

      id = R.id.imgFunnel;
      AppCompatImageView imgFunnel = ViewBindings.findChildViewById(rootView, id);
      if (imgFunnel == null) {
        break missingId;
      }

      // The layout id tab_layout backs the field tabLayout; view_pager below likewise backs
      // viewPager.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View and then wrapped, since this field's type is a binding rather than a
      // widget.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before view_pager is looked up.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.view_pager;
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // raises ClassCastException.
      return new ActivitySalesRegistrationBinding((ConstraintLayout) rootView, bottomLayout, btnSales,
          imgFunnel, tabLayout, binding_toolbarLayout, viewPager);
    }
    // id still holds the last id tried, so the error names the view that stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
