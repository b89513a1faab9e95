/*
 * Hilt_SaleElderPage calls injectSaleElderPage through its component cast to this interface.
 */
package com.evtanix.component.wt.afterhours.page;

public interface SaleElderPage_GeneratedInjector {
    void injectSaleElderPage(SaleElderPage saleElderPage);
}
