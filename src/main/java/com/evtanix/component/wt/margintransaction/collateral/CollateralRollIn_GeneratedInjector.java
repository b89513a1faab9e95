/*
 * Declares the method Hilt_CollateralRollIn.inject() calls, after a cast, to inject a
 * CollateralRollIn.
 */
package com.evtanix.component.wt.margintransaction.collateral;

public interface CollateralRollIn_GeneratedInjector {
  void injectCollateralRollIn(CollateralRollIn collateralRollIn);
}
