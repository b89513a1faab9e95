/*
 * Switches the app between the RPC and OEM channels on Environment. A developer choice is stored
 * under "sp_test", unless the build's default-channel resource is "rpc", in which case the channel
 * is locked. toggleRpcChannel inverts the current state through setUseRpcChannel. restoreChannel
 * re-enables switch support and reapplies either the build default or the stored flag.
 */
package com.evtanix.app

import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object EnvironmentManager {

    // 开发环境控制开关
    fun setUseRpcChannel(isRPCChannel: Boolean) {

        // 如果渠道默认启动为rpc渠道，则不允许在开发设置中修改为OEM模式
        if (isDefaultChannelRpc()) {
            // When the build defaults to RPC, neither the stored flag nor the channel changes.
            return
        }

        SPUtils.getInstance("sp_test").putBoolean4("isRPCChannel", isRPCChannel, true)
        if (isRPCChannel) {
            Environment.channel = Environment.Channel.RPC
        } else {
            Environment.channel = Environment.Channel.OEM
        }
    }

    /**
     * 判断渠道模式下是否指定了【RPC】模式
     */
    fun isDefaultChannelRpc(): Boolean {
        val c = Utils.getApp().getString(R.string.environment_default_channel)
        // The comparison is case-sensitive, so only the exact lowercase value "rpc" locks the
        // channel.
        return c.equals("rpc")
    }

    fun toggleRpcChannel(): Boolean {
        val env = Environment
        val newValue = !env.isRpc()
        setUseRpcChannel(newValue)
        // Reads the state back rather than returning newValue, so when the build locks the channel
        // the caller sees the unchanged channel.
        return env.isRpc()
    }

    /**
     * 重新恢复默认渠道
     */
    fun restoreChannel() {
        val env = Environment
        env.initSupportSwitch(true)
        // The build default wins over any stored developer choice.
        if (isDefaultChannelRpc()) {
            env.channel = Environment.Channel.RPC
            return
        }

        if (SPUtils.getInstance("sp_test").getBoolean("isRPCChannel")) {
            env.channel = Environment.Channel.RPC
        } else {
            env.channel = Environment.Channel.OEM
        }
    }

}
