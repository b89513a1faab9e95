/*
 * Declares one hook that styles a given TextView as a tag from flag and market values.
 */
package com.evtanix.android.component.hq.selfstock.ui.service

import android.content.Context
import android.widget.TextView

/**
 * 指数 & 板块 TagText
 */
interface ITagTextViewHelper {

    fun buildTagTextView(context: Context, textView: TextView, flag: String?, market: String?)

}
