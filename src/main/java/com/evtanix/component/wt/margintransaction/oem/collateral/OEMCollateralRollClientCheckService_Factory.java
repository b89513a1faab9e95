/*
 * Builds OEMCollateralRollClientCheckService objects for Dagger. The IWtLegacyService provider is
 * stored at construction and resolved only inside get(), so every get() call constructs a new
 * service.
 */
package com.evtanix.component.wt.margintransaction.oem.collateral;

import com.evtanix.component.wt.IWtLegacyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMCollateralRollClientCheckService_Factory implements Factory<OEMCollateralRollClientCheckService> {
  private final Provider<IWtLegacyService> wtLegacyServiceProvider;

  public OEMCollateralRollClientCheckService_Factory(
      Provider<IWtLegacyService> wtLegacyServiceProvider) {
    this.wtLegacyServiceProvider = wtLegacyServiceProvider;
  }

  @Override
  public OEMCollateralRollClientCheckService get() {
    // get() only resolves the provider; the actual construction stays in newInstance, the one
    // place that calls the service constructor.
    return newInstance(wtLegacyServiceProvider.get());
  }

  public static OEMCollateralRollClientCheckService_Factory create(
      Provider<IWtLegacyService> wtLegacyServiceProvider) {
    return new OEMCollateralRollClientCheckService_Factory(wtLegacyServiceProvider);
  }

  public static OEMCollateralRollClientCheckService newInstance(IWtLegacyService wtLegacyService) {
    return new OEMCollateralRollClientCheckService(wtLegacyService);
  }
}
