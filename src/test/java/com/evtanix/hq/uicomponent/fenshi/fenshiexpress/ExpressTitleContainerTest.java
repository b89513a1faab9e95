/*
 * Lays out an ExpressTitleContainer at a non-zero left inside its parent and checks the child
 * positions, which are relative to the container. With a width of 300 and right padding of 10, the
 * last child of width 50 must span 240 to 290. The first child must stay at 0.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The title container keeps its last child flush with its own right edge, wherever its parent places it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpressTitleContainerTest {

    @Test
    public void lastChildEndsAtTheRightEdgeWhenTheContainerStartsInsideItsParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpressTitleContainer container = new ExpressTitleContainer(activity);
        // Only right padding is set, so the first child's left of 0 also shows that no left offset
        // is added.
        container.setPadding(0, 0, 10, 0);
        View title = new View(activity);
        View last = new View(activity);
        container.addView(title, new ViewGroup.LayoutParams(80, 20));
        container.addView(last, new ViewGroup.LayoutParams(50, 20));

        container.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // The left is 100, not 0. A layout that used the parent's coordinates instead of its own
        // width would move the last child by 100.
        container.layout(100, 0, 400, 40);

        assertEquals(0, title.getLeft());
        // 300 − 10 padding − 50 width = 240.
        assertEquals(240, last.getLeft());
        assertEquals(290, last.getRight());
    }
}
