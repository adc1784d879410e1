/*
 * Wraps the no_record_found layout, whose only view is its TextView root, so the root and the
 * exposed field are one and the same object.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds no_record_found, a single text view shown while a list is empty. The view is the root
 * itself, since an include replaces the root's id with its own.
 */
public final class NoRecordFoundBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView noRecordFound;

  private NoRecordFoundBinding(@NonNull TextView rootView, @NonNull TextView noRecordFound) {
    this.rootView = rootView;
    this.noRecordFound = noRecordFound;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRecordFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoRecordFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at inflate, so the returned view is the TextView itself and not the parent.
    View root = inflater.inflate(R.layout.no_record_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRecordFoundBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup runs here; without it, a null root would pass the
    // casts below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one reference. A root that is not a TextView fails here with
    // ClassCastException.
    TextView noRecordFound = (TextView) rootView;

    return new NoRecordFoundBinding((TextView) rootView, noRecordFound);
  }
}
