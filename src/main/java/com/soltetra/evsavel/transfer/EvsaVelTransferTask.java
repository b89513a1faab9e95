/*
 * Runs one file send to a user through the core SDK and reports its progress by polling. start
 * asks the SDK to send the file and keeps the task id it returns. It then schedules a Timer that
 * reads progress, bit rate and status through getStatus every intervalTime seconds and passes them
 * to the callback. When progress reaches 100, the timer reports success and stops. cancel asks the
 * SDK to cancel the task and stops the timer when that succeeds.
 */
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelOutParam;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class EvsaVelTransferTask extends EvsaVelTask {
	private EvsaVelCoreSDK evsaVelSDK;
	private int userId;
	private String localPath;
	/**
	 * Task id from the SDK, 0 until start succeeds; getStatus and cancel both use it.
	 */
	private int mTastID = 0;
	private int intervalTime;
	/**
	 * One out-parameter reused by start and by every query in getStatus, so each value is read
	 * right after its own query.
	 */
	private EvsaVelOutParam mEvsaVelOutParam;
	public EvsaVelFileTransferEvent onFileTransferDone;
	private Timer timer;
	private TimerTask timerTask;



	public EvsaVelTransferTask(int userId, String localPath, int intervalTime,
			EvsaVelFileTransferEvent onFileTransferDone) {
		super();
		this.userId = userId;
		this.localPath = localPath;
		this.intervalTime = intervalTime;
		this.onFileTransferDone = onFileTransferDone;
		evsaVelSDK = EvsaVelCoreSDK.getInstance(null);
	}

	@Override
	public int start() {
		mEvsaVelOutParam = new EvsaVelOutParam();
		int startTransferTask = evsaVelSDK.TransFile(userId, localPath, 0,
				0, 0, mEvsaVelOutParam);
		if (startTransferTask == 0) {
			mTastID = mEvsaVelOutParam.GetIntValue();
			timer = new Timer();
			// Runs on the Timer's own thread, so all callbacks from this task arrive off the
			// caller's thread.
			timerTask = new TimerTask() {

				@Override
				public void run() {
					EvsaVelTaskState status = getStatus();
					// Only an exact progress of 100 ends polling. Any other value, including one
					// left unset by a failed query, is reported as a status change.
					if (status.process != 100) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("taskId", mTastID);
						jsonObject.put("process", status.process);
						jsonObject.put("bitRate", status.bitRate);
						jsonObject.put("status", status.status);
						onFileTransferDone.OnTaskStatusChanged(jsonObject);
					} else {
						onFileTransferDone.onFileTransferDone(
								new EvsaVelResult(0, "发送成功"), null);
						timer.cancel();
						timer = null;
						timerTask.cancel();
						timerTask = null;
					}
				}
			};
			// The first run is immediate and the period is intervalTime seconds; for example, 2
			// gives 2000 ms. Timer rejects a period of 0 or less, so intervalTime must be at least
			// 1.
			timer.schedule(timerTask, 0, intervalTime * 1000);
		} else {
			EvsaVelJournal.error(" startTransferTask = " + startTransferTask);
		}
		return startTransferTask;
	}

	@Override
	public int cancel() {
		// The first argument is passed as -1 here and in every getStatus query.
		int cancelTransferTask = evsaVelSDK.CancelTransTask(-1, mTastID);
		if (cancelTransferTask == 0) {
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
				timer.cancel();
				timer = null;
			}
		} else {
			EvsaVelJournal.error(" cancelTransferTask = " + cancelTransferTask);
		}
		return cancelTransferTask;
	}

	@Override
	public EvsaVelTaskState getStatus() {
		EvsaVelTaskState evsaVelTaskState = new EvsaVelTaskState();
		// 发送进度
		int PercentContent = evsaVelSDK.QueryTransTaskInfo(-1, mTastID,
				1, mEvsaVelOutParam);
		// Each field is set only when its query returns 0; otherwise it keeps EvsaVelTaskState's
		// default.
		if (PercentContent == 0) {
			evsaVelTaskState.process = EvsaVelConverterUtils
					.toFloat(mEvsaVelOutParam.GetIntValue());
		}
		// 发送速率
		int BitrateContent = evsaVelSDK.QueryTransTaskInfo(-1, mTastID,
				2, mEvsaVelOutParam);
		if (BitrateContent == 0) {
			evsaVelTaskState.bitRate = EvsaVelConverterUtils
					.toFloat(mEvsaVelOutParam.GetIntValue());
		}
		// 当前发送状态
		int currentStatusContent = evsaVelSDK.QueryTransTaskInfo(-1, mTastID,
				3, mEvsaVelOutParam);
		if (currentStatusContent == 0) {
			evsaVelTaskState.status = mEvsaVelOutParam.GetIntValue();
		}
		return evsaVelTaskState;
	}

}
