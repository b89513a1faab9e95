/*
 * Shows a home-page panel of exchange public disclosures: three tabs, a three-column grid of up to
 * nine stocks with their price change and net fund flow, a date heading, and a "more" link. The
 * presenter holds the data, the selected tab, the data date and the trade state. The adapter reads
 * presenter.getCurrentTabData() on every count and bind, so notifyDataSetChanged is what moves the
 * grid to the current tab. onPageFinishInflate installs the layout manager and adapter.
 * showEmptyView and refreshRecyclerView switch between the empty hint and the grid.
 */
package com.evtanix.hq.uicomponent.hushen.publicdisclosure

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.util.transferToShowText
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.abs

class PublicDisclosureComponent
(
        context: Context,
        attrs: AttributeSet?
) : AbsHuShenComponent(context, attrs) {

    // Created lazily with this component. It also serves as the tab click listener and as the
    // adapter's data source.
    private val presenter: PublicDisclosurePresenter by lazy { PublicDisclosurePresenter(this) }
    // These views are looked up by id on first access, so they must not be touched before the
    // layout is inflated.
    private val dateTitle: TextView by lazy { findViewById<TextView>(R.id.date_title) }
    private val moreLayout: View by lazy { findViewById<View>(R.id.disclosure_more_layout) }
    private val itemTab: TabCornerBar by lazy { findViewById<TabCornerBar>(R.id.item_tab) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.disclosure_recycler_view) }
    private val emptyText: TextView by lazy { findViewById<TextView>(R.id.disclosure_empty_text) }
    // Optional badge supplied by the host through setUpdateView. Every use is null-safe, so
    // showing, hiding or theming it does nothing until it is set.
    private var updateView: TextView? = null

    override fun getModule(): Setting.Module {
        return Setting.Module.EXCHANGE_PUBLIC_DISCLOSURE
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        // Nested scrolling is turned off so the grid does not scroll by itself inside the parent's
        // scroll.
        recyclerView.run {
            layoutManager = GridLayoutManager(context, COLUMN_COUNT)
            // isElder picks the larger item layout in onCreateViewHolder.
            adapter = DisclosureAdapter(context, isElder())
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // The click is tracked before the presenter navigates to the full list.
        moreLayout.setOnClickListener {
            HqCollectUtils.trackButtonClick("hq_3_1_1_41", "更多")
            presenter.jumpToWholeListPage()
        }
        itemTab.run {
            val items = arrayOf(context.getString(R.string.hx_hangqing_disclosure_top_hot_money),
                    context.getString(R.string.hx_hangqing_disclosure_death_squads),
                    context.getString(R.string.hx_hangqing_disclosure_institution))
            // The first tab starts out selected. Later tab clicks go to the presenter.
            setItems(items, 0)
            setOnTabClickListener(presenter)
            // The tab text is 15dp in elder mode and 13dp otherwise.
            setTextSize(this@PublicDisclosureComponent.context.resources.getDimension(if (isElder()) {
                R.dimen.hxui_dp_15
            } else {
                R.dimen.hxui_dp_13
            }))
        }
    }

    /**
     * 无数据时隐藏recyclerView，显示提示文字[text]
     */
    fun showEmptyView(text: String) {
        // The date heading is refreshed even when there is nothing to list.
        emptyText.visibility = View.VISIBLE
        moreLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
        emptyText.text = text
        dateTitle.text = transformDateShowString()
    }

    fun refreshRecyclerView() {
        emptyText.visibility = View.GONE
        moreLayout.visibility = View.VISIBLE
        // When the string resource for the more page is empty, the link stays hidden even though
        // there is data.
        if (TextUtils.isEmpty(context.getString(R.string.hx_hangqing_hushen_disclosure_more_web_page))) {
            moreLayout.visibility = View.GONE
        }
        recyclerView.visibility = View.VISIBLE
        dateTitle.text = transformDateShowString()
        // This makes the adapter re-read the presenter's current tab data and re-apply the item
        // cap.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setPosition(position: Int) {
        presenter.position = position
    }

    fun showDisclosureUpdateView() {
        // INVISIBLE keeps the badge's space in the layout, so hiding it does not shift its
        // neighbours.
        updateView?.visibility = View.VISIBLE
    }

    fun hideDisclosureUpdateView() {
        updateView?.visibility = View.INVISIBLE
    }

    override fun onTimeStateChange(model: TradeStateModel) {
        // The model is stored before refreshUpdateView so the refresh sees the new trade state.
        // The heading is recomputed because "today" depends on the current server time.
        presenter.tradeStateModel = model
        presenter.refreshUpdateView()
        dateTitle.text = transformDateShowString()
    }

    /**
     * 1、与当前日期同一年且为同一天，显示“今天”
     * 2、与当前日期同一年且为前一天，显示“昨天”
     * 3、其余情况直接将日期转为MM-dd
     */
    private fun transformDateShowString(): String {
        // The data date is parsed from presenter.dateString as yyyy-MM-dd and compared with server
        // time, not with the device clock.
        val dataMillis = DateUtil.parseToMillis(presenter.dateString, "yyyy-MM-dd") //数据的日期
        val currentMillis = WeituoDateTimeManager.getInstance().serverTimeMillis //当前服务器的日期
        val dataCalendar = Calendar.getInstance()
        val currentCalendar = Calendar.getInstance()
        dataCalendar.timeInMillis = dataMillis
        currentCalendar.timeInMillis = currentMillis
        return if (dataCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR]) {
            // The day-of-year difference picks the label. Day 45 against day 45 gives 0, "today".
            // Day 45 against day 44 gives 1, "yesterday". Any other gap, including a negative one
            // when the data date is later, falls through to MM-dd.
            when (currentCalendar[Calendar.DAY_OF_YEAR] - dataCalendar[Calendar.DAY_OF_YEAR]) {
                0 -> resources.getString(R.string.hx_hangqing_disclosure_today)
                1 -> resources.getString(R.string.hx_hangqing_disclosure_yesterday)
                else -> DateUtil.formatTimestamp(dataMillis, "MM-dd")
            }
        } else {
            // When the years differ, the result is always MM-dd, even for consecutive days across
            // a year boundary.
            DateUtil.transformDateFormat(presenter.dateString, "yyyy-MM-dd", "MM-dd")
        }
    }

    override fun getItemView(context: Context?): View {
        // The component itself serves as the item view.
        return this
    }

    override fun onForeground() {
        super.onForeground()
        // Data is requested again on each return to the foreground. The badge background is
        // re-resolved through ThemeManager so it follows the current theme.
        presenter.requestData()
        updateView?.run {
            setBackgroundResource(ThemeManager.getDrawableRes(this@PublicDisclosureComponent.context, R.drawable.hx_hangqing_hushen_firstpage_disclosure_update_back))
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setUpdateView(view: TextView) {
        this.updateView = view
    }

    // Binds one grid cell. Both item layouts must contain all five view ids, because the
    // constructor defaults look them up.
    inner class DisclosureViewHolder
    (
            private val context: Context,
            val view: View,
            //股票名称与涨跌幅
            val name: TextView = view.findViewById(R.id.disclosure_stock_name),
            private val priceChange: TextView = view.findViewById(R.id.disclosure_price_change),
            //资金流向
            private val fundFlowLabel: TextView = view.findViewById(R.id.disclosure_fund_flow_label),
            private val fundFlowTransaction: TextView = view.findViewById(R.id.disclosure_fund_flow_transaction),
            private val fundFlowUnit: TextView = view.findViewById(R.id.disclosure_fund_flow_unit)
    ) : RecyclerView.ViewHolder(view) {

        /**
         * 设置资金流向的主题 <br></br>
         * [value] 资金流向的数值
         */
        private fun setFundFlowTheme(value: Double) {
            // The sign chooses the style: positive gets red with a net-buy label, negative gets
            // blue with a net-sell label. Zero gets the neutral colour, a transparent label
            // background and an empty label.
            when {
                value > 0 -> {
                    val color = ThemeManager.getColor(context, R.color.hxui_text_color_standard_red)
                    fundFlowLabel.setTextColor(color)
                    fundFlowTransaction.setTextColor(color)
                    fundFlowUnit.setTextColor(color)
                    fundFlowLabel.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_hushen_disclosure_net_buy))
                    fundFlowLabel.text = context.getString(R.string.hx_hangqing_disclosure_net_buy)
                }
                value < 0 -> {
                    val color1 = ThemeManager.getColor(context, R.color.hxui_text_color_standard_blue)
                    fundFlowLabel.setTextColor(color1)
                    fundFlowTransaction.setTextColor(color1)
                    fundFlowUnit.setTextColor(color1)
                    fundFlowLabel.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.hx_hangqing_hushen_disclosure_net_sell))
                    fundFlowLabel.text = context.getString(R.string.hx_hangqing_disclosure_net_sell)
                }
                else -> {
                    val color2 = ThemeManager.getColor(context, R.color.hxui_button_bar_text_dark_color)
                    fundFlowLabel.setTextColor(color2)
                    fundFlowTransaction.setTextColor(color2)
                    fundFlowLabel.setBackgroundColor(0)
                    fundFlowLabel.text = ""
                }
            }
        }

        /**
         * 更新涨跌幅
         * [value] 涨跌幅数值 eg: 2.01 (2.01%)
         */
        fun updatePriceChange(value: Double) {
            // Two decimals with HALF_UP rounding: 2.346 shows "2.35%" and -0.5 shows "-0.50%".
            // Rising is red, falling is green and zero is neutral.
            val decimalFormat = DecimalFormat("0.00;-0.00").apply { roundingMode = RoundingMode.HALF_UP }
            priceChange.text = "${decimalFormat.format(value)}%"
            when {
                value > 0 -> priceChange.setTextColor(ThemeManager.getColor(context, R.color.hxui_text_color_standard_red))
                value < 0 -> priceChange.setTextColor(ThemeManager.getColor(context, R.color.hxui_text_color_standard_green))
                else -> priceChange.setTextColor(ThemeManager.getColor(context, R.color.hxui_button_bar_text_dark_color))
            }
        }

        /**
         * 更新资金流向
         * [value] 资金流向数值
         */
        fun updateFundFlow(value: Double) {
            // The colour and label come from the signed value. Only the magnitude is printed, so
            // the direction is carried by the label alone.
            setFundFlowTheme(value)
            val realValue = abs(value)
            // Magnitudes are scaled by unit. 8765.4 shows "8765" with no unit. 123456 becomes
            // 12.3456 and shows "12 " with 万. 250000000 shows "2.50 " with 亿. Scaled values keep a
            // trailing space before the unit.
            when {
                realValue < 10000 -> {
                    fundFlowTransaction.text = DecimalFormat("0").apply { roundingMode = RoundingMode.HALF_UP }.format(realValue)
                    fundFlowUnit.text = ""
                }
                realValue < 100000000 -> {
                    fundFlowTransaction.text = "${DecimalFormat("0").apply { roundingMode = RoundingMode.HALF_UP }.format(realValue / 10000)} "
                    fundFlowUnit.text = "万"
                }
                else -> {
                    fundFlowTransaction.text = "${DecimalFormat("0.00").apply { roundingMode = RoundingMode.HALF_UP }.format(realValue / 100000000)} "
                    fundFlowUnit.text = "亿"
                }
            }
        }
    }

    // Supplies cells from the presenter's current tab. It holds no list of its own.
    inner class DisclosureAdapter
    (
            val context: Context,
            val isElder: Boolean,
            val inflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<DisclosureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclosureViewHolder {
            return DisclosureViewHolder(context, inflater.inflate(if (isElder) R.layout.hx_hangqing_hushen_disclosure_item_elder else R.layout.hx_hangqing_hushen_disclosure_item, parent, false))
        }

        override fun getItemCount(): Int {
            // The count is capped at nine, which is three full rows at COLUMN_COUNT columns.
            val itemCount = presenter.getCurrentTabData().size
            //最多展示9个
            val maxSize = 9
            return if (itemCount > maxSize) maxSize else itemCount
        }

        override fun onBindViewHolder(holder: DisclosureViewHolder, position: Int) {
            val data = presenter.getCurrentTabData()
            // This guards against a position outside the current data, for example if the tab data
            // shrank after the count was taken.
            if (position < 0 || position > data.size - 1) {
                return
            }
            val item = data[position]
            // The listener captures this item and position at bind time and hands them to the
            // presenter on click.
            holder.view.setOnClickListener { presenter.jumpToSingleItemPage(item, position) }
            holder.name.run {
                text = transferToShowText(item.stockInfo.name)
                setTextColor(ThemeManager.getColor(this@DisclosureAdapter.context, R.color.hxui_button_bar_text_dark_color))
            }
            holder.updatePriceChange(item.priceChange)
            holder.updateFundFlow(item.fundFlow)
        }
    }

    companion object {
        /**
         * The column count for the grid layout manager.
         */
        const val COLUMN_COUNT = 3
    }
}
