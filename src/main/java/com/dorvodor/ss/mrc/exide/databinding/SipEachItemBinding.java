/*
 * Declares the data-binding holder for the sip_each_item layout: final references to its views
 * plus one bindable variable, a DataModelSRI kept in mTransactionListBean. The class is abstract
 * and leaves setTransactionListBean to a subclass. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which creates the concrete binding. Overloads without a component
 * argument supply DataBindingUtil's default component and otherwise delegate to the deprecated
 * versions.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;

public abstract class SipEachItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arroImageview;

  @NonNull
  public final RecyclerView childRv;

  @NonNull
  public final RelativeLayout expandableLayout;

  @NonNull
  public final AppCompatTextView itemTv;

  @NonNull
  public final AppCompatTextView itemTv2;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final View view;

  /**
   * Written only by setTransactionListBean in a subclass; it stays null until that is called, and
   * getTransactionListBean returns it unchanged.
   */
  @Bindable
  protected DataModelSRI mTransactionListBean;

  protected SipEachItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arroImageview, RecyclerView childRv, RelativeLayout expandableLayout,
      AppCompatTextView itemTv, AppCompatTextView itemTv2, LinearLayoutCompat linearLayout,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arroImageview = arroImageview;
    this.childRv = childRv;
    this.expandableLayout = expandableLayout;
    this.itemTv = itemTv;
    this.itemTv2 = itemTv2;
    this.linearLayout = linearLayout;
    this.view = view;
  }

  /**
   * SipEachItemBindingImpl implements this by storing the model, setting a dirty flag and
   * requesting a rebind.
   */
  public abstract void setTransactionListBean(@Nullable DataModelSRI transactionListBean);

  @Nullable
  public DataModelSRI getTransactionListBean() {
    return mTransactionListBean;
  }

  @NonNull
  public static SipEachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SipEachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates sip_each_item and creates its binding; unlike the view-binding
    // classes, attachToRoot is passed straight to the inflater.
    return ViewDataBinding.<SipEachItemBinding>inflateInternal(inflater, R.layout.sip_each_item, root, attachToRoot, component);
  }

  @NonNull
  public static SipEachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SipEachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<SipEachItemBinding>inflateInternal(inflater, R.layout.sip_each_item, null, false, component);
  }

  public static SipEachItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SipEachItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is then
    // cast to this type.
    return (SipEachItemBinding)bind(component, view, R.layout.sip_each_item);
  }
}
