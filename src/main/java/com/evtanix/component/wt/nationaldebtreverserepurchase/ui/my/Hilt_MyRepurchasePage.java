/*
 * Base page for MyRepurchasePage that adds dependency injection to an HXBladeQueryPage. The
 * constructor registers a listener, so inject() runs when the page becomes available. inject()
 * gets the component through componentManager(), which builds one HXPageComponentManager on first
 * use and then reuses it. The component is cast to MyRepurchasePage_GeneratedInjector and injects
 * this page. The page also routes its default ViewModel factory through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyRepurchasePage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager() call.
   */
  public HXPageComponentManager componentManagerInstance;

  /**
   * Guards the one-time creation of componentManagerInstance; being final, every thread locks the
   * same object.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before injection, so repeated page-available events or direct calls inject only once.
   */
  public boolean injected = false;

  public Hilt_MyRepurchasePage() {
    super();
    registerOnPageAvailableListener();
  }

  // Injects dependencies once the page becomes available.
  private void registerOnPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  /**
   * Creates the component manager that {@link #componentManager()} caches.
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
    // Passes this page and the superclass's own default factory.
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // The query view model from the superclass serves as this page's view model.
    return getQueryViewModel();
  }

  /**
   * Returns the lazily created, cached {@link HXPageComponentManager}.
   */
  @Override
  public final HXPageComponentManager componentManager() {
    // The outer check skips the lock once the manager exists.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The inner check stops a thread that waited on the lock from building a second manager.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public void inject() {
    if (!injected) {
      // The cast to MyRepurchasePage is unchecked, so a wrong runtime type fails only when the
      // injector uses it.
      injected = true;
      ((MyRepurchasePage_GeneratedInjector) generatedComponent()).injectMyRepurchasePage((MyRepurchasePage) UnsafeCasts.<MyRepurchasePage>unsafeCast(this));
    }
  }
}
