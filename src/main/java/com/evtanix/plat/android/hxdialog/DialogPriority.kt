/*
 * Named integer priority levels for dialogs; several names share one value, such as LEVEL_15_B and
 * LEVEL_15_C at 15, so comparisons cannot tell them apart.
 */
package com.evtanix.plat.android.hxdialog

/**
 * 对话框优先级
 */
object DialogPriority {

    const val LEVEL_15_B = 15
    const val LEVEL_15_C = 15

    const val LEVEL_14 = 14

    const val LEVEL_10_E = 10

    const val LEVEL_10_F = 10
    const val LEVEL_10_G = 10

    const val LEVEL_4_H = 4

    const val LEVEL_4_I = 4

    const val LEVEL_4_J = 4

    const val LEVEL_2 = 2

    const val LEVEL_0 = 0

    const val LEVEL_11 = 11

    const val LEVEL_10_N = 10

    const val LEVEL_15_O = 15

    const val LEVEL_12 = 12
}
