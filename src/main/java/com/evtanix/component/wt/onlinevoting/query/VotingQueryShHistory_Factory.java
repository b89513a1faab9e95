/*
 * Dagger factory for VotingQueryShHistory. get() and the static newInstance() each return a new
 * page built with its no-argument constructor, while create() hands back one shared factory.
 */
package com.evtanix.component.wt.onlinevoting.query;

import dagger.internal.Factory;

public final class VotingQueryShHistory_Factory implements Factory<VotingQueryShHistory> {

    /**
     * The holder class creates the shared factory only when create() first reads INSTANCE.
     */
    public static final class InstanceHolder {
        public static final VotingQueryShHistory_Factory INSTANCE = new VotingQueryShHistory_Factory();
    }

    @Override // javax.inject.Provider
    public VotingQueryShHistory get() {
        return newInstance();
    }

    public static VotingQueryShHistory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VotingQueryShHistory newInstance() {
        return new VotingQueryShHistory();
    }
}
