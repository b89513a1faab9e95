/*
 * Base class for MarketPage that injects its dependencies when the page becomes available, not at
 * construction. The constructor registers a listener that calls injectMarketPage. That method gets
 * the component manager, creating it lazily, and casts the manager's component to
 * MarketPage_GeneratedInjector to inject this page. The injected flag turns later calls into
 * no-ops. The default ViewModel factory is built by passing the superclass factory to
 * DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market;

import androidx.annotation.CallSuper;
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

public abstract class Hilt_MarketPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager generatedComponentManager;

  /**
   * Guards the one-time creation of generatedComponentManager in componentManager().
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so injection runs at most once per page instance.
   */
  public boolean injected = false;

  public Hilt_MarketPage() {
    super();
    // Injection waits for the page-available callback. Members injected into MarketPage are unset
    // until that callback fires.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(@NonNull HXUIController hxuiController) {
        injectMarketPage();
      }
    });
  }

  /**
   * Called only from componentManager(), under the lock, the first time the manager is needed.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  final public HXPageComponentManager componentManager() {
    // The outer check skips the lock once the manager exists. The check inside the lock lets a
    // thread that waited reuse the manager another thread just created.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public void injectMarketPage() {
    // The flag is set before the inject call, so a re-entrant call does nothing. If injection
    // throws, the flag stays true.
    if (!injected) {
      injected = true;
      ((MarketPage_GeneratedInjector) generatedComponent()).injectMarketPage(UnsafeCasts.<MarketPage>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public HXBladeViewModel getViewModel() {
        // Returns the superclass's page view model.
        return super.getPageViewModel();
    }
}
