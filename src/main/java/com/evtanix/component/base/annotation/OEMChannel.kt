package com.evtanix.component.base.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc:oem代理通道定义
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OEMChannel {
}
