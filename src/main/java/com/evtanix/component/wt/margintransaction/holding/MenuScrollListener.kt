/*
 * One-shot scroll listener. When the menu list settles to idle, it schedules a smooth scroll back
 * by offset after 230 ms. It detaches itself right away, so later idle states, including the one
 * after its own scroll, schedule nothing more.
 */
package com.evtanix.component.wt.margintransaction.holding

import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginCustomRowWithMenuLayoutBinding
import com.evtanix.lib.utils.GlobalHandler

class MenuScrollListener(
    private val binding: HxWtMarginCustomRowWithMenuLayoutBinding,
    private val offset: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                GlobalHandler.postDelayed({
                    scrollMenuBy(binding, offset)
                }, 230L)
                binding.rlvMenu.removeOnScrollListener(this)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * A negative dx moves toward the start, so an offset of 200 px slides the menu 200 px back
         * over 550 ms. A null interpolator means the default one.
         */
        fun scrollMenuBy(binding: HxWtMarginCustomRowWithMenuLayoutBinding, offset: Int) {
            binding.rlvMenu.smoothScrollBy(
                -offset,
                0,
                null,
                550
            )
        }
    }
}
