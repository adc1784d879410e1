/*
 * Builds one text block from a break-up row kept in shared static state and shows it in a single
 * TextView. The Year line always appears. The brand, period, points, IP and SIP lines, and one
 * line per serial number, follow only when Constants.tempBreakUpPoints is set, which must happen
 * before this activity starts.
 */
package com.dorvodor.ss.mrc.exide.hspointsnew.points_breakup;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.retailerPoints.RetailerPointsBean;
import com.dorvodor.ss.mrc.exide.retailerPoints.SchemeSerialNosBean;

/**
 * Points break-up of one brand row of the Breakup tab: the row RvBreakUpAdapter leaves in
 * Constants.tempBreakUpPoints, for the scheme year of the "yearID" extra.
 */
public class PointsBreakUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_break_up);
        setTitle(R.string.points_break_up_title);
        // Without the extra, getStringExtra gives null, and string concatenation writes "Year:
        // null".
        StringBuilder text = new StringBuilder("Year: " + getIntent().getStringExtra("yearID"));
        RetailerPointsBean bean = Constants.tempBreakUpPoints;
        if (bean != null) {
            text.append("\nBrand: ").append(bean.getBrandName())
                    .append("\nPeriod: ").append(bean.getQtrId())
                    .append("\nPoints: ").append(ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getPointGt()))
                    .append("\nIP: ").append(ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getFqTotalIp()))
                    .append("\nSIP: ").append(ConstantsUtils.removeDecimalValueIfDecimalIsZero(bean.getFqTotalSip()));
            // Each serial adds one line of the form serial number, a dash, then its claim status
            // text, in list order.
            for (SchemeSerialNosBean serial : bean.getSerialNosBeanArrayList()) {
                text.append("\n").append(serial.getSerialNo()).append(" - ").append(serial.getClaimStatusDesc());
            }
        }
        ((TextView) findViewById(R.id.tvBreakUp)).setText(text);
    }
}
