/*
 * Base for HoldingPage that injects its dependencies once the page becomes available. The
 * constructor registers a listener. The first availability event runs injectOnce, which lazily
 * creates the page component manager, casts its component to HoldingPage_GeneratedInjector and
 * injects this page. View model lookups use a page factory wrapped around the superclass default.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt辅助类（无需关注）
 */
public abstract class Hilt_HoldingPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so later availability events do nothing.
   */
  public boolean injected = false;

  public Hilt_HoldingPage() {
    super();
    // Injection is deferred to page availability instead of running in the constructor.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectOnce();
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
    // The superclass factory is the fallback handed to the page factory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Returns the base query page's page view model.
    return super.getPageViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The lock is taken only while the manager is null. The inner check keeps racing threads from
    // each creating a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((HoldingPage_GeneratedInjector) generatedComponent()).injectHoldingPage(UnsafeCasts.<HoldingPage>unsafeCast(this));
    }
  }
}
