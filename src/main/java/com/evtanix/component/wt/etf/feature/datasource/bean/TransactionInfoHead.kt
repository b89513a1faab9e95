/*
 * Abstract base for transaction table heads; it adds nothing beyond IHeadBean.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean

abstract class TransactionInfoHead : IHeadBean {}
