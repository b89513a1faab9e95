/*
 * Dagger factory for VotingQuerySh. get() and the static newInstance() each return a new page from
 * its no-argument constructor, and create() returns one shared factory held in InstanceHolder.
 */
package com.evtanix.component.wt.onlinevoting.query;

import dagger.internal.Factory;

public final class VotingQuerySh_Factory implements Factory<VotingQuerySh> {

    public static final class InstanceHolder {
        public static final VotingQuerySh_Factory INSTANCE = new VotingQuerySh_Factory();
    }

    @Override // javax.inject.Provider
    public VotingQuerySh get() {
        return newInstance();
    }

    public static VotingQuerySh_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VotingQuerySh newInstance() {
        return new VotingQuerySh();
    }
}
