/*
 * Holds an order index paired with an order type, both fixed at construction.
 */
package com.obdatro.business.fund.viewmodel

class OrderBean(val orderIndex: Int, val orderType: Int) {
}
