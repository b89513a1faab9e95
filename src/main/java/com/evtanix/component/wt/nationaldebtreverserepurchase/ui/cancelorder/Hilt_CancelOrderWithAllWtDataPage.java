/*
 * Base class for CancelOrderWithAllWtDataPage, built on HXBladeCommonQueryPage, that connects Hilt
 * injection to the page. An availability listener registered in the constructor calls inject.
 * inject takes the component from a lazily created HXPageComponentManager and runs the
 * WithAllWtData injector once. The default view-model factory is routed through
 * DefaultViewModelFactories.getPageFactory. getViewModel reports the query view model as the
 * page's HXBladeViewModel.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancelOrderWithAllWtDataPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock used only for the first creation of pageComponentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Becomes true on the first inject call and is never reset, so injection happens at most once
   * per page instance.
   */
  public boolean injected = false;

  public Hilt_CancelOrderWithAllWtDataPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxUIController) {
        inject();
      }
    });
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked lazy creation. Once the manager is set, calls return it without locking; the
    // recheck inside the lock prevents a second manager when two threads race on first use.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  /**
   * Overridable hook for the manager; the default binds the new manager to this page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, which componentManager creates on first call if needed.
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set before the cast and the injector call, so a repeat callback does nothing. A
    // component that does not implement CancelOrderWithAllWtDataPage_GeneratedInjector throws
    // ClassCastException here.
    if (!injected) {
      injected = true;
      ((CancelOrderWithAllWtDataPage_GeneratedInjector) generatedComponent()).injectCancelOrderWithAllWtDataPage(UnsafeCasts.<CancelOrderWithAllWtDataPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to getPageFactory along with this page, and whatever it
    // returns becomes the page's default factory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns whatever getQueryViewModel gives, so getViewModel and getQueryViewModel lead to the
   * same source for this page.
   */
  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }
}
