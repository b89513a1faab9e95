/*
 * Lets Hilt_BasePasswordModifyPage cast its generated component to this type and inject the page's
 * fields.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage;

public interface BasePasswordModifyPage_GeneratedInjector {
  void injectBasePasswordModifyPage(BasePasswordModifyPage basePasswordModifyPage);
}
