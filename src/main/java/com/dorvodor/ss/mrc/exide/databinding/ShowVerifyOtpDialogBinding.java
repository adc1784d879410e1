/*
 * Holds typed references to the views of the show_verify_otp_dialog layout, whose root is a
 * LinearLayoutCompat. Callers either inflate the layout with inflate, which hands the new view to
 * bind, or pass an existing view straight to bind. bind looks up each required child by id in a
 * fixed order and builds the holder only when every lookup succeeds. The first absent id stops the
 * search and is reported by its resource name in a NullPointerException. Every field is final, so
 * a holder keeps pointing at the same views for its whole life.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ShowVerifyOtpDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts whatever view it receives to
   * LinearLayoutCompat before storing it here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnCloseTrans;

  @NonNull
  public final LinearLayoutCompat cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivStatusIcon;

  @NonNull
  public final LinearLayoutCompat llErrorCard;

  @NonNull
  public final AppCompatTextView tvAmountPaid;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvStatusMessage;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvTrackId;

  @NonNull
  public final AppCompatTextView tvTransactionDate;

  /**
   * Private, so instances come only from bind, and only after all thirteen children have been
   * found.
   */
  private ShowVerifyOtpDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnCloseTrans,
      @NonNull LinearLayoutCompat cardLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView ivStatusIcon, @NonNull LinearLayoutCompat llErrorCard,
      @NonNull AppCompatTextView tvAmountPaid, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvStatusMessage,
      @NonNull AppCompatTextView tvTopTitle, @NonNull AppCompatTextView tvTrackId,
      @NonNull AppCompatTextView tvTransactionDate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseTrans = btnCloseTrans;
    this.cardLayout = cardLayout;
    this.constraintLayout = constraintLayout;
    this.ivStatusIcon = ivStatusIcon;
    this.llErrorCard = llErrorCard;
    this.tvAmountPaid = tvAmountPaid;
    this.tvInfo = tvInfo;
    this.tvMessage = tvMessage;
    this.tvStatusMessage = tvStatusMessage;
    this.tvTopTitle = tvTopTitle;
    this.tvTrackId = tvTrackId;
    this.tvTransactionDate = tvTransactionDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowVerifyOtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowVerifyOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the new root; attaching is done
    // separately by addView, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.show_verify_otp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups search the new root's own subtree.
    return bind(root);
  }

  @NonNull
  public static ShowVerifyOtpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still holding the missing view's id, which
    // skips the return at the end of the block.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseTrans;
      AppCompatButton btnCloseTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTrans == null) {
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

      id = R.id.ivStatusIcon;
      AppCompatImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      // The ids ll_error_card and tv_info use underscores while their fields use camel case, so
      // renaming either id in the layout means changing the matching R.id reference as well.
      id = R.id.ll_error_card;
      LinearLayoutCompat llErrorCard = ViewBindings.findChildViewById(rootView, id);
      if (llErrorCard == null) {
        break missingId;
      }

      id = R.id.tvAmountPaid;
      AppCompatTextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      AppCompatTextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvTrackId;
      AppCompatTextView tvTrackId = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackId == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      AppCompatTextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new ShowVerifyOtpDialogBinding((LinearLayoutCompat) rootView, btnClose, btnCloseTrans,
          cardLayout, constraintLayout, ivStatusIcon, llErrorCard, tvAmountPaid, tvInfo, tvMessage,
          tvStatusMessage, tvTopTitle, tvTrackId, tvTransactionDate);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tvTrackId is reported by its full resource name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
