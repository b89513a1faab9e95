/*
 * Wraps a coroutine Job as a Closeable whose close cancels it, swallowing any exception.
 */
package androidx.lifecycle

import java.io.Closeable
import kotlinx.coroutines.Job

internal class CloseableJob(private val job: Job) : Closeable {
    override fun close() {
        try {
            job.cancel()
        } catch (e: Exception) {
        }
    }
}
