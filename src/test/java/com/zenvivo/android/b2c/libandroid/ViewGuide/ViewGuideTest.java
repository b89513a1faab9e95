/*
 * Checks that a ViewGuide can be shown again after it was dismissed: the second show attaches its
 * layout under the activity's content view once more, and the layout then holds a single child
 * rather than a second copy of the custom layout.
 */
package com.zenvivo.android.b2c.libandroid.ViewGuide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ViewGuideTest {

    @Test
    public void guideShowsAgainAfterDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGuide guide = new ViewGuide(activity)
                .setTargetRect(new Rect(10, 10, 50, 50))
                .setCustomLayout(android.R.layout.simple_list_item_1);

        guide.show();
        // Idling the main looper runs what show posted before the guide is dismissed.
        ShadowLooper.idleMainLooper();
        guide.dismiss(false);

        // Changing a setting between the two shows must not stop the second one from attaching.
        guide.setBackgroundColor(Color.BLACK);
        guide.show();
        ShadowLooper.idleMainLooper();

        assertSame(activity.findViewById(android.R.id.content), guide.getGuideLayout().getParent());
        assertEquals(1, guide.getGuideLayout().getChildCount());
    }
}
