package com.obdatro.imaster.basics.network.http.bean

/**
 * 说明：网络请求结果基类
 */
open class BaseResult()
