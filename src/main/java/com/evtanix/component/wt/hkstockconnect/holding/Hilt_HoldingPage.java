/*
 * Base for HoldingPage, a query page, that injects the page's dependencies once the page becomes
 * available. The constructor registers a listener that calls injectPage. injectPage takes the
 * component from the lazily created HXPageComponentManager, casts it to
 * HoldingPage_GeneratedInjector and injects this page, guarded by the injected flag. getViewModel
 * exposes the query view model as the page's HXBladeViewModel.
 */
package com.evtanix.component.wt.hkstockconnect.holding;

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
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HoldingPage() {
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
    // Locks only while no manager exists. Rechecking inside componentManagerLock keeps concurrent
    // first calls from creating two managers.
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
    // Routes this page's default view model factory through DefaultViewModelFactories, which
    // receives the superclass factory, so view models can be built through the page's component.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectPage() {
    if (!injected) {
      // Set ahead of the inject call, so a later availability callback skips injection.
      injected = true;
      ((HoldingPage_GeneratedInjector) generatedComponent()).injectHoldingPage(UnsafeCasts.<HoldingPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }
}
