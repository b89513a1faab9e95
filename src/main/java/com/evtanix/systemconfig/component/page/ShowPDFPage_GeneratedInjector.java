/*
 * Declares the method a Hilt component implements to inject the fields of a ShowPDFPage.
 */
package com.evtanix.systemconfig.component.page;

public interface ShowPDFPage_GeneratedInjector {
  void injectShowPDFPage(ShowPDFPage showPDFPage);
}
