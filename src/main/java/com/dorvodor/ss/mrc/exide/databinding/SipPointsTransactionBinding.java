/*
 * Declares the data-binding holder for the sip_points_transaction layout. It exposes the layout's
 * buttons, text views, containers and RecyclerView as final fields, and toolbarLayout is a nested
 * AppbarLayoutBinding rather than a plain view. Its single bindable variable is a
 * TranscationViewModel kept in mTransactionModel, and assigning it is left to a subclass through
 * setTransactionModel. The static inflate and bind methods all reach ViewDataBinding with this
 * layout id, passing DataBindingUtil's default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel.TranscationViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class SipPointsTransactionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayoutCompat cardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayoutCompat constraintLayout2;

  @NonNull
  public final AppCompatTextView etDate;

  @NonNull
  public final AppCompatTextView etDate1;

  @NonNull
  public final LinearLayoutCompat llRecycler;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final AppCompatTextView text;

  /**
   * A binding object, not a View: reach the toolbar's own views through its fields or its getRoot.
   */
  @NonNull
  public final AppbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final View view;

  /**
   * Null until setTransactionModel runs; getTransactionModel returns the stored reference as it
   * is.
   */
  @Bindable
  protected TranscationViewModel mTransactionModel;

  protected SipPointsTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btn, AppCompatImageView btnClose, MaterialButton btnSubmit,
      LinearLayoutCompat cardLayout, ConstraintLayout constraintLayout,
      LinearLayoutCompat constraintLayout2, AppCompatTextView etDate, AppCompatTextView etDate1,
      LinearLayoutCompat llRecycler, RecyclerView rvDataList, AppCompatTextView text,
      AppbarLayoutBinding toolbarLayout, AppCompatTextView tvTopTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.cardLayout = cardLayout;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.etDate = etDate;
    this.etDate1 = etDate1;
    this.llRecycler = llRecycler;
    this.rvDataList = rvDataList;
    this.text = text;
    this.toolbarLayout = toolbarLayout;
    this.tvTopTitle = tvTopTitle;
    this.view = view;
  }

  /**
   * Subclasses decide how storing the model leads to a rebind of the layout.
   */
  public abstract void setTransactionModel(@Nullable TranscationViewModel transactionModel);

  @Nullable
  public TranscationViewModel getTransactionModel() {
    return mTransactionModel;
  }

  @NonNull
  public static SipPointsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the inflater attaches the view to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SipPointsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SipPointsTransactionBinding>inflateInternal(inflater, R.layout.sip_points_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static SipPointsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SipPointsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view starts detached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<SipPointsTransactionBinding>inflateInternal(inflater, R.layout.sip_points_transaction, null, false, component);
  }

  public static SipPointsTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SipPointsTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view; the result is then cast to this
    // abstract type.
    return (SipPointsTransactionBinding)bind(component, view, R.layout.sip_points_transaction);
  }
}
