/*
 * Target type for the cast of generatedComponent() in Hilt_MobileLoginPage. injectMobileLoginPage
 * supplies a MobileLoginPage's dependencies.
 */
package com.evtanix.component.auth.mobileauth.login;

public interface MobileLoginPage_GeneratedInjector {
  void injectMobileLoginPage(MobileLoginPage mobileLoginPage);
}
