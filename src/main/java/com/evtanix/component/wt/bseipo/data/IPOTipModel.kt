package com.evtanix.component.wt.bseipo.data

/**
 * 提示信息项
 * */
data class IPOTipModel(val pageType: IPOType, var message: CharSequence? = null) : IPOModel()
