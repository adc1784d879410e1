/*
 * Declares the view references and the bindable reward model for the tier_detail_item layout, and
 * leaves the rebind logic to a concrete subclass that implements setRewardModel. Every static
 * factory ends in one of two ViewDataBinding calls: inflateInternal when a fresh tree is inflated,
 * or the inherited bind when wrapping a view already inflated from that layout. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, so each operation has a single path.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;

public abstract class TierDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final AppCompatTextView tvPointsFrom;

  @NonNull
  public final AppCompatTextView tvPointsTo;

  @NonNull
  public final AppCompatTextView tvSalesFrom;

  @NonNull
  public final AppCompatTextView tvSalesTo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the model last passed to setRewardModel and is null until one is set. The subclass reads
   * it when it fills the text views.
   */
  @Bindable
  protected RetailerGiftList mRewardModel;

  protected TierDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llHeader, AppCompatTextView tvPointsFrom, AppCompatTextView tvPointsTo,
      AppCompatTextView tvSalesFrom, AppCompatTextView tvSalesTo, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.tvPointsFrom = tvPointsFrom;
    this.tvPointsTo = tvPointsTo;
    this.tvSalesFrom = tvSalesFrom;
    this.tvSalesTo = tvSalesTo;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model here and schedule a rebind. Null is accepted, and the views
   * are then rebound without model values.
   */
  public abstract void setRewardModel(@Nullable RetailerGiftList rewardModel);

  @Nullable
  public RetailerGiftList getRewardModel() {
    return mRewardModel;
  }

  @NonNull
  public static TierDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TierDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TierDetailItemBinding>inflateInternal(inflater, R.layout.tier_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static TierDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TierDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is returned unattached.
    return ViewDataBinding.<TierDetailItemBinding>inflateInternal(inflater, R.layout.tier_detail_item, null, false, component);
  }

  public static TierDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TierDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind to this type, which relies on the view having been
    // inflated from tier_detail_item.
    return (TierDetailItemBinding)bind(component, view, R.layout.tier_detail_item);
  }
}
