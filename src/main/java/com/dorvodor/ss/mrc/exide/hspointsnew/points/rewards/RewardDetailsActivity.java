/*
 * Shows two lists of RetailerGiftList from RewardDetailsViewModel: recyclerView uses the reward
 * details item layout and rvPoints uses the tier item layout. The activity is the AdapterInterface
 * for both adapters and picks the view holder by which RecyclerView is the parent. onCreate binds
 * and initialises the view model before getRewardsAndTiers, because the view model's lookups use
 * the context passed to init.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.mutils.adapter.AdapterInterface;
import com.dorvodor.mutils.adapter.SimpleRecyclerViewAdapter;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.ActivityRewardDetailsBinding;
import com.dorvodor.ss.mrc.exide.databinding.RewardDetailsItemBinding;
import com.dorvodor.ss.mrc.exide.databinding.TierDetailItemBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.RewardDetailsVH;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.TierDetailsVH;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;

import java.util.ArrayList;

public class RewardDetailsActivity extends AppCompatActivity implements AdapterInterface<RetailerGiftList> {

    private RewardDetailsViewModel mViewModel;
    private ActivityRewardDetailsBinding binding;
    /**
     * Both adapters are given the same no-record view.
     */
    private SimpleRecyclerViewAdapter<RetailerGiftList> recyclerViewAdapter, recyclerViewAdapterPoints;
    /**
     * A start-end year range; the view model splits it on the hyphen into two parts.
     */
    private String yearID = "2024-2025";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        binding = ActivityRewardDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The provider returns the same view model instance across configuration changes, so init
        // resets its context to the current activity each time.
        mViewModel = ViewModelProviders.of(this).get(RewardDetailsViewModel.class);
        binding.setRewardModel(mViewModel);
        // Without a lifecycle owner, LiveData values used in the layout's binding expressions
        // would not update the views.
        binding.setLifecycleOwner(this);
        // Must run before getRewardsAndTiers, since both loads pass the stored context.
        mViewModel.init(RewardDetailsActivity.this);
        ConstantsUtils.initActionBarView(RewardDetailsActivity.this, binding.ilAppBar.toolbar, true, "Rewards Details", 0);
        ConstantsUtils.customToolBarTitle(binding.ilAppBar.toolbar, RewardDetailsActivity.this);
        binding.recyclerView.setHasFixedSize(true);
        binding.rvPoints.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(RewardDetailsActivity.this));
        binding.rvPoints.setLayoutManager(new LinearLayoutManager(RewardDetailsActivity.this));
        // Both adapters use this activity as their callbacks, and onCreateViewHolder tells them
        // apart by the parent's id.
        recyclerViewAdapter = new SimpleRecyclerViewAdapter<>(RewardDetailsActivity.this, R.layout.reward_details_item, this, binding.recyclerView, binding.ilNoRec.noRecordFound);
        binding.recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapterPoints = new SimpleRecyclerViewAdapter<>(RewardDetailsActivity.this, R.layout.tier_detail_item, this, binding.rvPoints, binding.ilNoRec.noRecordFound);
        binding.rvPoints.setAdapter(recyclerViewAdapterPoints);
        getRewardsAndTiers();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each view model call sets its LiveData before returning, so each observer gets the loaded
     * list once the activity becomes active and refreshes its own adapter.
     */
    private void getRewardsAndTiers() {
        mViewModel.getRewardsWithTiers(yearID).observe(RewardDetailsActivity.this, new Observer<ArrayList<RetailerGiftList>>() {
            @Override
            public void onChanged( ArrayList<RetailerGiftList> retailerGiftLists ) {
                recyclerViewAdapter.refreshAdapter(retailerGiftLists);
            }
        });

        mViewModel.getPointsWithTiers(yearID).observe(RewardDetailsActivity.this, new Observer<ArrayList<RetailerGiftList>>() {
            @Override
            public void onChanged( ArrayList<RetailerGiftList> retailerGiftLists ) {
                recyclerViewAdapterPoints.refreshAdapter(retailerGiftLists);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType, View view ) {
        // Any parent other than recyclerView is treated as rvPoints and gets a tier holder.
        if (parent.getId() == binding.recyclerView.getId()) {
            RewardDetailsItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.reward_details_item, parent, false);
            return new RewardDetailsVH(itemBinding);

        } else {
            TierDetailItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tier_detail_item, parent, false);
            return new TierDetailsVH(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i, RetailerGiftList retailerGiftList ) {
        // The holder type made in onCreateViewHolder decides which item binding gets the model.
        if (viewHolder instanceof RewardDetailsVH) {
            ((RewardDetailsVH) viewHolder).mItemViewBinding.setRewardModel(retailerGiftList);
        } else {
            ((TierDetailsVH) viewHolder).itemBinding.setRewardModel(retailerGiftList);
        }

    }

    /**
     * Item clicks are ignored in both lists.
     */
    @Override
    public void onItemClick( RetailerGiftList retailerGiftList, View view, int i ) {

    }
}
