/*
 * Declares the single method that injects dependencies into a CollateralRollWithdrawal instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

public interface CollateralRollWithdrawal_GeneratedInjector {
  void injectCollateralRollWithdrawal(CollateralRollWithdrawal collateralRollWithdrawal);
}
