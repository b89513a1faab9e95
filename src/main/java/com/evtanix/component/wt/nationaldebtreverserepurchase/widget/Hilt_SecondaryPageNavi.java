/*
 * Defers Hilt member injection for the secondary page navigator until its page is available. The
 * constructor registers a listener that calls injectMembers, which casts the page component from
 * componentManager to the generated injector. The manager is built on first use and then reused.
 * View model lookups use a factory made from this page and the inherited default one.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePageNavi;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecondaryPageNavi extends HXBladePageNavi implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SecondaryPageNavi() {
    super();
    // Injection is deferred until the page becomes available.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController uiController) {
            Hilt_SecondaryPageNavi.this.injectMembers();
        }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the unlocked test skips locking once the manager exists, and the
    // locked test keeps two threads that both saw null from building two managers.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  public void injectMembers() {
    // Setting the flag first means repeated page-available callbacks inject only once, and an
    // injection that throws is not retried.
    if (!injected) {
      injected = true;
      ((SecondaryPageNavi_GeneratedInjector) generatedComponent()).injectSecondaryPageNavi(UnsafeCasts.<SecondaryPageNavi>unsafeCast(this));
    }
  }
}
