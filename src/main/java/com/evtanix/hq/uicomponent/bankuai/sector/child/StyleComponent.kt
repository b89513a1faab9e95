/*
 * A sector panel that puts the style-sector title into the show_text view and overrides the three
 * integer id getters of AbsSectorComponent with fixed values.
 */
package com.evtanix.hq.uicomponent.bankuai.sector.child

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.evtanix.hq.uicomponent.bankuai.sector.AbsSectorComponent
import com.evtanix.plat.android.R

class StyleComponent(context: Context, attrs: AttributeSet?) :
    AbsSectorComponent(context, attrs) {
    override fun initTitle() {
        // The base layout must contain a TextView with id show_text, or setting text on the lookup
        // result throws a NullPointerException.
        findViewById<TextView>(R.id.show_text).text =
            context.resources.getString(R.string.hx_hangqing_bankuai_fenggebankuai)
    }

    override fun getCtrlId(): Int {
        return 5047
    }

    override fun getFrameId(): Int {
        return 2362
    }

    override fun getPageId(): Int {
        return 4046
    }

}
