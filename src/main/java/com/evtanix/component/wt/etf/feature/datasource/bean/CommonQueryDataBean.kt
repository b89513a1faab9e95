/*
 * Abstract base for generic query rows, implementing IDataBean with nothing added.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean

abstract class CommonQueryDataBean: IDataBean
