package com.evtanix.android.dialogmanager.support.ui

import android.content.Context
import android.util.AttributeSet
import com.evtanix.lib.hxui.widget.basic.HXUITextView

/**
 * 封装[com.evtanix.lib.hxui.widget.basic.HXUITextView]
 */
class DialogActionButton(context: Context, attrs: AttributeSet?) : HXUITextView(context, attrs)
