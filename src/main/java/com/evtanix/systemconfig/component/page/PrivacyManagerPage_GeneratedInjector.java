/*
 * Declares the component method that injects the fields of a PrivacyManagerPage.
 */
package com.evtanix.systemconfig.component.page;

public interface PrivacyManagerPage_GeneratedInjector {
  void injectPrivacyManagerPage(PrivacyManagerPage privacyManagerPage);
}
