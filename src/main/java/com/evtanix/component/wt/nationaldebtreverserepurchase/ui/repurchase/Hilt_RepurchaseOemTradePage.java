/*
 * Base for RepurchaseOemTradePage that wires dependency injection into the page lifecycle. The
 * constructor registers a listener, and when the page becomes available that listener calls
 * injectPage(). injectPage() gets the component through componentManager(), which creates the
 * HXPageComponentManager once and keeps it in pageComponentManager. It then casts the component to
 * the page's injector interface and injects this page. The injected flag stops repeat injection.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RepurchaseOemTradePage extends BaseRepurchaseTradePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock object used only by componentManager() while it creates the manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second availability callback does nothing even if the first
   * injection threw.
   */
  public boolean injected = false;

  public Hilt_RepurchaseOemTradePage() {
    super();
    // Registering here, in the constructor, means every instance injects itself on its first
    // availability callback with no extra call needed from subclasses.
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

  /**
   * Creates the component manager that holds this page's generated component.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories so ViewModels obtained through
    // this page come from the page factory that call returns.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, under the lock,
    // stops two threads that both saw null from creating two managers.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    // Subclasses that override injectPage() and also register listeners depend on this guard and
    // on their own flags to inject only once.
    if (!injected) {
      injected = true;
      ((RepurchaseOemTradePage_GeneratedInjector) generatedComponent()).injectRepurchaseOemTradePage(UnsafeCasts.<RepurchaseOemTradePage>unsafeCast(this));
    }
  }
}
