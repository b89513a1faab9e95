/*
 * Builds a ViewLifecycleWrapper around a bare View, anchored to a hand-made lifecycle owner. The
 * view is hidden while the anchor is started, and then the anchor is stopped. The wrapper's own
 * lifecycle is then expected to read CREATED rather than staying at an earlier or later state.
 */
package com.evtanix.android.component.hq.selfstock.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A view hidden while its page is started follows the page down when the page stops. */
@RunWith(RobolectricTestRunner.class)
public class ViewLifecycleWrapperTest {

    @Test
    public void hiddenWhileStartedThenAnchorStopsEndsCreated() {
        // The one-element array lets the lambda owner return a registry that is created after the
        // lambda. The registry needs the owner in its constructor, so this order is required.
        LifecycleRegistry[] anchorRegistry = new LifecycleRegistry[1];
        LifecycleOwner anchor = () -> anchorRegistry[0];
        anchorRegistry[0] = new LifecycleRegistry(anchor);
        // The anchor reaches the started state before the wrapper is built, so the hide happens
        // while the page is started.
        anchorRegistry[0].handleLifecycleEvent(Lifecycle.Event.ON_START);

        ViewLifecycleWrapper wrapper = new ViewLifecycleWrapper(new View(RuntimeEnvironment.getApplication()), anchor);
        wrapper.setVisible(false);
        anchorRegistry[0].handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        assertEquals(Lifecycle.State.CREATED, wrapper.getLifecycle().getCurrentState());
    }
}
