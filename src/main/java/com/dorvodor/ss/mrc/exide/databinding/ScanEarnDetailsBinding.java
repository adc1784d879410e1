/*
 * Collects the seven views of the scan_earn_details layout into one object: five text views for
 * serial, invoice, material, points and incentive, plus close and save controls. inflate creates
 * the layout and passes its root to bind. bind looks each view up in a fixed order, returns a
 * fully populated binding when all are present, and otherwise throws a NullPointerException naming
 * the first missing id. Filling the texts and handling clicks happen in calling code.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the scan-and-earn details dialog: serial, invoice, material, points and incentive, with
 * close and save controls.
 */
public final class ScanEarnDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * An image view, not a button, used as the close control; a click listener must be set on it
   * directly.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * The save control; this binding sets no listener, so the caller decides what saving does.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatTextView tvIncDesc;

  @NonNull
  public final AppCompatTextView tvInvNo;

  @NonNull
  public final AppCompatTextView tvMatNo;

  @NonNull
  public final AppCompatTextView tvPts;

  @NonNull
  public final AppCompatTextView tvSNo;

  /**
   * Private and reached only from bind, after every lookup has returned a non-null view.
   */
  private ScanEarnDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatTextView tvIncDesc, @NonNull AppCompatTextView tvInvNo,
      @NonNull AppCompatTextView tvMatNo, @NonNull AppCompatTextView tvPts,
      @NonNull AppCompatTextView tvSNo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.tvIncDesc = tvIncDesc;
    this.tvInvNo = tvInvNo;
    this.tvMatNo = tvMatNo;
    this.tvPts = tvPts;
    this.tvSNo = tvSNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanEarnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout params are not resolved; the caller places the
    // detached root, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanEarnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with attachToRoot false gives the root suitable layout
    // params without adding it.
    View root = inflater.inflate(R.layout.scan_earn_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException, since
      // nothing checks parent first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanEarnDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups go btnClose, btnSave, tvIncDesc, tvInvNo, tvMatNo, tvPts, tvSNo; if tvInvNo and
      // tvSNo are both missing, the exception names tvInvNo.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tvIncDesc;
      AppCompatTextView tvIncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIncDesc == null) {
        break missingId;
      }

      id = R.id.tvInvNo;
      AppCompatTextView tvInvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvNo == null) {
        break missingId;
      }

      id = R.id.tvMatNo;
      AppCompatTextView tvMatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMatNo == null) {
        break missingId;
      }

      id = R.id.tvPts;
      AppCompatTextView tvPts = ViewBindings.findChildViewById(rootView, id);
      if (tvPts == null) {
        break missingId;
      }

      id = R.id.tvSNo;
      AppCompatTextView tvSNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSNo == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all seven checks pass and throws
      // ClassCastException for a root of another type.
      return new ScanEarnDetailsBinding((LinearLayoutCompat) rootView, btnClose, btnSave, tvIncDesc,
          tvInvNo, tvMatNo, tvPts, tvSNo);
    }
    // id holds the lookup that came back null, and its resource name replaces the bare integer in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
