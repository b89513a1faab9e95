/*
 * Gives MarginSecurityQueryPage its dependency-injection plumbing: one HXPageComponentManager per
 * page, created lazily, supplies the component that serves both as generatedComponent and as the
 * injector; the default view model factory is routed through DefaultViewModelFactories; and the
 * page injects itself once the page-available listener fires.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.margintransaction.query.base.BaseCommonQueryStockInputPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarginSecurityQueryPage extends BaseCommonQueryStockInputPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock held only while creating pageComponentManager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MarginSecurityQueryPage() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxUIController) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * When reached from componentManager it runs inside the lock, after the field was seen to be
   * null.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with DefaultViewModelFactories.getPageFactory for this page.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips locking after the first call; the locked recheck stops two threads
    // from each creating a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so neither a repeated page-available event nor a failed attempt
      // leads to another injection.
      injected = true;
      MarginSecurityQueryPage_GeneratedInjector injector = (MarginSecurityQueryPage_GeneratedInjector) generatedComponent();
      injector.injectMarginSecurityQueryPage((MarginSecurityQueryPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
