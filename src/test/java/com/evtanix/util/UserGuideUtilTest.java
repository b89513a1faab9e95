/*
 * Exercises UserGuideUtil's show-until-dismissed bookkeeping and the PopGuide bubbles it builds.
 * shouldShowGuide keeps answering true for a registered key until markGuideDismissed is called,
 * and answers false for an unregistered key. createTopGuide and createViewGuide return guides with
 * opposite dismissal flags. The last two tests drive a PopGuide through show, dismiss and show
 * again on the main looper, and measure a PopView against a set parent size to check that its
 * width is capped.
 */
package com.evtanix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.evtanix.lib.utils.Utils;
import com.zenvivo.android.b2c.libandroid.PopGuide.PopGuide;
import com.zenvivo.android.b2c.libandroid.PopGuide.PopView;

import com.evtanix.android.theme.ThemeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Guide bubbles: which keys may show, and how the prepared bubbles behave. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideUtilTest {

    /**
     * Runs before each test so that Utils and ThemeManager hold the current Robolectric
     * application, which is a new instance for every test.
     */
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        ThemeManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unlimitedGuideShowsUntilDismissed() {
        String key = UserGuideUtil.KEY_CURVE_TECH_DIALOG_GUIDE;
        assertTrue(UserGuideUtil.shouldShowGuide(key));
        // Asking twice before dismissal still gives true, so asking alone does not use up this
        // guide.
        assertTrue(UserGuideUtil.shouldShowGuide(key));
        UserGuideUtil.markGuideDismissed(key);
        assertFalse(UserGuideUtil.shouldShowGuide(key));
        // A key that was never registered is refused outright.
        assertFalse(UserGuideUtil.shouldShowGuide("not_registered"));
    }

    @Test
    public void textGuideAutoDismissesAndViewGuideClosesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PopGuide text = UserGuideUtil.createTopGuide(activity, android.R.string.ok);
        // The text guide closes by itself and on an outside touch, but a tap on the bubble does
        // not close it.
        assertTrue(text.autoDismiss);
        assertFalse(text.dismissOnClick);
        assertTrue(text.dismissOnOutsideTouch);

        View content = new View(activity);
        PopGuide viewGuide = UserGuideUtil.createViewGuide(activity, content);
        // A custom-view guide is the reverse: it stays until tapped, and the given view itself
        // becomes the bubble's child.
        assertTrue(viewGuide.dismissOnClick);
        assertFalse(viewGuide.autoDismiss);
        assertSame(content, viewGuide.getPopView().childView);
    }

    @Test
    public void maskedGuideShowsAgainAfterItIsClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopGuide guide = UserGuideUtil.createTopGuide(activity, android.R.string.ok).setUseMask(true);
        // The guide is given a target rectangle directly, so show has an area to place the bubble
        // against.
        guide.targetRect = new Rect(0, 400, 200, 480);
        guide.show();
        // The looper is idled after each show so that any posted work has run before the next
        // step.
        ShadowLooper.idleMainLooper();
        guide.dismiss(false);

        guide.show();
        ShadowLooper.idleMainLooper();
        // After the second show the bubble must be attached to the guide's attachedView again;
        // this fails if dismissing left it detached for good.
        assertSame(guide.attachedView, guide.getPopView().getParent());
    }

    @Test
    public void bubbleJustNarrowerThanTheRoomStaysInside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopView bubble = UserGuideUtil.createTopGuide(activity, android.R.string.ok).getPopView();
        bubble.setParentViewH(1080, 1920);
        // The room is the parent width minus the bubble's border distance on both sides, and the
        // bubble's measured width may not pass it.
        int room = 1080 - 2 * bubble.distanceWithParentBorder;
        // Text a little narrower than the room, but wider once the bubble's padding is added.
        bubble.setCustomView(new View(activity) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // resolveSize keeps the child within the spec the bubble passes down. Because room
                // - 10 plus the padding exceeds room, only a cap in PopView's measuring gives a
                // measured width of exactly room.
                setMeasuredDimension(resolveSize(room - 10, widthSpec), resolveSize(40, heightSpec));
            }
        });
        bubble.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        assertEquals(room, bubble.getMeasuredWidth());
    }
}
