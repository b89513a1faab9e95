/*
 * Injects two service fields into an HXIndependentFragment from providers held since construction
 * or create(). Each injectMembers call fetches a value from each provider via get() and assigns it
 * through the static setters. The collateral roll service is set first, then the margin stock
 * asset service. The static setters write the fields directly, so they can also be called on their
 * own with ready values.
 */
package com.evtanix.sdksupport.independent.fragment;

import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService;
import com.evtanix.component.wt.margintransaction.holding.service.IMarginStockAssetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HXIndependentFragment_MembersInjector implements MembersInjector<HXIndependentFragment> {
  private final Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider;

  private final Provider<IMarginStockAssetService> marginStockAssetServiceProvider;

  public HXIndependentFragment_MembersInjector(
      Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider,
      Provider<IMarginStockAssetService> marginStockAssetServiceProvider) {
    this.dynamicCollateralRollServiceProvider = dynamicCollateralRollServiceProvider;
    this.marginStockAssetServiceProvider = marginStockAssetServiceProvider;
  }

  public static MembersInjector<HXIndependentFragment> create(
      Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider,
      Provider<IMarginStockAssetService> marginStockAssetServiceProvider) {
    return new HXIndependentFragment_MembersInjector(dynamicCollateralRollServiceProvider, marginStockAssetServiceProvider);
  }

  @Override
  public void injectMembers(HXIndependentFragment instance) {
    // Providers are read on every call, so whether instances are shared across fragments depends
    // on how each provider is scoped.
    injectDynamicCollateralRollService(instance, dynamicCollateralRollServiceProvider.get());
    injectMarginStockAssetService(instance, marginStockAssetServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.sdksupport.independent.fragment.HXIndependentFragment.dynamicCollateralRollService")
  public static void injectDynamicCollateralRollService(HXIndependentFragment instance,
      ICollateralRollService<Object> dynamicCollateralRollService) {
    instance.dynamicCollateralRollService = dynamicCollateralRollService;
  }

  /**
   * Assigns the field directly, with no null check on the value.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.sdksupport.independent.fragment.HXIndependentFragment.marginStockAssetService")
  public static void injectMarginStockAssetService(HXIndependentFragment instance,
      IMarginStockAssetService marginStockAssetService) {
    instance.marginStockAssetService = marginStockAssetService;
  }
}
