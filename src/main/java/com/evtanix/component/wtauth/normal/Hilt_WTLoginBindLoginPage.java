/*
 * Base page that injects dependencies into WTLoginBindLoginPage. A listener added in the
 * constructor runs inject once the page is available. inject casts the component to
 * WTLoginBindLoginPage_GeneratedInjector and passes this page to it. The component is reached
 * through an HXPageComponentManager made lazily by componentManager. The default ViewModel factory
 * is replaced by one from DefaultViewModelFactories.getPageFactory, which is built from the
 * superclass factory.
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

public abstract class Hilt_WTLoginBindLoginPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped to true before the injector runs, so repeated page-available callbacks inject this
   * page only once.
   */
  public boolean injected = false;

  public Hilt_WTLoginBindLoginPage() {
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
   * Overridable hook; componentManager stores whatever it returns.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double check: the unlocked test avoids locking after creation, and the locked test stops a
    // waiting caller from replacing an existing manager.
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
      // The cast below needs the component to implement WTLoginBindLoginPage_GeneratedInjector,
      // and this object to be a WTLoginBindLoginPage.
      injected = true;
      ((WTLoginBindLoginPage_GeneratedInjector) generatedComponent()).injectWTLoginBindLoginPage(UnsafeCasts.<WTLoginBindLoginPage>unsafeCast(this));
    }
  }
}
