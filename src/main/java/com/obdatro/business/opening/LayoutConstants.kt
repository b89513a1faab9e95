/*
 * Integer size constants equal to Android's layout sentinel values, -1 and -2.
 */
package com.obdatro.business.opening

const val MATCH_PARENT: Int = -1
const val WRAP_PARENT: Int = -2
