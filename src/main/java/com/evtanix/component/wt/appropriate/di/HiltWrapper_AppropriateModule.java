/*
 * Declares a Dagger module whose only content is the included AppropriateModule.
 */
package com.evtanix.component.wt.appropriate.di;

@dagger.Module(
    includes = AppropriateModule.class
)
public final class HiltWrapper_AppropriateModule {
}
