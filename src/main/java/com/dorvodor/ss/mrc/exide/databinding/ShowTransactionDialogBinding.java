/*
 * Binds the transaction dialog layout, rooted at a RelativeLayout, to seven typed children: a
 * close image, a second close button, two LinearLayoutCompat containers, a constraint layout and
 * two text views. inflate creates the view tree and hands the root to bind. bind resolves the ids
 * one after another and passes all seven views, with the cast root, to the private constructor.
 * Any absent id stops the chain and raises a NullPointerException carrying that id's resource
 * name, so a returned binding has every field set.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class ShowTransactionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * btnClose1 is a button separate from the image view in btnClose; they come from different ids,
   * btnClose and btn_close_1, and both must exist for bind to succeed.
   */
  @NonNull
  public final AppCompatButton btnClose1;

  @NonNull
  public final LinearLayoutCompat cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayoutCompat llErrorCard;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private ShowTransactionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnClose1,
      @NonNull LinearLayoutCompat cardLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayoutCompat llErrorCard, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnClose1 = btnClose1;
    this.cardLayout = cardLayout;
    this.constraintLayout = constraintLayout;
    this.llErrorCard = llErrorCard;
    this.tvInfo = tvInfo;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTransactionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTransactionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent requires a non-null
    // parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.show_transaction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTransactionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The ids in this chain mix camelCase and snake_case forms; each R.id constant must match
      // the layout's id exactly, while the field names stay camelCase.
      id = R.id.btn_close_1;
      AppCompatButton btnClose1 = ViewBindings.findChildViewById(rootView, id);
      if (btnClose1 == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayoutCompat cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ll_error_card;
      LinearLayoutCompat llErrorCard = ViewBindings.findChildViewById(rootView, id);
      if (llErrorCard == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type throws ClassCastException
      // here, after all seven children were found.
      return new ShowTransactionDialogBinding((RelativeLayout) rootView, btnClose, btnClose1,
          cardLayout, constraintLayout, llErrorCard, tvInfo, tvTopTitle);
    }
    // Example: with tv_info missing, the first five lookups pass, id holds R.id.tv_info at the
    // break, tvTopTitle is never searched, and the message names tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
