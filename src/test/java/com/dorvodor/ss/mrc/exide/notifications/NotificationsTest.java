/*
 * Checks the notifications screen against the back end: it refreshes the alerts list, marks the
 * unread alerts read in the offline store only, and leaves posting to PostDataForeGroundService.
 * After the post, the server holds the read status, the local changes are gone, and clearing the
 * list empties the screen.
 */
package com.dorvodor.ss.mrc.exide.notifications;

import static com.dorvodor.ss.mrc.exide.TestBackend.await;
import static com.dorvodor.ss.mrc.exide.TestBackend.context;
import static com.dorvodor.ss.mrc.exide.TestBackend.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.TestBackend;
import com.dorvodor.ss.mrc.exide.common.Constants;
import com.dorvodor.ss.mrc.exide.store.OfflineManager;
import com.dorvodor.ss.mrc.exide.sync.PostDataForeGroundService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public TestBackend backend = new TestBackend();

    private static List<String> titles(RecyclerView rv) {
        // AT_MOST with a tall limit lets every row become a child view. Only laid-out children are
        // read, so rows beyond 8000 pixels would be missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return texts;
    }

    private long readOnServer() {
        // Counts server rows carrying the status that the local read query below filters on.
        return backend.server.rows(Constants.Alerts).stream().filter(r -> r.get("ZZNotifStatus").getAsString().equals("000004")).count();
    }

    @Test
    public void listRefreshedFromTheBackEndMarkedReadPostedAndCleared() throws Exception {
        backend.initialSync();
        // An alert that reaches the back end after the initial sync: the screen's refresh brings it.
        JsonObject newAlert = JsonParser.parseString("{AlertGUID:'3C5D7E9F1A2B4C6D8E0F1A2B3C4D5E09',Application:'PD',"
                + "PartnerID:'6F1C2A3B4D5E4F608A7192B3C4D5E6F7',AlertType:'SECINV',AlertText:'Invoice 9000012400 raised',"
                + "ZZNotifStatus:'000001',CreatedOn:'/Date(1797500000000)/'}").getAsJsonObject();
        // Added after the initial sync, so only the screen's refresh can bring it, making four
        // alerts in all.
        backend.server.rows(Constants.Alerts).add(newAlert);

        // As the dashboard's alert icon opens it.
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class, new Intent(context(), NotificationsActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() == 4);
        // The new alert comes first.
        assertEquals(Arrays.asList("SECINV", "SBDRCM", "SECINV", "ZHSBTY"), titles(rv));
        TextView content = rv.getChildAt(0).findViewById(R.id.tvContent);
        assertEquals("Invoice 9000012400 raised", content.getText().toString());

        // The unread invoice and purchase-request alerts are marked read in the offline store only.
        String readQuery = Constants.Alerts + "?$filter=ZZNotifStatus eq '000004' and sap.islocal()";
        await(() -> {
            try {
                // The supplier cannot throw a checked exception, so read failures become assertion
                // errors.
                return OfflineManager.offlineStore.executeReadEntitySet(readQuery).size() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, readOnServer());

        // The post-data service sends them, as the dashboard starts it for the local changes.
        Intent post = new Intent(context(), PostDataForeGroundService.class)
                .putExtra("SynList", new ArrayList<>(Arrays.asList(Constants.Alerts)));
        PostDataForeGroundService service = startService(PostDataForeGroundService.class, post);
        // The service stops itself once the post has finished.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(3, readOnServer());
        assertTrue(OfflineManager.offlineStore.executeReadEntitySet(readQuery).isEmpty());

        a.findViewById(R.id.ivClearList).performClick();
        // Clearing empties the list and shows the empty-state view.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_record_found).getVisibility());
    }
}
