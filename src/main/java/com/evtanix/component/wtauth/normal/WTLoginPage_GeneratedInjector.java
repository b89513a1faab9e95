/*
 * Interface that Hilt_WTLoginPage.inject casts the page component to, in order to inject one
 * WTLoginPage.
 */
package com.evtanix.component.wtauth.normal;

public interface WTLoginPage_GeneratedInjector {
  void injectWTLoginPage(WTLoginPage wTLoginPage);
}
