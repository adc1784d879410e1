package com.dorvodor.ss.mrc.exide.so.soreview;

import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.mbo.SOCreateBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeCalcuBean;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.sap.smp.client.odata.ODataEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SOReviewTest {
    private static final String CPGUID32 = "6F1C2A3B4D5E4F608A7192B3C4D5E6F7";

    @Rule
    public TestBackend backend = new TestBackend();

    private static SKUGroupBean line(String materialNo, String name, String qty, String price, String pri, String sec, String secAmt) {
        SKUGroupBean bean = new SKUGroupBean();
        bean.setMaterialNo(materialNo);
        bean.setDispMat(name);
        bean.setUOM("EA");
        bean.setORDQty(qty);
        bean.setUnitPrice(price);
        bean.setPriSchemePer(pri);
        bean.setSecSchemePer(sec);
        bean.setSecSchemeAmt(secAmt);
        return bean;
    }

    private static SchemeCalcuBean scheme(String guid, boolean freeQty, SchemeBean freeMat) {
        SchemeCalcuBean scheme = new SchemeCalcuBean();
        scheme.setSchemeGuidNo(guid);
        scheme.setSchemeFreeQty(freeQty);
        scheme.setmFreeMat(freeMat);
        return scheme;
    }

    /** Opens the review as the order screen does, after the dashboard has run. */
    private SOReviewActivity1 open(SOCreateBean order) throws Exception {
        Constants.partenerData(OfflineManager.getUserDetails("ChannelPartners", context()));
        Intent intent = new Intent(context(), SOReviewActivity1.class)
                .putExtra(Constants.CPNo, "0002100345")
                .putExtra(Constants.RetailerName, "Sharma Battery House")
                .putExtra(Constants.CPGUID, Constants.convertStrGUID32to36(CPGUID32))
                .putExtra(Constants.CPGUID32, CPGUID32)
                .putExtra("CPUID", "0002100345")
                .putExtra("ComingFrom", "SOCreate")
                .putExtra("Header", order);
        SOReviewActivity1 a = Robolectric.buildActivity(SOReviewActivity1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static List<String> column(TableLayout table, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < table.getChildCount(); i++) {
            texts.add(((TextView) table.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(SOReviewActivity1 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewOfTheOrderAndSaveWithConfirmation() throws Exception {
        backend.initialSync();
        SchemeBean clamp = new SchemeBean();
        clamp.setFreeMatTxt("Free battery clamp");
        clamp.setFreeQty("1");
        clamp.setFreeQtyUOM("EA");
        clamp.setFreeMatTax("18.00");
        SchemeBean terminal = new SchemeBean();
        terminal.setFreeMaterialNo("ACC-TERM");
        terminal.setFreeMatTax("0");
        terminal.setISFreeTypeID("2");
        terminal.setRatioSchMatPrice("25");
        terminal.setFreeQty("1");
        terminal.setUOM("EA");
        SKUGroupBean mileage = line("MIL-DIN65", "Acme Mileage DIN65", "2", "4500", "2", "1", "100");
        mileage.getSchemeCalcuBeanArrayList().add(scheme("S1", true, clamp));
        SKUGroupBean ride = line("RID-12V9", "Acme Ride 12V9", "3", "1200", "", "", "");
        ride.setISFreeTypeID("2");
        ride.setRatioSchMatPrice("150");
        ride.getSchemeCalcuBeanArrayList().add(scheme("S2", false, terminal));
        SOCreateBean order = new SOCreateBean();
        order.setCPGUID(CPGUID32);
        order.setCPGUID36(Constants.convertStrGUID32to36(CPGUID32));
        order.setCPNo("0002100345");
        order.getCRSSKUGrpList().add(mileage);
        order.getCRSSKUGrpList().add(ride);
        order.getCRSSKUGrpList().add(line("MIL-DIN65", "Acme Mileage DIN65", "1", "4500", "4", "", ""));
        order.getCRSSKUGrpList().add(line("HUP-150AH", "Acme Home UPS", "0", "9000", "", "", ""));

        SOReviewActivity1 a = open(order);
        assertEquals("Sharma Battery House", text(a, R.id.tv_RetailerName));
        // The review does not ask to save by itself.
        assertNull(ShadowDialog.getLatestDialog());
        Menu menu = shadowOf(a).getOptionsMenu();
        assertNull(menu.findItem(R.id.menu_next));
        assertFalse(menu.findItem(R.id.menu_search_item).isVisible());

        TableLayout names = a.findViewById(R.id.crs_sku);
        TableLayout figures = a.findViewById(R.id.report_table);
        assertEquals(List.of("Acme Mileage DIN65", "Free battery clamp", "Acme Ride 12V9", "ACC-TERM"), column(names, R.id.tv_item_so_create_sku_grp));
        assertEquals(List.of("3 EA", "1 EA", "3 EA", "1 EA"), column(figures, R.id.tv_item_so_review_ord_qty));
        assertEquals(List.of("12950.00", "0.00", "3600.00", "25.00"), column(figures, R.id.tv_item_so_review_net_amt));
        assertEquals("3.00", column(figures, R.id.tv_item_so_review_primary_scheme).get(0));
        assertEquals("50.00", column(figures, R.id.tv_item_so_review_sec_scheme_amt).get(0));
        // 16550 of lines, the clamp's tax once and the ratio material's price.
        assertEquals("16718.00", text(a, R.id.tv_so_total_order_val));
        assertEquals("2", text(a, R.id.tv_so_create_tlsd_amt));

        String saved = Constants.SOs + "?$filter=CPNo eq '0002100345' and sap.islocal()";
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancel", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(OfflineManager.offlineStore.executeReadEntitySet(saved).isEmpty());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_POSITIVE);
        ODataEntity so = OfflineManager.offlineStore.executeReadEntitySet(saved).get(0);
        assertEquals("16550.0", so.getString("NetPrice"));
        assertEquals("2", so.getString("NoOfLines"));
        assertEquals(Constants.convertStrGUID32to36(CPGUID32), so.getString(Constants.CPGUID));
        assertEquals("Sales Order saved successfully", shadowOf(dialog()).getMessage().toString());
        assertFalse(OfflineManager.offlineStore.getRequestQueueIsEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyOrderShowsTheEmptyReviewAndIsNotSaved() throws Exception {
        backend.initialSync();
        SOCreateBean order = new SOCreateBean();
        order.setCPGUID(CPGUID32);
        order.setCPNo("0002100345");
        SOReviewActivity1 a = open(order);
        TableLayout figures = a.findViewById(R.id.report_table);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.crs_sku)).getChildCount());
        assertEquals(1, figures.getChildCount());
        assertTrue(figures.getChildAt(0) instanceof LinearLayout);
        assertEquals("0.00", text(a, R.id.tv_so_total_order_val));
        assertEquals("0", text(a, R.id.tv_so_create_tlsd_amt));

        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please add quantity for at least one material", shadowOf(dialog()).getMessage().toString());
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(OfflineManager.offlineStore.executeReadEntitySet(Constants.SOs).isEmpty());
    }
}
