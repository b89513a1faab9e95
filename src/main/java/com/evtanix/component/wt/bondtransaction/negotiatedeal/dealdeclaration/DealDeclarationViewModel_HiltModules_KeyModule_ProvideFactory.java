/*
 * Stateless factory that exposes the KeyModule string. Both get and provide call KeyModule.provide
 * and reject a null result through Preconditions, and create returns one shared instance.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealDeclarationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static DealDeclarationViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return DealDeclarationViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(DealDeclarationViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder class delays creating INSTANCE until create first references it, using JVM class
     * initialization, so no locking is needed.
     */
    public static final class InstanceHolder {
        public static final DealDeclarationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DealDeclarationViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
