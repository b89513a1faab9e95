/*
 * Holds one date choice as a numeric index paired with its display name.
 */
package com.obdatro.business.fund.viewmodel

class DateBean(val dateIndex: Int, val dateName: String)
