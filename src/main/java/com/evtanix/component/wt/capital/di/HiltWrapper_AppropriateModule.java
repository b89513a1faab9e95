/*
 * Dagger module whose only role is to include AppropriateModule in the graph.
 */
package com.evtanix.component.wt.capital.di;

import dagger.Module;

@Module(
    includes = { AppropriateModule.class }
)
public final class HiltWrapper_AppropriateModule {
}
