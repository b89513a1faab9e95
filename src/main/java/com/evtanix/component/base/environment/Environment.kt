/*
 * Derives the package channel from the shared function property's qsId, where 2 means RPC, 1 means
 * OEM and 0 means no channel. Every member reads or writes that one field, so initSupportSwitch
 * must run before the channel setter can change anything.
 */
package com.evtanix.component.base.environment

import com.evtanix.component.base.property.HxPropertyUtils

object Environment {

    /**
     * The object itself, for callers that reach it as Environment.instance.
     */
    val instance: Environment
        get() = this

    /**
     * 获取该包对应的渠道，RPC/OEM
     */
    var channel: Channel
        get() {
            // Any qsId other than 2, including 0, reads as OEM here, while isOem matches exactly
            // 1.
            return if (HxPropertyUtils.getFunctionProperty().qsId == 2) {
                Channel.RPC
            } else {
                Channel.OEM
            }
        }
        /**
         * 设置该包对应的渠道，只有已有渠道时才会更新
         */
        set(channel) {
            // With qsId still 0 this write is skipped, so the setter cannot create a channel.
            if (hasChannel()) {
                HxPropertyUtils.getFunctionProperty().qsId =
                    if (channel == Channel.RPC) 2 else 1
            }
        }

    fun isOem(): Boolean {
        return HxPropertyUtils.getFunctionProperty().qsId == 1
    }

    fun isRpc(): Boolean {
        return HxPropertyUtils.getFunctionProperty().qsId == 2
    }

    /**
     * 是否有渠道
     */
    fun hasChannel(): Boolean {
        return HxPropertyUtils.getFunctionProperty().qsId > 0
    }

    /**
     * 根据isSupportSwitch初始化qsId，已经有值的情况下不更改
     */
    fun initSupportSwitch(isSupportSwitch: Boolean) {
        val functionProperty = HxPropertyUtils.getFunctionProperty()

        // Only an unset qsId is touched, and isSupportSwitch false leaves it at 0.
        if (functionProperty.qsId == 0) {
            functionProperty.qsId = if (isSupportSwitch) 1 else 0
        }
    }

    enum class Channel {
        RPC,
        OEM,
        ;
    }

    fun dispatchByChannel(
        oem: () -> Unit,
        rpc: () -> Unit
    ) {
        // For qsId 0 neither callback runs.
        when {
            isOem() -> {
                oem.invoke()
            }
            isRpc() -> {
                rpc.invoke()
            }
        }
    }
}
