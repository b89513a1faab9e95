/*
 * Contract a component implements to inject a BaseInvestorTypeQueryPage.
 */
package com.evtanix.component.wt.neeq.feature.query;

public interface BaseInvestorTypeQueryPage_GeneratedInjector {

    void injectBaseInvestorTypeQueryPage(BaseInvestorTypeQueryPage baseInvestorTypeQueryPage);

}
