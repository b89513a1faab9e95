/*
 * Checks that FloatingView treats a press released near where it began as a tap and a longer
 * horizontal drag as a move that ends by reporting one screen side. The recorder counts taps and
 * collects reported directions, so each test can check that only one of the two happened.
 */
package com.evtanix.logaly.visualization;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.evtanix.logaly.visualization.function.FloatDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The float ball reports a tap when released in place and snaps to a side after a drag.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewTest {

    /**
     * Counts taps and keeps each reported direction in order.
     */
    private static final class Recorder implements FloatingView.OnFloatMovingListener {
        final List<FloatDirection> directions = new ArrayList<>();
        int clicks;

        @Override
        public void onScreenDirection(FloatDirection direction) {
            directions.add(direction);
        }

        @Override
        public void onClick(float x, float y) {
            clicks++;
        }
    }

    /**
     * Builds a one-pointer event with equal down and event times and no meta state, feeding it
     * straight to onTouchEvent.
     */
    private static void touch(FloatingView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        // The view has handled the event by now, so it can go back to the event pool.
        event.recycle();
    }

    @Test
    public void releaseInPlaceIsATap() {
        FloatingView view = new FloatingView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        view.setOnFloatMovingListener(recorder);

        touch(view, MotionEvent.ACTION_DOWN, 200f, 300f);
        // A move of two pixels across and one down stays small enough that the release still
        // counts as a tap.
        touch(view, MotionEvent.ACTION_MOVE, 202f, 301f);
        touch(view, MotionEvent.ACTION_UP, 202f, 301f);

        assertEquals(1, recorder.clicks);
        assertEquals(0, recorder.directions.size());
    }

    @Test
    public void horizontalDragSnapsToASide() {
        FloatingView view = new FloatingView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        view.setOnFloatMovingListener(recorder);

        touch(view, MotionEvent.ACTION_DOWN, 300f, 300f);
        // 100 pixels left, then 280 in total, with almost no vertical change, is clearly a
        // horizontal drag.
        touch(view, MotionEvent.ACTION_MOVE, 200f, 302f);
        touch(view, MotionEvent.ACTION_MOVE, 20f, 303f);
        touch(view, MotionEvent.ACTION_UP, 20f, 303f);

        // A drag must not also report a tap, and the release reports exactly one side.
        assertEquals(0, recorder.clicks);
        assertEquals(1, recorder.directions.size());
    }
}
