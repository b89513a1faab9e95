/*
 * A progress header that picks one of several stage images and bolds one of five labels according
 * to a max value. The constructor reads max from the OpenProgressLayout styleable attributes and
 * inflates the binding without attaching it. It styles the binding through initProgress and only
 * then adds its root as a child. initProgress can also be called again later to restyle the header
 * for another value.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningLayoutProgressBinding

/**
 * @Description: 进度条变更
 */
class OpenProgressLayout : ConstraintLayout {

    /**
     * Passes null attributes, so max falls back to 0 and the header shows the 30 image with the
     * first label bold.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.OpenProgressLayout)
        val max = array.getInt(R.styleable.OpenProgressLayout_open_progress_max, 0)
        array.getInt(R.styleable.OpenProgressLayout_open_progress_current, 0)
        // The TypedArray is recycled after both reads and must not be used afterwards.
        array.recycle()
        // attachToRoot is false so that the root can be styled first and then attached once by
        // addView below.
        binding = OpeningLayoutProgressBinding.inflate(LayoutInflater.from(context), this, false)
        initProgress(max)
        addView(binding.root)
    }


    private lateinit var binding:OpeningLayoutProgressBinding


    /**
     * Only the exact values 45, 60, 75, 90, 95, 99 and 100 get their own image; anything else,
     * such as 0 or 50, uses the 30 image and bolds the first label. Values 45 to 75 bold the
     * second label, 90 the third, 95 the fourth, and 99 and 100 the fifth.
     */
    fun initProgress(max: Int) {
        when (max) {
            45 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_45)
                binding.openingProgressTv2.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv2.setTypeface(null, Typeface.BOLD)
            }

            60 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_60)
                binding.openingProgressTv2.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv2.setTypeface(null, Typeface.BOLD)
            }

            75 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_75)
                binding.openingProgressTv2.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv2.setTypeface(null, Typeface.BOLD)
            }

            90 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_90)
                binding.openingProgressTv3.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv3.setTypeface(null, Typeface.BOLD)
            }

            95 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_95)
                binding.openingProgressTv4.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv4.setTypeface(null, Typeface.BOLD)
            }

            99 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_99)
                // For 99 and 100 the second label is also set to the grey colour and normal
                // weight, while the fifth label is bolded.
                binding.openingProgressTv2.setTextColor(context.getColor(R.color.color_858b9c))
                binding.openingProgressTv2.setTypeface(null, Typeface.NORMAL)
                binding.openingProgressTv5.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv5.setTypeface(null, Typeface.BOLD)
            }

            100 -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_100)
                binding.openingProgressTv2.setTextColor(context.getColor(R.color.color_858b9c))
                binding.openingProgressTv2.setTypeface(null, Typeface.NORMAL)
                binding.openingProgressTv5.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv5.setTypeface(null, Typeface.BOLD)
            }

            else -> {
                binding.openingProgressIv.setImageResource(R.drawable.opening_progress_30)
                binding.openingProgressTv1.setTextColor(context.getColor(R.color.color_111a34))
                binding.openingProgressTv1.setTypeface(null, Typeface.BOLD)
            }
        }
    }

}
