/*
 * Binds the steps_top_layout block, which is used both standalone through inflate and nested
 * inside a transaction row through bind. bind takes the passed view as the block's root without
 * any lookup, then finds the two text views under it. Only those two lookups can lead to the
 * missing-view exception.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds steps_top_layout, the title and subtitle above a transaction entry. stepsTopLayout is the
 * root itself, because the including layout gives the root its own id.
 */
public final class StepsTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayoutCompat stepsTopLayout;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private StepsTopLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat stepsTopLayout, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.stepsTopLayout = stepsTopLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attaching waits for the flag below.
    View root = inflater.inflate(R.layout.steps_top_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsTopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // No lookup or null check: the cast throws ClassCastException if the root is not a
      // LinearLayoutCompat, before id is ever assigned, so that failure never reaches the
      // missing-view message.
      LinearLayoutCompat stepsTopLayout = (LinearLayoutCompat) rootView;

      // First of only two checks; with both text views absent, the message names tvSubTitle.
      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, yielding the same object already held as
      // stepsTopLayout.
      return new StepsTopLayoutBinding((LinearLayoutCompat) rootView, stepsTopLayout, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
