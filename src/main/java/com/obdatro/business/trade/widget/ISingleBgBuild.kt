/*
 * Declares the chainable background setters shared by the Bg views; each returns the receiver, so
 * a chain can end in buildSingleBg.
 */
package com.obdatro.business.trade.widget

interface ISingleBgBuild {
    fun setBgGradientDirection(direction: Int): ISingleBgBuild

    fun setBgCorner(
        corner: Float
    ): ISingleBgBuild

    /**
     * A named call such as setBgCorner(ltCorner = 8F) gives corners 8, 0, 0, 0, while
     * setBgCorner(8F) binds to the single-value overload above.
     */
    fun setBgCorner(
        ltCorner: Float = 0F,
        rtCorner: Float = 0F,
        rbCorner: Float = 0F,
        lbCorner: Float = 0F
    ): ISingleBgBuild

    fun setBgColor(colorStr: String): ISingleBgBuild
    fun setBgColor(colorResId: Int): ISingleBgBuild
    fun setBgColor(startColorStr: String, endColorStr: String): ISingleBgBuild
    fun setBgColor(startColorResId: Int, endColorResId: Int): ISingleBgBuild
    fun setBgColor(colorStrList: List<String>): ISingleBgBuild
    fun setBgColor(colorResIdArray: IntArray): ISingleBgBuild
    fun setBgStroke(width: Int, colorStr: String): ISingleBgBuild
    fun setBgStroke(width: Int, colorResId: Int): ISingleBgBuild

    //创建单色
    fun buildSingleBg()
}
