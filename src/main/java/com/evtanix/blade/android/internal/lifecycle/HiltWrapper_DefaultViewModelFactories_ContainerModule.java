package com.evtanix.blade.android.internal.lifecycle;

/**
 * Module that binds a multi-binding for keys of HXViewModels.
 */
@dagger.Module(includes = DefaultViewModelFactories.ContainerModule.class)
public final class HiltWrapper_DefaultViewModelFactories_ContainerModule {

}
