/*
 * Wraps an inflated title_bar layout and holds its RelativeLayout root and seven required child
 * views as public fields. Both inflate methods inflate without attaching, add the root to the
 * parent if asked, and then hand off to bind. bind looks up every child by id and builds the
 * holder only when all of them are present. The first id that cannot be found is converted to its
 * resource name and reported in a NullPointerException.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogoAircel;

  @NonNull
  public final ImageView ivPopUpMenu;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvRegistrationHeader;

  @NonNull
  public final TextView tvSalesPersonMobileNo;

  @NonNull
  public final TextView tvSubmit;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogoAircel,
      @NonNull ImageView ivPopUpMenu, @NonNull TextView tvBack, @NonNull TextView tvOptions,
      @NonNull TextView tvRegistrationHeader, @NonNull TextView tvSalesPersonMobileNo,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivLogoAircel = ivLogoAircel;
    this.ivPopUpMenu = ivPopUpMenu;
    this.tvBack = tvBack;
    this.tvOptions = tvOptions;
    this.tvRegistrationHeader = tvRegistrationHeader;
    this.tvSalesPersonMobileNo = tvSalesPersonMobileNo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout parameters here.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each one stores its id in id before searching.
    // Breaking out of the labelled block therefore leaves id naming the first missing view.
    missingId: {
      id = R.id.iv_logo_aircel;
      ImageView ivLogoAircel = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoAircel == null) {
        break missingId;
      }

      id = R.id.iv_pop_up_menu;
      ImageView ivPopUpMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPopUpMenu == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvRegistrationHeader;
      TextView tvRegistrationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationHeader == null) {
        break missingId;
      }

      id = R.id.tv_sales_person_mobile_no;
      TextView tvSalesPersonMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesPersonMobileNo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new TitleBarBinding((RelativeLayout) rootView, ivLogoAircel, ivPopUpMenu, tvBack,
          tvOptions, tvRegistrationHeader, tvSalesPersonMobileNo, tvSubmit);
    }
    // getResourceName turns the numeric id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
