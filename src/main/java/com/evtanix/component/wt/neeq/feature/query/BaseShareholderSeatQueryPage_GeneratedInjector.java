/*
 * Contract a component implements to inject a BaseShareholderSeatQueryPage.
 */
package com.evtanix.component.wt.neeq.feature.query;

public interface BaseShareholderSeatQueryPage_GeneratedInjector {

    void injectBaseShareholderSeatQueryPage(BaseShareholderSeatQueryPage baseShareholderSeatQueryPage);

}
