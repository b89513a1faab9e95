/*
 * Combines a sort list, a value bar and a curve card into one abstract page, and leaves it to
 * subclasses to supply the list through initSortListComponent. Lifecycle calls such as
 * onForeground, onBackground and initTheme are passed on to these children. Time-state events sent
 * into mOnTabClickPublish reach the list on the main thread. The value bar and the curve card are
 * both set up with the same mStockInfo instance.
 */
package com.evtanix.android.component.hq

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.android.component.common.BaseLinearComponent
import com.evtanix.android.component.curve.view.CurveView
import com.evtanix.android.component.hangqing.hushen.StockSortListComponent
import com.evtanix.android.component.hq.curvecard.CurveCard
import com.evtanix.android.component.hq.curvecard.FenshiValueBar
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * Describe: 科创板，创业板通用组件
 */
abstract class BaseSortListComponentPage @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : BaseLinearComponent(context, attrs), CurveView.OnCurveViewClickListener {
	/**
	 * Both views are found lazily on first use, so they are only read once the layout is inflated
	 * (from onFinishInflate or later lifecycle calls).
	 */
	private val mCurveCard by lazy {
        findViewById<CurveCard>(R.id.curve_card)
    }
    private val fenshiValueBar by lazy {
        findViewById<FenshiValueBar>(R.id.kcb_fenshi_value_bar)
    }


    /**
     * 科创板列表组件
     */
    open lateinit var sortListComponent: StockSortListComponent

    /**
     * Assigned in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnTabClickPublish: PublishSubject<TradeStateModel>

    open val mStockInfo = EQBasicStockInfo()

    override fun initTheme() {
        sortListComponent.initTheme()
    }

    override fun onBackground() {
    	sortListComponent.onBackground()
    	fenshiValueBar.onBackground()
		mCurveCard.onBackground()

        HqCoreUtils.clearRequestCache();
    }

    override fun onCurveViewClicked(view: CurveView?, actionId: Int, event: MotionEvent?) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run first, because the subclass assigns the lateinit sortListComponent here and
        // every later lifecycle call reads it.
        initSortListComponent()

        mOnTabClickPublish = PublishSubject.create<TradeStateModel>()
        // The Disposable is not kept; a TradeStateModel pushed from any thread is handed to the
        // list on the main thread.
        mOnTabClickPublish.observeOn(AndroidSchedulers.mainThread())?.subscribe { model ->
            // 通知子组件时间段变化
            sortListComponent?.onTimeStateChange(model)
        }

        fenshiValueBar.init(mStockInfo)

        mCurveCard.init(mStockInfo, R.layout.hx_hangqing_cyb_kcb_fenshi_card, R.layout.hx_hangqing_cyb_kcb_kline_card)
    }

    abstract fun initSortListComponent()

    override fun onForeground() {
        sortListComponent.onForeground();
    	fenshiValueBar.onForeground(2312)
		mCurveCard.onForeground()
    }
}
