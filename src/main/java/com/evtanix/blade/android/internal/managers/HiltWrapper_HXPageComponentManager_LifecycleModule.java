/*
 * Module with no bindings of its own; it only includes HXPageComponentManager.LifecycleModule.
 */
package com.evtanix.blade.android.internal.managers;

@dagger.Module(includes = HXPageComponentManager.LifecycleModule.class)
public final class HiltWrapper_HXPageComponentManager_LifecycleModule {

}
