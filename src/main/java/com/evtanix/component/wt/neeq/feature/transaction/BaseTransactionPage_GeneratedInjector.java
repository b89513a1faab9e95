/*
 * Interface that the page's component is cast to before it fills a BaseTransactionPage's fields.
 */
package com.evtanix.component.wt.neeq.feature.transaction;

public interface BaseTransactionPage_GeneratedInjector {
  void injectBaseTransactionPage(BaseTransactionPage basePage);
}
