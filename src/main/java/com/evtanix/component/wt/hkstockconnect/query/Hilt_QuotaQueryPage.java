/*
 * Hilt base for QuotaQueryPage, a plain HXBladePage with no query view-model overrides. A listener
 * registered in the constructor calls inject() when the page becomes available. inject() injects
 * the page through QuotaQueryPage_GeneratedInjector at most once, using the component of an
 * HXPageComponentManager made on first request. ViewModel creation uses the superclass factory
 * wrapped by DefaultViewModelFactories.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuotaQueryPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_QuotaQueryPage() {
    super();
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
    @Override
    public void onPageAvailable(HXUIController controller) {
      inject();}
  });}

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checked once without the lock, then again under componentLock, so concurrent first calls
    // create just one manager.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    // The flag is set before injecting, so a repeated page-available event does not inject twice.
    if (!injected) {
      injected = true;
      ((QuotaQueryPage_GeneratedInjector) generatedComponent()).injectQuotaQueryPage(
      UnsafeCasts.<QuotaQueryPage>unsafeCast(this));
    }
  }
}
