/*
 * Base type that lets fund table headers be used wherever an IHeadBean is expected.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean

abstract class FundInfoHead : IHeadBean
