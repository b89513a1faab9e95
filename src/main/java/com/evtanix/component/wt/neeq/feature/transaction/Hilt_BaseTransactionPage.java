/*
 * Base for BaseTransactionPage that ties Dagger/Hilt field injection to the page's lifecycle. The
 * constructor registers a listener, and when the page becomes available, injectPage gets the
 * component from a lazily created HXPageComponentManager, casts it to
 * BaseTransactionPage_GeneratedInjector and lets it fill this page's fields. The same manager also
 * answers generatedComponent, and the default view model factory is routed through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.neeq.feature.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseTransactionPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injectedTransaction = false;

  public Hilt_BaseTransactionPage() {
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
    // Double-checked creation: the unlocked check skips the lock once the manager exists, and the
    // second check under componentManagerLock stops two threads from each creating one.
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
    // The flag is set before the injector runs, so a second availability callback or a direct call
    // returns without injecting the fields again.
    if (!injectedTransaction) {
      injectedTransaction = true;
      ((BaseTransactionPage_GeneratedInjector) this.generatedComponent()).injectBaseTransactionPage(UnsafeCasts.<BaseTransactionPage>unsafeCast(this));
    }
  }
}
