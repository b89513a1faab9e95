/*
 * Wraps the outcome of an operation as a fixed success flag, code, message, data, optional extra
 * Param bag and optional title, plus a throwable that can be set later. Callers normally build
 * results through the companion factories, which fix isSuccess and default the code to
 * CODE_SUCCESS, CODE_ERROR or CODE_EXCEPTION. Param is a loose string-keyed bag whose typed
 * getters fall back to a default when a key is missing or holds another type.
 */
package com.evtanix.component.base

/**
 * 数据结果封装。
 */
class Result<out T> {
    /**
     * 是否成功。
     */
    val isSuccess: Boolean

    /**
     * 结果code。
     */
    val code: Int

    /**
     * 结果message。
     */
    val message: String?

    /**
     * 结果数据。
     */
    val data: T?

    /**
     * 额外参数。
     */
    val extendMap: Param?

    /**
     * 标题名称。
     */
    val title: String?

    /**
     * throwable。
     */
    var throwable: Throwable? = null

    /**
     * In this constructor title is always null; fromThrowable and the title-less success and error
     * factories use it.
     */
    constructor(
        isSuccess: Boolean,
        code: Int,
        message: String?,
        data: T?,
        extendMap: Param? = null
    ) {
        this.isSuccess = isSuccess
        this.code = code
        this.message = message
        this.data = data
        this.extendMap = extendMap
        // Every val must be assigned in each secondary constructor, so title is set to null
        // explicitly here.
        title = null
    }

    /**
     * extendMap has a default but title does not, so a caller that skips extendMap must pass title
     * by name.
     */
    constructor(
        isSuccess: Boolean,
        code: Int,
        message: String?,
        data: T?,
        extendMap: Param? = null,
        title: String?
    ) {
        this.isSuccess = isSuccess
        this.code = code
        this.message = message
        this.data = data
        this.extendMap = extendMap
        this.title = title
    }

    class Param {
        /**
         * values is public and mutable, so entries can also be read, replaced or removed directly,
         * bypassing the typed put methods; putting to an existing key overwrites it.
         */
        val values = mutableMapOf<String, Any>()

        fun putString(key: String, value: String) {
            values[key] = value
        }

        fun putChar(key: String, value: Char) {
            values[key] = value
        }

        fun putObject(key: String, value: Any) {
            values[key] = value
        }

        fun putByte(key: String, value: Byte) {
            values[key] = value
        }

        fun putShort(key: String, value: Short) {
            values[key] = value
        }

        fun putInt(key: String, value: Int) {
            values[key] = value
        }

        fun putLong(key: String, value: Long) {
            values[key] = value
        }

        fun putFloat(key: String, value: Float) {
            values[key] = value
        }

        fun putDouble(key: String, value: Double) {
            values[key] = value
        }

        fun putBoolean(key: String, value: Boolean) {
            values[key] = value
        }

        /**
         * Each getter uses a safe cast, so a missing key and a value of another type both give
         * defaultValue; after putInt("n", 5), getLong("n") returns null because a boxed Int is not
         * a Long.
         */
        fun getCharacter(key: String, defaultValue: Char? = null): Char? {
            return values[key] as? Char ?: defaultValue
        }

        fun getByte(key: String, defaultValue: Byte? = null): Byte? {
            return values[key] as? Byte ?: defaultValue
        }

        fun getShort(key: String, defaultValue: Short? = null): Short? {
            return values[key] as? Short ?: defaultValue
        }

        fun getInteger(key: String, defaultValue: Int? = null): Int? {
            return values[key] as? Int ?: defaultValue
        }

        fun getLong(key: String, defaultValue: Long? = null): Long? {
            return values[key] as? Long ?: defaultValue
        }

        fun getFloat(key: String, defaultValue: Float? = null): Float? {
            return values[key] as? Float ?: defaultValue
        }

        fun getDouble(key: String, defaultValue: Double? = null): Double? {
            return values[key] as? Double ?: defaultValue
        }

        fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
            return values[key] as? Boolean ?: defaultValue
        }

        fun getString(key: String, defaultValue: String? = null): String? {
            return values[key] as? String ?: defaultValue
        }

        /**
         * Reified T makes the safe cast check the caller's type, so getValue("n", 0L) on a stored
         * Int returns 0L; for generic types such as List<String> only the raw class is checked.
         */
        inline fun <reified T> getValue(key: String, defaultValue: T): T {
            return values[key] as? T ?: defaultValue
        }
    }

    /**
     * The success factories set isSuccess true, the error factories false, and fromThrowable false
     * with null data. Only the title-taking overloads fill title. The second error overload takes
     * title before errorMessage, so a positional second String is a message in one overload and a
     * title in the other; named arguments avoid the mix-up.
     */
    companion object {

        /**
         * 返回成功数据
         */
        fun <T> success(
            successCode: Int = CODE_SUCCESS,
            successMessage: String? = null,
            data: T? = null,
            extendParam: Param? = null
        ): Result<T> {
            //成功 isSuccess = true, code = successCode, message = successMessage, data = data
            return Result(
                isSuccess = true,
                code = successCode,
                message = successMessage,
                data = data,
                extendParam
            )
        }

        /**
         * 返回成功数据
         */
        fun <T> success(
            successCode: Int = CODE_SUCCESS,
            successMessage: String? = null,
            data: T? = null,
            extendParam: Param? = null,
            title: String? = null
        ): Result<T> {
            //成功 isSuccess = true, code = successCode, message = successMessage, data = data
            return Result(
                isSuccess = true,
                code = successCode,
                message = successMessage,
                data = data,
                extendParam,
                title
            )
        }


        /**
         * 返回失败结果。
         */
        fun <T> error(
            errorCode: Int = CODE_ERROR,
            errorMessage: String? = null,
            data: T? = null,
            extendParam: Param? = null
        ): Result<T> {
            //失败 isSuccess = false, code = errorCode, message = errorMessage, data = data
            return Result(
                isSuccess = false,
                code = errorCode,
                message = errorMessage,
                data = data,
                extendParam
            )
        }

        /**
         * 返回失败结果。
         */
        fun <T> error(
            errorCode: Int = CODE_ERROR,
            title: String? = null,
            errorMessage: String? = null,
            data: T? = null,
            extendParam: Param? = null
        ): Result<T> {
            //失败 isSuccess = false, code = errorCode, message = errorMessage, data = data
            return Result(
                isSuccess = false,
                code = errorCode,
                message = errorMessage,
                data = data,
                extendParam,
                title = title
            )
        }

        /**
         * 返回异常结果。
         */
        fun <T> fromThrowable(
            throwable: Throwable,
            errorMessage: String? = null,
            extendParam: Param? = null
        ): Result<T> {
            //异常 isSuccess = false, code = CODE_EXCEPTION, message = errorMessage, data = null
            val result = Result<T>(
                isSuccess = false,
                code = CODE_EXCEPTION,
                message = errorMessage,
                data = null,
                extendParam
            )
            // throwable is a var outside the constructors, so it is set after construction; the
            // other factories leave it null.
            result.throwable = throwable
            return result
        }

        /**
         * 成功。
         */
        const val CODE_SUCCESS = 1

        /**
         * 失败。
         */
        const val CODE_ERROR = -1

        /**
         * No factory uses this code; pass it as errorCode to error to build a cancelled result.
         */
        const val CODE_CANCELLED = -2

        /**
         * 异常。
         */
        const val CODE_EXCEPTION = -3
    }
}
