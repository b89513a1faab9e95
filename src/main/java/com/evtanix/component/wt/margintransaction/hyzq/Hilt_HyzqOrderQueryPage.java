/*
 * Base page for the order query screen that ties Dagger injection to the page lifecycle. The
 * constructor registers a listener, and once the page becomes available injectPage gets the
 * generated component from a lazily created HXPageComponentManager and injects the concrete
 * subclass once. Both view model accessors return the time view model, and the default view model
 * factory is wrapped by DefaultViewModelFactories.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HyzqOrderQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Guards only the one-time creation of pageComponentManager in componentManager.
   */
  public final Object componentLock = new Object();

  // Should only be initialized once, but without synchronization.
  public boolean injected = false;

  public Hilt_HyzqOrderQueryPage() {
    super();
    // Injection runs when the page reports it is available, not during construction.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
          injectPage();
      }
    });
  }

  /**
   * Create new {@link HXPageComponentManager} instance.
   */
  public HXPageComponentManager createPageComponentManager() {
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
      return getTimeViewModel();
  }

  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return  getTimeViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists, and the second check inside the
    // lock stops two racing first calls from each creating one.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createPageComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      // Setting the flag before injecting makes a repeated page-available callback do nothing.
      injected = true;
      ((HyzqOrderQueryPage_GeneratedInjector) generatedComponent()).injectHyzqOrderQueryPage(UnsafeCasts.<HyzqOrderQueryPage>unsafeCast(this));
    }
  }
}
