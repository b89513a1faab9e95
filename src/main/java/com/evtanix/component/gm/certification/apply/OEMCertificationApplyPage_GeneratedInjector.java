/*
 * Declares the method that injects dependencies into an OEMCertificationApplyPage.
 */
package com.evtanix.component.gm.certification.apply;

public interface OEMCertificationApplyPage_GeneratedInjector {
  void injectOEMCertificationApplyPage(OEMCertificationApplyPage oEMCertificationApplyPage);
}
