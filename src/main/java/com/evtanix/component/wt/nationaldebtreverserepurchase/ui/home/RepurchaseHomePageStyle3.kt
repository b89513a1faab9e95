/*
 * Shows a home page that lists repurchase bonds from two markets alongside the user's available
 * capital. onCreate builds the title bar, reads dimensions, loads the digit font, registers a
 * connection listener and requests both market lists, then subscribes to view-model LiveData.
 * onForeground refreshes the capital and the quoted bond list each time the page returns to the
 * front. The quoted list is split by market code, labelled, interleaved and handed to
 * BondListAdapter, whose bindItem reads the dimensions and typeface stored in initViews. Row
 * clicks navigate to a detail page and record an analytics event, and onRemove unregisters the
 * listener and destroys the list-data view model.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType
import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrEvent
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseHomeStyle3Binding
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableItemBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableAdapter
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.log.Logger
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

@HXPageEntryPoint
class RepurchaseHomePageStyle3 : Hilt_RepurchaseHomePageStyle3() {
    /**
     * Pixel value of 15dp, set in initViews. It is used as the right padding of the third header
     * column and the right margin of each row's third cell, so initViews must run before headers
     * are styled or rows are bound.
     */
    private var rightMargin = 0
    /**
     * Pixel value of 24dp, used as the right padding of each row's third cell.
     */
    private var rightPadding = 0
    /**
     * Digit font applied to every bound cell, filled by initFont.
     */
    private lateinit var digitTypeface: Typeface

    /**
     * Created on first use in initViews, so the same instance that is registered there is the one
     * removed in onRemove.
     */
    private val connectionStatusListener by lazy { ConnectionStatusListener() }

    override val viewBinding: PageWtNdrrRepurchaseHomeStyle3Binding by ViewBindingLazy(
        PageWtNdrrRepurchaseHomeStyle3Binding::class,
        this,
        null,
    )

    override val viewModel: BaseRepurchaseHomeViewModel by viewModels()

    private val bondListAdapter = BondListAdapter()

    private fun initViewModel() {
        // Numeric strings are shown with two decimals and a 元 suffix, so "1234.5" becomes
        // "1234.50元". Anything RegexUtils rejects shows "--".
        viewModel.availableCapital.observe(this) {
            val decimalFormat = DecimalFormat("0.00")
            viewBinding.tvAvailableCapital.text =
                if (RegexUtils.isNumeric(it)) {
                    "${decimalFormat.format(it!!.toDouble())}元"
                } else {
                    "--"
                }
        }
        viewModel.hqBondList.observe(this) {
            if (it != null) {
                // Bonds whose marketName equals SHANGHAI_MARKET_CODE get a variety of 沪市 plus
                // their variety name, and every other market gets 深市. onEach changes the bean
                // objects in place.
                val shanghaiList = it.filter { bond -> bond.marketName == SHANGHAI_MARKET_CODE }.onEach { bond ->
                    bond.variety = "${'沪'}市${bond.varietyName}"
                }
                val shenzhenList = it.filter { bond -> bond.marketName != SHANGHAI_MARKET_CODE }.onEach { bond ->
                    bond.variety = "${'深'}市${bond.varietyName}"
                }
                // Alternate Shanghai and Shenzhen bonds row by row
                val groupList = (0 until maxOf(shanghaiList.size, shenzhenList.size)).flatMap { index -> listOfNotNull(shanghaiList.getOrNull(index), shenzhenList.getOrNull(index)) }
                // Example: first-market list A1, A2, A3 and second-market list B1 give A1, B1, A2,
                // A3. listOfNotNull drops the missing side once the shorter list runs out. Each
                // emission replaces the adapter's items wholesale.
                bondListAdapter.replaceItems(groupList)
            }
        }

        viewModel.hqListDataViewModel.hqBondList.observe(this) {
            viewModel.updateBondInfoData(it!!)
        }
    }

    private fun initViews() {
        // Paired with the removal in onRemove.
        ConnectionHelper.getHqConnectionManager().addConnectionStatusListener(connectionStatusListener)
        // These fields are set before applyColumnStyles runs and before the adapter is attached,
        // because both read them.
        rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        rightPadding = context.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        initFont(context)
        // Both market lists are requested only at creation. The quoted list is refreshed in
        // onForeground and on connection status changes.
        viewModel.getShanghaiBondList()
        viewModel.getShenzhenBondList()
        bondListAdapter.setItemClickListener(::onBondItemClick)
        val titleTextSize = context.resources.getDimension(R.dimen.hxui_dp_14)
        val titleTextSize2 = context.resources.getDimension(R.dimen.hxui_dp_12)
        // The first three headers get 14dp text and the fourth gets 12dp. Both arrays must keep
        // the same length, or applyColumnStyles styles nothing.
        applyColumnStyles(
            viewBinding.bondList,
            arrayOf(R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4),
            arrayOf(titleTextSize, titleTextSize, titleTextSize, titleTextSize2),
        )
        viewBinding.bondList.setAdapter(bondListAdapter)
    }

    private fun initTitleBar() {
        val size = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
        val layoutParams =
            LinearLayout.LayoutParams(size, size).apply {
                // Inside apply, rightMargin resolves to the LayoutParams field, not the page
                // property, so this gives only the icon a 10dp margin.
                rightMargin = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
            }
        titleBar.addRightView(
            TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ndrr_question_mark).apply {
                this.layoutParams = layoutParams
                setDebouncedClickListener {
                    navigate(HXIntent(4641))
                }
            },
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Order matters: initViews sets the fields and the adapter before initViewModel attaches
        // observers that push items into it.
        initTitleBar()
        initViews()
        initViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        // Runs on every return to the foreground, so capital and quotes are reloaded each time
        // rather than only at creation.
        viewModel.getAvailableCapital()
        viewModel.getHqBondList()
    }

    override fun onRemove() {
        // Reverses the listener registration made in initViews.
        ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(connectionStatusListener)
        viewModel.hqListDataViewModel.destroy()
        super.onRemove()
    }

    private fun applyColumnStyles(
        parent: View,
        arrayId: Array<Int>,
        arraySize: Array<Float>,
    ) {
        // If the arrays differ in length, no column is styled at all.
        if (arrayId.size != arraySize.size) return
        arrayId.forEachIndexed { index, textId ->
            val view = parent.findViewById<TextView>(textId)
            view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, arraySize[index])
            // Index 0 keeps its default padding. Index 1 clears its padding. Index 2 keeps only a
            // 15dp right padding, matching the row cells' right margin. Index 3 gets a fixed 105dp
            // width with padding cleared, and its cast requires that header to sit in a
            // ConstraintLayout.
            when (index) {
                1 -> view.setPadding(0, 0, 0, 0)
                2 -> view.setPadding(0, 0, rightMargin, 0)
                3 -> {
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    params.width = context.resources.getDimension(R.dimen.hxui_dp_105).toInt()
                    view.layoutParams = params
                    view.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Loads the asset font into digitTypeface. A RuntimeException is logged, not rethrown.
     */
    fun initFont(context: Context) {
        try {
            digitTypeface = Typeface.createFromAsset(context.applicationContext.assets, "font/digital.ttf")
        } catch (e: RuntimeException) {
            Logger.error("initFont error : ${e.message}")
        }
    }

    private fun onBondItemClick(bondInfo: BondInfoBean) {
        // The stock info carries an empty name, the bond's security code and its marketName. A
        // click event with the code and varietyName follows the navigation.
        navigate(HXIntent(4627).apply { param = EQParam().apply { value = EQBasicStockInfo("", bondInfo.securityCode, bondInfo.marketName) } })
        EventManager.onEvent(
            NdrrEvent(
                eventType = EventType.CLICK_EVENT,
                eventName = "tr_15_1_5",
                eventParam =
                    EventParam()
                        .put("stockCode", bondInfo.securityCode)
                        .put("stockName", bondInfo.varietyName),
                eventTag = EventTag.COMPONENT_NATIONDEBTREVERSEREPURCHASE,
            ),
        )
    }

    private inner class ConnectionStatusListener : IConnectionStatusListener {
        override fun onStatusChange(
            connectionType: Int,
            status: Int,
        ) {
            // Only status value 4 reloads the quoted bond list; every other status is ignored.
            if (status == 4) {
                viewModel.getHqBondList()
            }
        }
    }

    private inner class BondListAdapter : BasicTableAdapter<BondInfoBean>() {
        override fun bindItem(
            binding: ViewWtNdrrBasicTableItemBinding,
            item: BondInfoBean,
        ) {
            // Column one shows the variety name above the security code, which is drawn in smaller
            // 12dp text in the muted text3 colour.
            binding.tvTop1.apply {
                typeface = digitTypeface
                text = item.varietyName
            }
            binding.tvBottom1.apply {
                typeface = digitTypeface
                text = item.securityCode
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@RepurchaseHomePageStyle3.context.resources.getDimension(R.dimen.hxui_dp_12))
                minHeight = this@RepurchaseHomePageStyle3.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                setTextColorResource(R.color.hxui_common_color_text3)
                visibility = View.VISIBLE
            }
            binding.tvTop2.apply {
                typeface = digitTypeface
                // The rate is inserted through a string format resource, as is termDays in column
                // four.
                text = binding.root.context.getString(R.string.hx_wt_ndrr_percent_format, item.rate)
            }
            binding.tvTop3.apply {
                typeface = digitTypeface
                text = item.profitWeekly
                setTextColorResource(R.color.hxui_common_color_red)

                // Margin and padding change only when the cell's parent is an
                // HXUIConstraintLayout, which guards the ConstraintLayout.LayoutParams cast.
                if (binding.tvTop3.parent is HXUIConstraintLayout) {
                    val params = binding.tvTop3.layoutParams as ConstraintLayout.LayoutParams
                    params.rightMargin = this@RepurchaseHomePageStyle3.rightMargin
                    binding.tvTop3.setPadding(0, 0, rightPadding, 0)
                    binding.tvTop3.layoutParams = params
                }
            }
            binding.tvTop4.apply {
                typeface = digitTypeface
                text = binding.root.context.getString(R.string.hx_wt_ndrr_lend_days_format, item.termDays)
            }
            binding.tvBottom4.apply {
                typeface = digitTypeface
                // maturityDate is rewritten from yyyyMMdd to yyyy-MM-dd, so an eight-digit date
                // gains dashes after the year and the month.
                text = DateUtil.convertDatePattern(item.maturityDate, "yyyyMMdd", "yyyy-MM-dd")
                visibility = View.VISIBLE
                setTextColorResource(R.color.hxui_common_color_text3)
            }
        }
    }

    companion object {
        /**
         * Compared against each bond's marketName when the quoted list is split.
         */
        private const val SHANGHAI_MARKET_CODE = "19"
    }
}
