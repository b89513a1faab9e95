/*
 * Launches a viewModelScope coroutine under a string key, first cancelling the job stored under
 * that key, and returns the new job.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launchWithAutoCancel(
    uniqueCancelKey: String,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val lastCancelable: JobWrapper? = getTag(uniqueCancelKey) as? JobWrapper
    lastCancelable?.close()
    val job = viewModelScope.launch(context, start, block)
    val wrapper = CloseableJob(job)
    val newCancelable = if (lastCancelable == null) {
        JobWrapper(wrapper)
    } else {
        // setTagIfAbsent keeps an existing tag, so the stored wrapper is pointed at the new job
        // rather than replaced.
        lastCancelable.job = wrapper
        lastCancelable
    }
    setTagIfAbsent(uniqueCancelKey, newCancelable)
    return job
}
