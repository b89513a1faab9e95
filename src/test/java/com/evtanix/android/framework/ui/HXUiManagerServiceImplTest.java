/*
 * Registers a listener on the IHXUiManagerService found through Router, drives an
 * HXIndependentActivity through its whole lifecycle, and checks the exact sequence of UI manager
 * events. Each override appends one word, so the list shows both which callbacks ran and their
 * order. Callbacks not overridden here add nothing.
 */
package com.evtanix.android.framework.ui;

import static org.junit.Assert.assertEquals;

import androidx.startup.InitializationProvider;

import com.evtanix.android.framework.provider.ui.DefaultUiManagerChangedListener;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.router.Router;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The UI manager service: a container's lifecycle reaches the global UI manager listeners. */
@RunWith(RobolectricTestRunner.class)
public class HXUiManagerServiceImplTest {

    @Test
    public void containerLifecycleReachesListenersAsItsOwnEvents() {
        // Runs the app's androidx.startup initializers before the service is looked up through
        // Router.
        Robolectric.setupContentProvider(InitializationProvider.class);
        List<String> events = new ArrayList<>();
        Router.getService(IHXUiManagerService.class).addUiManagerChangedListener(new DefaultUiManagerChangedListener() {
            @Override
            public void onUiManagerAttached(IHXUiManager uiManager) {
                events.add("attached");
            }

            @Override
            public void onUiManagerDetached(IHXUiManager uiManager) {
                events.add("detached");
            }

            @Override
            public void onUiManagerActivated(IHXUiManager uiManager) {
                events.add("activated");
            }

            @Override
            public void onUiManagerDeactivated(IHXUiManager uiManager) {
                events.add("deactivated");
            }

            @Override
            public void onUiManagerClosed(IHXUiManager uiManager) {
                events.add("closed");
            }
        });

        // setup creates, starts and resumes the activity and makes it visible. The pause, stop and
        // destroy that follow complete the lifecycle.
        ActivityController<HXIndependentActivity> page = Robolectric.buildActivity(HXIndependentActivity.class).setup();
        page.pause().stop().destroy();

        // Expected order: attached, activated twice, then deactivated, detached and closed.
        // Because activated appears twice, an extra or a missing duplicate fails the check, as
        // does any reordering.
        assertEquals(Arrays.asList("attached", "activated", "activated", "deactivated", "detached", "closed"), events);
    }
}
