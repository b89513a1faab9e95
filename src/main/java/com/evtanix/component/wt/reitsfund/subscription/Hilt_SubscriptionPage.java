/*
 * Base class for SubscriptionPage that ties it into Dagger Hilt. The constructor registers a
 * listener so that, once the page becomes available, inject() gets the page component from a
 * lazily built HXPageComponentManager. It then injects the page through
 * SubscriptionPage_GeneratedInjector. The same manager also backs generatedComponent(), and the
 * default ViewModel factory is wrapped so Hilt can supply the page's ViewModels.
 */
package com.evtanix.component.wt.reitsfund.subscription;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.component.wt.reitsfund.databinding.PageWtReitsfundSubscriptionBinding;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionPage extends BaseWtReitsFundPage<PageWtReitsfundSubscriptionBinding, SubscriptionViewModel> implements GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager() first runs, which then sets it once.
   */
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the page is injected at most once, even if it becomes available again.
   */
  public boolean injected = false;

  public Hilt_SubscriptionPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  /**
   * @return The component managed by this.
   */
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
   * @return The component manager for this page, created lazily on first use.
   */
  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the outer test skips the lock once the manager exists, and the
    // inner test stops a second thread that waited on the lock from building another manager.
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
   * Injects this page once it becomes available.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SubscriptionPage_GeneratedInjector) generatedComponent()).injectSubscriptionPage(UnsafeCasts.<SubscriptionPage>unsafeCast(this));
    }
  }
}
