/*
 * Wires the holding stock detail page into its dependency component. The constructor registers a
 * listener. When the page becomes available, injectDependencies gets the component through
 * componentManager(), which creates one HXPageComponentManager on first use, and injects the page
 * through HoldingStockDetailPage_GeneratedInjector. The injected flag limits injection to a single
 * pass.
 */
package com.evtanix.component.wt.transaction.query.detail;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HoldingStockDetailPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HoldingStockDetailPage() {
    super();
    addPageAvailableListener();
  }

  private void addPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController pageContext) {
        injectDependencies();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * ViewModels requested through this page use the factory that DefaultViewModelFactories builds
   * from the page and the superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer test skips the lock once the manager exists. The inner test stops a thread that
    // waited on the lock from replacing a manager another thread has just made.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectDependencies() {
    if (!injected) {
      injected = true;
      ((HoldingStockDetailPage_GeneratedInjector) this.generatedComponent()).injectHoldingStockDetailPage(UnsafeCasts.<HoldingStockDetailPage>unsafeCast(this));
    }
  }
}
