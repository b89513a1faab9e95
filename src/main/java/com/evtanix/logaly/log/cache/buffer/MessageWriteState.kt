/*
 * Result of one cache write: stored, out of room, or failed.
 */
package com.evtanix.logaly.log.cache.buffer

enum class MessageWriteState {
    /**
     * 保存成功
     */
    SUCCESS,

    /**
     * 该缓存容量已经用完
     */
    ENOUGH,

    /**
     * 保存失败
     */
    FAIL
}
