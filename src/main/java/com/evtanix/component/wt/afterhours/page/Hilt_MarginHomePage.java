/*
 * Supplies MarginHomePage with Dagger member injection that runs on the page's availability
 * callback rather than in the constructor. Control passes from the listener to injectPage, then to
 * componentManager. The component is then cast to MarginHomePage_GeneratedInjector, which receives
 * this page. The manager is built on first use and kept, and the injected flag limits injection to
 * one pass.
 */
package com.evtanix.component.wt.afterhours.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarginHomePage extends HXBladePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MarginHomePage() {
        // Only registers the listener; nothing is injected yet.
        registerAvailableListener();
    }

    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController mController) {
                injectPage();
            }
        });
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public HXPageComponentManager createComponentManager() {
        // Each call makes a new manager tied to this page; componentManager stores the result, so
        // normally this runs once per page.
        return new HXPageComponentManager(this);
    }

    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // If the component does not implement MarginHomePage_GeneratedInjector, the cast
            // throws ClassCastException after the flag is already set, so no retry happens.
            injected = true;
            ((MarginHomePage_GeneratedInjector) generatedComponent()).injectMarginHomePage(
                    UnsafeCasts.<MarginHomePage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this page with the inherited factory through DefaultViewModelFactories.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
