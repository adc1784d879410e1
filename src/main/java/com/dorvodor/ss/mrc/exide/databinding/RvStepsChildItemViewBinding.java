/*
 * Binds one item of rv_steps_child_item_view: a LinearLayoutCompat card, a gift image and one text
 * view under a LinearLayout root. bind finds them by id in that order and builds the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds one redemption under a tier step: its text and a gift icon on a coloured card.
 */
public final class RvStepsChildItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root rather than being the root, so changes made to the card leave the outer
   * LinearLayout untouched.
   */
  @NonNull
  public final LinearLayoutCompat cardLayout;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatTextView tv1;

  private RvStepsChildItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat cardLayout, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatTextView tv1) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.ivGift = ivGift;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStepsChildItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. For a list
   * row, pass false and let the list attach the view.
   */
  @NonNull
  public static RvStepsChildItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_steps_child_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStepsChildItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Setting id before every search lets the break carry the missing view's id; with ivGift and
    // tv1 both absent, ivGift is reported.
    missingId: {
      id = R.id.cardLayout;
      LinearLayoutCompat cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.ivGift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new RvStepsChildItemViewBinding((LinearLayout) rootView, cardLayout, ivGift, tv1);
    }
    // getResourceName maps the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
