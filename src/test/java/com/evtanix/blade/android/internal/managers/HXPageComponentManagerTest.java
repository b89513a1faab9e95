/*
 * Builds the Hilt container component for an HXIndependentActivity and, from it, a page component
 * for a new HXPageQueue. It then fetches that component's PageRetainedLifecycle. Finally it checks
 * that calling onCleared on an HXPageComponentViewModel holding the component runs the lifecycle's
 * cleared listeners. The builder and the lifecycle are reached through Hilt entry points on the
 * components.
 */
package com.evtanix.blade.android.internal.managers;

import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import com.evtanix.blade.android.PageRetainedLifecycle;
import com.evtanix.blade.android.components.HXPageComponent;
import com.evtanix.blade.android.components.HXUiContainerComponent;
import com.evtanix.lib.uiframework.uicontroller.HXPageQueue;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dagger.hilt.EntryPoints;

/** A page's component: its retained lifecycle lives as long as the page's component ViewModel. */
@RunWith(RobolectricTestRunner.class)
public class HXPageComponentManagerTest {

    @Test
    public void clearingThePageViewModelNotifiesTheRetainedLifecycleListeners() {
        // Runs the startup initializers before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class);
        HXIndependentActivity container = Robolectric.buildActivity(HXIndependentActivity.class).setup().get();
        HXUiContainerComponent containerComponent = new HXUiContainerComponentManager(container).generatedComponent();
        HXPageComponent component = EntryPoints.get(containerComponent, HXPageComponentManager.HXPageComponentBuilderEntryPoint.class)
                .componentBuilder()
                .page(new HXPageQueue())
                .build();
        PageRetainedLifecycle lifecycle = EntryPoints.get(component, HXPageComponentManager.PageRetainedLifecycleEntryPoint.class)
                .getPageRetainedLifecycle();
        // A one-element array lets the lambda set a flag, since a lambda can capture only
        // effectively final locals.
        boolean[] cleared = new boolean[1];
        lifecycle.addOnClearedListener(() -> cleared[0] = true);

        // onCleared is called directly on a new ViewModel; no ViewModelStore is involved.
        new HXPageComponentManager.HXPageComponentViewModel(component).onCleared();

        assertTrue(cleared[0]);
    }
}
