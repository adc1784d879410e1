/*
 * A RecyclerView adapter for the home tiles. Each row shows a HowWorksModel's drawable and title,
 * and a tap passes the title to openTile. openTile compares the title with string resources in a
 * fixed order to pick the target activity and its extras, so a tile's title must equal one of
 * those resources exactly. The partner GUID is read from mSFAPreference at tap time, so it is the
 * value stored at that moment.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.claimRegistration.RegisterClaimActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.consumerschemes.schemelist.SchemePaymentsActivity;
import com.dorvodor.ss.mrc.exide.home.dashboard.HowWorksModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.PointsActivity;
import com.dorvodor.ss.mrc.exide.hspointsnew.scan_ui.ScanUiActivity;
import com.dorvodor.ss.mrc.exide.issueResolution.IssueResolutionListActivity;
import com.dorvodor.ss.mrc.exide.myprofile.MyProfileActivity;
import com.dorvodor.ss.mrc.exide.profile.UserChannelPartnerBean;
import com.dorvodor.ss.mrc.exide.reports.invoicelist.GrowthPickerActivity;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsActivity;
import com.dorvodor.ss.mrc.exide.schemeBenefits.SchemeBenefitsActivity;

import java.util.ArrayList;

/**
 * The dashboard's tiles. Two tiles are optional, so a tap opens its screen by the tile's label,
 * with the extras the dashboard gives the same screen elsewhere.
 */
public class RvPurchaseSubItemAdapter extends RecyclerView.Adapter<RvPurchaseSubItemAdapter.ViewHolder> {
    private ArrayList<HowWorksModel> tileList;
    private Context context;

    public RvPurchaseSubItemAdapter(ArrayList<HowWorksModel> tileList, Context context) {
        this.tileList = tileList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_home_tile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HowWorksModel tile = tileList.get(position);
        holder.ivTile.setImageDrawable(tile.getDrawable());
        holder.tvTile.setText(tile.getTitle());
        // The listener captures this row's tile, so the title it passes is the bound one and is
        // not looked up again by position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTile(tile.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tileList.size();
    }

    private void openTile(String title) {
        // Falls back to "" when no PartnerID is stored, and that empty value is passed on in the
        // extras.
        String sCPGUID = context.getSharedPreferences("mSFAPreference", Context.MODE_PRIVATE).getString(Constants.PartnerID, "");
        Intent intent;
        // The comparison is exact and case-sensitive, and a title that matches no branch falls
        // through to the final return.
        if (title.equals(context.getString(R.string.points_statement_home))) {
            intent = new Intent(context, RetailerPointsActivity.class);
            intent.putExtra(Constants.CPGUID, sCPGUID);
        } else if (title.equals(context.getString(R.string.sip_points_home))) {
            intent = new Intent(context, SchemeBenefitsActivity.class);
            intent.putExtra(Constants.CPGUID, sCPGUID);
        } else if (title.equals(context.getString(R.string.purchase_request_home))) {
            intent = new Intent(context, SalesOrderHeaderListActivity.class);
            // The purchase request screen gets empty CPNo, RetailerName, BeatGUID and ParentId,
            // and gets the GUID under both Constants.CPGUID and the literal key "CPUID".
            intent.putExtra(Constants.CPNo, "");
            intent.putExtra(Constants.RetailerName, "");
            intent.putExtra(Constants.CPGUID, sCPGUID);
            intent.putExtra("CPUID", sCPGUID);
            intent.putExtra("BeatGUID", "");
            intent.putExtra("ParentId", "");
        } else if (title.equals(context.getString(R.string.growth_picker_home))) {
            // This screen opens with no extras at all.
            intent = new Intent(context, GrowthPickerActivity.class);
        } else if (title.equals(context.getString(R.string.incentive_tracker_home))) {
            intent = new Intent(context, PointsActivity.class);
            intent.putExtra(Constants.CPGUID, sCPGUID);
        } else if (title.equals(context.getString(R.string.digital_payments_home))) {
            // Partner details are loaded only for the two tiles that need the parent ID or name,
            // not on every tap.
            UserChannelPartnerBean partner = ConstantsUtils.getCPDetails(context);
            intent = new Intent(context, SchemePaymentsActivity.class);
            intent.putExtra("customerNo", Constants.trimLeadingZeros(partner.getParentID()));
            intent.putExtra("CustomerName", partner.getName());
            // Only this tile sends the GUID under Constants.CPGUID32 instead of Constants.CPGUID.
            intent.putExtra(Constants.CPGUID32, sCPGUID);
        } else if (title.equals(context.getString(R.string.scan_csri_home))) {
            // The scanner opens the sales registration with the serial it reads.
            intent = new Intent(context, ScanUiActivity.class);
        } else if (title.equals(context.getString(R.string.warranty_claim_home))) {
            intent = new Intent(context, RegisterClaimActivity.class);
            // Only this tile converts the stored GUID with convertStrGUID32to36 before sending it;
            // the other tiles pass it on as stored.
            intent.putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(sCPGUID));
        } else if (title.equals(context.getString(R.string.issue_resolution_home))) {
            UserChannelPartnerBean partner = ConstantsUtils.getCPDetails(context);
            intent = new Intent(context, IssueResolutionListActivity.class);
            // Sends only the customer number and no GUID.
            intent.putExtra("customerNo", Constants.trimLeadingZeros(partner.getParentID()));
        } else if (title.equals(context.getString(R.string.kyc_details_home))) {
            // The profile screen receives the same extras as the purchase request screen.
            intent = new Intent(context, MyProfileActivity.class);
            intent.putExtra(Constants.CPNo, "");
            intent.putExtra(Constants.RetailerName, "");
            intent.putExtra(Constants.CPGUID, sCPGUID);
            intent.putExtra("CPUID", sCPGUID);
            intent.putExtra("BeatGUID", "");
            intent.putExtra("ParentId", "");
        } else {
            // An unknown title starts no activity.
            return;
        }
        // Every matched branch ends here, and the activity is started from the context the adapter
        // was given.
        context.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTile;
        TextView tvTile;

        ViewHolder(View itemView) {
            super(itemView);
            ivTile = itemView.findViewById(R.id.ivTile);
            tvTile = itemView.findViewById(R.id.tvTile);
        }
    }
}
