/*
 * Wires the debt-flow query page into dependency injection. Its constructor registers a
 * page-available listener. When that listener fires, injectMembers fetches the generated component
 * from a component manager built on first use and passes this page to
 * DebtFlowQueryPage_GeneratedInjector. The default view-model factory is replaced by one from
 * DefaultViewModelFactories, which also receives the superclass factory. getViewModel and
 * getViewModel2 return the same superclass page view model under two types.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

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

public abstract class Hilt_DebtFlowQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DebtFlowQueryPage() {
    registerAvailableListener();
  }

  private void registerAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectMembers();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Subclasses may override this creation step; componentManager calls it while holding
   * componentManagerLock.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the unlocked test skips the lock once the manager exists, and the
    // locked retest keeps two racing threads from each creating a manager.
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
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void injectMembers() {
    if (!injected) {
      // The flag is set before the injector runs, so any later or nested call returns without
      // injecting twice.
      injected = true;
      ((DebtFlowQueryPage_GeneratedInjector) generatedComponent()).injectDebtFlowQueryPage(UnsafeCasts.<DebtFlowQueryPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return super.getPageViewModel();
  }

  public HXBladeQueryViewModel getViewModel2() {
    return super.getPageViewModel();
  }
}
