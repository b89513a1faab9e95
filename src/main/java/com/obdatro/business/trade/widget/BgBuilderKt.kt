@file:JvmName("BgBuilderKt")

package com.obdatro.business.trade.widget

/*单背景色*/
internal const val SINGLE_BG_TYPE = 0
/*多背景色*/
internal const val GROUP_BG_TYPE = 1
/*渐变色(top ->  bottom)*/
internal const val GRADIENT_DIRECTION_TOP_BOTTOM = 1
/*渐变色(bottom -> top)*/
internal const val GRADIENT_DIRECTION_BOTTOM_TOP = 2
/*渐变色(left -> right)*/
internal const val GRADIENT_DIRECTION_LEFT_RIGHT = 3
/*渐变色(right -> left)*/
internal const val GRADIENT_DIRECTION_RIGHT_LEFT = 4
