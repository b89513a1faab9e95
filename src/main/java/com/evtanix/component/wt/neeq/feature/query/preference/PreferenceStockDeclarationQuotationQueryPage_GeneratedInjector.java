/*
 * Declares the single method through which a component injects the members of a
 * PreferenceStockDeclarationQuotationQueryPage.
 */
package com.evtanix.component.wt.neeq.feature.query.preference;

public interface PreferenceStockDeclarationQuotationQueryPage_GeneratedInjector {
    void injectPreferenceStockDeclarationQuotationQueryPage(PreferenceStockDeclarationQuotationQueryPage page);
}
