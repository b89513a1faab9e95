/*
 * Collects integer codes for the trade password change feature as compile-time constants, which
 * Kotlin inlines at each place they are used.
 */
package com.evtanix.component.wt.tradepasswordmodify.base

object Constants {

    const val CODE_2613 = 2613

    const val CODE_2614 = 2614

    const val CODE_2617 = 2617

    const val CODE_1814 = 1814

    const val CODE_1815 = 1815

    const val CODE_1833 = 1833

    const val CODE_20611 = 20611

    const val CODE_3076 = 3076

    const val CODE_2615 = 2615

    const val CODE_2016 = 2016

    /**
     * Equal to CODE_2016, so a check against either name matches the same value; CODE_3615_ALT and
     * CODE_22016_ALT likewise equal their partners.
     */
    const val CODE_2016_ALT = 2016

    const val CODE_3615 = 3615

    const val CODE_3615_ALT = 3615

    const val CODE_22016 = 22016

    const val CODE_22016_ALT = 22016

    const val CODE_3121 = 3121

    const val CODE_3002 = 3002

    const val CODE_2602 = 2602

    const val CODE_3053 = 3053

    const val CODE_10 = 10
}
