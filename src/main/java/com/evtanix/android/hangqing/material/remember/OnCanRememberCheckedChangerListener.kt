/*
 * Wraps a CompoundButton.OnCheckedChangeListener so the checked state is saved under rememberKey
 * in one shared SPUtils store and restored when the object is built. An empty key turns off both
 * saving and restoring.
 */
package com.evtanix.android.hangqing.material.remember

import android.widget.CompoundButton
import com.evtanix.lib.utils.SPUtils

abstract class OnCanRememberCheckedChangerListener(
    private val rememberKey: String = "",
    defaultChecked: Boolean = false,
    private val listener: CompoundButton.OnCheckedChangeListener
) : CompoundButton.OnCheckedChangeListener {

    companion object {
        const val SP_NAME = "sp_can_remember_checked_changer"

        val SP_UTILS: SPUtils = SPUtils.getInstance(SP_NAME)

    }

    /**
     * setChecked runs here, before a subclass's own properties are initialized, so overrides must
     * not depend on them.
     */
    init {
        val checked =
            if (rememberKey.isNotEmpty()) SP_UTILS.getBoolean(rememberKey, defaultChecked)
            else defaultChecked
        applyChecked(checked)
    }


    internal abstract fun setChecked(checked: Boolean)

    internal fun applyChecked(checked: Boolean) {
        setChecked(checked)
    }


    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        if (rememberKey.isNotEmpty()) SP_UTILS.putBoolean(rememberKey, checked)
        listener.onCheckedChanged(view, checked)
    }
}
