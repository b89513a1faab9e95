/*
 * Connects dependency injection to FlashOrderBuyPage on top of BaseTransactionPage. The
 * constructor registers a page-available listener, and when the page becomes available inject()
 * takes the component from the lazily built HXPageComponentManager. It casts the component to
 * FlashOrderBuyPage_GeneratedInjector and injects this page exactly once. The default ViewModel
 * factory is passed through DefaultViewModelFactories.getPageFactory together with this page.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.hkstockconnect.flash.BaseTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlashOrderBuyPage extends BaseTransactionPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before the injector call, so later onPageAvailable callbacks skip injection.
   */
  public boolean injected = false;

  public Hilt_FlashOrderBuyPage() {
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
    // The check outside the lock avoids locking once the manager exists. The check inside the lock
    // means only the first of several concurrent callers creates it.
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
   * An overridable hook. The new manager receives this page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((FlashOrderBuyPage_GeneratedInjector) generatedComponent()).injectFlashOrderBuyPage(UnsafeCasts.<FlashOrderBuyPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
