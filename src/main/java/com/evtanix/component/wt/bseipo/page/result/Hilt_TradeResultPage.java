/*
 * Base class for TradeResultPage that ties Hilt member injection to the page lifecycle. The
 * constructor registers a listener. When the page becomes available, that listener calls
 * injectMembersOnce, which gets the component through componentManager and hands the page to
 * TradeResultPage_GeneratedInjector. The component manager is built on first access and reused
 * afterwards, and the injected flag limits injection to a single pass.
 */
package com.evtanix.component.wt.bseipo.page.result;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TradeResultPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock guarding the lazy creation in componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so later page-available callbacks skip it.
   */
  public boolean injected = false;

  public Hilt_TradeResultPage() {
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxUIController) {
        injectMembersOnce();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this page and the superclass factory to DefaultViewModelFactories.getPageFactory, and
    // uses the factory it returns instead.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the {@link HXPageComponentManager} for this page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked: the unlocked test skips the lock once the manager exists. The second test
    // inside the lock stops two threads that both saw null from each creating a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectMembersOnce() {
    if (!injected) {
      // The cast requires the component to implement TradeResultPage_GeneratedInjector and this
      // object to be a TradeResultPage.
      injected = true;
      ((TradeResultPage_GeneratedInjector) generatedComponent()).injectTradeResultPage(UnsafeCasts.<TradeResultPage>unsafeCast(this));
    }
  }
}
