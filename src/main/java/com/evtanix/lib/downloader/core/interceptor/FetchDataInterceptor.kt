package com.evtanix.lib.downloader.core.interceptor

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.Downloader
import com.evtanix.lib.downloader.core.download.DownloadChain
import com.evtanix.lib.downloader.core.exception.InterruptException
import com.evtanix.lib.downloader.core.file.MultiPointOutputStream
import java.io.InputStream

/**
 * Last fetch step: reads one buffer of the block's body and writes it to the output; progress is
 * reported when the task's callback interval has passed (the rest at the end of the body).
 */
class FetchDataInterceptor(
    private val blockIndex: Int,
    private val inputStream: InputStream,
    private val outputStream: MultiPointOutputStream,
    private val task: DownloadTask
) : IInterceptor.Fetch {

    companion object {
        private const val BUFFER_SIZE = 4096 * 2
    }

    private val readBuffer = ByteArray(BUFFER_SIZE)

    override fun interceptFetch(chain: DownloadChain): Long {
        if (chain.cache.isUserCanceled()) {
            throw InterruptException.die
        }
        val fetchLength = inputStream.read(readBuffer)
        if (fetchLength == -1) {
            chain.dispatchIncreasedBytes()
            return -1
        }
        outputStream.write(blockIndex, readBuffer, fetchLength)
        chain.addIncreaseBytes(fetchLength)
        if (Downloader.instance().callbackDispatcher.isIntervalElapsed(task)) {
            chain.dispatchIncreasedBytes()
        }
        return fetchLength.toLong()
    }
}
