/*
 * Abstract base for generic query rows that carry both text and color maps.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean

abstract class CommonQueryDataWithColorBean : IDataWithColorBean
