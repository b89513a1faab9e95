/*
 * Supplies the IConnectionManager binding: each factory holds one RPCETFModule, and every get()
 * asks that module for a connection manager through the static provideConnectionManager path.
 */
package com.evtanix.component.wt.etf.di;

import com.evtanix.lib.communication.IConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RPCETFModule_ProvideConnectionManagerFactory implements Factory<IConnectionManager> {
    private final RPCETFModule module;

    public RPCETFModule_ProvideConnectionManagerFactory(RPCETFModule module) {
        this.module = module;
    }

    @Override
    public IConnectionManager get() {
        return provideConnectionManager(module);
    }

    public static RPCETFModule_ProvideConnectionManagerFactory create(RPCETFModule module) {
        return new RPCETFModule_ProvideConnectionManagerFactory(module);
    }

    /**
     * Both get() and callers that hold a module directly go through here; if the module returns
     * null, the Dagger precondition check throws instead of passing null on.
     */
    public static IConnectionManager provideConnectionManager(RPCETFModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideConnectionManager());
    }
}
