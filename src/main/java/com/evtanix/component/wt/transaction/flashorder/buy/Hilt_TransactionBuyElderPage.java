/*
 * Adds dependency injection to the elder buy page. The constructor registers a page-available
 * listener that calls injectMembers. injectMembers obtains the component through componentManager
 * and injects the page at most once. The component manager is created lazily under lock and shared
 * by all later calls. The default view-model factory wraps the superclass factory through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.transaction.flashorder.BaseTransactionElderPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionBuyElderPage extends BaseTransactionElderPage implements GeneratedComponentManagerHolder {

  public Hilt_TransactionBuyElderPage() {
    super();
    // The constructor only registers the listener. Fields are injected when the page-available
    // callback fires, not during construction.
    registerPageAvailableListener();
  }

  public HXPageComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController page) {
        injectMembers();
      }
    });
  }

  @NonNull
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The null check is repeated inside lock so that two callers passing the first check together
    // create only one manager.
    if (componentManager == null) {
      synchronized (lock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * injected is set before the injector runs, so later callbacks do nothing. The cast of this to
   * TransactionBuyElderPage requires the object to be that subclass.
   */
  public void injectMembers() {
    if(!injected) {
      injected = true;
      ((TransactionBuyElderPage_GeneratedInjector) generatedComponent()).injectTransactionBuyElderPage((TransactionBuyElderPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
