package com.evtanix.component.wt.appropriate.di

import javax.inject.Qualifier

/**
 * RPC通道的风险数据源
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RPCChannelRiskDataSource
