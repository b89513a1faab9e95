/*
 * Displays a PDF fetched from a URL in the launching intent and shows the intent's title in the
 * header. onCreate starts a background thread that downloads and caches the file. The download
 * callback posts either the cached path or a failure to a handler, which renders the file in the
 * PDF view or shows an error. A loading dialog appears when the download starts and is dismissed
 * on load completion or on any error path.
 */
package com.obdatro.imaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.obdatro.common.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.FileUtils;
import com.obdatro.imaster.utils.UIUtil;

import java.io.File;

public class PDFActivity extends BaseFragmentActivity {

	/**
	 * Message codes sent from the download thread to the handler.
	 */
	private final int MSG_DOWNLOAD_SUC = 1;
	private final int MSG_DOWNLOAD_FAIL = 2;

	/**
	 * The handler is created during construction on the main thread, so messages from the download
	 * thread are handled where views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_DOWNLOAD_SUC: {
					// obj carries the cached file path set in onDownloadSuccessAndCached.
					String pdfPath = (String) msg.obj;
					try {
						pdfView.fromFile(new File(pdfPath))
								.enableSwipe(true)
								.enableAnnotationRendering(true)
								.onLoad(new OnLoadCompleteListener() {
									@Override
									public void loadComplete(int nbPages) {
										// A completed load is the one path that closes the loading
										// dialog without an error toast.
										dismissLoadingDialog();
									}
								})
								.onPageError(new OnPageErrorListener() {
									@Override
									public void onPageError(int page, Throwable t) {
										dismissLoadingDialog();
										UIUtil.showToastDialog(PDFActivity.this, "文件解析错误");
									}
								})
								.onError(new OnErrorListener() {
									@Override
									public void onError(Throwable t) {
										dismissLoadingDialog();
										UIUtil.showToastDialog(PDFActivity.this, "文件解析错误");
									}
								})
								.load();

					} catch (Exception e) {
						// Covers exceptions thrown while configuring or starting the load, which
						// are separate from errors reported through the listeners.
						dismissLoadingDialog();
						UIUtil.showToastDialog(PDFActivity.this, "文件解析失败");
					}
				}
				break;
				case MSG_DOWNLOAD_FAIL:
					dismissLoadingDialog();
					UIUtil.showToastDialog(PDFActivity.this, "文件下载失败");
					break;
				default:
					break;
			}
		}
	};
	private PDFView pdfView;
	private String url;

	/**
	 * Launches the viewer; the url and title keys must match the ones read in onCreate.
	 */
	public static void start(Context context, String url, String name) {
		Intent intent = new Intent(context, PDFActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", name);
		context.startActivity(intent);
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pdf);
		BaseTitle title = findViewById(R.id.title);
		title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		pdfView = findViewById(R.id.pdf_view);

		// Without extras nothing loads and the title stays unset, and an empty url closes the
		// screen at once.
		if (getIntent() != null && getIntent().getExtras() != null) {
			url = getIntent().getExtras().getString("url");
			String titleString = getIntent().getExtras().getString("title");
			if (TextUtils.isEmpty(url)) {
				finish();
			} else {
				downloadFile(url);
			}
			title.setTitleContent(titleString);
		}
	}

	public static void start(Context context, String url, String name, int pdfTitle) {
		Intent intent = new Intent(context, PDFActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", name);
		// Besides url and title, this overload adds an int under the contractType key.
		intent.putExtra("contractType", pdfTitle);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);

	}

	private void downloadFile(final String url) {
		showLoadingDialog();
		// The download runs off the main thread, and its results reach the UI only through handler
		// messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileUtils.downloadAndCacheFile(getApplicationContext(), url, new FileUtils.FileDownloadCallback() {
						@Override
						public void onDownloadSuccess() {
						}

						@Override
						public void onDownloadSuccessAndCached(String pdfCachePath) {
							Message msg = new Message();
							msg.what = MSG_DOWNLOAD_SUC;
							msg.obj = pdfCachePath;
							handler.sendMessage(msg);
						}

						@Override
						public void onDownloadFail() {
							handler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);
						}
					});
				} catch (Exception e) {
					// Exceptions thrown by the download call are reported with the same failure
					// message as the callback's onDownloadFail.
					handler.sendEmptyMessage(MSG_DOWNLOAD_FAIL);
				}
			}
		}).start();
	}
}
