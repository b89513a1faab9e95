/*
 * Checks that a ViewPopGuide reports each dismissal to its listener only once, even when dismiss
 * is called twice in a row, and that it can be shown again afterwards with its pop view inside its
 * background layout and that layout under the activity's content view.
 */
package com.zenvivo.android.b2c.libandroid.ViewPopGuide;

import android.app.Activity;
import android.graphics.Rect;

import com.zenvivo.android.b2c.libandroid.Other.Listener.IGuideChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ViewPopGuideTest {

    @Test
    public void guideShowsAgainAfterDismissAndNotifiesOncePerDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, because the anonymous listener cannot change a local int.
        final int[] dismissals = {0};
        ViewPopGuide guide = new ViewPopGuide(activity)
                .withTargetRect(new Rect(10, 10, 50, 50))
                .withText("tip")
                .setListener(new IGuideChangedListener() {
                    @Override
                    public void show() {
                    }

                    @Override
                    public void onDismiss(boolean isAutoDismiss) {
                        dismissals[0]++;
                    }
                });

        guide.show();
        ShadowLooper.idleMainLooper();
        guide.dismiss(true);
        // The second dismiss finds the guide already gone, so the listener count must stay at 1.
        guide.dismiss(true);
        assertEquals(1, dismissals[0]);

        guide.show();
        ShadowLooper.idleMainLooper();
        // After the second show the views must be attached again, as on the first.
        assertSame(guide.getBgLayout(), guide.getPopView().getParent());
        assertSame(activity.findViewById(android.R.id.content), guide.getBgLayout().getParent());
    }
}
