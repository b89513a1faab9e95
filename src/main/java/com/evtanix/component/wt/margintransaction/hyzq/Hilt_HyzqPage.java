/*
 * Base for the Hyzq page that waits until the page reports it is available before running Dagger
 * injection. The injection goes through a lazily built HXPageComponentManager, whose generated
 * component is cast to HyzqPage_GeneratedInjector. It also routes the default view model factory
 * through DefaultViewModelFactories, wrapping the superclass factory.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HyzqPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Used only by componentManager, so concurrent first calls create a single manager.
   */
  public final Object componentLock = new Object();

  // Should only be initialized once, but without synchronization.
  public boolean injected = false;

  public Hilt_HyzqPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
          // Runs on each availability callback; the injected flag makes repeats harmless.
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
    return DefaultViewModelFactories.getPageFactory(
    this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Create new {@link HXPageComponentManager} instance.
   */
  public HXPageComponentManager createPageComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Only the first call creates the manager through createPageComponentManager; later calls
    // return the cached instance without taking the lock.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createPageComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      // Marking before the inject call means a second page-available callback skips injection.
      injected = true;
      ((HyzqPage_GeneratedInjector) generatedComponent()).injectHyzqPage(UnsafeCasts.<HyzqPage>unsafeCast(this));
    }
  }
}
