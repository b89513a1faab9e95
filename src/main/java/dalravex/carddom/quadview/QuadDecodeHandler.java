/*
 * Runs camera-frame analysis for a four-cornered card scanner on a handler thread. Each decode
 * message carries a preview frame, which is sampled for brightness, checked for blur and copied
 * for later OCR; in quad scan mode the frame also goes to the native engine to find the card's
 * corners. The corners come back as JSON, are scaled by xScale and yScale into view finder units
 * and rotated 90° before going to the capture activity, while the engine's validation bits become
 * the error flags on the view finder. With auto photo on, checkBox counts frames whose corners
 * hold still and triggers a picture at ten. OCRIdentify later reads the saved frame through
 * getLastData and posts success or failure to the activity's handler, and a quit message stops the
 * dialog timer and this handler's looper.
 */
package dalravex.carddom.quadview;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dalravex.carddom.CameraManager;
import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;
import dalravex.dom.CardInfo;
import dalravex.dom.DeepEngineNative;
import dalravex.dom.ErrorItem;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native engine and ModelManager both hold this handler as a callback, so onDrawQuad and
 * getRecognize can be entered from them as well as through messages. Outgoing messages all go to
 * the capture activity's handler, reached through a weak reference; the decode branch returns
 * early once that reference has been cleared.
 */
final class QuadDecodeHandler extends Handler implements DeepEngineNative.Drawback, ModelManager.IsRecognize {
    private final WeakReference<QuadCaptureActivity> captureAct;
    /**
     * Message codes are resource ids looked up by name in the host app's package when the handler
     * is built.
     */
    private final int decode_id;
    private final int decode_succeeded_id;
    private final int decode_failed_id;
    /**
     * 缩放比
     */
    private double xScale = 1.0;
    /**
     * Both are recomputed on every decode message: xScale is the view finder height over the
     * resolution's x, and yScale is the view finder width over its y. The axes are swapped because
     * boxes are rotated afterwards. With a 1920x1080 resolution and a 1080x2160 view finder,
     * xScale is 2160/1920 = 1.125 and yScale is 1080/1080 = 1.0.
     */
    private double yScale = 1.0;
    /**
     * 已处理的预览帧数，前几帧不做识别
     */
    private int decode_count = 0;

    /**
     * 过远
     */
    private boolean isFar = false;
    /**
     * 过大
     */
    private boolean isOut = false;
    /**
     * 偏角
     */
    private boolean isAngleError = false;
    /**
     * 反光
     */
    private boolean isReflective = false;
    /**
     * 聚焦不清楚
     */
    private boolean isFocusError = false;
    private final int quit_id;
    private int areaScale = 4;
    private ModelManager modelManager;
    private DeepEngineNative deepEngineNative;
    private int angleValue = 12;
    private boolean isFirst = true;
    /**
     * Size of the last frame that got past the warm-up check; getLastData uses it to read lastData
     * back as an image.
     */
    private int mPreviewWidth, mPreviewHeight;
    /**
     * 是否正在进行 OCR 识别
     */
    private static boolean isRecognizeing = false;
    /**
     * Running count and summed milliseconds of OCR calls, used only to log an average time.
     */
    private int count = 0;
    private long totalOcrTime = 0;
    private ArrayList<PointF> pointFS;
    ProgressDialog pd;
    /**
     * Corner array from the previous checkBox call, compared corner by corner with the current
     * one.
     */
    float[] floatsNext;
    /**
     * Stability threshold in frame pixels, set by quadPoint to sqrt(w*h)/20.
     */
    double distance;
    /**
     * Consecutive frames whose quad held still; checkBox needs ten, and any error or missing box
     * sets it back to zero.
     */
    int ComparedPointCount = 0;
    /**
     * Time of the last brightness sample, used to keep samples at least 300 ms apart.
     */
    private long lastRecordTime = System.currentTimeMillis();
    private int darkIndex = 0;
    /**
     * Ring of the last four brightness means; starting at 255 keeps the scene from counting as
     * dark until four real samples have come in.
     */
    private long[] darkList = new long[]{255, 255, 255, 255};
    /**
     * Lets light switch the flashlight on only once for the life of this handler.
     */
    private boolean first = true;
    /**
     * Copy of the latest analysed frame, kept until getLastData turns it into a bitmap and clears
     * it.
     */
    private byte[] lastData;
    /**
     * Validation bits of the last shape read by returnBOX, decoded into error flags in quadPoint.
     */
    private int validation;

    /**
     * Pending job that shows the progress dialog after a delay; decodeQuad replaces it and the
     * quit message cancels it.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Registers this handler as the native engine's draw callback and as ModelManager's
     * recognition-state source, so the engine can call onDrawQuad and getRecognize directly.
     */
    QuadDecodeHandler(QuadCaptureActivity activity) {
        this.captureAct = new WeakReference<>(activity);
        this.modelManager = EngineManager.getInstance().getModelManager();
        this.deepEngineNative = modelManager.getDeepEngineNative();
        deepEngineNative.setDrawCallBack(this);
        modelManager.setRecognize(this);
        String packageName = DomCardManager.getInstance().getPackageName();
        decode_id = ViewUtil.getResourseIdByName(packageName, "id", "dalravex_msg_decode");
        decode_failed_id = ViewUtil.getResourseIdByName(packageName, "id", "dalravex_msg_decode_failed");
        decode_succeeded_id = ViewUtil.getResourseIdByName(packageName, "id", "dalravex_msg_decode_succeeded");
        quit_id = ViewUtil.getResourseIdByName(packageName, "id", "dalravex_msg_quit");
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == decode_id) {
            if (captureAct.get() == null) {
                return;
            }
            Point screenResolution = CameraManager.get().getResolution();
            Point point = captureAct.get().getViewFinderViewSize();

            LogUtils.i("camerapointTest screenResolution Width" + point.x + " height" + point.y);
            LogUtils.i("camerapointTest cameraResolution Width" + screenResolution.x + " height" + screenResolution.y);
            LogUtils.i("camerapointTest xScale" + " " + xScale + " yScale" + yScale);
            // The factors are recomputed here, after the log lines above, so those lines print the
            // previous frame's values.
            xScale = point.y / ((double) screenResolution.x * 1.0);
            yScale = point.x / ((double) screenResolution.y * 1.0);
            // Frames that arrive before the model is initialised are dropped without any reply to
            // the activity.
            if (ModelManager.hasInit()) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }

        } else if (message.what == quit_id) {
            // Stop any pending delayed dialog, close one already shown and cancel the timer before
            // the looper goes away.
            if (null != timerTask) {
                timerTask.cancel();
                timerTask = null;
            }
            if (null != pd) {
                pd.dismiss();
            }
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            Looper handlerLooper = Looper.myLooper();
            if (handlerLooper != null) {
                // quitSafely lets messages that are already due be handled, then ends the loop
                // running this handler.
                handlerLooper.quitSafely();
            }
            // Reset so that a later decode sends the validation thresholds to the engine again.
            isFirst = true;
        }
    }

    /**
     * 处理摄像头回调数据
     */
    private void decode(byte[] data, int width, int height) {
        // Steps run in a fixed order: brightness sampling, a one-time threshold setup, a
        // five-frame warm-up, the blur check, the frame copy and quad detection. Every path past
        // the null check ends by posting decode_failed_id to the activity, including frames that
        // were fully analysed.
        if (!ModelManager.hasInit()) {
            LogUtils.i("ModelManager.hasInit()->false");
            return;
        }

        LogUtils.i("chicun camera size:w:" + width + " h:" + height);
        if (data == null) {
            return;
        }

        // Brightness is sampled before the warm-up check, so even skipped frames can switch on the
        // flashlight.
        light(data, width, height);


        // Runs once until a quit message resets isFirst, pushing the per-key threshold arrays from
        // DomCardManager to the native engine. A negative result closes the capture activity.
        if (isFirst) {
            isFirst = false;
            Map<String, float[]> map = DomCardManager.getInstance().getMap();
            Set<Map.Entry<String, float[]>> entries = map.entrySet();
            for (Map.Entry<String, float[]> entry : entries) {
                LogUtils.i("ValidationTHS key ：" + entry.getKey() + " 值value ：" + entry.getValue()[0]);

            }
            long result = deepEngineNative.setValidationThs(modelManager.getNativePointer(), map, EngineManager.getInstance().getActivity());
            if (result < 0) {
                captureAct.get().finish();
                LogUtils.e("参数设置有误:" + result);
            }
        }


        // decode_count is incremented before the test, so frames 1 to 5 are skipped and the sixth
        // is the first analysed; paused frames are skipped too but still count.
        decode_count++;
        if (decode_count < 6 || DomCardManager.getInstance().isPause()) {
            Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
            message.sendToTarget();
            return;
        }
        mPreviewWidth = width;
        mPreviewHeight = height;
        // The blur result sets isFocusError, which quadPoint later passes to the view finder and
        // which blocks quad detection for this frame.
        isFocusError = deepEngineNative.isImageBlur(modelManager.getNativePointer(), data, width, height);

        // The buffer is reused across frames and only grows, so a shorter frame is copied into the
        // front of a larger buffer.
        if (lastData == null) {
            lastData = new byte[data.length];
        }
        if (lastData.length < data.length) {
            lastData = null;
            lastData = new byte[data.length];
        }
        // Copied before detection so the analysed frame stays available to getLastData after this
        // call returns.
        System.arraycopy(data, 0, lastData, 0, data.length);

        if (isFocusError) {
            DrawZeroQuad(null, null);
        } else {
            // Only SCAN_QUAD mode runs corner detection; other scan types stop after the blur
            // check.
            if (DomCardManager.ScanType.SCAN_QUAD == DomCardManager.getInstance().getScanType()) {
                //剔除模糊的图像
                quadPoint(data, width, height);
            }
        }
        Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
        message.sendToTarget();
    }

    /**
     * 处理四边形点
     */
    public void quadPoint(byte[] data, int w, int h) {
        // returnBOX turns the engine's JSON into eight corner values, or null when no shape was
        // found.
        String json = deepEngineNative.recognizeObject(modelManager.getNativePointer(), data, h, w, 0, false);
        float[] floats = returnBOX(json);

        double step = Math.sqrt(w * h);
        // The threshold scales with frame size: for 1920x1080, sqrt(2073600) = 1440, so corners
        // may move up to 72 px and still count as steady.
        distance = step / 20.0;
        LogUtils.i("w=" + w + " " + "h=" + h + " " + "distance=" + distance);
        if (floats != null) {
            LogUtils.i("editpoint floats:" + Arrays.toString(floats));
            LogUtils.i("getValidation ：" + validation);

            // Bit 0 means too far, bit 1 out of frame, bit 2 or bit 8 angle, and bit 3 reflection;
            // a value of 260 (0x104) sets only isAngleError. Focus comes from the blur check, not
            // from these bits.
            isFar = ((validation & 0x1) == 1);
            isOut = (((validation >> 1) & 0x1) == 1);
            isAngleError = (((validation >> 2) & 0x1) == 1 || ((validation >> 8) & 0x1) == 1);
            isReflective = (((validation >> 3) & 0x1) == 1);
            captureAct.get().getViewfinderView().setErrorInfo(isFar, isOut, isAngleError, isReflective, isFocusError);
            // Order matters: scale in frame axes first, then rotate into view finder coordinates;
            // ScaleBox changes floats in place.
            float[] scaleBox = ScaleBox(floats);

            float[] ints = rorationBox(scaleBox);
            captureAct.get().setQuad(ints, true);
            // An error restarts stability counting, though checkBox below may still raise the
            // count to one for this frame.
            if (isFar || isOut || isAngleError || isReflective || isFocusError) {
                ComparedPointCount = 0;
            }

            captureAct.get().getViewfinderView().postInvalidate();
            boolean isAutoFlash = DomCardManager.getInstance().isAutoPhoto();

            LogUtils.i("isAutoFlash isAutoFlash：" + isAutoFlash);
            // checkBox runs only when auto photo is on, so progress and floatsNext are not updated
            // otherwise.
            if (isAutoFlash && checkBox(ints)) {
                captureAct.get().onTakePicture();
            }
        } else {
            // With no box found, clear the progress and hand the activity an all-zero quad flagged
            // as not found.
            ComparedPointCount = 0;
            captureAct.get().setPhotoProgress(ComparedPointCount);
            captureAct.get().setQuad(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, false);
        }
    }

    /**
     * Compares each corner with the previous call's corners after truncating both to int. The
     * count is cleared only when all four corners moved farther than distance; if even one stayed
     * within it, the frame counts as steady. With distance 72 and moves of 80, 80, 80 and 50, the
     * count goes up. The first call only stores the array and returns false, and once ten steady
     * frames pile up it returns true on each call until a reset.
     */
    public boolean checkBox(float[] floats) {
        if (floatsNext == null) {
            floatsNext = floats;
            LogUtils.i("ComparedPoint init---O:" + Arrays.toString(floats) + " N:" + Arrays.toString(floatsNext));
        } else {
            Point originPoint1 = new Point();
            originPoint1.x = (int) floats[0];
            originPoint1.y = (int) floats[1];

            Point nextPoint1 = new Point();
            nextPoint1.x = (int) floatsNext[0];
            nextPoint1.y = (int) floatsNext[1];

            Point originPoint2 = new Point();
            originPoint2.x = (int) floats[2];
            originPoint2.y = (int) floats[3];

            Point nextPoint2 = new Point();
            nextPoint2.x = (int) floatsNext[2];
            nextPoint2.y = (int) floatsNext[3];

            Point originPoint3 = new Point();
            originPoint3.x = (int) floats[4];
            originPoint3.y = (int) floats[5];

            Point nextPoint3 = new Point();
            nextPoint3.x = (int) floatsNext[4];
            nextPoint3.y = (int) floatsNext[5];

            Point originPoint4 = new Point();
            originPoint4.x = (int) floats[6];
            originPoint4.y = (int) floats[7];

            Point nextPoint4 = new Point();
            nextPoint4.x = (int) floatsNext[6];
            nextPoint4.y = (int) floatsNext[7];

            int distance1 = getDistance(originPoint1, nextPoint1);
            int distance2 = getDistance(originPoint2, nextPoint2);
            int distance3 = getDistance(originPoint3, nextPoint3);
            int distance4 = getDistance(originPoint4, nextPoint4);
            if (distance1 > distance && distance2 > distance && distance3 > distance && distance4 > distance) {
                ComparedPointCount = 0;
            } else {
                ComparedPointCount++;
            }
            captureAct.get().setPhotoProgress(ComparedPointCount);
            // The current array becomes the reference for the next frame.
            floatsNext = floats;
        }
        LogUtils.i("checkBox ComparedPointCount" + ComparedPointCount);
        if (ComparedPointCount < 10) return false;
        return true;
    }

    /**
     * Runs OCR on a full bitmap and reports to the activity's handler. Success carries a List of
     * CardInfo, one per shape, while a failure in any shape sends decode_failed_id and stops. If
     * the JSON cannot be parsed or processOcrJson rejects it, nothing is sent at all.
     */
    public void OCRIdentify(Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        LogUtils.d("Ocr Start");
        // The static flag is true only while the native call runs; getRecognize exposes it to
        // ModelManager.
        isRecognizeing = true;
        String jsonStr = deepEngineNative.recognizeImage(modelManager.getNativePointer(), bitmap, 0, false);
        isRecognizeing = false;
        LogUtils.d("OCR jsonString: " + jsonStr);
        LogUtils.d("Ocr end");
        count++;
        totalOcrTime += System.currentTimeMillis() - startTime;
        LogUtils.d("ocr time one      " + (System.currentTimeMillis() - startTime));
        LogUtils.d("ocr time cc " + count);
        LogUtils.d("ocr time avg " + totalOcrTime / count);

        JSONObject object = null;
        try {
            object = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (object != null) {
            JSONArray shapes = processOcrJson(object);
            if (shapes != null) {
                List<CardInfo> lists = new ArrayList<>();
                // Taken once before the loop because getLastData clears lastData; every CardInfo
                // gets the same frame, which may be null if none was saved.
                Bitmap lastFrame = getLastData();
                for (int j = 0; j < shapes.length(); j++) {
                    CardInfo cardinfo = new CardInfo();
                    try {
                        JSONObject shap = (JSONObject) shapes.get(j);
                        cardinfo.setFromStream(true);
                        //封装识别结果
                        boolean isSuc = cardinfo.parseRecoResult(shap,
                                deepEngineNative.getOCRImage(modelManager.getNativePointer().longValue()),
                                lastFrame);
                        if (!isSuc) {
                            LogUtils.i("ocr fail to handler");
                            Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
                            return;
                        } else {
                            lists.add(cardinfo);
                        }
                    } catch (JSONException e) {
                        LogUtils.i("ocr fail to handler");
                        Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
                        return;
                    }
                }
                //lists集合等于size的时候才发送成功的handler
                if (lists.size() == shapes.length()) {
                    LogUtils.i("ocr suc to handler");
                    Message message = Message.obtain(captureAct.get().getHandler(), decode_succeeded_id, lists);
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * 计算两点间的距离
     *
     * @param p1 点1
     * @param p2 点2
     * @return 距离
     */
    private int getDistance(Point p1, Point p2) {
        // Euclidean distance truncated to int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
        int x = p1.x - p2.x;
        int y = p1.y - p2.y;
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns the non-empty shapes array of an engine result, or null for an empty string,
     * malformed JSON, missing keys or zero shapes. The status code is only logged, not checked.
     */
    public JSONArray parseJsonShapes(String jsonStr) {
        if (jsonStr.isEmpty()) {
            return null;
        }
        JSONArray shapes = null;
        try {
            JSONObject object = new JSONObject(jsonStr);
            int status = object.getInt("status");
            LogUtils.i("Status code: " + status);
            shapes = object.getJSONArray("shapes");
            LogUtils.d("shapes" + shapes);
            if (shapes.length() == 0) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return shapes;
    }

    /**
     * 返回boxpoint的坐标
     */
    public float[] returnBOX(String jsonStr) {
        // Reads every shape but keeps only the last, since each pass overwrites validation and the
        // corner array. Each box entry is an [x, y] pair written to slots j*2 and j*2+1, so fewer
        // than four pairs leave zeros. An exception, including a missing type key or a fifth pair,
        // posts decode_failed_id and returns null; no shapes returns null without a message.
        LogUtils.d("returnBOX json:" + jsonStr);
        float[] floats = new float[8];
        try {
            JSONArray shapes = parseJsonShapes(jsonStr);
            if (shapes == null) {
                return null;
            }
            for (int i = 0; i < shapes.length(); i++) {
                JSONObject shap = (JSONObject) shapes.get(i);
                validation = shap.getInt("validation");
                LogUtils.i("validation :" + validation);
                // The type value is not kept; the call only requires the key to be present.
                shap.getInt("type");
                JSONArray boxArray = shap.getJSONArray("box");
                for (int j = 0; j < boxArray.length(); j++) {
                    floats[j * 2] = boxArray.getJSONArray(j).getInt(0);
                    floats[j * 2 + 1] = boxArray.getJSONArray(j).getInt(1);
                }
            }
        } catch (Exception e) {
            Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
            message.sendToTarget();
            return null;
        }
        return floats;
    }

    /**
     * 放大box
     */
    public float[] ScaleBox(float[] floats) {
        // Even slots are x and take xScale, odd slots are y and take yScale; the input array
        // itself is changed and returned. With xScale 1.125, x = 100 becomes 112.5.
        for (int i = 0; i < floats.length; i++) {
            if (i % 2 == 0) {
                floats[i] = (float) ((double) (floats[i]) * xScale);
            } else {
                floats[i] = (float) ((double) (floats[i]) * yScale);
            }
        }
        LogUtils.d("xscale:" + xScale + " " + "yscale:" + yScale + " " + "放大point坐标:" + Arrays.toString(floats));
        return floats;
    }

    /**
     * 缩小box
     */
    public float[] shrinkBox(float[] floats) {
        // Inverse of ScaleBox, also in place: 112.5 divided by an xScale of 1.125 gives back 100.
        for (int i = 0; i < floats.length; i++) {
            if (i % 2 == 0) {
                floats[i] = (float) ((double) (floats[i]) / xScale);
            } else {
                floats[i] = (float) ((double) (floats[i]) / yScale);
            }
        }
        LogUtils.d("xscale:" + xScale + " " + "yscale:" + yScale + " " + "缩小point坐标:" + Arrays.toString(floats));
        return floats;
    }

    /**
     * 旋转90°
     */
    public float[] rorationBox(float[] floats) {
        // Maps each corner (x, y) to (W - y, x), where W is the view finder width, and puts old
        // corners 3, 0, 2, 1 into slots 0 to 3. With W = 1080, corner (100, 200) becomes (880,
        // 100). The loop runs floats.length / 8 times and indexes by i, so for eight values it
        // runs once, and a shorter array comes back as all zeros.
        Point point = captureAct.get().getViewFinderViewSize();
        float[] box = new float[floats.length];
        for (int i = 0; i < floats.length / 8; i++) {
            box[i + 0] = point.x - floats[i + 7];
            box[i + 1] = floats[i + 6];
            box[i + 2] = point.x - floats[i + 1];
            box[i + 3] = floats[i + 0];
            box[i + 4] = point.x - floats[i + 5];
            box[i + 5] = floats[i + 4];
            box[i + 6] = point.x - floats[i + 3];
            box[i + 7] = floats[i + 2];
        }
        LogUtils.d("翻转point坐标:" + Arrays.toString(box));
        return box;
    }

    /**
     * Accepts the shapes array only if it is non-empty and every shape has a struct_result whose
     * success is true. One failed or missing result, or a JSON error, makes it return null.
     */
    static JSONArray processOcrJson(JSONObject jsonObject) {
        JSONArray shapes = null;
        try {
            int status = jsonObject.getInt("status");
            LogUtils.i("Status code: " + status);
            shapes = jsonObject.getJSONArray("shapes");
            LogUtils.d("shapes" + shapes);
            if (shapes.length() == 0) {
                return null;
            }
            for (int i = 0; i < shapes.length(); i++) {
                JSONObject shap = (JSONObject) shapes.get(i);
                JSONObject structResult = shap.optJSONObject("struct_result");
                if (structResult != null && structResult.getBoolean("success")) {
                    continue;
                }
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return shapes;
    }

    private void DrawZeroQuad(float[] floats, ErrorItem[] errorItems) {
    }

    @Override
    public void onDrawQuad(String jsonStr) {
        // The native engine calls this with a JSON result. Empty shapes clear all five error
        // flags. Otherwise each shape's validation, box and val_results go to decodeQuad, with
        // val_results turned into ErrorItems that hold class_id and corner points. A missing key
        // throws and ends the loop, leaving earlier shapes already handled.
        JSONArray jsonArray;
        try {
            JSONObject root = new JSONObject(jsonStr);
            jsonArray = root.getJSONArray("shapes");
            if (jsonArray.length() == 0) {
                isFar = false;
                isOut = false;
                isAngleError = false;
                isReflective = false;
                isFocusError = false;
                DrawZeroQuad(null, null);
                return;
            }
            JSONObject fieldItem, irItem;

            int validation;
            JSONArray box;
            for (int i = 0; i < jsonArray.length(); i++) {
                fieldItem = jsonArray.getJSONObject(i);
                validation = fieldItem.getInt("validation");
                box = fieldItem.getJSONArray("box");
                JSONArray val_result = fieldItem.getJSONArray("val_results");
                ErrorItem[] errorItems = new ErrorItem[val_result.length()];
                for (int r = 0; r < val_result.length(); r++) {
                    irItem = val_result.getJSONObject(r);
                    errorItems[r] = new ErrorItem();
                    errorItems[r].class_id = irItem.getInt("class_id");
                    errorItems[r].item_quad = getBoxPoint(irItem.getJSONArray("box"));
                }
                decodeQuad(validation, box, errorItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns [[x, y], ...] into PointF values, reading each coordinate as an int.
     */
    private List<PointF> getBoxPoint(JSONArray box) throws JSONException {
        List<PointF> boxList = new ArrayList<>();
        for (int i = 0; i < box.length(); i++) {
            boxList.add(new PointF(box.getJSONArray(i).getInt(0), box.getJSONArray(i).getInt(1)));
        }
        return boxList;
    }

    /**
     * Each call restarts the delayed progress dialog: any pending job is cancelled, a shown dialog
     * is dismissed and a new timer is scheduled. If calls keep arriving faster than the delay, the
     * dialog never appears.
     */
    private void decodeQuad(int validationValue, JSONArray box, ErrorItem[] errorItems) throws JSONException {
        if (DomCardManager.getInstance().isUseProgressDialog()) {
            if (null != timerTask) {
                timerTask.cancel();
                timerTask = null;
            }
            if (null != pd) {
                pd.dismiss();
            }
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread has no Looper, so one is prepared before the dialog is
                    // created there. loop() then blocks that thread until its looper quits, which
                    // happens when the dialog is dismissed.
                    Looper.prepare();
                    final Looper timerLooper = Looper.myLooper();
                    pd = new ProgressDialog(captureAct.get(), 4);
                    pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            timerLooper.quit();
                        }
                    });
                    pd.setMessage(DomCardManager.getInstance().getProgressDialogDelayText());
                    pd.show();
                    Looper.loop();
                }
            };
            // Timer.schedule takes the delay in milliseconds.
            timer.schedule(timerTask, DomCardManager.getInstance().getProgressDialogDelayTime());
        }

        // Same box conversion and scaling as returnBOX and ScaleBox, but on a local array.
        float[] floats = new float[8];
        for (int i = 0; i < box.length(); i++) {
            floats[i * 2] = box.getJSONArray(i).getInt(0);
            floats[i * 2 + 1] = box.getJSONArray(i).getInt(1);
        }

        LogUtils.d(" Quad: " + Arrays.toString(floats) + "---" + validationValue);

        for (int i = 0; i < floats.length; i++) {
            if (i % 2 == 0) {
                floats[i] = (float) ((double) (floats[i]) * xScale);
            } else {
                floats[i] = (float) ((double) (floats[i]) * yScale);
            }
        }
        Point point = captureAct.get().getViewFinderViewSize();
        float[] tempFloat = new float[8];
        //顺时针转90°
        for (int i = 0; i < tempFloat.length / 8; i++) {
            // Each corner becomes (W - y, x) as in rorationBox, but the corner order here is old
            // 3, 0, 1, 2 rather than 3, 0, 2, 1.
            tempFloat[i * 8 + 0] = point.x - floats[i * 8 + 7];
            tempFloat[i * 8 + 1] = floats[i * 8 + 6];

            tempFloat[i * 8 + 2] = point.x - floats[i * 8 + 1];
            tempFloat[i * 8 + 3] = floats[i * 8 + 0];

            tempFloat[i * 8 + 4] = point.x - floats[i * 8 + 3];
            tempFloat[i * 8 + 5] = floats[i * 8 + 2];

            tempFloat[i * 8 + 6] = point.x - floats[i * 8 + 5];
            tempFloat[i * 8 + 7] = floats[i * 8 + 4];
        }
        floats = tempFloat;

        // A negative validation clears every flag; otherwise bits 0 to 3 and bit 8 are read as in
        // quadPoint, and bit 4 also sets isFocusError here.
        if (validationValue >= 0) {
            isFar = ((validationValue & 0x1) == 1);
            isOut = (((validationValue >> 1) & 0x1) == 1);
            isAngleError = (((validationValue >> 2) & 0x1) == 1 || ((validationValue >> 8) & 0x1) == 1);
            isReflective = (((validationValue >> 3) & 0x1) == 1);
            isFocusError = (((validationValue >> 4) & 0x1) == 1);
            DrawZeroQuad(floats, errorItems);
        } else {
            isFar = false;
            isOut = false;
            isAngleError = false;
            isReflective = false;
            isFocusError = false;
            DrawZeroQuad(null, null);
        }
    }


    /**
     * Samples brightness at most once per 300 ms, and only for frames whose length is exactly 1.5
     * times width*height, the size of a 4:2:0 YUV frame; other sizes are skipped. Every tenth Y
     * byte is averaged: a 640x480 frame has 307200 Y bytes, which gives 30720 samples whose sum is
     * divided by 30720.
     */
    private void light(byte[] data, int width, int height) {
        //限制亮度采样频率
        long now = System.currentTimeMillis();
        if (now - lastRecordTime < 300) {
            return;
        }
        lastRecordTime = now;
        long darkThreshold;
        int step = 10; //Y分量矩阵间隔列数
        long yDataLength = width * height; //Y分量总长度
        //因为要先去判断Y分量长度跟yuv总长度的关系，所以跟实际采样的行列数会有出入
        if (Math.abs(data.length - yDataLength * 1.5f) < 0.00001f) {
            long yDataSum = 0;
            //循环将Y分量数据求和
            for (int i = 0; i < yDataLength; i += step) {
                // 加上个& 0xff是针对byte数据类型表示大于127的数据时负数的错误而加，避免负数的出现错误结果
                yDataSum += (data[i] & 0xff);
            }
            long yDataMean = yDataSum / (yDataLength / step); //Y分量的平均值
            // Ring buffer write: the index wraps over the four slots, so darkIndex stays in the
            // range 1 to 4.
            int index = darkIndex % darkList.length;
            darkList[index] = yDataMean;
            darkIndex = index + 1;
            darkThreshold = 60;
            // The scene counts as dark only when all four recent means are at or below 60; one
            // brighter sample keeps the flash off.
            boolean isDark = true;
            for (long aDarkList : darkList) {
                if (aDarkList > darkThreshold) {
                    isDark = false;
                    break;
                }
            }
            // The flash turns on once and only outside custom mode; in custom mode each sampled
            // mean is passed to DomCardManager instead.
            if (isDark && first && !DomCardManager.getInstance().isCustom() && DomCardManager.getInstance().isAutoFlash()) {
                first = false;
                captureAct.get().getViewfinderView().setbLight(true);
                CameraManager.get().enableFlashlight();

            }
            if (DomCardManager.getInstance().isCustom()) {
                DomCardManager.getInstance().onLightChanged(yDataMean);
            }
        }
    }

    /**
     * 将最后保存的预览帧数据转为用于OCR的Bitmap
     */
    Bitmap getLastData() {
        // Turns the saved frame into a Bitmap by compressing it as NV21 to JPEG at quality 80 and
        // decoding the result. lastData is cleared in finally, so each saved frame can be read
        // once; a second call or a failed conversion returns null.
        if (lastData == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            YuvImage image = new YuvImage(lastData, ImageFormat.NV21, mPreviewWidth, mPreviewHeight, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, mPreviewWidth, mPreviewHeight), 80, stream);

            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        } catch (Exception e) {
            bitmap = null;
        } finally {
            lastData = null;
        }
        return bitmap;
    }

    @Override
    public boolean getRecognize() {
        // Reports whether OCRIdentify is inside its native call; ModelManager reads it through the
        // IsRecognize interface set in the constructor.
        return isIsRecognizeing();
    }

    /**
     * The flag is static, so the state is shared by every instance of this handler.
     */
    public static boolean isIsRecognizeing() {
        return isRecognizeing;
    }

}
