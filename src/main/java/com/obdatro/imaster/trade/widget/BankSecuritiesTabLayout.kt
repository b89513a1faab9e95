/*
 * Shows a two-tab switch between the bank-to-securities and securities-to-bank transfer
 * directions. A click on either tab area calls setSelTab, which compares the requested tab with
 * the stored selection flag. Only when the selection changes does it restyle both tabs through
 * changeTabLayout and pass the tab index to the optional listener. The flag starts true, so the
 * first tab counts as selected from construction.
 */
package com.obdatro.imaster.trade.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obdatro.imaster.R
import com.obdatro.imaster.databinding.LayoutTabBankSecuritiesTransferBinding

class BankSecuritiesTabLayout: FrameLayout {
    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)

    /**
     * Property initializers run before this body, so the selection flag is already true when
     * initView wires the click handlers.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        initView(context, attrs)
    }

    private val TAG = "BankSecuritiesTabLayout"

    /**
     * True while tab 0 is selected; setSelTab reads it so that a repeated click on the current tab
     * neither restyles nor notifies.
     */
    private var bankToSecuritiesSel = true
    private lateinit var binding: LayoutTabBankSecuritiesTransferBinding
    var onBankToSecuritiesSel: OnBankToSecuritiesTabSel ?= null

    fun initView(context: Context, attr: AttributeSet?) {
        // Inflated with this view as parent and attached at once, so the tab views become direct
        // content of this FrameLayout.
        binding = LayoutTabBankSecuritiesTransferBinding.inflate(LayoutInflater.from(context), this, true)
        binding.apply {
            clBankToSecurities.setOnClickListener { setSelTab(0) }
            clSecuritiesToBank.setOnClickListener { setSelTab(1) }

        }
    }


    /**
     * One argument styles both tabs: the chosen tab gets the dark color, bold text and a visible
     * indicator, and the other gets the grey color, normal text and a gone indicator.
     */
    private fun changeTabLayout(bankToSecuritiesSel:Boolean){
        binding.apply {
            tvBankToSecurities.setTextColor(if (bankToSecuritiesSel) resources.getColor(R.color.color_111a34) else resources.getColor(R.color.color_858b9c))
            tvBankToSecurities.typeface = Typeface.defaultFromStyle(if (bankToSecuritiesSel) Typeface.BOLD else Typeface.NORMAL)
            indicatorBankToSecurities.visibility = if (bankToSecuritiesSel) View.VISIBLE else View.GONE

            tvSecuritiesToBank.setTextColor(if (bankToSecuritiesSel) resources.getColor(R.color.color_858b9c) else resources.getColor(R.color.color_111a34))
            tvSecuritiesToBank.typeface = Typeface.defaultFromStyle(if (!bankToSecuritiesSel) Typeface.BOLD else Typeface.NORMAL)
            indicatorSecuritiesToBank.visibility = if (bankToSecuritiesSel) View.GONE else View.VISIBLE
        }
    }

    /**
     * Example: with tab 0 selected, setSelTab(1) restyles and calls onClick(1), while a second
     * setSelTab(1) only logs; on a fresh view setSelTab(0) does nothing visible. Indices other
     * than 0 and 1 change nothing.
     */
    fun setSelTab(index : Int){
        Log.d(TAG, "index=  $index")
        when(index){
            0 -> {
                if (!bankToSecuritiesSel) {
                    changeTabLayout(true)
                    onBankToSecuritiesSel?.onClick(0)
                }
                bankToSecuritiesSel = true
            }

            1 -> {
                if (bankToSecuritiesSel){
                    changeTabLayout(false)
                    onBankToSecuritiesSel?.onClick(1)
                }
                bankToSecuritiesSel = false
            }
        }
    }


    /**
     * Has the same effect as assigning the public property, and a later call replaces the earlier
     * listener.
     */
    fun setBankToSecuritiesTabClick(onBankToSecuritiesSel:OnBankToSecuritiesTabSel){
        this.onBankToSecuritiesSel = onBankToSecuritiesSel
    }

    interface OnBankToSecuritiesTabSel{
        fun onClick(position:Int)
    }
}
