/*
 * Shows DataModelSRI rows from TranscationViewModel's LiveData in a RecyclerView driven by a
 * generic SimpleRecyclerViewAdapter. That adapter calls back into this activity, through
 * AdapterInterface, to create and bind row holders. onCreate reads the intent extras, initialises
 * the view model with one of the IDs and observes its LiveData. Each emission replaces mList and
 * refreshes the adapter. Binding reads row state from mList by adapter position, so mList has to
 * match the list the adapter holds. Tapping a row flips its expanded flag and triggers a rebind,
 * which shows or hides the row's nested list.
 */
package com.dorvodor.ss.mrc.exide.schemeBenefits;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.mutils.adapter.AdapterInterface;
import com.dorvodor.mutils.adapter.SimpleRecyclerViewAdapter;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.SipEachItemBinding;
import com.dorvodor.ss.mrc.exide.databinding.SipPointsTransactionBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.adapter.RvNestedItemSRIAdapter;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;
import com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel.TranscationViewModel;

import java.util.ArrayList;
import java.util.List;

public class SchemeBenefitsActivity extends AppCompatActivity implements AdapterInterface<DataModelSRI> {
    private List<CommonModel> list = new ArrayList<>();
    SimpleRecyclerViewAdapter<DataModelSRI> recyclerViewAdapter;
    private Bundle bundleExtras;
    private ArrayList<DataModelSRI> mList = new ArrayList<>();
    SipPointsTransactionBinding binding;
    private TranscationViewModel transcationViewModel;
    private String mStrBundleRetUID = "";
    private String mStrBundleCPGUID = "";
    private String mStrBundleCPGUID36 = "";
    private SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sip_points_transaction);
        // The view model comes from ViewModelProviders, so it survives configuration changes that
        // recreate the activity.
        transcationViewModel = ViewModelProviders.of(this).get(TranscationViewModel.class);
        binding.setTransactionModel(transcationViewModel);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this);
        binding.rvDataList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDataList.setHasFixedSize(true);
        // Passing this as the AdapterInterface routes holder creation and binding to the overrides
        // below.
        recyclerViewAdapter = new SimpleRecyclerViewAdapter<>(this, R.layout.sip_each_item, this, binding.rvDataList, null);
        binding.rvDataList.setAdapter(recyclerViewAdapter);
        ConstantsUtils.initActionBarView(this, binding.toolbarLayout.toolbar, true, "RTCB Points", 0);
        ConstantsUtils.customToolBarTitle(binding.toolbarLayout.toolbar, this);
        bundleExtras = getIntent().getExtras();
        // With no extras the IDs keep their empty defaults; a bundle without a key makes getString
        // return null instead.
        if (bundleExtras != null) {
            mStrBundleRetUID = bundleExtras.getString("CPUID");
            mStrBundleCPGUID = bundleExtras.getString(Constants.CPGUID32);
            mStrBundleCPGUID36 = bundleExtras.getString(Constants.CPGUID);
        }
        transcationViewModel.init(this, mStrBundleCPGUID36);
        Observer<ArrayList<DataModelSRI>> observer = new Observer<ArrayList<DataModelSRI>>() {
            @Override
            public void onChanged(ArrayList<DataModelSRI> list) {
                // mList is replaced before the refresh so that bind-time lookups by position read
                // the same list the adapter shows.
                mList = list;
                recyclerViewAdapter.refreshAdapter(list);

            }
        };
        transcationViewModel.getLivedata().observe(this, observer);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View view) {
        SipEachItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sip_each_item, parent, false);
        return new DetailsViewHolder(binding);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position, DataModelSRI model) {
        DetailsViewHolder viewHolder = (DetailsViewHolder) holder1;
        viewHolder.detalisBinding.setTransactionListBean(model);
        // Row state is read from mList at the holder's current adapter position rather than from
        // the model argument; the two agree while mList is the list last passed to refreshAdapter.
        DataModelSRI dataModel = mList.get(holder1.getAdapterPosition());
        viewHolder.detalisBinding.itemTv.setText(dataModel.getItemText());
        viewHolder.detalisBinding.itemTv2.setText(dataModel.getItemText2());
        boolean isExpandable = dataModel.isExpandable();
        // The expanded flag controls both the nested section and the arrow, which points down when
        // open and right when closed.
        viewHolder.detalisBinding.expandableLayout.setVisibility(isExpandable ? View.VISIBLE : View.GONE);
        if (isExpandable) {
            viewHolder.detalisBinding.arroImageview.setImageResource(R.drawable.ic_arrow_down_black_24dp);
        } else {
            viewHolder.detalisBinding.arroImageview.setImageResource(R.drawable.ic_right_arrow);
        }
        // The divider is hidden only on the last row, e.g. with four rows at position 3, which
        // equals size minus one.
        if (holder1.getAdapterPosition() == mList.size() - 1) {
            viewHolder.detalisBinding.view.setVisibility(View.GONE);
        } else {
            viewHolder.detalisBinding.view.setVisibility(View.VISIBLE);
        }
        // Both branches set a colour, so a recycled holder never keeps the red text of a selected
        // row.
        if (dataModel.isSelectText()) {
            viewHolder.detalisBinding.itemTv.setTextColor(getResources().getColor(R.color.red_e91d2d));
            viewHolder.detalisBinding.itemTv2.setTextColor(getResources().getColor(R.color.red_e91d2d));
        } else {
            viewHolder.detalisBinding.itemTv.setTextColor(getResources().getColor(R.color.black_000000));
            viewHolder.detalisBinding.itemTv2.setTextColor(getResources().getColor(R.color.black_000000));
        }
        // A new nested adapter is attached on every bind, built from this row's nested list.
        RvNestedItemSRIAdapter itemPointsAdapter = new RvNestedItemSRIAdapter(dataModel.getNestedList());
        viewHolder.detalisBinding.childRv.setLayoutManager(new LinearLayoutManager(holder1.itemView.getContext()));
        viewHolder.detalisBinding.childRv.setHasFixedSize(true);
        viewHolder.detalisBinding.childRv.setAdapter(itemPointsAdapter);
        // The listener is replaced on each bind and captures this bind's dataModel. Toggling its
        // flag and then notifying the adapter makes onBindViewHolder run again and apply the new
        // visibility and arrow.
        viewHolder.detalisBinding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataModel.setExpandable(!dataModel.isExpandable());
                list = dataModel.getNestedList();
                recyclerViewAdapter.notifyItemChanged(holder1.getAdapterPosition());
                recyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Row clicks are handled by the listener set in onBindViewHolder, so this callback does
     * nothing.
     */
    @Override
    public void onItemClick(DataModelSRI data, View view, int id) {
    }
}
