/*
 * Base class that lazily creates a component manager bound to this container and uses its
 * generated component to run DialogUIController injection at most once per instance.
 */
package com.evtanix.android.framework.ui.dialog;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.internal.managers.HXUiContainerComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DialogUIController implements IHXUiContainer, GeneratedComponentManagerHolder {
  public HXUiContainerComponentManager componentManager;

  /**
   * Set before injecting, so later calls to injectOnce return without injecting again.
   */
  public boolean injected;

  public HXUiContainerComponentManager createComponentManager() {
    return new HXUiContainerComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXUiContainerComponentManager componentManager() {
    // Created on first use and reused, so generatedComponent always comes from the same manager.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void injectOnce() {
    if (!injected) {
      // unsafeCast does no check, so the runtime object must really be a DialogUIController for
      // the injector call to work.
      injected = true;
      ((DialogUIController_GeneratedInjector) generatedComponent()).injectDialogUIController(UnsafeCasts.<DialogUIController>unsafeCast(this));
    }
  }
}
