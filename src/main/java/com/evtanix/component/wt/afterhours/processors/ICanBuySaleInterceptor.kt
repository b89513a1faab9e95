/*
 * Declares a single check of whether a given trade action may proceed.
 */
package com.evtanix.component.wt.afterhours.processors

import com.evtanix.component.wt.afterhours.base.ActionType

/**
 * @Description 是否可买卖：买入、卖出、撤销、全撤、全卖
 */
interface ICanBuySaleInterceptor {
    fun canBuy(actionType: ActionType): Boolean
}
