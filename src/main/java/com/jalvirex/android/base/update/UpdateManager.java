/*
 * Checks a configured server for newer H5 bundle and native APK versions, then downloads and
 * applies the chosen package through the system DownloadManager. startQueryUpdateTask runs the
 * blocking queryUpdate on the application scheduler, and results are posted as messages to
 * mHandler, which drives an UpdateDialog. startUpdateFromH5Info skips the query and goes straight
 * to downloading. A content observer and a completion broadcast receiver feed progress and finish
 * events back through sendDownloadChangeMsg and onDownloadFinish, which either installs the APK or
 * copies, unzips and records the H5 bundle. The receiver is registered in the constructor, so
 * onDestroy must unregister it, and onResume and onPause must be paired.
 */
package com.jalvirex.android.base.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.DownloadManagerPro;
import com.obdatro.imaster.utils.FileUtils;
import com.obdatro.imaster.utils.PackageUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.HttpRequest;
import com.jalvirex.android.app_engine.engine.TKWebActivity;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateManager {
	
	/**
	 * Values held in mUpdateType; when both packages are newer, NATIVE wins because queryUpdate
	 * assigns it after H5.
	 */
	protected static final short UPDATE_TYPE_NO = 0;
	protected static final short UPDATE_TYPE_H5 = 1;
	protected static final short UPDATE_TYPE_NATIVE = 2;

	/**
	 * 当前APK / H5版本号
	 */
	public static final String CURRENT_VERSION_CODE = "current_version_code";
	
	/**
	 * 当前版本名
	 */
	public static final String CURRENT_VERSION_NAME = "current_version_name";

	/**
	 * 最新Android安装包版本
	 */
	private static final String LATEST_ANDROID_VERSION_CODE = "latest__android_version_code";
	/**
	 * Preference keys written by saveVersionInfo and read back by the getLatest* methods.
	 */
	private static final String LATEST_ANDROID_VERSION_NAME = "latest_android_version_name";

	/**
	 * 最新H5安装包版本
	 */
	private static final String LATEST_H5_VERSION_CODE = "latest_h5_version_code";
	private static final String LATEST_H5_VERSION_NAME = "latest_h5_version_name";

	/**
	 * 查询版本成功
	 */
	private static final int MSG_QUERY_VERSION_SUCCESS = 2;
	/**
	 * 下载进度改变
	 */
	private static final int MSG_DOWNLOAD_PROGRESS_CHANGE = 1;
	/**
	 * 查询版本失败
	 */
	private static final int MSG_QUERY_VERSION_FAILED = 3;
	/**
	 * 更新H5文件成功
	 */
	private static final int MSG_UPDATE_H5_FILES_COMPLETE = 4;
	/**
	 * 更新H5文件失败
	 */
	private static final int MSG_UPDATE_H5_FILES_FAILED = 5;
	
	/**
	 * Opens the dialog already in download mode and starts the download at once, with no prompt
	 * step.
	 */
	private static final int MSG_UPDATE_FROM_H5 = 6;

	/**
	 * At most two decimals, with trailing zeros dropped, so 1.5 prints as "1.5" and 3.0 prints as
	 * "3".
	 */
	private static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");
	/**
	 * Folder under the external storage root that the download destination, the APK path and the
	 * H5 copy source all share.
	 */
	private static final String DOWNLOAD_FOLDER_NAME = "jalvirex";
	private static final String DOWNLOAD_APK_FILE_NAME = "update.apk";
	private static final String DOWNLOAD_H5_FILE_NAME = "m.zip";
	private static final String H5_UPDATE_FILE_EXTENSION = ".zip";

	private Context mContext;
	private DownloadManager mDownloadManager;
	private DownloadManagerPro mDownloadManagerPro;

	private DownloadChangeObserver mDownloadObserver;
	private CompleteReceiver mCompleteReceiver;

	/**
	 * Id of the current DownloadManager job; it stays 0 until enqueue succeeds, and
	 * CompleteReceiver ignores broadcasts for any other id.
	 */
	private long mDownloadId = 0;

	private QueryVersionCompleteListener mQueryVersionCompleteListener;

	/**
	 * Stays UPDATE_TYPE_NO unless queryUpdate or startUpdateFromH5Info sets it, and
	 * startDownloadTask enqueues nothing while it is NO.
	 */
	private int mUpdateType = UPDATE_TYPE_NO;

	/**
	 * Version of the package being fetched; for H5 it also selects the zip path and the unzip
	 * target.
	 */
	private int mVersionCode;

	private String mVersionName;

	/**
	 * 下载地址
	 */
	private String mDownloadUrl;

	private UpdateDialog mUpdateDialog;

	private boolean mIsForceUpdate;

	private CoreApplication mApplication;

	private String mAppName;

	private String mUpdateDescription;

	private boolean mIsToastWhenQueryFailed = false;

	/**
	 * Written to the "h5_version_code" preference only after a successful unzip.
	 */
	private int mLatestH5Version;

	/**
	 * 更新包下载Handler
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// queryUpdate and the H5 install run on the scheduler, so every dialog, toast and
			// activity change is routed through this handler.
			switch (msg.what) {
			case MSG_DOWNLOAD_PROGRESS_CHANGE:
				if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
					// sendDownloadChangeMsg packs the status into obj, the downloaded bytes into
					// arg1 and the total bytes into arg2.
					int downloadStatus = (Integer) msg.obj;
					if (isDownloading(downloadStatus)) {
						// A negative total means the size is not known yet, so a zero placeholder
						// is shown.
						if (msg.arg2 < 0) {
							mUpdateDialog.getProgressText().setText("已完成：0M/0M");
						} else {
							StringBuffer sb = new StringBuffer("已完成：");
							// For example, arg1=1572864 and arg2=3145728 show "1.5M/3M" and "50%".
							sb.append(getAppSize(msg.arg1)).append("/").append(getAppSize(msg.arg2));
							mUpdateDialog.getProgressText().setText(sb.toString());
							mUpdateDialog.getPercentProgress().setText(getPercent(msg.arg1, msg.arg2));

							// total length
							mUpdateDialog.getProgressBar().setMax(msg.arg2);
							mUpdateDialog.getProgressBar().setProgress(msg.arg1);
						}
					} else if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
						mUpdateDialog.getProgressText().setText("下载失败");
						updateLater();
					}
				}
				break;
			case MSG_QUERY_VERSION_FAILED:
				Logger.info(getClass(), "检测版本更新失败");
				if (mIsToastWhenQueryFailed) {
					Toast.makeText(mContext, "检测版本更新失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case MSG_QUERY_VERSION_SUCCESS:
				// Built only after queryUpdate has filled the type, version and description fields
				// that the dialog reads through the getters.
				mUpdateDialog = new UpdateDialog(UpdateManager.this);
				mUpdateDialog.show();
				break;
			case MSG_UPDATE_H5_FILES_COMPLETE:
				if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
					mUpdateDialog.dismiss();
				}
				// After the H5 files are replaced, the application exits and its launch activity
				// is started again.
				mApplication.exit();
				Intent intent = mContext.getPackageManager()
						.getLaunchIntentForPackage(mContext.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				break;
			case MSG_UPDATE_H5_FILES_FAILED:
				if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
					mUpdateDialog.dismiss();
				}
				Toast.makeText(mContext, "安装更新包时出现错误", Toast.LENGTH_SHORT).show();
				mApplication.exit();
				break;
			case MSG_UPDATE_FROM_H5:
				mUpdateDialog = new UpdateDialog(UpdateManager.this);
				mUpdateDialog.setDownloadMode(true);
				mUpdateDialog.show();
				startDownloadTask();
				break;
			}
		}
	};

	/**
	 * The completion receiver is registered here, so each instance needs exactly one onDestroy
	 * call.
	 */
	public UpdateManager(CoreApplication coreApplication, Context context, String appName) {
		mContext = context;
		mApplication = coreApplication;
		mAppName = appName;
		mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		mDownloadManagerPro = new DownloadManagerPro(mDownloadManager);
		mDownloadObserver = new DownloadChangeObserver();

		mCompleteReceiver = new CompleteReceiver();
		/** register download success broadcast **/
		mContext.registerReceiver(mCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	public void onResume() {
		// Watches the downloads content URI and its descendants; each change refreshes the
		// progress through sendDownloadChangeMsg.
		mContext.getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI, true, mDownloadObserver);
	}

	public void onPause() {
		mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
	}

	public void onDestroy() {
		mContext.unregisterReceiver(mCompleteReceiver);
	}
	
	/**
	 * The query does a blocking HTTP post, so it runs on the scheduler. Without mounted external
	 * storage, the listener is notified and no query is made.
	 */
	public void startQueryUpdateTask() {
		mApplication.getScheduler().start(new CallBack.SchedulerCallBack() {
			
			@Override
			public void handler(MessageAction pMessageAction) {
				if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					Logger.info(getClass(), "未检测到SD卡，取消更新检测");
					notifyQueryVersionComplete();
					return;
				}
				
				File downloadFile = new File(getDownloadFolder());
				if (!downloadFile.exists()) {
					// mkdir creates only the final level, which is enough because the external
					// root exists once the media is mounted.
					downloadFile.mkdir();
				}
				
				queryUpdate();
			}
		});
	}
	
	/**
	 * Here pUpdateType 0 means native and 1 means H5, unlike the UPDATE_TYPE_* constants where 2
	 * is native. Any other value leaves mUpdateType unchanged. The version falls back to 1 when
	 * pMinVersionCode does not parse.
	 */
	public void startUpdateFromH5Info(String pDownnloadUrl, int pUpdateType, String pMinVersionCode, String pVersionName) {
		if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(mContext, "未检测到SD卡，取消下载!", Toast.LENGTH_SHORT).show();
			return;
		}

		File downloadFile = new File(getDownloadFolder());
		if (!downloadFile.exists()) {
			downloadFile.mkdir();
		}
		
		int versionCode = 1;
		try {
			versionCode = Integer.parseInt(pMinVersionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mDownloadUrl = pDownnloadUrl;
		
		if (pUpdateType == 0) {
			mUpdateType = UPDATE_TYPE_NATIVE;
			mVersionCode = versionCode;
			mVersionName = pVersionName;
		} else if (UPDATE_TYPE_H5 == pUpdateType) {
			mUpdateType = UPDATE_TYPE_H5;
			mLatestH5Version = versionCode;
			mVersionCode = versionCode;
			mVersionName = pVersionName;
		}
		
		mIsForceUpdate = false;
		mUpdateDescription = "发现新版本："+ pVersionName;
		mHandler.sendEmptyMessage(MSG_UPDATE_FROM_H5);
	}

	/**
	 * Posts the channel and the installed H5 and native version codes to URL_QUERY_UPDATE and
	 * decodes the reply with the CHARSET setting. It expects error_no 0 plus arrays "H5" and
	 * "Native", and uses only the first element of each. It ends either by posting
	 * MSG_QUERY_VERSION_SUCCESS or by notifying the listener.
	 */
	private void queryUpdate() {
		String url = ConfigStore.getConfigValue("system", "URL_QUERY_UPDATE");
		if (StringUtils.isBlank(url)) {
			sendQueryVersionFailedMsg("未配置版本信息查询接口【system->URL_QUERY_UPDATE】");
			return;
		}

		int h5VersionCode = AppUtils.getH5VersionCode(mContext);
		Parameter param = new Parameter();
		param.addParameter("channel", "1");
		param.addParameter("versionsnH5", String.valueOf(h5VersionCode));
		param.addParameter("versionsnNative", String.valueOf(AppUtils.getVersionCode(mContext)));
		try {
			byte[] bytesData = new HttpRequest().post(url, param);
			if (bytesData != null) {
				String encoding = ConfigStore.getConfigValue("system", "CHARSET");
				String contentData = new String(bytesData, encoding);
				JSONObject json = new JSONObject(contentData);
				
				Log.d("dev_user", "version update info  = " + json.toString());
				
				// A reply without error_no reads as -1 and takes the failure branch.
				int errorNo = json.optInt("error_no", -1);
				String errorInfo = json.optString("error_info", "");

				if (errorNo == 0) {
					JSONArray h5Array = json.getJSONArray("H5");
					JSONArray nativeArray = json.getJSONArray("Native");

					JSONObject h5Json = null;
					JSONObject nativeJson = null;
					if (h5Array != null && h5Array.length() > 0) {
						h5Json = h5Array.getJSONObject(0);
					}

					if (nativeArray != null && nativeArray.length() > 0) {
						nativeJson = nativeArray.getJSONObject(0);
					}

					// -1 stands for an absent entry, so an empty array can never look newer than
					// the installed code. A missing version_code in a present entry throws and is
					// handled by the catch below.
					int latestH5VersionCode = -1;
					int latestNativeVersionCode = -1;
					String latestH5VersionName = "";
					String latestNativeVersionName = "";
					if (h5Json != null) {
						latestH5VersionCode = h5Json.getInt("version_code");
						latestH5VersionName = h5Json.getString("version_name");
					}
					if (nativeJson != null) {
						latestNativeVersionCode = nativeJson.getInt("version_code");
						latestNativeVersionName = nativeJson.getString("version_name");
					}

					// H5需要升级
					if (latestH5VersionCode > h5VersionCode) {
						mUpdateType = UPDATE_TYPE_H5;
					}
					// 安装包需要升级
					if (latestNativeVersionCode > AppUtils.getVersionCode(mContext)) {
						mUpdateType = UPDATE_TYPE_NATIVE;
					}

					if (UPDATE_TYPE_H5 == mUpdateType) {
						mLatestH5Version = latestH5VersionCode;
						// Any non-zero update_flag forces the update; a missing flag reads as 0,
						// which is optional.
						mIsForceUpdate = h5Json.optInt("update_flag") != 0;
						mUpdateDescription = h5Json.optString("description", "");

						mVersionCode = latestH5VersionCode;
						mVersionName = latestH5VersionName;
						mDownloadUrl = h5Json.optString("download_url", "");
					} else if (UPDATE_TYPE_NATIVE == mUpdateType) {
						mIsForceUpdate = nativeJson.optInt("update_flag") != 0;
						mUpdateDescription = nativeJson.optString("description", "");

						mVersionCode = latestNativeVersionCode;
						mVersionName = latestNativeVersionName;
						mDownloadUrl = nativeJson.optString("download_url", "");
					}

					if (mUpdateType != UPDATE_TYPE_NO) {
						mHandler.sendEmptyMessage(MSG_QUERY_VERSION_SUCCESS);
					} else {
						notifyQueryVersionComplete();
					}
					
					// Runs whenever error_no is 0, so an empty array stores -1 and an empty name
					// for that package.
					saveVersionInfo(latestNativeVersionCode, latestNativeVersionName, latestH5VersionCode, latestH5VersionName);
				} else {
					sendQueryVersionFailedMsg(errorInfo);
					notifyQueryVersionComplete();
				}
			} else {
				notifyQueryVersionComplete();
				sendQueryVersionFailedMsg("网络连接失败，请检查您的网络设置");
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendQueryVersionFailedMsg("检查版本信息异常，信息: " + e.getMessage());
			notifyQueryVersionComplete();
		}
	}

	/**
	 * 记录最新版本信息
	 * 
	 * @param latestNativeVersionCode
	 * @param latestNativeVersionName
	 * @param latestH5VersionCode
	 * @param latestH5VersionName
	 */
	private void saveVersionInfo(int latestNativeVersionCode, String latestNativeVersionName, int latestH5VersionCode, String latestH5VersionName) {
		PreferencesUtils.putInt(mContext, LATEST_ANDROID_VERSION_CODE, latestNativeVersionCode);
		PreferencesUtils.putString(mContext, LATEST_ANDROID_VERSION_NAME, latestNativeVersionName);
		PreferencesUtils.putInt(mContext, LATEST_H5_VERSION_CODE, latestH5VersionCode);
		PreferencesUtils.putString(mContext, LATEST_H5_VERSION_NAME, latestH5VersionName);
	}
	
	/**
	 * 获取最新H5版本号
	 * 
	 * @return
	 */
	public int getLatestH5VersionCode() {
		// Returns the value saveVersionInfo stored on the last successful query.
		return PreferencesUtils.getInt(mContext, LATEST_H5_VERSION_CODE);
	}
	
	/**
	 * 获取最新Android版本号
	 * 
	 * @return
	 */
	public int getLatestAndroidVersionCode() {
		return PreferencesUtils.getInt(mContext, LATEST_ANDROID_VERSION_CODE);
	}
	
	/**
	 * 获取最新H5版本名
	 * 
	 * @return
	 */
	public String getLatestH5VersionName() {
		return PreferencesUtils.getString(mContext, LATEST_H5_VERSION_NAME);
	}
	
	/**
	 * 获取最新Android版本名
	 * 
	 * @return
	 */
	public String getLatestAndroidVersionName() {
		return PreferencesUtils.getString(mContext, LATEST_ANDROID_VERSION_NAME);
	}
	
	/**
	 * 发送查询版本失败消息
	 * @param pErrorInfo
	 */
	private void sendQueryVersionFailedMsg(String pErrorInfo) {
		Message msg = new Message();
		msg.what = MSG_QUERY_VERSION_FAILED;
		msg.obj = pErrorInfo;
		mHandler.sendMessage(msg);
	}

	/**
	 * Returns true if the public directory already exists; otherwise returns whether mkdirs could
	 * create it, which fails when a plain file holds the name.
	 */
	private boolean isFolderExist(String path) {
		File dir = Environment.getExternalStoragePublicDirectory(path);
		if (dir.exists()) {
			if (dir.isDirectory()) {
				return true;
			}
		}

		return dir.mkdirs();
	}

	/**
	 * 删除文件路径及其子路径所有文件
	 * 
	 * @param file
	 */
	public void deleteFile(File file) {
		// Only files are deleted; directories, including the root passed in, are kept for the next
		// download.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (File f : files) {
				deleteFile(f);
			}
		} else {
			file.delete();
		}
	}

	/**
	 * 开始下载
	 */
	protected void startDownloadTask() {
		// With no URL it only logs; the dialog and the listener are left untouched.
		if (StringUtils.isBlank(mDownloadUrl)) {
			Logger.info(getClass(), "启动下载任务失败，原因为下载地址为空");
			return;
		}

		// The folder is emptied so that update.apk and m.zip, the fixed names read after
		// completion, belong to this download.
		if (isFolderExist(DOWNLOAD_FOLDER_NAME)) {
			// 每次下载前先删除旧的文件
			deleteFile(Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME));
		}

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
		
		if (UPDATE_TYPE_NATIVE == mUpdateType) {
			request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_APK_FILE_NAME);
		} else if (UPDATE_TYPE_H5 == mUpdateType) {
			request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_H5_FILE_NAME);
		} else {
			// With no update type, nothing is enqueued and no observer is registered.
			return;
		}

		request.setVisibleInDownloadsUi(false);

		try {
			mDownloadId = mDownloadManager.enqueue(request);
			// Registered here as well, so progress flows even if onResume was never called.
			mContext.getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI, true, mDownloadObserver);
			// Posts the initial state right away instead of waiting for the first content change.
			sendDownloadChangeMsg();
			Logger.info(getClass(), "启动下载任务成功");
		} catch (Exception e) {
			Logger.info(getClass(), "启动下载任务失败，错误：");
			Logger.info(getClass(), e.getMessage());
			if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
				mUpdateDialog.getProgressText().setText("下载失败");
			}
			updateLater();
		}
	}

	/**
	 * 稍后更新
	 */
	protected void updateLater() {
		// Removes the job by mDownloadId, stops progress updates and hands control back to the
		// listener.
		mDownloadManager.remove(mDownloadId);
		mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
		notifyQueryVersionComplete();
	}

	/**
	 * 复制文件
	 */
	public boolean copyDownloadFileToFiles() {
		StringBuffer srcFilePath = new StringBuffer();
		StringBuffer destFilePath = new StringBuffer();
		srcFilePath.append(Environment.getExternalStorageDirectory()).append(File.separator);
		srcFilePath.append(DOWNLOAD_FOLDER_NAME).append(File.separator);
		srcFilePath.append(DOWNLOAD_H5_FILE_NAME);
		destFilePath.append(TKWebActivity.getH5ZipFilePath(mContext, mVersionCode));

		try {
			File srcFile = new File(srcFilePath.toString());
			if (!srcFile.exists()) {
				return false;
			}

			FileUtils.copyFile(srcFilePath.toString(), destFilePath.toString());
			return true;
		} catch (Exception e) {
			Logger.info("复制更新包到目的路径失败，错误：" + e.getMessage());
			return false;
		}
	}

	private String getDownloadApkFilePath() {
		StringBuffer result = new StringBuffer();
		result.append(Environment.getExternalStorageDirectory()).append(File.separator);
		result.append(DOWNLOAD_FOLDER_NAME).append(File.separator);
		result.append(DOWNLOAD_APK_FILE_NAME);
		return result.toString();
	}

	private String getDownloadFolder() {
		StringBuffer result = new StringBuffer();
		result.append(Environment.getExternalStorageDirectory()).append(File.separator);
		result.append(DOWNLOAD_FOLDER_NAME);
		return result.toString();
	}
	/**
	 * 文件下载结束
	 */
	private void onDownloadFinish() {
		// The H5 copy and unzip do file I/O, so they run on the scheduler and report back only
		// through handler messages.
		if (UPDATE_TYPE_H5 == mUpdateType) {
			mApplication.getScheduler().start(new CallBack.SchedulerCallBack() {
				
				@Override
				public void handler(MessageAction pMessageAction) {
					boolean flag = copyDownloadFileToFiles();
					if (!flag) {
						Logger.info("从SD卡复制更新包到目的路径失败");
						mHandler.sendEmptyMessage(MSG_UPDATE_H5_FILES_FAILED);
						return;
					}
					
					try {
						// The order matters: old unzipped files are cleared, the new zip is
						// unzipped, the zip is removed, and only then is the version recorded.
						TKWebActivity.deleteUnzippedFiles(mContext);
						TKWebActivity.unzipFiles(mContext, mVersionCode);
						TKWebActivity.deleteZipFiles(mContext, mVersionCode);
						PreferencesUtils.putInt(mContext, "h5_version_code", mLatestH5Version);
						mHandler.sendEmptyMessage(MSG_UPDATE_H5_FILES_COMPLETE);
						saveCurrentVersionInfo(mVersionCode, mVersionName);
					} catch (Exception e) {
						Logger.info("解压更新包失败：" + e.getMessage());
						mHandler.sendEmptyMessage(MSG_UPDATE_H5_FILES_FAILED);
					}
				}
			});
		} else if (UPDATE_TYPE_NATIVE == mUpdateType) {
			// For native updates, the dialog closes and the target version is saved before the
			// installer opens the downloaded APK.
			mUpdateDialog.dismiss();
			saveCurrentVersionInfo(mVersionCode, mVersionName);
			PackageUtils.installNormal(mContext, this.getDownloadApkFilePath());
		}
	}

	/**
	 * 保存当前版本信息
	 * @param pVersionCode
	 * @param pVersionName
	 */
	private void saveCurrentVersionInfo(int pVersionCode, String pVersionName) {
		// Records the version just applied under CURRENT_VERSION_CODE and CURRENT_VERSION_NAME.
		PreferencesUtils.putInt(mContext, CURRENT_VERSION_CODE, pVersionCode);
		PreferencesUtils.putString(mContext, CURRENT_VERSION_NAME, pVersionName);
		
		PreferencesUtils.getInt(mContext, "h5_version_code", pVersionCode);
		
		PreferencesUtils.putString(mContext, "h5_version_name", pVersionName);
	}
	
	/**
	 * 通知版本查询完毕
	 */
	private void notifyQueryVersionComplete() {
		// The listener is optional; if none is set, completion goes unreported.
		if (mQueryVersionCompleteListener != null) {
			mQueryVersionCompleteListener.onComplete();
		}
	}

	/**
	 * 更新下载进度
	 */
	public void sendDownloadChangeMsg() {
		// Element 0 is the downloaded bytes, 1 the total and 2 the status, matching how the
		// handler unpacks arg1, arg2 and obj.
		int[] bytesAndStatus = mDownloadManagerPro.getBytesAndStatus(mDownloadId);
		mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_PROGRESS_CHANGE,
				bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
	}

	/**
	 * 将字节数格式化为M、K或B表示的大小
	 * 
	 * @param value
	 * @return
	 */
	public static CharSequence getAppSize(long value) {
		// Examples: 0 or less gives "0M", 500 gives "500B", 1536 gives "1.5K", and 3145728 gives
		// "3M".
		if (value <= 0) {
			return "0M";
		}
		if (value >= 1024 * 1024) {
			return new StringBuilder(16)
					.append(DOUBLE_DECIMAL_FORMAT.format((double) value / (1024 * 1024)))
					.append("M");
		} else if (value >= 1024) {
			return new StringBuilder(16)
					.append(DOUBLE_DECIMAL_FORMAT.format((double) value / 1024)).append("K");
		} else {
			return value + "B";
		}
	}

	/**
	 * Truncates rather than rounds, so 1 of 3 gives "33%". Values past the total clamp to 100, and
	 * non-positive inputs give "0%".
	 */
	public static String getPercent(long start, long total) {
		int p = 0;
		if (start > 0 && total > 0) {
			if (start > total) {
				p = 100;
			} else {
				p = (int) (((double) start / total) * 100.0d);
			}
		}
		return new StringBuilder(16).append(p).append("%").toString();
	}

	/**
	 * Paused and pending count as active, so the dialog keeps showing progress instead of failure.
	 */
	public static boolean isDownloading(int status) {
		return status == DownloadManager.STATUS_PAUSED
				|| status == DownloadManager.STATUS_RUNNING
				|| status == DownloadManager.STATUS_PENDING;
	}

	/**
	 * Called when a query cycle ends without opening the dialog, or when a download is abandoned
	 * through updateLater.
	 */
	public interface QueryVersionCompleteListener {
		public void onComplete();
	}
	
	/**
	 * Passing mHandler to super delivers onChange on the handler's thread.
	 */
	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver() {
			super(mHandler);
		}

		@Override
		public void onChange(boolean selfChange) {
			sendDownloadChangeMsg();
		}

	}

	class CompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			/**
			 * get the id of download which have download success, if the id is
			 * my id and it's status is successful, then install it
			 **/
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// Every download in the system broadcasts the same action, so only the job started
			// here is handled. A non-successful status does nothing here; the refreshed progress
			// message reports the failure.
			if (id == mDownloadId) {
				sendDownloadChangeMsg();
				int status = mDownloadManagerPro.getStatusById(mDownloadId);
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					onDownloadFinish();
				}
			}
		}
	}

	public String getAppName() {
		return mAppName;
	}

	public Context getContext() {
		return mContext;
	}

	public String getUpdateDescription() {
		return mUpdateDescription;
	}

	/**
	 * Returns one of the UPDATE_TYPE_* values.
	 */
	public int getUpdateType() {
		return mUpdateType;
	}

	public boolean isForceUpdate() {
		return mIsForceUpdate;
	}

	public void setQueryVersionCompleteListener(QueryVersionCompleteListener pListener) {
		mQueryVersionCompleteListener = pListener;
	}
	
	public void setToastWhenQueryFailed(boolean pIsToast) {
		mIsToastWhenQueryFailed = pIsToast;
	}

}
