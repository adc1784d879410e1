/*
 * Holds the data for the reward details screen: two LiveData lists filled by the same tier lookup,
 * and two Boolean flags that mark whether the tier view or the reward view is selected. init
 * stores the context and selects the reward view. Each loader splits the year range and queries
 * ConstantsUtils. onClickTier and onClickReward swap the flags and request landscape orientation
 * on the stored context.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;

import java.util.ArrayList;

public class RewardDetailsViewModel extends ViewModel {
    /**
     * Used by the lookups and cast to Activity in the click handlers, so init must receive an
     * Activity.
     */
    private Context mContext;
    private MutableLiveData<ArrayList<RetailerGiftList>> retailerGiftLists = new MutableLiveData<>();
    private MutableLiveData<ArrayList<RetailerGiftList>> retailerGiftPoints = new MutableLiveData<>();

    /**
     * tierSlab and rewardSlab are kept opposite by init and by both click handlers.
     */
    private MutableLiveData<Boolean> tierSlab = new MutableLiveData<>();
    private MutableLiveData<Boolean> rewardSlab = new MutableLiveData<>();

    public RewardDetailsViewModel() {
    }

    public MutableLiveData<Boolean> getTierSlab() {
        return tierSlab;
    }

    public void setTierSlab( MutableLiveData<Boolean> tierSlab ) {
        this.tierSlab = tierSlab;
    }

    public MutableLiveData<Boolean> getRewardSlab() {
        return rewardSlab;
    }

    public void setRewardSlab( MutableLiveData<Boolean> rewardSlab ) {
        this.rewardSlab = rewardSlab;
    }

    /**
     * Call this before either loader, because both loaders pass mContext on to the lookup.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        tierSlab.setValue(false);
        rewardSlab.setValue(true);
    }

    /**
     * A value such as "A-B" is split into "A" and "B", which are passed as the start and end of
     * the range. setValue must be called on the main thread.
     */
    public LiveData<ArrayList<RetailerGiftList>> getRewardsWithTiers(String yearID) {
        String[] yearId = null;
        if (!TextUtils.isEmpty(yearID)) {
            yearId = yearID.split("-");
        }
        ArrayList<RetailerGiftList> retailerGiftListArrayList = ConstantsUtils.getRetailerGiftListForTiers(mContext, yearId[0], yearId[1]);
        retailerGiftLists.setValue(retailerGiftListArrayList);
        return retailerGiftLists;
    }

    /**
     * Runs the same lookup as getRewardsWithTiers but publishes to its own LiveData, so the two
     * adapters refresh independently.
     */
    public LiveData<ArrayList<RetailerGiftList>> getPointsWithTiers(String yearID) {
        String[] yearId = null;
        if (!TextUtils.isEmpty(yearID)) {
            yearId = yearID.split("-");
        }
        ArrayList<RetailerGiftList> retailerGiftListArrayList = ConstantsUtils.getRetailerGiftListForTiers(mContext, yearId[0], yearId[1]);
        retailerGiftPoints.setValue(retailerGiftListArrayList);
        return retailerGiftPoints;
    }

    /**
     * Selects the tier view and asks the activity for landscape orientation.
     */
    public void onClickTier() {
        ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        tierSlab.setValue(true);
        rewardSlab.setValue(false);
    }
    public void onClickReward() {
        ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        tierSlab.setValue(false);
        rewardSlab.setValue(true);
    }
}
