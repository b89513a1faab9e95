/*
 * Draws a zone-statistics header with two parts: a left block with the "区间涨幅" title, a statQ tag
 * with an arrow icon, and a colored interval value; and a right table of up to six label/value
 * slots in two columns of three. setHeadViewData supplies field ids and formatting, and
 * headTextModel supplies the items for those ids. onDraw needs both, splits the padded width
 * between the left block and the columns, and shrinks text sizes until each string fits its slot.
 * The tag's padded bounds are stored in rectInfo while drawing and later reused for touch
 * hit-testing and for anchoring a lazily built guide popup.
 */
package com.evtanix.android.component.curve.zonestat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.evtanix.android.component.curve.data.CurveHeadTextModel
import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatItem
import com.evtanix.android.component.curve.zonestat.headdata.BaseZoneStatHeadData
import com.evtanix.android.component.curve.zonestat.manager.QuanStatManager
import com.evtanix.android.theme.ThemeBitmapCacheManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout
import com.evtanix.lib.log.Logger
import com.evtanix.lib.text.HQTypeFace
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class ZoneStatHeadView : View {

    /**
     * Supplies the field count, the field ids and the label/value formatting for every slot. It is
     * set only through setHeadViewData, and onDraw throws when it is null or compact while a text
     * model is present.
     */
    private var headData:BaseZoneStatHeadData? = null


    /**
     * Default typeface taken from a fresh Paint in initConfig. Labels and the title use it, while
     * right-table values use HQTypeFace.
     */
    private var typeface: Typeface? = null
    private var dataCount:Int = 0

    private var statQPopWinShowing = false
    /**
     * Items are looked up here by field id. While it is null, onDraw draws nothing, which is why
     * the later headTextModel!! lookups hold during drawing.
     */
    var headTextModel: CurveHeadTextModel? = null

    /**
     * 是否点击了复权区域
     */
    var isTouchInRehabilitaArea = false

    /**
     *  ########## 复权标签区域 ##########
     */
    private val rectInfo = RectInfo()



    /**
     *  ########## 气泡引导 ##########
     */
    private var showSuggestPop = false
    /**
     * Created lazily by createGuidePopup on the first showGuide. tryDismissGuide checks
     * isInitialized, so it can be called before any guide was shown.
     */
    private lateinit var guidePop: PopupWindow
    private lateinit var mShowInfoIv: ImageView


    /**
     * When true, drawHeadlineBg paints the themed headline bitmap in the bottom-right corner, over
     * everything else drawn.
     */
    var hasPankouPopWin = true

    /**
     * Holds the text sizes and spacings used by every paint and layout step. Each constructor
     * fills it through initConfig, so the values are ready before the first measure or draw.
     */
    private val config = ZoneStatHeadConfig()

    constructor(context: Context) : super(context) {
        initConfig()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initConfig()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initConfig()
    }


    /**
     * 右侧表格标签的画笔
     */
    private fun getRightTableLabPaint(): Paint {
        // Each call returns a new Paint, so shrinking done for one slot does not carry into the
        // next slot or the next draw.
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = this.config.rightTableDataTextSize
        paint.color = ThemeManager.getColor(context, R.color.gray_666666)
        paint.typeface = typeface
        return paint
    }

    /**
     * 右侧表格数值的画笔
     */
    private fun getRightTableValuePaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = this.config.rightTableDataTextSize
        paint.color = ThemeManager.getColor(context, R.color.hxui_button_bar_text_dark_color)
        // Values use HQTypeFace while labels use the view's default typeface; measurePairWidth
        // measures each half with the matching one.
        paint.typeface = HQTypeFace.getTypeface()
        return paint
    }

    /**
     * 创建画笔
     */
    private fun createLabelPaint(textSize: Float): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.color = ThemeManager.getColor(context, R.color.gray_666666)
        paint.typeface = typeface
        return paint
    }

    /**
     * 创建左边“区间涨幅”值的画笔
     */
    private fun createTrendPaint(drawText: String): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = this.config.leftIncreaseTextSize
        paint.color = getTrendColor(drawText)
        paint.typeface = typeface
        return paint
    }

    /**
     * Any minus sign anywhere picks green, so the "--" placeholder is green too. For example,
     * "-1.25%" and "--" give green, while "3.40%" gives the red color.
     */
    private fun getTrendColor(zoneStatIncreasePercent: String): Int {
        return if (zoneStatIncreasePercent.contains("-")) {
            ThemeManager.getColor(context, R.color.theme_style_curve_green)
        } else {
            ThemeManager.getColor(context, R.color.color_e93030)
        }
    }

    /**
     * 复权类型：1 为后复权，10 为前复权，其余为除权
     */
    private fun getStatQ(): String {
        var quanStr: String
        val fuquan = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ()
        when (fuquan) {
            1 -> quanStr = "后复权"
            10 -> quanStr = "前复权"
            else -> quanStr = "除权"
        }
        return quanStr
    }

    /**
     * 测量文本宽度
     */
    private fun measureTextWidth(paint: Paint, text: String): Float {
        // Empty text counts as zero width, so drawTextWidth draws nothing for it and callers
        // reserve no space.
        if (TextUtils.isEmpty(text)) {
            return 0f
        }
        return paint.measureText(text)
    }

    /**
     * 绘制文字 并获取绘制的宽度
     */
    private fun drawTextWidth(
        paint: Paint,
        canvas: Canvas,
        startX: Float,
        startY: Float,
        name: String
    ): Float {
        if (TextUtils.isEmpty(name)) {
            return 0f
        }
        canvas.drawText(name, startX, startY, paint)
        return measureTextWidth(paint, name)
    }

    /**
     * ascent() is negative above the baseline, so its absolute value is the height above it;
     * descent is handled the same way below.
     */
    private fun getAscentHeight(paint: Paint): Float = Math.abs(paint.ascent())

    private fun getDescentHeight(paint: Paint): Float = Math.abs(paint.descent())

    /**
     * 初始化配置
     */
    private fun initConfig() {
        config.loadDimens(context.resources, HqCoreUtils.isPageTypeOne())
        // A new Paint carries the platform default typeface, which becomes the label typeface for
        // all paints built here.
        typeface = Paint().typeface
        Logger.getLogger(logTag).log("mZoneStatHeadConfig:{}", config.toString())
    }

    /**
     * 初始化皮肤
     */
    fun initTheme() {
        this.setBackgroundColor(
            ThemeManager.getColor(
                this.context,
                R.color.white_FFFFFF_CURVE_BG
            )
        )
    }

    /**
     * Decodes the arrow resource id directly (not through ThemeManager as drawStatQLabel does) on
     * each call just to read its width. showGuideBubble uses that width to find the arrow icon's
     * center.
     */
    private fun getZoneStatHeadArrowWidth() = BitmapFactory.decodeResource(
        Utils.getApp().resources,
        R.drawable.icon_zone_stat_head_arrow
    ).width

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a text model nothing is drawn. With one, head data must be set and not compact,
        // otherwise the draw throws.
        headTextModel ?: return


        if (headData == null || headData!!.isCompact) {
            throw IllegalArgumentException("drawIds is wrong!")
        }

        drawHeadViews(canvas)
    }

    private fun drawHeadViews(canvas: Canvas?) {

        if(canvas == null) {
            return
        }

        dataCount = headData!!.spanCount

        val w = this.width - paddingLeft - paddingRight

        //减去间距，计算出表格可用的总宽度
        val rightTableWidth = w - config.leftEndSpace - config.rightStartSpace * 2

        val rightAscentHeight = getAscentHeight(getRightTableLabPaint())
        // Example with zero padding and zero diff value: width 1000, leftEndSpace 10 and
        // rightStartSpace 45 give a table width of 900. The left block is then 300 (drawn 290
        // wide), and the two right columns are 300 each, starting at 355 and 700, so the second
        // ends at 1000.
        val leftViewWidth = rightTableWidth / (columnCount) + config.leftAverageDiffValue

        // One label ascent below the top padding, so this is the first right-table baseline.
        val leftViewStartY = paddingTop + rightAscentHeight
        val leftViewStartX = paddingLeft.toFloat()

        drawLeftView(canvas, leftViewWidth - config.leftEndSpace, leftViewStartX)

        val rightViewWidth = (rightTableWidth - leftViewWidth) / 2
        val rightViewStartX = leftViewStartX + leftViewWidth + config.leftEndSpace
        val rightViewStartY = leftViewStartY

        drawRightViews(canvas, rightViewWidth, rightViewStartX, rightViewStartY, rightAscentHeight)

        // Drawn last so the headline bitmap sits over the table.
        drawHeadlineBg(canvas)
    }

    /**
     * Lowers the given paint's size in place, 0.1 px at a time, until the text is strictly
     * narrower than width. Empty text or a non-positive width leaves the paint untouched.
     */
    private fun shrinkTextToWidth(value: String, width: Float, paint: Paint) {
        if (TextUtils.isEmpty(value) || width <= 0) {
            return
        }
        var textSize = paint.textSize
        val step = 0.1f
        while (paint.measureText(value) >= width) {
            textSize -= step
            paint.textSize = textSize
        }
    }

    /**
     * Same stepping, but for label and value measured together. It stops before the size would
     * reach 0, leaving the last positive size set.
     */
    private fun shrinkPairToWidth(name: String, value: String, width: Float, paint: Paint) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value) || width <= 0) {
            return
        }
        var textSize = paint.textSize
        val step = 0.1f
        var pairWidth = measurePairWidth(name, value, paint)
        while (pairWidth >= width) {
            textSize -= step
            if (textSize <= 0) {
                return
            }
            paint.textSize = textSize
            pairWidth = measurePairWidth(name, value, paint)
        }
    }

    private fun measurePairWidth(name: String, value: String, paint: Paint): Float {
        // Label and value are drawn in different typefaces, so each half is measured with its own
        // and the paint's typeface is then restored.
        val savedTypeface = paint.typeface
        paint.typeface = typeface
        val nameWidth = paint.measureText(name)
        paint.typeface = HQTypeFace.getTypeface()
        val valueWidth = paint.measureText(value)
        paint.typeface = savedTypeface
        return nameWidth + valueWidth
    }

    private fun drawRightItem(
        canvas: Canvas,
        item: ZoneStatItem?,
        x: Float,
        y: Float,
        stepWidth: Float
    ) {

        if(headData == null) {
            return
        }

        if(item == null) {
            return
        }

        val labPaint = getRightTableLabPaint()

        val label = headData!!.formatLabel(item)
        val value = headData!!.formatValue(item)

        // Only the label paint is shrunk here. The value paint below starts again at full size and
        // is shrunk separately if it still overflows.
        shrinkPairToWidth(label, value, stepWidth, labPaint)

        val labWidth = drawTextWidth(labPaint, canvas, x, y, label)
        val valuePaint = getRightTableValuePaint()
        val temp = stepWidth - labWidth
        // The value is right-aligned in the slot. For example, slot 300, label 120 and value 100
        // give an offset of 80, so the value is drawn from x+200 and ends at x+300.
        var valueCenterOffset = temp - measureTextWidth(valuePaint, value)
        if(valueCenterOffset < 0) {
            // A negative offset means the full-size value overflows what the label leaves. The
            // value is shrunk to that remaining width and the offset recomputed.
            shrinkTextToWidth(value, temp, valuePaint)
            valueCenterOffset = temp - measureTextWidth(valuePaint, value)
        }
        canvas.drawText(value, x + labWidth + valueCenterOffset, y, valuePaint)
    }




    private fun drawRightViews(canvas: Canvas, rightAverageWidth: Float, rightViewStartX: Float, rightViewStartY: Float, rightAscentHeight: Float) {
        var curX = rightViewStartX + config.rightStartSpace
        var curY = rightViewStartY

        // Field 0 belongs to the left block, so the table starts at field 1. Indices form groups
        // of three: (i-1)%3 is the slot within a column and (i-1)/3 picks the column. With
        // fieldCount 8, fields 1-3 fill the first column, 4-6 the second, and field 7 lands in
        // group 3 and is skipped because rowLimit is 2.
        for (i in 1 until headData!!.fieldCount) {
            val col = (i - 1) % (columnCount) + 1
            val row = (i - 1) / (columnCount) + 1

            // Starting a new group moves one column width plus rightStartSpace to the right and
            // back to the first baseline.
            if (row > 1 && col == 1 && row <= rowLimit) {
                curX += rightAverageWidth + config.rightStartSpace
                curY = rightViewStartY
            }

            if (row <= rowLimit) {

                val item = getZoneStatItem(headData!!.getFieldId(i))
                drawRightItem(canvas, item, curX, curY, rightAverageWidth)

                // Steps down one line after every drawn slot except the last allowed one.
                if (row != rowLimit || col != columnCount) {
                    curY += rightAscentHeight + config.rowSpace
                }
            }
        }
    }

    private fun drawLeftView(canvas: Canvas, leftViewWidth: Float, startX: Float) {
        val titlePaint = createLabelPaint(config.leftBigLabelTextSize)
        // Baselines stack: the title sits at top padding plus its ascent plus leftLabelTopSpace.
        // The value sits one value ascent plus leftIncreaseTopSpace lower.
        var drawTextY = paddingTop + getAscentHeight(titlePaint) + config.leftLabelTopSpace
        val increaseTitle = "区间涨幅"
        // The title may use at most 60% of the block, keeping room for the statQ tag on its right.
        shrinkTextToWidth(increaseTitle, leftViewWidth * 0.6F, titlePaint)
        val areaTitleDrawWidth = drawTextWidth(titlePaint, canvas, startX, drawTextY, increaseTitle)
        drawStatQLabel(canvas, leftViewWidth, startX, drawTextY, areaTitleDrawWidth)

        // The value of field 0; a missing item shows "--".
        val increaseText = getItemValue(getZoneStatItem(headData!!.getFieldId(0)))
        val contentPaint = createTrendPaint(increaseText)
        drawTextY += getAscentHeight(contentPaint) + config.leftIncreaseTopSpace

        val drawTextWidth = leftViewWidth - config.leftIncreaseLeftSpace
        shrinkTextToWidth(increaseText, drawTextWidth, contentPaint)
        Logger.getLogger(logTag).log("drawLeftView increaseText:{}", increaseText)
        canvas.drawText(increaseText, startX + config.leftIncreaseLeftSpace, drawTextY, contentPaint)
    }

    /**
     * A missing item becomes a "--"/"--" item, so callers never receive null.
     */
    private fun getZoneStatItem(drawId: Int): ZoneStatItem {
        var item = headTextModel!!.getZoneStatItem(drawId)
        return item ?: ZoneStatItem(emptyValue, emptyValue)
    }

    private fun getItemValue(item: ZoneStatItem?): String {
        if(item == null) {
            return ""
        }
        return if (item.value == null) emptyValue else item.value
    }

    /**
     * 在“区间涨幅”标题右侧绘制复权类型文字及箭头，例如除权
     */
    private fun drawStatQLabel(
        canvas: Canvas,
        leftViewWidth: Float,
        startX: Float,
        startY: Float,
        bigLabelWidth: Float
    ) {
        val iconStatGap = resources.getDimensionPixelSize(R.dimen.hxui_dp_3)
        val statQ = getStatQ()
        val arrow = BitmapFactory.decodeResource(Utils.getApp().resources,  ThemeManager.getDrawableRes(
            context,
            R.drawable.icon_zone_stat_head_arrow
        ))

        val paint = createLabelPaint(config.leftSmallLabelTextSize)
        val gapWdith = resources.getDimensionPixelSize(R.dimen.hxui_dp_2)

        // The tag group (text, a dp2 gap, then the arrow) is right-aligned to the end of the left
        // block. left is the space between the title's end and the start of that group.
        var left = (leftViewWidth - bigLabelWidth) -
                measureTextWidth(paint, statQ) -
                arrow.width -
                gapWdith

        // If less than dp3 would remain, the tag text is shrunk to keep that gap. If no space
        // remains even then, the tag is not drawn and rectInfo keeps its earlier bounds.
        if (left < iconStatGap) {
            shrinkTextToWidth(statQ, (leftViewWidth - bigLabelWidth - arrow.width - iconStatGap - gapWdith),paint)

            left = (leftViewWidth - bigLabelWidth) -
                    measureTextWidth(paint, statQ) -
                    arrow.width -
                    gapWdith
        }

        if (left < 0) {
            return
        }


        val right = left + measureTextWidth(paint, statQ) + arrow.width + gapWdith

        val line = resources.getDimensionPixelSize(R.dimen.line_width_1px).toFloat()
        // The tag baseline sits one hairline above the title baseline.
        val top = startY - line




        val circleBgPaint = Paint()

        val incSize = resources.getDimensionPixelSize(statQBgPaddingRes).toFloat()


        // These bounds are the tag group padded by statQBgPaddingRes on every side, in view
        // coordinates. They are drawn here as the rounded background and reused for touch
        // hit-testing and guide placement.
        rectInfo.left = startX + bigLabelWidth + left - incSize
        rectInfo.top = top - getAscentHeight(paint) - incSize
        rectInfo.right = startX + bigLabelWidth + right + incSize
        rectInfo.bottom = top + getDescentHeight(paint) + incSize






        // 设置画笔的地方
        val p = Paint()
        p.style = Paint.Style.FILL

        p.typeface = typeface
        p.color = ThemeManager.getColor(context, R.color.gray_F5F5F5)


        val r = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_2).toFloat()
        canvas.drawRoundRect(rectInfo.left, rectInfo.top, rectInfo.right, rectInfo.bottom,r,r,p)


        // The arrow is vertically centered in the background and placed after the text plus the
        // gap.
        val arrowTop = (rectInfo.top + rectInfo.bottom) / 2 - (arrow.height / 2)
        drawTextWidth(paint, canvas,  startX + bigLabelWidth + left, top, statQ)
        canvas.drawBitmap(arrow, startX + bigLabelWidth + left + measureTextWidth(paint, statQ) + gapWdith, arrowTop, circleBgPaint)

        // A pending request is consumed by the first draw that reaches here, so the guide shows
        // once per notifyShowSuggestPop.
        if (showSuggestPop) {
            showGuide()
            showSuggestPop = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val rightTableLabPaint = getRightTableLabPaint()

        // The height fits three right-table lines, two row gaps, the padding and an extra dp3,
        // matching the three slots per column; the width is taken from the spec.
        val h = ((paddingTop + paddingBottom
                + getAscentHeight(rightTableLabPaint) * 3) + config.rowSpace * 2).toInt() + resources.getDimensionPixelSize(R.dimen.hxui_dp_3)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()

        // Only the down event updates the flag, so it holds for the rest of the gesture until the
        // next down. super still handles clicks.
        if (event.action == MotionEvent.ACTION_DOWN) {
            isTouchInRehabilitaArea = isPointInRehabilitaArea(touchX, touchY)
        }
        return super.onTouchEvent(event)
    }

    private fun isPointInRehabilitaArea(x: Int, y: Int): Boolean {
        // The bounds are strict, so points exactly on the background's edge count as outside.
        return x.toFloat() > rectInfo.left && x.toFloat() < rectInfo.right && y.toFloat() > rectInfo.top && y.toFloat() < rectInfo.bottom
    }

    fun tryDismissGuide() {
        if (::guidePop.isInitialized && guidePop.isShowing) {
            guidePop.dismiss()
        }
    }

    fun showGuide() {

        // Builds the popup on first use. It is shown only when its content view is a BubbleLayout.
        if (!::guidePop.isInitialized) {
            createGuidePopup()
        }

        val contentView = guidePop.contentView

        if (contentView is BubbleLayout) {
            showGuideBubble(contentView as BubbleLayout)
        }

    }


    private fun createGuidePopup() {
        val inflater = LayoutInflater.from(context)


        // Inflated against the parent without attaching, which requires this view to have a
        // ViewGroup parent.
        guidePop = PopupWindow(inflater.inflate(R.layout.zone_stat_fuquan_guide, parent as ViewGroup, false), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mShowInfoIv = guidePop.contentView.findViewById(R.id.id_zone_stat_guide_iv)
        // Tapping the bubble calls QuanStatManager.enableDefaultStat and then dismisses it.
        guidePop.contentView.setOnClickListener {
            QuanStatManager.enableDefaultStat()
            tryDismissGuide()
        }




        mShowInfoIv.setBackgroundResource(ThemeManager.getDrawableRes(context,R.drawable.icon_zone_stat_pop_guide_arrow))


        guidePop.isFocusable = true
        guidePop.isOutsideTouchable = false
        guidePop.animationStyle = R.style.guideAnim
        // ColorDrawable(0) gives a fully transparent background behind the bubble.
        guidePop.setBackgroundDrawable(ColorDrawable(0))
        guidePop.setOnDismissListener(PopupWindow.OnDismissListener {
            Logger.getLogger(logTag).log("guidePop dismiss")
        })


    }



    private fun showGuideBubble(contentView: BubbleLayout) {

        // showAsDropDown places the popup below the view's bottom. Shifting it by -height +
        // rectInfo.bottom puts its top at the tag background's bottom instead.
        val y = -height + rectInfo.bottom.toInt()

        contentView.setArrowPosition(0f)
        // rectInfo.right is the arrow's right edge plus the background padding. Subtracting dx
        // (half the arrow bitmap width, that padding and half the bubble's arrow width) puts the
        // bubble's left edge half a bubble-arrow width left of the arrow icon's center.
        val dx = (getZoneStatHeadArrowWidth() / 2).toFloat() + resources.getDimensionPixelSize(statQBgPaddingRes) + (contentView.arrowWidth / 2)
        guidePop.showAsDropDown(this, rectInfo.right.toInt() - dx.toInt(), y)

    }

    fun setHeadViewData(headViewData: BaseZoneStatHeadData?) {
        headData = headViewData
        // The relayout is posted, so it runs after this call returns rather than immediately.
        GlobalHandler.post { requestLayout() }
    }

    fun notifyShowSuggestPop() {
        // Only sets the flag; the guide appears on the next draw that reaches drawStatQLabel.
        showSuggestPop = true
    }

    private fun drawHeadlineBg(canvas: Canvas) {

        val paint = Paint()

        if (hasPankouPopWin) {

            val w: Int = this.width

            val bitMapId = ThemeManager.getDrawableRes(context, R.drawable.fenshi_headline_bg)
            val backgroundBitmap: Bitmap? = ThemeBitmapCacheManager.getBitmap(context, bitMapId)

            if (backgroundBitmap != null) {
                val labelOffset = resources.getDimensionPixelSize(R.dimen.fenshi_pop_label_offset).toFloat()
                // The bitmap's bottom-right corner is inset by fenshi_pop_label_offset from the
                // view's bottom-right corner. A null bitmap from the cache draws nothing.
                canvas.drawBitmap(backgroundBitmap, w - backgroundBitmap.width - labelOffset, this.height - backgroundBitmap.height - labelOffset, paint)
            }
        }
    }

    companion object {
        const val logTag = "ZoneStatHeadViewZk"
        const val emptyValue = "--"
        /**
         * rowLimit caps the three-slot groups drawn at two. columnCount is the slot count per
         * group and also divides the table width for the left block.
         */
        const val rowLimit = 2
        const val columnCount = 3
        const val firstRightIndex = 1

        /**
         * 复权标签背景的内边距
         */
        @JvmField
        val statQBgPaddingRes = R.dimen.hxui_dp_2
    }

}
