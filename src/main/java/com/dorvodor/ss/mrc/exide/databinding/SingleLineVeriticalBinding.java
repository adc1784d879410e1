/*
 * Wraps the single_line_veritical layout, whose root is a LinearLayout with no child views exposed
 * by id, so the holder keeps only that root. inflate builds the view, attaches it to the parent if
 * requested, then passes it to bind, which rejects null and casts.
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

public final class SingleLineVeriticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SingleLineVeriticalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineVeriticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineVeriticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means a null parent combined with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.single_line_veritical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineVeriticalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new SingleLineVeriticalBinding((LinearLayout) rootView);
  }
}
