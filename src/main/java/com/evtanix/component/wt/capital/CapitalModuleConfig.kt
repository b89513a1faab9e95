package com.evtanix.component.wt.capital

/**
 * 资金模块可配置项。
 */
object CapitalModuleConfig
