package com.evtanix.component.wt.appropriate.di

import javax.inject.Qualifier

/**
 * 用于服务内部使用的限定符
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppropriateInternal
