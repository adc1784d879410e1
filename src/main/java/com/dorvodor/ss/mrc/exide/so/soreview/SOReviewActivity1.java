/*
 * Shows a sales order for one retailer for review before it is saved. onCreate reads the retailer
 * fields and the order header bean from the intent extras, then builds the presenter and asks it
 * to start. The presenter sends the computed per-material maps back through displaySOReview, which
 * stores them in fields. displayReviewPage then draws them as two parallel tables: a name column
 * and a value-column table. The total shown is rebuilt on every draw from free-material tax and
 * ratio-scheme prices, and setUI adds the presenter's order value to it. The save menu passes that
 * total back to the presenter, and the OK button of the confirmation dialog calls onSaveData.
 */
package com.dorvodor.ss.mrc.exide.so.soreview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvodor.mutils.common.OfflineODataStoreException;
import com.dorvodor.mutils.common.UtilConstants;
import com.dorvodor.mutils.interfaces.DialogCallBack;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.base.BaseActivity;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.common.ConstantsUtils;
import com.dorvodor.ss.mrc.exide.common.MSFAApplication;
import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.mbo.SOCreateBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeCalcuBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SOReviewActivity1 extends BaseActivity implements SOReviewView {

    /**
     * Created in onCreate with this activity as its view. The save menu item and the confirmation
     * dialog call into it.
     */
    SOReviewPresenterImpl1 presenter;
    /**
     * Set from the intent extras in onCreate; they stay empty strings when the activity starts
     * with no extras.
     */
    private String
            mStrBundleRetID = "",
            mStrBundleRetName = "",
            mStrBundleCPGUID = "",
            mStrBundleRetailerUID = "", mStrBundleCPGUID32 = "";
    String mStrComingFrom = "";

    private Toolbar toolbar;
    private Context mContext;
    private TextView tvRetailerName,tvRetailerID;
    ProgressDialog progressDialog = null;

    private ArrayList<SKUGroupBean> alCRSSKUGrpList = new ArrayList();
    private SOCreateBean soCreateBean = null;
    /**
     * Maps a free-material number to the ordered material it belongs to. The draw code looks up
     * keys by value, finding every free material whose value equals the ordered row's material
     * number.
     */
    HashMap<String, String> hashMapFreeMatByOrderMatGrp = new HashMap<>();
    //global for SO
    Map<String, Double> mapNetAmt = new HashMap<>();
    Map<String, Double> mapRatioSchDis = new HashMap<>();
    Map<String, Double> mapFreeDisAmt = new HashMap<>();
    /**
     * Ordered quantity per material number. It is shown with the unit of measure, or with three
     * decimals when the material has none.
     */
    Map<String, BigDecimal> mapCRSSKUQTY = new HashMap<>();
    /**
     * This map and the two secondary-scheme maps hold sums per material. The draw code divides
     * each sum by the count in mapCntMatByCRSKUGRP to show an average.
     */
    Map<String, Double> mapPriSchemePer = new HashMap<>();
    Map<String, Double> mapSecSchemePer = new HashMap<>();
    Map<String, Double> mapSecSchemeAmt = new HashMap<>();
    TextView tv_so_total_order_val;
    TextView tvTLSD;

    private Map<String, SKUGroupBean> mapSKUGRPVal = new HashMap<>();
    /**
     * mDobOrderVal comes from the presenter. After a draw, mDobTotalOrderVal holds only the
     * free-material tax and ratio prices until setUI adds mDobOrderVal to it.
     */
    private Double mDobTotalOrderVal = 0.0, mDobOrderVal = 0.0;

    /**
     * Free-material scheme beans keyed by free-material number. The keys are the same numbers
     * returned by the value lookup on hashMapFreeMatByOrderMatGrp.
     */
    HashMap<String, SchemeBean> hashMapFreeMaterialByMaterial = new HashMap<>();
    /**
     * Only its size is checked: free-product rows from the material schemes are drawn only when it
     * has at least one entry.
     */
    private ArrayList<SchemeBean> alSchFreeProd;
    /**
     * Divisor per material for the scheme averages. A missing entry throws while unboxing, and the
     * average falls back to 0.0.
     */
    Map<String, Integer> mapCntMatByCRSKUGRP = new HashMap<String, Integer>();
    /**
     * Scheme GUIDs whose free-material amount is already in mDobTotalOrderVal. It is cleared, with
     * the total, at the start of displayReviewPage.
     */
    Set<String> mFreeMatScheme = new HashSet<>();
    /**
     * Count from the presenter, shown as plain text by setUI.
     */
    private int tlsdCount = 0;

    private ArrayList<SKUGroupBean> CRSSKUGrpList;
    /**
     * Scheme GUIDs that already have a free-product row in the current draw. It is cleared at the
     * start of displayReviewPage, so each scheme gets at most one such row per draw.
     */
    Set<String> mFreeMatSchemeGuid = new HashSet<>();
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("lifecycle","onStart invoked");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lifecycle","onResume invoked");
        // Runs on every resume, so the screen is reported each time it returns to the foreground,
        // not only when it is first created.
        MSFAApplication.setAnalytics(SOReviewActivity1.this, "SOReviewActivity1", "Order Review Activity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifecycle","onPause invoked");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so_review_scroll);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mStrBundleRetID = extras.getString(Constants.CPNo);// Its Retailer Id
            mStrBundleRetName = extras.getString(Constants.RetailerName);
            mStrBundleCPGUID = extras.getString(Constants.CPGUID);
            mStrBundleCPGUID32 = extras.getString(Constants.CPGUID32);
            mStrBundleRetailerUID = extras.getString("CPUID");
            mStrComingFrom = extras.getString("ComingFrom");
            // The header bean is optional. When it is absent, a minimal bean is built below from
            // the retailer number and both GUID forms.
            soCreateBean = (SOCreateBean) extras.getSerializable("Header");
        }
        toolbar = findViewById(R.id.toolbar);
        mContext = this;
        ConstantsUtils.initActionBarView(SOReviewActivity1.this, toolbar, true, getString(R.string.title_so_create), 0);
        // Must run after the extras are read, because it copies the retailer name and number into
        // the header labels.
        initUI();
        if (soCreateBean == null) {
            soCreateBean = new SOCreateBean();
            soCreateBean.setCPGUID(mStrBundleCPGUID32);
            soCreateBean.setCPGUID36(mStrBundleCPGUID);
            soCreateBean.setCPNo(mStrBundleRetID);
        }
        // Built after the fallback bean, so the presenter always receives a non-null SOCreateBean,
        // and after initUI, so the views exist when it calls back.
        presenter = new SOReviewPresenterImpl1(this, this, true, this, soCreateBean);
        // The presenter starts loading only when Constants.restartApp returns false for this
        // activity.
        if (!Constants.restartApp(SOReviewActivity1.this)) {
            presenter.onStart();
        }
    }

    private void initUI() {
        tv_so_total_order_val = findViewById(R.id.tv_so_total_order_val);
        tvTLSD = findViewById(R.id.tv_so_create_tlsd_amt);
        tvRetailerName = findViewById(R.id.tv_RetailerName);
        tvRetailerID = findViewById(R.id.tv_RetailerID);
        tvRetailerName.setText(mStrBundleRetName);
        tvRetailerID.setText(mStrBundleRetID);
    }

    /**
     * Adds the presenter's order value to the amounts gathered while drawing. For example, an
     * order value of 1000 plus free tax 18 plus a ratio price of 50 gives 1068. displayReviewPage
     * zeroes the total first, so repeated draws do not pile up.
     */
    private void setUI() {

        try {
            mDobTotalOrderVal = mDobOrderVal + mDobTotalOrderVal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tv_so_total_order_val.setText(UtilConstants.removeLeadingZerowithTwoDecimal(String.valueOf(mDobTotalOrderVal)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTLSD.setText("" + tlsdCount);
    }


    @Override
    public void showProgressDialog(String message) {
        progressDialog = ConstantsUtils.showProgressDialog(SOReviewActivity1.this, message);
    }

    @Override
    public void hideProgressDialog() {
        // The null check lets hide run even when no dialog was ever shown.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void displayMessage(String message) {
        UtilConstants.showAlert(message, SOReviewActivity1.this);
    }

    /**
     * The callback ignores which button was pressed. When isSimpleDialog is false, OK closes this
     * screen; when it is true, only the dialog closes.
     */
    @Override
    public void showMessage(String message, final boolean isSimpleDialog) {
        UtilConstants.dialogBoxWithCallBack(SOReviewActivity1.this, "", message, getString(R.string.ok), "", false, new DialogCallBack() {

            @Override
            public void clickedStatus(boolean b) {
                if (!isSimpleDialog)
                    redirectActivity();
            }
        });

    }

    private void redirectActivity() {

        finish();
    }

    /**
     * Only OK (b true) saves, through presenter.onSaveData; cancel leaves the review open.
     */
    @Override
    public void conformationDialog(String message, int dialogType) {
        UtilConstants.dialogBoxWithCallBack(SOReviewActivity1.this, "", message, getString(R.string.ok),
                getString(R.string.cancel), false, new DialogCallBack() {
                    @Override
                    public void clickedStatus(boolean b) {
                        if (b) {
                            presenter.onSaveData();
                        }
                    }
                });
    }

    /**
     * Reuses the order-create menu but removes the next item and hides search, leaving the
     * remaining items such as save.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_so_create, menu);
        menu.removeItem(R.id.menu_next);
        MenuItem mSearch = menu.findItem(R.id.menu_search_item);
        mSearch.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_save:
                // Save passes empty strings for the first three fields together with the current
                // bean; the order value saved is the total shown.
                presenter.orderVal = mDobTotalOrderVal;
                presenter.onAsignData("", "", "", soCreateBean);
                break;
        }
        return true;
    }

    /**
     * Keeps the presenter's maps in the fields used by the draw code, then draws. Row order comes
     * from CRSSKUGrpList, and the values are looked up by material number in the maps.
     */
    @Override
    public void displaySOReview(Map<String, SKUGroupBean> mapSKUGRPVal, Map<String, BigDecimal> mapCRSSKUQTY, Map<String, Double> mapPriSchemePer, Map<String, Double> mapSecSchemePer,
                                Map<String, Double> mapSecSchemeAmt, Map<String, Integer> mapCntMatByCRSKUGRP, Map<String, Double> mapNetAmt, ArrayList<SchemeBean> alSchFreeProd,
                                HashMap<String, String> hashMapFreeMatByOrderMatGrp, HashMap<String, SchemeBean> hashMapFreeMaterialByMaterial,
                                int tlsdCount, double orderVal, ArrayList<SKUGroupBean> CRSSKUGrpList) {
        this.mapSKUGRPVal = mapSKUGRPVal;
        this.mapCRSSKUQTY = mapCRSSKUQTY;
        this.mapPriSchemePer = mapPriSchemePer;
        this.mapSecSchemePer = mapSecSchemePer;
        this.mapSecSchemeAmt = mapSecSchemeAmt;
        this.mapCntMatByCRSKUGRP = mapCntMatByCRSKUGRP;
        this.mapNetAmt = mapNetAmt;
        this.alSchFreeProd = alSchFreeProd;
        this.hashMapFreeMatByOrderMatGrp = hashMapFreeMatByOrderMatGrp;
        this.hashMapFreeMaterialByMaterial = hashMapFreeMaterialByMaterial;
        this.tlsdCount = tlsdCount;
        this.mDobOrderVal = orderVal;
        displayReviewPage(CRSSKUGrpList);
    }

    /**
     * Fills two TableLayouts in step: tlCRSSKU holds the name column and tlReview holds the value
     * columns. Every row is added to both in the same order so the rows line up.
     */
    private void displayReviewPage(ArrayList<SKUGroupBean> CRSSKUGrpList) {
        // Both GUID sets and the total are reset together, so each draw counts and lists each
        // scheme once.
        mFreeMatSchemeGuid.clear();
        // The total is summed again from the rows, so a redraw does not add to the last one.
        mDobTotalOrderVal = 0.0;
        mFreeMatScheme.clear();
        try {
            TableLayout tlCRSSKU = findViewById(R.id.crs_sku);
            TableLayout tlReview = findViewById(R.id.report_table);
            // Clearing before adding the headings keeps a redraw from stacking a second copy of
            // every row.
            tlCRSSKU.removeAllViews();
            tlReview.removeAllViews();
            TableLayout tlReviewHeading = (TableLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.tl_so_review_item_heading,
                    null, false);
            TableLayout tlCRSSKUHeading = (TableLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.tl_crsskugrp_heading,
                    null, false);
            TextView tvCRSNameText = tlCRSSKUHeading.findViewById(R.id.tv_crsname);
            tvCRSNameText.setText("Material");
            tlCRSSKU.addView(tlCRSSKUHeading);
            tlReview.addView(tlReviewHeading);
            // Rows are taken from CRSSKUGrpList, but only when mapSKUGRPVal has entries; an empty
            // map shows the empty layout instead.
            if (!mapSKUGRPVal.isEmpty()) {


                for(SKUGroupBean skuGroupBean: CRSSKUGrpList){
                    String materialNo = skuGroupBean.getMaterialNo();
                    LinearLayout llSOReviewItem = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.ll_so_review_item,
                            null, false);
                    LinearLayout llSKUGroup = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.subitem_so_create_skugroup,
                            null, false);
                    ImageView ivExpanded = llSKUGroup.findViewById(R.id.iv_expand_icon);
                    ImageView ivSKUGrpScheme = llSKUGroup.findViewById(R.id.iv_sku_grp_scheme);
                    ImageView ivMatScheme = llSKUGroup.findViewById(R.id.iv_mat_scheme);
                    ivSKUGrpScheme.setVisibility(View.GONE);
                    ivMatScheme.setVisibility(View.GONE);
                    ivExpanded.setVisibility(View.INVISIBLE);
                    TextView tvCRSSKUGrpText = llSKUGroup.findViewById(R.id.tv_item_so_create_sku_grp);
                    TextView tvOrdQtyText = llSOReviewItem.findViewById(R.id.tv_item_so_review_ord_qty);
                    TextView tvPrimarySchemePerText = llSOReviewItem.findViewById(R.id.tv_item_so_review_primary_scheme);
                    TextView tvSecSchemePerText = llSOReviewItem.findViewById(R.id.tv_item_so_review_sec_scheme);
                    TextView tvSecSchemeAmtText = llSOReviewItem.findViewById(R.id.tv_item_so_review_sec_scheme_amt);
                    TextView tvNetAmt = llSOReviewItem.findViewById(R.id.tv_item_so_review_net_amt);

                    // Every material number in the list must be a key here and in mapCRSSKUQTY and
                    // mapNetAmt. The outer catch handles only Resources.NotFoundException, so a
                    // missing entry is not caught there.
                    SKUGroupBean objSKUGroupBean = mapSKUGRPVal.get(materialNo);

                    tvCRSSKUGrpText.setText(objSKUGroupBean.getDispMat() != null ? objSKUGroupBean.getDispMat() : "");

                    Constants.setFontSizeByMaxText(tvCRSSKUGrpText);

                    // With a unit of measure, the quantity is trimmed and followed by the selected
                    // unit, falling back to the base unit when none is selected. Without a unit,
                    // it shows three decimals, so 2.5 becomes "2.500".
                    if (!objSKUGroupBean.getUOM().equalsIgnoreCase("")) {
                        tvOrdQtyText.setText(Constants.trimQtyDecimalPlace(mapCRSSKUQTY.get(materialNo).toString())+" "+
                                (objSKUGroupBean.getSelectedUOM().equalsIgnoreCase("")?objSKUGroupBean.getUOM():objSKUGroupBean.getSelectedUOM()));
                    } else {
                        tvOrdQtyText.setText(String.format("%.3f", mapCRSSKUQTY.get(materialNo)));
                    }
                    // Each average is the per-material sum divided by its count. For example, a
                    // primary sum of 20.0 over 2 shows 10.00. A missing entry in either map throws
                    // while unboxing and gives 0.0.
                    double priSchemeAvgValue = 0.0, secSchemeAvgValue = 0.0, secSchemeAmtAvgValue = 0.0;
                    try {
                        priSchemeAvgValue = mapPriSchemePer.get(materialNo) / mapCntMatByCRSKUGRP.get(materialNo);
                    } catch (Exception e) {
                        priSchemeAvgValue = 0.0;
                    }
                    try {
                        secSchemeAvgValue = mapSecSchemePer.get(materialNo) / mapCntMatByCRSKUGRP.get(materialNo);
                    } catch (Exception e) {
                        secSchemeAvgValue = 0.0;
                    }
                    try {
                        secSchemeAmtAvgValue = mapSecSchemeAmt.get(materialNo) / mapCntMatByCRSKUGRP.get(materialNo);
                    } catch (Exception e) {
                        secSchemeAmtAvgValue = 0.0;
                    }
                    tvPrimarySchemePerText.setText(UtilConstants.removeLeadingZerowithTwoDecimal("" + priSchemeAvgValue));
                    tvSecSchemePerText.setText(UtilConstants.removeLeadingZerowithTwoDecimal("" + secSchemeAvgValue));
                    tvSecSchemeAmtText.setText(UtilConstants.removeLeadingZerowithTwoDecimal("" + secSchemeAmtAvgValue));
                    tvNetAmt.setText(UtilConstants.removeLeadingZerowithTwoDecimal(mapNetAmt.get(materialNo).toString()));

                    // Both columns start hidden, so the texts set on them below stay hidden unless
                    // their visibility is changed.
                    TextView tvFreeQtyDisText = llSOReviewItem.findViewById(R.id.tv_item_free_qty_dis_amt);
                    tvFreeQtyDisText.setVisibility(View.GONE);
                    TextView tvRatioSchPerText = llSOReviewItem.findViewById(R.id.tv_item_ratio_dis_amt);
                    tvRatioSchPerText.setVisibility(View.GONE);

                    // Adds each scheme's free-material tax to the total only once per draw across
                    // all materials. For example, two materials sharing a scheme with tax "18.00"
                    // add 18 only once. A scheme with no free material parses "0.00" and is still
                    // marked as counted. A tax that fails to parse leaves the scheme unmarked, so
                    // a later material can count it.
                    for (SchemeCalcuBean objSchemeCalcuBean : objSKUGroupBean.getSchemeCalcuBeanArrayList()) {
                        if (mFreeMatScheme.contains(objSchemeCalcuBean.getSchemeGuidNo()))
                            continue;
                        Double lFreeMatTax = 0.0;
                        try {
                            lFreeMatTax = Double.parseDouble(objSchemeCalcuBean.getmFreeMat() != null ? objSchemeCalcuBean.getmFreeMat().getFreeMatTax() : "0.00");
                            mFreeMatScheme.add(objSchemeCalcuBean.getSchemeGuidNo());
                        } catch (Exception e) {
                            lFreeMatTax = 0.0;
                        }
                        Double lRatioAmt = 0.0;
                        try {
                            lRatioAmt += Double.parseDouble(objSchemeCalcuBean.getmFreeMat() != null ? objSchemeCalcuBean.getmFreeMat().getFreeMatTax() : "0");
                        } catch (Exception e) {
                            lRatioAmt += 0;
                        }
                        try {
                            mDobTotalOrderVal += lFreeMatTax;
                        } catch (Exception e) {
                            mDobTotalOrderVal += 0;
                        }
                    }

                    tvFreeQtyDisText.setText(UtilConstants.removeLeadingZerowithTwoDecimal(objSKUGroupBean.getFreeMatDisAmt()));

                    // For free type "2" the ratio discount text is set, and the ratio material
                    // price is added to the total. A price that fails to parse adds nothing.
                    if (objSKUGroupBean.getISFreeTypeID().equalsIgnoreCase("2")) {
                        tvRatioSchPerText.setText(UtilConstants.removeLeadingZerowithTwoDecimal(objSKUGroupBean.getRatioSchDisAmt()));
                        try {
                            mDobTotalOrderVal += Double.parseDouble(objSKUGroupBean.getRatioSchMatPrice());
                        } catch (Exception e) {
                            mDobTotalOrderVal += 0;
                        }
                    }
                    // Both halves of the row are added together so the two tables keep the same
                    // row order.
                    tlReview.addView(llSOReviewItem);
                    tlCRSSKU.addView(llSKUGroup);

                    if(alSchFreeProd.size()>0){
                        for (SchemeCalcuBean skuGrpScheme : skuGroupBean.getSchemeCalcuBeanArrayList()) {
                            // One free-product row per scheme GUID per render, even if several
                            // materials carry the same scheme; a scheme without a free material
                            // has no row.
                            if(skuGrpScheme.isSchemeFreeQty() && skuGrpScheme.getmFreeMat() != null && !mFreeMatSchemeGuid.contains(skuGrpScheme.getSchemeGuidNo())){
                                mFreeMatSchemeGuid.add(skuGrpScheme.getSchemeGuidNo());
                                SchemeBean objSchemeBean = skuGrpScheme.getmFreeMat();

                                llSOReviewItem = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.ll_so_review_item,
                                        null, false);
                                llSKUGroup = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.subitem_so_create_skugroup,
                                        null, false);
                                ivExpanded = llSKUGroup.findViewById(R.id.iv_expand_icon);
                                ivMatScheme = llSKUGroup.findViewById(R.id.iv_mat_scheme);
                                ivExpanded.setVisibility(View.INVISIBLE);
                                ivMatScheme.setVisibility(View.GONE);
                                tvNetAmt = llSOReviewItem.findViewById(R.id.tv_item_so_review_net_amt);
                                tvCRSSKUGrpText = llSKUGroup.findViewById(R.id.tv_item_so_create_sku_grp);
                                tvOrdQtyText = llSOReviewItem.findViewById(R.id.tv_item_so_review_ord_qty);
                                tvPrimarySchemePerText = llSOReviewItem.findViewById(R.id.tv_item_so_review_primary_scheme);
                                tvSecSchemePerText = llSOReviewItem.findViewById(R.id.tv_item_so_review_sec_scheme);

                                if (objSchemeBean != null) {
                                    tvCRSSKUGrpText.setText(objSchemeBean.getFreeMatTxt());
                                }

                                Constants.setFontSizeByMaxText(tvCRSSKUGrpText);

                                Double ratioSchMatPrice = 0.0;
                                // The scheme bean's price is set to "0.00" just before it is read,
                                // so the parse always gives 0.0. The net column shows 0.00 and the
                                // name is drawn in blue. The change is made on the SchemeBean
                                // object held by the scheme entry, not on a copy.
                                objSchemeBean.setFreeMatPrice("0.00");
                                try {
                                    ratioSchMatPrice = Double.parseDouble(objSchemeBean.getFreeMatPrice());
                                } catch (Exception e) {
                                    ratioSchMatPrice = 0.0;
                                }
                                tvNetAmt.setText(UtilConstants.removeLeadingZerowithTwoDecimal(""+ratioSchMatPrice));
                                if (ratioSchMatPrice <= 0.0) {
                                    tvCRSSKUGrpText.setTextColor(getResources().getColor(R.color.BLUE));

                                }

                                try {
                                    // When checkNoUOMZero is true for the unit, the quantity is
                                    // trimmed of decimals; otherwise it is shown as stored. If the
                                    // store lookup throws, only the unit is shown.
                                    tvOrdQtyText.setText((OfflineManager.checkNoUOMZero(objSchemeBean.getFreeQtyUOM()) ? UtilConstants.trimQtyDecimalPlace(objSchemeBean.getFreeQty()) : objSchemeBean.getFreeQty()) + " " + objSchemeBean.getFreeQtyUOM());
                                } catch (OfflineODataStoreException e) {
                                    e.printStackTrace();
                                    tvOrdQtyText.setText("" + " " + objSchemeBean.getFreeQtyUOM());
                                }
                                // The secondary column is made INVISIBLE so it keeps its width,
                                // while the primary column is GONE and takes no space.
                                tvSecSchemePerText.setVisibility(View.INVISIBLE);
                                tvPrimarySchemePerText.setVisibility(View.GONE);
                                tlReview.addView(llSOReviewItem);
                                tlCRSSKU.addView(llSKUGroup);
                            }
                        }
                    }

                    // Adds one row per free material linked to this ordered material. It finds
                    // every key whose value is materialNo and reads that key's bean from
                    // hashMapFreeMaterialByMaterial.
                    try {
                        if (hashMapFreeMatByOrderMatGrp.containsValue(materialNo)) {
                            Set<String> sFreeMaterial = Constants.getKeysByValue(hashMapFreeMatByOrderMatGrp, materialNo);
                            if (sFreeMaterial != null && !sFreeMaterial.isEmpty()) {

                                for (Iterator iterator = sFreeMaterial.iterator(); iterator.hasNext(); ) {
                                    Object object = iterator.next();
                                    String freeMatNo = object.toString();
                                    SchemeBean objSchemeBean = hashMapFreeMaterialByMaterial.get(freeMatNo);

                                    llSOReviewItem = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.ll_so_review_item,
                                            null, false);
                                    llSKUGroup = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.subitem_so_create_skugroup,
                                            null, false);
                                    ivExpanded = llSKUGroup.findViewById(R.id.iv_expand_icon);
                                    ivMatScheme = llSKUGroup.findViewById(R.id.iv_mat_scheme);
                                    ivExpanded.setVisibility(View.INVISIBLE);
                                    ivMatScheme.setVisibility(View.GONE);
                                    ImageView ivSKUGrpScheme1 = llSKUGroup.findViewById(R.id.iv_sku_grp_scheme);
                                    // Marks the row as a free material with the free-material icon
                                    // in the scheme slot.
                                    ivSKUGrpScheme1.setImageResource(R.drawable.ic_free_mat);
                                    tvNetAmt = llSOReviewItem.findViewById(R.id.tv_item_so_review_net_amt);
                                    tvCRSSKUGrpText = llSKUGroup.findViewById(R.id.tv_item_so_create_sku_grp);
                                    tvOrdQtyText = llSOReviewItem.findViewById(R.id.tv_item_so_review_ord_qty);
                                    tvPrimarySchemePerText = llSOReviewItem.findViewById(R.id.tv_item_so_review_primary_scheme);
                                    tvSecSchemePerText = llSOReviewItem.findViewById(R.id.tv_item_so_review_sec_scheme);

                                    tvCRSSKUGrpText.setText(objSchemeBean.getFreeMaterialNo());
                                    Constants.setFontSizeByMaxText(tvCRSSKUGrpText);
                                    // Only free type "2" shows a net amount, the ratio material
                                    // price. For other types the column is INVISIBLE, so the
                                    // column width is kept.
                                    if (objSchemeBean.getISFreeTypeID().equalsIgnoreCase("2")) {
                                        tvNetAmt.setText(UtilConstants.removeLeadingZerowithTwoDecimal(objSchemeBean.getRatioSchMatPrice()));
                                    } else
                                        tvNetAmt.setVisibility(View.INVISIBLE);
                                    try {
                                        tvOrdQtyText.setText((OfflineManager.checkNoUOMZero(objSchemeBean.getUOM()) ? UtilConstants.trimQtyDecimalPlace(objSchemeBean.getFreeQty()) : objSchemeBean.getFreeQty()) + " " + objSchemeBean.getUOM());
                                    } catch (OfflineODataStoreException e) {
                                        e.printStackTrace();
                                        tvOrdQtyText.setText("" + " " + objSchemeBean.getUOM());
                                    }
                                    tvSecSchemePerText.setVisibility(View.INVISIBLE);
                                    tvPrimarySchemePerText.setVisibility(View.GONE);
                                    tlReview.addView(llSOReviewItem);
                                    tlCRSSKU.addView(llSKUGroup);

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The empty layout is added only to the value table, leaving the name table with
                // no rows.
                tlCRSSKU.removeAllViews();
                tlReview.removeAllViews();
                LinearLayout llEmptyReview = (LinearLayout) LayoutInflater.from(SOReviewActivity1.this).inflate(R.layout.so_review_empty_layout,
                        null);
                ((TableLayout) findViewById(R.id.report_table)).addView(llEmptyReview);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        setUI();
    }

}
