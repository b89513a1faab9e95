/*
 * Declares the single method that injects dependencies into a CollateralRollWithdrawalElder
 * instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

public interface CollateralRollWithdrawalElder_GeneratedInjector {
  void injectCollateralRollWithdrawalElder(
      CollateralRollWithdrawalElder collateralRollWithdrawalElder);
}
