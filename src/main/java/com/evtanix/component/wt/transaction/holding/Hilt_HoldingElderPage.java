/*
 * Gives HoldingElderPage its injection component and runs injection once the page is available.
 * The constructor registers a listener whose callback calls inject(). inject() casts the lazily
 * created component to HoldingElderPage_GeneratedInjector and injects this page. View models come
 * from the superclass default factory wrapped by DefaultViewModelFactories.getPageFactory, and
 * getViewModel() exposes the query view model.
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

public abstract class Hilt_HoldingElderPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HoldingElderPage() {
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

  /**
   * Public and not final, so a subclass can supply a different component manager.
   * componentManager() calls it at most once per page, under the lock.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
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
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so a second availability callback, or a call made during injection,
      // skips injecting again.
      injected = true;
      ((HoldingElderPage_GeneratedInjector) generatedComponent()).injectHoldingElderPage(UnsafeCasts.<HoldingElderPage>unsafeCast(this));
    }
  }
}
