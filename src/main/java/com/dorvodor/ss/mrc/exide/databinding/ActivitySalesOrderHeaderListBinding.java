/*
 * Gives typed access to three views of the sales order header list screen, each found by id under
 * the root. Callers use inflate to build the tree from activity_sales_order_header_list, or bind
 * to wrap a tree that already exists. Both paths end in bind, which either returns a complete
 * binding or throws. The public fields are therefore non-null on any instance.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvodor.ss.mrc.exide.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_sales_order_header_list. The root must be a CoordinatorLayout holding
 * the tab layout, the view pager and the new-order button.
 */
public final class ActivitySalesOrderHeaderListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabSOCreate;

  @NonNull
  public final TabLayout tabLayoutSalesOrderHeader;

  @NonNull
  public final ViewPager viewpagerSalesOrderHeader;

  /**
   * Private, so instances come only from bind, after every child has been checked.
   */
  private ActivitySalesOrderHeaderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabSOCreate, @NonNull TabLayout tabLayoutSalesOrderHeader,
      @NonNull ViewPager viewpagerSalesOrderHeader) {
    this.rootView = rootView;
    this.fabSOCreate = fabSOCreate;
    this.tabLayoutSalesOrderHeader = tabLayoutSalesOrderHeader;
    this.viewpagerSalesOrderHeader = viewpagerSalesOrderHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesOrderHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built detached and not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesOrderHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's top view, not the parent.
    View root = inflater.inflate(R.layout.activity_sales_order_header_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesOrderHeaderListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fabSOCreate, tabLayoutSalesOrderHeader, viewpagerSalesOrderHeader.
    // The first one that comes back null breaks out with id naming it, and later ones are not
    // tried.
    missingId: {
      id = R.id.fabSOCreate;
      FloatingActionButton fabSOCreate = ViewBindings.findChildViewById(rootView, id);
      if (fabSOCreate == null) {
        break missingId;
      }

      id = R.id.tabLayoutSalesOrderHeader;
      TabLayout tabLayoutSalesOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSalesOrderHeader == null) {
        break missingId;
      }

      id = R.id.viewpagerSalesOrderHeader;
      ViewPager viewpagerSalesOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSalesOrderHeader == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; another root type raises ClassCastException.
      return new ActivitySalesOrderHeaderListBinding((CoordinatorLayout) rootView, fabSOCreate,
          tabLayoutSalesOrderHeader, viewpagerSalesOrderHeader);
    }
    // getResourceName gives the full resource name for id, which becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
