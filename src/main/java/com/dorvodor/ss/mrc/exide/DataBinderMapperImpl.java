package com.dorvodor.ss.mrc.exide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvodor.ss.mrc.exide.databinding.RewardDetailsItemBindingImpl;
import com.dorvodor.ss.mrc.exide.databinding.SipEachItemBindingImpl;

import java.util.HashMap;

/**
 * The app's data-binding mapper, as the data-binding compiler would generate it. It turns a view
 * inflated from one of the data-binding layouts into that layout's binding, after checking the
 * root tag the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_REWARDDETAILSITEM = 1;

    private static final int LAYOUT_SIPEACHITEM = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_details_item, LAYOUT_REWARDDETAILSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sip_each_item, LAYOUT_SIPEACHITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_REWARDDETAILSITEM: {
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
            }
        }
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
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.transactionListBean, "transactionListBean");
            sKeys.put(BR.transactionModel, "transactionModel");
            sKeys.put(BR.rewardModel, "rewardModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/reward_details_item_0", R.layout.reward_details_item);
            sKeys.put("layout/sip_each_item_0", R.layout.sip_each_item);
        }
    }
}
