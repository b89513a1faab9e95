/*
 * Base class for NotificationQueryPage that runs Dagger Hilt injection when the page becomes
 * available. The constructor adds an OnPageAvailableListener that calls injectPage. injectPage
 * asks the lazily built HXPageComponentManager for its component and passes the page to
 * NotificationQueryPage_GeneratedInjector, which fills fields such as the factory set by
 * NotificationQueryPage_MembersInjector. getDefaultViewModelProviderFactory wraps the parent's
 * factory.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationQueryPage extends BaseNotificationQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Cached manager. It is created once by componentManager() and never cleared.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();
    /**
     * Records that injection has started, so repeated page-available events do not inject twice.
     */
    public boolean injected = false;

    public Hilt_NotificationQueryPage() {
        super();
        // Adding the listener here means injection waits until the page is available, not until
        // construction.
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(@NonNull HXUIController hxuiController) {
                injectPage();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Skips the lock on the common path; the second null check under the lock keeps one
        // manager even when two threads arrive together.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Ensures view models created for this page use the page factory built around the parent's
        // default.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Setting the flag first means a failed injection is not attempted again. The cast
            // assumes the concrete object is a NotificationQueryPage.
            injected = true;
            ((NotificationQueryPage_GeneratedInjector) generatedComponent())
                    .injectNotificationQueryPage(UnsafeCasts.<NotificationQueryPage>unsafeCast(this));
        }
    }
}
