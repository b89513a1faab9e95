/*
 * Base page that connects Dagger injection to HYSelfStockFundPage. The constructor registers a
 * listener, so injection happens when the page becomes available. injectPage takes the component
 * from componentManager, which builds an HXPageComponentManager on first use and then reuses it.
 * It casts the component to the fund page's injector interface and injects this page. The default
 * ViewModel factory is the superclass one, wrapped by DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.android.component.selfstock.hy.fund;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HYSelfStockFundPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock for creating pageComponentManager, so that callers who both see null do not each build a
   * manager.
   */
  public final Object lock = new Object();

  /**
   * Turned on before the injector call, so repeated page-available events do not inject this page
   * again.
   */
  public boolean injected = false;

  public Hilt_HYSelfStockFundPage() {
    super();

    // Register page listener
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectPage();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Used by componentManager inside the lock, only while pageComponentManager is null.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-check locking to compute component only once
    if (pageComponentManager == null) {
      synchronized (lock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      injected = true;
      ((HYSelfStockFundPage_GeneratedInjector) generatedComponent()).injectHYSelfStockFundPage(UnsafeCasts.<HYSelfStockFundPage>unsafeCast(this));
    }
  }
}
