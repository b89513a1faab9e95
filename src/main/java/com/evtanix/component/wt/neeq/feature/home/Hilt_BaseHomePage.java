/*
 * Page base for BaseHomePage that postpones field injection until the page framework reports the
 * page available. The constructor registers a listener whose callback runs injectMembersOnce. That
 * method obtains the component through componentManager, casts it to
 * BaseHomePage_GeneratedInjector and injects this page. The injected flag turns later callbacks
 * into no-ops, and componentLock guards the one-time creation of the manager.
 */
package com.evtanix.component.wt.neeq.feature.home;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseHomePage extends HXBladePage implements GeneratedComponentManagerHolder {

    /**
     * Null until componentManager() first runs; read it through that method so the lazy creation
     * applies.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the injection call, so an injection that throws is not retried on a later
     * callback.
     */
    public boolean injected = false;

    public Hilt_BaseHomePage() {
        super();
        // Registered during construction so the hook exists before any availability event can
        // reach this page.
        registerAvailabilityListener();
    }

    private void registerAvailabilityListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController context) {
                injectMembersOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this page and the superclass's default factory to DefaultViewModelFactories and
        // returns the factory it builds.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hook that componentManager calls at most once per page; subclasses may return a different
     * manager.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Double-checked: the outer test skips locking once the manager exists, and the inner test
        // stops two threads that both saw null from each creating one.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectMembersOnce() {
        if (!injected) {
            injected = true;

            ((BaseHomePage_GeneratedInjector) generatedComponent())
                    .injectBaseHomePage(UnsafeCasts.unsafeCast(this));
        }
    }
}
