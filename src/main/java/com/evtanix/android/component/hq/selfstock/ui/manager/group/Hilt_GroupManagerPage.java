/*
 * Base class for GroupManagerPage that wires in dependency injection. The constructor registers a
 * listener, and when the page becomes available, injectOnce asks the lazily created
 * HXPageComponentManager for its component and injects the page. ViewModel creation is also routed
 * through the page by wrapping the default factory.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.group;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupManagerPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_GroupManagerPage() {
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        Hilt_GroupManagerPage.this.injectOnce();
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

  /**
   * The second null check inside the lock means only one manager is created even if two threads
   * pass the first check together.
   */
  @Override
  public final HXPageComponentManager componentManager() {
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so later availability callbacks skip injection. The
      // casts that follow require this object to be a GroupManagerPage and the component to
      // implement GroupManagerPage_GeneratedInjector, or a ClassCastException is thrown.
      injected = true;
      ((GroupManagerPage_GeneratedInjector) generatedComponent())
          .injectGroupManagerPage((GroupManagerPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
