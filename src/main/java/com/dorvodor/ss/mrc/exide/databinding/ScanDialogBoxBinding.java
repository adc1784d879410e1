/*
 * Exposes the four controls of the scan_dialog_box layout, a text field, a scan icon and two
 * buttons, as typed fields. inflate creates the view tree and delegates to bind. bind looks up
 * each control under the root and either builds the binding or throws for the first one missing.
 * The binding only holds references; reading the field and reacting to the buttons happen
 * elsewhere.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the serial-number dialog: a typed serial number, a scan icon and yes/no buttons.
 */
public final class ScanDialogBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  /**
   * An editable field, so the serial number is read back from its text; this class makes no link
   * between it and the scan icon.
   */
  @NonNull
  public final AppCompatEditText etSerialNo;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * Private: the only way to get an instance is bind, so every field here is non-null.
   */
  private ScanDialogBoxBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnYes, @NonNull AppCompatEditText etSerialNo,
      @NonNull AppCompatImageView ivScan) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.etSerialNo = etSerialNo;
    this.ivScan = ivScan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; a dialog can take getRoot() as its content without removing it
    // from any parent first.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; false keeps the inflater from attaching
    // so the flag below decides.
    View root = inflater.inflate(R.layout.scan_dialog_box, parent, false);
    if (attachToParent) {
      // Dereferences parent with no null check, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanDialogBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run btnNo, btnYes, etSerialNo, ivScan, and the first null decides which id the
      // exception reports.
      id = R.id.btnNo;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.etSerialNo;
      AppCompatEditText etSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNo == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat fails this cast with ClassCastException
      // even when all four views were found.
      return new ScanDialogBoxBinding((LinearLayoutCompat) rootView, btnNo, btnYes, etSerialNo,
          ivScan);
    }
    // Reached only by a break; getResourceName turns the failed id into its package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
