/*
 * Adds dependency injection to the standard buy page. A listener registered in the constructor
 * calls injectMembers once the page is available. injectMembers gets the component from a lazily
 * created, shared HXPageComponentManager and injects the page a single time. The default
 * view-model factory is the superclass factory wrapped by DefaultViewModelFactories.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.transaction.flashorder.BaseTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionBuyPage extends BaseTransactionPage implements GeneratedComponentManagerHolder {

  public Hilt_TransactionBuyPage() {
    super();
    // Registering here defers injection to the page-available callback; construction itself
    // injects nothing.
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
    // The second null check under lock stops concurrent first calls from each creating a manager.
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
   * The flag is set before injection, so repeated page-available callbacks inject only once. The
   * cast to TransactionBuyPage requires this object to be that subclass.
   */
  public void injectMembers() {
    if(!injected) {
      injected = true;
      ((TransactionBuyPage_GeneratedInjector) generatedComponent()).injectTransactionBuyPage((TransactionBuyPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
