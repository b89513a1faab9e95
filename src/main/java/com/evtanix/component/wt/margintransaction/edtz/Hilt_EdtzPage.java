/*
 * Base page for EdtzPage that ties dependency injection to the page lifecycle. The constructor
 * registers a listener, so onPageAvailable calls inject(). inject() gets the component from a
 * lazily created HXPageComponentManager and passes this page to EdtzPage_GeneratedInjector, and
 * the injected flag limits that to one run. The default ViewModel factory is routed through
 * DefaultViewModelFactories, and getViewModel() returns the query view model.
 */
package com.evtanix.component.wt.margintransaction.edtz;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EdtzPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Guards the first creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a repeated page-available callback or an explicit inject()
   * call does not inject twice.
   */
  public boolean injected = false;

  public Hilt_EdtzPage() {
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        inject();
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
  public final HXPageComponentManager componentManager() {
    // The outer check skips the lock once a manager exists. The inner check, made under the lock,
    // stops a second thread from replacing a manager that another thread has just created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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
      // Because the flag is set first, a failed injection is not retried by later calls.
      injected = true;
      ((EdtzPage_GeneratedInjector) generatedComponent()).injectEdtzPage((EdtzPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
