/*
 * Lets HoldingPage receive its dependencies. A listener added in the constructor calls inject()
 * when the page becomes available. inject() obtains the component through componentManager(),
 * casts it to HoldingPage_GeneratedInjector and injects this page. The component manager is an
 * HXPageComponentManager built around this page; it is created on first access and reused after
 * that.
 */
package com.evtanix.component.wt.transaction.holding;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HoldingPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HoldingPage() {
    super();
    registerAvailableListener();
  }

  private void registerAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(final HXUIController component) {
        inject();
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
  public final HXPageComponentManager componentManager() {
    // The outer check avoids locking on every call. The inner one, made while holding
    // componentManagerLock, makes a second thread that waited for the lock reuse the manager the
    // first thread created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it, handing both the page and that
    // factory to DefaultViewModelFactories.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((HoldingPage_GeneratedInjector) generatedComponent()).injectHoldingPage(UnsafeCasts.<HoldingPage>unsafeCast(this));
    }
  }
}
