/*
 * Creates file transfer, upload and download task objects and dispatches the SDK's file-received
 * callbacks. Each create method checks its required arguments and logs and returns null when one
 * is null. Otherwise it stores the new task in a field before returning it. The int-argument
 * callback completes the last task from createFileUploadTask and then still notifies listeners.
 * The JSON callback looks up the static uploadEventHashMap by task guid and returns after
 * completing a match. Files that reach the listener step go to every registered
 * EvsaVelFileReceivedEvent when the user id is non-zero, and a link-close message fails all
 * uploads pending in the map.
 */
package com.soltetra.evsavel.transfer;

import android.content.Context;

import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 文件传输管理类
 * 
 */
public class EvsaVelTransfer {

	private EvsaVelTransferTask transferTask;
	private EvsaVelNewTransferTask transferNewTask;
	private EvsaVelUploadTask uploadTask;
	/**
	 * Pending upload callbacks keyed by task guid, shared by all instances. This class only reads,
	 * removes from and nulls it, always while holding the EvsaVelTransfer.class lock; null means
	 * no uploads are pending.
	 */
	public static HashMap<String, EvsaVelFileUploadEvent> uploadEventHashMap;
	private EvsaVelDownloadTask downloadTask;
	private EvsaVelFileOpt fileOpt;
	private EvsaVelFileUploadEvent onFileUploadDone;
	private EvsaVelNewUploadTask newUploadTask;

	/**
	 * Listeners for received files; a listener added twice is kept once.
	 */
	private CopyOnWriteArraySet<EvsaVelFileReceivedEvent> mfileReceivedEvent;

	/**
	 * 构造函数
	 */
	public EvsaVelTransfer(EvsaVelFileOpt fileOpt) {
		// A null fileOpt is logged, and the constructor returns before the listener set and
		// fileOpt are assigned.
		if (fileOpt == null) {
			EvsaVelJournal.error("fileOpt = " + fileOpt);
			return;
		}
		mfileReceivedEvent = new CopyOnWriteArraySet<EvsaVelFileReceivedEvent>();
		this.fileOpt = fileOpt;
	}

	/**
	 * 创建文件传输任务
	 * 
	 * @param userid
	 *            文件传输对象用户ID
	 * @param localPath
	 *            主机上本地路径
	 * @param intervalTime
	 *            单位秒
	 * @param onFileTransferDone
	 *            传输状态及完成的回调
	 * @return 文件传输任务
	 */

	public EvsaVelTransferTask createFileTransferTask(int userid,
			String localPath, int intervalTime,
			EvsaVelFileTransferEvent onFileTransferDone) {
		// userid and intervalTime are not checked; only a null path or a null callback yields
		// null.
		if (localPath == null) {
			EvsaVelJournal.error("localPath = " + localPath);
			return null;
		}
		if (onFileTransferDone == null) {
			EvsaVelJournal.error("onFileTransferDone = "
					+ onFileTransferDone);
			return null;
		}
		// The new task is also kept in transferTask, replacing any earlier one.
		return transferTask = new EvsaVelTransferTask(userid, localPath,
				intervalTime, onFileTransferDone);
	}

	/**
	 * 创建文件传输任务
	 * 
	 * @param userid
	 *            文件传输对象用户ID
	 * @param localPath
	 *            主机上本地路径
	 * @param intervalTime
	 *            查询间隔时间
	 * @param onFileTransferDone
	 *            传输状态及完成的回调
	 * @return 文件传输任务
	 */

	public EvsaVelNewTransferTask createFileNewTransferTask(int userid,
                                                            String localPath, int intervalTime,
                                                            EvsaVelFileTransferEvent onFileTransferDone) {
		if (localPath == null) {
			EvsaVelJournal.error("localPath = " + localPath);
			return null;
		}
		if (onFileTransferDone == null) {
			EvsaVelJournal.error("onFileTransferDone = "
					+ onFileTransferDone);
			return null;
		}
		return transferNewTask = new EvsaVelNewTransferTask(userid, localPath,
				intervalTime, onFileTransferDone);
	}

	/**
	 * 创建上传文件任务
	 * 
	 * @param evsaVelFileUploadOpt
	 *            上传文件操作类(包括本地路径等)
	 * @param onFileUploadDone
	 *            上传是否完成的回调
	 */
	public EvsaVelUploadTask createFileUploadTask(
			EvsaVelFileUploadOpt evsaVelFileUploadOpt,
			EvsaVelFileUploadEvent onFileUploadDone) {
		if (evsaVelFileUploadOpt == null) {
			EvsaVelJournal.error("evsaVelFileUploadOpt = "
					+ evsaVelFileUploadOpt);
			return null;
		}
		// The path is read from the option object so a missing path is rejected before the task is
		// built.
		final String localPath = evsaVelFileUploadOpt.getLocalPath();
		if (localPath == null) {
			EvsaVelJournal.error("localPath = " + localPath);
			return null;
		}
		if (onFileUploadDone == null) {
			EvsaVelJournal
					.error("onFileUploadDone = " + onFileUploadDone);
			return null;
		}
		// The last upload task created here is the one OnEvsaVelTransFile(int, ...) reports
		// success to.
		return uploadTask = new EvsaVelUploadTask(evsaVelFileUploadOpt,
				onFileUploadDone);
	}

	/**
	 * 创建上传本地文件任务（方便在方法里传入一些必要的变量）
	 * 
	 * @param localPath
	 *            本地路径
	 * @param userId
	 *            用户Id
	 * @param remotePath
	 *            远程文件路径
	 * @param remoteFileName
	 *            远程文件名称
	 * @param onFileUploadDone
	 *            上传是否完成的回调
	 */
	public EvsaVelUploadTask createFileUploadTask(final String localPath,
			int userId, String remotePath, String remoteFileName,
			EvsaVelFileUploadEvent onFileUploadDone) {
		if (localPath == null) {
			EvsaVelJournal.error("localPath = " + localPath);
			return null;
		}
		if (onFileUploadDone == null) {
			EvsaVelJournal
					.error("onFileUploadDone = " + onFileUploadDone);
			return null;
		}

		// This overload also replaces uploadTask, which then becomes the task the int-argument
		// OnEvsaVelTransFile completes.
		return uploadTask = new EvsaVelUploadTask(localPath, userId, remotePath,
				remoteFileName, onFileUploadDone);
	}
	
	// 使用上下文创建新的文件上传任务
	public EvsaVelNewUploadTask createNewFileUploadTask(Context context,
                                                        EvsaVelFileUploadOpt evsaVelFileUploadOpt,
                                                        EvsaVelFileUploadEvent onFileUploadDone) {
		if (evsaVelFileUploadOpt == null) {
			EvsaVelJournal.error("evsaVelFileUploadOpt = "
					+ evsaVelFileUploadOpt);
			return null;
		}
		final String localPath = evsaVelFileUploadOpt.getLocalPath();
		if (localPath == null) {
			EvsaVelJournal.error("localPath = " + localPath);
			return null;
		}
		if (onFileUploadDone == null) {
			EvsaVelJournal
					.error("onFileUploadDone = " + onFileUploadDone);
			return null;
		}
		// Stored in newUploadTask, not in uploadTask.
		return newUploadTask = new EvsaVelNewUploadTask(context,evsaVelFileUploadOpt,
				onFileUploadDone);
	}

	/**
	 * 创建文件下载任务
	 * 
	 * @param onTaskStatusChanged
	 *            下载状态变化的回调
	 * @param urlPrefix
	 *            保存路径
	 * @param filePath
	 *            远程文件路径
	 * @param localPath
	 *            文件地址
	 * @param maxTaskLen
	 *            最大任务数
	 * @param intervalTime
	 *            执行间隔时间
	 * @param userid
	 *            用户名
	 */
	public EvsaVelDownloadTask createFileDownloadTask(String urlPrefix,
			String filePath, String localPath, String userid, int maxTaskLen,
			int intervalTime, EvsaVelTaskStatusChangedEvent onTaskStatusChanged) {
		// Only the callback, urlPrefix and localPath are required; filePath, userid, maxTaskLen
		// and intervalTime are passed through unchecked.
		if (onTaskStatusChanged == null) {
			EvsaVelJournal.error("onTaskStatusChanged = "
					+ onTaskStatusChanged);
			return null;
		}
		if (urlPrefix == null) {
			EvsaVelJournal.error("savepath = " + urlPrefix);
			return null;
		}
		if (localPath == null) {
			EvsaVelJournal.error("fileurl = " + localPath);
			return null;
		}

		return downloadTask = new EvsaVelDownloadTask(urlPrefix, filePath,
				localPath, userid, maxTaskLen, intervalTime,
				onTaskStatusChanged);
	}

	/**
	 * 注册文件接收事件
	 * 
	 * @param fileReceived
	 *            EvsaVelFileReceivedEvent
	 */
	public void registerFileReceivedEvent(EvsaVelFileReceivedEvent fileReceived) {
		if (fileReceived == null) {
			EvsaVelJournal.error("fileReceived = " + fileReceived);
		} else {
			mfileReceivedEvent.add(fileReceived);
		}
	}

	/**
	 * 取消注册文件接收事件
	 * 
	 * @param fileReceived
	 *            EvsaVelFileReceivedEvent
	 */
	public void unRegisterFileReceivedEvent(
			EvsaVelFileReceivedEvent fileReceived) {
		if (fileReceived == null) {
			EvsaVelJournal.error("fileReceived = " + fileReceived);
		} else {
			mfileReceivedEvent.remove(fileReceived);
		}
	}

	/**
	 * 接收文件数据的回调函数
	 * 
	 * @param dwUserid
	 *            发送文件用户id
	 * @param FileName
	 *            原始文件名
	 * @param TempFilePath
	 *            上传后的临时文件名
	 * @param dwFileLength
	 *            文件大小(按字节)
	 * @param wParam
	 *            保留
	 * @param lParam
	 *            保留
	 * @param dwTaskId
	 *            任务ID
	 */
	public void OnEvsaVelTransFile(int dwUserid, String FileName,
			String TempFilePath, int dwFileLength, int wParam, int lParam,
			int dwTaskId) {


		// The same JSON object, under these keys, goes to the upload callback and to every
		// listener.
		JSONObject fileJsonObject = new JSONObject();
		fileJsonObject.put("dwUserid", dwUserid);
		fileJsonObject.put("FileName", FileName);
		fileJsonObject.put("TempFilePath", TempFilePath);
		fileJsonObject.put("dwFileLength", dwFileLength);
		fileJsonObject.put("dwTaskId", dwTaskId);


		// Fires once for the next incoming file after an upload task is created, whatever the
		// task id. The reference to that task is then dropped.
		if (uploadTask != null && uploadTask.onFileUploadDone != null) {
			uploadTask.onFileUploadDone.onFileUploadDone(new EvsaVelResult(0,
					"上传成功"), fileJsonObject);
			uploadTask = null;
		}

		// Listeners are skipped when none are registered or when dwUserid is 0.
		if (mfileReceivedEvent.size() == 0) {
			return;
		} else {
			if (dwUserid != 0) {
				for (EvsaVelFileReceivedEvent callBack : mfileReceivedEvent) {
					callBack.onFileReceived(fileJsonObject);
				}
			}
		}
	}

	/**
	 * 接收文件数据的回调函数
	 *
	 * @param szJsonStr
	 *            字符串信息
	 */

	public void OnEvsaVelTransFile(String szJsonStr) {
		// If the JSON cannot be parsed, the failure is logged and processing continues with these
		// initial values: zero ids and length, and a null file name, path and task guid.
		int errorcode = 0;
		int userid = 0;
		String pathName = null;
		int length = 0;
		String fileName = null;
		int taskid = 0;
		String tastid = null;

		try {
			JSONObject jsonObject = new JSONObject(szJsonStr);

			errorcode = jsonObject.optInt("errorcode");
			userid = jsonObject.optInt("userid");
			pathName = jsonObject.optString("pathname");
			length = jsonObject.optInt("length");
			fileName = jsonObject.optString("filename");
			taskid = jsonObject.optInt("taskid");
			tastid = jsonObject.optString("taskguid");


		} catch (Exception e) {
			EvsaVelJournal.error("szJsonStr = " + szJsonStr);
		}
		JSONObject fileJsonObject = new JSONObject();
		fileJsonObject.put("dwUserid", userid);
		fileJsonObject.put("FileName", fileName);
		fileJsonObject.put("TempFilePath", pathName);
		fileJsonObject.put("dwFileLength", length);
		fileJsonObject.put("dwTaskId", taskid);
		fileJsonObject.put("taskId", tastid);

		// Example: with the map holding {"g1": cb}, a callback with taskguid "g1" and errorcode 0
		// calls cb with code 0 and "上传成功", removes "g1", and returns before any listener runs. A
		// non-zero code takes its text from EvsaVelErrorMsg.
		synchronized (EvsaVelTransfer.class) {
			if (uploadEventHashMap != null) {
				if (uploadEventHashMap.containsKey(tastid)) {
					EvsaVelResult mEvsaVelResult = new EvsaVelResult(errorcode,
							errorcode == 0 ? "上传成功" : EvsaVelErrorMsg.getErrorMsg(errorcode));
					uploadEventHashMap.get(tastid).onFileUploadDone(mEvsaVelResult,
							fileJsonObject);
					uploadEventHashMap.remove(tastid);
					return;

				} else if (uploadEventHashMap.isEmpty()) {
					// An unmatched guid with an empty map drops the map. Removing the last entry
					// above leaves an empty map until such a call arrives.
					uploadEventHashMap = null;
				}
			}
		}
		// Unmatched files reach listeners only when userid is non-zero.
		if (mfileReceivedEvent.size() == 0) {
			return;
		} else {
			if (userid != 0) {
				for (EvsaVelFileReceivedEvent callBack : mfileReceivedEvent) {
					callBack.onFileReceived(fileJsonObject);
				}
			}
		}
	}

	/**
	 * On link close, every pending upload callback receives a result built from wParam and no file
	 * data. The whole map is then dropped rather than emptied entry by entry.
	 */
	public void OnEvsaVelLinkCloseMessage(int wParam) {
		synchronized (EvsaVelTransfer.class) {
			if (uploadEventHashMap != null) {
				Iterator<Map.Entry<String, EvsaVelFileUploadEvent>> iterator = uploadEventHashMap
						.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, EvsaVelFileUploadEvent> next = iterator.next();
					EvsaVelFileUploadEvent value = next
							.getValue();
					value.onFileUploadDone(new EvsaVelResult(wParam), null);
				}
				uploadEventHashMap = null;
			}
		}
	}
}
