/*
 * Draws a two-series volume chart and turns touches on it into a readout of the touched point's
 * values. updateData stores the bean and pushes capped series and axis labels into the graph; the
 * graph's touch callback then reads mData by index. A task on the shared GlobalHandler hides the
 * readout one second after the finger lifts, and each new touch cancels it first.
 */
package com.evtanix.hq.uicomponent.bjs.tradevolume

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evtanix.hq.uicomponent.databinding.HxHangqingBjsTradeVolumeBinding
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.utils.GlobalHandler

/**
 * 北交所盘面 - 交易量
 * @param context
 * @param attrs
 */
class TradeVolumeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HXUIConstraintLayout(context, attrs) {

    lateinit var viewBinding: HxHangqingBjsTradeVolumeBinding
    var mData: VolumeGraphBean? = null
    /**
     * Kept as one instance so removeCallbacks can cancel a pending reset.
     */
    private val resetTask = Runnable { resetRunnable() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val viewBinding = HxHangqingBjsTradeVolumeBinding.bind(this)
        val volumeGraph = viewBinding.volumeGraph
        volumeGraph.mTouchListener = { location, event ->
            // A touch past the last point of a shorter series has no data at its index.
            mData?.takeIf {
                location < minOf(it.shareData.size, it.volumData.size, it.times.size)
            }?.also {
                // Adding 0.5 before toInt rounds half up for non-negative values: 12.5 shows 13,
                // 12.4 shows 12.
                viewBinding.tvShouPanPrice.text =
                    ((it.shareData[location] + 0.5).toInt()).toString() + "亿"
                viewBinding.tvChengJiao.text =
                    ((it.volumData[location] + 0.5).toInt()).toString() + "万手"
                viewBinding.tvDate.text = it.times[location]
                // Cancels a pending reset so a continuing touch keeps the readout visible.
                GlobalHandler.removeCallbacks(resetTask)
                viewBinding.groupData.visibility = View.VISIBLE
                this.viewBinding.tvTitle.visibility = View.GONE
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    GlobalHandler.postDelayed(resetTask, 1000)
                }
            }
        }
        this.viewBinding = viewBinding
    }

    fun updateData(volumeGraphBean: VolumeGraphBean) {
        mData = volumeGraphBean
        val leftAriText = volumeGraphBean.shareDataMax
        val rightAriText = volumeGraphBean.volumDataMax
        val leftLabelCount = 4.0
        // 每格刻度按 0.25 取整
        val leftStep = Math.round(leftAriText / leftLabelCount * 4.0) / 4.0
        val rightStep = Math.round(rightAriText / leftLabelCount * 4.0) / 4.0
        viewBinding.volumeGraph.apply {
            // At most 60 points per series and 3 axis times are handed to the graph.
            mVolumeData = volumeGraphBean.volumData.take(60)
            mBrokenLineData = volumeGraphBean.shareData.take(60)
            mTime = volumeGraphBean.axisTime.take(3)
            mColor = volumeGraphBean.volumFlag
            mVolumeMaxData = volumeGraphBean.volumDataMax.toFloat()
            mBrokenLineMaxData = volumeGraphBean.shareDataMax.toFloat()
            mLeftAxisText = (0..4).map { String.format("%.2f", it * leftStep) }
            mRightAxisText = (0..4).map { String.format("%.2f", it * rightStep) }
            invalidate()
        }
    }

    private fun resetRunnable() {
        viewBinding.groupData.visibility = View.GONE
        viewBinding.tvTitle.visibility = View.VISIBLE
    }
}
