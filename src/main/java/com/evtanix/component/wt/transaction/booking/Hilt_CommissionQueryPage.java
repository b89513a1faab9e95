/*
 * Base page that wires CommissionQueryPage into injection. The constructor registers a listener,
 * so once the page becomes available inject() fetches the CommissionQueryPage injector from the
 * lazily built component and fills the page once. View model creation goes through a page-aware
 * default factory, and both view model getters return the query view model.
 */
package com.evtanix.component.wt.transaction.booking;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.transaction.query.compat.HXCompatCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommissionQueryPage extends HXCompatCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  /**
   * Set lazily by componentManager(); read it through that method, not directly.
   */
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps inject() to a single injection even if the listener fires again.
   */
  public boolean injected = false;

  public Hilt_CommissionQueryPage() {
    registerOnPageAvailableListener();
  }

  private void registerOnPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        inject();
      }
    });
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock after creation, and the inner check
    // stops two racing threads from each building a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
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
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call made during injection returns
      // without injecting twice.
      injected = true;
      ((CommissionQueryPage_GeneratedInjector) generatedComponent()).injectCommissionQueryPage(UnsafeCasts.<CommissionQueryPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return this.getQueryViewModel();
  }

  public HXBladeQueryViewModel getViewModel2() {
    return this.getQueryViewModel();
  }
}
