/*
 * Holds the font-size grades, their scale factors, "not set" values, the preference name and key,
 * and the bit flags read from the ignoreFontSetting attribute. Grades are powers of two.
 * HXUIFontSettingHelper looks up the current grade in SCALE_BY_GRADE and multiplies density by the
 * result. HXUIIgnoreFontSettingHelper tests the flag bits with `and` to choose which view
 * dimensions skip that multiplier.
 */
package com.evtanix.lib.hxui.font

object HXUIFontSettingConstants{
    // 字号档位，由小到大

    /** 未设置字号档位 */
    const val GRADE_NONE = 0

    /** 字号小 */
    const val GRADE_SMALL = 1

    /** 字号正常 */
    const val GRADE_NORMAL = 2

    /** 字号大 */
    const val GRADE_LARGE = 4

    /** 字号超大 */
    const val GRADE_LARGER = 8

    /** 字号超特大 */
    const val GRADE_LARGEST = 16

    /** 各字号档位对应的缩放比例 */
    const val SCALE_SMALL = 0.88f

    const val SCALE_NORMAL = 1.0f

    const val SCALE_LARGE = 1.1f

    const val SCALE_LARGER = 1.15f

    const val SCALE_LARGEST = 1.2f

    /**
     * GRADE_NONE has no entry here, so a lookup for it returns null and
     * HXUIFontSettingHelper.getFontScale falls back to 1f.
     */
    val SCALE_BY_GRADE = mapOf(
        GRADE_SMALL to SCALE_SMALL,
        GRADE_NORMAL to SCALE_NORMAL,
        GRADE_LARGE to SCALE_LARGE,
        GRADE_LARGER to SCALE_LARGER,
        GRADE_LARGEST to SCALE_LARGEST
    )

    /**
     * Ordered from smallest to largest grade. GRADE_NONE is left out.
     */
    val GRADE_LIST = listOf<Int>(
        GRADE_SMALL,
        GRADE_NORMAL,
        GRADE_LARGE,
        GRADE_LARGER,
        GRADE_LARGEST
    )

    /**
     * Marks a pixel size that is "not set". HXUIIgnoreFontSettingHelper skips any override still
     * holding -1.
     */
    const val INVALID_INT = -1

    /**
     * When ignoreCustomViewSize is true, HXUIIgnoreFontSettingHelper uses this as the flag word.
     * Since -1 has every bit set, every FLAG_ test passes.
     */
    const val INVALID_FLAG = -1

    const val INVALID_FLOAT = -1F

    const val TAG = "AM_FONT"
    /**
     * saveFontGrade stores the chosen grade under this preference file and key. getSavedGrade
     * reads it back with GRADE_NONE as the default.
     */
    const val SP_NAME = "sp_name_font_setting"

    const val KEY_APP_FONT_SIZE = "app_font_size"

    /**
     * ignoreFontSetting 的标志位：置位的属性按系统默认密度换算 dp 和 sp,
     * 例如 textSize、paddingTop、marginStart 分别对应
     * FLAG_TEXT_SIZE、FLAG_PADDING_TOP、FLAG_MARGIN_START
     */
    const val FLAG_NONE        = 0b0

    /** 忽略指定使用代码写的宽度 */
    const val FLAG_WIDTH       = 0b1

    /** 忽略指定使用代码写的高度 */
    const val FLAG_HEIGHT      = 0b10

    /** 是全部边距，非 FLAG_MARGIN_START | FLAG_MARGIN_END | ... */
    const val FLAG_MARGIN_ALL = 0b111100000000

    /** 忽略指定使用代码写的 marginStart */
    const val FLAG_MARGIN_START     = 0b100000000

    /** 忽略指定使用代码写的 marginEnd */
    const val FLAG_MARGIN_END     = 0b1000000000

    /** 忽略指定使用代码写的 marginTop */
    const val FLAG_MARGIN_TOP     = 0b10000000000

    /** 忽略指定使用代码写的 marginBottom */
    const val FLAG_MARGIN_BOTTOM     = 0b100000000000

    /** 是全部边距，非 FLAG_PADDING_START | FLAG_PADDING_END | ... */
    const val FLAG_PADDING_ALL = 0b11110000

    /** 忽略指定使用代码写的 paddingStart */
    const val FLAG_PADDING_START     = 0b10000

    /** 忽略指定使用代码写的 paddingEnd */
    const val FLAG_PADDING_END     = 0b100000

    /** 忽略指定使用代码写的 paddingTop */
    const val FLAG_PADDING_TOP     = 0b1000000

    /** 忽略指定使用代码写的 paddingBottom */
    const val FLAG_PADDING_BOTTOM     = 0b10000000

    /** 忽略指定使用代码写的 textSize */
    const val FLAG_TEXT_SIZE     = 0b100
}
