/*
 * Interface the page component implements so injectPage can supply a MobileUnregisterPage's
 * dependencies.
 */
package com.evtanix.component.auth.mobileauth.unregister;

public interface MobileUnregisterPage_GeneratedInjector {
  void injectMobileUnregisterPage(MobileUnregisterPage mobileUnregisterPage);
}
