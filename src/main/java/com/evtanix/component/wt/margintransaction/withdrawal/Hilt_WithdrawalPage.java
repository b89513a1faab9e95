/*
 * Gives the withdrawal query page dependency injection and view-model wiring. Construction
 * registers a page-available listener whose callback runs injectOnce. That method takes the
 * component from the lazily created HXPageComponentManager and passes the page, cast to
 * WithdrawalPage, to WithdrawalPage_GeneratedInjector. getViewModel is redirected to the query
 * view model, and getPageFactory wraps the default view-model factory.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {

    /**
     * Created once by componentManager under componentManagerLock, then reused by every later
     * call.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WithdrawalPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxuiController) {
                injectOnce();
            }
        });
    }


    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock stops a racing thread from building
                // another manager.
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectOnce() {
        // injected is set before the call, so a callback that fires again skips injection.
        if (!injected) {
            injected = true;
            ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(
                    UnsafeCasts.<WithdrawalPage>unsafeCast(this));
        }
    }

}
