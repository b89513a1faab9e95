/*
 * Dagger module that binds NdrrServiceOemDataSource as the INdrrServiceDataSource implementation.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.service

import dagger.Binds
import dagger.Module

/**
 * OEM环境数据源模块：绑定OEM实现。
 */
@Module
abstract class NdrrServiceOemModule {
    @Binds
    abstract fun bindDataSource(impl: NdrrServiceOemDataSource): INdrrServiceDataSource
}
