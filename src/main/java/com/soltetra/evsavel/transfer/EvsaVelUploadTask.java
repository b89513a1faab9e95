/*
 * Builds and runs one file upload through the core SDK singleton. Either constructor collects the
 * local path, a polling interval in seconds and optional metadata, and keeps the metadata as a
 * JSON string in userstr. start() takes a task id from the SDK and registers the callback under
 * that id in the map shared through EvsaVelTransfer. It then starts the transfer and, on a zero
 * return, runs a Timer that calls getStatus() each interval and reports to the callback until the
 * task stops. start() must run before cancel(), getStatus() or getTaskId(), since all of them use
 * the id it sets.
 */
package com.soltetra.evsavel.transfer;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelOutParam;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Upload task that registers its callback in the shared EvsaVelTransfer.uploadEventHashMap under
 * its task id, then polls the SDK on a Timer until the upload ends.
 */
public class EvsaVelUploadTask extends EvsaVelTask {
	private String localPath;
	private boolean isOverlayUpload;
	private String userstr = "";
	private int intervalTime;
	private String uploadTaskguid;
	private int maxBitrate; //视频传输的最大码率，小于0时按0处理
	public EvsaVelFileUploadEvent onFileUploadDone;
	private Timer timer;
	private TimerTask timerTask;
	private EvsaVelCoreSDK evsaVelSDK;
	private EvsaVelOutParam mEvsaVelOutParam;

	public EvsaVelUploadTask(EvsaVelFileUploadOpt fileUploadOpt,EvsaVelFileUploadEvent onFileUploadDone) {
		this.localPath=fileUploadOpt.getLocalPath();
		this.onFileUploadDone=onFileUploadDone;
		// A zero interval becomes one second, so the poll period below is never 0; other values
		// are kept as given.
		this.intervalTime=fileUploadOpt.getIntervalTime()==0?1:fileUploadOpt.getIntervalTime();
		this.isOverlayUpload=fileUploadOpt.isOverlayUpload();
		this.maxBitrate = fileUploadOpt.getMaxBitrate();
		JSONObject configjson = new JSONObject();
		String fileName = fileUploadOpt.getFilename();
		if (fileName!=null&&fileName.trim().length()>0) {
			configjson.put("filename", fileName);
		}
		String category = fileUploadOpt.getCategory();
		if (category!=null&&category.trim().length()>0) {
			configjson.put("category", category);
		}
		// The key is trimmed before it is stored, unlike filename and category, which are stored
		// as given once they hold non-blank text.
		if (fileUploadOpt.getEncryptionKey()!=null&&!"".equals(fileUploadOpt.getEncryptionKey().trim())){
			configjson.put("enckey", fileUploadOpt.getEncryptionKey().trim());
		}

		String strJson=fileUploadOpt.getStrJson();
		if (strJson!=null&&strJson.trim().length()>0) {
			// Text that does not parse as a JSON object is dropped after its stack trace is
			// printed, so the upload goes ahead without it.
			try {
				JSONObject strJsonObject = new JSONObject(strJson);
				configjson.put("strJson", strJsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (configjson.toString().trim().length()>0) {
			userstr=configjson.toString();
		}
		evsaVelSDK =EvsaVelCoreSDK.getInstance(null);
	}
	/**
	 * 通过文件路径得到文件名称带后缀的
	 */
	public String getFileNameWithSuffix (String str){
		if (str == null || str.length() == 0) {
			return "";
		}
		// Returns the text after the last '/', e.g. "a/b/c.mp4" gives "c.mp4"; a path with no
		// slash comes back whole, and null or empty gives "".
		int index = str.lastIndexOf("/");
		if (index != -1){
			return str.substring(index + 1);
		}else{
			return str;
		}
	}

	/**
		 * 构造方法
		 * @param localPath 指定本地要上传的文件路径
		 * @param intervalTime 查询间隔时间，单位秒
		 * @param fileName   写入上传配置的filename字段
		 * @param category   写入上传配置的category字段
		 * @param onFileUploadDone 上传事件回调
		 */
	public EvsaVelUploadTask(String localPath,int intervalTime ,String fileName,String category,EvsaVelFileUploadEvent onFileUploadDone) {
		this.localPath=localPath;
		this.onFileUploadDone=onFileUploadDone;
		// This constructor leaves isOverlayUpload false and maxBitrate 0, and sets no encryption
		// key or strJson.
		this.intervalTime=intervalTime==0?1:intervalTime;

		JSONObject configjson = new JSONObject();
		if (fileName!=null&&fileName.trim().length()>0) {
			configjson.put("filename", fileName);
		}
		if (category!=null&&category.trim().length()>0) {
			configjson.put("category", category);
		}
		if (configjson.toString().trim().length()>0) {
			userstr=configjson.toString();
		}
		evsaVelSDK =EvsaVelCoreSDK.getInstance(null);
	}

	@Override
	public int start() {
		int retCode=0;
		mEvsaVelOutParam=new EvsaVelOutParam();
		// The id is fetched before anything is sent, because it keys the callback map and every
		// later query and cancel.
		uploadTaskguid = EvsaVelCoreSDK.GetSDKOptionString(29);
		//将任务的uuid和任务回调对象的保存到hashmap
		putUploadEvent(uploadTaskguid, onFileUploadDone);
		if (maxBitrate < 0) {
			maxBitrate = 0;
		} 
		// 先设置码率，再启动
		EvsaVelCoreSDK.SetSDKOptionInt(46, maxBitrate);
		// With overlay upload the flag word is 0x100, otherwise 0; userstr carries the metadata
		// JSON.
		retCode = evsaVelSDK.TransFileEx(uploadTaskguid,0,localPath,
				isOverlayUpload?0x00000100|0x00000000:0x00000000|0x00000000,userstr);
		// On a nonzero return no timer is started; the code is logged and returned to the caller.
		if (retCode==0) {
			timer=new Timer();
			timerTask=new TimerTask() {
				@Override
				public void run() {
					EvsaVelTaskState evsaVelTaskState=getStatus();
					// process is only read from the query when status is 2, so reaching 100 ends
					// polling in this branch, and it does so without a callback.
					if (evsaVelTaskState.process!=100) {
						JSONObject jsonObject=new JSONObject();
						jsonObject.put("taskId",uploadTaskguid);
						jsonObject.put("process",evsaVelTaskState.process);
						jsonObject.put("bitRate",evsaVelTaskState.bitRate);
						jsonObject.put("status",evsaVelTaskState.status);
						// Statuses 1 and 2 report through OnTaskStatusChanged and keep polling; 7
						// reports a -1 result, unregisters the callback and stops; any other
						// status stops the timer without calling back.
						if (evsaVelTaskState.status == 1||evsaVelTaskState.status == 2) {
							onFileUploadDone.OnTaskStatusChanged(jsonObject);

						}else if (evsaVelTaskState.status==7){
							onFileUploadDone.onFileUploadDone(new EvsaVelResult(-1,"当前网络环境较差"),new JSONObject());
							removeUploadEvent(uploadTaskguid);
							// The null checks let this stop code run even after cancel() has
							// already cleared the timer.
							if(timer!=null){
								timer.cancel();
								timer=null;
							}
							if (timerTask!=null){
								timerTask.cancel();
								timerTask=null;
							}

						}else{
							if(timer!=null){
								timer.cancel();
								timer=null;
							}
							if (timerTask!=null){
								timerTask.cancel();
								timerTask=null;
							}
						}

					} else {
						if(timer!=null){
							timer.cancel();
							timer=null;
						}
						if (timerTask!=null){
							timerTask.cancel();
							timerTask=null;
						}
					}
				}
			};
			// Delay 0 runs the first poll at once; the period is the interval in milliseconds,
			// e.g. 3 seconds gives 3000.
			timer.schedule(timerTask, 0,intervalTime*1000);
		}else{
			EvsaVelJournal.error(" startUploadTask = "+retCode);
		}
		return retCode;
	}
	
	@Override
	public int cancel() {
		int retCode=0;
		// The SDK cancel is sent and the callback unregistered whatever the return code; the timer
		// is only stopped when the SDK reports success.
		retCode=evsaVelSDK.CancelTransTaskEx(uploadTaskguid,0,0);
		removeUploadEvent(uploadTaskguid);
		if (retCode==0) {
			if(timer!=null){
				timer.cancel();
				timer=null;
			}
			if (timerTask!=null){
				timerTask.cancel();
				timerTask=null;
			}
		}else{
			EvsaVelJournal.error(" cancelUploadTask = "+retCode);
		}
		return retCode;
	}
	
	@Override
	public EvsaVelTaskState getStatus() {
		EvsaVelTaskState evsaVelUploadTaskState=new EvsaVelTaskState();
		String str;
		int retCode = 0;
		mEvsaVelOutParam=new EvsaVelOutParam();
		// Query type 6 puts a JSON string in the out-parameter, from which status, bitrate and
		// progress are read with optInt.
		retCode = evsaVelSDK.QueryTransTaskInfoEx(uploadTaskguid,6,mEvsaVelOutParam);
		if (retCode==0) {
 			str=mEvsaVelOutParam.GetStrValue();
			JSONObject jsonObject=new JSONObject(str);
			int status=jsonObject.optInt("status");
			// The int is boxed and passed through toFloat, which parses its string form, e.g. 512
			// becomes 512.0f.
			evsaVelUploadTaskState.bitRate=EvsaVelConverterUtils.toFloat((Integer) jsonObject.optInt("bitrate"));
			evsaVelUploadTaskState.status=status;
			if (status==2) {
				evsaVelUploadTaskState.process=EvsaVelConverterUtils.toFloat((Integer) jsonObject.optInt("progress"));
			}
		}else{
			EvsaVelJournal.error(" getStatusUploadTask = "+retCode);
		}
		return evsaVelUploadTaskState;
	}
	
	private void removeUploadEvent(String key) {
		// Both map helpers lock on the EvsaVelTransfer class, so their put, remove and null-out
		// steps on the shared static map do not interleave.
		synchronized (EvsaVelTransfer.class) {
			if (EvsaVelTransfer.uploadEventHashMap!=null) {
				if ((!EvsaVelTransfer.uploadEventHashMap.isEmpty())
						&&EvsaVelTransfer.uploadEventHashMap.containsKey(key)) {
					EvsaVelTransfer.uploadEventHashMap.remove(key);
				}
				// The map is set back to null once its last entry goes, and putUploadEvent creates
				// a new one on the next start().
				if (EvsaVelTransfer.uploadEventHashMap.isEmpty()) {
					EvsaVelTransfer.uploadEventHashMap=null;
				}
			}
		}
	}
	
	private void putUploadEvent(String key, EvsaVelFileUploadEvent onUploadEvent) {
		synchronized (EvsaVelTransfer.class) {
			if (EvsaVelTransfer.uploadEventHashMap==null) {
				EvsaVelTransfer.uploadEventHashMap=new HashMap<String, EvsaVelFileUploadEvent>();
			}
			// A repeated id replaces the earlier callback.
			EvsaVelTransfer.uploadEventHashMap.put(key, onUploadEvent);
		}
	}

	/**
	 * 返回当前上传任务的id值
	 */
	public String getTaskId(){
		return uploadTaskguid;
	}
}
