/*
 * Base class that hooks CommissionQueryPage into dependency injection. The constructor registers a
 * listener. When the page becomes available, the listener takes the component from a lazily
 * created HXPageComponentManager and injects the page once. The default ViewModelProvider.Factory
 * wraps the superclass factory through DefaultViewModelFactories.getPageFactory. Both view model
 * getters delegate to getTimeViewModel().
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

public abstract class Hilt_CommissionQueryPage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager() first creates it, and is guarded by componentLock.
   */
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CommissionQueryPage() {
    // Injection is deferred to the page-available callback rather than done here, so it runs after
    // the page is attached instead of during construction.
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
    // The check outside the lock skips synchronization once the manager exists. The repeated check
    // inside the lock stops two threads that both saw null from each creating a manager.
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
      // The flag is set before the injection call, so a repeated onPageAvailable callback does
      // nothing. If injection throws, the flag stays true and injection is not retried. The
      // unchecked cast holds only when this object is a CommissionQueryPage.
      injected = true;
      ((CommissionQueryPage_GeneratedInjector) generatedComponent()).injectCommissionQueryPage(
          UnsafeCasts.<CommissionQueryPage>unsafeCast(this));
    }
  }

  /**
   * Both overrides return getTimeViewModel(), so the general and query view model lookups resolve
   * to the same source.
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
