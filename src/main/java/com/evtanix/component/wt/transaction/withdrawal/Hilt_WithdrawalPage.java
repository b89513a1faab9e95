/*
 * Ties the withdrawal query page into dependency injection. The page lazily creates its own
 * component manager and exposes that manager's component. When the page becomes available, it
 * casts the component to the WithdrawalPage injector and injects itself once. It also wraps the
 * default ViewModel factory with the page factory helper and answers getViewModel with the query
 * ViewModel.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * This is the monitor that serialises creation of the component manager. It is final so every
   * thread locks the same object.
   */
  public final Object componentManagerLock = new Object();

  public HXPageComponentManager pageComponentManager;

  public boolean injected = false;

  public Hilt_WithdrawalPage() {
    super();
    registerInjectListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The constructor hands the manager this page. Subclasses may override this method to supply a
   * different manager.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, so the page factory helper can fall back to it.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        // This is checked again inside the lock. If two threads both saw null, only the first
        // creates a manager and the second reuses it.
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  @Override
  public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a listener that fires again during or after injection
      // does nothing.
      injected = true;
      ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.<WithdrawalPage>unsafeCast(this));
    }
  }

  private void registerInjectListener() {
    // The constructor registers this listener. As a result, injection waits until the page is
    // available rather than running during construction.
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        inject();
      }
    });
  }
}
