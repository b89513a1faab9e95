/*
 * Connects dependency injection to TradeDescriptionPageNew. The constructor registers a
 * page-available listener, and when the page becomes available inject() asks the lazily created
 * HXPageComponentManager for its component. It casts that component to
 * TradeDescriptionPageNew_GeneratedInjector and injects this page once. The component manager is
 * built at most once per page, and the default ViewModel factory is routed through
 * DefaultViewModelFactories.getPageFactory with this page.
 */
package com.evtanix.component.wt.hkstockconnect.description;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TradeDescriptionPageNew extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set to true before the injector call, so a repeated onPageAvailable callback does not inject
   * the page a second time.
   */
  public boolean injected = false;

  public Hilt_TradeDescriptionPageNew() {
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController pageCtrl) {
              inject();
          }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer check skips the lock once the manager exists. The check inside the lock stops two
    // racing callers from both creating one.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  /**
   * An overridable hook that hands this page to the new manager.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TradeDescriptionPageNew_GeneratedInjector) generatedComponent()).injectTradeDescriptionPageNew(UnsafeCasts.<TradeDescriptionPageNew>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
