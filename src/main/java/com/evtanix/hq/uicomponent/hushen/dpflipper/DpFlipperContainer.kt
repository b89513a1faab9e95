/*
 * Shows a rotating list of title-and-abstract items in a ViewFlipper inside this layout.
 * onFinishInflate sets up the flipper's animations and hides it. onForeground asks
 * DpFlipperPresenter for items, and the presenter returns them through initView. initView rebuilds
 * the children and then calls handlerViewFlipper, which sets visibility and flipping from the
 * child count.
 */
package com.evtanix.hq.uicomponent.hushen.dpflipper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump
import com.evtanix.util.inflateLayoutAuto

class DpFlipperContainer(context: Context, attrs: AttributeSet) : HXUILinearLayout(context, attrs) {

    /**
     * Created on the first onForeground call. The presenter keeps this container to read its
     * context and to send results back.
     */
    private val mDpFlipperPresenter by lazy {
        DpFlipperPresenter(this)
    }

    private val mDpFlipperView by lazy {
        findViewById<ViewFlipper>(R.id.hq_hushen_dpflipper)
    }

    /**
     * Acts on the child count: none hides the flipper, one shows it without flipping, and two or
     * more show it and start flipping.
     */
    private fun handlerViewFlipper() {
        if (mDpFlipperView != null) {
            when (mDpFlipperView!!.childCount) {
                0 -> mDpFlipperView!!.visibility = GONE
                1 -> {
                    mDpFlipperView!!.visibility = View.VISIBLE
                    mDpFlipperView!!.stopFlipping()   //只有一项时停止滚动
                }
                else -> {
                    mDpFlipperView!!.visibility = View.VISIBLE
                    mDpFlipperView!!.startFlipping()
                    // Also makes the flipper start flipping by itself when it is attached to a
                    // window again.
                    mDpFlipperView!!.isAutoStart = true
                }
            }
        }
    }

    private fun initDpFlipper() {
        val inAnimation = AnimationUtils.loadAnimation(context, R.anim.fenshi_title_up_in)
        val outAnimation = AnimationUtils.loadAnimation(context, R.anim.fenshi_title_up_out)
        // Replaces any duration set in the animation resources, so both transitions take 500 ms.
        inAnimation.duration = ANIMATION_DURATION
        outAnimation.duration = ANIMATION_DURATION
        mDpFlipperView.inAnimation = inAnimation
        mDpFlipperView.outAnimation = outAnimation
        mDpFlipperView.visibility = View.GONE
    }

    fun initView(data: MutableList<DpFlipperData>) {
        // Empty input leaves the current children and visibility as they are, so an empty result
        // never clears items shown earlier.
        if (data.isEmpty()) {
            return
        }
        mDpFlipperView.removeAllViews()
        for (dpData in data) {
            val layoutRes = R.layout.hx_hangqing_hushen_dpflipper_item
            val layoutElderRes = R.layout.hx_hangqing_hushen_dpflipper_item_elder
            // The flipper is passed as the parent with false, and the view is attached by the
            // addView call below.
            val itemView = inflateLayoutAuto(context,
                    layoutRes, layoutElderRes, mDpFlipperView, false)
            itemView.findViewById<ImageView>(R.id.iv_hq_hushen_dpflipper).setImageResource(dpData.imageResId)
            itemView.findViewById<TextView>(R.id.tv_hq_hushen_dpflipper_title).text = dpData.tittle
            itemView.findViewById<TextView>(R.id.tv_hq_hushen_dpflipper_abstract).text = dpData.content
            // Each click records the item's title and then opens the item's URL.
            itemView.setOnClickListener {
                HqCollectUtils.trackParam("hq_3_1_1_50", "operation_content", dpData.tittle)
                ClientHtmlJump.openBrowserPage(dpData.url, "资讯", 2804)
            }
            mDpFlipperView.addView(itemView)
        }
        handlerViewFlipper()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initDpFlipper()
    }

    fun onForeground() {
        mDpFlipperPresenter.request()
    }

    companion object {
        private const val ANIMATION_DURATION: Long = 500
    }
}
