/*
 * Injects a ProtocolSignPage's members once the page becomes available. The constructor registers
 * a listener that calls injectMembers, which reaches the component through componentManager; that
 * method builds an HXPageComponentManager on first use under a lock, and the injected flag limits
 * injection to one run.
 */
package com.evtanix.component.wt.appropriate.protocol;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProtocolSignPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ProtocolSignPage() {
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController uiController) {
          injectMembers();
        }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checked outside and again inside the lock, so concurrent first calls create only one
    // manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectMembers() {
    // The casts require the component to implement ProtocolSignPage_GeneratedInjector and this
    // object to be a ProtocolSignPage.
    if (!injected) {
      // Set before the injector call, so repeated availability callbacks inject once and a
      // throwing injection is not retried.
      injected = true;
      ((ProtocolSignPage_GeneratedInjector) generatedComponent()).injectProtocolSignPage(UnsafeCasts.<ProtocolSignPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
