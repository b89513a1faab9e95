/*
 * Connects HistoryDealQueryPage to Dagger Hilt. A listener added in the constructor calls inject()
 * once the page is available. inject() casts the component held by a lazily built
 * HXPageComponentManager to HistoryDealQueryPage_GeneratedInjector and hands it this page.
 * ViewModel lookups go through DefaultViewModelFactories wrapping the superclass factory, and
 * getViewModel and getQueryViewModel both resolve to getTimeViewModel().
 */
package com.evtanix.component.wt.hkstockconnect.query;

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

public abstract class Hilt_HistoryDealQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryDealQueryPage() {
    super();
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
    @Override
    public void onPageAvailable(HXUIController controller) {
      inject();}
  });}

  /**
   * Public and not final, so a subclass may return a different manager; componentManager() calls
   * it at most once per page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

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
    // The lock is only taken while the manager is still null; the repeat test inside it keeps a
    // racing thread from building a second one.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag flips before the injector runs, so repeated page-available callbacks inject this
      // page only once.
      injected = true;
      ((HistoryDealQueryPage_GeneratedInjector) generatedComponent()).injectHistoryDealQueryPage(
      UnsafeCasts.<HistoryDealQueryPage>unsafeCast(this));
    }
  }
}
