/*
 * Target type for the cast of generatedComponent() in Hilt_MobileRegisterPage.
 * injectMobileRegisterPage supplies the page's dependencies.
 */
package com.evtanix.component.auth.mobileauth.register;

public interface MobileRegisterPage_GeneratedInjector {
  void injectMobileRegisterPage(MobileRegisterPage mobileRegisterPage);
}
