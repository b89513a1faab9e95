/*
 * Gives QueryBankStatementPage, an HKTimeQueryPage, its Dagger Hilt injection. Injection is
 * deferred to the page-available callback registered in the constructor and runs at most once per
 * page. It uses the component of an HXPageComponentManager created on first request. Both
 * getViewModel and getQueryViewModel return getTimeViewModel(), and the default ViewModel factory
 * is the superclass one wrapped by DefaultViewModelFactories.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.hkstockconnect.view.HKTimeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QueryBankStatementPage extends HKTimeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  /**
   * False until inject() first runs; nothing here resets it, so the page is injected at most once.
   */
  public boolean injected = false;

  public Hilt_QueryBankStatementPage() {
    super();
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
    @Override
    public void onPageAvailable(HXUIController controller) {
      inject();}
  });}

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so asking for the component also creates the manager if it
    // does not exist yet.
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
    // Double-checked creation on componentLock: the outer null test avoids locking on later calls,
    // and the inner one stops a second manager from being made.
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
      injected = true;
      ((QueryBankStatementPage_GeneratedInjector) generatedComponent()).injectQueryBankStatementPage(
      UnsafeCasts.<QueryBankStatementPage>unsafeCast(this));
    }
  }
}
