/*
 * Base page that injects dependencies into a RepurchaseHomePageStyle2 once the page becomes
 * available. The constructor registers a listener whose callback calls injectPage. injectPage gets
 * the component through componentManager, which lazily builds one HXPageComponentManager per page,
 * then casts that component to RepurchaseHomePageStyle2_GeneratedInjector and injects this
 * instance. The injected flag turns later callbacks into no-ops. The default view model factory is
 * the result of passing the superclass factory to DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RepurchaseHomePageStyle2 extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Lock object that guards the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RepurchaseHomePageStyle2() {
    super();
    // Register the listener for injection
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectPage();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer check avoids taking the lock once the manager exists. The inner check stops a
    // thread that waited on the lock from building a second manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The flag is set before injecting, so a repeated availability callback returns early. The cast
   * throws ClassCastException if the component does not implement
   * RepurchaseHomePageStyle2_GeneratedInjector.
   */
  public void injectPage() {
    if (!injected) {
      injected = true;
      ((RepurchaseHomePageStyle2_GeneratedInjector) generatedComponent())
          .injectRepurchaseHomePageStyle2(UnsafeCasts.<RepurchaseHomePageStyle2>unsafeCast(this));
    }
  }
}
