/*
 * Declares the single method that injects dependencies into a CollateralRollOutElder instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

public interface CollateralRollOutElder_GeneratedInjector {
  void injectCollateralRollOutElder(CollateralRollOutElder collateralRollOutElder);
}
