package com.evtanix.lib.downloader.core.util

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo

/**
 * Splits a download into blocks and tells their state.
 */
object BlockUtil {

    private const val ONE_MB = 1024L * 1024L

    fun isCompleted(blockInfo: BlockInfo): Boolean {
        return blockInfo.contentLength >= 0 && blockInfo.currentOffset >= blockInfo.contentLength
    }

    /** A block whose offset lies outside its length starts over from its beginning. */
    fun resetBlockIfDirty(blockInfo: BlockInfo) {
        val offset = blockInfo.currentOffset
        val dirty = offset < 0 || (blockInfo.contentLength >= 0 && offset > blockInfo.contentLength)
        if (dirty) {
            Log.debug("Block is dirty, reset it: ${blockInfo.startOffset} $offset")
            blockInfo.increaseCurrentOffset(-offset)
        }
    }

    /**
     * Rebuilds the blocks from the remote length: one block when the length is unknown or ranges
     * are not accepted, else 1 to 5 blocks by size (under 1 MB, 5 MB, 50 MB, 100 MB, more).
     */
    fun assembleBlock(task: DownloadTask, info: BreakpointInfo, instanceLength: Long, acceptRanges: Boolean) {
        info.resetBlockInfos()
        val blockCount = if (instanceLength <= 0 || !acceptRanges) 1 else when {
            instanceLength < ONE_MB -> 1
            instanceLength < 5 * ONE_MB -> 2
            instanceLength < 50 * ONE_MB -> 3
            instanceLength < 100 * ONE_MB -> 4
            else -> 5
        }
        if (blockCount == 1) {
            info.addBlock(BlockInfo(0, instanceLength))
        } else {
            val eachLength = instanceLength / blockCount
            var startOffset = 0L
            for (i in 0 until blockCount) {
                val length = if (i == blockCount - 1) instanceLength - startOffset else eachLength
                info.addBlock(BlockInfo(startOffset, length))
                startOffset += length
            }
        }
        Log.debug("assemble block for task ${task.id}: $blockCount blocks of $instanceLength")
    }
}
