/*
 * Declares the method that injects dependencies into a CertificationManagePage.
 */
package com.evtanix.component.gm.certification.manage;

public interface CertificationManagePage_GeneratedInjector {
  void injectCertificationManagePage(CertificationManagePage certificationManagePage);
}
