/*
 * Captures the device screen through a MediaProjection into an ImageReader, then turns the latest
 * frame into a Bitmap about 300 ms after each capture finishes. That Bitmap goes to a screenshot
 * listener, to the SDK as external video, or to both. initScreenHelper must run first to size the
 * capture and register the stream format. open then builds the projection and virtual display, or
 * asks the user for permission, with onActivityResult resuming it. Each capture runs on a
 * single-thread executor and schedules the next one through a weak-reference Handler, while SDK
 * sends run on a cached pool. closeCapture tears everything down only when both the share and shot
 * flags are false.
 */
package com.soltetra.evsavel.whiteboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetra.evsavel.EvsaVelCoreSDK;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EvsaVelScreenShotHelper {
	private String TAG = "===" + EvsaVelScreenShotHelper.class.getName();
	/**
	 * Matched against the requestCode in onActivityResult to recognise the reply to the screen
	 * capture permission request.
	 */
	private static final int REQUEST_CODE_PROJECTION = 1024;
	private static final int MSG_SCREEN_CAPTURE = 1;
	/**
	 * Read at initScreenHelper for the format registration and again at each send, so changing it
	 * after init sends frames under an index whose format was set for another.
	 */
	private int mStreamIndex = 1;// 视频索引
	private EvsaVelScreenShotEvent mScreenShotEvent;

	private MediaProjectionManager mMediaManager;
	private MediaProjection mMediaProjection;
	private VirtualDisplay mVirtualDisplay;
	private WeakHandler mHandler;
	private Activity mActivity;
	private AlertDialog mCloseTipDialog;

	private Intent mResultData;
	/**
	 * Most recent frame; set to null after a listener receives it, so closeCapture never recycles
	 * a bitmap the listener now holds.
	 */
	private Bitmap mBitmap;
	private ImageReader mImageReader;
	private int mWidth;
	private int mHeight;
	private int mResultCode;
	/**
	 * Applied only inside initScreenHelper, so setScale must be called before it to affect the
	 * capture size.
	 */
	private float mScale;
	private final int dwFps = 10;
	private int bExtVideoInput = 1;// 外部视频输入
	private int pixFmt = 10;// 输入格式
	private int dwFlags = 0;
	private int EVSAVEL_INPUTMEDIAFLAGS_OTHERVIDEO = 8; // 屏幕共享标志
	private int MEDIA_CODEC_ID_NONE = 0; // 不制定编码格式
	/**
	 * Makes initScreenHelper a no-op until closeCapture resets it.
	 */
	private boolean initial = false;
	private boolean isScreenShare = false;
	private boolean isScreenShot = false;
	/**
	 * Becomes true once the Handler first schedules a capture, and false on closeCapture.
	 */
	private boolean isRunning = false;
	private ExecutorService executor;
	private PostRunable mPostRunable;
	private ExecutorService cachedThreadPool;

	public EvsaVelScreenShotHelper() {}

	/**
	 * Sizes the capture, registers the external video format with the SDK and creates the reader,
	 * manager, handler and pool; the reader size and the registered format must match because both
	 * come from the same final mWidth and mHeight.
	 */
	public void initScreenHelper(Activity context) {
		if (initial) {
			return;
		}
		this.mActivity = context;
		WindowManager windowManager = (WindowManager) mActivity.getSystemService(Service.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getRealMetrics(metrics);
		// 获取屏幕宽高
		mWidth = metrics.widthPixels / 2;
		// Half the real display size, e.g. 1080x2340 becomes 540x1170 before scaling.
		mHeight = metrics.heightPixels / 2;
		reSizeWithScale(mScale);
		// 设置视频采集采用外部
		EvsaVelCoreSDK.getInstance(context).SetUserStreamInfoInt(-1, mStreamIndex, 
				26, bExtVideoInput);
		// Uses the width and height after reSizeWithScale, the same values passed to
		// ImageReader.newInstance just below.
		EvsaVelCoreSDK.SetInputVideoFormatEx(mStreamIndex, MEDIA_CODEC_ID_NONE, pixFmt, mWidth, mHeight, dwFps, dwFlags);
		// 创建图片容器
		mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 5);
		// 创建媒体投影管理
		mMediaManager = (MediaProjectionManager) mActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		// Handler and pool survive repeated calls but are nulled by closeCapture, so a later init
		// recreates them.
		if (mHandler == null) {
			mHandler = new WeakHandler(this);
		}
		if (cachedThreadPool == null) {
			cachedThreadPool = Executors.newCachedThreadPool();
		}
		initial = true;
	}

	/**
	 * 开启屏幕采集功能
	 */
	private boolean startScreenCapture() {
		// Reuses an existing projection, or builds one from a stored permission result, or else
		// launches the system permission screen and returns false so open does not start capturing
		// yet.
		if (mMediaProjection != null) {
			setUpVirtualDisplay();
			return true;
		} else if (mResultCode != 0 && mResultData != null) {
			setUpMediaProjection();
			setUpVirtualDisplay();
			return true;
		} else {
			Log.i(TAG, "Screen Share Request confirm");
			EvsaVelCoreSDK.SetSDKOptionString(135, "ScreenShare Request Confirm");
			Intent captureIntent = mMediaManager.createScreenCaptureIntent();
			// Capture resumes only when the host activity forwards the result to onActivityResult,
			// which stores it and calls open again.
			mActivity.startActivityForResult(captureIntent, REQUEST_CODE_PROJECTION);
		}
		return false;
	}

	/**
	 * 打开屏幕共享功能
	 */
	public void open() {
		// Submits one capture; later frames are chained by handleCapture through the Handler
		// rather than by further open calls.
		if (startScreenCapture()) {
			if (executor == null) {
				executor = Executors.newSingleThreadExecutor();
			}
			executor.submit(new Runnable() {
				@Override
				public void run() {
					handleCapture();
				}
			});
		}
	}

	/**
	 * 创建虚拟屏幕
	 */
	private void setUpVirtualDisplay() {
		if (mVirtualDisplay == null) {
			// The virtual display renders into the ImageReader surface at the reduced mWidth by
			// mHeight, so frames arrive already scaled.
			mVirtualDisplay = mMediaProjection.createVirtualDisplay("EvsaVelScreenHelper", mWidth, mHeight, 160, 0x00000010,
					mImageReader.getSurface(), null, null);
		}
	}

	/**
	 * 获取投影数据
	 */
	private void setUpMediaProjection() {
		if (mMediaProjection == null) {
			mMediaProjection = mMediaManager.getMediaProjection(mResultCode, mResultData);
		}
	}

	/**
	 * Synchronized with closeCapture, so teardown cannot release the reader or bitmap in the
	 * middle of a frame.
	 */
	private synchronized void handleCapture() {
		// closeCapture itself returns early while either flag is set, so a finishing activity
		// alone may not stop capture.
		if (mActivity != null && mActivity.isFinishing()) {
			closeCapture();
			return;
		}
		if (mImageReader == null) {
			return;
		}
		// acquireLatestImage skips older queued frames; the reader holds at most 5 images.
		Image image = mImageReader.acquireLatestImage();
		if (image == null) {
			// No frame is ready yet; open re-submits handleCapture on the executor, or asks for
			// permission again if no projection exists.
			open();
			return;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		final Image.Plane[] planes = image.getPlanes();
		if (planes == null) {
			image.close();
			return;
		}
		final ByteBuffer buffer = planes[0].getBuffer();
		if (buffer == null) {
			image.close();
			return;
		}
	int	pixelStride = planes[0].getPixelStride();
	int	rowStride = planes[0].getRowStride();
	// Rows can be wider than the image, e.g. width 540, pixelStride 4, rowStride 2176 gives
	// rowPadding 16, so the first bitmap is 544 pixels wide to take the raw buffer.
	int	rowPadding = rowStride - pixelStride * width;
	int	arOffset = 0;
		mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride + arOffset, height, Bitmap.Config.ARGB_8888);
		mBitmap.copyPixelsFromBuffer(buffer);
		// Crops the padded bitmap back to the real 540 pixel width.
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height);
		// Closing the image returns its slot to the reader; every path after acquiring it closes
		// it.
		image.close();
		if (mBitmap != null) {
			// 分享显示截图
			boolean delivered = isScreenShot && mScreenShotEvent != null;
			if (delivered) {
				mScreenShotEvent.onScreenShot(mBitmap);
			}
			// 传输屏幕截图
			if (isScreenShare) {
				try {
					// getByteCount is width times height times 4 for ARGB_8888, e.g. 540x1168
					// gives 2,522,880 bytes.
					ByteBuffer allocate = ByteBuffer.allocate(mBitmap.getByteCount());
					mBitmap.copyPixelsToBuffer(allocate);
					if (!mBitmap.isRecycled()) {
						if (!delivered) {
							mBitmap.recycle();
						}
						mBitmap = null;
					}
					if (allocate != null) {
						byte[] array = allocate.array();
						if (array == null || array.length == 0) {
							return;
						}
						if (mPostRunable == null) {
							mPostRunable = new PostRunable();
						}
						// One PostRunable is reused for every frame. Each task sets its own array
						// under the PostRunable lock, and run() is synchronized so two sends do not overlap.
						final PostRunable post = mPostRunable;
						// Each task captures its own frame array, so a later frame cannot replace
						// the bytes of one already queued.
						final byte[] frame = array;
						if (cachedThreadPool != null) {
							cachedThreadPool.submit(new Runnable() {
								@Override
								public void run() {
									synchronized (post) {
										post.setDatas(frame);
										post.run();
									}
								}
							});
						}
					}
				} catch (Exception e) {
					Log.i(TAG, "GetScreenShotEx:" + e.toString());
				}
			}
			// The listener owns a delivered bitmap, so closeCapture does not recycle it.
			if (delivered) {
				mBitmap = null;
			}
		}
		if (mHandler != null) {
			// Posts the next tick in 300 ms; handMessage turns it into another executor task,
			// forming the capture loop.
			mHandler.sendEmptyMessageDelayed(MSG_SCREEN_CAPTURE, 300);
		}
	}

	/**
	 * 权限请求回调
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns true only when permission was granted and capture restarted; false lets the
		// caller handle other request codes.
		if (requestCode == REQUEST_CODE_PROJECTION) {
			if (resultCode != Activity.RESULT_OK || data == null) {
				// A refusal or missing data shows the retry dialog instead of starting capture.
				showCloseTipDialog(mActivity);
			} else {
				// Kept so later open calls can rebuild the projection without asking again, until
				// closeCapture clears mResultData.
				mResultCode = resultCode;
				mResultData = data;
				open();
				return true;
			}
		}
		return false;
	}

	/**
	 * 释放虚拟屏幕资源
	 */
	private void releaseScreenVirtual() {
		if (mVirtualDisplay != null) {
			mVirtualDisplay.release();
			mVirtualDisplay = null;
		}
	}

	/**
	 * 关闭屏幕共享
	 */
	public synchronized void closeCapture() {
		Log.i(TAG, "ScreenShare =" + isScreenShare + " ScreenShot" + isScreenShot);
		// Either flag still set keeps capture alive; callers must clear both flags before closing
		// takes effect.
		if (isScreenShare || isScreenShot) {
			return;
		}
		Log.i(TAG, "ScreenShare close");
		if (mCloseTipDialog != null) {
			if (mCloseTipDialog.isShowing()) {
				mCloseTipDialog.dismiss();
			}
			mCloseTipDialog = null;
		}
		if (mImageReader != null) {
			mImageReader.close();
			mImageReader = null;
		}
		if (mMediaProjection != null) {
			mMediaProjection.stop();
			mMediaProjection = null;
		}
		if (mVirtualDisplay != null) {
			mVirtualDisplay.release();
			mVirtualDisplay = null;
		}
		if (mMediaManager != null) {
			mMediaManager = null;
		}
		// With the data cleared, startScreenCapture's second branch fails and the next open asks
		// for permission again.
		mResultData = null;
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			// Removing pending ticks and dropping the handler stops the 300 ms loop; a queued
			// capture task finds a null reader or handler and ends.
			mHandler = null;
		}
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
		if (mPostRunable != null) {
			mPostRunable = null;
		}
		if (cachedThreadPool != null) {
			cachedThreadPool.shutdown();
			cachedThreadPool = null;
		}
		initial = false;
		isRunning = false;
	}

	/**
	 * 处理Message弱引用
	 */
	private void handMessage(Message msg) {
		switch (msg.what) {
		case MSG_SCREEN_CAPTURE:
			// After closeCapture the executor is null, so a late tick starts no capture.
			if (executor == null) {
				break;
			}
			isRunning = true;
			executor.submit(new Runnable() {
				@Override
				public void run() {
					handleCapture();
				}
			});
			break;
		}
	}

	/**
	 * 调整屏幕截图大小
	 */
	private void reSizeWithScale(float scale) {
		// Takes the absolute value, caps it at 1, then rounds both sides down to a multiple of 4,
		// e.g. 540x1170 at 0.5 gives 270x585, then 268x584.
		float abs = Math.abs(scale);
		if (abs > 1f) {
			abs = 1f;
		}
		mWidth = (int) (mWidth * abs);
		mHeight = (int) (mHeight * abs);
		mWidth = mWidth - mWidth % 4;
		mHeight = mHeight - mHeight % 4;
	}

	/**
	 * 提醒对话框
	 */
	@SuppressLint("SetTextI18n")
	private void showCloseTipDialog(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// The dialog is built once and reused until a button or closeCapture sets it to null.
		if (mCloseTipDialog == null) {
			LinearLayout mContentLayout = new LinearLayout(activity);
			mContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mContentLayout.setOrientation(LinearLayout.VERTICAL);
			mContentLayout.setGravity(Gravity.CENTER);
			//////////// 标题 ////////////////
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView mTitleTV = new TextView(activity);
			mTitleTV.setText("权限被拒绝，是否重新开启？");
			mTitleTV.setPadding(0, 60, 0, 60);
			mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			mTitleTV.setTextColor(Color.parseColor("#333333"));
			mTitleTV.setGravity(Gravity.CENTER);
			mTitleTV.setLayoutParams(titleParams);
			mContentLayout.addView(mTitleTV);
			//////////// 分割线 /////////////////
			LinearLayout mLineBar = new LinearLayout(activity);
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lineParams.height = 3;
			mLineBar.setLayoutParams(lineParams);
			mLineBar.setBackgroundColor(Color.parseColor("#dddddd"));
			mContentLayout.addView(mLineBar);
			/////////// 按钮 //////////////////
			LinearLayout mOptionLayout = new LinearLayout(activity);
			mOptionLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mContentLayout.addView(mOptionLayout);
			// 取消
			LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			cancelParams.weight = 1f;
			TextView mCancelTV = new TextView(activity);
			mCancelTV.setText("取消");
			mCancelTV.setPadding(0, 30, 0, 30);
			mCancelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			mCancelTV.setTextColor(Color.parseColor("#333333"));
			mCancelTV.setGravity(Gravity.CENTER);
			mCancelTV.setLayoutParams(cancelParams);
			mOptionLayout.addView(mCancelTV);
			// 分割线
			LinearLayout mLine = new LinearLayout(activity);
			LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLineParams.width = 3;
			mLine.setLayoutParams(mLineParams);
			mLine.setBackgroundColor(Color.parseColor("#dddddd"));
			mOptionLayout.addView(mLine);
			// 确定
			TextView mConfirmTV = new TextView(activity);
			mConfirmTV.setText("确定");
			mConfirmTV.setPadding(0, 30, 0, 30);
			mConfirmTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			mConfirmTV.setTextColor(Color.parseColor("#333333"));
			mConfirmTV.setGravity(Gravity.CENTER);
			mConfirmTV.setLayoutParams(cancelParams);
			mOptionLayout.addView(mConfirmTV);
			mCloseTipDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setView(mContentLayout).create();
			mCloseTipDialog.setInverseBackgroundForced(true);
			// Not cancelable by back or outside touch, so only the two buttons dismiss it.
			mCloseTipDialog.setCancelable(false);
			mCloseTipDialog.setCanceledOnTouchOutside(false);
			mConfirmTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCloseTipDialog.dismiss();
					mCloseTipDialog = null;
					// Calling open again goes back to the permission screen, since no result data
					// was stored after the refusal.
					open();
				}
			});
			mCancelTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCloseTipDialog.dismiss();
					mCloseTipDialog = null;
				}
			});
		}
		// Cancels a dialog that is already showing before showing it again.
		if (mCloseTipDialog.isShowing()) {
			mCloseTipDialog.cancel();
		}
		mCloseTipDialog.show();
	}

	/**
	 * Message弱引用Handler
	 */
	private static class WeakHandler extends Handler {
		private WeakReference<EvsaVelScreenShotHelper> mWeakReference;

		private WeakHandler(EvsaVelScreenShotHelper helper) {
			this.mWeakReference = new WeakReference<>(helper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference lets the helper be collected while messages are pending; once it
			// is, ticks are dropped.
			if (mWeakReference.get() == null) {
				return;
			}
			mWeakReference.get().handMessage(msg);
		}
	}

	public boolean isInitial() {
		return initial;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public boolean isScreenShare() {
		return isScreenShare;
	}

	public boolean isScreenShot() {
		return isScreenShot;
	}

	public void setScale(float mScale) {
		this.mScale = mScale;
	}

	public void setScreenShare(boolean screenShare) {
		isScreenShare = screenShare;
	}

	public void setScreenShot(boolean screenShot) {
		isScreenShot = screenShot;
	}

	public void setScreenShotEvent(EvsaVelScreenShotEvent screenShotEvent) {
		mScreenShotEvent = screenShotEvent;
	}

	public void setStreamIndex(int streamIndex) {
		this.mStreamIndex = streamIndex;
	}

	/**
	 * One instance serves every frame; the caller sets its data and runs it while holding its
	 * lock, so sends never interleave.
	 */
	class PostRunable implements Runnable {
		private byte[] datas;

		@Override
		public synchronized void run() {
			if (datas != null && datas.length > 0) {
				try {
					// Passes the whole RGBA frame with the screen-share flag, using mStreamIndex
					// as read at send time; SDK exceptions are logged, not rethrown.
					EvsaVelCoreSDK.InputVideoDataEx(mStreamIndex, datas, datas.length, 0, EVSAVEL_INPUTMEDIAFLAGS_OTHERVIDEO);
				} catch (Exception ex) {
					Log.i(TAG, "InputVideoDataExc:" + ex.toString());
				}
			}
		}

		private void setDatas(byte[] datas) {
			this.datas = datas;
		}
	}
}
