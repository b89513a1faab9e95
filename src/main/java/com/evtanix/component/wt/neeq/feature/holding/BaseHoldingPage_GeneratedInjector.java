/*
 * Contract that Hilt_BaseHoldingPage casts its component to, to inject a BaseHoldingPage.
 */
package com.evtanix.component.wt.neeq.feature.holding;

public interface BaseHoldingPage_GeneratedInjector {

    void injectBaseHoldingPage(BaseHoldingPage basePage);

}
