/*
 * Closes the ViewModel's Closeable tag under the key; a tag of another type is ignored.
 */
package androidx.lifecycle

import java.io.Closeable

fun ViewModel.forceCancelCoroutineJob(uniqueCancelKey: String) {
    try {
        ((getTag(uniqueCancelKey) as Closeable?)?.close())
    } catch (e: ClassCastException) {
        // do nothing
    }
}
