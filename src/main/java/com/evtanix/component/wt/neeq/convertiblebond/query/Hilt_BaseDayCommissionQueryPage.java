/*
 * Base class for the day commission query page that adds Hilt injection on top of the time query
 * page. A listener registered in the constructor calls injectMembers once the page is available.
 * That method casts the component from componentManager to the generated injector and injects this
 * page. The manager is built on first use and reused, and view model lookups use a factory made
 * from this page and the inherited default.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseDayCommissionQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BaseDayCommissionQueryPage() {
    super();
    // Injection is deferred until the page becomes available.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController uiController) {
            Hilt_BaseDayCommissionQueryPage.this.injectMembers();
        }
    });
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * getViewModel and getQueryViewModel both return the same object from getTimeViewModel, so
   * callers of either base accessor reach the time view model.
   */
  @Override
  public HXBladeViewModel getViewModel() {
    return getTimeViewModel();
  }

  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return getTimeViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation, so concurrent first calls end up sharing one manager instead of
    // each building its own.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectMembers() {
    if (!injected) {
      // The flag is set before injecting, so later availability callbacks do nothing and a failed
      // injection is not retried.
      injected = true;
      ((BaseDayCommissionQueryPage_GeneratedInjector) generatedComponent()).injectBaseDayCommissionQueryPage(UnsafeCasts.<BaseDayCommissionQueryPage>unsafeCast(this));
    }
  }
}
