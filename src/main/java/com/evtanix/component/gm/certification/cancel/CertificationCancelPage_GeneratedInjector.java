/*
 * Declares the method that injects dependencies into a CertificationCancelPage.
 */
package com.evtanix.component.gm.certification.cancel;

public interface CertificationCancelPage_GeneratedInjector {
  void injectCertificationCancelPage(CertificationCancelPage certificationCancelPage);
}
