/*
 * Defers Hilt member injection for the trade page navigator until its page is available. A
 * listener added in the constructor calls injectMembers, which casts the page component obtained
 * from componentManager to the generated injector and injects this object. The manager is created
 * once on first use. View model lookups use a factory built from this page and the inherited
 * default.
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

public abstract class Hilt_TradePageNavi extends HXBladePageNavi implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TradePageNavi() {
    super();
    // Injection is deferred until the page becomes available.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController uiController) {
            Hilt_TradePageNavi.this.injectMembers();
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
    // The first null test avoids locking after creation. The second, inside the lock, stops a
    // thread that waited on the lock from replacing a manager another thread just built.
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
    // Repeated page-available callbacks inject only once, and because the flag is set first, a
    // failed injection is not attempted again.
    if (!injected) {
      injected = true;
      ((TradePageNavi_GeneratedInjector) generatedComponent()).injectTradePageNavi(UnsafeCasts.<TradePageNavi>unsafeCast(this));
    }
  }
}
