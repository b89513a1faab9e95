/*
 * Draws a rounded, optionally blurred shadow behind a RelativeLayout's children, then an opaque
 * content background, then an optional stroke on top. Values come from XML attributes read once in
 * init, or from the public vars. onDraw rebuilds one path per layer and reuses the single lazy
 * paint. resetPaint clears that paint before each layer, so no layer inherits another's mask
 * filter, alpha or style. Changing a var directly only shows after invalidate(), which
 * setShadowByDp calls itself.
 */
package com.obdatro.basics.uikit.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.obdatro.basics.uikit.R
import kotlin.LazyThreadSafetyMode

/**
 * 为任意view添加外层光晕效果，其实就是内层view + 一层光晕阴影
 * 这个类不要增加其他能力，只做简单的绘制
 */
open class SimpleShadowLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : RelativeLayout(context, attributeSet) {

    /** 画笔  */
    val paint by lazy(mode = LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /** 阴影色  */
    var shadowColor: Int = Color.parseColor("#000000")
    /** 承载背景色  */
    var contentBgColor: Int = Color.parseColor("#ffffff")

    /** 阴影指代范围半径，也就是模糊程度  */
    var shadowRadius: Float = 0f
    /** 阴影作用范围内 ， 4个角用圆角 该值>0代表用圆角  */
    var shadowRoundCornerRadius: Float = 0f
    /** 底图的阴影 ， 整体透明度，1为不透明，0为全透明  */
    var shadowAlpha: Float = 0f
    /** 描边线宽  */
    var strokeWidth: Float = 0f
    /** 描边线色  */
    var strokeColor: Int = 0
    /** 作用范围起点偏移，可为负  */
    var shadowOffsetStart: Float = 0f
    /** 作用范围顶部偏移，可为负  */
    var shadowOffsetTop: Float = 0f
    /** 作用范围终点偏移，可为负  */
    var shadowOffsetEnd: Float = 0f
    /** 作用范围底部偏移，可为负  */
    var shadowOffsetBottom: Float = 0f

    /**
     * Each read falls back to the field's current initial value, so a missing attribute keeps it.
     * shadowAlpha's default of 0 leaves the shadow fully transparent until it is set.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SimpleShadowLayout)
        shadowRadius = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_radius_dp, shadowRadius)
        shadowRoundCornerRadius = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_round_corner_radius_dp, shadowRoundCornerRadius)
        shadowAlpha = typedArray.getFloat(R.styleable.SimpleShadowLayout_shadow_alpha, shadowAlpha)
        shadowColor = typedArray.getColor(R.styleable.SimpleShadowLayout_shadow_radius_color, shadowColor)
        contentBgColor = typedArray.getColor(R.styleable.SimpleShadowLayout_shadow_content_bg_color, contentBgColor)
        strokeWidth = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_stroke_width_dp, strokeWidth)
        // An unset stroke colour falls back to contentBgColor, read just above, so that read must
        // come first.
        strokeColor = typedArray.getColor(R.styleable.SimpleShadowLayout_shadow_stroke_color, contentBgColor)
        shadowOffsetStart = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_radius_offset_start, shadowOffsetStart)
        shadowOffsetTop = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_radius_offset_top, shadowOffsetTop)
        shadowOffsetEnd = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_radius_offset_end, shadowOffsetEnd)
        shadowOffsetBottom = typedArray.getDimension(R.styleable.SimpleShadowLayout_shadow_radius_offset_bottom, shadowOffsetBottom)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        // The content area is the view bounds minus padding; for example, a 200×100 view with
        // padding 10 gives (10, 10, 190, 90).
        val rectF = RectF(paddingLeft.toFloat(), paddingTop.toFloat(), width - paddingRight.toFloat(), height - paddingBottom.toFloat())
        // Each edge is shifted by its offset; with shadowOffsetBottom 4, the bottom in the example
        // above moves from 90 to 94.
        val shadowRectF = RectF(rectF.left + shadowOffsetStart, rectF.top + shadowOffsetTop, rectF.right + shadowOffsetEnd, rectF.bottom + shadowOffsetBottom)
        val shadowCornerX = shadowRoundCornerRadius
        val shadowCornerY = shadowCornerX
        // 画阴影
        path.addRoundRect(shadowRectF, shadowCornerX, shadowCornerY, Path.Direction.CW)
        // OUTER blur paints only the halo outside the path, with shadowRadius as the blur radius.
        // At 0 there is no filter and the shape has a hard edge.
        resetPaint(shadowColor, if (shadowRadius > 0) BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER) else null)
        // Set after resetPaint because setting the colour also sets the alpha; for example,
        // shadowAlpha 0.5 gives 127.
        paint.alpha = (shadowAlpha * 255).toInt()
        canvas.drawPath(path, paint)
        // 画内容背景，为了遮罩住底图，防止透明时能看到阴影
        path.reset()
        path.addRoundRect(rectF, shadowCornerX, shadowCornerY, Path.Direction.CW)
        resetPaint(contentBgColor)
        canvas.drawPath(path, paint)
        // 画描边。画在最上面
        if (strokeWidth > 0) {
            path.reset()
            rectF.apply {
                // The path is inset by a third of the stroke width while the stroke is centred on
                // it. A width of 6 insets by 2 with a half-width of 3, so the line reaches 1 past
                // the content edge.
                path.addRoundRect(RectF(left + strokeWidth / 3, top + strokeWidth / 3, right - strokeWidth / 3, bottom - strokeWidth / 3), shadowCornerX, shadowCornerY, Path.Direction.CW)
            }
            resetPaint(strokeColor, strokeWidth = strokeWidth)
            canvas.drawPath(path, paint)
        }
    }

    /**
     * @param shadowDp 当前shadowRadius是 一个dp值
     */
    fun setShadowByDp(shadowDp: Int) {
        // Converts dp to pixels: at density 2.0, 8 dp gives 16f.
        shadowRadius = context.resources.displayMetrics.density * shadowDp
        resetPaint(shadowColor)
        invalidate()
    }

    /**
     * reset clears every paint property, so antialiasing is set again at the end. A strokeWidth
     * above 0 selects STROKE; otherwise FILL is used.
     */
    fun resetPaint(color: Int, maskFilter: BlurMaskFilter? = null, strokeWidth: Float = 0f) {
        paint.reset()
        paint.color = color
        paint.maskFilter = maskFilter
        if (strokeWidth > 0) {
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
        } else {
            paint.style = Paint.Style.FILL
        }
        paint.isAntiAlias = true
    }

}
