/*
 * Resolves a layout id and its inflated root view to the matching generated binding class. The
 * caller's layout id is first turned into a small private code through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root's tag must then equal that layout's "layout/<name>_0" text before the binding is built,
 * and a mismatch throws. getLayoutId goes the other way, from the tag text back to the layout id,
 * and convertBrIdToString names a BR variable id. The two nested holder classes build their tables
 * only on first use, since Java initializes a nested class lazily.
 */
package com.dorvodor.ss.mrc.exide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvodor.ss.mrc.exide.databinding.ActivityRewardDetailsBindingImpl;
import com.dorvodor.ss.mrc.exide.databinding.RewardDetailsItemBindingImpl;
import com.dorvodor.ss.mrc.exide.databinding.SipEachItemBindingImpl;
import com.dorvodor.ss.mrc.exide.databinding.SipPointsTransactionBindingImpl;
import com.dorvodor.ss.mrc.exide.databinding.TierDetailItemBindingImpl;

import java.util.HashMap;

/**
 * The app's data-binding mapper, as the data-binding compiler would generate it. It turns a view
 * inflated from one of the data-binding layouts into that layout's binding, after checking the
 * root tag the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes 1 to 5 pick the switch case. They start at 1 because SparseIntArray.get returns 0 for
     * a missing key, so 0 has to mean that the layout is not one of these.
     */
    private static final int LAYOUT_REWARDDETAILSITEM = 1;

    private static final int LAYOUT_SIPEACHITEM = 2;

    private static final int LAYOUT_ACTIVITYREWARDDETAILS = 3;

    private static final int LAYOUT_SIPPOINTSTRANSACTION = 4;

    private static final int LAYOUT_TIERDETAILITEM = 5;

    /**
     * Maps every layoutId a caller may pass to one of the codes above, sized for the five layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_details, LAYOUT_ACTIVITYREWARDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sip_points_transaction, LAYOUT_SIPPOINTSTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tier_detail_item, LAYOUT_TIERDETAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_details_item, LAYOUT_REWARDDETAILSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sip_each_item, LAYOUT_SIPEACHITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0, the SparseIntArray default, which skips the whole block and
        // ends in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root without a tag is an error for any known layout, so this check comes before
            // the switch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_REWARDDETAILSITEM: {
                    // equals is called on the literal, so a tag of another type just fails the
                    // match and reaches the throw. For example, a reward_details_item root tagged
                    // "layout/sip_each_item_0" throws with that tag in the message.
                    if ("layout/reward_details_item_0".equals(tag)) {
                        return new RewardDetailsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for reward_details_item is invalid. Received: " + tag);
                }
                case LAYOUT_SIPEACHITEM: {
                    if ("layout/sip_each_item_0".equals(tag)) {
                        return new SipEachItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sip_each_item is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREWARDDETAILS: {
                    if ("layout/activity_reward_details_0".equals(tag)) {
                        return new ActivityRewardDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reward_details is invalid. Received: " + tag);
                }
                case LAYOUT_SIPPOINTSTRANSACTION: {
                    if ("layout/sip_points_transaction_0".equals(tag)) {
                        return new SipPointsTransactionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sip_points_transaction is invalid. Received: " + tag);
                }
                case LAYOUT_TIERDETAILITEM: {
                    if ("layout/tier_detail_item_0".equals(tag)) {
                        return new TierDetailItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tier_detail_item is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper has no binding for the given layoutId.
        return null;
    }

    /**
     * No layout of the app has a merge root, so there is never a binding for several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Matches the exact tag text, so "layout/tier_detail_item_0" returns the tier_detail_item
        // layout id. Unboxing happens only after the null check.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 3.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds the BR id names, built the first time convertBrIdToString reaches it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.transactionListBean, "transactionListBean");
            sKeys.put(BR.transactionModel, "transactionModel");
            sKeys.put(BR.rewardModel, "rewardModel");
        }
    }

    /**
     * Holds the reverse tag-to-layout table for getLayoutId. It must list exactly the tags that
     * getDataBinder checks.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_reward_details_0", R.layout.activity_reward_details);
            sKeys.put("layout/sip_points_transaction_0", R.layout.sip_points_transaction);
            sKeys.put("layout/tier_detail_item_0", R.layout.tier_detail_item);
            sKeys.put("layout/reward_details_item_0", R.layout.reward_details_item);
            sKeys.put("layout/sip_each_item_0", R.layout.sip_each_item);
        }
    }
}
