/*
 * Tests GuoZhaiStockInfoListView.refreshList, which hands new rows to the adapter while the list's
 * change notification is posted to the main looper. A zero-height ListView inside the view is
 * first filled with five models, and the queue is drained. Six models are then passed, and the
 * list is laid out with new bounds before the posted task runs. The test passes if that layout
 * does not throw and the adapter reports six rows after the queue is drained.
 */
package com.evtanix.android.component.hangqing.guozhai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The bond list's adapter changes its rows only together with the list's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuoZhaiStockInfoListViewTest {

    @Test
    public void layoutBeforePostedRefreshDoesNotThrow() {
        // A started activity gives the view a window, so setContentView attaches it and layout
        // passes can run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuoZhaiStockInfoListView view = new GuoZhaiStockInfoListView(activity);
        ListView listView = new ListView(activity);
        // The adapter is an inner class, so it is built through the view instance.
        view.adapter = view.new GuoZhaiStockListAdapter();
        listView.setAdapter(view.adapter);
        // Zero height, so the list lays out no rows.
        view.addView(listView, new LinearLayout.LayoutParams(100, 0));
        activity.setContentView(view);
        view.refreshList(models(5), view.adapter);
        // Drains the queue so the first refresh is fully applied before the second one starts.
        shadowOf(Looper.getMainLooper()).idle();

        view.refreshList(models(6), view.adapter);
        // A layout pass, with new bounds, before the posted notification has run.
        listView.layout(0, 0, 101, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Draining runs the posted notification; a count of six shows the adapter took the second
        // list.
        assertEquals(6, view.adapter.getCount());
    }

    private static List<GuoZhaiListDataModel> models(int count) {
        List<GuoZhaiListDataModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new GuoZhaiListDataModel());
        }
        return list;
    }
}
