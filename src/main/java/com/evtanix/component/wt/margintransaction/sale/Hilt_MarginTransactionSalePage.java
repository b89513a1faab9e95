/*
 * Gives MarginTransactionSalePage its Hilt wiring: a lazily created HXPageComponentManager, a
 * default ViewModel factory obtained through DefaultViewModelFactories, and a one-time inject
 * triggered when the page becomes available. inject depends on generatedComponent, which in turn
 * creates the component manager on first use.
 */
package com.evtanix.component.wt.margintransaction.sale;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.margintransaction.base.component.MarginBaseFlashOrderPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarginTransactionSalePage extends MarginBaseFlashOrderPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Lock for creating componentManager; it is final so every thread synchronizes on the same
   * monitor.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MarginTransactionSalePage() {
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

  /**
   * Called only from componentManager, and at most once per page because of the check made under
   * the lock.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override()
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override()
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this page together with the superclass factory to
    // DefaultViewModelFactories.getPageFactory and returns its result.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override()
  public final HXPageComponentManager componentManager() {
    if (componentManager == null) {
      // Check, lock, check again: the inner test stops a thread that waited on the lock from
      // building a second manager after another thread already made one.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MarginTransactionSalePage_GeneratedInjector) generatedComponent()).injectMarginTransactionSalePage((MarginTransactionSalePage) UnsafeCasts.<MarginTransactionSalePage>unsafeCast(this));
    }
  }
}
