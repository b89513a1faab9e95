/*
 * Dagger factory for VotingQuerySz. get() and the static newInstance() each return a new page from
 * its no-argument constructor, and create() returns one shared factory held in InstanceHolder.
 */
package com.evtanix.component.wt.onlinevoting.query;

import dagger.internal.Factory;

public final class VotingQuerySz_Factory implements Factory<VotingQuerySz> {

    public static final class InstanceHolder {
        public static final VotingQuerySz_Factory INSTANCE = new VotingQuerySz_Factory();
    }

    @Override // javax.inject.Provider
    public VotingQuerySz get() {
        return newInstance();
    }

    public static VotingQuerySz_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VotingQuerySz newInstance() {
        return new VotingQuerySz();
    }
}
