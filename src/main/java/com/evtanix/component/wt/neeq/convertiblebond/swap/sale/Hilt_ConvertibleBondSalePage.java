/*
 * Base page that injects ConvertibleBondSalePage the first time the page becomes available. The
 * constructor registers a listener. Its callback runs injectPage, which gets the component from a
 * lazily built HXPageComponentManager and passes this page to the
 * ConvertibleBondSalePage_GeneratedInjector method. The injected flag makes later callbacks do
 * nothing. The default ViewModel factory is also routed through DefaultViewModelFactories,
 * wrapping the superclass factory.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.sale;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.neeq.convertiblebond.base.BaseStockSearchPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConvertibleBondSalePage extends BaseStockSearchPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so a repeated page-available callback skips injection. This class
   * never resets it.
   */
  public boolean injected = false;

  public Hilt_ConvertibleBondSalePage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController contextAware) {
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
    return DefaultViewModelFactories.getPageFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips synchronization once the manager exists. The recheck under the lock
    // stops two racing callers from each creating a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      // The cast assumes this object is a ConvertibleBondSalePage. If the component does not
      // implement ConvertibleBondSalePage_GeneratedInjector, a ClassCastException is thrown.
      injected = true;
      ((ConvertibleBondSalePage_GeneratedInjector) generatedComponent()).injectConvertibleBondSalePage(UnsafeCasts.<ConvertibleBondSalePage>unsafeCast(this));
    }
  }
}
