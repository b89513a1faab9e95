/*
 * Base for FlashOrderSellPage that injects the page's dependencies once the page becomes
 * available. The constructor registers a listener whose callback runs injectPage. injectPage gets
 * the component through componentManager, which builds an HXPageComponentManager on first use,
 * casts it to FlashOrderSellPage_GeneratedInjector and injects this page. The injected7 flag
 * limits injection to one run per instance.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.hkstockconnect.flash.BaseTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlashOrderSellPage extends BaseTransactionPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected7 = false;

  public Hilt_FlashOrderSellPage() {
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
    // The outer check skips the lock once a manager exists. The inner check, made under
    // componentManagerLock, stops a second thread from replacing a manager that another thread has
    // already built.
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
    // Wraps the superclass factory so that view models requested from this page can be built
    // through the page's component.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectPage() {
    if (!injected7) {
      // Set before injecting, so a repeated availability callback finds it true and does not
      // inject a second time.
      injected7 = true;
      ((FlashOrderSellPage_GeneratedInjector) generatedComponent()).injectFlashOrderSellPage(UnsafeCasts.<FlashOrderSellPage>unsafeCast(this));
    }
  }
}
