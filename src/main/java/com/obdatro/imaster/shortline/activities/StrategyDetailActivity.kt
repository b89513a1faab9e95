/*
 * Shows one strategy's detail screen: its win and yield figures as text and bar charts, a
 * trading-date picker, and a list of the stocks it selected with live quote columns.
 * ShortLineViewModel delivers the strategy detail and the selected stocks, and QuotationViewModel
 * delivers quotes. All three arrive through LiveData observers that write into the views and into
 * the shared stockList behind the adapter. Quotes are matched back to rows by code and market. A
 * timer is registered in onResume and removed in onPause under the same key, and onRefresh
 * re-requests quotes for the current rows.
 */
package com.obdatro.imaster.shortline.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseActivity
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager
import com.obdatro.imaster.quotation.utils.StockTextViewFormat
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel
import com.obdatro.imaster.shortline.adapter.SuccessiveHardenViewHolder
import com.obdatro.imaster.shortline.fragment.DateArrToMap
import com.obdatro.imaster.shortline.view.WheelDatePickerDialog
import com.obdatro.imaster.shortline.viewmodel.ShortLineViewModel
import com.obdatro.imaster.utils.ListUtils
import com.obdatro.imaster.utils.ResourceUtil
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.ShortlineLayoutStrategyDetailBinding
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.services.TimerService
import java.util.Locale
import kotlin.jvm.JvmStatic

class StrategyDetailActivity : BaseActivity<ShortlineLayoutStrategyDetailBinding>(),
    View.OnClickListener,
    IRefresh,
    QuotationAlarmManager.IStartTimer {

    /**
     * Intent extra read by initData; when it is absent, type stays 0, and open() starts the
     * activity without it.
     */
    val KEY_TYPE: String = "key_type"

    /**
     * Two private markers for the expand/collapse section; mState starts collapsed and only
     * toggleState changes it.
     */
    private val TYPE_EXPAND_STATE = 0x10
    private val TYPE_COLLAPSE_STATE = 0x11
    private var mState = TYPE_COLLAPSE_STATE //默认显示折叠状态
    /**
     * Three column slots per row: slot 0 holds the strategy score and slots 1 and 2 are filled
     * from quotes. The same array sizes each row's data, configures the view holder and is sent
     * with each quote request.
     */
    private val storeFields = intArrayOf(0, 1, 2)

    /**
     * The adapter keeps this exact list instance, so observers clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private var stockList = mutableListOf<MultiTypeListBean>()

    private val stockAdapter by lazy {
        MultiTypeAdapter(ViewHolderBinderHelper.getViewHolderBinder().addViewHolderCreateHelper(MultiTypeListBean::class.java) { parent ->
            SuccessiveHardenViewHolder(parent, storeFields)
        }, stockList)
    }
    private val layoutManager by lazy {
        LinearLayoutManager(
            this
        )
    }
    private val mQuotationViewModel by lazy {
        ViewModelProvider(this).get(
            QuotationViewModel::class.java
        )
    }

    private lateinit var mViewModel: ShortLineViewModel
    private lateinit var mInstructDialog: SimpleBottomDialog
    /**
     * Created in initView; the strategyDetail observer writes its wheels, so it must exist before
     * detail data arrives.
     */
    private lateinit var dateDialog: WheelDatePickerDialog

    private var type = 0 //传进来的值
    /**
     * Set to the class's simple name in onResume and used as the id both when adding and when
     * removing the timer task.
     */
    private var key: String? = null

    override fun getLayoutId(): Int {
        return R.layout.shortline_layout_strategy_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        getData()
    }

    /**
     * Only starts the request; the result comes back through the strategyDetail observer.
     */
    private fun getData() {
        mViewModel.getStrategyDetailUrl()
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(
            ShortLineViewModel::class.java
        )

        // Rates are fractions, so they are multiplied by 100 for display: 0.625 becomes "62.50%".
        mViewModel.strategyDetail.observe(this) {
            binding.tvWinPer5days.text =
                String.format(Locale.getDefault(), "%.2f%%", it.fiveRateFloat * 100)
            StockTextViewFormat.stockFormatTv(
                binding.tvChangeRatio5days,
                "" + it.fiveYieldFloat,
                true,
                it.fiveYieldFloat.toDouble()
            )
            binding.tvWinPerNextday.text =
                String.format(Locale.getDefault(), "%.2f%%", it.nextDayProbFloat * 100)
            // Bars are ordered by holding period: 1, 3, then 5 days.
            binding.barChartWinsPer60days.setList(
                floatArrayOf(
                    it.oneRateFloat,
                    it.threeRateFloat,
                    it.fiveRateFloat
                )
            )
            binding.barChartGainRate60days.setList(
                floatArrayOf(
                    it.oneYieldFloat,
                    it.threeYieldFloat,
                    it.fiveYieldFloat
                )
            )
            // Reuses the text already placed in tvWinPer5days, so the sentence and the figure
            // above it always show the same string.
            val instruct = String.format(
                Locale.getDefault(),
                "依据策略规则，根据对近期历史数据的计算，本策略在近60个交易日的触发后持股5日胜率拟算为%s，在近60个交易日的触发后持股5日的收益率平均值为%s。",
                binding.tvWinPer5days.text,
                String.format(Locale.getDefault(), "%.2f%%", it.fiveYieldFloat * 100)
            )
            val style = SpannableString(instruct)
            // Bold and colour start at character 20 of the formatted sentence and run to its end,
            // so rewording the template before that point shifts where the emphasis begins.
            style.setSpan(
                StyleSpan(Typeface.BOLD), 20, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                ForegroundColorSpan(
                    ResourceUtil.getColor(
                        this, R.color.color_333333
                    )
                ), 20, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvInstruct.text = style

            // With trading days present, the first entry becomes the default date and its calendar
            // is requested at once.
            if (ListUtils.isNotEmpty(it.tradingDay)) {
                val firstDate = it.tradingDay[0]
                binding.tvChooseDate.text = firstDate
                mViewModel.getStrategyCalendar(firstDate)
                // Fills the lookup from which the three wheels are seeded: every year, then the
                // first year's months, then that year-month's days.
                DateArrToMap.fillValue(it.tradingDay)
                dateDialog.setWheel1List(DateArrToMap.getYearList())
                if (ListUtils.isNotEmpty(DateArrToMap.getYearList())) {
                    val year = DateArrToMap.getYearList()
                    val currentYear = year[0]
                    // 维护月
                    dateDialog.setWheel2List(DateArrToMap.getMonthListByYear(currentYear))
                    if (ListUtils.isNotEmpty(DateArrToMap.getMonthListByYear(currentYear))) {
                        val month = DateArrToMap.getMonthListByYear(currentYear)
                        // The day key is the year string joined directly with the month string, so
                        // it only finds days if DateArrToMap builds its keys the same way.
                        val currentDate = currentYear + month[0]
                        // 维护日
                        dateDialog.setWheel3List(DateArrToMap.getDayListByYearMonth(currentDate))
                    }
                }
            }
        }

        mViewModel.strategySelectedStocks.observe(this) {
            // Cleared before the empty check, so an empty result also leaves no old rows in the
            // list.
            stockList.clear()
            if (ListUtils.isEmpty(it.list)) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                return@observe
            }
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE

            for (item in it.list) {
                val multiTypeListBean = MultiTypeListBean()
                multiTypeListBean.name = item.stockName
                multiTypeListBean.code = item.stockCode
                multiTypeListBean.market = item.market
                // Prefilled with "--" for every slot so indexed writes succeed; slots 1 and 2 show
                // "--" until a matching quote arrives.
                multiTypeListBean.data = ArrayList(storeFields.size)
                for (i in storeFields.indices) {
                    multiTypeListBean.data.add(i, "--")
                }
                multiTypeListBean.data[0] = item.score

                stockList.add(multiTypeListBean)
            }
            stockAdapter.notifyDataSetChanged()

            // 加载行情
            getQuotation(stockList)
        }

        // The lambda parameter shadows the field, so this.stockList is the displayed list and
        // stockList is the received quotes. Every local row is compared with every quote.
        mQuotationViewModel.stockInfoLiveData.observe(this) { stockList ->
            for (localBean in this.stockList) {
                for (remoteBean in stockList) {
                    if (isEqual(localBean, remoteBean)) {
                        localBean.data[1] = remoteBean.data[1].toString()
                        localBean.data[2] = remoteBean.data[2].toString()
                        localBean.type = remoteBean.type
                    }
                }
            }
            stockAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 是否是同一个股票
     */
    private fun isEqual(localBean: MultiTypeListBean, remoteBean: MultiTypeListBean): Boolean {
        // A row matches a quote only when both code and market are equal, so a code alone is not
        // treated as unique.
        return remoteBean.code == localBean.code && remoteBean.market == localBean.market
    }


    override fun initView() {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = stockAdapter
        binding.layoutMarketToolBar.ivLeft.setOnClickListener(this)
        binding.layoutMarketToolBar.ivRight.visibility = View.GONE
        binding.layoutMarketToolBar.tvTitle.text = "高分升龙"
        dateDialog = WheelDatePickerDialog(this)
        // Picking a date shows it and requests that date's calendar, just as the first trading day
        // does on load.
        dateDialog.setConfirmListener { date: String ->
            binding.tvChooseDate.text = date
            mViewModel.getStrategyCalendar(date)
        }
        binding.tvChooseDate.setOnClickListener { v: View? ->
            dateDialog.show()
        }

        binding.tvExpandCollapse.setOnClickListener { v: View? -> //展开or收起处理
            toggleState()
        }

        // Builds a fresh dialog on every tap and overwrites mInstructDialog.
        binding.tvInstructDialog.setOnClickListener { v: View? ->
            mInstructDialog = SimpleBottomDialog.SimpleDialogBuilder(this@StrategyDetailActivity)
                .setTitle("计算指标说明").build()
            mInstructDialog.upUIForBottomText("我知道了", "")
            mInstructDialog.setCustomContentView(R.layout.flydragon_dialog_tip_strategy)
            mInstructDialog.show()
        }
    }

    override fun initData() {
        if (intent != null) {
            type = intent.getIntExtra(KEY_TYPE, 0)
        }
    }

    override fun onClick(v: View?) {
        // Only the toolbar's left icon registers this activity as its click listener.
        if (v != null && v.id == R.id.iv_left) {
            finish()
        }
    }

    /**
     * 收起or展开状态切换
     */
    private fun toggleState() {
        // Switches to the other state: collapsing hides layoutCollapsed and shows a down arrow,
        // while expanding shows it with an up arrow and the collapse label.
        if (TYPE_EXPAND_STATE == mState) {
            mState = TYPE_COLLAPSE_STATE
            binding.layoutCollapsed.visibility = View.GONE
            binding.tvExpandCollapse.text = "展开更多"
            binding.tvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.uikit_icon_down_arrow, 0
            )
        } else {
            mState = TYPE_EXPAND_STATE
            binding.layoutCollapsed.visibility = View.VISIBLE
            binding.tvExpandCollapse.text = "收起"
            binding.tvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.uikit_icon_up_arrow, 0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        key = javaClass.simpleName
        // If TimerService refuses the task, the activity registers with QuotationAlarmManager,
        // which can call onStartTimer later to retry.
        if (!addTask())
            QuotationAlarmManager.getInstance().registerTimer(key, this)
        Dot.onPageStart("A020406高分升龙策略详情页")
    }

    private fun addTask(): Boolean {
        return TimerService.getInstance().addTask(this, key, this)
    }

    override fun onPause() {
        super.onPause()
        // Removes both the task and the alarm registration under the same key, so neither stays
        // attached while the page is not resumed.
        TimerService.getInstance().removeTask(key)
        QuotationAlarmManager.getInstance().unregisterTimer(key)
        Log.e(this.toString() + "", "onPause==")
        Dot.onPageEnd("A020406高分升龙策略详情页")
    }

    /**
     * Retries adding the timer task; the result is not checked here.
     */
    override fun onStartTimer() {
        addTask()
    }

    /**
     * Re-requests quotes for whatever rows are currently listed; an empty list is passed through
     * as is.
     */
    override fun onRefresh() {
        getQuotation(stockList)
    }

    /**
     * 行情
     */
    private fun getQuotation(stockList: List<MultiTypeListBean>) {
        // The results arrive through the stockInfoLiveData observer, which copies slots 1 and 2
        // into matching rows.
        mQuotationViewModel.getStockInfo(stockList, storeFields)
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            // Starts the activity with no extras, so KEY_TYPE falls back to 0.
            context.startActivity(Intent(context, StrategyDetailActivity::class.java))
        }
    }
}
