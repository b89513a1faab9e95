/*
 * Base for HKTransactionBuyPage that injects the page's fields once the page becomes available.
 * The constructor registers a listener. On the listener's first call, injectPage marks the page
 * injected, gets the component from a lazily created HXPageComponentManager, and casts that
 * component to HKTransactionBuyPage_GeneratedInjector. The page's default ViewModel factory is the
 * superclass one, wrapped by DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HKTransactionBuyPage extends BaseHKTransactionPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectPage so a page is injected at most once.
   */
  public boolean injected = false;

  public Hilt_HKTransactionBuyPage(BaseHKTransactionPage.ActionType actionType) {
    super(actionType);
    // Registered during construction, so the listener is in place before any availability event
    // the base class raises.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController it) {
        Hilt_HKTransactionBuyPage.this.injectPage();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation. The outer read skips the lock once a manager exists, and the inner
    // check stops two threads that both saw null from each building a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if(pageComponentManager == null){
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  public void injectPage() {
    if (!injected) {
      // The flag is set before injecting, so later availability events do nothing. If injection
      // throws, the flag stays true and injection is not tried again.
      injected = true;
      ((HKTransactionBuyPage_GeneratedInjector) generatedComponent()).injectHKTransactionBuyPage(UnsafeCasts.<HKTransactionBuyPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory along with this page, so getPageFactory can build on the
    // default behaviour.
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
