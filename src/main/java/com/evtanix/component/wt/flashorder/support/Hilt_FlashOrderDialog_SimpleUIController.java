/*
 * Supplies dependency injection to a flash-order dialog's simple UI controller. The component
 * manager is created lazily on first use and then reused. inject() casts the generated component
 * to the injector interface and passes this object into it, cast to the controller type.
 */
package com.evtanix.component.wt.flashorder.support;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.internal.managers.HXUiContainerComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlashOrderDialog_SimpleUIController implements IHXUiContainer,
    GeneratedComponentManagerHolder {
  public HXUiContainerComponentManager componentManager;

  public boolean injected = false;

  public HXUiContainerComponentManager createComponentManager() {
    return new HXUiContainerComponentManager(this );
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXUiContainerComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so later calls do nothing even if this call throws.
      injected = true;
      FlashOrderDialog_SimpleUIController_GeneratedInjector injector = (FlashOrderDialog_SimpleUIController_GeneratedInjector) generatedComponent();
      FlashOrderDialog.SimpleUIController simpleUIController = UnsafeCasts.unsafeCast(this);
      injector.injectFlashOrderDialog_SimpleUIController(simpleUIController);
    }
  }
}
