/*
 * Builds a plain activity, gives it a Material Components theme and wraps it; the wrapper's theme
 * must still resolve colorSecondary, an attribute that theme defines.
 */
package com.evtanix.component.wt.ipo.common.ignore;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ignore-font wrapper of an activity keeps the activity theme's attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HXUIIgnoreFontSettingContextWrapperTest {

    @Test
    public void wrapperThemeResolvesTheActivityThemeAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        HXUIIgnoreFontSettingContextWrapper wrapper = new HXUIIgnoreFontSettingContextWrapper(activity);
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when no theme in the chain defines the attribute, so a
        // wrapper that dropped the activity's theme fails here.
        assertTrue(wrapper.getTheme().resolveAttribute(R.attr.colorSecondary, value, true));
    }
}
