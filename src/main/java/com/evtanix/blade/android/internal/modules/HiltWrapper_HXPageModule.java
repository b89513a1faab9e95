package com.evtanix.blade.android.internal.modules;

/**
 * 包装 HXPageModule 的模块.
 */
@dagger.Module(includes = HXPageModule.class)
public final class HiltWrapper_HXPageModule {}
