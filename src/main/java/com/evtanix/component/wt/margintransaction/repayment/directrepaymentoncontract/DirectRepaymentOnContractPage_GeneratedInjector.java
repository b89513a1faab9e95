/*
 * Interface that the generated component is cast to when it injects fields into a
 * DirectRepaymentOnContractPage.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

public interface DirectRepaymentOnContractPage_GeneratedInjector {
  void injectDirectRepaymentOnContractPage(DirectRepaymentOnContractPage directRepaymentOnContractPage);
}
