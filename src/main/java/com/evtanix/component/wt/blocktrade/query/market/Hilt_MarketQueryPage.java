package com.evtanix.component.wt.blocktrade.query.market;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MarketQueryPage. It builds its page component manager lazily and injects the page once,
 * when the page first becomes available.
 */
public abstract class Hilt_MarketQueryPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {

    public HXPageComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MarketQueryPage() {
        // The listener is registered in the constructor so it is in place before any availability
        // callback can fire.
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectMarketQueryPage2();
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
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return super.getViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects this page once, when it becomes available.
     */
    public void injectMarketQueryPage2() {
        // The flag is set before injecting, so a repeated availability callback never injects a
        // second time.
        if (!injected) {
            injected = true;
            ((MarketQueryPage_GeneratedInjector) generatedComponent())
                    .injectMarketQueryPage(UnsafeCasts.<MarketQueryPage>unsafeCast(this));
        }
    }
}
