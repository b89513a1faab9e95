/*
 * Shows the empty view with only a title and a detail text. It checks that the image view is gone
 * and has no drawable, and that the title holds the given text.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The empty view hides its image when a state without an image is shown. */
@RunWith(RobolectricTestRunner.class)
public class HXUIEmptyViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showWithTitleAndDetailHidesTheImage() {
        HXUIEmptyView view = new HXUIEmptyView(context);

        // This two-argument show passes no image, which is why the image view is expected to be
        // hidden.
        view.show("暂无数据", "请稍后再试");

        assertEquals(View.GONE, view.imageView.getVisibility());
        assertNull(view.imageView.getDrawable());
        assertEquals("暂无数据", view.titleView.getText().toString());
    }
}
