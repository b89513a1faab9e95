/*
 * Gives CollateralRollIn pages lazy access to a page-level component and injects them once. The
 * constructor registers a listener whose callback calls inject(). inject() gets the component
 * through componentManager(), which creates the HXPageComponentManager on first use, then casts
 * the component to CollateralRollIn_GeneratedInjector and injects this page.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollateralRollIn extends CollateralRollBase implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_CollateralRollIn() {
    super();
    // Registered in the constructor, so injection runs in the page-available callback rather than
    // during construction.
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

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory with DefaultViewModelFactories.getPageFactory,
    // passing this page along with it.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips the lock once a manager exists. The second check inside the lock
    // stops two threads that both saw null from each creating one.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    // Setting the flag before injecting means any later call, including one made during injection,
    // returns without injecting again.
    if (!injected) {
      injected = true;
      ((CollateralRollIn_GeneratedInjector) generatedComponent()).injectCollateralRollIn((CollateralRollIn) UnsafeCasts.<CollateralRollIn>unsafeCast(this));
    }
  }
}
