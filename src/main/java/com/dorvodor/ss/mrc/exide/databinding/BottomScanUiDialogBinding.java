/*
 * Holds typed references to the four views of the serial-entry sheet, so callers can read the code
 * field and hook up the submit button without their own lookups. inflate creates the view tree and
 * passes its root to bind. bind looks each id up in a fixed order and builds the binding only when
 * all four are present; otherwise it throws with the resource name of the first missing id.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the bottom sheet for entering a serial code: its title, the code field and the submit
 * button.
 */
public final class BottomScanUiDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final LinearLayoutCompat dialogLayout;

  @NonNull
  public final AppCompatEditText etQrNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BottomScanUiDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull LinearLayoutCompat dialogLayout,
      @NonNull AppCompatEditText etQrNumber, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.dialogLayout = dialogLayout;
    this.etQrNumber = etQrNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomScanUiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against a container,
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomScanUiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_scan_ui_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomScanUiDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run btn, dialogLayout, etQrNumber, then tvTitle. Because id is overwritten before
      // each lookup, it holds the failed id when the block is left; for example, with both btn and
      // tvTitle absent, the message names btn.
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayoutCompat dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.etQrNumber;
      AppCompatEditText etQrNumber = ViewBindings.findChildViewById(rootView, id);
      if (etQrNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomScanUiDialogBinding((LinearLayoutCompat) rootView, btn, dialogLayout,
          etQrNumber, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the error says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
