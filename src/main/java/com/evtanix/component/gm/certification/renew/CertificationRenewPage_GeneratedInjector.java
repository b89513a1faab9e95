/*
 * Declares the method that injects dependencies into a CertificationRenewPage.
 */
package com.evtanix.component.gm.certification.renew;

public interface CertificationRenewPage_GeneratedInjector {
  void injectCertificationRenewPage(CertificationRenewPage certificationRenewPage);
}
