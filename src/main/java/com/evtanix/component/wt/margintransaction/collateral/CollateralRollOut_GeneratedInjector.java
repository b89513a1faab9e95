/*
 * Declares the single method that injects dependencies into a CollateralRollOut instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

public interface CollateralRollOut_GeneratedInjector {
  void injectCollateralRollOut(CollateralRollOut collateralRollOut);
}
