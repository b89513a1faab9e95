/*
 * Supplies the TransactionQueryViewModel key string through a Factory, with one shared instance
 * kept in the nested InstanceHolder.
 */
package com.evtanix.component.wt.etf.transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        // checkNotNullFromProvides throws if KeyModule.provide() returns null, so a null key is
        // never passed on.
        return Preconditions.checkNotNullFromProvides(TransactionQueryViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first initialized; the factory holds no fields, so
         * this one object can serve every caller of create().
         */
        public static final TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();

        public static TransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
