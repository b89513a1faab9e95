/*
 * Lets one view keep some of its XML sizes free of the app font grade. readAttributes runs once
 * with the view's attributes. It reads ignoreCustomViewSize and the ignoreFontSetting flag word,
 * and converts each flagged attribute through HXUISystemDimensHelper using system density. Text
 * size and padding are applied at once, while width, height and margins are stored in fields.
 * Those fields take effect later, through adjustWidthMeasureSpec and adjustHeightMeasureSpec
 * during measure and through applyMargins once layout params exist. Until readAttributes stores
 * them they stay -1, and they stay -1 when the helper is not initialized or the grade is a default
 * one.
 */
package com.evtanix.lib.hxui.font

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.plat.android.R

/**
 * 按 ignoreFontSetting / ignoreCustomViewSize 属性，让 View 的部分尺寸不随应用字号设置缩放
 */
class HXUIIgnoreFontSettingHelper(private val mView: View) {

    /** 指定使用代码写的尺寸, 这些尺寸不会随着字号的变化而变化 */
    private var widthOverride: Int = HXUIFontSettingConstants.INVALID_INT
    /**
     * Each override holds a pixel size from readAttributes, or INVALID_INT (-1) meaning "keep what
     * the view already has". The measure-spec adjusters and applyMargins skip -1.
     */
    private var heightOverride: Int = HXUIFontSettingConstants.INVALID_INT
    /**
     * Margins are stored rather than applied, because the view may not have layout params yet
     * while attributes are read. applyMargins writes them.
     */
    private var marginStartOverride: Int = HXUIFontSettingConstants.INVALID_INT
    private var marginTopOverride: Int = HXUIFontSettingConstants.INVALID_INT
    private var marginEndOverride: Int = HXUIFontSettingConstants.INVALID_INT
    private var marginBottomOverride: Int = HXUIFontSettingConstants.INVALID_INT
    /**
     * Read in readAttributes. When true, every flag counts as set, and the get*From* helpers below
     * convert using system metrics instead of the context's resources.
     */
    private var ignoreCustomViewSize: Boolean = false


    /**
     * 读取忽略字号设置的属性，并应用文字大小和内边距
     */
    fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // 字号为默认档位时直接跳过
        if (!HXUIFontSettingHelper.sInitialized || HXUIFontSettingHelper.isDefaultFontGrade()) {
            // Nothing is read, so every override stays -1 and the view keeps the grade's scaling.
            return
        }

        var ignoreFlag = HXUIFontSettingConstants.INVALID_FLAG

        // Text size and padding are kept local because they are applied before this method
        // returns. -1 marks a value as not set.
        var textSizeOverride = HXUIFontSettingConstants.INVALID_FLOAT
        var paddingStartOverride = HXUIFontSettingConstants.INVALID_INT
        var paddingEndOverride = HXUIFontSettingConstants.INVALID_INT
        var paddingTopOverride = HXUIFontSettingConstants.INVALID_INT
        var paddingBottomOverride = HXUIFontSettingConstants.INVALID_INT
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIIgnoreFontSettingHelper, defStyleAttr, HXUIFontSettingConstants.INVALID_INT)

        ignoreCustomViewSize = typeArray.getBoolean(R.styleable.HXUIIgnoreFontSettingHelper_ignoreCustomViewSize, false)

        val hasValue = typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_ignoreFontSetting)

        // With neither attribute present, applyTextSize and applyPadding receive only -1 values
        // and change nothing. The array is recycled first because it is not read again.
        if (!hasValue && !ignoreCustomViewSize) {
            typeArray.recycle()

            applyTextSize(textSizeOverride)
            applyPadding(paddingStartOverride, paddingTopOverride, paddingEndOverride, paddingBottomOverride)
            return
        }

        // ignoreCustomViewSize takes priority over ignoreFontSetting. INVALID_FLAG is -1 with all
        // bits set, so every dimension below counts as flagged. Otherwise the XML flag word is
        // used, defaulting to FLAG_NONE.
        ignoreFlag = if (ignoreCustomViewSize) {
            HXUIFontSettingConstants.INVALID_FLAG
        } else {
            typeArray.getInt(R.styleable.HXUIIgnoreFontSettingHelper_ignoreFontSetting,
                HXUIFontSettingConstants.FLAG_NONE)
        }

        // The attribute is present but 0, so this takes the same no-op path as above.
        if (ignoreFlag == HXUIFontSettingConstants.FLAG_NONE) {
            typeArray.recycle()

            applyTextSize(textSizeOverride)
            applyPadding(paddingStartOverride, paddingTopOverride, paddingEndOverride, paddingBottomOverride)
            return
        }

        // layoutParams
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_WIDTH == HXUIFontSettingConstants.FLAG_WIDTH) {
            val typedValue = TypedValue()
            typeArray.getValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_width, typedValue)
            if (typedValue.type == TypedValue.TYPE_DIMENSION) {
                // Converted with system density, so 100dp at a system density of 3.0 gives 300 px
                // whatever the grade. A result of 0 leaves widthOverride at -1.
                HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                    R.styleable.HXUIIgnoreFontSettingHelper_android_layout_width,
                    HXUIFontSettingConstants.INVALID_FLOAT).takeIf { it != 0 }?.let {
                        widthOverride = it
                }
            }
        }

        // Same rules as for width, applied to layout_height.
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_HEIGHT == HXUIFontSettingConstants.FLAG_HEIGHT) {
            val typedValue = TypedValue()
            typeArray.getValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_height, typedValue)
            if (typedValue.type == TypedValue.TYPE_DIMENSION) {
                HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                    R.styleable.HXUIIgnoreFontSettingHelper_android_layout_height,
                    HXUIFontSettingConstants.INVALID_FLOAT).takeIf { it != 0}?.let {
                    heightOverride = it
                }
            }
        }

        // text size
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_TEXT_SIZE == HXUIFontSettingConstants.FLAG_TEXT_SIZE && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_textSize)) {
            // Kept as a float in px. For sp the system scaledDensity is used, so 14sp at a
            // scaledDensity of 3.0 gives 42 px.
            textSizeOverride = HXUISystemDimensHelper.getDimensionFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_textSize,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        // padding
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_PADDING_START == HXUIFontSettingConstants.FLAG_PADDING_START && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_paddingStart)) {
            // A padding side is taken only when both its flag bit and its attribute are present.
            paddingStartOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_paddingStart,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        if (ignoreFlag and HXUIFontSettingConstants.FLAG_PADDING_END == HXUIFontSettingConstants.FLAG_PADDING_END && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_paddingEnd)) {
            paddingEndOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_paddingEnd,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        if (ignoreFlag and HXUIFontSettingConstants.FLAG_PADDING_TOP == HXUIFontSettingConstants.FLAG_PADDING_TOP && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_paddingTop)) {
            paddingTopOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_paddingTop,
            HXUIFontSettingConstants.INVALID_FLOAT
            )
        }

        if (ignoreFlag and HXUIFontSettingConstants.FLAG_PADDING_BOTTOM == HXUIFontSettingConstants.FLAG_PADDING_BOTTOM && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_paddingBottom)) {
            paddingBottomOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_paddingBottom,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        // FLAG_PADDING_ALL is the four side flags together. This check runs after the per-side
        // reads, so with all four bits set and android:padding given, it overwrites every side,
        // including any side value read above.
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_PADDING_ALL == HXUIFontSettingConstants.FLAG_PADDING_ALL
            && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_padding)) {
            HXUISystemDimensHelper.getPixelSizeFromArray(typeArray, R.styleable.HXUIIgnoreFontSettingHelper_android_padding, HXUIFontSettingConstants.INVALID_FLOAT)
                .also {
                    paddingStartOverride = it
                    paddingTopOverride = it
                    paddingEndOverride = it
                    paddingBottomOverride = it
                }
        }

        // margins
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_MARGIN_START == HXUIFontSettingConstants.FLAG_MARGIN_START && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginStart)) {
            // Only stored here. Nothing changes on the view until applyMargins runs.
            marginStartOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginStart,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        if (ignoreFlag and HXUIFontSettingConstants.FLAG_MARGIN_END == HXUIFontSettingConstants.FLAG_MARGIN_END && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginEnd)) {
            marginEndOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginEnd,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        if (ignoreFlag and HXUIFontSettingConstants.FLAG_MARGIN_TOP == HXUIFontSettingConstants.FLAG_MARGIN_TOP && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginTop)) {
            marginTopOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginTop,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }

        if (ignoreFlag and HXUIFontSettingConstants.FLAG_MARGIN_BOTTOM == HXUIFontSettingConstants.FLAG_MARGIN_BOTTOM && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginBottom)) {
            marginBottomOverride = HXUISystemDimensHelper.getPixelSizeFromArray(typeArray,
                R.styleable.HXUIIgnoreFontSettingHelper_android_layout_marginBottom,
                HXUIFontSettingConstants.INVALID_FLOAT)
        }


        // As with padding, android:layout_margin under all four margin bits overwrites the
        // per-side margins read above.
        if (ignoreFlag and HXUIFontSettingConstants.FLAG_MARGIN_ALL == HXUIFontSettingConstants.FLAG_MARGIN_ALL
            && typeArray.hasValue(R.styleable.HXUIIgnoreFontSettingHelper_android_layout_margin)) {
            HXUISystemDimensHelper.getPixelSizeFromArray(typeArray, R.styleable.HXUIIgnoreFontSettingHelper_android_layout_margin, HXUIFontSettingConstants.INVALID_FLOAT)
                .also {
                    marginStartOverride = it
                    marginTopOverride = it
                    marginEndOverride = it
                    marginBottomOverride = it
                }
        }

        // Recycled before applying, since only the local values are needed from here on.
        typeArray.recycle()
        applyTextSize(textSizeOverride)
        applyPadding(paddingStartOverride, paddingTopOverride, paddingEndOverride, paddingBottomOverride)
    }

    /**
     * 用指定的宽度替换 widthMeasureSpec 中的尺寸
     */
    fun adjustWidthMeasureSpec(widthMeasureSpec: Int): Int {
        // Keeps the parent's mode and swaps in the fixed size. Example: AT_MOST 500 with
        // widthOverride 300 becomes AT_MOST 300, and an EXACTLY size is replaced the same way.
        return if (widthOverride != HXUIFontSettingConstants.INVALID_INT) {
            val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
            View.MeasureSpec.makeMeasureSpec(
                widthOverride, widthMode)
        } else widthMeasureSpec
    }

    /**
     * 用指定的高度替换 heightMeasureSpec 中的尺寸
     */
    fun adjustHeightMeasureSpec(heightMeasureSpec: Int): Int {
        // Same as the width version, applied to height.
        return if (heightOverride != HXUIFontSettingConstants.INVALID_INT) {
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            View.MeasureSpec.makeMeasureSpec(
                heightOverride, heightMode)
        } else heightMeasureSpec
    }

    fun applyTextSize(textSizeOverride: Float) {
        // -1f means no override. Only a TextView takes the size, and it is set in px so that no
        // scaledDensity is applied to it again.
        if (textSizeOverride == HXUIFontSettingConstants.INVALID_FLOAT) return

        if (mView is TextView) {
            mView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeOverride)
        }
    }

    fun applyPadding(paddingStart: Int, paddingTop: Int, paddingEnd: Int, paddingBottom: Int) {
        // Only the given sides are replaced; sides at -1 keep the current padding.
        // setPaddingRelative makes start and end follow the layout direction.
        if (paddingStart != -1 || paddingTop != -1 || paddingEnd != -1 || paddingBottom != -1) {
            mView.setPaddingRelative(
                if (paddingStart == -1) mView.paddingStart else paddingStart,
                if (paddingTop == -1) mView.paddingTop else paddingTop,
                if (paddingEnd == -1) mView.paddingEnd else paddingEnd,
                if (paddingBottom == -1) mView.paddingBottom else paddingBottom
            )
        }
    }

    /**
     * 将指定的外边距写入 View 当前的 MarginLayoutParams
     */
    fun applyMargins() {
        if (marginStartOverride == HXUIFontSettingConstants.INVALID_INT
            && marginTopOverride == HXUIFontSettingConstants.INVALID_INT
            && marginEndOverride == HXUIFontSettingConstants.INVALID_INT
            && marginBottomOverride == HXUIFontSettingConstants.INVALID_INT) return

        // Returns without change when layoutParams is null or lacks margins, so this must be
        // called after the view has layout params.
        val marginLayoutParams = mView.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        if (marginStartOverride != HXUIFontSettingConstants.INVALID_INT) {
            // Both the relative field and the left/right field are written, so the value is
            // present whichever field the layout reads.
            marginLayoutParams.marginStart = marginStartOverride
            marginLayoutParams.leftMargin = marginStartOverride
        }

        if (marginTopOverride != HXUIFontSettingConstants.INVALID_INT) {
            marginLayoutParams.topMargin = marginTopOverride
        }

        if (marginEndOverride != HXUIFontSettingConstants.INVALID_INT) {
            marginLayoutParams.marginEnd = marginEndOverride
            marginLayoutParams.rightMargin = marginEndOverride

        }

        if (marginBottomOverride != HXUIFontSettingConstants.INVALID_INT) {
            marginLayoutParams.bottomMargin = marginBottomOverride
        }
    }

    /**
     * With ignoreCustomViewSize true, converts using system metrics. Otherwise it uses the
     * TypedArray's normal conversion, and defValue is truncated to Int for that path.
     */
    fun getPixelSizeFromArray(typeArray: TypedArray, attrIndex: Int, defValue: Float): Int {
        return if (ignoreCustomViewSize) {
            HXUISystemDimensHelper.getPixelSizeFromArray(typeArray, attrIndex, defValue)
        } else typeArray.getDimensionPixelSize(attrIndex, defValue.toInt())

    }

    /**
     * Float version of getPixelSizeFromArray, switched on the same flag.
     */
    fun getDimensionFromArray(typeArray: TypedArray, attrIndex: Int, defValue: Float): Float {
        return if (ignoreCustomViewSize) {
            HXUISystemDimensHelper.getDimensionFromArray(typeArray, attrIndex, defValue)
        } else typeArray.getDimension(attrIndex, defValue)
    }

    /**
     * Resource-id version. The system path rounds half away from zero.
     */
    fun getPixelSizeFromRes(context: Context, dimenRes: Int): Int {
        return if (ignoreCustomViewSize) {
            HXUISystemDimensHelper.getDimensionPixelSize(context, dimenRes)
        } else context.resources.getDimensionPixelSize(dimenRes)
    }

    /** 获取字号不受影响的尺寸 */
    fun getDimensionFromRes(context: Context, dimenRes: Int): Float {
        // Ignores the grade only when readAttributes found ignoreCustomViewSize true. Otherwise
        // context.resources is used as it is.
        return if (ignoreCustomViewSize) {
            HXUISystemDimensHelper.getDimensionFromRes(context, dimenRes)
        } else context.resources.getDimension(dimenRes)
    }
}
