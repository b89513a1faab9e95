/*
 * Acts as Dagger's MembersInjector for IntegratedAssetQueryPage and fills its single field,
 * dynamicCollateralRollService. The constructor and the static create factory only store the
 * Provider; nothing is fetched until injectMembers runs.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegratedAssetQueryPage_MembersInjector implements MembersInjector<IntegratedAssetQueryPage> {
    public final Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider;

    public IntegratedAssetQueryPage_MembersInjector(Provider<ICollateralRollService<Object>> dynamicCollateralRollServiceProvider) {
        this.dynamicCollateralRollServiceProvider = dynamicCollateralRollServiceProvider;
    }

    public static MembersInjector<IntegratedAssetQueryPage> create(Provider<ICollateralRollService<Object>> provider) {
        return new IntegratedAssetQueryPage_MembersInjector(provider);
    }

    @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.margintransaction.query.integrated.IntegratedAssetQueryPage.dynamicCollateralRollService")
    public static void injectDynamicCollateralRollService(IntegratedAssetQueryPage page,
            ICollateralRollService<Object> dynamicCollateralRollService) {
        // Writes the field directly, so the field must stay visible to this package; a null page
        // throws NullPointerException.
        page.dynamicCollateralRollService = dynamicCollateralRollService;
    }

    @Override
    public void injectMembers(IntegratedAssetQueryPage page) {
        // Calls get on every injection, so each page takes whatever the provider hands out at that
        // moment; a null provider fails here, not at construction.
        injectDynamicCollateralRollService(page, dynamicCollateralRollServiceProvider.get());
    }
}
