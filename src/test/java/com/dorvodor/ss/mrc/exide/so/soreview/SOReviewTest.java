/*
 * Walks a sales order from the dashboard's Place Order entry through the order list, the create
 * screen and the review screen. It then saves the order to the offline store and flushes it to the
 * fake back end with the posting service. Each screen is started from the intent the previous one
 * fired, checked against the expected class and idled before use. The review's figures are read
 * column by column from its two tables, one of names and one of amounts. The third test reruns the
 * presenter's onStart after editing the order bean, to check that redraws don't stack totals and
 * how free-quantity schemes become rows.
 */
package com.dorvodor.ss.mrc.exide.so.soreview;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.startService;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.PARTNER36;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.click;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.find;
import static com.dorvodor.ss.mrc.exide.home.Dashboard.launchFilled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.mbo.SKUGroupBean;
import com.dorvodor.ss.mrc.exide.mbo.SOCreateBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeBean;
import com.dorvodor.ss.mrc.exide.mbo.SchemeCalcuBean;
import com.dorvodor.ss.mrc.exide.reports.salesorder.header.SalesOrderHeaderListActivity;
import com.dorvodor.ss.mrc.exide.so.SOCreateActivity;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.sync.PostDataForeGroundService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
    @Rule
    public TestBackend backend = new TestBackend();

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails at once, with both class names, if navigation started a different screen than
        // expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Place Order on the dashboard, the new-order button, the quantities (material no., qty, ...), Next. */
    private static SOReviewActivity1 order(String... quantities) {
        SalesOrderHeaderListActivity requests = open(click(launchFilled(), R.id.llPlaceOrderView), SalesOrderHeaderListActivity.class);
        SOCreateActivity create = open(click(requests, R.id.fabSOCreate), SOCreateActivity.class);
        RecyclerView rows = create.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getChildCount());
        // Arguments come in pairs of material number and quantity and are read with a stride of 2,
        // so an odd count would index past the end. A material number not shown on the create
        // screen is skipped silently.
        for (int q = 0; q < quantities.length; q += 2) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((TextView) rows.getChildAt(i).findViewById(R.id.tvInvNo)).getText().toString().equals(quantities[q])) {
                    ((TextView) rows.getChildAt(i).findViewById(R.id.edit_quantity)).setText(quantities[q + 1]);
                }
            }
        }
        // The Next item must be visible before it is clicked, so a hidden menu item fails here
        // rather than inside the click.
        assertTrue(shadowOf(create).getOptionsMenu().findItem(R.id.menu_next).isVisible());
        shadowOf(create).clickMenuItem(R.id.menu_next);
        // The review screen is built from the intent the create screen started, which carries the
        // order bean as an extra.
        return open(shadowOf(create).getNextStartedActivity(), SOReviewActivity1.class);
    }

    private static List<String> column(TableLayout table, int id) {
        List<String> texts = new ArrayList<>();
        // Index 0 is skipped as the table's header row; every later child must hold a view with
        // the given id.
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
    public void orderFromPlaceOrderIsReviewedSavedAndPosted() throws Exception {
        SOReviewActivity1 a = order("MIL-DIN65", "2", "RID-12V9", "3");
        // The review does not ask to save by itself.
        assertNull(find("Do you want to save the Sales Order?"));
        Menu menu = shadowOf(a).getOptionsMenu();
        assertNull(menu.findItem(R.id.menu_next));
        assertFalse(menu.findItem(R.id.menu_search_item).isVisible());

        TableLayout names = a.findViewById(R.id.crs_sku);
        TableLayout figures = a.findViewById(R.id.report_table);
        assertEquals(List.of("Acme Mileage DIN65", "Acme Ride 12V9"), column(names, R.id.tv_item_so_create_sku_grp));
        assertEquals(List.of("2 EA", "3 EA"), column(figures, R.id.tv_item_so_review_ord_qty));
        // The line amounts add up to 8630 + 3600 = 12230, and the order total below is 150 higher.
        assertEquals(List.of("8630.00", "3600.00"), column(figures, R.id.tv_item_so_review_net_amt));
        assertEquals("2.00", column(figures, R.id.tv_item_so_review_primary_scheme).get(0));
        assertEquals("100.00", column(figures, R.id.tv_item_so_review_sec_scheme_amt).get(0));
        // 12230 of lines and the ratio material's price.
        assertEquals("12380.00", text(a, R.id.tv_so_total_order_val));
        assertEquals("2", text(a, R.id.tv_so_create_tlsd_amt));

        // sap.islocal() limits the read to orders created on the device and not yet sent, so the
        // checks ignore synced orders.
        String saved = Constants.SOs + "?$filter=sap.islocal()";
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancel", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Choosing Cancel leaves nothing stored.
        assertTrue(OfflineManager.offlineStore.executeReadEntitySet(saved).isEmpty());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_POSITIVE);
        ODataEntity so = OfflineManager.offlineStore.executeReadEntitySet(saved).get(0);
        // NetPrice is stored as a plain decimal string, not with the two decimals the screen
        // shows.
        assertEquals("12380.0", so.getString("NetPrice"));
        assertEquals("2", so.getString("NoOfLines"));
        assertEquals(PARTNER36, so.getString(Constants.CPGUID));
        assertEquals("Sales Order saved successfully", shadowOf(dialog()).getMessage().toString());
        // Saving also queues a request for the back end, which the service below sends.
        assertFalse(OfflineManager.offlineStore.getRequestQueueIsEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());

        // As the dashboard starts it for its local changes; the flush sends the whole queue.
        Intent post = new Intent(context(), PostDataForeGroundService.class)
                .putExtra("SynList", new ArrayList<>(List.of(Constants.SyncHistorys)));
        // The SynList names only the history set, yet the stored order still goes out, because the
        // flush sends the whole request queue.
        PostDataForeGroundService service = startService(PostDataForeGroundService.class, post);
        // The service stops itself once the flush finishes, and the test waits for that before
        // reading the server.
        await(() -> shadowOf(service).isStoppedBySelf());
        JsonObject order = backend.server.rows(Constants.SOs).get(0);
        assertEquals("12380.0", order.get("NetPrice").getAsString());
        List<String> lines = new ArrayList<>();
        for (JsonElement line : order.getAsJsonArray("SOItemDetails")) {
            lines.add(line.getAsJsonObject().get("MaterialNo").getAsString() + " " + line.getAsJsonObject().get("Quantity").getAsString());
        }
        // Item lines arrive in the order the materials were entered.
        assertEquals(List.of("MIL-DIN65 2", "RID-12V9 3"), lines);
    }

    @Test
    public void orderWithoutQuantitiesShowsTheEmptyReviewAndIsNotSaved() throws Exception {
        SOReviewActivity1 a = order();
        TableLayout figures = a.findViewById(R.id.report_table);
        // With no quantities, the names table is empty and the figures table holds only its header
        // layout.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.crs_sku)).getChildCount());
        assertEquals(1, figures.getChildCount());
        assertTrue(figures.getChildAt(0) instanceof LinearLayout);
        assertEquals("0.00", text(a, R.id.tv_so_total_order_val));
        assertEquals("0", text(a, R.id.tv_so_create_tlsd_amt));

        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        // Saving is refused with a single-button alert whose negative button is hidden, and no
        // order is stored.
        assertEquals("Please add quantity for at least one material", shadowOf(dialog()).getMessage().toString());
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(OfflineManager.offlineStore.executeReadEntitySet(Constants.SOs).isEmpty());
    }

    @Test
    public void redrawKeepsTheTotalAndAFreeQuantitySchemeWithoutFreeMaterialHasNoRow() {
        SOReviewActivity1 a = order("MIL-DIN65", "2", "RID-12V9", "3");
        // Calling onStart again redraws the review, and the total stays 12380 instead of counting
        // the lines twice.
        a.presenter.onStart();
        assertEquals("12380.00", text(a, R.id.tv_so_total_order_val));

        // Two free-quantity schemes on the DIN65 line: one with a free material taxed 50, one
        // naming none.
        SchemeBean freeMat = new SchemeBean();
        freeMat.setFreeMatTxt("Acme Ride 12V9 free");
        freeMat.setFreeMatTax("50");
        freeMat.setFreeQty("1");
        freeMat.setFreeQtyUOM("EA");
        SchemeCalcuBean free = new SchemeCalcuBean();
        free.setSchemeGuidNo("S1");
        free.setSchemeFreeQty(true);
        free.setmFreeMat(freeMat);
        SchemeCalcuBean none = new SchemeCalcuBean();
        none.setSchemeGuidNo("S2");
        none.setSchemeFreeQty(true);
        // The schemes are added to the bean from the review's own intent. The next onStart shows
        // them, so the presenter reads this same list.
        for (SKUGroupBean line : ((SOCreateBean) a.getIntent().getSerializableExtra("Header")).getCRSSKUGrpList()) {
            if (line.getMaterialNo().equals("MIL-DIN65")) {
                line.getSchemeCalcuBeanArrayList().addAll(List.of(free, none));
            }
        }
        // The free-quantity scheme with a free material adds a row after its line and adds its
        // tax: 12380 + 50 = 12430. The scheme without a free material adds no row.
        a.presenter.onStart();
        assertEquals(List.of("Acme Mileage DIN65", "Acme Ride 12V9 free", "Acme Ride 12V9"),
                column(a.findViewById(R.id.crs_sku), R.id.tv_item_so_create_sku_grp));
        assertEquals("12430.00", text(a, R.id.tv_so_total_order_val));
    }
}
