package com.evtanix.blade.android.internal.lifecycle;

/**
 * Module that binds a multi-binding for {@link androidx.lifecycle.ViewModel}s.
 */
@dagger.Module(includes = HXViewModelFactory.ViewModelModule.class)
public final class HiltWrapper_HXViewModelFactory_ViewModelModule {

}
