/*
 * Shows a horizontal row of index cards with a sliding page indicator, plus a trade-state label
 * and a date line. onPageFinishInflate must run first: it builds the list and adapter and creates
 * tradeStateClient, which are lateinit and used later. Each onForeground registers
 * updateTradeState for trade-state callbacks and calls request; the 9001 reply arrives in receive,
 * which parses the table into an HQDataModel for the adapter. onBackground unregisters the
 * callback. Both paths change views only inside GlobalHandler.post.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi.hk

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.base.constant.HQProtocalDef
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.hq.uicomponent.hkus.guzhi.BaseIndexCardAdapter
import com.evtanix.hq.uicomponent.tradestate.HKTradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView
import com.evtanix.hq.uicomponent.view.SmoothScrollLinearLayoutManager
import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.Request9001Util
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.business.ClientHtmlJump
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class HkIndexComponent(context: Context, attrs: AttributeSet?) : AbsHkComponent(context, attrs), ITCPClient {

    /**
     * Assigned in initView. receive and the item decoration both read it, so they need
     * onPageFinishInflate to have run.
     */
    private lateinit var mIndexCardAdapter: BaseIndexCardAdapter

    private val mSlidingIndicatorContainer: SlidingIndicatorLayout by lazy { findViewById<SlidingIndicatorLayout>(R.id.sliding_indicator) }
    /**
     * Page id sent with the 9001 request in request.
     */
    val PAGEID_HK_GUZHI = 4079

    // 指数每页显示3支，超过则进行滑动切换
    private val ZS_SHOW_COUNT_PER_SCREEN = 3
    private val mTradeStateTv: TextView by lazy { findViewById<TextView>(R.id.hk_index_trade_state) }
    /**
     * Lazy, so it holds the size mTradeStateTv has when first read. setTradeStateTv reads it
     * before calling setTextSize, so it keeps the layout's size and can restore it after a shrink.
     */
    private val mTradeStateDefaultTextSize: Float by lazy { mTradeStateTv.textSize }
    private val mDateTv: TextView by lazy { findViewById<TextView>(R.id.hk_index_date) }
    private val ggtImageView: ImageView by lazy { findViewById<ImageView>(R.id.hk_index_ggt_icon) }

    /**
     * Created in onPageFinishInflate. request uses it, so an onForeground before inflation
     * finishes would throw.
     */
    private lateinit var tradeStateClient: HKTradeStateClient

    override fun getItemView(context: Context): View {
        return this
    }

    private fun getIndexCardAdapter(context: Context): BaseIndexCardAdapter {
        return HkIndexCardAdapter(context)
    }

    private fun initView() {
        val recyclerView = findViewById<HqCustomRecyclerView>(R.id.gz_index_container)
        // Horizontal and not reversed, so the cards scroll sideways and the indicator can page
        // through them.
        recyclerView.layoutManager =
                SmoothScrollLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mIndexCardAdapter = getIndexCardAdapter(context)
        recyclerView.adapter = mIndexCardAdapter
        recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // Every card except the last gets a right gap of hxui_dp_8, so the row ends flush.
                // With 3 cards, positions 0 and 1 get the gap and position 2 does not.
                if (pos != mIndexCardAdapter.itemCount - 1) {
                    outRect[0, 0, context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_8)] =
                        0
                }
            }
        })

        // Tells the indicator that 3 cards fit on one screen. receive shows the indicator only
        // when there are more rows than that.
        mSlidingIndicatorContainer.setShowCountPerScreen(ZS_SHOW_COUNT_PER_SCREEN)
        mSlidingIndicatorContainer.bindView(recyclerView)
        mSlidingIndicatorContainer.initTheme()
    }

    /**
     * Picks the date-line text from the trade-state code. An unlisted code leaves text null, which
     * clears mDateTv.
     */
    private fun setTradeDateStr(model: TradeStateModel) {
        var text: String? = null
        when (model.tradeState) {
            1, 7 -> text =
                context.getString(R.string.hx_hangqing_hushen_summary_last_trade_date_tips)
            2, 9 -> text =
                context.getString(R.string.hx_hangqing_hushen_summary_trading_tips)
            3, 5, 6 -> {
                // Formats lastTradeTime as yyyy-MM-dd in GMT+8, then takes the weekday from the
                // same instant in the same zone, so the date and weekday agree.
                val builder = StringBuilder(
                    DateUtil.formatMillisGmt8(
                        model.lastTradeTime,
                        "yyyy-MM-dd"
                    )
                )
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                calendar.time = Date(model.lastTradeTime)
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an
                // index from 0 to 6 into WEEK. A Sunday reads WEEK[0].
                builder.append(" ").append(TradeStateClient.WEEK[calendar[Calendar.DAY_OF_WEEK] - 1])
                text = builder.toString()
            }
            4 -> text =
                context.getString(R.string.hx_hangqing_hushen_summary_rest_tips)
            8 -> text =
                context.getString(R.string.hx_hangqing_hushen_summary_before_trade_tips)
        }
        mDateTv.text = text
    }

    /**
     * Maps the code to a label string and an icon. An unlisted code leaves state at 0, and the
     * view keeps its previous text, size and icon.
     */
    private fun setTradeStateTv(tradeState: Int, view: TextView) {
        var state = 0
        var icon = 0
        when (tradeState) {
            1, 8 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_not_start
                icon = R.drawable.hx_hangqing_hushen_summary_not_start
            }
            2 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_before_trade
                icon = R.drawable.hx_hangqing_hushen_summary_before_trade
            }
            3 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_trading
                icon = R.drawable.hx_hangqing_hushen_summary_trading
            }
            4 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_rest
                icon = R.drawable.hx_hangqing_hushen_summary_rest
            }
            5 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_after_trade
                icon = R.drawable.hx_hangqing_hushen_summary_before_trade
            }
            6 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_finish
                icon = R.drawable.hx_hangqing_hushen_summary_finish_trade
            }
            7 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_not_trade_date
                icon = R.drawable.hx_hangqing_hushen_summary_not_trade_date
            }
            9 -> {
                state = R.string.hx_hangqing_hushen_summary_trade_state_preparing
                icon = R.drawable.hx_hangqing_hushen_summary_preparing
            }
        }
        if (state != 0) {
            // Labels longer than 4 characters shrink to 16dp. Shorter labels get the original size
            // back.
            val defaultTextSize = mTradeStateDefaultTextSize
            // The length check uses the string resolved for the current locale, so the same state
            // can get different sizes in different languages.
            if (context.getString(state).length > 4) {
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16).toFloat()
                )
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            }
            view.setText(state)
            // Sets the icon on the left at its intrinsic size and clears the top, right and bottom
            // drawables.
            view.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(icon),
                null, null, null
            )
        }
    }

    /**
     * Both view updates go into one posted task through GlobalHandler, so the date line and the
     * label change together, date first.
     */
    internal fun updateTradeState(tradeStateModel: TradeStateModel) {
        GlobalHandler.post {
            setTradeDateStr(tradeStateModel)
            setTradeStateTv(tradeStateModel.tradeState, mTradeStateTv)
        }
    }

    /**
     * Stops trade-state callbacks while the page is hidden. onForeground registers again each
     * time.
     */
    override fun onBackground() {
        super.onBackground()
        HKTradeStateClient.unregisterHKTradeCallbacks(this::updateTradeState)
    }

    override fun onForeground() {
        super.onForeground()
        // Registration is paired with the unregister in onBackground and repeats on every
        // foreground.
        HKTradeStateClient.registerHKTradeCallbacks(this::updateTradeState)
        request()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        initView()
        tradeStateClient = HKTradeStateClient()
        // On tap, records the click and then opens the configured page in a browser. When the URL
        // resource is empty, it goes to a frame action instead.
        ggtImageView.setOnClickListener {
            HqCollectUtils.trackClick("hq_4_2_1_1")
            val url = context.getString(R.string.hx_hangqing_hsgt_h5_url)
            if (TextUtils.isEmpty(url)) {
                HqCoreUtils.gotoAction(EQGotoFrameAction(1, 2396))
            } else {
                ClientHtmlJump.openBrowserPage(
                    url,
                    "沪深港通",
                    2804
                )
            }
        }
    }

    /**
     * Only StuffTableStruct replies are handled; other struct types leave the views untouched.
     */
    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffTableStruct) {
            val hqDataModel =
                HQDataModel.parseStuffTableStruct(struct, HQProtocalDef.HK_GUZHI_INDEX_IDS)
            // A null model hides only the indicator. The adapter is not updated, so the cards keep
            // their previous data.
            if (hqDataModel != null) {
                GlobalHandler.post {
                    mIndexCardAdapter.updateGuzhiView(hqDataModel)

                    // The indicator shows only when the cards exceed one screen: 5 rows show it, 3
                    // rows hide it.
                    if (hqDataModel.rows > ZS_SHOW_COUNT_PER_SCREEN) {
                        mSlidingIndicatorContainer.visibility = View.VISIBLE
                    } else {
                        mSlidingIndicatorContainer.visibility = View.GONE
                    }
                }
            } else {
                GlobalHandler.post {
                    mSlidingIndicatorContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends both the trade-state request and the index request. The 9001 reply comes back through
     * receive because this is passed as the client.
     */
    fun request() {
        tradeStateClient.request()
        Request9001Util.send9001Request(
            PAGEID_HK_GUZHI,
            this,
            ""
        )
    }
}
