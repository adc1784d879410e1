/*
 * Abstract data-binding class for the activity_reward_details layout. Its inflate and bind methods
 * go through ViewDataBinding and DataBindingUtil, which create the subclass generated for this
 * layout. That subclass receives the views through the protected constructor and implements
 * setRewardModel. getRewardModel only returns mRewardModel, so it reflects whatever the subclass
 * stores there. The data-binding library, not this class, finds the views and checks that they are
 * present.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for the activity_reward_details layout: the tier and reward tabs, their two
 * lists with headers, and the included app bar, no-record text and bottom sheet. The subclass
 * decides how a new rewardModel reaches the views.
 */
public abstract class ActivityRewardDetailsBinding extends ViewDataBinding {
  /**
   * A plain View, kept as View rather than a narrower type.
   */
  @NonNull
  public final View bgDim;

  @NonNull
  public final MaterialButton btRewards;

  @NonNull
  public final MaterialButton btTierSlabs;

  /**
   * ilAppBar, ilNoRec and llBottomSheet are bindings of included layouts, not views; their inner
   * views are reached through their own fields.
   */
  @NonNull
  public final AppbarLayoutBinding ilAppBar;

  @NonNull
  public final NoRecordFoundBinding ilNoRec;

  @NonNull
  public final BottomSheetViewBenefitsBinding llBottomSheet;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayoutCompat llHeaderPoints;

  @NonNull
  public final LinearLayoutCompat llHeaderPts;

  @NonNull
  public final LinearLayoutCompat llHeaderSales;

  @NonNull
  public final LinearLayout llListView;

  /**
   * recyclerView and rvPoints are the two lists; llHeader and its sibling header rows are separate
   * layouts kept next to them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The last model given to setRewardModel. It may be null, and then both tabs show as not
   * selected.
   */
  @Bindable
  protected RewardDetailsViewModel mRewardModel;

  /**
   * The binding component, the root and the count of observed local fields go to ViewDataBinding
   * before the views are stored.
   */
  protected ActivityRewardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgDim, MaterialButton btRewards, MaterialButton btTierSlabs,
      AppbarLayoutBinding ilAppBar, NoRecordFoundBinding ilNoRec,
      BottomSheetViewBenefitsBinding llBottomSheet, LinearLayoutCompat llHeader,
      LinearLayoutCompat llHeaderPoints, LinearLayoutCompat llHeaderPts,
      LinearLayoutCompat llHeaderSales, LinearLayout llListView, RecyclerView recyclerView,
      RecyclerView rvPoints, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDim = bgDim;
    this.btRewards = btRewards;
    this.btTierSlabs = btTierSlabs;
    this.ilAppBar = ilAppBar;
    this.ilNoRec = ilNoRec;
    this.llBottomSheet = llBottomSheet;
    this.llHeader = llHeader;
    this.llHeaderPoints = llHeaderPoints;
    this.llHeaderPts = llHeaderPts;
    this.llHeaderSales = llHeaderSales;
    this.llListView = llListView;
    this.recyclerView = recyclerView;
    this.rvPoints = rvPoints;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the generated subclass, which decides whether mRewardModel is stored and how
   * the views are updated.
   */
  public abstract void setRewardModel(@Nullable RewardDetailsViewModel rewardModel);

  @Nullable
  public RewardDetailsViewModel getRewardModel() {
    return mRewardModel;
  }

  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attachToRoot is passed straight to the library, which does
    // the attaching.
    return ViewDataBinding.<ActivityRewardDetailsBinding>inflateInternal(inflater, R.layout.activity_reward_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is left detached.
    return ViewDataBinding.<ActivityRewardDetailsBinding>inflateInternal(inflater, R.layout.activity_reward_details, null, false, component);
  }

  public static ActivityRewardDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is keyed by the layout id. Its result is cast to this type, so the view
    // must come from activity_reward_details.
    return (ActivityRewardDetailsBinding)bind(component, view, R.layout.activity_reward_details);
  }
}
