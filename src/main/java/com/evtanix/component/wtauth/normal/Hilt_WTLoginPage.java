/*
 * Base page that injects dependencies into WTLoginPage. The constructor adds a listener that calls
 * inject when the page becomes available. inject looks up the page component, casts it to
 * WTLoginPage_GeneratedInjector and injects this object. componentManager creates the
 * HXPageComponentManager the first time it is needed. View models for this page are created
 * through DefaultViewModelFactories.getPageFactory, wrapping the superclass factory.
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

public abstract class Hilt_WTLoginPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject so the injector runs at most once per page object, even if it is called again.
   */
  public boolean injected = false;

  public Hilt_WTLoginPage() {
    super();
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
   * componentManager keeps the result of this method, so overriding it changes the manager for the
   * whole page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checked outside and again inside componentLock, so two first callers end up with one manager
    // rather than two.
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
      // Set before the cast and the injector call below; that call requires this object to be a
      // WTLoginPage.
      injected = true;
      ((WTLoginPage_GeneratedInjector) generatedComponent()).injectWTLoginPage(UnsafeCasts.<WTLoginPage>unsafeCast(this));
    }
  }
}
