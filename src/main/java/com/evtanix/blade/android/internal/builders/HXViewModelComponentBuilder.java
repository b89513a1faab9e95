/*
 * Builder that binds a ViewModelLifecycle as an injectable instance; HXViewModelFactory passes a
 * new RetainedLifecycleImpl here for every ViewModel it builds.
 */
package com.evtanix.blade.android.internal.builders;

import com.evtanix.blade.android.components.HXViewModelComponent;

import dagger.BindsInstance;
import dagger.hilt.android.ViewModelLifecycle;

public interface HXViewModelComponentBuilder {

  HXViewModelComponentBuilder viewModelLifecycle(@BindsInstance
                                                 ViewModelLifecycle viewModelLifecycle);

  HXViewModelComponent build();
}
