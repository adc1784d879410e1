/*
 * Copies five fields of a RetailerGiftList into the text views of reward_details_item. Setting the
 * model or invalidating only records dirty bits under the object's lock and asks for a rebind. The
 * library later calls executeBindings, which takes a snapshot of the bits, clears them, reads the
 * model's getters and writes the texts. Bit 0x1 marks a new model and bit 0x2 a full refresh;
 * either one leads to the same complete update of all five views.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorvodor.ss.mrc.exide.BR;
import com.dorvodor.ss.mrc.exide.R;

public class RewardDetailsItemBindingImpl extends RewardDetailsItemBinding {

    /**
     * No layouts are included. Only llHeader is found by its resource id, into slot 6 of a
     * seven-slot bindings array; the other views are located through their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RewardDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is 0 root, 1 tvTitle, 2 tvEconomic, 3 tvSurprise, 4 tvLeisure, 5 tvRecognition, 6
     * llHeader, and every cast depends on it. A local field count of 0 means no observable objects
     * are watched.
     */
    private RewardDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate these views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.tvEconomic.setTag(null);
        this.tvLeisure.setTag(null);
        this.tvRecognition.setTag(null);
        this.tvSurprise.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the texts are filled even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment can drop a pending 0x1 bit, which does no harm because 0x2
                // alone passes the 0x3 test in executeBindings.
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
        // Any other variable id returns false and changes no state.
        if (BR.rewardModel == variableId) {
            setRewardModel((com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardModel(@Nullable com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList RewardModel) {
        this.mRewardModel = RewardModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit that has not been bound yet.
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners watching the rewardModel property on this binding before the views are
        // refreshed.
        notifyPropertyChanged(BR.rewardModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a model set while this pass runs marks the bits again
            // and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String rewardModelTierName = null;
        java.lang.String rewardModelRecognition = null;
        java.lang.String rewardModelGiftShortDescription = null;
        java.lang.String rewardModelEconomic = null;
        java.lang.String rewardModelReqPointsForGiftFrom = null;
        com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList rewardModel = mRewardModel;
        java.lang.String rewardModelRecognitionText = null;
        java.lang.String rewardModelEconomicText = null;
        java.lang.String rewardModelGiftShortDescriptionText = null;
        java.lang.String rewardModelReqPointsForGiftFromText = null;

        // Example: recognition "" and reqPointsForGiftFrom null give tvRecognition "NA" and
        // tvSurprise "-". A null model leaves every value null, so tvEconomic and tvRecognition
        // get "NA", tvLeisure and tvSurprise get "-", and tvTitle gets null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rewardModel != null) {
                    // read rewardModel.tierName
                    rewardModelTierName = rewardModel.getTierName();
                    // read rewardModel.recognition
                    rewardModelRecognition = rewardModel.getRecognition();
                    // read rewardModel.giftShortDescription
                    rewardModelGiftShortDescription = rewardModel.getGiftShortDescription();
                    // read rewardModel.economic
                    rewardModelEconomic = rewardModel.getEconomic();
                    // read rewardModel.reqPointsForGiftFrom
                    rewardModelReqPointsForGiftFrom = rewardModel.getReqPointsForGiftFrom();
                }

                // missing or empty values are shown as a placeholder
                rewardModelRecognitionText = (rewardModelRecognition != null && !rewardModelRecognition.isEmpty()) ? rewardModelRecognition : "NA";
                rewardModelEconomicText = (rewardModelEconomic != null && !rewardModelEconomic.isEmpty()) ? rewardModelEconomic : "NA";
                rewardModelGiftShortDescriptionText = (rewardModelGiftShortDescription != null && !rewardModelGiftShortDescription.isEmpty()) ? rewardModelGiftShortDescription : "-";
                rewardModelReqPointsForGiftFromText = (rewardModelReqPointsForGiftFrom != null && !rewardModelReqPointsForGiftFrom.isEmpty()) ? rewardModelReqPointsForGiftFrom : "-";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mapping to note: tvLeisure shows the gift short description and tvSurprise the
            // required points.
            TextViewBindingAdapter.setText(this.tvEconomic, rewardModelEconomicText);
            TextViewBindingAdapter.setText(this.tvLeisure, rewardModelGiftShortDescriptionText);
            TextViewBindingAdapter.setText(this.tvRecognition, rewardModelRecognitionText);
            TextViewBindingAdapter.setText(this.tvSurprise, rewardModelReqPointsForGiftFromText);
            TextViewBindingAdapter.setText(this.tvTitle, rewardModelTierName);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
