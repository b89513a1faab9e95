/*
 * Declares the single method that injects dependencies into a CollateralRollInElder instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

public interface CollateralRollInElder_GeneratedInjector {
  void injectCollateralRollInElder(CollateralRollInElder collateralRollInElder);
}
