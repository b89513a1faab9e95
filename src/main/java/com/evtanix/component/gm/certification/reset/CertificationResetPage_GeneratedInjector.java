/*
 * Declares the single hook through which a CertificationResetPage receives its injected members.
 */
package com.evtanix.component.gm.certification.reset;

public interface CertificationResetPage_GeneratedInjector {
  void injectCertificationResetPage(CertificationResetPage certificationResetPage);
}
