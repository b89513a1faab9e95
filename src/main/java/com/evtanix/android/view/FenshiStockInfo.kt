/*
 * Draws a stock code in a digit typeface, followed by a row of rounded, coloured tag labels. The
 * whole line is centred when it fits; otherwise it is pinned left and the tags scroll in a loop.
 * onMeasure fixes the baselines and calls layoutTags, which measures the code and each tag and
 * works out the start x and the clip rectangle. onDraw paints the code, then the tags inside that
 * clip, shifted by the offset from a MarqueeHelper, and ends with updateMarquee to schedule the
 * next frame.
 */
package com.evtanix.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.text.HQTypeFace
import com.evtanix.plat.android.R

/**
 * 分时等类股票代码文本视图
 */
class FenshiStockInfo(context: Context) : View(context) {

    // 画笔
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 静态属性
    // 中文默认字体
    private val defaultTypeface = paint.typeface

    // 数字字体
    private val digitalTypeface: Typeface

    // 股票代码文字大小
    private val textSize = context.resources.getDimension(R.dimen.stock_fenshi_textsize)

    // 标签字体大小
    private val tagTextSize = context.resources.getDimension(R.dimen.font_18)

    // 标签高度
    private val tagVerticalPadding = context.resources.getDimension(R.dimen.hxui_dp_11)

    // 文本与标签的间距
    private val textGap = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_4)

    // 标签内间距
    private val tagInnerPadding = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_3)

    // 标签之间间距
    private val tagSpacing = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_2)

    // 两组标签之间间距
    private val tagOffset = tagSpacing * 6

    // 滚动速率（像素/秒）
    private val marqueeVelocity = context.resources.getDimension(R.dimen.hxui_dp_10)

    // 标签圆角半径
    private val tagCornerRadius = context.resources.getDimension(R.dimen.hxui_dp_1)

    // 缓存属性
    // 文本宽度
    private var textWidth = 0f

    // 文本起始x坐标，空间足够时居中，否则为0紧挨左侧
    private var textStartX = 0f

    // 数字文本基线
    private var baselineY = 0f

    // 标签文本基线
    private var tagBaselineY = 0f

    // 总标签宽度，自适应标签的数量
    private var tagsWidth = 0f

    // 对应各个标签的宽度
    private val tagsWidths = ArrayList<Int>()

    // 标签矩形区域
    private val tagRect = RectF()

    // 滚动辅助对象
    private val marqueeHelper = MarqueeHelper()

    // 裁剪区域，标签文字不能超出区域
    private val clipRect = Rect()

    /**
     * onDraw indexes tags and tagsWidths together, so tagsWidths must be rebuilt by layoutTags
     * whenever the list changes, as this setter does.
     */
    var stockTags: List<TagTextViewHelper.TagHolder>? = null
        // 自定义setter方法，主要是更新属性
        set(value) {
            field = value
            marqueeHelper.reset()
            layoutTags()
            invalidate()
        }


    /**
     * The marquee goes back to idle, and the text width and start x are recomputed.
     */
    var stockCode: String = "--"
        // 自定义setter方法，主要是更新属性
        set(value) {
            field = value
            marqueeHelper.reset()
            layoutTags()
            invalidate()
        }

    init {
        digitalTypeface = HQTypeFace.getTypeface()
    }

    /**
     * 更新组件属性，主要是计算各个区域占用宽度，便于后续滚动处理
     */
    private fun layoutTags() {
        // The paint is shared by the code and the tags, so typeface and size are set before each
        // measurement here and again before each draw.
        paint.typeface = digitalTypeface
        paint.textSize = textSize
        // 计算数字文本区域宽度
        textWidth = paint.measureText(stockCode)
        tagsWidths.clear()

        val innerPadding = tagInnerPadding * 2
        // 记录标签总宽度，多个标签之间有间距
        tagsWidth = 0f
        val tags = stockTags
        // With no tags the gap is zero, so the code alone is centred; with tags, each width is the
        // text width plus inner padding on both sides.
        val textGap = if (tags.isNullOrEmpty()) {
            0
        } else {
            paint.typeface = defaultTypeface
            paint.textSize = tagTextSize
            tags.forEach {
                val width = paint.measureText(it.text).toInt() + innerPadding
                tagsWidth += width + tagSpacing
                tagsWidths.add(width)
            }
            // Example: tags 40 and 30 wide with spacing 2 give 42 + 32 - 2 = 72.
            tagsWidth -= tagSpacing // 减去最后一个标签的间距
            // Refers to the field, since the local of the same name shadows it inside this
            // expression.
            this.textGap
        }

        // 更新起始x坐标
        textStartX = if (measuredWidth < textWidth + textGap + tagsWidth) {
            // Content exactly as wide as the view also gets 0 through the other branch, so only
            // strictly narrower content gets a positive start.
            0f
        } else {
            (measuredWidth - tagsWidth - textGap - textWidth) / 2
        }

        // 标签文本不能超出剪切矩形
        val clipLeft = (textStartX + textWidth + textGap).toInt()
        val clipTop = 0
        // Mirrors the centring. Example: width 300, code 60, gap 8 and tags 100 give start 66,
        // clip left 134 and clip right 234, exactly the tag area. When pinned left, the clip
        // reaches the view's right edge.
        val clipRight = (measuredWidth - this.textStartX).toInt()
        val clipBottom = measuredHeight
        clipRect.set(clipLeft, clipTop, clipRight, clipBottom)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 绘制股票编号
        paint.typeface = digitalTypeface
        paint.textSize = textSize
        paint.color = ThemeManager.getColor(context, R.color.titlebar_text_color)
        canvas?.drawText(stockCode, textStartX, baselineY, paint)

        // 标签超出剪切区域不予绘制
        canvas?.save()
        // The clip is set before any translate, so it stays in view coordinates while the tags
        // move beneath it.
        canvas?.clipRect(clipRect)

        var scrollOffset = 0f
        // getOffset also advances the helper's state; its value is zero or negative, shifting the
        // tags left.
        if (marqueeHelper.isActive) {
            // 处于滚动状态，设置偏移量
            scrollOffset = marqueeHelper.getOffset()
            canvas?.translate(scrollOffset, 0f)
        }


        var left = 0f
        stockTags?.also { tags ->
            val top = (height - tagVerticalPadding) / 2
            // top and bottom centre a box of height tagVerticalPadding vertically in the view.
            val bottom = height - (height - tagVerticalPadding) / 2
            // 平移到起始坐标
            canvas?.translate(textStartX + textWidth + textGap, 0f)
            paint.typeface = defaultTypeface
            paint.textSize = tagTextSize
            for (i in 0 until tagsWidths.size) {
                // -scrollOffset is how far the tags have moved left, so a tag of the first copy is
                // skipped once its right edge has passed the clip's left side.
                if (tagsWidths[i] + left > -scrollOffset) { // 绘制第一组标签
                    paint.color = ThemeManager.getColor(context, tags[i].colorId)
                    tagRect.set(left, top, left + tagsWidths[i], bottom)
                    canvas?.drawRoundRect(
                        tagRect,
                        tagCornerRadius,
                        tagCornerRadius,
                        paint
                    )
                    paint.color = Color.WHITE
                    canvas?.drawText(tags[i].text, left + tagInnerPadding, tagBaselineY, paint)
                }

                // The second copy starts tagsWidth + tagOffset after the first, the same distance
                // as one marquee pass. At the end of a pass it therefore sits where the first
                // began, so the return to offset 0 during the pause looks unchanged. A copy tag is
                // drawn only while its left edge is under the clip width plus the scrolled
                // distance.
                if (tagsWidth + left + tagOffset < clipRect.width() - scrollOffset) { // 绘制第二组标签
                    paint.color = ThemeManager.getColor(context, tags[i].colorId)
                    val deviation = tagsWidth + left + tagOffset
                    tagRect.set(deviation, top, deviation + tagsWidths[i], bottom)

                    canvas?.drawRoundRect(
                        tagRect,
                        tagCornerRadius,
                        tagCornerRadius,
                        paint
                    )
                    paint.color = Color.WHITE
                    canvas?.drawText(
                        tags[i].text,
                        deviation + tagInnerPadding,
                        tagBaselineY,
                        paint
                    )
                }
                left += tagsWidths[i] + tagSpacing
            }
        }
        canvas?.restore()

        // Runs on every draw, so the marquee advances by scheduling further draws.
        updateMarquee()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        paint.typeface = digitalTypeface
        paint.textSize = textSize
        // ascent is negative, so the baseline sits half the ascent below the middle, centring the
        // code's ascent area.
        baselineY = (measuredHeight - paint.ascent()) / 2

        paint.typeface = defaultTypeface
        paint.textSize = tagTextSize
        // Centres the span from ascent to descent: with height 40, ascent -10 and descent 3, the
        // baseline is 23.5 and the text spans 13.5 to 26.5, centred on 20.
        tagBaselineY = (measuredHeight - paint.descent() - paint.ascent()) / 2

        // layoutTags depends on the measured width, so values it computed in the setters before
        // measuring are replaced here.
        layoutTags()
    }

    /**
     * 处理滚动
     */
    private fun updateMarquee() {
        // A positive start means the content fits and is centred, so it does not scroll.
        if (textStartX > 0) { // 不处于滚动状态
            return
        }
        // scrollWidth is zero after reset, so the helper is set up for one pass of tags plus the
        // gap between copies, then moved from idle to scrolling.
        if (!marqueeHelper.canScroll()) {// 未正在滚动
            marqueeHelper.start(tagsWidth + tagOffset, marqueeVelocity)
            if (marqueeHelper.startScrolling()) {
                invalidate()
            }
        } else {
            // While paused, one redraw is posted PAUSE_DURATION later instead of every frame;
            // while scrolling, each frame redraws so the offset keeps advancing.
            if (marqueeHelper.isPaused) {
                postInvalidateDelayed(
                    MarqueeHelper.PAUSE_DURATION
                )
            } else {
                invalidate()
            }
        }
    }

    companion object {
        // 数字字体文件路径
        const val DIGITAL_FONT_PATH = "fonts/digital.ttf"
    }
}
