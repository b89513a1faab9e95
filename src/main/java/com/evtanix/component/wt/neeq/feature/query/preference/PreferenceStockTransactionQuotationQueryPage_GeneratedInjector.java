/*
 * Declares the single method through which a component injects the members of a
 * PreferenceStockTransactionQuotationQueryPage.
 */
package com.evtanix.component.wt.neeq.feature.query.preference;

public interface PreferenceStockTransactionQuotationQueryPage_GeneratedInjector {
    void injectPreferenceStockTransactionQuotationQueryPage(PreferenceStockTransactionQuotationQueryPage page);
}
