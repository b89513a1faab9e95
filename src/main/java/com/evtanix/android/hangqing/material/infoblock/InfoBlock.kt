/*
 * Lays out a stock info card from an inflated binding (name, price, rise amount and rise percent)
 * and paints its background according to the price state. Construction reads XML attributes for
 * the corner radius, spacer sizes and shadow geometry. It then resolves skin colors through
 * InfoBlockSkinResHelper and installs a LayerDrawable whose middle layer is an InfoBlockDrawable.
 * update classifies the rise text as RISE, FALL or FLAT; updateViews sets the texts and text
 * colors, and applyStateColors picks the fill and stroke of the drawable. applySkin re-resolves
 * every color and replays update, and draw paints an optional blurred shadow beneath everything
 * else.
 */
package com.evtanix.android.hangqing.material.infoblock

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.view.ShadowDrawable
import com.evtanix.hquiwidget.databinding.HxHangqingMaterialInfoBlockBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

open class InfoBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIConstraintLayout(context, attrs) {

    enum class State { RISE, FALL, FLAT }

    /**
     * Start and end of the fill gradient for RISE. A value of 0 means unresolved, and applyColors
     * keeps the previous value when the skin resource id is 0.
     */
    var mBackgroundColorZhangStart = 0
    var mBackgroundColorZhangEnd = 0

    var mBackgroundColorDieStart = 0
    var mBackgroundColorDieEnd = 0

    /**
     * Stroke gradient endpoints, passed to InfoBlockDrawable.setColors(start, end) only in the
     * gradient branch of applyStateColors.
     */
    var mStrokeColorZhangStart = 0
    var mStrokeColorZhangEnd = 0
    var mStrokeColorDieStart = 0
    var mStrokeColorDieEnd = 0

    /**
     * mShadowWidth insets the shadow rectangle from each edge and decides whether any shadow is
     * drawn. mShadowRadius is the shadow's corner radius, and mShadowDx/mShadowDy shift it in
     * pixels.
     */
    var mShadowRadius = 0f
    var mShadowWidth = 0f
    var mShadowDx = 0
    var mShadowDy = 0

    /**
     * Solid colors, used when the four gradient fill colors are not all set but
     * mBackgroundColorZhang and mBackgroundColorDie both are. mStrokeColorEnd receives
     * skinResHelper.strokeDie and is the FALL stroke.
     */
    var mBackgroundColorZhang = 0
    var mBackgroundColorDie = 0
    var mStrokeColorZhang = 0
    var mStrokeColorEnd = 0

    /**
     * Fill and stroke for FLAT, and the last fallback for RISE and FALL when neither the gradient
     * colors nor the solid state colors are complete.
     */
    var mBackgroundColor = 0
    var mStrokeColor = 0
    /**
     * Set only when a shadow layer is created, so applySkin can recolor it; it stays null
     * otherwise.
     */
    private var shadowDrawable: ShadowDrawable? = null

    private var infoBlockDrawable = InfoBlockDrawable()
    var mShadowColor = 0
    var mShadowBlur = 30f

    private lateinit var viewBinding: HxHangqingMaterialInfoBlockBinding

    var mTextColorZhang = 0
    var mTextColorDie = 0

    init {
        mShadowColor = HXUIResHelper.j(context, R.color.shadow)
        mShadowBlur = 30f
        mTextColorZhang = HXUIResHelper.d(context, R.attr.hxui_color_transform_red)
        mTextColorDie = HXUIResHelper.d(context, R.attr.hxui_color_transform_green)
    }

    /**
     * paint and skinResHelper are declared before the second init block so they are initialized
     * when applyAttributes runs. Moving them below it would leave them null during construction.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val skinResHelper: InfoBlockSkinResHelper = InfoBlockSkinResHelper()

    init {
        viewBinding = HxHangqingMaterialInfoBlockBinding.bind(
            LayoutInflater
                .from(context)
                .inflate(
                    R.layout.hx_hangqing_material_info_block,
                    this,
                    true
                )
        )
        // Must run after the binding exists, since applyAttributes resizes the spacer views the
        // binding holds.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Styled attributes come only from the XML and the theme, with no default style. The
        // TypedArray is recycled in finally even if a lookup throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.HXHQMaterialInfoBlock, 0, 0)
            .apply {
                try {
                    infoBlockDrawable.setCornerRadius(
                        getDimension(R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_radius, 0f)
                    )
                    // Seeds the shadow radius with the block's corner radius, so the shadow
                    // corners match unless shadow_radius overrides them below.
                    mShadowRadius = getDimension(
                        R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_radius, 0f)
                    // The spacers default to 8dp, 8dp and 6dp when the attribute is absent, and
                    // every dimension is truncated to whole pixels.
                    with(viewBinding.verticalSpace1) {
                        setViewHeight(this,
                            getDimension(
                                R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_rowSpaceBetweenOneAndTwo,
                                context.resources.getDimension(R.dimen.hxui_dp_8))
                                .toInt()
                        )
                    }
                    with(viewBinding.verticalSpace2) {
                        setViewHeight(this,
                            getDimension(
                                R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_rowSpaceBetweenThirdAndTwo,
                                context.resources.getDimension(R.dimen.hxui_dp_8))
                                .toInt()
                        )
                    }
                    with(viewBinding.horiontalSpace) {
                        setViewWidth(this,
                            getDimension(
                                R.styleable.HXHQMaterialInfoBlock_hq_material_infoBlock_rowThirdSpace,
                                context.resources.getDimension(R.dimen.hxui_dp_6))
                                .toInt()
                        )
                    }

                } finally {
                    recycle()
                }
            }

        // Each shadow attribute falls back to the current field value, so absent attributes keep
        // the earlier values; for example, mShadowBlur stays 30.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShadowRelativeLayout, 0, 0
        ).apply {
            try {
                mShadowRadius = getDimension(R.styleable.ShadowRelativeLayout_shadow_radius, mShadowRadius)
                mShadowBlur = getDimension(R.styleable.ShadowRelativeLayout_shadow_blur, mShadowBlur)
                mShadowDx = getDimension(R.styleable.ShadowRelativeLayout_shadow_dx, mShadowDx.toFloat())
                    .toInt()
                mShadowDy = getDimension(R.styleable.ShadowRelativeLayout_shadow_dy, mShadowDy.toFloat())
                    .toInt()
                mShadowWidth =
                    getDimension(R.styleable.ShadowRelativeLayout_shadow_width, mShadowWidth)
            } finally {
                recycle()
            }
        }

        // Skin resource ids must be loaded before applyColors resolves them; with null attrs,
        // loadAttributes is not called.
        attrs?.let { skinResHelper.loadAttributes(it, 0, 0) }
        applyColors()

        // Layers: existing background, the info block drawable, then the optional shadow
        val list = mutableListOf<Drawable>()
        // LayerDrawable draws its layers in list order. The shadow drawable, when present, paints
        // above the info block drawable, which paints above any earlier background.
        background?.let { list.add(it) }
        list.add(infoBlockDrawable)

        // Because the width is truncated, a width below one pixel (such as 0.5) creates no shadow
        // layer; draw applies the same test.
        if (mShadowWidth.toInt() > 0) {
            val drawable = ShadowDrawable(mShadowWidth.toInt(), mShadowRadius.toInt()).apply {
                setShadowColor(HXUIResHelper.j(context, R.color.shadow))
            }
            shadowDrawable = drawable
            list.add(drawable)
        }
        setBackground(
            LayerDrawable(
                list.toTypedArray()
            )
        )
    }

    /**
     * Configures the blurred paint used by draw, and sets a software layer so the BlurMaskFilter
     * is rendered. It is rebuilt on every applyColors call, so a newly resolved mShadowColor takes
     * effect.
     */
    private fun initShadowPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.isAntiAlias = true
        paint.color = mShadowColor
        paint.maskFilter = BlurMaskFilter(
            mShadowBlur,
            BlurMaskFilter.Blur.NORMAL
        )
    }

    /**
     * Shadow rectangle inset by mShadowWidth and shifted by the offsets. For a 200x100 view with
     * width 10, dx 0 and dy 4, the result is (10, 14, 190, 94).
     */
    private fun getRectF(): RectF {
        val left = mShadowWidth + mShadowDx
        val top = mShadowWidth + mShadowDy
        val right = width.toFloat() - mShadowWidth + mShadowDx
        val bottom = height.toFloat() - mShadowWidth + mShadowDy
        return RectF(left, top, right, bottom)
    }

    /**
     * Re-resolves every color for the new skin, then replays update with the texts on screen so
     * the state, text colors and drawable colors are recomputed. A placeholder "--" rise reads
     * back as FLAT.
     */
    override fun applySkin() {
        super.applySkin()
        applyColors()
        mTextColorZhang = HXUIResHelper.d(context, R.attr.hxui_color_transform_red)
        mTextColorDie = HXUIResHelper.d(context, R.attr.hxui_color_transform_green)
        shadowDrawable?.setShadowColor(HXUIResHelper.j(context, R.color.shadow))
        viewBinding.run {
            update(tvStockName.text.toString(), tvStockPrice.text.toString(), tvRisePrice.text.toString(), tvRisePercent.text.toString())
        }
    }

    fun update(stockName: String, stockPrice: String, stockRise: String, stockRisePercent: String) {
        // "+1.20" is RISE and "-0.35" is FALL, while "--" and "" are FLAT. An unsigned string
        // counts as RISE only when RegexUtils.l returns true for it and it parses above zero, so
        // "0.00" is FLAT even when that check passes.
        val state = when {
            stockRise.startsWith("+") ||
                    (RegexUtils.l(stockRise) && stockRise.toDouble() > 0) -> State.RISE
            stockRise.startsWith("-") && stockRise != "--" -> State.FALL
            else -> State.FLAT
        }

        updateViews(stockName, stockPrice, stockRise, stockRisePercent, state)
        applyStateColors(state)
    }

    // Resolves the skin color resources; a resource id of 0 leaves the current color unchanged
    fun applyColors() {
        var res = skinResHelper.backgroundZhangStart
        if (res != 0) mBackgroundColorZhangStart = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundZhangEnd
        if (res != 0) mBackgroundColorZhangEnd = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundDieStart
        if (res != 0) mBackgroundColorDieStart = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundDieEnd
        if (res != 0) mBackgroundColorDieEnd = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundZhang
        if (res != 0) mBackgroundColorZhang = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundDie
        if (res != 0) mBackgroundColorDie = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundColor
        if (res != 0) mBackgroundColor = HXUIResHelper.j(context, res)
        res = skinResHelper.strokeZhangStart
        if (res != 0) mStrokeColorZhangStart = HXUIResHelper.j(context, res)
        res = skinResHelper.strokeZhangEnd
        if (res != 0) mStrokeColorZhangEnd = HXUIResHelper.j(context, res)
        res = skinResHelper.strokeDieStart
        if (res != 0) mStrokeColorDieStart = HXUIResHelper.j(context, res)
        res = skinResHelper.strokeDieEnd
        if (res != 0) mStrokeColorDieEnd = HXUIResHelper.j(context, res)
        res = skinResHelper.strokeZhang
        if (res != 0) mStrokeColorZhang = HXUIResHelper.j(context, res)
        res = skinResHelper.strokeDie
        if (res != 0) mStrokeColorEnd = HXUIResHelper.j(context, res)
        res = skinResHelper.backgroundZhangStart
        if (res != 0) mBackgroundColorZhangStart =
            HXUIResHelper.j(context, res)
        res = skinResHelper.strokeColor
        if (res != 0) mStrokeColor = HXUIResHelper.j(context, res)
        res = skinResHelper.shadowColor
        if (res != 0) mShadowColor = HXUIResHelper.j(context, res)
        // Runs last so the shadow paint picks up the mShadowColor just resolved.
        initShadowPaint()
    }

    /**
     * The shadow is painted first, so the background layers and children drawn by super.draw
     * appear on top of it.
     */
    override fun draw(canvas: Canvas) {
        if (mShadowWidth.toInt() > 0) {
            canvas.drawRoundRect(getRectF(), mShadowRadius, mShadowRadius, paint)
        }
        super.draw(canvas)
    }

    private fun setViewWidth(view: View,
        width: Int
    ) {
        // Assumes the view already has layout params, which inflated children do. The params are
        // reassigned only when the value changes, because setLayoutParams requests a new layout.
        val layoutParam = view.layoutParams
        if (layoutParam.width != width) {
            layoutParam.width = width
            view.layoutParams = layoutParam
        }
    }

    fun setViewHeight(view: View,
        height: Int
    ) {
        val layoutParam = view.layoutParams
        if (layoutParam.height != height) {
            layoutParam.height = height
            view.layoutParams = layoutParam
        }
    }

    fun updateViews(stockName: String, stockPrice: String, stockRise: String, stockRisePercent: String, state: State) {
        viewBinding.run {
            with(tvStockName) {
                // Empty strings show "--", which update reads back as FLAT on the next applySkin.
                text = stockName.ifEmpty { "--" }
            }
            with(tvStockPrice) {
                text = stockPrice.ifEmpty { "--" }
            }
            with(tvRisePrice) {
                text = stockRise.ifEmpty { "--" }
            }
            with(tvRisePercent) {
                text = stockRisePercent.ifEmpty { "--" }
            }
            // FLAT sets no text color, so the texts keep whatever color the previous state or the
            // layout gave them.
            when (state) {
                State.RISE -> {
                    tvStockPrice.setTextColor(mTextColorZhang)
                    tvRisePrice.setTextColor(mTextColorZhang)
                    tvRisePercent.setTextColor(mTextColorZhang)
                }
                State.FALL -> {
                    tvStockPrice.setTextColor(mTextColorDie)
                    tvRisePrice.setTextColor(mTextColorDie)
                    tvRisePercent.setTextColor(mTextColorDie)
                }
                else -> {
                    //default color
                }
            }
        }
    }

    /**
     * RISE and FALL use a two-color fill gradient when all four gradient fill colors are nonzero.
     * Otherwise they use solid state colors when both mBackgroundColorZhang and
     * mBackgroundColorDie are nonzero, and otherwise mBackgroundColor. FLAT uses mBackgroundColor
     * for both fill and stroke.
     */
    fun applyStateColors(state: State) {
        when (state) {
            State.RISE -> {
                if (
                    mBackgroundColorZhangStart != 0 &&
                    mBackgroundColorZhangEnd != 0 &&
                    mBackgroundColorDieStart != 0 &&
                    mBackgroundColorDieEnd != 0
                ) {
                    // The IntArray overload is GradientDrawable's own fill gradient, while
                    // setColors(Int, Int) sets InfoBlockDrawable's stroke gradient.
                    infoBlockDrawable.setColors(
                        intArrayOf(
                            mBackgroundColorZhangStart,
                            mBackgroundColorZhangEnd
                        )
                    )
                    infoBlockDrawable.setColors(mStrokeColorZhangStart, mStrokeColorZhangEnd)
                } else if (mBackgroundColorZhang != 0 && mBackgroundColorDie != 0) {
                    infoBlockDrawable.setColor(mBackgroundColorZhang)
                    infoBlockDrawable.setColors(mStrokeColorZhang, mStrokeColorZhang)
                } else {
                    // If mStrokeColor is 0, both stroke ends are 0 and InfoBlockDrawable skips the
                    // stroke.
                    infoBlockDrawable.setColor(if (mBackgroundColor != 0) mBackgroundColor else 0)
                    infoBlockDrawable.setColors(mStrokeColor, mStrokeColor)
                }
            }

            State.FALL -> {
                if (
                    mBackgroundColorZhangStart != 0 &&
                    mBackgroundColorZhangEnd != 0 &&
                    mBackgroundColorDieStart != 0 &&
                    mBackgroundColorDieEnd != 0
                ) {
                    infoBlockDrawable.setColors(
                        intArrayOf(
                            mBackgroundColorDieStart,
                            mBackgroundColorDieEnd
                        )
                    )
                    infoBlockDrawable.setColors(mStrokeColorDieStart, mStrokeColorDieEnd)
                } else if (mBackgroundColorZhang != 0 && mBackgroundColorDie != 0) {
                    infoBlockDrawable.setColor(mBackgroundColorDie)
                    infoBlockDrawable.setColors(mStrokeColorEnd, mStrokeColorEnd)
                } else {
                    infoBlockDrawable.setColor(if (mBackgroundColor != 0) mBackgroundColor else 0)
                    infoBlockDrawable.setColors(mStrokeColor, mStrokeColor)
                }
            }

            else -> {
                // The stroke reuses the fill color, or 0 at both ends, which makes
                // InfoBlockDrawable skip the stroke entirely.
                infoBlockDrawable.setColor(if (mBackgroundColor != 0) mBackgroundColor else 0)
                infoBlockDrawable.setColors(
                    if (mBackgroundColor != 0) mBackgroundColor else 0,
                    if (mBackgroundColor != 0) mBackgroundColor else 0
                )
            }
        }
    }
}
