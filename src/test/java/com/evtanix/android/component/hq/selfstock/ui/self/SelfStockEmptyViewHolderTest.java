/*
 * Builds the empty-list view holder with a dynamic proxy of ISelfStockService that records method
 * names. It attaches the holder's view to an activity and sends a real down/up touch pair to the
 * add button. After the main looper runs, exactly one call, gotoAddSelfStock, must have been
 * recorded.
 */
package com.evtanix.android.component.hq.selfstock.ui.self;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.plat.android.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Empty self-stock list: tapping the add-stock button opens the add-stock screen. */
@RunWith(RobolectricTestRunner.class)
public class SelfStockEmptyViewHolderTest {

    @Test
    public void tapOnAddButtonOpensAddStock() {
        List<String> calls = new ArrayList<>();
        // Every service method only logs its name and returns null, so any extra or missing call
        // shows up in the final list comparison.
        ISelfStockService service = (ISelfStockService) Proxy.newProxyInstance(
                ISelfStockService.class.getClassLoader(), new Class<?>[]{ISelfStockService.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // The debouncer is switched on before the tap, so the click goes through the debounced
        // path once.
        Debouncer.INSTANCE.setEnabled(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SelfStockEmptyViewHolder holder = new SelfStockEmptyViewHolder(service, container);
        // Adding the item view to the activity's content container gives the button a parent in a
        // shown window before any touches arrive.
        container.addView(holder.itemView);
        View button = holder.itemView.findViewById(R.id.ll_add_self_stock_btn);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap. Both events share now as
        // their down time, and the trailing 0 is the meta state.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        // A click recognised from touch events is posted to the main looper. Idling the looper
        // runs the click handler before the check.
        ShadowLooper.idleMainLooper();

        List<String> expected = new ArrayList<>();
        expected.add("gotoAddSelfStock");
        assertEquals(expected, calls);
    }
}
