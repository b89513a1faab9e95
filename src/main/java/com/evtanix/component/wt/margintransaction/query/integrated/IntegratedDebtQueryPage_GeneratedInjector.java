/*
 * Hilt_IntegratedDebtQueryPage casts its component to this type and passes itself in.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

public interface IntegratedDebtQueryPage_GeneratedInjector {
    void injectIntegratedDebtQueryPage(IntegratedDebtQueryPage integratedDebtQueryPage);
}
