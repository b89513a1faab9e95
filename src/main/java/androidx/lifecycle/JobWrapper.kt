/*
 * Mutable holder whose close closes the Closeable it currently holds.
 */
package androidx.lifecycle

import java.io.Closeable

internal class JobWrapper(var job: Closeable) : Closeable {
    override fun close() {
        job.close()
    }
}
