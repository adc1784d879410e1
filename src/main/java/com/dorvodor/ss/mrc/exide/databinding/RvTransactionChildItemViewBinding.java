/*
 * Gives typed access to the three views of one rv_transaction_child_item_view row. inflate turns
 * the layout into a view and passes it to bind. bind finds subTextLayout, tvSubTitle and tvTitle
 * under the root, then returns a binding holding all three or throws naming the first one absent.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds one detail line of a transaction: a label and its value.
 */
public final class RvTransactionChildItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat subTextLayout;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private RvTransactionChildItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat subTextLayout, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.subTextLayout = subTextLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTransactionChildItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach, so the row comes back detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTransactionChildItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it; false here
    // leaves attachment to the attachToParent flag.
    View root = inflater.inflate(R.layout.rv_transaction_child_item_view, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true; otherwise addView is called
      // on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTransactionChildItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a missing container is reported even when both text views are absent as
      // well.
      id = R.id.subTextLayout;
      LinearLayoutCompat subTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTextLayout == null) {
        break missingId;
      }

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

      // The cast runs only after every id check has passed; a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new RvTransactionChildItemViewBinding((LinearLayout) rootView, subTextLayout,
          tvSubTitle, tvTitle);
    }
    // id holds the lookup that failed, for example R.id.tvTitle when only the title is absent, and
    // its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
