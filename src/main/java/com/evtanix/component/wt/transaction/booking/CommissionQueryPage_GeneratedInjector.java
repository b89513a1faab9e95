/*
 * Declares the one injection method that fills a CommissionQueryPage's dependencies.
 */
package com.evtanix.component.wt.transaction.booking;

public interface CommissionQueryPage_GeneratedInjector {
    void injectCommissionQueryPage(CommissionQueryPage commissionQueryPage);
}
