/*
 * Int codes naming dialog scenarios: face capture and comparison, answer and record retries,
 * errors, TTS timeout or failure, AI failure or offline, room entry, confirmations, stop, exit and
 * OCR.
 */
package com.evsavel.aiselfrecordsdk.config;

/**
 * Values are not contiguous and are not declared in numeric order: 1 to 7, then 10, 11, 26, 28 and
 * 30 to 34, all distinct. A new code should take an unused value, such as 8, so that no two
 * scenarios share one.
 */
public class BusinessDialogType {

	// 人脸采集场景的dialogType.
	public static final int BUSINESS_FACE_DETECT = 1;

	// 人脸比对场景的dialogType.
	public static final int BUSINESS_FACE_COMPARE = 2;

	// 答题重试场景的dialogType.
	public static final int BUSINESS_ANSWER_RETRY = 3;

	// 录制重试场景的dialogType.
	public static final int BUSINESS_RECORD_RETRY = 4;

	// 业务出现错误时的dialogType.
	public static final int BUSINESS_ERROR_TIP = 5;

	// 业务播放TTS 超时的dialogType.
	public static final int BUSINESS_TTS_TIME_OUT = 6;

	// 业务播放TTS 播放失败的dialogType.
	public static final int BUSINESS_TTS_ERROR = 7;

	// AI 出错时的dialogType.
	public static final int BUSINESS_AI_ERROR = 11;

	// 进入房间失败的dialogType.
	public static final int BUSINESS_ENTER_ROOM_ERROR = 31;

	// 未初始化的dialogType.
	public static final int BUSINESS_STATUS_PREPARE = 30;

	// 已结束的dialogType.
	public static final int BUSINESS_STOP = 32;

	// 结束确认的dialogType.
	public static final int BUSINESS_FINISH_CONFIRM = 34;

	// 完成确认的dialogType.
	public static final int BUSINESS_COMPLETE_CONFIRM = 28;

	// AI 离线的dialogType.
	public static final int BUSINESS_AI_OUT_LINE = 26;

	// 退出程序的dialogType.
	public static final int BUSINESS_EXIT = 33;

	// OCR 场景的dialogType.
	public static final int BUSINESS_OCR = 10;

}
