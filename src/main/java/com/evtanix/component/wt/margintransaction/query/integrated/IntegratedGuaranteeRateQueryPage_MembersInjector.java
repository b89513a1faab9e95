/*
 * Acts as Dagger's MembersInjector for IntegratedGuaranteeRateQueryPage and fills its single
 * field, dynamicCollateralRollService. The constructor and the static create factory only store
 * the Provider; nothing is fetched from it until injectMembers runs.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegratedGuaranteeRateQueryPage_MembersInjector
        implements MembersInjector<IntegratedGuaranteeRateQueryPage> {
    public final Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider;

    public IntegratedGuaranteeRateQueryPage_MembersInjector(Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider) {
        this.dynamicCollateralRollServiceProvider = dynamicCollateralRollServiceProvider;
    }

    public static MembersInjector<IntegratedGuaranteeRateQueryPage> create(Provider<ICollateralRollService<Object>> provider) {
        return new IntegratedGuaranteeRateQueryPage_MembersInjector(provider);
    }

    @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.margintransaction.query.integrated.IntegratedGuaranteeRateQueryPage.dynamicCollateralRollService")
    public static void injectDynamicCollateralRollService(IntegratedGuaranteeRateQueryPage page,
            ICollateralRollService<Object> dynamicCollateralRollService) {
        // Writes the field directly, so the field must stay visible to this package; a null page
        // throws NullPointerException.
        page.dynamicCollateralRollService = dynamicCollateralRollService;
    }

    @Override
    public void injectMembers(IntegratedGuaranteeRateQueryPage page) {
        // Calls get on every injection, so each page takes whatever the provider hands out at that
        // moment; a null provider fails here rather than at construction.
        injectDynamicCollateralRollService(page, dynamicCollateralRollServiceProvider.get());
    }
}
