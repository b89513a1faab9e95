/*
 * Declares the component method that injects the fields of an AccountManagerPage.
 */
package com.evtanix.systemconfig.component.page;

public interface AccountManagerPage_GeneratedInjector {
  void injectAccountManagerPage(AccountManagerPage accountManagerPage);
}
