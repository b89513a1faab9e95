/*
 * Binds one row of the watch-list table: a fixed left column with name, type icon and code, and a
 * scrolling right column with an intraday chart, current price, a change-percent badge and three
 * formatted figures. initView builds all child views once and must run before either
 * bindViewHolder overload, which dereference headerManager, namePaint and tvName with !!. A bind
 * formats the bean's numbers, colours them by the sign of changeRatio, and requests fresh
 * time-sharing data when the view model's cached copy is missing or stale. A partial bind whose
 * payload is a TimeSharingBean redraws only the chart. The itemView tag keeps the last bound price
 * so the next bind can flash red or green when the price moved.
 */
package com.obdatro.imaster.optional.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obdatro.basics.uikit.widget.ScrollerTableLayout
import com.obdatro.imaster.optional.OptionalViewModel
import com.obdatro.imaster.optional.bean.OptionalStockBean
import com.obdatro.imaster.optional.utils.HeaderManager
import com.obdatro.imaster.optional.view.SelfPriceChartView
import com.obdatro.imaster.quotation.utils.CalculateUtils
import com.obdatro.imaster.quotation.utils.StockTextViewFormat
import com.obdatro.imaster.utils.DisplayUtils
import com.jalvirex.android.quotation.R
import com.jalvirex.aqf.bean.TimeSharingBean
import com.jalvirex.aqf.utils.NumberUtils
import com.jalvirex.aqf.utils.QuotationConfigUtils
import com.jalvirex.aqf.utils.StockCategoryIconUtils

import me.grantland.widget.AutofitTextView

/**
 * 自选股列表item的ViewHolder
 *
 */
class OptionalStockViewHolder(
    viewGroup: ViewGroup?,
    scrollerHelper: ScrollerTableLayout.ScrollerHelper?,
    private val viewModel: OptionalViewModel,
    private val clickListener: ((View, Int, OptionalStockBean) -> Unit),
    private val longClickListener: ((View, Int, OptionalStockBean) -> Boolean)
) : BaseScrollViewHolder<OptionalStockBean>(viewGroup, scrollerHelper) {

    /**
     * Built in initView and read for both column widths; every later use goes through !!, so it
     * must not be read before initView.
     */
    private var headerManager: HeaderManager? = null
    /**
     * Widest name, in pixels, that still fits at 16sp; set in initView from the left column width.
     */
    private  var NAME_MAX_LEN : Int =0
    /**
     * Measures names at 16sp so a bind can choose the name's text size before layout; created at
     * the end of initView.
     */
    private var namePaint : Paint? = null

    //图表
    private var chartView: SelfPriceChartView? = null

    //名称
    private var tvName: TextView? = null

    //icon
    private  var imgIcon:ImageView ?=null
    //代码
    private var tvCode: TextView? = null

    //按钮
    private var tvUpPer: AutofitTextView? = null

    //现价
    private var tvNow: TextView? = null

    //涨跌
    private var tvUp: TextView? = null

    //涨速
    private var tvUpSpeed: TextView? = null

    //换手
    private var tvHsl: TextView? = null


    /**
     * Value of isSuspend that marks a suspended stock; both bind methods show the suspended badge
     * only when the row is also not a board (isBk false).
     */
    val SUSPEND = 1


    /**
     * Runs once per holder, so views are created here and only filled in by the bind methods.
     */
    override fun initView() {
        super.initView()
        val context = itemView.context

        // 列配置
        headerManager = HeaderManager(context)

        (rootView as?  LinearLayout)?.let {
            it.isFocusable = false
        }

        // 给左侧固定列添加内容View
        createLeftItemView(headerManager!!.leftColumnWidth).run {
            // Leaves 12dp of the left column for padding; e.g. a 300px column at a density of 3
            // gives 300 - 36 = 264px.
            NAME_MAX_LEN = headerManager!!.leftColumnWidth - CalculateUtils.dp(itemView.context, 12f)
            leftLayout.addView(this)
            // 绑定控件
            tvName = findViewById(R.id.tv_name)
            imgIcon=findViewById(R.id.iv_stock_type)
            tvCode = findViewById(R.id.code)

        }

        // 给右侧滚动列添加内容
        chartView = createChartItemView(headerManager!!.rightColumnWidth)
        // Each right-side view is appended to rightLayout, so this order (chart, price, change
        // badge, change value, speed, turnover) is the on-screen column order.
        tvNow = createTextItemView(headerManager!!.rightColumnWidth)
        createButtonItemView(headerManager!!.rightColumnWidth)  //createButtonItemView会给tvUpPer赋值
        tvUp = createTextItemView(headerManager!!.rightColumnWidth)
        tvUpSpeed = createTextItemView(headerManager!!.rightColumnWidth)
        tvHsl = createTextItemView(headerManager!!.rightColumnWidth)


        // Sized at 16sp to match the larger of the two name sizes that the payload bind chooses
        // between.
        namePaint = Paint().apply {
            textSize = DisplayUtils.sp2px(itemView.context, 16f).toFloat()
        }

    }


    /**
     * Inflated without attaching, so the width can be forced to the fixed left-column width before
     * leftLayout adds it.
     */
    private fun createLeftItemView(width: Int): LinearLayout {
        val layout = LayoutInflater.from(itemView.context)
            .inflate(R.layout.fm_optional_stock_item_left, itemView as ViewGroup, false) as LinearLayout
        val layoutParams = layout.layoutParams
        layoutParams.width = width
        layout.layoutParams = layoutParams
        return layout
    }

    /**
     * 创建股票分时图view
     * @param width 宽度
     * @return chartView
     */
    private fun createChartItemView(width: Int): SelfPriceChartView {
        val context = itemView.context
        val timesView = SelfPriceChartView(context)
        // The chart fills the row height.
        timesView.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        // Appended first, so the chart is the leftmost scrolling column.
        rightLayout.addView(timesView)
        return timesView
    }

    /**
     * Wraps the change badge in a horizontal container so the badge can keep a fixed height and an
     * end margin inside a full-height column cell; assigns tvUpPer as a side effect instead of
     * returning it.
     */
    private fun createButtonItemView(width: Int) {
        val linearLayout = LinearLayout(itemView.context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL

        val autoTv = AutofitTextView(itemView.context)
        tvUpPer = autoTv;

        // Badge fills the cell width minus a 12dp end margin and is fixed at 28dp tall.
        val lpUpTv = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CalculateUtils.dp(itemView.context, 28f))
        lpUpTv.marginEnd = CalculateUtils.dp(itemView.context, 12f)
        linearLayout.addView(autoTv, lpUpTv)
        // The container is 5dp wider than the other columns, and as high as the row.
        rightLayout.addView(linearLayout, LinearLayout.LayoutParams(width+CalculateUtils.dp(itemView.context, 5f), ViewGroup.LayoutParams.MATCH_PARENT))

        autoTv.isFocusable = false
        autoTv.maxLines = 1
        val padding = CalculateUtils.dp(itemView.context, 4f)
        autoTv.setPadding(padding, 0, padding, 0)
        autoTv.textSize = 17f
        autoTv.setMaxTextSize(17f)
        autoTv.typeface = Typeface.DEFAULT_BOLD
        // Autofit may shrink the badge text from 17sp down to 8 to keep long values such as a
        // large percentage on one line.
        autoTv.setMinTextSize(8)
        autoTv.setGravity(Gravity.CENTER)
        autoTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_white))
    }

    /**
     * Right-aligned single-line cell with 15dp end padding; the grey colour is only a default,
     * since the bind methods recolour these views.
     */
    private fun createTextItemView(width: Int): TextView {
        val textView = TextView(itemView.context)
        // Added to rightLayout before its width is set, so the call order in initView fixes its
        // column position.
        rightLayout.addView(textView)
        textView.width = width
        textView.isFocusable = false
        textView.gravity = Gravity.RIGHT
        textView.maxLines = 1
        textView.setPadding(0, 0, CalculateUtils.dp(itemView.context, 15f), 0)
        textView.textSize = 17f
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_gray_3))//默认黑色
        return textView
    }


    /**
     * Fills every visible field, but unlike the payload overload it never draws the chart or hides
     * the icon for funds, and it stores the raw bean (not a TagBean) as the tag.
     */
    override fun bindViewHolder(pos: Int, bean: OptionalStockBean) {
        super.bindViewHolder(pos, bean)

        //设置名称
        tvName?.text = bean.stockName

        imgIcon?.setImageResource(StockCategoryIconUtils.getIconResId(bean));

        //设置代码
        tvCode?.text = bean.stockCode

        val tempMarket: String = bean.market;
        val tempCode: String = bean.stockCode;

        // A null result means no time-sharing data is cached yet for this market and code; the
        // refresh check below then requests it.
        val  timeBean:TimeSharingBean? =viewModel.getFromCache(tempMarket,tempCode)


        // Funds always show 4 decimals; other types use the type-specific precision.
        val nowStr = if (bean.isFund) {
            //基金价格保留4位小数
            NumberUtils.format(bean.now, 4, false)
        } else {
            NumberUtils.formatPriceByStockType(bean.now, bean.type)
        }

        tvNow?.text = nowStr


        //涨跌幅
        val changeValue = bean.changeValue
        // Ratio is a fraction, scaled to percent. If the formatter gives "1.23" for 0.0123, the
        // text becomes "+1.23%". A ratio of 0.00001 formats to "0.00" and is shown as "0.00%" with
        // no sign. If a non-zero ratio formats to something other than "0.00", it takes the sign
        // branches.
        var changePer = NumberUtils.format(bean.changeRatio * 100, 2, true)
        changePer = if ("0.00" == changePer) {
            "$changePer%"
        } else if (bean.changeRatio > 0) {
            "+$changePer%"
        } else if (bean.changeRatio < 0) {
            "$changePer%"
        } else {
            changePer
        }
        tvUpPer?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        // The badge colour is chosen from the already formatted text first, so a tiny non-zero
        // ratio that rounds to "0.00%" gets the neutral background and not red or green.
        if (bean.isBk || bean.isSuspend != SUSPEND) {
            if("0.00%" == changePer){
                tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_black)
            }else if (bean.changeRatio > 0) {
                tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_red)
            }else if (bean.changeRatio < 0) {
                tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_green)
            }
            tvUpPer?.text = changePer

        } else {
            //非板块数据 && 停牌数据，显示停牌
            tvUpPer?.text = "停牌"
            tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_grey)
        }

        // The same changeValue is passed for all three cells, so the rise or fall of the price,
        // not each cell's own value, decides their colouring.
        StockTextViewFormat.stockFormatTvByType(tvUp, bean.changeValue.toString(), changeValue, 3, bean.type);
        StockTextViewFormat.stockFormatTvByType(tvUpSpeed, bean.upSpeed.toString(), changeValue, 7, bean.type);
        StockTextViewFormat.stockFormatTvByType(tvHsl, bean.hsl.toString(), changeValue, 8, bean.type);


        //通过取缓存判断是否需要请求分时图数据,保证分时图定时刷新
        if (timeBean == null || System.currentTimeMillis() - timeBean.lastUpdate > QuotationConfigUtils.sPriceRefreshInterval) {
            // Refetches when the cache is missing or older than the refresh interval; e.g. with a
            // 5000ms interval and lastUpdate 6000ms ago, a request is made. Rebinding a row
            // therefore keeps its chart refreshing.
            viewModel.getTimeSharingData(bean.stockCode, bean.market)
        }

        //每次绑定数据时候更新点击事件,为了点击分时图的时候取到及时的数据
        itemView.setOnClickListener{clickListener.invoke(itemView, pos, bean)}
        // Listeners are reset on every bind so the lambdas capture this pos and bean; if they were
        // left unchanged, a recycled row would report the previously bound stock.
        rightLayout.setOnClickListener {clickListener.invoke(itemView, pos, bean)}
        //长按事件
        itemView.setOnLongClickListener{longClickListener.invoke(itemView, pos, bean)}
        rightLayout.setOnLongClickListener{longClickListener.invoke(itemView, pos, bean)}

        //现价闪烁
        if (itemView.tag != null && itemView.tag is OptionalStockBean) {
            // Flashes only when the same market and code was bound before; a recycled row showing
            // a different stock does not flash, and an equal price does not flash either.
            val oldData: OptionalStockBean = itemView.tag as OptionalStockBean
            if (bean.stockCode == oldData.stockCode && bean.market == oldData.market) {
                if (bean.now > oldData.now) {
                    startRedAnim()
                } else if (bean.now < oldData.now) {
                    startGreenAnim()
                }
            }
        }


        // The next call of this overload reads this tag; the payload overload expects a TagBean
        // instead, so the two overloads do not see each other's previous price.
        itemView.tag = bean;
    }



    /**
     * With an empty payload list it does a full bind; otherwise it only redraws the chart from
     * payloads[0], which must be a TimeSharingBean or the cast throws.
     */
    fun bindViewHolder(pos: Int, bean: OptionalStockBean, payloads: List<Any>) {

        val changeValue = bean.changeValue
        var changePer = NumberUtils.format(bean.changeRatio * 100, 2, true)

        //涨跌情况 0-平 1-涨  -1-跌
        var status=0

        // status (0 flat, 1 up, -1 down) follows the same branches as the text and is computed
        // before the payload check, so chart-only updates also get it.
        changePer = if ("0.00" == changePer) {
            status=0
            "$changePer%"
        } else if (bean.changeRatio > 0) {
            status=1
            "+$changePer%"
        } else if (bean.changeRatio < 0) {
            status=-1
            "$changePer%"
        } else {
            changePer
        }
        // Empty payloads mean a full rebind of every field, listener and the flash check.
        if (payloads.isEmpty()) {
            tvName?.text = bean.stockName
            //判断是否是场外基金
            if (bean.isFund) {
                //场外基金
                imgIcon?.visibility = View.GONE
            } else {
                imgIcon?.visibility = View.VISIBLE
                imgIcon?.setImageResource(StockCategoryIconUtils.getIconResId(bean));
            }

            tvCode?.text = bean.stockCode

            // Measured against NAME_MAX_LEN; e.g. with a 264px limit, a name measuring 280px at
            // 16sp is drawn at 12sp instead.
            val lenWidth = namePaint!!.measureText(bean.stockName)
            if (lenWidth > NAME_MAX_LEN) {
                tvName!!.textSize = 12f
            } else {
                tvName!!.textSize = 16f
            }


            // measuredWidth may still be 0 here if the row has not been laid out yet.
            Log.e(
                "text_size",
                "code=" + bean.stockCode + ";textLen=" + lenWidth + ";maxLen=" + NAME_MAX_LEN + ";textViewWidth=" + tvName!!.measuredWidth
            );


            //绘制分时图数据，等接口获取完自己处理
            val tempMarket: String = bean.market;
            val tempCode: String = bean.stockCode;


            val  timeBean:TimeSharingBean? =viewModel.getFromCache(tempMarket,tempCode)


            // The chart is drawn only when cached data exists. When there is no cached data, the
            // chart is left as it is until a chart-only update arrives.
            timeBean?.run {
                val yd = bean.yesterday.toFloat()

                chartView?.updateChart(this,
                    yd, yMinPrice.toFloat(), yMaxPrice.toFloat(), status, !bean.isBk && bean.isSuspend != 2);
            }


            val nowStr = if (bean.isFund) {
                //基金价格保留4位小数
                NumberUtils.format(bean.now, 4, false)
            } else {
                NumberUtils.formatPriceByStockType(bean.now, bean.type)
            }

            tvNow?.text = nowStr
            tvUpPer?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)


            // Suspended non-board rows get a grey price and the suspended badge. Otherwise the
            // price colour and badge follow the formatted change. A non-zero ratio that rounds to
            // "0.00%" gets the dark neutral colour.
            if (bean.isBk || bean.isSuspend != SUSPEND) {

                //设置现价的颜色
                if("0.00%" == changePer){
                    tvNow?.setTextColor(itemView.context.resources.getColor(R.color.color_333333))
                    tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_black)
                }else if (bean.changeRatio > 0) {
                    tvNow?.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor))
                    tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_red)
                }else if (bean.changeRatio < 0) {
                    tvNow?.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor))
                    tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_green)
                }
                tvUpPer?.text = changePer
            } else {
                //非板块数据 && 停牌数据，显示停牌
                tvNow?.setTextColor(itemView.context.resources.getColor(R.color.text_color_cccccc))
                tvUpPer?.text = "停牌"
                tvUpPer?.setBackgroundResource(R.drawable.fm_optional_stock_item_upper_bg_grey)

            }


            //如果为场外基金显示--
            if (bean.isFund) {
                // Funds have no change value, speed or turnover to show, so the three cells get
                // placeholders in a neutral colour.
                tvUp?.setTextColor(itemView.context.resources.getColor(R.color.color_333333))
                tvUpSpeed?.setTextColor(itemView.context.resources.getColor(R.color.color_333333))
                tvHsl?.setTextColor(itemView.context.resources.getColor(R.color.color_333333))
                tvUp?.text = "--"
                tvUpSpeed?.text = "--"
                tvHsl?.text = "--"
            } else {
                StockTextViewFormat.stockFormatTvByType(tvUp, bean.changeValue.toString(), changeValue, 3, bean.type)
                StockTextViewFormat.stockFormatTvByType(tvUpSpeed, bean.upSpeed.toString(), changeValue, 7, bean.type)
                StockTextViewFormat.stockFormatTvByType(tvHsl, bean.hsl.toString(), changeValue, 8, bean.type)
            }

            //通过取缓存判断是否需要请求分时图数据,保证分时图定时刷新
            if (timeBean == null || System.currentTimeMillis() - timeBean.lastUpdate > QuotationConfigUtils.sPriceRefreshInterval) {
                // The same staleness rule as the other overload: request when the cache is missing
                // or older than the refresh interval.
                viewModel.getTimeSharingData(bean.stockCode, bean.market)
            }


            //每次绑定数据时候更新点击事件,为了点击分时图的时候取到及时的数据
            itemView.setOnClickListener{clickListener.invoke(itemView, pos, bean)}
            rightLayout.setOnClickListener {clickListener.invoke(itemView, pos, bean)}
            //长按事件
            itemView.setOnLongClickListener{longClickListener.invoke(itemView, pos, bean)}
            rightLayout.setOnLongClickListener{longClickListener.invoke(itemView, pos, bean)}

            //现价闪烁
            clearAnim();
            // clearAnim runs first so a flash still running from an earlier bind is stopped before
            // a new one may start; the comparison uses the TagBean this overload stored last time.
            if (itemView.tag != null && itemView.tag is TagBean) {
                itemView.tag?.run {
                    val tagBean: TagBean = itemView.tag as TagBean;
                    if (bean.stockCode == tagBean.stkCode && bean.market == tagBean.stkMarket) {
                        if (bean.now > tagBean.now) {
                            startRedAnim();
                        } else if (bean.now < tagBean.now) {
                            startGreenAnim();
                        }
                    }
                }
            }


            // Keeps only market, code and price, which is all the next flash comparison needs.
            itemView.tag = TagBean(bean.market, bean.stockCode, bean.now)

        } else {

            // Chart-only update: labels, badge, listeners and tag are left as they were.
            val timeSharingData = payloads[0] as TimeSharingBean
            //分时图
            timeSharingData.run {
                val yd = bean.yesterday.toFloat()
                chartView?.updateChart(this,
                        yd, yMinPrice.toFloat(), yMaxPrice.toFloat(), status, !bean.isBk && bean.isSuspend != 2)
            }

        }


    }

    /**
     * Hides both flash overlays when any flash finishes, whichever colour was shown.
     */
    private val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            animRedBg.visibility = View.GONE
            animGreenBg.visibility = View.GONE
        }
    }




    /**
     * 隐藏背景并取消闪烁动画
     */
    private fun clearAnim() {
        // Hides both overlays before cancelling, so nothing stays visible once the shared
        // animation stops.
        animRedBg.visibility = View.GONE
        animGreenBg.visibility = View.GONE
        alphaAnim.cancel()
    }


    private fun startRedAnim() {
        // Red and green share the single alphaAnim, so starting one flash restarts that animation
        // object.
        animRedBg.visibility = View.VISIBLE
        animRedBg.startAnimation(alphaAnim)
        // The listener is attached after starting; the end callback is what hides the overlay
        // again.
        alphaAnim.setAnimationListener(animationListener)
    }

    private fun startGreenAnim() {
        // Same as the red flash, but on the green overlay, used when the price fell.
        animGreenBg.visibility = View.VISIBLE
        animGreenBg.startAnimation(alphaAnim)
        alphaAnim.setAnimationListener(animationListener)
    }


    /**
     * Snapshot of the last fully bound row, compared by market and code to decide whether a price
     * change should flash.
     */
    data class TagBean(val stkMarket: String, val stkCode: String, val now: Double)
}
