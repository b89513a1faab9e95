/*
 * Interface that the page's component is cast to before it fills a BaseWithdrawalPage's fields.
 */
package com.evtanix.component.wt.neeq.feature.withdrawal;

public interface BaseWithdrawalPage_GeneratedInjector {
  void injectBaseWithdrawalPage(BaseWithdrawalPage basePage);
}
