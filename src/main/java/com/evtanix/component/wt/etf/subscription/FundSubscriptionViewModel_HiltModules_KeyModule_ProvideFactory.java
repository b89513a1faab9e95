/*
 * Supplies the FundSubscriptionViewModel key string through a Factory, with one shared instance
 * kept in the nested InstanceHolder.
 */
package com.evtanix.component.wt.etf.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FundSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        // checkNotNullFromProvides throws if KeyModule.provide() returns null, so a null key is
        // never passed on.
        return Preconditions.checkNotNullFromProvides(FundSubscriptionViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first initialized; the factory holds no fields, so
         * this one object can serve every caller of create().
         */
        public static final FundSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

        public static FundSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
