/*
 * Injection entry point that the generated component is cast to, so it can inject a
 * DialogUIController.
 */
package com.evtanix.android.framework.ui.dialog;

public interface DialogUIController_GeneratedInjector {
  void injectDialogUIController(DialogUIController dialogUIController);
}
