/*
 * Holds the module's fixed settings: whether assessment is supported, the request timeout and
 * whether the protocol dialog is shown directly. Callers build it only through create, which lets
 * a lambda change a Builder and then copies its fields into the private constructor.
 */
package com.evtanix.component.wt.appropriate.core

/**
 * 适当性模块配置
 */
class AppropriateConfig private constructor(
    //是否支持适当性评估
    internal val isSupportAppropriate: Boolean = true,
    //是否融资融券账户登录
    @Deprecated("Don't need to set the param")
    internal val isMargin: Boolean = false,
    //请求超时时间
    internal val requestTimeout: Long = 2000,
    //是否直接弹窗
    internal val showProtocolDirectly: Boolean = false
) {
    companion object {
        /**
         * 通过伴随函数创建实例
         */
        fun create(block: (Builder.() -> Unit)? = null): AppropriateConfig {
            val builder = Builder()
            // With a null block every Builder default is kept, so create() gives the same values
            // as the constructor defaults.
            block?.invoke(builder)
            return AppropriateConfig(
                builder.isSupportAppropriate,
                builder.isMargin,
                builder.requestTimeout,
                builder.showProtocolDirectly
            )
        }
    }

    class Builder(
        var isSupportAppropriate: Boolean = true,
        var isMargin: Boolean = false,
        var requestTimeout: Long = 2000,
        var showProtocolDirectly: Boolean = false
    )

}
