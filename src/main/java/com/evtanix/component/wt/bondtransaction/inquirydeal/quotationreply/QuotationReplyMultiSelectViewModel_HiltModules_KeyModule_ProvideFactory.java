/*
 * Supplies the QuotationReplyMultiSelectViewModel key string as a Factory, delegating to
 * KeyModule.provide and rejecting a null result.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuotationReplyMultiSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static QuotationReplyMultiSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Every call returns the same instance, which is created when InstanceHolder is first
        // initialized.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if the module method returns null, so consumers never
        // receive a null key.
        return Preconditions.checkNotNullFromProvides(QuotationReplyMultiSelectViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        public static final QuotationReplyMultiSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuotationReplyMultiSelectViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
