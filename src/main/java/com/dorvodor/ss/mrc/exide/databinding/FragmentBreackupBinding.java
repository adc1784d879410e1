/*
 * Binds the breakup page's list and refresh text so a caller can attach an adapter to rvBottom and
 * a click handler to tvRefresh. inflate builds the view tree and defers to bind, which checks
 * rvBottom and then tvRefresh and builds the binding only when both exist.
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

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the brand-wise breakup page: its list and a refresh action.
 */
public final class FragmentBreackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final AppCompatTextView tvRefresh;

  private FragmentBreackupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBottom,
      @NonNull AppCompatTextView tvRefresh) {
    this.rootView = rootView;
    this.rvBottom = rvBottom;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_breackup, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true. With false it may be null, and
      // then only the parent-derived layout params are lost.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreackupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rvBottom;
      // Lookups search the root's descendants, not the root itself, so an id placed on the root
      // LinearLayout would not satisfy them.
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new FragmentBreackupBinding((LinearLayout) rootView, rvBottom, tvRefresh);
    }
    // id still holds the failed lookup's id. For example, if rvBottom is found and tvRefresh is
    // not, the message names tvRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
