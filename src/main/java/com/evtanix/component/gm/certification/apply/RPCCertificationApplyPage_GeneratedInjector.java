/*
 * Declares the method that injects dependencies into an RPCCertificationApplyPage.
 */
package com.evtanix.component.gm.certification.apply;

public interface RPCCertificationApplyPage_GeneratedInjector {
  void injectRPCCertificationApplyPage(RPCCertificationApplyPage rPCCertificationApplyPage);
}
