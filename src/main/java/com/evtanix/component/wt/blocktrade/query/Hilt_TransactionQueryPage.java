/*
 * Base class that wires TransactionQueryPage into dependency injection. The constructor adds a
 * page-available listener, and that listener injects the page once using the component from an
 * HXPageComponentManager created on first use. The default view model factory is the superclass
 * factory wrapped by DefaultViewModelFactories.getPageFactory. getViewModel() and
 * getQueryViewModel() both delegate to getTimeViewModel().
 */
package com.evtanix.component.wt.blocktrade.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionQueryPage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call creates it under componentLock.
   */
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TransactionQueryPage() {
    // Registering here and injecting later in onPageAvailable means injection waits until the page
    // is attached, not until construction.
    registerOnPageAvailableListener();
  }

  private void registerOnPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectPage();
      }
    });
  }

  /**
   * Creates the component manager which manages the page component.
   */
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
  public final HXPageComponentManager componentManager() {
    // The unsynchronized null check avoids locking after the first creation. The second check
    // inside the lock keeps threads that raced past the first check from creating a second
    // manager.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      // Setting the flag first makes later onPageAvailable calls no-ops. If
      // injectTransactionQueryPage throws, the page stays marked injected and is not retried. The
      // unchecked cast is valid only for a TransactionQueryPage instance.
      injected = true;
      ((TransactionQueryPage_GeneratedInjector) generatedComponent()).injectTransactionQueryPage(
          UnsafeCasts.<TransactionQueryPage>unsafeCast(this));
    }
  }

  /**
   * Both getters delegate to getTimeViewModel(), so callers of either get the time query view
   * model.
   */
  @Override
  public HXBladeViewModel getViewModel() {
    return getTimeViewModel();
  }

  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return getTimeViewModel();
  }
}
