package com.obdatro.business.opening.widget.addresspicker

/**
 * Distinct account type codes; callers compare against these exact values.
 */
const val ACCOUNT_TYPE_SHENZHEN = 0
const val ACCOUNT_TYPE_SHANGHAI = 1
const val ACCOUNT_TYPE_FOUND_SHANGHAI = 2
const val ACCOUNT_TYPE_FOUND_SHENZHEN = 3
