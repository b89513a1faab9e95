/*
 * Declares the method that injects dependencies into a CertificationManagePageStyle2 instance.
 */
package com.evtanix.component.gm.certification.manage;

public interface CertificationManagePageStyle2_GeneratedInjector {
  void injectCertificationManagePageStyle2(
      CertificationManagePageStyle2 certificationManagePageStyle2);
}
