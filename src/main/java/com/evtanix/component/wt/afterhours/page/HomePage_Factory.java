/*
 * Dagger factory that hands out a fresh HomePage per get call and one shared factory from create.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class HomePage_Factory implements Factory<HomePage> {
    @Override
    public HomePage get() {
        return newInstance();
    }

    public static HomePage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HomePage newInstance() {
        return new HomePage();
    }

    public static final class InstanceHolder {
        /**
         * Created lazily on first InstanceHolder access.
         */
        public static final HomePage_Factory INSTANCE = new HomePage_Factory();
    }
}
