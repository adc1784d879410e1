/*
 * Binds the sri_transaction_detalis layout so callers reach its two date views, two buttons, close
 * icon, label and transactions list through typed fields. inflate builds the view tree and passes
 * the root to bind. bind looks up all seven children in a fixed order, returning a complete
 * binding or throwing a NullPointerException for the first one missing. The binding sets up
 * nothing itself: the list's adapter, the date texts and every click handler come from the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the SRF transaction-details dialog: the balance line, the from/to date fields with their
 * submit button, the transactions list and the close controls.
 */
public final class SriTransactionDetalisBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * An AppCompatButton, unlike btnSubmit, which is a MaterialButton, so styling calls differ
   * between the two.
   */
  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Named like an edit field but bound as an AppCompatTextView, so callers use TextView methods on
   * it, not EditText ones.
   */
  @NonNull
  public final AppCompatTextView etDate;

  /**
   * The second date view, of the same TextView type as etDate; the two are separate views with
   * separate ids.
   */
  @NonNull
  public final AppCompatTextView etDate1;

  /**
   * Bound from R.id.rv_data_list; the field is the camel-case form of that id, so layouts refer to
   * it as rv_data_list.
   */
  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final AppCompatTextView text;

  private SriTransactionDetalisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatImageView btnClose,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatTextView etDate,
      @NonNull AppCompatTextView etDate1, @NonNull RecyclerView rvDataList,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etDate = etDate;
    this.etDate1 = etDate1;
    this.rvDataList = rvDataList;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SriTransactionDetalisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SriTransactionDetalisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; the attachToParent check below
    // decides whether it is added.
    View root = inflater.inflate(R.layout.sri_transaction_detalis, parent, false);
    if (attachToParent) {
      // Calls addView on parent without a null check, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SriTransactionDetalisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Order of checks is btn, btnClose, btnSubmit, etDate, etDate1, rv_data_list, text; with
      // etDate and text both missing, only etDate is reported.
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etDate;
      AppCompatTextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etDate1;
      AppCompatTextView etDate1 = ViewBindings.findChildViewById(rootView, id);
      if (etDate1 == null) {
        break missingId;
      }

      // The only lookup here whose id differs from its field name, so the exception would name
      // rv_data_list, not rvDataList.
      id = R.id.rv_data_list;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root happens only after all seven lookups; a root that is not a
      // LinearLayoutCompat throws ClassCastException.
      return new SriTransactionDetalisBinding((LinearLayoutCompat) rootView, btn, btnClose,
          btnSubmit, etDate, etDate1, rvDataList, text);
    }
    // Turns the failed id into its resource name, so the message carries a readable name such as
    // one ending in id/rv_data_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
