/*
 * Stores and reads two extra values on a Result's parameter map: a MessageInfo and a clear-input
 * flag. Writers return the same Param for chaining. The readers on Result go through extendMap and
 * fall back to null or false when that map is missing.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result

object ResultParamExt {

    /**
     * 用来传递消息
     * */
    const val KEY_MESSAGE_INFO = "key_message_info"

    /**
     * 用来指示需要清空内容
     * */
    const val KEY_CLEAR_INPUT = "key_ext_param_clear_input"

    /**
     * 将 [MessageInfo] 添加到 [Result.Param] 中
     * */
    fun Result.Param.putMessageInfo(messageInfo: MessageInfo?): Result.Param {
        // A null message writes nothing, so any earlier value under the key stays in place.
        if (messageInfo == null) {
            return this
        }
        putObject(KEY_MESSAGE_INFO, messageInfo)
        return this
    }

    /**
     * 从 [Result.Param.BasicParams] 中读取 [MessageInfo]
     * */
    fun Result.Param.readMessageInfo(): MessageInfo? {
        // Yields null both when the key is absent and when the stored object is not a MessageInfo.
        return values[KEY_MESSAGE_INFO] as? MessageInfo
    }

    /**
     * 从 [Result] 中读取 [MessageInfo]
     * */
    fun <T> Result<T>.getMessageInfo(): MessageInfo? {
        return extendMap?.readMessageInfo()
    }

    /**
     * 给 [Result.Param.BasicParams] 设置需要清空的标识
     * */
    fun Result.Param.markClearInput(): Result.Param {
        putObject(KEY_CLEAR_INPUT, true)
        return this
    }

    /**
     * 给 [Result.Param.BasicParams] 取消需要清空的标识
     * */
    fun Result.Param.unmarkClearInput(): Result.Param {
        putBoolean(KEY_CLEAR_INPUT, false)
        return this
    }

    /**
     * 从 [Result.Param.BasicParams] 中读取是否需要清空
     * */
    fun Result.Param.readClearInput(): Boolean {
        // The elvis covers a null result from getBoolean, so callers always get a non-null answer.
        return getBoolean(KEY_CLEAR_INPUT, false) ?: false
    }

    /**
     * 从 [Result] 中读取是否需要清空
     * */
    fun <T> Result<T>.isClearInput(): Boolean {
        return extendMap?.readClearInput() ?: false
    }
}
