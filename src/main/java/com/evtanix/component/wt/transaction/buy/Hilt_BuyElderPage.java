/*
 * Gives the elder buy transaction page its dependency injection. The constructor registers a
 * page-available listener, and the listener calls injectPage. injectPage gets the component
 * through componentManager, which creates the manager once under a lock, casts it to
 * BuyElderPage_GeneratedInjector and injects this page as BuyElderPage. The injected flag stops
 * repeated availability events from injecting again. getViewModel exposes the superclass page view
 * model as BasePTTransactionViewModel.
 */
package com.evtanix.component.wt.transaction.buy;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionElderPage;
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyElderPage extends BasePTTransactionElderPage implements
    GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager first runs; it is assigned only inside the componentLock
   * block.
   */
  public HXPageComponentManager pageComponentManager;

  /**
   * Monitor that serialises the first creation of pageComponentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Becomes true before the injector call, so injection is tried at most once per page.
   */
  public boolean injected = false;

  public Hilt_BuyElderPage() {
    // Injection is put off until the page becomes available, not done during construction.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(
        new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController theController) {
            injectPage();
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The page and the superclass factory both go to DefaultViewModelFactories, which chooses the
    // factory returned.
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory()
        );
  }

  @Override
  public BasePTTransactionViewModel getViewModel() {
    // Narrows the return type to BasePTTransactionViewModel by returning the superclass page view
    // model.
    return super.getPageViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the unlocked read avoids locking on later calls, and the inner
    // check stops a second thread from replacing a manager that was just set.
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
      // The flag is set before injection, so a failed injection is not retried on later
      // availability events.
      injected = true;
      ((BuyElderPage_GeneratedInjector) this.generatedComponent())
          .injectBuyElderPage(((BuyElderPage) UnsafeCasts.unsafeCast(this)));
    }
  }

}
