/*
 * Interface that Hilt_WTAccountManagePage.inject casts the page component to, in order to inject
 * one WTAccountManagePage.
 */
package com.evtanix.component.wtauth.normal;

public interface WTAccountManagePage_GeneratedInjector {
  void injectWTAccountManagePage(WTAccountManagePage wTAccountManagePage);
}
