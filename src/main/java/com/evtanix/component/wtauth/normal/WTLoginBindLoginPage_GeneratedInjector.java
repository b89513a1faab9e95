/*
 * Interface that Hilt_WTLoginBindLoginPage.inject casts the page component to, in order to inject
 * one WTLoginBindLoginPage.
 */
package com.evtanix.component.wtauth.normal;

public interface WTLoginBindLoginPage_GeneratedInjector {
  void injectWTLoginBindLoginPage(WTLoginBindLoginPage wTLoginBindLoginPage);
}
