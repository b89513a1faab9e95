/*
 * Dagger factory for VotingQuerySzHistory. get() and the static newInstance() each return a new
 * page built with its no-argument constructor, while create() hands back one shared factory.
 */
package com.evtanix.component.wt.onlinevoting.query;

import dagger.internal.Factory;

public final class VotingQuerySzHistory_Factory implements Factory<VotingQuerySzHistory> {

    /**
     * The holder class creates the shared factory only when create() first reads INSTANCE.
     */
    public static final class InstanceHolder {
        public static final VotingQuerySzHistory_Factory INSTANCE = new VotingQuerySzHistory_Factory();
    }

    @Override // javax.inject.Provider
    public VotingQuerySzHistory get() {
        return newInstance();
    }

    public static VotingQuerySzHistory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VotingQuerySzHistory newInstance() {
        return new VotingQuerySzHistory();
    }
}
