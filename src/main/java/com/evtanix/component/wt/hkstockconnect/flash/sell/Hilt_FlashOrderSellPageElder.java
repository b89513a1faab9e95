/*
 * Base for FlashOrderSellPageElder that injects the page's dependencies when the page becomes
 * available. The constructor adds a listener that calls injectPage. injectPage asks
 * componentManager for the component, which lazily creates one HXPageComponentManager per page. It
 * casts the component to FlashOrderSellPageElder_GeneratedInjector and passes this page to it. The
 * injected7 flag lets only the first call inject.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.hkstockconnect.flash.BaseTransactionPageElder;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlashOrderSellPageElder extends BaseTransactionPageElder implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected7 = false;

  public Hilt_FlashOrderSellPageElder() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPage();
      }
    });
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: once the field is set, later calls return without locking. The
    // second check under componentManagerLock keeps two racing threads from each installing their
    // own manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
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
    // Hands the superclass factory to DefaultViewModelFactories, so view model requests from this
    // page go through the page's component.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectPage() {
    if (!injected7) {
      // Flipped before the inject call, so later availability callbacks become no-ops even if the
      // listener fires more than once.
      injected7 = true;
      ((FlashOrderSellPageElder_GeneratedInjector) generatedComponent()).injectFlashOrderSellPageElder(UnsafeCasts.<FlashOrderSellPageElder>unsafeCast(this));
    }
  }
}
