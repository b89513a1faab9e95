/*
 * Shows an upgrade prompt and, once the user accepts, downloads a new APK while showing a progress
 * dialog and a custom progress notification, then opens the system installer. Download listener
 * callbacks post ACTION_PROGRESS, OK or ERROR messages to the handler, which updates the dialog
 * and notification. On OK, the handler checks that the APK is signed like this app before opening
 * the install screen. A connectivity receiver, registered in onCreate and unregistered in
 * onDestroy, resumes the unfinished download when wifi or mobile data connects again. The fields
 * downloadUrls, downloadTask and saveFilePath are shared by the click handler, the receiver and
 * the listener.
 */
package com.torvotra.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RemoteViews;

import com.avoscloud.leanchatlib.event.UpgradeAfterPopEvent;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdateAppActivity_old extends Activity{

	/**
	 * Message codes the handler switches on; only ACTION_PROGRESS carries data, a percentage in
	 * arg1.
	 */
	private static final int ERROR = 0;
	private static final int OK = 1;
	private static final int CANCEL_NOTIFICATION = 3;
	private static final int UPDATE_CANCEL = 4;
	public static final int ACTION_PROGRESS = 5;// 更新进度
	/**
	 * Intent extra keys read in onCreate: the APK address, and whether the update is forced, which
	 * hides the background-download button.
	 */
	public static final String KEY_URL = "KEY_URL";
    public static final String KEY_FORCE_UPDATE = "KEY_FORCE_UPDATE";

	private String url;
	private String appName;
	private BaseDownloadTask downloadTask;

	private Notification notification;
	private NotificationManager notificationManager;
	private Intent updateIntent;
	private PendingIntent pendingIntent;
	/**
	 * Every notify and cancel uses this same id, so each progress update replaces the one
	 * notification instead of adding another.
	 */
	private int notificationId = 0;
	private ProgressDialog progressDlg;
	private Notification.Builder builder;
	RemoteViews contentView;
	/**
	 * The URL added on acceptance stays here until completed() removes the last entry; while it is
	 * non-empty the receiver treats the download as unfinished.
	 */
	private List<String> downloadUrls = new ArrayList<String>(1);

	/**
	 * Created while the activity is constructed, so messages are handled on the main thread, where
	 * the dialog and notification can be updated.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ERROR:// 下载失败
					// Assigning the flag replaces FLAG_NO_CLEAR set in createNotification, so the
					// failure notice can be dismissed and is removed when tapped.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					contentView.setTextViewText(R.id.notificationTitle, "下载失败");
					notificationManager.notify(notificationId,notification);
					break;

				case OK:// 下载成功,安装应用
					if (progressDlg != null) {
						progressDlg.dismiss();
						UpdateAppActivity_old.this.finish();
					}
					// The APK must carry exactly this app's signature set; otherwise the ERROR
					// branch shows the failure text and no installer is opened.
					if (!isSignedLikeThisApp(saveFilePath)) {
						handler.sendEmptyMessage(ERROR);
						break;
					}
					Uri uri = Uri.fromFile(new File(saveFilePath));// 安装应用
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
					// application context rather than from an activity.
					installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setDataAndType(uri,"application/vnd.android.package-archive");
					getApplicationContext().startActivity(installIntent);
					// After the installer opens, the preference is set after 500 ms and the
					// notification is removed after 3 s.
					handler.sendEmptyMessageDelayed(CANCEL_NOTIFICATION, 3000);
					handler.sendEmptyMessageDelayed(UPDATE_CANCEL, 500);
					break;

				case UPDATE_CANCEL:
					PreferencesUtils.putBoolean(QuotationApplication.getApp(), "upgrade_data", true);
					break;

				case CANCEL_NOTIFICATION:// 通知栏取消
					notificationManager.cancel(notificationId);
					break;

				case ACTION_PROGRESS:// 更新进度
					if (progressDlg != null) {
						progressDlg.setProgress(msg.arg1);
					}
					// Each update rewrites the title, the percent text and the bar (max 100); the
					// ticker is cleared so re-notifying does not replay it.
					contentView.setTextViewText(R.id.notificationTitle,"示例应用正在下载");
					contentView.setTextViewText(R.id.notificationPercent, msg.arg1+ "%");
					contentView.setProgressBar(R.id.notificationProgress, 100,msg.arg1, false);
					notification.tickerText = null;
					notificationManager.notify(notificationId, notification);
					break;
				default:
			}
		};
	};
	private ConnectionChangeReceiver mNetworkStateReceiver;
	/**
	 * Starts as a directory path; completed() replaces it with the file the library actually
	 * wrote, which the signature check and the installer then use.
	 */
	private String saveFilePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		saveFilePath = Environment.getExternalStorageDirectory()+File.separator+"imaster";
		// The starting intent must carry an extras bundle, because getExtras() returns null when
		// it has none.
		url = getIntent().getExtras().getString(UpdateAppActivity_old.KEY_URL);
		final boolean forceUpdate = getIntent().getExtras().getBoolean(UpdateAppActivity_old.KEY_FORCE_UPDATE, false);
        UpgradeHelper upgradeHelper = new UpgradeHelper();
        // Accept listener: it clears the globally stored update URL and version, then creates the
        // dialog and notification before the download starts, since progress messages write to
        // both.
        upgradeHelper.showUpgradeDialog(UpdateAppActivity_old.this, forceUpdate, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuotationApplication.UPDATE_KEY_URL = "";
				QuotationApplication.UPDATE_VER_NAME = ""; 
				showDownProgress(forceUpdate);
				createNotification();
				downloadUrls.add(url);
				downloadFile(url, saveFilePath, true);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new UpgradeAfterPopEvent(0));
				if (!TextUtils.isEmpty(url)) {
					QuotationApplication.UPDATE_KEY_URL = url;
				}
				finish();
			}
		});

		mNetworkStateReceiver = new ConnectionChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkStateReceiver, filter);
	}


	/**
	 * Reacts to connectivity broadcasts by restarting a download that has not completed.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 设备不支持的网络类型返回 null
			NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A network counts only in the CONNECTED state; types the device lacks come back null
			// and count as disconnected.
			boolean isWifiConnected = wifiInfo != null && NetworkInfo.State.CONNECTED == wifiInfo.getState();
			NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean isMobileConnected = mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState();

			if (isMobileConnected || isWifiConnected) {
				if (downloadUrls.size() > 0) {
					// 检查任务是否正在执行
					if (!downloadTask.isRunning()) {
						// Passing false makes downloadFile reuse the existing task, so the same
						// URL and path continue rather than starting a fresh task.
						downloadFile(downloadUrls.get(0), saveFilePath, false);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mNetworkStateReceiver);
	}

	/**
	 * Sets are compared, so order does not matter and duplicate signatures collapse; an unreadable
	 * archive, an archive without signatures, or a missing own package gives false.
	 */
	private boolean isSignedLikeThisApp(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(own.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A non-cancelable 0–100 bar; unless the update is forced, a button closes the dialog and the
	 * activity while the handler keeps updating the notification.
	 */
	private void showDownProgress(boolean forceUpdate) {
		progressDlg = new ProgressDialog(this);
		progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDlg.setTitle("正在下载...");
		progressDlg.setMessage("正在下载，请不要退出程序");
		progressDlg.setCancelable(false);
		progressDlg.setMax(100);
		if (!forceUpdate) {
			progressDlg.setButton("后台下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					progressDlg.dismiss();
					UpdateAppActivity_old.this.finish();
				}
			});
		}
		progressDlg.show();
	}

	/**
	 * Builds the notification around a custom RemoteViews layout starting at 0%; its content
	 * intent targets this app's package with FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public void createNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		builder = new Notification.Builder(this).setTicker("示例应用开始下载")
				.setSmallIcon(UpdateAppActivity_old.this.getApplicationInfo().icon).setWhen(System.currentTimeMillis());
				String pkg = getPackageName();
				contentView = new RemoteViews(pkg, R.layout.item_notification_upgrade);
				contentView.setTextViewText(R.id.notificationTitle, "示例应用正在下载");
				contentView.setTextViewText(R.id.notificationPercent, "0%");
				contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
				updateIntent = new Intent();
				updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				updateIntent.setPackage(getPackageName());

				pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
				/*** 在这里我们用自定的view来显示Notification */
				builder.setContent(contentView);
				builder.setContentIntent(pendingIntent);
				notification = builder.build();
				// Assigning the flags outright makes the notification survive clear-all until the
				// error or cancel branch changes or removes it.
				notification.flags = Notification.FLAG_NO_CLEAR;
				notificationManager.notify(notificationId, notification);
	}

	/**
	 * With forceReDownload false and an existing task, reuse() resets that task so start() can run
	 * it again. Otherwise a new task is built that ignores any earlier file when forced, retries
	 * up to 5 times and treats the path as a directory.
	 */
	private void downloadFile(String url, String saveFilePath, boolean forceReDownload) {
		if (!forceReDownload && downloadTask != null) {
			downloadTask.reuse();
			downloadTask.start();
			return;
		}
		downloadTask = FileDownloader.getImpl().create(url);
		downloadTask.setAutoRetryTimes(5);
		downloadTask.setForceReDownload(forceReDownload).setPath(saveFilePath, true).setAutoRetryTimes(5)
				.setListener(new FileDownloadListener() {

					@Override
					protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
						if (totalBytes <= 0) {
							return;
						}
						Message msg = new Message();
						msg.what = ACTION_PROGRESS;
						// Percent is soFar divided by one hundredth of total, so 2,500,000 of
						// 10,000,000 bytes gives 25. An unknown or zero total sends no update.
						msg.arg1 = (int) ((float) soFarBytes / ((float) totalBytes / 100.0f));
						handler.sendMessage(msg);
					}

					@Override
					protected void completed(BaseDownloadTask task) {
						if (downloadUrls.size() > 0) {
							// Emptying the list stops the receiver from restarting a download that
							// has finished.
							downloadUrls.remove(downloadUrls.size() - 1);
						}
						handler.sendEmptyMessage(OK);
						// Records the real file path inside the target directory for the OK
						// branch.
						UpdateAppActivity_old.this.saveFilePath = task.getTargetFilePath();
					}

					@Override
					protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void error(BaseDownloadTask task, Throwable e) {
						e.printStackTrace();
						handler.sendEmptyMessage(ERROR);
					}

					@Override
					protected void warn(BaseDownloadTask task) {

					}

					@Override
					protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes,
										 final int soFarBytes) {
					}

					@Override
					protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
											 int soFarBytes, int totalBytes) {
					}

					@Override
					protected void blockComplete(BaseDownloadTask task) {
					}
				}).start();
	}
}
