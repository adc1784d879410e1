/*
 * Gives typed access to the reward_details_item layout: a header container, five text views and a
 * bindable RetailerGiftList that subclasses must accept through setRewardModel. Callers get an
 * instance by inflating the layout or by binding a view already inflated from it. The overloads
 * without a component forward to the deprecated ones with the library's default component. Both
 * paths end in ViewDataBinding helpers that build the concrete binding for
 * R.layout.reward_details_item.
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

public abstract class RewardDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final AppCompatTextView tvEconomic;

  @NonNull
  public final AppCompatTextView tvLeisure;

  @NonNull
  public final AppCompatTextView tvRecognition;

  @NonNull
  public final AppCompatTextView tvSurprise;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stays null until setRewardModel stores a value, and getRewardModel just returns whatever was
   * stored last.
   */
  @Bindable
  protected RetailerGiftList mRewardModel;

  /**
   * Stores views that the subclass has already located; _localFieldCount is the number of
   * observable fields the subclass watches, passed to ViewDataBinding unchanged.
   */
  protected RewardDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llHeader, AppCompatTextView tvEconomic, AppCompatTextView tvLeisure,
      AppCompatTextView tvRecognition, AppCompatTextView tvSurprise, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.tvEconomic = tvEconomic;
    this.tvLeisure = tvLeisure;
    this.tvRecognition = tvRecognition;
    this.tvSurprise = tvSurprise;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted; the shown implementation then puts placeholders or null in the text views
   * instead of model values.
   */
  public abstract void setRewardModel(@Nullable RetailerGiftList rewardModel);

  @Nullable
  public RetailerGiftList getRewardModel() {
    return mRewardModel;
  }

  @NonNull
  public static RewardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the default component, so a component installed through DataBindingUtil also
    // applies to this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<RewardDetailsItemBinding>inflateInternal(inflater, R.layout.reward_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static RewardDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<RewardDetailsItemBinding>inflateInternal(inflater, R.layout.reward_details_item, null, false, component);
  }

  public static RewardDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.reward_details_item resolving to this binding type.
    return (RewardDetailsItemBinding)bind(component, view, R.layout.reward_details_item);
  }
}
