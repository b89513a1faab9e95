package com.evtanix.component.wt.afterhours.data.source.base.bean

/**
 * 响应基类
 */
abstract class ResponseInfo
