/*
 * Abstract base for generic query headers, adding nothing to IHeadBean.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean

abstract class CommonQueryHeadBean: IHeadBean
