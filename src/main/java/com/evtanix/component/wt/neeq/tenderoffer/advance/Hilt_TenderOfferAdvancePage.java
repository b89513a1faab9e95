/*
 * Generic base for TenderOfferAdvancePage that extends BaseTenderOfferTransactionPage with the
 * same VM type and hooks Dagger/Hilt field injection to page availability. A listener added in the
 * constructor calls injectPage, which gets the component through the lazily built
 * HXPageComponentManager, casts it to TenderOfferAdvancePage_GeneratedInjector and injects this
 * page. generatedComponent and the default view model factory draw on the same manager and on
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.neeq.tenderoffer.advance;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.neeq.tenderoffer.base.BaseTenderOfferTransactionPage;
import com.evtanix.component.wt.neeq.tenderoffer.base.BaseTenderOfferViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TenderOfferAdvancePage<VM extends BaseTenderOfferViewModel> extends BaseTenderOfferTransactionPage<VM> implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injectedTenderOfferAdvance = false;

  public Hilt_TenderOfferAdvancePage() {
    addPageAvailableListener();
  }

  // Members are injected once the page becomes available.
  private void addPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPage();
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

  @Override
  public final HXPageComponentManager componentManager() {
    // Only a call that finds the manager null enters the lock, and the inner check means threads
    // racing that first call still end up sharing one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectPage() {
    if (!injectedTenderOfferAdvance) {
      // The flag is set before the cast and the inject call below, so the injection runs once.
      // unsafeCast is unchecked, so the call only succeeds when the runtime object is a
      // TenderOfferAdvancePage.
      injectedTenderOfferAdvance = true;
      ((TenderOfferAdvancePage_GeneratedInjector) this.generatedComponent()).injectTenderOfferAdvancePage(UnsafeCasts.<TenderOfferAdvancePage>unsafeCast(this));
    }
  }
}
