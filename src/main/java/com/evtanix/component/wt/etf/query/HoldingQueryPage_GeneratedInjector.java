/*
 * Lets the page's component inject its dependencies into a HoldingQueryPage.
 */
package com.evtanix.component.wt.etf.query;

public interface HoldingQueryPage_GeneratedInjector {
    void injectHoldingQueryPage(HoldingQueryPage holdingQueryPage);
}
