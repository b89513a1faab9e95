/*
 * Builds DynamicCollateralRollService objects from two service providers, one typed on
 * MarginFundAccountMatch and one on WtFundAccount. get wraps each provider in a Dagger Lazy and
 * hands both to the constructor through newInstance. Neither service is obtained while the
 * DynamicCollateralRollService is being built.
 */
package com.evtanix.component.wt.margintransaction.collateral.interfaces;

import com.evtanix.component.wt.margintransaction.collateral.MarginFundAccountMatch;
import com.evtanix.component.wtauth.common.WtFundAccount;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicCollateralRollService_Factory implements Factory<DynamicCollateralRollService> {
    private final Provider<ICollateralRollService<MarginFundAccountMatch>> oemCollateralRollServiceProvider;
    private final Provider<ICollateralRollService<WtFundAccount>> rpcCollateralRollServiceProvider;

    public DynamicCollateralRollService_Factory(Provider<ICollateralRollService<MarginFundAccountMatch>> oemCollateralRollServiceProvider, Provider<ICollateralRollService<WtFundAccount>> rpcCollateralRollServiceProvider) {
        this.oemCollateralRollServiceProvider = oemCollateralRollServiceProvider;
        this.rpcCollateralRollServiceProvider = rpcCollateralRollServiceProvider;
    }

    @Override // javax.inject.Provider
    public DynamicCollateralRollService get() {
        // DoubleCheck.lazy defers each provider's get until the Lazy is first read and then
        // returns that same instance on later reads. Each call to get makes two new Lazy wrappers
        // and a new service, so two services built by this factory do not share a memoized value.
        return newInstance(DoubleCheck.lazy(this.oemCollateralRollServiceProvider), DoubleCheck.lazy(this.rpcCollateralRollServiceProvider));
    }

    public static DynamicCollateralRollService_Factory create(Provider<ICollateralRollService<MarginFundAccountMatch>> oemCollateralRollServiceProvider, Provider<ICollateralRollService<WtFundAccount>> rpcCollateralRollServiceProvider) {
        return new DynamicCollateralRollService_Factory(oemCollateralRollServiceProvider, rpcCollateralRollServiceProvider);
    }

    public static DynamicCollateralRollService newInstance(Lazy<ICollateralRollService<MarginFundAccountMatch>> oemCollateralRollService, Lazy<ICollateralRollService<WtFundAccount>> rpcCollateralRollService) {
        return new DynamicCollateralRollService(oemCollateralRollService, rpcCollateralRollService);
    }
}
