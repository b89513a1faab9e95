/*
 * Base class for DynamicOptionTradeHomePage on top of BaseDynamicOptionsTradeHomePage that adds
 * Hilt injection timed to page availability. The constructor only adds an OnPageAvailableListener.
 * When it fires, inject() runs once, guarded by the injected flag. It reaches the component via
 * componentManager(), which builds an HXPageComponentManager on first use under componentLock. It
 * then casts the component to DynamicOptionTradeHomePage_GeneratedInjector to set the page's
 * fields. getDefaultViewModelProviderFactory wraps the superclass factory through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DynamicOptionTradeHomePage extends BaseDynamicOptionsTradeHomePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DynamicOptionTradeHomePage() {
    registerInjectionListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer null test avoids locking after the manager exists, and the inner test under
    // componentLock prevents racing threads from creating two managers.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  public void inject() {
    // The flag flips before injection, so any later availability callback is ignored, including
    // after an injection that threw.
    if (!injected) {
      injected = true;
      ((DynamicOptionTradeHomePage_GeneratedInjector) generatedComponent()).injectDynamicOptionTradeHomePage(UnsafeCasts.<DynamicOptionTradeHomePage>unsafeCast(this));
    }
  }
}
