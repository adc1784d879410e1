/*
 * Wraps the rv_sri_main_info layout without holding any child references. It only checks and casts
 * the root, so getRoot is the sole way in.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds rv_sri_main_info, which exposes no child views. The binding holds only its LinearLayout
 * root.
 */
public final class RvSriMainInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvSriMainInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSriMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSriMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.rv_sri_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSriMainInfoBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only guard against a null root, which the cast
    // below would otherwise let through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new RvSriMainInfoBinding((LinearLayout) rootView);
  }
}
