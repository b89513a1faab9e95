/*
 * Base for MobileUnregisterPage that injects the page's dependencies once the page becomes
 * available. The constructor registers a page-available listener, and its callback calls
 * injectPage. injectPage gets the component from componentManager(), which creates the
 * HXPageComponentManager on first use, and casts that component to
 * MobileUnregisterPage_GeneratedInjector. The injected flag and the lazily created manager are the
 * only state the methods share.
 */
package com.evtanix.component.auth.mobileauth.unregister;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MobileUnregisterPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MobileUnregisterPage() {
    super();
    // Injection is deferred to the page-available callback rather than done here.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxuiController) {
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
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checked again inside the lock so two threads that both pass the first check still create
    // only one manager.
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
    // Set before injecting, so repeated page-available callbacks, or one that re-enters during
    // injection, do not inject twice.
    if (!injected) {
      injected = true;
      ((MobileUnregisterPage_GeneratedInjector) generatedComponent()).injectMobileUnregisterPage(UnsafeCasts.<MobileUnregisterPage>unsafeCast(this));
    }
  }
}
