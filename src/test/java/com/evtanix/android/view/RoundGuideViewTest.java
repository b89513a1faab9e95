/*
 * Builds a RoundGuideView on a started activity with a center, a path of points, a right-hand
 * label and its text, then starts the path animation and runs two seconds of main-looper time. The
 * checks read pathIndex, textVisible and the label point. After the run the index sits on the last
 * point, the label is visible and its x equals that point's x.
 */
package com.evtanix.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The guide's path is drawn point by point, then its label is laid out at the last point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundGuideViewTest {

    /**
     * Every test uses the same center, label side and text, so only the path differs between them.
     */
    private RoundGuideView guideWithPath(Point... points) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundGuideView view = new RoundGuideView(activity);
        view.setCenter(new Point(10, 10));
        view.setPathList(Arrays.asList(points));
        view.setTextLocation(RoundGuideView.DIRECTION_RIGHT);
        view.setText("点击这里");
        // Attached so that its posted steps run; kept out of drawing, which needs start() first.
        view.setVisibility(View.GONE);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void twoPointPathShowsTheLabel() {
        RoundGuideView view = guideWithPath(new Point(10, 10), new Point(60, 10));
        view.startDrawPath();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two points make one segment, so the index ends at 1 and the label sits at x 60.
        assertEquals(1, view.pathIndex);
        assertTrue(view.textVisible);
        assertEquals(60, view.getTextPoint().x);
    }

    @Test
    public void fourPointPathReachesTheLastPointAndShowsTheLabel() {
        RoundGuideView view = guideWithPath(new Point(10, 10), new Point(60, 10),
                new Point(60, 80), new Point(120, 80));
        view.startDrawPath();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Four points make three segments, so the index ends at 3, the last point, whose x is 120.
        assertEquals(3, view.pathIndex);
        assertTrue(view.textVisible);
        assertEquals(120, view.getTextPoint().x);
    }
}
