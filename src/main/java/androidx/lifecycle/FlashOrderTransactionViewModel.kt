/*
 * Closes the ViewModel's Closeable tag under the key, if any; a non-Closeable tag is ignored.
 */
package androidx.lifecycle

import java.io.Closeable

fun ViewModel.forceCancelCoroutineJob2(uniqueCancelKey: String) {
    try {
        ((getTag(uniqueCancelKey) as Closeable?)?.close())
    } catch (e: ClassCastException) {
        // do nothing
    }
}
