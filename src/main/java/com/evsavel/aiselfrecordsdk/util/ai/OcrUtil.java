/*
 * Recognizes the two sides of an identity card through one shared instance. requestDetectOcrFront
 * or requestDetectOcrBack records the side in ocrType and takes a local snapshot. onSnapshotDone
 * decodes the saved file into that side's bitmap, and doOcrFront or doOcrBack sends it to the AI
 * robot and keeps the returned task id. The AI callbacks compare each incoming id with both stored
 * ids and report to the OcrEvent listener with OCR_FRONT or OCR_BACK. ocrType is a single shared
 * field, so a second request made before the first snapshot returns sends that snapshot to the
 * newer side.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import android.content.Context;
import android.graphics.Bitmap;

import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.soltetra.evsavel.ai.EvsaVelAIAICEvent;
import com.soltetra.evsavel.ai.EvsaVelAIOCREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.EvsaVelSnapshotEvent;
import com.soltetra.evsavel.record.EvsaVelSnapshotOpt;
import com.soltetra.evsavel.util.json.JSONObject;

import java.io.File;

/**
 * 身份证ocr类
 */
public class OcrUtil implements EvsaVelAIOCREvent, EvsaVelAIAICEvent, EvsaVelSnapshotEvent {
	private static OcrUtil ocrUtil;
	private EvsaVelAIRobot mEvsaVelAiRobot;
	private String mFrontTaskId;//身份证人脸面识别任务id
	private Bitmap mOcrFrontBitmap;//身份证人脸面识别图片
	private String mBackTaskId;//身份证国徽面识别id
	private Bitmap mOcrBackBitmap;//身份证国徽面识别图片
	private Context mContext;//上下文
	private OcrEvent mOcrEvent;//身份证识别结果回调
	private static final int OCR_FRONT = 1;//身份证人像面识别参数
	private static final int OCR_BACK = 2;//身份证国徽面识别参数
	/**
	 * Written by the request methods and read when the snapshot returns. It holds 0 until a
	 * request is made.
	 */
	private int ocrType;//ocr类型

	public static synchronized OcrUtil getInstance() {
		if (ocrUtil == null) {
			ocrUtil = new OcrUtil();
		}
		return ocrUtil;
	}

	public interface OcrEvent {
		void onOcrStart(int type);

		void onOcrFinish(int type);

		void onOcrResult(int type, JSONObject jsonObject);

		void onOcrError(int type, EvsaVelResult evsaVelResult);

	}



    /**
     * 拍照接口
     */
	public void takePicture() {
		EvsaVelSnapshotOpt opt = new EvsaVelSnapshotOpt();
		opt.setUserId(-1);//采集本地图片
		opt.setStreamIdx("0");
		// Needs setContext first. Both sides are saved under the name ocrPicture in an image
		// folder inside the context's disk cache.
		opt.setLocalFilePath(FileUtils.getDiskCacheDir(mContext) + File.separator + "image" + File.separator);//设置图片保存路径
		opt.setFileName("ocrPicture");
		EvsaVelSDK.getInstance().takeSnapShot(opt, this);
	}

	/**
	 * 获取身份证人脸面识别结果
	 */

	public void requestDetectOcrFront() {
		ocrType = OCR_FRONT;
		takePicture();
	}

	/**
	 * 身份证人脸面识别
	 */
	private void doOcrFront() {
		// Without a bitmap no task is started, and mFrontTaskId keeps its previous value, so
		// callbacks for that older id are still reported as the front side.
		if (mOcrFrontBitmap == null) {
			return;
		}
		// The returned id is kept so later AI callbacks can be matched to the front side. Call
		// setEvsaVelAiRobot() before this.
		mFrontTaskId = mEvsaVelAiRobot.doOcrImage(mOcrFrontBitmap, 2, this);
	}

	/**
	 *身份证国徽面识别
	 */
	private void doOcrBack() {
		if (mOcrBackBitmap == null) {
			return;
		}
		// Follows the same path as the front side, but passes 3 to doOcrImage and keeps the id in
		// mBackTaskId.
		mBackTaskId = mEvsaVelAiRobot.doOcrImage(mOcrBackBitmap, 3, this);
	}

	/**
	 * 获取身份证国徽面识别结果
	 */
	public void requestDetectOcrBack() {
		ocrType = OCR_BACK;
		takePicture();
	}

	@Override
	public void onAIPrepare(String taskID) {
		// These are two separate ifs rather than else-if, so each stored id is checked on its own
		// and every side whose id matches gets reported.
		if (taskID.equals(mFrontTaskId)) {
			SDKLogUtils.log("身份证人脸面识别开始");
			if (mOcrEvent != null) {
				mOcrEvent.onOcrStart(OCR_FRONT);
			}
		}
		if (taskID.equals(mBackTaskId)) {
			SDKLogUtils.log("身份证国徽面识别开始");
			if (mOcrEvent != null) {
				mOcrEvent.onOcrStart(OCR_BACK);
			}
		}
	}

	@Override
	public void onAIResult(String taskID, JSONObject jsonObject) {
		if (taskID.equals(mFrontTaskId)) {
			SDKLogUtils.log("身份证人脸面识别结果：" + jsonObject.toString());
			// A nonzero errno is reported as an error with the fixed code 200003. The return
			// leaves the whole method, so the back-side check below is skipped for this callback.
			if (jsonObject.optInt("errno") != 0){
				if (mOcrEvent != null) {
					mOcrEvent.onOcrError(OCR_FRONT, new EvsaVelResult(200003));
				}
                return;
			}
			if (mOcrEvent != null) {
				mOcrEvent.onOcrResult(OCR_FRONT, jsonObject);
			}
		}
		if (taskID.equals(mBackTaskId)) {
			SDKLogUtils.log("身份证国徽面识别结果：" + jsonObject.toString());
			if (jsonObject.optInt("errno") != 0){
				if (mOcrEvent != null) {
					mOcrEvent.onOcrError(OCR_BACK, new EvsaVelResult(200003));
				}
                return;
			}
			if (mOcrEvent != null) {
				mOcrEvent.onOcrResult(OCR_BACK, jsonObject);
			}
		}
	}


	@Override
	public void onAIFinish(String taskID) {
		if (taskID.equals(mFrontTaskId)) {
			SDKLogUtils.log("身份证人脸面识别完成");
			if (mOcrEvent != null) {
				mOcrEvent.onOcrFinish(OCR_FRONT);
			}
		}
		if (taskID.equals(mBackTaskId)) {
			SDKLogUtils.log("身份证国徽面识别完成");
			if (mOcrEvent != null) {
				mOcrEvent.onOcrFinish(OCR_BACK);
			}
		}
	}

	@Override
	public void onAIError(String taskID, EvsaVelResult evsaVelResult) {
		if (taskID.equals(mFrontTaskId)) {
			SDKLogUtils.log("身份证人脸面识别出错");
			if (mOcrEvent != null) {
				mOcrEvent.onOcrError(OCR_FRONT, evsaVelResult);
			}
		}
		if (taskID.equals(mBackTaskId)) {
			SDKLogUtils.log("身份证国徽面识别出错");
			if (mOcrEvent != null) {
				mOcrEvent.onOcrError(OCR_BACK, evsaVelResult);
			}
		}
	}


	@Override
	public void onSnapshotDone(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
		// On success the file at filePath is decoded and routed by ocrType. If ocrType is still 0,
		// neither branch runs and nothing is reported. On failure the SDK result goes to the
		// listener along with the current ocrType.
		if (evsaVelResult.errCode == 0) {
			Bitmap snapshot = FileUtils.fileToBitmap(jsonObject.optString("filePath"));
			if (ocrType == OCR_FRONT) {
				mOcrFrontBitmap = snapshot;
				doOcrFront();
			} else if(ocrType == OCR_BACK){
				mOcrBackBitmap = snapshot;
				doOcrBack();
			}
		} else if (mOcrEvent != null) {
			mOcrEvent.onOcrError(ocrType, evsaVelResult);
		}

	}

	/**
	 * 释放
	 */
	public void release() {
		// Clears only the static reference. The next getInstance returns a new object without
		// context, robot, listener or stored task ids.
		ocrUtil = null;
	}

	public void setEvsaVelAiRobot(EvsaVelAIRobot evsaVelAiRobot) {
		this.mEvsaVelAiRobot = evsaVelAiRobot;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setEvent(OcrEvent ocrEvent) {
		this.mOcrEvent = ocrEvent;
	}

	/**
	 * The next front-side snapshot replaces this value before doOcrFront reads it.
	 */
	public void setOcrFrontBitmap(Bitmap ocrFrontBitmap) {
		this.mOcrFrontBitmap = ocrFrontBitmap;
	}

}
