package com.evtanix.android.component.fenshitab.fund

import android.content.Context
import android.util.AttributeSet
import com.evtanix.plat.android.R

/**
 * Reads the fund tab's business type from the layout attribute fundBusinessType:
 * 1 sector fund tab, 2 index fund tab; 0 when the attribute is absent.
 */
fun parseBusinessType(context: Context, attrs: AttributeSet?): Int {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FundTabLayout)
    val businessType = typedArray.getInt(R.styleable.FundTabLayout_fundBusinessType, 0)
    typedArray.recycle()
    return businessType
}
