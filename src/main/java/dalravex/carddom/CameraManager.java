/*
 * Wraps one android.hardware.Camera in a process-wide singleton that init creates and get returns.
 * Callers open the camera with a SurfaceHolder through one of the open methods, start preview, and
 * then request preview frames or autofocus. Results reach a Handler through the shared callback
 * objects, and stopPreview detaches those handlers. closeDriver releases the camera and resets the
 * initialized flag, so the next open reads the camera parameters again. getFramingRect works out a
 * centred card-shaped rectangle from the screen resolution and caches it, while the flash,
 * picture-size and capture calls do nothing when no camera is open.
 */
package dalravex.carddom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import dalravex.carddom.quadview.QuadCaptureActivity;
import dalravex.domUtils.LogUtils;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one
 * talking to it. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding.
 */
public final class CameraManager {

	/* Create a static factory method in the CameraManager class. */
	public static void init(Context context) {
		LogUtils.i("findnlog 流程 camera init------------------------------------");
		// Only the first call constructs the instance; later contexts are ignored until clear()
		// nulls the static field.
		if (cameraManager == null) {
			LogUtils.i("findnlog 流程 camera create------------------------------------");
			LogUtils.i("流程 camera create------------------------------------");
			cameraManager = new CameraManager(context);
		}
	}

	/**
	 * Parsed from the string SDK field; if parsing fails, 10000 makes any level comparison treat
	 * the platform as newer than every real release.
	 */
	static final int SDK_INT;
	static {
		int sdkInt;
		try {
			sdkInt = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
			// Just to be safe
			sdkInt = 10000;
		}
		SDK_INT = sdkInt;
	}

	/**
	 * Non-null from a successful open until closeDriver; most methods below return silently while
	 * it is null.
	 */
	private Camera camera;
	private CameraConfigurationManager configManager;
	private Rect framingRect;
	/**
	 * Makes configManager read the camera's own parameters only once per open/close cycle;
	 * closeDriver sets it back to false.
	 */
	private boolean initialized;
	/**
	 * Guards startPreview and stopPreview against repeated calls, and gates frame and autofocus
	 * requests to the time when preview is running.
	 */
	private boolean previewing;
	/**
	 * True above API level 3; frames are then requested one at a time, otherwise a repeating
	 * callback is installed that stopPreview must remove.
	 */
	private final boolean useOneShotPreviewCallback;
	/**
	 * Preview frames are delivered here, which we pass on to the registered
	 * handler. Make sure to clear the handler so it will only receive one
	 * message.
	 */
	private final PreviewCallback previewCallback;
	/**
	 * Autofocus callbacks arrive here, and are dispatched to the Handler which
	 * requested them.
	 */
	private final AutoFocusCallback autoFocusCallback;
    private final PictureCallback pictureCallback;

	// ShutterCallback是一个接口，当用户点击快门的一瞬间，他会被调用，这仅仅表明用户开始拍照，至于照片数据，需要在PictureCallback中获取
	private final Camera.ShutterCallback shutterCallback;
	private Context mContext;
	private static CameraManager cameraManager;

	/**
	 * This constructor creates the CameraConfigurationManager and the
	 * preview, autofocus, picture and shutter callbacks.
	 * 
	 * @param context
	 *            application context
	 */
	private CameraManager(final Context context) {
		LogUtils.i("findnlog 流程 camera CameraManager------------------------------------");
		LogUtils.i("流程 configManager create------------------------------------");
		mContext = context;
		this.configManager = new CameraConfigurationManager(context);
		// CUPCAKE is level 3, so any later platform uses one-shot preview callbacks.
		useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
		LogUtils.i("流程 previewCallback create------------------------------------");
		previewCallback = new PreviewCallback(configManager, useOneShotPreviewCallback);
		LogUtils.i("流程 autoFocusCallback create------------------------------------");
		autoFocusCallback = new AutoFocusCallback();
		LogUtils.i("流程 pictureCallback create------------------------------------");
		pictureCallback = new PictureCallback();
		shutterCallback = new Camera.ShutterCallback() {
			@Override
			public void onShutter() {
				// Shows a short toast on the constructor's context at the moment the shutter
				// fires.
				Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
			}
		};
	}

	/**
	 * After SurfaceView has finished, call this to pass
	 * the main thread a valid SurfaceHolder.
	 * 
	 * @param holder The surface object which the camera will draw preview frames into.
	 * @throws IOException Indicates the camera driver failed to open.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// An already open camera is kept as is, so repeated calls neither reopen nor reconfigure
		// it.
		if (camera == null) {
			try {
				camera = Camera.open();
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
				// On any failure while opening or attaching the surface, OCR is marked unavailable
				// in DomCardManager before the IOException, which carries no cause, is thrown.
				DomCardManager.getInstance().setHasOCR(false);
				throw new IOException();
			}
			if (camera == null) {
				throw new IOException();
			}
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			// Desired parameters are applied on every fresh open, even when the one-time
			// initialization is skipped.
			configManager.setDesiredCameraParameters(camera);
		}
	}

	public void openDriver(SurfaceHolder holder, int type, int index) throws IOException {
		if (camera == null) {
			try {
				camera = Camera.open();
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
				throw new IOException();
			}
			if (camera == null) {
				throw new IOException();
			}
			LogUtils.d(String.valueOf(initialized));
			// initialized is set only after initFromCameraParameters returns, so an exception
			// there makes the next open try the initialization again.
			if (!initialized) {
				LogUtils.i("CameraConfigurationManager findn 初始化开始....");
				configManager.initFromCameraParameters(camera);
				initialized = true;
			}
			LogUtils.i("CameraConfigurationManager findn 设置参数....");
			configManager.setDesiredCameraParameters(camera);
		}
	}

	/**
	 * After SurfaceView has finished, call this to pass
	 * the main thread a valid SurfaceHolder.
	 * 
	 * @param holder The surface object which the camera will draw preview frames into.
	 * @throws IOException Indicates the camera driver failed to open.
	 */
	public void openQuadDriver(SurfaceHolder holder, Point screenResolution) throws IOException {
		if (camera == null) {
			try {
				camera = Camera.open();
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
				throw new IOException();
			}
			if (camera == null) {
				throw new IOException();
			}
			if (!initialized) {
				initialized = true;
				// The quad variant hands the caller's screen resolution to the configuration
				// manager and applies the quad-specific parameters.
				configManager.initQuadFromCameraParameters(camera, screenResolution);
			}
			configManager.setQuadDesiredCameraParameters(camera);
		}
	}

	/**
	 * 关闭相机
	 */
	public void closeDriver() {
		initialized = false;
		try {
			if (camera != null) {
				// The preview callback is detached before release so that no frame is delivered to
				// a released camera.
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			LogUtils.e("camera closeDriver has error msg：" + e.getMessage());
		}
	}

	/**
	 * 手电筒打开
	 */
	public void enableFlashlight() {
		if (camera != null) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				// Torch mode keeps the flash lit continuously rather than only firing during a
				// capture.
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
			} catch (RuntimeException re) {
				LogUtils.w("Could not set flash mode: " + re);
			}
		}
	}

	/**
	 * 设置 flash mode
	 * 
	 * @param mode 模式
	 */
	public void setFlashMode(String mode) {
		if (camera != null) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
			} catch (RuntimeException re) {
				LogUtils.w("Could not set flash mode: " + re);
			}
		}
	}

	/**
	 * 拍照，结果交给 PictureCallback 处理
	 * 
	 * @param quadCaptureActivity
	 */
	public void takePhoto(QuadCaptureActivity quadCaptureActivity) {
		if (camera != null) {
			try {
                // The activity is stored on the picture callback first, because the JPEG data
                // arrives later through that callback (the raw callback is null).
                pictureCallback.setActivity(quadCaptureActivity);
				camera.takePicture(shutterCallback, null, pictureCallback);
			} catch (RuntimeException re) {
				LogUtils.w("Could not takePhoto mode: " + re);
			}
		}
	}

	/**
	 * 设置相机拍照的分辨率
	 * 
	 * @param value
	 */
	public void setResolution(int... value) {
		if (camera != null) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				// value[0] is the width and value[1] the height; fewer than two values throws
				// ArrayIndexOutOfBoundsException, which the catch logs like any other
				// RuntimeException.
				parameters.setPictureSize(value[0], value[1]);
				camera.setParameters(parameters);
			} catch (RuntimeException re) {
				LogUtils.w("Could not set Resolution mode: " + re);
			}
		}
	}

	/**
	 * 手电筒关闭
	 */
	public void disableFlashlight() {
		if (camera != null) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
			} catch (RuntimeException re) {
				LogUtils.w("Could not set flash mode: " + re);
			}
		}
	}

	/**
	 * 相机预览启动
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			try {
				camera.startPreview();
				// Set only after startPreview returns, so a failed start leaves previewing false
				// and a later call retries.
				previewing = true;
			} catch (Exception e) {
				LogUtils.i("error start camera " + e.getMessage());
				e.getMessage();
			}
		}
	}

	/**
	 * Uses the parameter camera, not the field, and skips the call when it is null. Example: a
	 * back camera with sensor orientation 90 and display rotation 90 gives (90-90+360)%360 = 0. A
	 * front camera at 270 with rotation 0 gives 270, then (360-270)%360 = 90 to undo the
	 * mirroring.
	 */
	public void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			degrees = 0;
			break;
		}

		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		if (camera != null) {
			camera.setDisplayOrientation(result);
		}
	}

	/**
	 * 相机停止预览
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			// A repeating callback must be removed explicitly, whereas a one-shot callback clears
			// itself after a single frame.
			if (!useOneShotPreviewCallback) {
				camera.setPreviewCallback(null);
			}
			try {
				// Errors from either call are only logged; the handler reset and flag change below
				// still run.
				camera.stopFaceDetection();
				camera.stopPreview();
			} catch (Exception e) {
				LogUtils.e("error stopping camera " + e);
			}
			// Clearing both handlers stops a late frame or focus result from posting a message
			// after preview has stopped.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * 请求相机回调
	 * 
	 * @param handler
	 * @param message
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing && handler != null) {
			// The handler is stored even when the one-shot registration below is skipped.
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				// While DecodeHandler reports recognition in progress, no new frame is registered,
				// so frames pause until a later request.
				if (!DecodeHandler.isIsRecognizeing()) {
					camera.setOneShotPreviewCallback(previewCallback);
				}
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * 请求自动聚焦
	 * 
	 * @param hander
	 * @param message
	 */
	public void requestAutoFocus(Handler hander, int message) {
		if (camera != null && previewing) {
			try {
				// During recognition, autofocus still starts but with a null callback, so no
				// message is posted to the handler.
				if (!DecodeHandler.isIsRecognizeing()) {
					autoFocusCallback.setHandler(hander, message);
					camera.autoFocus(autoFocusCallback);
				} else {
					LogUtils.i("ocr has start autofocus is stop");
					camera.autoFocus(null);
				}
			} catch (Exception e) {
				LogUtils.e("autoFocus error  msg:" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return The screen resolution known to the configuration manager.
	 */
	public Point getResolution() {
		return configManager.getScreenResolution();
	}

	public Point getCameraResolution() {
		return configManager.getCameraResolution();
	}

	/**
	 * Rect is built as (left, top, right, bottom), but here the y-derived values fill the
	 * horizontal positions. Example: screen 1920x1080 gives height 864, width 864/0.63084≈1369.6,
	 * left≈275.2 and top 108, so the result is Rect(108, 275, 972, 1644).
	 */
	public Rect getFramingRect() {
		Point screenResolution = configManager.getScreenResolution();
		if (mContext != null) {// 取实际分辨率
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			// Only for the model named here, when either metric is under 1000, the raw metrics are
			// used with width and height swapped instead of the configuration manager's value.
			if ("PEUM00".equals(android.os.Build.MODEL) && ((metrics.widthPixels < 1000) || (metrics.heightPixels < 1000))) {
				screenResolution = new Point(metrics.heightPixels, metrics.widthPixels);
			}
		}
		// Computed once and then returned as is; nothing shown here resets the cache.
		if (framingRect == null) {
			if (camera == null) {
				// Returns null only when neither a camera nor a screen resolution is available
				// yet.
				if (screenResolution == null) {
					// Called early, before init even finished
					return null;
				}
			}
			// 获取宽高比例
			float height = screenResolution.y * 4.0f / 5.0f;// 高度取屏幕的4/5
			float width = height / 0.63084f;// 宽度按照比例计算
			// 定位中心点
			float left = (screenResolution.x - width) / 2.0f;
			float top = (screenResolution.y - height) / 2.0f;
			if ("PEUM00".equals(android.os.Build.MODEL)) {
				// Example for 1792x1920: height 1536, lf≈972.15, tp 192 and sw≈409.9, which gives
				// Rect(192, 409, 1728, 1382).
				if ((screenResolution.y == 1920) && screenResolution.x == 1792) {
					height = screenResolution.y * 4.0f / 5.0f;// 高度取屏幕的4/5
					// 定位中心点 因为竖屏 所以高宽需要转换
					float lf = height / 1.58f;
					float tp = (screenResolution.y - height) / 2;

					float sw = (screenResolution.x - lf) / 2;
					framingRect = new Rect((int) tp, (int) sw, (int) (tp + height), (int) (sw + lf));
				} else {
					// Example for 1792x1347: height≈1077.6, lf≈682.0, lt≈357.2 and ts≈332.5, which
					// gives Rect(332, 357, 1014, 1434).
					if ((screenResolution.y == 1347) && screenResolution.x == 1792) {
						// 获取宽高比例
						height = screenResolution.y * 4.0f / 5.0f;// 高度取屏幕的4/5
						// 定位中心点 因为竖屏 所以高宽需要转换
						float lf = height / 1.58f;
						float lt = (screenResolution.x - height) / 2;
						float ts = (screenResolution.y - lf) / 2;

						LogUtils.i("findnlog  top " + top + " lft" + left + " cardh  " + height + " cardw  " + width);
						LogUtils.i("findnlog  tp " + ts + " lt" + lt + " ch  " + lf + " cw  " + height);

						framingRect = new Rect((int) ts, (int) lt, (int) (ts + lf), (int) (lt + height));

					} else {
						framingRect = new Rect((int) (top), (int) (left), (int) (top + height), (int) (left + width));
					}
				}
			} else {
				framingRect = new Rect((int) (top), (int) (left), (int) (top + height), (int) (left + width));
			}

			LogUtils.i("findnlog  screenResolution " + screenResolution + " framingRect" + framingRect);
		}
		return framingRect;
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Drops the singleton and the configuration manager but does not release the camera, so
	 * closeDriver belongs before this call.
	 */
	public void clear() {
		cameraManager = null;
		configManager = null;
	}

	public CameraConfigurationManager getCCM() {
		return configManager;
	}

	public Camera getCamera() {
		if (camera != null) {
			return camera;
		}
		return null;
	}
}
