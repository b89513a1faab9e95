/*
 * Base page that injects dependencies into WTAccountManagePage. The constructor registers a
 * page-available listener, and the listener calls inject. inject casts the page's component to
 * WTAccountManagePage_GeneratedInjector and injects this instance. The component comes from an
 * HXPageComponentManager that componentManager creates on first use. View-model creation for the
 * page goes through DefaultViewModelFactories.getPageFactory, which also receives the superclass
 * factory.
 */
package com.evtanix.component.wtauth.normal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WTAccountManagePage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so later calls to inject do nothing and each page instance is injected
   * at most once.
   */
  public boolean injected = false;

  public Hilt_WTAccountManagePage() {
    super();
    // Registering in the constructor means injection waits until the page is available, not until
    // construction ends.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(@NonNull HXUIController uiController) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Public and non-final, so a subclass can change which manager componentManager stores.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, inside
    // componentLock, makes a caller that waited on the lock reuse the manager another caller just
    // created.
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
      ((WTAccountManagePage_GeneratedInjector) generatedComponent()).injectWTAccountManagePage(UnsafeCasts.<WTAccountManagePage>unsafeCast(this));
    }
  }
}
