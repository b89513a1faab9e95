/*
 * Stateless factory that exposes the KeyModule string. Both get and provide call KeyModule.provide
 * and reject a null result, and create returns one shared instance.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealReplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static DealReplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return DealReplyViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(DealReplyViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder class delays creating INSTANCE until create first references it, relying on JVM
     * class initialization.
     */
    public static final class InstanceHolder {
        public static final DealReplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DealReplyViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
