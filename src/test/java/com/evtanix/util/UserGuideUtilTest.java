package com.evtanix.util;

import android.app.Activity;
import android.view.View;

import com.evtanix.lib.utils.Utils;
import com.zenvivo.android.b2c.libandroid.PopGuide.PopGuide;

import com.evtanix.android.theme.ThemeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Guide bubbles: which keys may show, and how the prepared bubbles behave. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideUtilTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        ThemeManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unlimitedGuideShowsUntilDismissed() {
        String key = UserGuideUtil.KEY_CURVE_TECH_DIALOG_GUIDE;
        assertTrue(UserGuideUtil.shouldShowGuide(key));
        assertTrue(UserGuideUtil.shouldShowGuide(key));
        UserGuideUtil.markGuideDismissed(key);
        assertFalse(UserGuideUtil.shouldShowGuide(key));
        assertFalse(UserGuideUtil.shouldShowGuide("not_registered"));
    }

    @Test
    public void textGuideAutoDismissesAndViewGuideClosesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PopGuide text = UserGuideUtil.createTopGuide(activity, android.R.string.ok);
        assertTrue(text.autoDismiss);
        assertFalse(text.dismissOnClick);
        assertTrue(text.dismissOnOutsideTouch);

        View content = new View(activity);
        PopGuide viewGuide = UserGuideUtil.createViewGuide(activity, content);
        assertTrue(viewGuide.dismissOnClick);
        assertFalse(viewGuide.autoDismiss);
        assertSame(content, viewGuide.getPopView().childView);
    }
}
