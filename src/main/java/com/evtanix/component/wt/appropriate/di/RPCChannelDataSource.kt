package com.evtanix.component.wt.appropriate.di

import javax.inject.Qualifier

/**
 * RPC通道的问题列表数据源
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RPCChannelDataSource
