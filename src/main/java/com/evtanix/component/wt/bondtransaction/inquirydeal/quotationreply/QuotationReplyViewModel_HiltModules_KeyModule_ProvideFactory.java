/*
 * Wraps KeyModule.provide as a Factory of String, so the QuotationReplyViewModel key can be
 * requested through Dagger.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuotationReplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static QuotationReplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the single shared instance; the holder class defers creating it until first use,
        // and Java class initialization makes that happen once.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(QuotationReplyViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        public static final QuotationReplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuotationReplyViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
