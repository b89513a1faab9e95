package com.evtanix.blade.android.internal.modules;

/**
 * 包装 HXContainerModule 的模块.
 */
@dagger.Module(includes = HXContainerModule.class)
public final class HiltWrapper_HXContainerModule {}
