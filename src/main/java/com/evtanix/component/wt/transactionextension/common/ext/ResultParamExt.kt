/*
 * Reads and writes two extra entries in a Result's Param map: a MessageInfo object and a flag that
 * says whether input should be cleared. The Result-level readers go through extendMap and give
 * null or false when it is absent.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result

/**
 * Result Param相关的扩展属性
 */
object ResultParamExt {

    /**
     * 消息实体类的key
     */
    const val MESSAGE_INFO_KEY = "key_message_info"

    /**
     * 输入框清除标志的key
     */
    const val CLEAR_INPUT_KEY = "key_ext_param_clear_input"

    /**
     * 获取消息实体
     */
    fun Result.Param.getMessageInfoFromParam() = values[MESSAGE_INFO_KEY].let {
        // A value of another type under the key reads as null instead of failing the cast.
        if (it == null || it is MessageInfo) it else null
    } as MessageInfo?

    /**
     * 设置消息实体
     */
    fun Result.Param.putMessageInfo(messageInfo: MessageInfo?): Result.Param {
        // A null message leaves any stored entry untouched, and the same Param is returned for
        // chaining.
        if (messageInfo == null) return this@putMessageInfo
        putObject(MESSAGE_INFO_KEY, messageInfo)
        return this@putMessageInfo
    }

    /**
     * 获取消息实体
     */
    fun <T> Result<T>.getMessageInfo() = extendMap?.getMessageInfoFromParam()

    /**
     * 获取输入框是否需要被清空，true--清空，false--不清空
     * 采用默认值false
     */
    fun Result.Param.isClearInput(): Boolean {
        return getBoolean(CLEAR_INPUT_KEY, false) ?: false
    }

    /**
     * 标识输入框需要被清空
     */
    fun Result.Param.markClearInput(): Result.Param {
        putObject(CLEAR_INPUT_KEY, true)
        return this@markClearInput
    }

    /**
     * 清除标识输入框需要被清空
     */
    fun Result.Param.unmarkClearInput(): Result.Param {
        // Stores false rather than removing the key.
        putBoolean(CLEAR_INPUT_KEY, false)
        return this@unmarkClearInput
    }

    /**
     * 获取输入框是否需要被清空
     */
    fun <T> Result<T>.shouldClearInput() = extendMap?.isClearInput() ?: false

}
