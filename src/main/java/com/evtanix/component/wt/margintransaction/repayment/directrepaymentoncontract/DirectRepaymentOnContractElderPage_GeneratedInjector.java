/*
 * Interface that the page's generated component is cast to, so it can inject an elder page
 * instance.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

public interface DirectRepaymentOnContractElderPage_GeneratedInjector {
  void injectDirectRepaymentOnContractElderPage(
      DirectRepaymentOnContractElderPage directRepaymentOnContractElderPage);
}
