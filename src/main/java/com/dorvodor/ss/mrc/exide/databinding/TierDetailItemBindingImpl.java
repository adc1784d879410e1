/*
 * Copies a RetailerGiftList into the five text views of tier_detail_item. setRewardModel and
 * invalidateAll set bits in mDirtyFlags under a lock and then ask for a rebind. executeBindings
 * later reads and clears those bits in one synchronized step, reads the model's tier name, point
 * bounds and sales bounds, and writes them to the views. The constructor maps the inflated views
 * into a seven-slot array, hands them to the base class, and ends with invalidateAll, so the first
 * pass runs even before any model is set.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorvodor.ss.mrc.exide.BR;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;

public class TierDetailItemBindingImpl extends TierDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only llHeader is located through this id table, in slot 6. Slot 0 is the root layout,
        // and slots 1 to 5 are the text views cast in the private constructor.
        sViewsWithIds.put(R.id.llHeader, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public TierDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TierDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags on the root and the text views are cleared after mapping, and setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvPointsFrom.setTag(null);
        this.tvPointsTo.setTag(null);
        this.tvSalesFrom.setTag(null);
        this.tvSalesTo.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial all-ones value becomes just the
                // invalidate bit 0x2. executeBindings handles this bit the same way as a model
                // change, because its mask 0x3 covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // rewardModel's id is the same one passed to notifyPropertyChanged. Any other id
        // returns false so callers know it was not taken.
        if (BR.rewardModel == variableId) {
            setRewardModel((RetailerGiftList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardModel(@Nullable RetailerGiftList RewardModel) {
        this.mRewardModel = RewardModel;
        synchronized(this) {
            // Setting bit 0x1 before the rebind request makes the next executeBindings pass
            // refresh all five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rewardModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count given to the base class is
        // 0. A field change therefore never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock. A setRewardModel call during the
        // pass sets a fresh bit and requests another rebind, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rewardModelReqSalesForGiftTo = null;
        java.lang.String rewardModelReqSalesForGiftToLakhs = null;
        java.lang.String rewardModelReqPointsForGiftFrom = null;
        RetailerGiftList rewardModel = mRewardModel;
        java.lang.String rewardModelReqSalesForGiftFromLakhs = null;
        java.lang.String rewardModelReqSalesForGiftFrom = null;
        java.lang.String rewardModelTierName = null;
        java.lang.String rewardModelReqPointsForGiftTo = null;

        // Sales bounds go through ConstantsUtils.convertAmountToLakhs and get an "L" suffix; if
        // the conversion returns "2.5", the view shows "2.5L". The conversion runs even when the
        // model is null, with null passed in.
        if ((dirtyFlags & 0x3L) != 0) { 

                // With a null model the three strings read directly from it (the two point bounds
                // and the tier name) stay null, so the point and title views get null text.
                if (rewardModel != null) {
                    // read rewardModel.getReqPointsForGiftTo()
                    rewardModelReqPointsForGiftTo = rewardModel.getReqPointsForGiftTo();
                    // read rewardModel.getReqSalesForGiftTo()
                    rewardModelReqSalesForGiftTo = rewardModel.getReqSalesForGiftTo();
                    // read rewardModel.getTierName()
                    rewardModelTierName = rewardModel.getTierName();
                    // read rewardModel.getReqPointsForGiftFrom()
                    rewardModelReqPointsForGiftFrom = rewardModel.getReqPointsForGiftFrom();
                    // read rewardModel.getReqSalesForGiftFrom()
                    rewardModelReqSalesForGiftFrom = rewardModel.getReqSalesForGiftFrom();
                }


                // read (ConstantsUtils.convertAmountToLakhs(rewardModel.getReqSalesForGiftTo())) + ("L")
                rewardModelReqSalesForGiftToLakhs = (ConstantsUtils.convertAmountToLakhs(rewardModelReqSalesForGiftTo)) + ("L");
                // read (ConstantsUtils.convertAmountToLakhs(rewardModel.getReqSalesForGiftFrom())) + ("L")
                rewardModelReqSalesForGiftFromLakhs = (ConstantsUtils.convertAmountToLakhs(rewardModelReqSalesForGiftFrom)) + ("L");
        }
        // Writing uses the same mask as reading, so a pass with no dirty bits leaves every view
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvPointsFrom, rewardModelReqPointsForGiftFrom);
            TextViewBindingAdapter.setText(this.tvPointsTo, rewardModelReqPointsForGiftTo);
            TextViewBindingAdapter.setText(this.tvSalesFrom, rewardModelReqSalesForGiftFromLakhs);
            TextViewBindingAdapter.setText(this.tvSalesTo, rewardModelReqSalesForGiftToLakhs);
            TextViewBindingAdapter.setText(this.tvTitle, rewardModelTierName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardModel
        flag 1 (0x2L): null
    flag mapping end*/
}
