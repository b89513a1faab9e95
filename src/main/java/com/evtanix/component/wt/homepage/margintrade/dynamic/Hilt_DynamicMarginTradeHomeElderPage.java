/*
 * Connects DynamicMarginTradeHomeElderPage to a Dagger component. The constructor registers a
 * page-available listener, and on that callback injectPage gets the component through the lazily
 * built HXPageComponentManager, casts it to the page's injector interface and injects the concrete
 * page at most once. The default ViewModel factory is also routed through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DynamicMarginTradeHomeElderPage extends BaseDynamicMarginTradeHomePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DynamicMarginTradeHomeElderPage() {
    // Registering in the constructor means every instance is injected once the page is reported
    // available, without any action from subclasses.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController page) {
          Hilt_DynamicMarginTradeHomeElderPage.this.injectPage();
        }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this page and the superclass default factory to DefaultViewModelFactories, which picks
    // the factory returned.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the page component manager.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from each building a manager.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  /**
   * Injects this page's members once.
   */
  public void injectPage() {
    // The flag is set before injecting, so a repeated page-available callback, or re-entry during
    // injection, does nothing.
    if (!injected) {
      injected = true;
      ((DynamicMarginTradeHomeElderPage_GeneratedInjector) generatedComponent()).injectDynamicMarginTradeHomeElderPage(UnsafeCasts.<DynamicMarginTradeHomeElderPage>unsafeCast(this));
    }
  }
}
