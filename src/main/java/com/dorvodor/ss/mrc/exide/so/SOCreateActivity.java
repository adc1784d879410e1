/*
 * Builds the lines of a new sales order. onCreate reads the partner's materials from the offline
 * store once and shows them through a generic recycler adapter, and this activity creates and
 * binds the rows. Each quantity field writes its text straight into its row's bean, so the list
 * itself collects the order, and Next hands that same list to the review.
 */
package com.dorvodor.ss.mrc.exide.so;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.mutils.adapter.AdapterInterface;
import com.dorvodor.mutils.adapter.SimpleRecyclerViewAdapter;
import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.databinding.ActivityRoReviewBinding;
import com.dorvodor.ss.mrc.exide.databinding.RoCreateItemBinding;
import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.mbo.SOCreateBean;
import com.dorvodor.ss.mrc.exide.so.soreview.SOReviewActivity1;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;

import java.util.ArrayList;

/**
 * A new sales order: the partner's materials from the offline store (SKUGroups), each with a
 * quantity field. Next hands them to the review as its "Header", with the extras this screen
 * received.
 */
public class SOCreateActivity extends BaseActivity implements AdapterInterface<SKUGroupBean> {

    /**
     * Starts empty so the adapter and Next still get a list when the store read fails.
     */
    private ArrayList<SKUGroupBean> alCRSSKUGrpList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRoReviewBinding binding = ActivityRoReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.title_so_create);
        try {
            // The partner GUID extra arrives in its 32-character form and is converted to the
            // hyphenated 36-character form the guid'...' literal holds.
            alCRSSKUGrpList = OfflineManager.getSKUGroupList(Constants.SKUGroups + "?$filter=" + Constants.CPGUID + " eq guid'"
                    + Constants.convertStrGUID32to36(getIntent().getStringExtra(Constants.CPGUID)) + "'");
        } catch (OfflineODataStoreException e) {
            // A failed read is only printed; the screen then shows no rows.
            e.printStackTrace();
        }
        // The activity is passed as the row callbacks, so the adapter creates and binds rows
        // through the methods below.
        SimpleRecyclerViewAdapter<SKUGroupBean> adapter = new SimpleRecyclerViewAdapter<>(this, R.layout.ro_create_item, this, binding.recyclerView, null);
        binding.recyclerView.setAdapter(adapter);
        adapter.refreshAdapter(alCRSSKUGrpList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_so_create, menu);
        // The create menu without Search and Save, which leaves Next.
        menu.removeItem(R.id.menu_save);
        // Search is hidden but stays in the menu, while Save is removed outright.
        menu.findItem(R.id.menu_search_item).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next builds the header from the extras this screen received and the live line list, with
        // the typed quantities already in its beans.
        if (item.getItemId() == R.id.menu_next) {
            SOCreateBean soCreateBean = new SOCreateBean();
            soCreateBean.setCPGUID(getIntent().getStringExtra(Constants.CPGUID));
            soCreateBean.setCPNo(getIntent().getStringExtra(Constants.CPNo));
            soCreateBean.setCRSSKUGrpList(alCRSSKUGrpList);
            // putExtras copies every extra this screen received, so the review also gets the
            // CPGUID and CPNo extras besides the Header bean.
            startActivity(new Intent(this, SOReviewActivity1.class).putExtras(getIntent()).putExtra("Header", soCreateBean));
        }
        // Every item counts as handled, so the base class never receives a selection made on this
        // screen.
        return true;
    }

    /** The return-order row, without its batch, UOM and reason fields; the typed quantity goes to the row's material. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, View view) {
        RoCreateItemBinding row = RoCreateItemBinding.bind(view);
        row.tvCustBatchNumber.setVisibility(View.GONE);
        row.spUomType.setVisibility(View.GONE);
        row.spSelectReason.setVisibility(View.GONE);
        // The watcher is added once per holder, not per bind, so recycled rows never stack
        // watchers. It finds the current bean through the tag, not through a captured item.
        row.editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Stores the raw text, even blank or half-typed, and the setText in onBindViewHolder
            // also fires it; the review later decides which values count as quantities.
            @Override
            public void afterTextChanged(Editable s) {
                ((SKUGroupBean) row.editQuantity.getTag()).setORDQty(s.toString());
            }
        });
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves; the bindings
        // are looked up again from itemView on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SKUGroupBean item) {
        // bind() looks the row's views up again from the holder's item view, since the holder
        // keeps no binding.
        RoCreateItemBinding row = RoCreateItemBinding.bind(holder.itemView);
        row.itemDbstkSkuDesc.setText(item.getDispMat());
        row.tvInvNo.setText(item.getMaterialNo());
        row.tvInvQty.setText(item.getUOM());
        row.tvMRP.setText(item.getUnitPrice());
        // The tag must be set before setText: setText fires the watcher, which would otherwise
        // copy this row's quantity into the bean that was bound to the holder before.
        row.editQuantity.setTag(item);
        row.editQuantity.setText(item.getORDQty());
    }

    /**
     * Row clicks do nothing; input comes only through the quantity field.
     */
    @Override
    public void onItemClick(SKUGroupBean item, View view, int position) {
    }
}
