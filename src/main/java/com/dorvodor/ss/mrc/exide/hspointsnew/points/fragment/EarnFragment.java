/*
 * Shows a retailer's points total against the next points tier. An AnyChart circular gauge draws
 * the scale and a Donut view draws the progress ring. Totals, tier names and the year come through
 * the constructor and are mirrored into the fragment arguments so onCreate can restore them.
 * onCreateView calls initView, donutChart and childDonutChart in that order. initView loads the
 * points and sales tiers for the year and finds where the totals sit, donutChart builds the gauge,
 * and childDonutChart fills the labels and the ring. The next-tier target shown is grandTotal plus
 * Constants.nextSlabValue.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.databinding.FragmentEarnBinding;
import com.dorvodor.ss.mrc.exide.hspointsnew.Utils;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerGiftList;

import java.util.ArrayList;
import java.util.List;

public class EarnFragment extends Fragment {
    FragmentEarnBinding binding;
    CircularGauge circularGauge;
    List<DonutSection> donutSectionList = new ArrayList<>();

    /**
     * grandTotal is drawn in the ring and matched against the points tiers. totalSales is matched
     * against the sales tiers, and pointsI is shown as the opening points balance.
     */
    double grandTotal = 0, totalIP = 0, totalSIP = 0, pointsI = 0, totalSales = 0, prvSlabPts = 0;
    String yearID = "", currentTier = "", nxtTier = "";
    private ArrayList<RetailerGiftList> pointsTiers = new ArrayList<RetailerGiftList>();

    private ArrayList<RetailerGiftList> salesTiers = new ArrayList<RetailerGiftList>();
    /**
     * initView sets these indexes. Each stays 0 when either tier list is empty or no range holds
     * its value.
     */
    int ptsTierPos = 0, salesTierPos = 0;
    /**
     * initView sets this from the sales tiers: the name of the tier after the matched one, or the
     * matched tier's own name when it is the last.
     */
    private String achievedTierName = "";


    /**
     * The system re-creates the fragment with this constructor; onCreate reads the values back from
     * the arguments.
     */
    public EarnFragment() {
    }

    /**
     * The fields cover the first creation. The bundle is what survives when the system re-creates
     * the fragment through the empty constructor.
     */
    public EarnFragment(double grandTotal, double totalIP, double totalSIP, String yearID, String currentTier, String nxtTier, double pointsI, double totalSales, double prvSlabPts) {
        this.grandTotal = grandTotal;
        this.totalIP = totalIP;
        this.totalSIP = totalSIP;
        this.yearID = yearID;
        this.currentTier = currentTier;
        this.nxtTier = nxtTier;
        this.pointsI = pointsI;
        this.totalSales = totalSales;
        this.prvSlabPts = prvSlabPts;
        Bundle arguments = new Bundle();
        arguments.putDouble("grandTotal", grandTotal);
        arguments.putDouble("totalIP", totalIP);
        arguments.putDouble("totalSIP", totalSIP);
        arguments.putString("yearID", yearID);
        arguments.putString("currentTier", currentTier);
        arguments.putString("nxtTier", nxtTier);
        arguments.putDouble("pointsI", pointsI);
        arguments.putDouble("totalSales", totalSales);
        arguments.putDouble("prvSlabPts", prvSlabPts);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restore reads the arguments, because on first creation the constructor has
        // already set the fields.
        if (savedInstanceState != null) {
            grandTotal = getArguments().getDouble("grandTotal");
            totalIP = getArguments().getDouble("totalIP");
            totalSIP = getArguments().getDouble("totalSIP");
            yearID = getArguments().getString("yearID");
            currentTier = getArguments().getString("currentTier");
            nxtTier = getArguments().getString("nxtTier");
            pointsI = getArguments().getDouble("pointsI");
            totalSales = getArguments().getDouble("totalSales");
            prvSlabPts = getArguments().getDouble("prvSlabPts");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEarnBinding.inflate(getLayoutInflater());
        Log.d("Fragment", "Earn");
        // The order matters. childDonutChart needs the gauge that donutChart creates, and the tier
        // positions come from initView.
        initView();

        donutChart();
        childDonutChart(0);

        return binding.getRoot();
    }

    private void initView() {
        String[] yearSplit = null;

        if (!TextUtils.isEmpty(yearID)) {
            // yearID holds two parts joined by a hyphen, and those parts are passed to
            // getGiftListPorS as its two year arguments.
            yearSplit = yearID.split("-");
        }

        // The same year is queried twice: "P" fills pointsTiers and "S" fills salesTiers.
        pointsTiers = ConstantsUtils.getGiftListPorS(getContext(), yearSplit[0], yearSplit[1], "P");
        salesTiers = ConstantsUtils.getGiftListPorS(getContext(), yearSplit[0], yearSplit[1], "S");
        // Both lists must be non-empty before either search runs.
        if (pointsTiers != null && pointsTiers.size() > 0) {
            if (salesTiers != null && salesTiers.size() > 0) {
                // Find the points tier holding the current total
                for (RetailerGiftList retailerGiftList : pointsTiers) {
                    int fromValue = Integer.parseInt(retailerGiftList.getReqPointsForGiftFrom());
                    int toVslue = Integer.parseInt(retailerGiftList.getReqPointsForGiftTo());
                    // The cast drops any fraction, and both bounds are inclusive. Example: with
                    // point tiers 0–999 and 1000–4999, a grandTotal of 1000.7 becomes 1000 and
                    // sets ptsTierPos to 1.
                    int ptsVaue = (int) grandTotal;
                    if (ptsVaue >= fromValue && ptsVaue <= toVslue) {
                        ptsTierPos = pointsTiers.indexOf(retailerGiftList);
                        break;
                    }
                }

                // Find the sales tier holding the current sales and remember the following tier's name
                for (RetailerGiftList retailerGiftList : salesTiers) {
                    int fromValue = Integer.parseInt(retailerGiftList.getReqPointsForGiftFrom());
                    int toVslue = Integer.parseInt(retailerGiftList.getReqPointsForGiftTo());
                    // totalSales is compared as a double against whole-number bounds. Example:
                    // with sales tiers 0–50000, 50001–150000 and 150001–300000, sales of 80000
                    // give salesTierPos 1 and the third tier's name. Sales of 200000 match the
                    // last tier, which keeps its own name.
                    if (totalSales >= fromValue && totalSales <= toVslue) {
                        salesTierPos = salesTiers.indexOf(retailerGiftList);
                        if (salesTierPos == salesTiers.size() - 1) {
                            achievedTierName = salesTiers.get(salesTierPos).getTierName();
                            break;
                        } else if (salesTierPos < salesTiers.size()) {
                            achievedTierName = salesTiers.get(salesTierPos + 1).getTierName();
                            break;
                        }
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
        // The scale runs from 10 to 700 with a major tick every 70 and no minor ticks.
        // childDonutChart adds a "k" suffix, so a tick reads "70k".
        circularGauge
                .axis(0)
                .scale()
                .minimum(10)
                .maximum(700);
        circularGauge.axis(0).scale().ticks("{interval: 70}").minorTicks("{interval: 0}");
        circularGauge.bounds();

        binding.anyChartViewEarn.setChart(circularGauge);
    }


    private void childDonutChart(int position) {
        donutSectionList = new ArrayList<>();
        if (position == 0) {
            // The cast applies to grandTotal before the division, so the division is done in
            // float. A total of 700,000 points gives 7, which fills the cap of 7 and matches the
            // gauge's top label of 700k. A total of 50,000 gives 0.5.
            donutSectionList.add(new DonutSection("1", getResources().getColor(R.color.black), (float) grandTotal / 100000));
            circularGauge.axis(0).labels(true);
            binding.tv1.setText("Earn Points");
            binding.tv3.setText("more to reach next tier");
            binding.tvCurrTier.setText(currentTier);
            binding.tv3.setVisibility(View.VISIBLE);
            binding.tv4.setVisibility(View.VISIBLE);
            binding.tv4.setText(nxtTier);
            // Shows pointsI with its decimals removed and the "pts" suffix.
            binding.tvOpeningBalance.setText("Opening Points Balance - "+ UtilConstants.removeDecimalPoints(String.valueOf(pointsI))+" pts");
                binding.tv4.setTextColor(getResources().getColor(R.color.grButton_));

        }
        binding.tvBattery.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal)), getResources().getString(R.string.pts)));
        // The target is grandTotal plus nextSlabValue, while tv2 shows nextSlabValue alone. For
        // example, a grandTotal of 1200 with a nextSlabValue of 500 shows a target of 1700 and 500
        // to go.
        binding.tvSales.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal + Constants.nextSlabValue)), getResources().getString(R.string.pts)));

        binding.tv2.setText(String.valueOf(Constants.nextSlabValue));


        circularGauge.axis(0).labels().format(
                "{%value}" +
                        "k");

        circularGauge.credits().enabled(false);
        // The cap is set before submitData, so the section is measured against 7.
        binding.donutViewPoints.setCap(7f);

        binding.donutViewPoints.submitData(donutSectionList);
    }

    private void updateChartData(int position) {
        donutSectionList = new ArrayList<>();
        if (position == 0) {
            donutSectionList.add(new DonutSection("1", getResources().getColor(R.color.black), (float) grandTotal / 100000));
            binding.tv1.setText(getResources().getString(R.string.total_points));
            binding.tv3.setText(getResources().getString(R.string.req_for_next));
            binding.tv4.setText("0");
            binding.tv4.setTextColor(getResources().getColor(R.color.grButton_));

        }
        binding.tvBattery.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(totalIP)), getResources().getString(R.string.pts)));
        binding.tvSales.setText(Utils.setSpanText(UtilConstants.removeDecimalPoints(String.valueOf(grandTotal + Constants.nextSlabValue)), getResources().getString(R.string.pts)));
        binding.tv2.setText(String.valueOf(Constants.nextSlabValue));

        binding.donutViewPoints.submitData(donutSectionList);
    }
}
