/*
 * Declares the allowed integer user types, which lint checks through IntDef, with the annotation
 * kept at runtime.
 */
package com.evtanix.android.component.hq.selfstock

import androidx.annotation.IntDef

@IntDef(value = [UserType.TYPE_DEFAULT, UserType.TYPE_ALTERNATE])
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
annotation class UserType {
    companion object {
        // 默认的账户类型
        const val TYPE_DEFAULT = 0

        // 备用的账户类型
        const val TYPE_ALTERNATE = 1
    }

}
