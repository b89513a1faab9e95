/*
 * Second-login parameters with an account, a password and an Int type that lint limits to TYPE_1
 * through TYPE_3.
 */
package com.evtanix.component.wt.param

import androidx.annotation.IntDef

/**
 * 融资融卷帐号;普通两融帐号;普通统一帐号
 */
data class MarginSecondLoginParam(
    @Type
    val type: Int = Type.TYPE_1,
    val account: String,
    val password: String
) : BaseParam() {
    @IntDef(Type.TYPE_1,Type.TYPE_2, Type.TYPE_3)
    @Retention(AnnotationRetention.BINARY)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    annotation class Type{
        companion object{
            const val TYPE_1 = 1
            const val TYPE_2 = 2
            const val TYPE_3 = 3
        }
    }
}
