package com.evtanix.component.wt.transaction.common

/**
 * 数据源的公共规则类,标记接口
 */
interface DataSourceRepository
