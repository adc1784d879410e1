/*
 * Turns a list of points transactions into rows for a RecyclerView, one VerticalModelClass per
 * transaction with a coloured header and an optional list of sub-lines. The transactions come in
 * through the constructor, which also stores them as JSON in the arguments so that onCreate can
 * rebuild the list when the fragment is recreated. onCreateView inflates the binding, then
 * initView builds the rows from pointsData and sets the adapter.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.databinding.FragmentPointsTransactionBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.CommonModel;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.VerticalModelClass;
import com.dorvodor.ss.mrc.exide.hspointsnew.points.adapter.RvTransactionAdapter;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionBean;
import com.dorvodor.ss.mrc.exide.schemeBenefits.model.PointsTransactionDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PointsTransactionFragment extends Fragment {

    /**
     * Set in onCreateView before initView runs, and initView depends on it.
     */
    FragmentPointsTransactionBinding binding;
    /**
     * Starts empty, so a fragment with no transactions and no saved state shows an empty list
     * instead of failing in the loop.
     */
    ArrayList<PointsTransactionBean> pointsData=new ArrayList<>();

    /**
     * The system re-creates the fragment with this constructor; onCreate reads the transactions
     * back from the arguments.
     */
    public PointsTransactionFragment() {
    }

    /**
     * Keeps the list in the field for immediate use and also writes a JSON copy under the
     * "pointsData" key, which is the key onCreate reads back.
     */
    public PointsTransactionFragment(ArrayList<PointsTransactionBean> pointsData) {
        this.pointsData = pointsData;
        Bundle arguments = new Bundle();
        arguments.putString("pointsData", new Gson().toJson(pointsData));
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is parsed from the arguments only on recreation. On first creation the field
        // already holds what the constructor set.
        if (savedInstanceState != null) {
            pointsData = new Gson().fromJson(getArguments().getString("pointsData"), new TypeToken<ArrayList<PointsTransactionBean>>() {
            }.getType());
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Uses the fragment's own inflater with no parent, so the passed container is not used.
        binding= FragmentPointsTransactionBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // dataList gets one row per transaction. The two sub-lists are created again for each
        // transaction so that no row shares another row's lines.
        ArrayList<VerticalModelClass> dataList=new ArrayList<>();
        ArrayList<CommonModel> claimIPList=new ArrayList<>();
        ArrayList<CommonModel> rewardList=new ArrayList<>();

        dataList.clear();
        for (PointsTransactionBean list:pointsData){
            claimIPList=new ArrayList<>();
            rewardList=new ArrayList<>();
            if(list.getPointsTransactionDetail()!=null && list.getPointsTransactionDetail().size()>0){
                for(PointsTransactionDetails data:list.getPointsTransactionDetail()){
                    // Each detail line shows IP points when its IP value is non-empty and not
                    // zero, and SIP points otherwise. For example, IP "0" and SIP "15" gives "15
                    // Pts. - brand". Non-numeric text makes Integer.parseInt throw
                    // NumberFormatException.
                    if(!TextUtils.isEmpty(data.getIpPoints()) && (Integer.parseInt(data.getIpPoints())!=0)){
                        if (!TextUtils.isEmpty(data.getRemarks())) {
                            // The right-hand text is the billed battery count passed through
                            // UtilConstants.removeDecimalPoints, followed by " Nos.".
                            claimIPList.add(new CommonModel(data.getIpPoints() + " Pts. - " + data.getBrandName() + "(" + data.getRemarks() + ")", UtilConstants.removeDecimalPoints(data.getTotalBatBilled()) + " Nos."));
                        } else {
                            claimIPList.add(new CommonModel(data.getIpPoints() + " Pts. - " + data.getBrandName(), UtilConstants.removeDecimalPoints(data.getTotalBatBilled()) + " Nos."));
                        }
                    }else {
                        if (!TextUtils.isEmpty(data.getRemarks())) {
                            claimIPList.add(new CommonModel(data.getSipPoints() + " Pts. - " + data.getBrandName() + "(" + data.getRemarks() + ")", UtilConstants.removeDecimalPoints(data.getTotalBatBilled()) + " Nos."));
                        } else {
                            claimIPList.add(new CommonModel(data.getSipPoints() + " Pts. - " + data.getBrandName(), UtilConstants.removeDecimalPoints(data.getTotalBatBilled()) + " Nos."));
                        }
                    }
                }
               // A redemption takes precedence: a non-empty redeem date gives a type 2 row with an
               // empty tag and a single reward line, and the claim lines built above are not
               // attached.
               if (!TextUtils.isEmpty(list.getRedeemDate())) {
                   rewardList.add(new CommonModel(list.getRedeemedSlab() + " Pts. - " + "Redeemed GV of Rs." + UtilConstants.removeDecimalPoints(list.getRedeemValue()), ""));
                   dataList.add(new VerticalModelClass("",  HtmlCompat.fromHtml("<font color = #000000 >" + list.getRedeemedSlab() + " Pts.</font> - " + list.getRedeemDate(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS), rewardList, 2));

               }
                else if(!TextUtils.isEmpty(list.getIpPoints()) && (Integer.parseInt(list.getIpPoints())!=0)){
                    dataList.add(new VerticalModelClass("IP", HtmlCompat.fromHtml("<font color = #000000 >" + list.getIpPoints()+ " Pts.</font> - " + list.getClaimDate(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS),claimIPList, 1));
                }else {
                    dataList.add(new VerticalModelClass("SIP",HtmlCompat.fromHtml("<font color = #000000 >" + list.getSipPoints()+ " Pts.</font> - " + list.getClaimDate(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS),claimIPList, 1));

                }
            }else {
                // Without details, the same redeem-first order applies, and claimIPList here is a
                // fresh empty list.
                if (!TextUtils.isEmpty(list.getRedeemDate())) {
                    rewardList.add(new CommonModel(list.getRedeemedSlab() + " Pts. - " + "Redeemed GV of Rs." + UtilConstants.removeDecimalPoints(list.getRedeemValue()), ""));
                    dataList.add(new VerticalModelClass("", HtmlCompat.fromHtml("<font color = #000000 >" + list.getRedeemedSlab() + " Pts.</font> - " + list.getRedeemDate(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS), rewardList, 2));
                }else  if (!TextUtils.isEmpty(list.getIpPoints()) && (Integer.parseInt(list.getIpPoints()) != 0)) {
                    dataList.add(new VerticalModelClass("IP",  HtmlCompat.fromHtml("<font color = #000000 >" + list.getIpPoints() + " Pts.</font> - " + list.getClaimDate(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS), claimIPList, 1));
                } else {
                    // Only this branch checks SIP for non-zero. When both IP and SIP are empty or
                    // zero, the row becomes type 0 tagged IP with a null sub-list.
                    if (!TextUtils.isEmpty(list.getSipPoints()) && (Integer.parseInt(list.getSipPoints()) != 0)) {
                        dataList.add(new VerticalModelClass("SIP",  HtmlCompat.fromHtml("<font color = #000000 >" + list.getSipPoints() + " Pts.</font> - " + list.getClaimDate(),  HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS), claimIPList, 1));
                    } else {
                        dataList.add(new VerticalModelClass("IP",  HtmlCompat.fromHtml("<font color = #000000 >" + list.getIpPoints() + " Pts.</font> - " + list.getClaimDate(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS), null, 0));

                    }
                }

            }
        }
        // Runs from onCreateView, while the fragment is attached, so requireActivity has an
        // activity to return.
        binding.rvSteps.setAdapter(new RvTransactionAdapter(dataList,requireActivity()));
    }
}
