/*
 * Base class for WithdrawalPage, a query page, that performs Dagger member injection once the page
 * becomes available. The constructor registers a page-available listener that calls
 * injectIfNeeded, which casts the object from generatedComponent to
 * WithdrawalPage_GeneratedInjector and injects this page. That object comes from an
 * HXPageComponentManager that componentManager creates lazily under componentLock. ViewModel
 * creation goes through DefaultViewModelFactories.getPageFactory, and getViewModel answers with
 * the query ViewModel.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal;

import androidx.annotation.NonNull;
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
    public final Object componentLock = new Object();

    public HXPageComponentManager pageComponentManager;

    public boolean injected = false;

    public Hilt_WithdrawalPage() {
        super();

        // Registered from the constructor, so every instance gets the injection hook without any
        // extra call from subclasses.
        setupOnPageAvailableListener();
    }

    private void setupOnPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                injectIfNeeded();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public HXBladeViewModel getViewModel() {
        // The page ViewModel is whatever getQueryViewModel returns, so code that asks for the
        // general HXBladeViewModel reaches the query page's model.
        return getQueryViewModel();
    }

    @NonNull
    @Override
    public final HXPageComponentManager componentManager() {
        // The outer test skips locking once the manager exists. The inner test stops two threads
        // that both saw null from each creating a manager.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so a repeated page-available event does not inject a
        // second time.
        if (!injected) {
            injected = true;
            ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
