/*
 * Single boolean query; true tells the caller to skip reprocessing the data.
 */
package com.evtanix.lib.communication;

/**
 * <p>
 * 判断来自ITCPClient的数据是否已经处理过，可以跳过不要重复处理
 * <p>
 */
public interface ISkipStructReceiver {
    boolean shouldSkip();
}
