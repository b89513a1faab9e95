/*
 * Sealed set of dialog row kinds: key/value pairs with an optional value, tips and plain content.
 */
package com.evtanix.android.dialogmanager.custom

sealed class Item {

    data class KeyValueItem(
        val key: CharSequence,
        var value: CharSequence? = null,
    ) : Item()

    data class TipItem(val content: CharSequence) : Item()

    data class ContentItem(val content: CharSequence) : Item()

}
