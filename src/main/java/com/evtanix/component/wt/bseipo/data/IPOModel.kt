package com.evtanix.component.wt.bseipo.data

// 列表项数据基类
open class IPOModel
