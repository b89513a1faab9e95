/*
 * Creates AdvancePaymentPageXy through its no-argument constructor. The factory holds no state, so
 * create() always returns one shared instance.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import dagger.internal.Factory;

public final class AdvancePaymentPageXy_Factory implements Factory<AdvancePaymentPageXy> {
    @Override
    public AdvancePaymentPageXy get() {
        return newInstance();
    }

    public static AdvancePaymentPageXy_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AdvancePaymentPageXy newInstance() {
        return new AdvancePaymentPageXy();
    }

    /**
     * The holder class delays building INSTANCE until create() first touches it.
     */
    public static final class InstanceHolder {
        public static final AdvancePaymentPageXy_Factory INSTANCE = new AdvancePaymentPageXy_Factory();
    }
}
