/*
 * Shows how far a retailer's sales amount has come toward the next tier. An AnyChart circular
 * gauge draws the scale and a Donut view draws the progress ring. The amounts, the tier names and
 * the year come through the constructor and are mirrored into the fragment arguments for a
 * restore. onCreateView runs initView, donutChart and childDonutChart in that order. initView
 * loads the points and sales tier lists for the year and finds the tier each total falls in,
 * donutChart builds the gauge, and childDonutChart fills the texts and the ring. When the sales
 * tier lies above the points tier, the texts switch to an achieved state that names the next tier.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.futured.donut.DonutSection;

import com.anychart.AnyChart;
import com.anychart.charts.CircularGauge;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.FragmentBuyBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;

import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends Fragment {
    FragmentBuyBinding binding;

    CircularGauge circularGauge;
    List<DonutSection> donutSectionList = new ArrayList<>();


    /**
     * These amounts are passed in by the caller. On screen, toalAmt is shown as the sales total,
     * nxtTierAmt as the target and amtAchNxtTier as the amount still to buy.
     */
    double toalAmt = 0, nxtTierAmt = 0, amtAchNxtTier = 0, salesI = 0, totalPts = 0, prvSalbSales = 0;
    String yearID = "", currentTier = "", nxtTier = "";
    private ArrayList<RetailerGiftList> pointsTiers = new ArrayList<RetailerGiftList>();
    private ArrayList<RetailerGiftList> salesTiers = new ArrayList<RetailerGiftList>();
    /**
     * initView sets these indexes. Each stays 0 when no tier range holds its value.
     */
    int ptsTierPos = 0, salesTierPos = 0;
    /**
     * initView sets this to the name of the tier after the matched points tier, or to the matched
     * tier's own name when it is the last one.
     */
    private String achievedTierName = "";

    /**
     * The system re-creates the fragment with this constructor; onCreate reads the values back from
     * the arguments.
     */
    public BuyFragment() {
    }

    /**
     * The fields cover the first creation. The bundle is what survives when the system re-creates
     * the fragment.
     */
    public BuyFragment(double toalAmt, double nxtTierAmt, double amtAchNxtTier, String currentTier, String nxtTier, double salesI, double totalPts, double prvSalbSales, String yearID) {
        this.toalAmt = toalAmt;
        this.nxtTierAmt = nxtTierAmt;
        this.amtAchNxtTier = amtAchNxtTier;
        this.currentTier = currentTier;
        this.nxtTier = nxtTier;
        this.salesI = salesI;
        this.totalPts = totalPts;
        this.prvSalbSales = prvSalbSales;
        this.yearID = yearID;
        Bundle arguments = new Bundle();
        arguments.putDouble("toalAmt", toalAmt);
        arguments.putDouble("nxtTierAmt", nxtTierAmt);
        arguments.putDouble("amtAchNxtTier", amtAchNxtTier);
        arguments.putString("currentTier", currentTier);
        arguments.putString("nxtTier", nxtTier);
        arguments.putDouble("salesI", salesI);
        arguments.putDouble("totalPts", totalPts);
        arguments.putDouble("prvSalbSales", prvSalbSales);
        arguments.putString("yearID", yearID);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restore reads the arguments, because on first creation the constructor has
        // already set the fields.
        if (savedInstanceState != null) {
            toalAmt = getArguments().getDouble("toalAmt");
            nxtTierAmt = getArguments().getDouble("nxtTierAmt");
            amtAchNxtTier = getArguments().getDouble("amtAchNxtTier");
            currentTier = getArguments().getString("currentTier");
            nxtTier = getArguments().getString("nxtTier");
            salesI = getArguments().getDouble("salesI");
            totalPts = getArguments().getDouble("totalPts");
            prvSalbSales = getArguments().getDouble("prvSalbSales");
            yearID = getArguments().getString("yearID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBuyBinding.inflate(getLayoutInflater());
        // The order matters. childDonutChart reads the tier positions set by initView and the
        // gauge created by donutChart, so calling it earlier would meet a null gauge.
        initView();
        donutChart();
        childDonutChart(0);
        return binding.getRoot();
    }

    private void initView() {
        String[] yearSplit = null;

        if (!TextUtils.isEmpty(yearID)) {
            // yearID holds two parts joined by a hyphen, and those parts go to getGiftListPorS as
            // its two year arguments.
            yearSplit = yearID.split("-");
        }

        // The same year is queried twice: "P" fills pointsTiers and "S" fills salesTiers.
        pointsTiers = ConstantsUtils.getGiftListPorS(getContext(), yearSplit[0], yearSplit[1], "P");
        salesTiers = ConstantsUtils.getGiftListPorS(getContext(), yearSplit[0], yearSplit[1], "S");
        // Both lists must be non-empty. Otherwise both positions stay 0 and achievedTierName stays
        // empty.
        if (pointsTiers != null && pointsTiers.size() > 0) {
            if (salesTiers != null && salesTiers.size() > 0) {
                // Find the points tier holding the current total and remember the following tier's name
                for (RetailerGiftList retailerGiftList : pointsTiers) {
                    // Tier bounds arrive as strings and are parsed as whole numbers, with both
                    // ends inclusive.
                    int fromValue = Integer.parseInt(retailerGiftList.getReqPointsForGiftFrom());
                    int toVslue = Integer.parseInt(retailerGiftList.getReqPointsForGiftTo());
                    // The cast drops any fraction, so 100.9 points match a tier ending at 100.
                    // Example: with tiers 0–100, 101–300 and 301–600, a total of 150 matches the
                    // second tier, so ptsTierPos becomes 1 and achievedTierName takes the third
                    // tier's name. A total of 450 matches the last tier, which keeps its own name.
                    int ptsVaue = (int) totalPts;
                    if (ptsVaue >= fromValue && ptsVaue <= toVslue) {
                        ptsTierPos = pointsTiers.indexOf(retailerGiftList);

                        if (ptsTierPos == pointsTiers.size() - 1) {
                            achievedTierName = pointsTiers.get(ptsTierPos).getTierName();
                            break;
                        } else if (ptsTierPos < pointsTiers.size()) {
                            achievedTierName = pointsTiers.get(ptsTierPos + 1).getTierName();
                            break;
                        }

                        break;
                    }
                }

                // Find the sales tier holding the current amount
                for (RetailerGiftList retailerGiftList : salesTiers) {
                    int fromValue = Integer.parseInt(retailerGiftList.getReqPointsForGiftFrom());
                    int toVslue = Integer.parseInt(retailerGiftList.getReqPointsForGiftTo());
                    // Here the amount is compared as a double. A total of 100.5 therefore falls
                    // between a tier ending at 100 and one starting at 101, matches neither, and
                    // leaves salesTierPos at 0.
                    if (toalAmt >= fromValue && toalAmt <= toVslue) {
                        salesTierPos = salesTiers.indexOf(retailerGiftList);
                        break;
                    }
                }

            }
        }

    }

    private void donutChart() {
        // No pointer is added to this gauge. It supplies the tick scale and the labels, while the
        // Donut view draws the progress.
        circularGauge = AnyChart.circular();
        circularGauge.fill("#fff").stroke(null);
        circularGauge.padding(0, 0, 0, 0);
        circularGauge
                .startAngle(0)
                .sweepAngle(360);
        // The axis covers 300 of the 360 degrees, starting at -150, and has zero width, so only
        // its outside ticks are drawn.
        circularGauge
                .axis(0)
                .startAngle(-150)
                .radius(80)
                .sweepAngle(300)
                .width(0)
                .ticks("{type: 'line', length: 5, position: 'outside' ,fill:'#447bfe'}");

        circularGauge
                .axis(0)
                .labels()
                .position("outside")
                .padding(2, 2, 2, 2);

        // The scale runs from 10 to 400 with a major tick every 40 and no minor ticks.
        // childDonutChart adds an "L" suffix, so a tick reads, for example, "40L".
        circularGauge
                .axis(0)
                .scale()
                .minimum(10)
                .maximum(400);
        circularGauge.axis(0).scale().ticks("{interval: 40}").minorTicks("{interval: 0}");
        circularGauge.bounds();


        binding.anyChartViewBuy.setChart(circularGauge);
    }


    private void childDonutChart(int position) {
        donutSectionList = new ArrayList<>();
        if (position == 0) {
            // The cast applies to toalAmt before the division, so the division is done in float. A
            // total of 40,000,000 gives 4, which fills the cap of 4 set below and lines up with
            // the gauge maximum of 400 lakhs. A total of 2,500,000 gives 0.25.
            donutSectionList.add(new DonutSection("1", getResources().getColor(R.color.dashboard_pb_view), (float) toalAmt / 10000000));
            circularGauge.axis(0).labels(true);
            binding.tv1.setText("Buy Product worth");
            binding.tv3.setText("more to reach next tier");
            binding.tvCurrTier.setText(currentTier);
            binding.tv3.setVisibility(View.VISIBLE);
            binding.tv4.setVisibility(View.VISIBLE);
            binding.tv4.setText(nxtTier);
            binding.tvOpeningBalance.setText("Opening Sales Balance - "+"\u20B9" + UtilConstants.removeDecimalPoints(String.valueOf(salesI)));
            binding.tv4.setTextColor(getResources().getColor(R.color.grButton_));


        }
        // Both amounts pass through convertAmountToLakhs and are shown with a "Lakhs" span.
        binding.tvBattery.setText(Utils.setSpanText("\u20B9 " + ConstantsUtils.convertAmountToLakhs(String.valueOf(toalAmt)), "Lakhs"));
        binding.tvSales.setText(Utils.setSpanText("\u20B9 " + ConstantsUtils.convertAmountToLakhs(String.valueOf(nxtTierAmt)), "Lakhs"));
        binding.tv2.setText("\u20B9 " + UtilConstants.removeDecimalPoints(String.valueOf(amtAchNxtTier)));
        // This branch runs only when the sales tier index is strictly higher, for example
        // salesTierPos 2 and ptsTierPos 1. It then hides the buy prompt, shows "Achieved" in place
        // of the remaining amount and names the next tier.
        if (salesTierPos > ptsTierPos) {
            binding.tv1.setVisibility(View.INVISIBLE);
            binding.tv4.setVisibility(View.INVISIBLE);
            binding.tv3.setText("Next Tier - " + achievedTierName);
            binding.tv2.setText("Achieved");
            // In this state the target shows prvSalbSales instead of nxtTierAmt, and without the
            // rupee sign.
            binding.tvSales.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(prvSalbSales)), "Lakhs"));
        }
        circularGauge.axis(0).labels().format(
                "{%value}" +
                        "L");

        circularGauge.credits().enabled(false);
        // The cap is set before submitData, so the section is measured against 4.
        binding.donutViewBuy.setCap(4f);
        binding.donutViewBuy.submitData(donutSectionList);
    }
}
