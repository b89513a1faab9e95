/*
 * Resolves which controller class name HXUIManager should instantiate for a page node. It chooses
 * among RPC, elder and standard variants stored as node extras, according to the build environment
 * and a persisted elder-version switch.
 */
package com.evtanix.component.wtauth.dialog

import android.text.TextUtils
import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.utils.SPUtils

class CommonUIControllerFactory : HXUIManager.IUIControllerFactory {

    companion object {
        const val rpcClassNameKey = "rpcClassName"
        const val rpcElderClassNameKey = "rpcElderClassName"
        const val elderClassNameKey = "elderClassName"
        const val appVersionNameKey = "sp_ui_app_version_name"
        const val appVersionNameSelectKey = "sp_ui_app_version_name_select"
    }

    /**
     * Precedence: RPC with the switch on and an elder name gives the elder name; RPC with
     * rpcClassName gives rpcClassName; OEM with the switch on and elderClassName gives
     * elderClassName; otherwise pageNode.route.
     */
    override fun createController(
        pageNode: EQPageNode,
        intent: HXIntent,
        uiManager: HXUIManager
    ): String {
        val rpcClassName = pageNode.getExtra(rpcClassNameKey)
        val rpcElderClassName = pageNode.getExtra(rpcElderClassNameKey)
        val elderClassName = pageNode.getExtra(elderClassNameKey)
        val className: String
        // 如果是RPC版本并且有旧版 则优先找到旧版实现类注册
        if (Environment.isRpc() && isAppVersionNameSelected()
            && !TextUtils.isEmpty(rpcElderClassName ?: elderClassName)
        ) {
            // rpcElderClassName wins whenever it is non-null; an empty non-null value fails the
            // check above even if elderClassName is set.
            className = rpcElderClassName ?: elderClassName!!
            //如果是RPC版本 找到RPC版本实现类注册
        } else if (Environment.isRpc() && rpcClassName.isNullOrEmpty().not()) {
            className = rpcClassName!!
            //如果是OEM版本并且有旧版 则优先找到旧版实现类注册
        } else if (Environment.isOem() && isAppVersionNameSelected()
            && elderClassName.isNullOrEmpty().not()
        ) {
            className = elderClassName!!
            // 没有找到 则找到标准实现类注册
        } else {
            className = pageNode.route
        }
        return className
    }

    /**
     * 选择 旧版
     */
    private fun isAppVersionNameSelected(): Boolean {
        // Reads a boolean from the preferences file named by appVersionNameKey, defaulting to
        // false when it was never written.
        return SPUtils.getInstance(appVersionNameKey)
            .getBoolean(appVersionNameSelectKey, false)
    }

}
