/*
 * Checks that the font-ignoring resource wrapper converts a dimension like Resources: the float
 * value as is, the pixel size rounded and the pixel offset truncated.
 */
package com.evtanix.lib.hxui.font.ignore;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Dimensions read through the font-ignoring resources round and truncate as Resources does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class HXUIIgnoreFontSettingResourceTest {

    @Test
    public void pixelSizeRoundsAndPixelOffsetTruncates() {
        Resources resources = new HXUIIgnoreFontSettingResource(RuntimeEnvironment.getApplication().getResources());
        int id = R.dimen.hxui_default_size_list_divider_height; // 1dp, 1.5 px at hdpi

        assertEquals(1.5f, resources.getDimension(id), 0.001f);
        // Pixel size rounds 1.5 up to 2, while pixel offset below cuts it down to 1.
        assertEquals(2, resources.getDimensionPixelSize(id));
        assertEquals(1, resources.getDimensionPixelOffset(id));
    }
}
