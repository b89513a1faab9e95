/*
 * Base type for order-list headers, adding nothing beyond IHeadBean.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean

abstract class OrderInfoHead : IHeadBean
