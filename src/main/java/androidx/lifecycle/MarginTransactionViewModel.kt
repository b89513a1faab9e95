/*
 * Closes the ViewModel's Closeable tag under the key, if any; a non-Closeable tag is logged.
 */
package androidx.lifecycle

import com.evtanix.android.framework.ui.util.HXLog
import java.io.Closeable

fun ViewModel.forceCancelCoroutineJobForMargin(uniqueCancelKey: String) {
    try {
        ((getTag(uniqueCancelKey) as Closeable?)?.close())
    } catch (e: ClassCastException) {
        HXLog.logThrowable(e)
    }
}
