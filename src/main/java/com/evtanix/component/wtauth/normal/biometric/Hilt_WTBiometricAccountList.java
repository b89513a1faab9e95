/*
 * Injects a WTBiometricAccountList page through Hilt once the page becomes available, using a page
 * component manager that is built lazily and then reused. The constructor registers a
 * page-available listener whose callback runs injectPage. injectPage gets the component through
 * generatedComponent and componentManager, then casts it to
 * WTBiometricAccountList_GeneratedInjector. getDefaultViewModelProviderFactory passes the
 * superclass factory and this page to DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wtauth.normal.biometric;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WTBiometricAccountList extends HXBladePage
    implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WTBiometricAccountList() {
    super();
    registerPageListener();
  }

  // Injection is deferred until the page becomes available.
  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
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
    // The unlocked check skips the lock once the manager exists, and the second check inside the
    // lock stops two threads from each creating one.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    // The flag is set before injecting, so repeated page-available callbacks inject at most once
    // per instance.
    if (!injected) {
      injected = true;
      ((WTBiometricAccountList_GeneratedInjector) generatedComponent()).injectWTBiometricAccountList((WTBiometricAccountList) UnsafeCasts.unsafeCast(this));
    }
  }
}
