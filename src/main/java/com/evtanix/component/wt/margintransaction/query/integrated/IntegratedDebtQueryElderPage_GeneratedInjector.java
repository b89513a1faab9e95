/*
 * Hilt_IntegratedDebtQueryElderPage casts its component to this type and passes itself to the
 * method.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

public interface IntegratedDebtQueryElderPage_GeneratedInjector {
    void injectIntegratedDebtQueryElderPage(IntegratedDebtQueryElderPage integratedDebtQueryElderPage);
}
