/*
 * Int flags marking stages of a recording flow, from before initialization (-1) and room entry (0)
 * through question playback, answering, retry or next question, to completion, resuming and OCR.
 */
package com.evsavel.aiselfrecordsdk.config;

public class ComponentRecordLink {

    /**
     * 各组件回调的队列的标志位
     */
    public static final int LINK_INIT = -1; // 初始化前状态

    /**
     * Values run from -1 to 13 with no gaps, in declaration order; nothing here limits which stage
     * may follow another.
     */
    public static final int LINK_FIRST = 0; //进入房间时

    public static final int LINK_START = 1;

    public static final int LINK_PRE_QUESTION = 2;

    public static final int LINK_PLAYING_QUESTION = 3;

    public static final int LINK_PLAY_QUESTION_FINISH = 4; // 问题播放完成

    public static final int LINK_WAITING_ANSWER = 5;

    public static final int LINK_ANSWER_ING = 6;

    public static final int LINK_PRE_RETRY_QUESTION = 7; // 准备重录

    public static final int LINK_PRE_NEXT_QUESTION = 8; // 准备下题

    public static final int LINK_WAITING_DEACON = 9; // 准备降噪

    public static final int LINK_ALL_COMPLETE = 10;

    public static final int LINK_RESUME = 11; // 从后台回来

    public static final int LINK_PLAYING_ERROR = 12;

    public static final int LINK_OCR_ING = 13; // 当前正在进行OCR

}
