/*
 * Lays out a YdRecordItemTitleView 300 pixels wide inside a real activity. It then checks that
 * replacing a short title with a long one after the first layout makes the view taller, to exactly
 * the height measureTitleHeight reports for that width. Native graphics mode measures text with
 * real fonts rather than stubbed sizes.
 */
package com.evtanix.android.component.yidong.view.yidongrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The record item's title view: its height follows the title it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YdRecordItemTitleViewTest {

    @Test
    public void longerTitleAfterLayoutGrowsTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        YdRecordItemTitleView view = new YdRecordItemTitleView(activity);
        // A fixed width with wrap-content height makes the height depend only on the title text.
        root.addView(view, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        view.setmTitle("沪指");
        // Idling the main looper runs the pending layout pass, so getHeight reflects the first
        // title.
        shadowOf(Looper.getMainLooper()).idle();
        int shortHeight = view.getHeight();

        // At 300 pixels the long title takes several lines, so its measured height exceeds the
        // short one.
        view.setmTitle("沪指午后震荡走高，两市成交额突破万亿，半导体板块集体拉升，多只个股封涨停，北向资金净流入");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.measureTitleHeight(300) > shortHeight);
        // The width matches the layout params, so the two heights agree only if the view laid
        // itself out again after the title changed.
        assertEquals(view.measureTitleHeight(300), view.getHeight());
    }
}
