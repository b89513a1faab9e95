/*
 * Runs a file-recognition flow through one shared instance. requestFileDetectOcr takes a local
 * snapshot through EvsaVelSDK, and onSnapshotDone decodes the saved image and stores it in
 * mFileDetectBitmap before calling doFileDetectOcr. The AI callbacks pass events for the task id
 * in mFileDetectTaskId on to the FileDetectEvent listener. Every listener call carries ocrType,
 * which nothing here reassigns, so it stays OCR_FILE. setContext must come before a request
 * because the save path is built from the context.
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

public class FileDetectUtil implements EvsaVelAIOCREvent, EvsaVelAIAICEvent, EvsaVelSnapshotEvent {
	private static FileDetectUtil fileDetectUtil;
	private EvsaVelAIRobot mEvsaVelAiRobot;
	private String mFileDetectTaskId;//文件识别任务id
	private Bitmap mFileDetectBitmap;//文件识别图片
	private Context mContext;//上下文
	private FileDetectEvent mFileDetectEvent;//文件识别结果回调
	private static final int OCR_FILE = 1;//文件识别参数
	private int ocrType = OCR_FILE;//文件识别类型
	
	/**
	 * Synchronized so two threads calling at the same time cannot each create an instance. After
	 * release(), this builds a new object with no context, robot or listener, so the setters must
	 * be called again.
	 */
	public static synchronized FileDetectUtil getInstance() {
		if (fileDetectUtil == null) {
			fileDetectUtil = new FileDetectUtil();
		}
		return fileDetectUtil;
	}
	
	public interface FileDetectEvent {
		void onFileDetectStart(int type);

		void onFileDetectFinish(int type);

		void onFileDetectResult(int type, JSONObject jsonObject);

		void onFileDetectError(int type, EvsaVelResult evsaVelResult);
	}

	/**
	 * 拍照接口
	 */
	public void takePicture() {
		EvsaVelSnapshotOpt opt = new EvsaVelSnapshotOpt();
		opt.setUserId(-1);//采集本地图片
		opt.setStreamIdx("0");
		// Uses mContext's disk cache directory with an image subfolder, so the context must be set
		// before this runs.
		opt.setLocalFilePath(FileUtils.getDiskCacheDir(mContext) + File.separator + "image" + File.separator);//设置图片保存路径
		opt.setFileName("filePicture");
		EvsaVelSDK.getInstance().takeSnapShot(opt, this);
	}

	/**
	 * 文件识别
	 */
	public void requestFileDetectOcr() {
		takePicture();
	}

	/**
	 * 文件识别
	 */
	private void doFileDetectOcr() {
		
		
	}


	@Override
	public void onAIPrepare(String taskID) {
		// Only the id held in mFileDetectTaskId is handled, and callbacks for any other task id
		// are dropped.
		if (taskID.equals(mFileDetectTaskId)) {
			SDKLogUtils.log("文件识别开始");
			if (mFileDetectEvent != null) {
				mFileDetectEvent.onFileDetectStart(ocrType);
			}
		}
	}

	@Override
	public void onAIResult(String taskID, JSONObject jsonObject) {
		if (taskID.equals(mFileDetectTaskId)) {
			SDKLogUtils.log("文件识别识别结果：" + jsonObject.toString());
			// A nonzero errno becomes an error callback with the fixed code 200003. The return
			// stops onFileDetectResult from also firing.
			if (jsonObject.optInt("errno") != 0){
				if (mFileDetectEvent != null) {
					mFileDetectEvent.onFileDetectError(ocrType, new EvsaVelResult(200003));
				}
                return;
			}
			if (mFileDetectEvent != null) {
				mFileDetectEvent.onFileDetectResult(ocrType, jsonObject);
			}
		}
	}

	@Override
	public void onAIFinish(String taskID) {
		if (taskID.equals(mFileDetectTaskId)) {
			SDKLogUtils.log("文件识别识别完成");
			if (mFileDetectEvent != null) {
				mFileDetectEvent.onFileDetectFinish(ocrType);
			}
		}
	}

	@Override
	public void onAIError(String taskID, EvsaVelResult evsaVelResult) {
		if (taskID.equals(mFileDetectTaskId)) {
			SDKLogUtils.log("文件识别识别出错");
			if (mFileDetectEvent != null) {
				mFileDetectEvent.onFileDetectError(ocrType, evsaVelResult);
			}
		}
	}

	@Override
	public void onSnapshotDone(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
		// errCode 0 means the snapshot was saved, and its path is read from the filePath key. Any
		// other code is passed to the listener unchanged as an error.
		if (evsaVelResult.errCode == 0) {
			Bitmap snapshot = FileUtils.fileToBitmap(jsonObject.optString("filePath"));
			if (ocrType == OCR_FILE) {
				mFileDetectBitmap = snapshot;
				doFileDetectOcr();
			}
		} else if (mFileDetectEvent != null) {
			mFileDetectEvent.onFileDetectError(ocrType,evsaVelResult);
		}

	}

	/**
	 * 释放
	 */
	public void release() {
		// Clears only the static reference. Code holding the old instance keeps its fields.
		fileDetectUtil = null;
	}

	public void setEvsaVelAiRobot(EvsaVelAIRobot evsaVelAiRobot) {
		this.mEvsaVelAiRobot = evsaVelAiRobot;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setEvent(FileDetectEvent event) {
		this.mFileDetectEvent = event;
	}

	/**
	 * The next successful snapshot overwrites this field.
	 */
	public void setFileDetectBitmap(Bitmap fileDetectBitmap) {
		this.mFileDetectBitmap = fileDetectBitmap;
	}


}
