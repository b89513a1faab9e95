/*
 * Checks that when the full-screen flash-order dialog is given a bare View through setCustomView
 * and then shown, it attaches that view directly under the layout returned by getRootLayout.
 */
package com.evtanix.component.wt.flashorder.support;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The flash-order dialog places a custom view that has no layout params of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlashOrderFullScreenDialogTest {

    @Test
    public void showingACustomViewWithoutLayoutParamsAddsItToTheRootLayout() {
        // setup() drives the activity through create, start and resume, so the dialog is built on
        // a running activity as its context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlashOrderFullScreenDialog dialog = new FlashOrderFullScreenDialog(activity);
        View view = new View(activity);
        dialog.setCustomView(view);
        dialog.show();
        // assertSame compares identity, so the view must be the root layout's direct child and not
        // nested inside another wrapper.
        assertSame(dialog.getRootLayout(), view.getParent());
    }
}
