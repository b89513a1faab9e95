/*
 * Source-only IntDef annotation that lists the integer codes a CheckHandler receives, from -1 for
 * unknown through 0 for none up to 4 for server. Lint can then flag any other value on annotated
 * fields and parameters.
 */
package com.evtanix.component.gm

import androidx.annotation.IntDef

@IntDef(
    CheckError.ERROR_UNKNOWN,
    CheckError.ERROR_NONE,
    CheckError.ERROR_NOT_LOGGED_IN,
    CheckError.ERROR_EXPIRED,
    CheckError.ERROR_NETWORK,
    CheckError.ERROR_SERVER,
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class CheckError {
    companion object {
        const val ERROR_UNKNOWN = -1
        const val ERROR_NONE = 0
        const val ERROR_NOT_LOGGED_IN = 1
        const val ERROR_EXPIRED = 2
        const val ERROR_NETWORK = 3
        const val ERROR_SERVER = 4
    }
}
