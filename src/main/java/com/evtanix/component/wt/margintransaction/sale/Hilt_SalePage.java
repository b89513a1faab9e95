/*
 * Gives SalePage its Hilt wiring: a component manager built on first use under a lock, a default
 * ViewModel factory from DefaultViewModelFactories, and a single injection run when the page
 * becomes available. It also exposes the base class's page view model through both
 * getQueryViewModel and getViewModel.
 */
package com.evtanix.component.wt.margintransaction.sale;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.margintransaction.base.component.BaseMarginTransactionViewModel;
import com.evtanix.component.wt.margintransaction.base.component.MarginBaseTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SalePage extends MarginBaseTransactionPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Shared monitor so only one thread at a time can run createComponentManager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SalePage() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override()
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override()
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override()
  public final HXPageComponentManager componentManager() {
    // The outer check skips locking once the manager exists; the inner one keeps a thread that
    // waited on the lock from creating a second manager.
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
   * Both overrides return the same getPageViewModel result, seen as two different types.
   */
  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public BaseMarginTransactionViewModel getViewModel() {
    return super.getPageViewModel();
  }

  public void inject() {
    // inject runs at most once; the flag is raised before the injector call, so an exception there
    // still leaves it set.
    if (!injected) {
      injected = true;
      ((SalePage_GeneratedInjector) generatedComponent()).injectSalePage((SalePage) UnsafeCasts.<SalePage>unsafeCast(this));
    }
  }
}
