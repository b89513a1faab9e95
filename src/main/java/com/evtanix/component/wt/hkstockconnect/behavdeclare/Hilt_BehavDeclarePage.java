/*
 * Hooks BehavDeclarePage into Hilt injection and view-model creation. The constructor adds a
 * listener, and when the page becomes available, injectOnce casts the page's component to
 * BehavDeclarePage_GeneratedInjector and injects the page. The component comes from a component
 * manager built on first use, and the default view-model factory is routed through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A page base class that lets Hilt inject dependencies into {@link BehavDeclarePage}.
 */
public abstract class Hilt_BehavDeclarePage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, and never reset, so later availability callbacks and later calls skip
   * injection.
   */
  public boolean injected = false;

  public Hilt_BehavDeclarePage() {
    super();
    // Registered in the constructor so each instance gets the listener without the subclass doing
    // it.
    registerPageAvailableListener();
  }


  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxUIController) {
        injectOnce();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
      // Passes this page and the superclass factory to DefaultViewModelFactories, which returns
      // the factory actually used.
      return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The component cached by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManager == null) {
      // Outer check skips the lock once the manager exists; inner check stops two threads that
      // both saw null from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }



  @Override
  public HXBladeViewModel getViewModel() {
    // Returns the same object as getQueryViewModel.
    return getQueryViewModel();
  }

  /**
   * Injects the page's dependencies once, when the page becomes available.
   */
  public void injectOnce(){
    if (!injected) {
      injected = true;
      ((BehavDeclarePage_GeneratedInjector) this.generatedComponent())
          .injectBehavDeclarePage(UnsafeCasts.<BehavDeclarePage>unsafeCast(this));
    }
  }
}
