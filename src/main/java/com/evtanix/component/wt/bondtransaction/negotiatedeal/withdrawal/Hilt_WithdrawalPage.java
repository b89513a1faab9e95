/*
 * Wires a query page into dependency injection. The constructor registers a page-available
 * listener, and when the page becomes available, inject() gets the page's component through a
 * lazily built component manager and hands the page to its injector once. The view model factory
 * and getViewModel send view model lookup through the injection layer and the query view model.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal;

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
   * Null until the first componentManager() call, which builds it; every later call reuses it.
   */
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so inject() injects at most once per page even if availability
   * fires again.
   */
  public boolean injected = false;

  public Hilt_WithdrawalPage() {
    super();
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        inject();
      }
    });
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked test skips locking once the manager exists, and the locked retest stops two
    // threads from each building a manager.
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
    return getQueryViewModel();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.<WithdrawalPage>unsafeCast(this));
    }
  }
}
