/*
 * Gives SalePage, which is built on BaseNormalTradePage, Dagger member injection that waits for
 * the page to become available. The listener added in the constructor triggers injectPage.
 * injectPage obtains the component through the cached HXPageComponentManager, casts it to
 * SalePage_GeneratedInjector and passes this page in, guarded by the injected flag. getViewModel
 * answers with the base class's getViewModel3.
 */
package com.evtanix.component.wt.afterhours.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.afterhours.base.component.BaseNormalTradePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SalePage extends BaseNormalTradePage implements GeneratedComponentManagerHolder {
    /**
     * Cached manager, created by createComponentManager on the first componentManager call.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SalePage() {
        // Subclass constructors run after this one, but injection still waits for the availability
        // callback.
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
        return new HXPageComponentManager(this);
    }

    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    // Assigned only inside the lock, after a second null check.
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // Marks the page before injecting, so injection is attempted once per page.
            injected = true;
            ((SalePage_GeneratedInjector) generatedComponent()).injectSalePage(
                    UnsafeCasts.<SalePage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Uses the base implementation directly, skipping any subclass override of getViewModel3.
        return super.getViewModel3();
    }
}
