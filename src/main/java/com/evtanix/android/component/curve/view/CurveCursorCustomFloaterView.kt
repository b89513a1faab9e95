/*
 * Draws a rounded card near the chart cursor and reports taps on it. The card holds a title row
 * with a highlighted count, a "more" label with an arrow icon, and up to three lines of wrapped
 * content. drawFloaterContent runs each pass: it measures the texts, sizes the card from the graph
 * width, places it with computePosition, then paints the background, title row and content under
 * nested canvas translations. All drawing steps share the inherited paint, so each step sets the
 * style, color and text size it needs. The icon bitmap and content paint are built lazily and keep
 * the values read on first use.
 */
package com.evtanix.android.component.curve.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.core.graphics.ColorUtils

import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

import kotlin.math.max
import kotlin.math.min

abstract class CurveCursorCustomFloaterView(context: Context) : CurveCursorCustomFloater(context) {

    companion object {
        const val titleLabel = "大事提醒"
        const val colonSeparator = ":"
        /**
         * Produces the label, then the count, then one fixed character, then the colon.
         * drawTitleRow relies on the label being four characters long and the colon being the last
         * character.
         */
        const val titleCountFormat = "$titleLabel%s条$colonSeparator"
        const val moreLabel = "查看更多"

        const val maxContentLines = 3
    }

    /**
     * Caps the card width at this fraction of the graph width. drawFloaterContent shrinks the card
     * further when the text needs less room.
     */
    var contentWidthRatio = 0.6f
    /**
     * Kept between the card and the graph edges on both axes. computePosition also uses it as the
     * vertical gap between the card and the cursor.
     */
    var horizontalMargin = 0f
    var padding = 0f
    var verticalGap = 0f
    var backgroundColor = 0
    var cornerRadius = 0f
    var borderColor = 0
    var borderWidth = 0f
    var shadowColor = 0
    var shadowOffsetY = 0f
    var shadowBlurRadius = 0f
    var moreIconSize = 0f
    /**
     * Built on first access from the moreIconSize of that moment. It is null for a non-bitmap
     * drawable, and drawTitleRow then draws no icon.
     */
    private val moreBitmapHolder = lazy {
        val drawable: Drawable = context.resources.getDrawable(R.drawable.hxui_arrow_right_dp22)
        if (drawable is BitmapDrawable) {
            Bitmap.createScaledBitmap(drawable.bitmap, moreIconSize.toInt(), moreIconSize.toInt(), false)
        } else {
            null
        }
    }
    /**
     * Because this is lazy, it reads descriptionColor and moreTextSize after init has set them.
     * Later changes to those fields do not reach this paint.
     */
    private val textPaintHolder = lazy {
        TextPaint().apply {
            isAntiAlias = true
            color = descriptionColor
            textSize = moreTextSize
        }
    }
    var titleColor = 0
    var descriptionColor = 0
    var alertColor = 0
    var titleTextSize = 0f
    var moreTextSize = 0f

    init {
        horizontalMargin = context.resources.getDimension(R.dimen.hxui_dp_12)
        padding = context.resources.getDimension(R.dimen.hxui_dp_12)
        verticalGap = context.resources.getDimension(R.dimen.hxui_dp_4)
        // Alpha is forced to 255, so the card is opaque whatever alpha the resource color has.
        backgroundColor = ColorUtils.setAlphaComponent(HXUIResHelper.j(context, R.color.hxui_common_color_bg), 255)
        cornerRadius = context.resources.getDimension(R.dimen.hxui_dp_4)
        borderColor = HXUIResHelper.j(context, R.color.hxui_color_22)
        borderWidth = context.resources.getDimension(R.dimen.hxui_dp_1)
        shadowColor = Color.parseColor("#1A000000")
        shadowOffsetY = context.resources.getDimension(R.dimen.hxui_dp_2)
        shadowBlurRadius = context.resources.getDimension(R.dimen.hxui_dp_4)
        moreIconSize = context.resources.getDimension(R.dimen.hxui_dp_16)

        titleColor = HXUIResHelper.j(context, R.color.hxui_text_color_primary)
        descriptionColor = HXUIResHelper.j(context, R.color.hxui_text_color_description)
        alertColor = HXUIResHelper.j(context, R.color.hxui_text_color_standard_red)
        titleTextSize = context.resources.getDimension(R.dimen.hxui_dp_14)
        moreTextSize = context.resources.getDimension(R.dimen.hxui_dp_12)
    }

    fun getMoreImgBitmap(): Bitmap? = moreBitmapHolder.value

    fun getTextPaint(): TextPaint = textPaintHolder.value

    fun drawFloaterContent(canvas: Canvas, cursorX: Float, cursorY: Float, textNum: String, textContent: String) {
        // When either text is empty, nothing is drawn and the stored size and position stay as
        // they were.
        if (0 == textNum.length) {
            return
        }
        if (0 == textContent.length) {
            return
        }
        Logger.a("drawFloater Canvas ${canvas.width} ${canvas.height}")
        Logger.a("drawFloater CursorX $cursorX CursorY $cursorY")
        // Layout needs the graph bounds of the owning CurveUnit. Without a CurveUnit parent or a
        // graph, nothing is drawn.
        if (parentView !is CurveUnit) return
        val chartUnit = parentView as CurveUnit
        val curveGraph = chartUnit.graph ?: return
        val curveGraphTop = curveGraph.top
        val curveGraphLeft = curveGraph.left
        val curveGraphWidth = curveGraph.width
        val curveGraphHeight = curveGraph.height
        Logger.a(
            "drawFloater CurveGraph ${curveGraphLeft} ${curveGraphTop}" +
                    " ${(curveGraphLeft + curveGraphWidth)} ${(curveGraphTop + curveGraphHeight)}"
        )
        var maxWidth = curveGraphWidth * contentWidthRatio

        val titleText = String.format(titleCountFormat, textNum)

        // The title is measured at titleTextSize, while the more label and the content are
        // measured at moreTextSize, matching the sizes used to draw them.
        paint.textSize = titleTextSize
        val boldPortion = paint.measureText(titleText)
        val boldHeight = paint.getTextHeight()
        paint.textSize = moreTextSize
        val moreTextWidth = paint.measureText(moreLabel)

        val contentPortionWidth = paint.measureText(textContent)

        // Shrink to the wider of the title row and the content, but never beyond the ratio-based maximum
        val titlePortionWidth = boldPortion + moreTextWidth + moreIconSize + padding * 2
        val contentPortionWithPadding = contentPortionWidth + padding * 2
        if (contentPortionWithPadding > titlePortionWidth) {
            if (maxWidth > contentPortionWithPadding) {
                maxWidth = contentPortionWithPadding
            }
        } else if (maxWidth > titlePortionWidth) {
            maxWidth = titlePortionWidth
        }
        Logger.a("drawFloater width $maxWidth")
        width = maxWidth.toInt()
        val layoutWidth = maxWidth - padding * 2

        // Content wraps to layoutWidth and ends in an ellipsis after maxContentLines lines.
        val textLayt = buildContentLayout(textContent, layoutWidth)
        // The title row is as tall as the taller of the title text and the icon.
        val titlePortionHeight = max(boldHeight, moreIconSize)
        val contentPortionHeight = textLayt.height
        val totalHeight = titlePortionHeight + contentPortionHeight + padding * 2 + verticalGap
        height = totalHeight.toInt()
        Logger.a("drawFloater titleHeight $titlePortionHeight")
        Logger.a("drawFloater contentHeight $contentPortionHeight")
        Logger.a("drawFloater height $height")

        // This must run after height is set, because computePosition reads the view's height
        // rather than a parameter.
        val (curveCursorFloaterPositionX, curveCursorFloaterPositionY) = computePosition(
            maxWidth,
            curveGraphLeft,
            curveGraphWidth,
            curveGraphTop,
            curveGraphHeight,
            cursorX,
            cursorY
        )
        val translateX = curveCursorFloaterPositionX
        val translateY = curveCursorFloaterPositionY
        // Stores the card's drawn top-left corner as the view's left and top.
        left = translateX.toInt()
        top = translateY.toInt()
        // The outer save moves the origin to the card corner. Each inner save/restore pair offsets
        // one section by the padding, and the final restore returns the canvas to the caller's
        // state.
        canvas.save()
        canvas.translate(translateX, translateY)
        Logger.a("drawFloater TranslateXY $translateX $translateY")

        drawFloaterBackground(canvas, width, height)

        canvas.save()
        canvas.translate(padding, padding)
        drawTitleRow(canvas, layoutWidth, titlePortionHeight, titleText, moreTextWidth)
        canvas.restore()

        canvas.save()
        canvas.translate(padding, padding + titlePortionHeight + verticalGap)
        textLayt.draw(canvas)
        canvas.restore()

        canvas.restore()
    }

    /**
     * StaticLayout.Builder needs API 23. Text beyond maxLines is cut and ends in an ellipsis.
     */
    fun getStaticLayoutAPI23(source: CharSequence, paint: TextPaint, width: Int, maxLines: Int = 1): StaticLayout {
        return StaticLayout.Builder.obtain(source, 0, source.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .setEllipsizedWidth(width)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(maxLines)
            .build()
    }

    /**
     * Example: graph from 0 to 1000, width 600, margin 12. Cursor 200 clamps to 12, cursor 800
     * clamps to 388, and cursor 500 centers at 200.
     */
    fun computePosition(width: Float, graphLeft: Int, graphWidth: Int, graphTop: Int, graphHeight: Int, cursorX: Float, cursorY: Float): Pair<Float, Float> {
        val translateX = if (cursorX - width / 2 - horizontalMargin <= graphLeft) {
            graphLeft.toFloat() + horizontalMargin
        } else if (cursorX + width / 2 + horizontalMargin >= graphLeft + graphWidth) {
            (graphLeft + graphWidth).toFloat() - horizontalMargin - width
        } else {
            cursorX - width / 2
        }
        // Place above the cursor in the lower half of the graph, below it otherwise, then keep it inside the graph
        var translateY = if (cursorY > graphTop + graphHeight / 2f) cursorY - height - horizontalMargin else cursorY + horizontalMargin
        // When the card cannot fit either way, the top check runs first and wins.
        if (translateY - horizontalMargin <= graphTop) {
            translateY = graphTop.toFloat() + horizontalMargin
        } else if (translateY + height + horizontalMargin >= graphHeight + graphTop) {
            translateY = (graphHeight + graphTop).toFloat() - height - horizontalMargin
        }
        return Pair(translateX, translateY)
    }

    fun buildContentLayout(textContent: String, textWidth: Float): StaticLayout {
        return getStaticLayoutAPI23(textContent, getTextPaint(), textWidth.toInt(), maxContentLines)
    }

    fun drawTitleRow(canvas: Canvas, width: Float, height: Float, textTitle: String, measureTextMoreWidth: Float) {
        // Fill is set again because drawFloaterBackground leaves the shared paint in stroke style.
        paint.style = Paint.Style.FILL
        paint.color = titleColor
        paint.textSize = titleTextSize
        // getBaselineOffset shifts from the vertical center to the baseline, so the text is
        // centered in the row.
        val baseline = (height / 2) + paint.getBaselineOffset()
        // The title is drawn in parts so that the count between label and colon is highlighted
        canvas.drawText(textTitle, 0, 4, 0f, baseline, paint)
        // The colon is placed after the width of everything before it, measured at the title size.
        canvas.drawText(textTitle, textTitle.length - 1, textTitle.length, paint.measureText(textTitle.substring(0, textTitle.length - 1)), baseline, paint)
        paint.color = alertColor
        // The count and the character after it are drawn in alertColor, starting just after the
        // label.
        canvas.drawText(textTitle, 4, textTitle.length - 1, paint.measureText(titleLabel), baseline, paint)

        paint.style = Paint.Style.FILL
        paint.color = descriptionColor
        paint.textSize = moreTextSize

        // The label is right-aligned so it ends where the icon begins. Its four characters are the
        // whole of moreLabel.
        canvas.drawText(moreLabel, 0, 4, width - moreIconSize - measureTextMoreWidth, (height / 2) + paint.getBaselineOffset(), paint)
        getMoreImgBitmap()?.let {
            canvas.drawBitmap(it, width - moreIconSize, (height / 2) - (moreIconSize / 2), paint)
        }
    }

    fun drawFloaterBackground(canvas: Canvas, width: Int, height: Int) {
        val right = 0f + width
        val bottom = 0f + height
        Logger.a("drawFloater Rect 0.0 0.0 ${right} ${bottom}")
        Logger.a("drawFloater Rect width ${right - 0f}, height ${bottom - 0f}")
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = backgroundColor
            // The fill gets a drop shadow offset downward and an inner blur of the same radius.
            setShadowLayer(shadowBlurRadius, 0f, shadowOffsetY, shadowColor)
            maskFilter = BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.INNER)
        }
        canvas.drawRoundRect(0f, 0f, right, bottom, cornerRadius, cornerRadius, paint)
        // The shadow and mask are cleared so the border stroke is drawn sharp and unshadowed over
        // the same rect.
        paint.apply {
            clearShadowLayer()
            maskFilter = null
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth
        }
        canvas.drawRoundRect(0f, 0f, right, bottom, cornerRadius, cornerRadius, paint)
        // strokeWidth is reset because later steps reuse the same paint.
        paint.strokeWidth = 0f
    }

    fun getStaticLayout(source: CharSequence, paint: TextPaint, width: Int, maxLines: Int = 1): StaticLayout {
        // Cut the text in steps of ten characters until it fits into maxLines
        var end = min(source.length, maxLines * 20)
        var layout: StaticLayout
        do {
            val text = source.subSequence(0, end).toString()
            layout = StaticLayout(
                text, 0, text.length, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false,
                TextUtils.TruncateAt.END, width
            )
            end -= 10
        } while (layout.lineCount > maxLines)
        return layout
    }

    /**
     * The event is ignored when it is null, when the view is hidden, when the point is outside the
     * view, or when clicks are disabled.
     */
    override fun handleTouch(event: MotionEvent?): Boolean {
        if (null == event) return false
        if (View.VISIBLE != visibility) return false
        Logger.a("dispatchEvent ${event.action} [${getLeft()} ${getTop()} ${getRight()} ${getBottom()}] -- (${event.x} ${event.y})")
        if (!containsPoint(event.x, event.y) || !isClickEnabled) return false
        clickListener?.let {
            if (View.VISIBLE != visibility) return@let
            // Masking removes the pointer index so multi-touch actions still match. ACTION_UP
            // always notifies, while DOWN and MOVE notify only when their flags are set.
            when (event.action.and(MotionEvent.ACTION_MASK)) {
                MotionEvent.ACTION_UP -> it.onCurveViewClicked(this, actionId, event)
                MotionEvent.ACTION_DOWN -> if (handleDown) it.onCurveViewClicked(this, actionId, event)
                MotionEvent.ACTION_MOVE -> if (handleMove) it.onCurveViewClicked(this, actionId, event)
            }
        }
        // Any event inside the visible card is consumed, even with no listener or an unhandled
        // action.
        return true
    }
}
