/*
 * Wraps an inflated tl_crsskugrp_heading layout whose root TableLayout also serves as the crsSku
 * field, together with a required row and a name text view. inflate never attaches while inflating
 * and adds the root to the parent afterwards when asked. bind then finds the two children by id
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class TlCrsskugrpHeadingBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout crsSku;

  @NonNull
  public final TableRow trCrssku;

  @NonNull
  public final TextView tvCrsname;

  private TlCrsskugrpHeadingBinding(@NonNull TableLayout rootView, @NonNull TableLayout crsSku,
      @NonNull TableRow trCrssku, @NonNull TextView tvCrsname) {
    this.rootView = rootView;
    this.crsSku = crsSku;
    this.trCrssku = trCrssku;
    this.tvCrsname = tvCrsname;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlCrsskugrpHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlCrsskugrpHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tl_crsskugrp_heading, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlCrsskugrpHeadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the crsSku table, so crsSku and getRoot() return the same object and no
      // lookup is needed for it. A root that is not a TableLayout fails this cast.
      TableLayout crsSku = (TableLayout) rootView;

      id = R.id.tr_crssku;
      TableRow trCrssku = ViewBindings.findChildViewById(rootView, id);
      if (trCrssku == null) {
        break missingId;
      }

      id = R.id.tv_crsname;
      TextView tvCrsname = ViewBindings.findChildViewById(rootView, id);
      if (tvCrsname == null) {
        break missingId;
      }

      return new TlCrsskugrpHeadingBinding((TableLayout) rootView, crsSku, trCrssku, tvCrsname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
