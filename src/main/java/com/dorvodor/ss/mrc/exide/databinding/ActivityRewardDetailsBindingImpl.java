/*
 * Keeps the reward details screen in step with a RewardDetailsViewModel. Two Boolean LiveData
 * values on the model, rewardSlab and tierSlab, each set one tab button's tint and one header
 * section's visibility, and the two buttons pass their clicks back to the model. Changes arrive
 * through setRewardModel, invalidateAll or onFieldChange. These only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose bits are set. After the field initializer, all reads and writes of mDirtyFlags sit inside
 * synchronized(this).
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvodor.ss.mrc.exide.BR;
import com.dorvodor.ss.mrc.exide.R;

/**
 * Implements the callback Listener so that both click callbacks built in the constructor route
 * back into _internalCallbackOnClick, which tells them apart by source id.
 */
public class ActivityRewardDetailsBindingImpl extends ActivityRewardDetailsBinding implements com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no included-layout table. The included layouts ilAppBar, ilNoRec and
        // llBottomSheet are found by id like the other views and bound in the constructor.
        sIncludes = null;
        // These views have ids but no expressions; they fill slots 6 to 15 of the bindings array.
        // Slots 0 to 5 hold the root, mboundView1 and the four views that executeBindings updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ilAppBar, 6);
        sViewsWithIds.put(R.id.ilNoRec, 7);
        sViewsWithIds.put(R.id.llBottomSheet, 8);
        sViewsWithIds.put(R.id.llListView, 9);
        sViewsWithIds.put(R.id.llHeaderPts, 10);
        sViewsWithIds.put(R.id.rvPoints, 11);
        sViewsWithIds.put(R.id.llHeader, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.bgDim, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 1, attached to btTierSlabs; its clicks call onClickTier.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityRewardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, one slot per index used here: 0 to 5 for the root and
        // the views with expressions, 6 to 15 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRewardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, ids 0 (rewardSlab) and 1 (tierSlab). Slots
        // 6 to 8 get their own child bindings only when non-null; otherwise null is passed.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (bindings[6] != null) ? com.dorvodor.ss.mrc.exide.databinding.AppbarLayoutBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? com.dorvodor.ss.mrc.exide.databinding.NoRecordFoundBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[8] != null) ? com.dorvodor.ss.mrc.exide.databinding.BottomSheetViewBenefitsBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the tags on the mapped views with expressions and on the root views, now that
        // they are held as fields.
        this.btRewards.setTag(null);
        this.btTierSlabs.setTag(null);
        this.llHeaderPoints.setTag(null);
        this.llHeaderSales.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8, so the first executeBindings reads both LiveData values and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already triggers every section. All
                // three masks checked in executeBindings (0xd, 0xe, 0x8) include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id but rewardModel's returns false so the caller knows it was
        // not handled.
        if (BR.rewardModel == variableId) {
            setRewardModel((com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardModel(@Nullable com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsViewModel RewardModel) {
        this.mRewardModel = RewardModel;
        synchronized(this) {
            // Bit 0x4 marks a new model. The next pass re-reads both slabs and re-registers their
            // LiveData, so observation follows the replacement. A null model leads both sections
            // to their false branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rewardModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for rewardSlab, 1 for
        // tierSlab. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRewardModelRewardSlab((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRewardModelTierSlab((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRewardModelRewardSlab(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RewardModelRewardSlab, int fieldId) {
        // Only BR._all marks bit 0x1; any other field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardModelTierSlab(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RewardModelTierSlab, int fieldId) {
        // Same rule for tierSlab, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 rewardSlab changed, 0x2 tierSlab changed, 0x4 new model, 0x8 full invalidate.
        // Mask 0xd (0x1|0x4|0x8) selects the rewards views and 0xe (0x2|0x4|0x8) the tier views.
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that lands while views are being
        // updated then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> rewardModelRewardSlab = null;
        int colorSaleTabColor = 0;
        int colorPointsTabColor = 0;
        boolean rewardModelRewardSlabBoolean = false;
        com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsViewModel rewardModel = mRewardModel;
        int llHeaderPointsVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> rewardModelTierSlab = null;
        int llHeaderSalesVisibility = 0;
        boolean rewardModelTierSlabBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a tierSlab change sets only 0x2. Since 0x2 & 0xd is 0, this block is
            // skipped, and since 0x2 & 0xe is non-zero, only the tier views update.
            if ((dirtyFlags & 0xdL) != 0) {

                if (rewardModel != null) {
                    // read rewardModel.rewardSlab
                    rewardModelRewardSlab = rewardModel.getRewardSlab();
                }
                // Re-registered on each pass so that slot 0 tracks whichever LiveData the current
                // model holds, including none when the model is null.
                updateLiveDataRegistration(0, rewardModelRewardSlab);


                // A null model, null LiveData or null value all leave the flag false, because
                // safeUnbox maps null to false. That gives secondaryLightColor and GONE.
                if (rewardModelRewardSlab != null) {
                    // read rewardModel.rewardSlab.getValue()
                    rewardModelRewardSlabBoolean = androidx.databinding.ViewDataBinding.safeUnbox(rewardModelRewardSlab.getValue());
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(rewardModelRewardSlabBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read rewardModel.rewardSlab.getValue() ? @color/grButton_ : @color/secondaryLightColor
            colorSaleTabColor = rewardModelRewardSlabBoolean ? getColorFromResource(btRewards, R.color.grButton_) : getColorFromResource(btRewards, R.color.secondaryLightColor);
            // read rewardModel.rewardSlab.getValue() ? View.VISIBLE : View.GONE
            llHeaderSalesVisibility = rewardModelRewardSlabBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mirrors the rewards block for tierSlab in slot 1. It feeds the tint of btTierSlabs
            // and the visibility of llHeaderPoints.
            if ((dirtyFlags & 0xeL) != 0) {

                if (rewardModel != null) {
                    // read rewardModel.tierSlab
                    rewardModelTierSlab = rewardModel.getTierSlab();
                }
                updateLiveDataRegistration(1, rewardModelTierSlab);


                if (rewardModelTierSlab != null) {
                    // read rewardModel.tierSlab.getValue()
                    rewardModelTierSlabBoolean = androidx.databinding.ViewDataBinding.safeUnbox(rewardModelTierSlab.getValue());
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(rewardModelTierSlabBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


            // read rewardModel.tierSlab.getValue() ? @color/grButton_ : @color/secondaryLightColor
            colorPointsTabColor = rewardModelTierSlabBoolean ? getColorFromResource(btTierSlabs, R.color.grButton_) : getColorFromResource(btTierSlabs, R.color.secondaryLightColor);
            // read rewardModel.tierSlab.getValue() ? View.VISIBLE : View.GONE
            llHeaderPointsVisibility = rewardModelTierSlabBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((0xdL & dirtyFlags) != 0) {

                // api target 21
                if (getBuildSdkInt() >= 21) {

                    // setBackgroundTintList exists on View only from API 21. Older devices keep
                    // the default tint and get only the visibility change.
                    this.btRewards.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorSaleTabColor));
                }
                this.llHeaderSales.setVisibility(llHeaderSalesVisibility);
        }
        // Listeners are attached only on a full invalidate. The callbacks are fixed objects that
        // read mRewardModel at click time, so a new model needs no re-attach.
        if ((0x8L & dirtyFlags) != 0) {

            this.btRewards.setOnClickListener(mCallback8);
            this.btTierSlabs.setOnClickListener(mCallback7);
        }
        if ((0xeL & dirtyFlags) != 0) {
                // api target 21
                if (getBuildSdkInt() >= 21) {

                    this.btTierSlabs.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorPointsTabColor));
                }
                this.llHeaderPoints.setVisibility(llHeaderPointsVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id each callback got in the constructor: 1 for btTierSlabs, 2 for
        // btRewards.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // rewardModel != null
                boolean rewardModelJavaLangObjectNull = false;
                // rewardModel
                com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsViewModel rewardModel = mRewardModel;



                // With no model set at click time, the click does nothing.
                rewardModelJavaLangObjectNull = (rewardModel) != (null);
                if (rewardModelJavaLangObjectNull) {


                    rewardModel.onClickTier();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // rewardModel != null
                boolean rewardModelJavaLangObjectNull = false;
                // rewardModel
                com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards.RewardDetailsViewModel rewardModel = mRewardModel;



                rewardModelJavaLangObjectNull = (rewardModel) != (null);
                if (rewardModelJavaLangObjectNull) {


                    rewardModel.onClickReward();
                }
                break;
            }
            // Other source ids are ignored.
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
