/*
 * Ties DynamicMarginTradeHomePage into a Dagger component. A listener added in the constructor
 * calls injectPage when the page becomes available. injectPage obtains the component from an
 * HXPageComponentManager that is created on first use, casts it to
 * DynamicMarginTradeHomePage_GeneratedInjector, and injects the concrete page only the first time.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DynamicMarginTradeHomePage extends BaseDynamicMarginTradeHomePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DynamicMarginTradeHomePage() {
    // Every instance registers its own listener, so injection needs no call from subclasses.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController page) {
          Hilt_DynamicMarginTradeHomePage.this.injectPage();
        }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The page and the superclass's default factory both go to DefaultViewModelFactories, which
    // decides the factory returned.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the page component manager.
   */
  public HXPageComponentManager createComponentManager() {
    // Overridable, and called only from componentManager() while the lock is held.
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checks once without the lock for speed, then again under componentLock, so concurrent first
    // callers still end up sharing a single manager.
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
    // Setting injected first means a second callback, or a re-entrant call during injection, skips
    // the work.
    if (!injected) {
      injected = true;
      ((DynamicMarginTradeHomePage_GeneratedInjector) generatedComponent()).injectDynamicMarginTradeHomePage(UnsafeCasts.<DynamicMarginTradeHomePage>unsafeCast(this));
    }
  }
}
