/*
 * Base activity that installs a fresh HXUISkinDelegate as the layout inflater factory, registers
 * it with ThemeManager, and clears and unregisters it on destroy. Once the font setting helper is
 * initialized, resources come from it, with this activity's own resources as the fallback.
 */
package com.evtanix.plat.android

import android.content.res.Resources
import android.os.Bundle

import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper
import com.evtanix.lib.hxui.theme.skin.HXUISkinDelegate
import com.evtanix.lib.utils.Utils

abstract class ParentActivitySDK : RazorActivity() {
    private var skinDelegate: HXUISkinDelegate? = null

    /**
     * Before the helper is initialized, the plain resources are returned unchanged.
     */
    override fun getResources() = if (HXUIFontSettingHelper.isInitialized()) {
        HXUIFontSettingHelper.getResourcesOrDefault(Utils.getApp(), super.getResources())
    } else super.getResources()

    override fun onCreate(savedInstanceState: Bundle?) {
        val delegate = HXUISkinDelegate.create()
        // LayoutInflater accepts a factory only once, so it is set before super.onCreate, where a
        // parent could otherwise install one first.
        layoutInflater.factory = delegate
        super.onCreate(savedInstanceState)
        this.skinDelegate = delegate
        ThemeManager.addSkinDelegate(delegate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing and unregistering happen once, because the field is nulled afterwards.
        skinDelegate?.let { 
            it.clearAll()
            ThemeManager.removeSkinDelegate(skinDelegate)
            skinDelegate = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun setHXUISkinDelegate(delegate: HXUISkinDelegate?) {
        skinDelegate = delegate
    }

    fun getHXUISkinDelegate() = skinDelegate
}
