/*
 * Android input filter that rejects inserted text if it contains any surrogate character, which
 * keeps out characters beyond the Basic Multilingual Plane, such as most emoji.
 */
package com.evtanix.component.wt.blocktrade.utils

import android.text.InputFilter
import android.text.Spanned

class EmojiFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return if(source != null){
            // Returning "" drops the whole inserted chunk; returning null lets the framework keep
            // the source as typed.
            if(containsEmoji(source.toString())) "" else null
        }else {
            null
        }
    }

    // Any surrogate character is treated as part of an emoji
    fun containsEmoji(source : CharSequence) : Boolean{
        var isEmoji = false
        var i = 0
        val len = source.length
        while (i < len){
            val hs = source[i]
            if(Character.isSurrogate(hs)){
                isEmoji = true
                break
            }
            i++
        }
        return isEmoji
    }
}
