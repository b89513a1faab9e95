/*
 * Declares the one method a Hilt component uses to inject QueryBankStatementPage.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface QueryBankStatementPage_GeneratedInjector {
  void injectQueryBankStatementPage(QueryBankStatementPage unused);
}
