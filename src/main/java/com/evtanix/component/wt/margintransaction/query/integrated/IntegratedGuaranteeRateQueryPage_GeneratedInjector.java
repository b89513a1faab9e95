/*
 * Hilt_IntegratedGuaranteeRateQueryPage casts its component to this type and passes itself to the
 * method.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

public interface IntegratedGuaranteeRateQueryPage_GeneratedInjector {
    void injectIntegratedGuaranteeRateQueryPage(IntegratedGuaranteeRateQueryPage integratedGuaranteeRateQueryPage);
}
