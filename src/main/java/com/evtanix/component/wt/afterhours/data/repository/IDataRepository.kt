/*
 * Declares an empty marker type implemented by QueryRepository and TradeDataRepository.
 */
package com.evtanix.component.wt.afterhours.data.repository

interface IDataRepository
