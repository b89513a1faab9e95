/*
 * Lets a generated component inject a flash-order dialog's simple UI controller.
 */
package com.evtanix.component.wt.flashorder.support;

public interface FlashOrderDialog_SimpleUIController_GeneratedInjector {
  void injectFlashOrderDialog_SimpleUIController(FlashOrderDialog.SimpleUIController simpleUIController);
}
