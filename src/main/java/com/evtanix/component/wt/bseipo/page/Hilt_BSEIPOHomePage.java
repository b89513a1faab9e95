/*
 * Base page that wires BSEIPOHomePage into dependency injection. The constructor registers a
 * listener that calls injectMembers once the page becomes available. injectMembers gets the
 * component through componentManager, which lazily creates one HXPageComponentManager per page,
 * casts it to BSEIPOHomePage_GeneratedInjector and injects the page. View models get the page
 * factory from DefaultViewModelFactories, which wraps the parent's default factory.
 */
package com.evtanix.component.wt.bseipo.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BSEIPOHomePage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BSEIPOHomePage() {
    super();
    registerPageListener();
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
    if (pageComponentManager == null) {
      // The null check is repeated under componentLock, so a caller that waited on the lock does
      // not replace a manager that another caller created in the meantime.
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectMembers() {
    if (!injected) {
      // Set before injecting, so any later availability callback does nothing.
      injected = true;
      ((BSEIPOHomePage_GeneratedInjector) generatedComponent()).injectBSEIPOHomePage(UnsafeCasts.<BSEIPOHomePage>unsafeCast(this));
    }
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controllerInfo) {
        injectMembers();
      }
    });
  }
}
