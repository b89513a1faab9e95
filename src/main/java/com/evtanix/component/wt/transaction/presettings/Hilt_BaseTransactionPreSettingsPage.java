/*
 * Base page that connects dependency injection to BaseTransactionPreSettingsPage. The constructor
 * registers a listener, so injection runs when the page becomes available rather than during
 * construction. Injection gets the component from a lazily built HXPageComponentManager and casts
 * it to the page's injector interface. The injected flag turns later availability callbacks into
 * no-ops.
 */
package com.evtanix.component.wt.transaction.presettings;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseTransactionPreSettingsPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManagerInstance;

  /**
   * Guards the one-time creation of componentManagerInstance in componentManager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_BaseTransactionPreSettingsPage() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory, so view models for this page are resolved through
    // DefaultViewModelFactories.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call during injection is skipped. If
      // injection throws, the flag stays true and injection is not retried.
      injected = true;
      ((BaseTransactionPreSettingsPage_GeneratedInjector) generatedComponent()).injectBaseTransactionPreSettingsPage(UnsafeCasts.<BaseTransactionPreSettingsPage>unsafeCast(this));
    }
  }
}
