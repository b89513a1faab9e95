/*
 * Wires SourceRepository by hand. inject builds a local repository over a new DatabaseLocalSource
 * and a remote one over a new MiddleSource, then sets both on the given object. Nothing is cached,
 * so each inject call gives the target its own repositories and sources.
 */
package com.evtanix.android.component.hq.selfstock.ui.common;

import com.evtanix.android.component.hq.selfstock.DatabaseLocalSource;
import com.evtanix.android.component.hq.selfstock.MiddleSource;
import com.evtanix.android.component.hq.selfstock.SelfStockLocalRepository;
import com.evtanix.android.component.hq.selfstock.SelfStockRemoteRepository;
import com.evtanix.android.component.hq.selfstock.SourceRepository;
import com.evtanix.android.component.hq.selfstock.SourceRepository_MembersInjector;

public final class DaggerSelfStockComponent implements SelfStockComponent {
    public final DaggerSelfStockComponent selfStockComponent = this;

    /**
     * Private, so instances come only from builder().build() or create(). The two do the same
     * thing because Builder takes no arguments.
     */
    private DaggerSelfStockComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static SelfStockComponent create() {
        return new Builder().build();
    }

    private SourceRepository injectSourceRepository(SourceRepository instance) {
        // Remote is set before local, in the same order the members injector uses.
        SourceRepository_MembersInjector.injectRemoteRepository(instance, selfStockRemoteRepository());
        SourceRepository_MembersInjector.injectLocalRepository(instance, selfStockLocalRepository());
        return instance;
    }

    private SelfStockLocalRepository selfStockLocalRepository() {
        return new SelfStockLocalRepository(new DatabaseLocalSource());
    }

    private SelfStockRemoteRepository selfStockRemoteRepository() {
        return new SelfStockRemoteRepository(new MiddleSource());
    }

    @Override
    public void inject(SourceRepository container) {
        injectSourceRepository(container);
    }

    public static final class Builder {
        public Builder() {}

        public SelfStockComponent build() {
            return new DaggerSelfStockComponent();
        }
    }
}
