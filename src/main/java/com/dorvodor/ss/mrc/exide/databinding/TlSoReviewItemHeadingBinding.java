/*
 * Wraps an inflated tl_so_review_item_heading layout in which the root TableLayout doubles as
 * reportTable. bind requires one TableRow and seven text views beneath that root. The inflate
 * overloads converge on the three-argument form, which inflates without attaching, adds the root
 * to the parent if asked, and then calls bind. bind searches for each child by id in a fixed order
 * inside a labelled block and builds the holder only when every lookup succeeds. Otherwise the
 * first missing id is converted to its resource name and reported in a NullPointerException.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

public final class TlSoReviewItemHeadingBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableLayout reportTable;

  @NonNull
  public final TableRow trItems;

  @NonNull
  public final TextView tvDbstak;

  @NonNull
  public final TextView tvFreeDiscountAmt;

  @NonNull
  public final TextView tvQrtystak;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRatioDiscountAmt;

  @NonNull
  public final TextView tvSecSchAmt;

  @NonNull
  public final TextView tvSqq;

  private TlSoReviewItemHeadingBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout reportTable, @NonNull TableRow trItems, @NonNull TextView tvDbstak,
      @NonNull TextView tvFreeDiscountAmt, @NonNull TextView tvQrtystak, @NonNull TextView tvRate,
      @NonNull TextView tvRatioDiscountAmt, @NonNull TextView tvSecSchAmt,
      @NonNull TextView tvSqq) {
    this.rootView = rootView;
    this.reportTable = reportTable;
    this.trItems = trItems;
    this.tvDbstak = tvDbstak;
    this.tvFreeDiscountAmt = tvFreeDiscountAmt;
    this.tvQrtystak = tvQrtystak;
    this.tvRate = tvRate;
    this.tvRatioDiscountAmt = tvRatioDiscountAmt;
    this.tvSecSchAmt = tvSecSchAmt;
    this.tvSqq = tvSqq;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlSoReviewItemHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlSoReviewItemHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root is attached at most once.
    // parent serves only for layout parameters during inflation and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tl_so_review_item_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlSoReviewItemHeadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reportTable comes from casting the root, not from a lookup. It is the same object
      // getRoot() returns and can never be reported missing.
      TableLayout reportTable = (TableLayout) rootView;

      // Each step sets id before searching, so a break leaves id pointing at the view that was not
      // found. For example, if tv_rate is absent, the message names tv_rate even though the four
      // earlier lookups succeeded.
      id = R.id.tr_items;
      TableRow trItems = ViewBindings.findChildViewById(rootView, id);
      if (trItems == null) {
        break missingId;
      }

      id = R.id.tv_dbstak;
      TextView tvDbstak = ViewBindings.findChildViewById(rootView, id);
      if (tvDbstak == null) {
        break missingId;
      }

      id = R.id.tv_free_discount_amt;
      TextView tvFreeDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDiscountAmt == null) {
        break missingId;
      }

      id = R.id.tv_qrtystak;
      TextView tvQrtystak = ViewBindings.findChildViewById(rootView, id);
      if (tvQrtystak == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_ratio_discount_amt;
      TextView tvRatioDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioDiscountAmt == null) {
        break missingId;
      }

      id = R.id.tv_sec_sch_amt;
      TextView tvSecSchAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvSecSchAmt == null) {
        break missingId;
      }

      id = R.id.tv_sqq;
      TextView tvSqq = ViewBindings.findChildViewById(rootView, id);
      if (tvSqq == null) {
        break missingId;
      }

      return new TlSoReviewItemHeadingBinding((TableLayout) rootView, reportTable, trItems,
          tvDbstak, tvFreeDiscountAmt, tvQrtystak, tvRate, tvRatioDiscountAmt, tvSecSchAmt, tvSqq);
    }
    // The resource name is computed only on the failure path, after control leaves the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
