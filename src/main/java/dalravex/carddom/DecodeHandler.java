/*
 * Runs camera preview frames through a native card recognizer on this handler's looper and reports
 * each outcome to the capture activity's handler as a failed or succeeded message. A decode
 * message carries an NV21 frame. decode samples its brightness for auto-flash, pushes validation
 * thresholds to the engine when needed, drops warm-up, paused and blurry frames, then parses the
 * engine's JSON into a list of CardInfo objects. Separately, the engine calls onDrawQuad with
 * validation JSON; decodeQuad scales and rotates the card corners into viewfinder coordinates,
 * decodes error bits and draws the outline, and it restarts a delayed progress dialog. The static
 * isRecognizeing flag blocks overlapping recognitions, and the last frame is kept so getLastData
 * can turn it into a Bitmap.
 */
package dalravex.carddom;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.icu.math.BigDecimal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dalravex.dom.CardInfo;
import dalravex.dom.DeepEngineNative;
import dalravex.dom.EXIDCardPage;
import dalravex.dom.ErrorItem;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DecodeHandler extends Handler implements DeepEngineNative.Drawback, ModelManager.IsRecognize {
    /**
     * Static, so it is shared by every instance and read by ModelManager through getRecognize. It
     * is set just before native recognition and cleared on each exit path of decode that follows.
     */
    private static boolean isRecognizeing = false;
    /**
     * Weak so the handler does not keep a finished activity alive; every use calls get() on it
     * again.
     */
    private WeakReference<CaptureActivity> captureAct;
    /**
     * Factors from camera pixels to viewfinder pixels, recomputed on each decode message and
     * applied to engine corner points in decodeQuad.
     */
    private double xScale = 1;
    private double yScale = 1;
    /**
     * Counts frames that reach the buffering step of decode; the first eleven are reported as
     * failed without recognition.
     */
    private int decode_count = 0;

    /**
     * Error flags decoded from the validation bit mask, passed to the viewfinder or to the custom
     * error callback.
     */
    private boolean isFar = false;
    private boolean isOut = false;
    private boolean isAngleError = false;
    private boolean isReflective = false;
    private boolean isFocusError = false;
    private boolean isCover = false;
    /**
     * True until thresholds have been sent to the engine once; the quit message sets it back so
     * the next session sends them again.
     */
    private boolean isFirst = true;
    /**
     * Bitmap of the frame being parsed, built once per recognition and recycled on the reject
     * paths.
     */
    Bitmap img = null;
    /**
     * count and totalOcrTime are only used to log the average native recognition time in
     * milliseconds.
     */
    private int count = 0;
    /**
     * Rejected ID card face results; once it reaches the retry count, a face result is accepted
     * even with an empty nation field. It is only incremented here.
     */
    private int valueErrCount = 0;//重拍计数

    private long totalOcrTime = 0;

    /**
     * The dialog is created and shown on a Timer thread by decodeQuad and dismissed from decode
     * and on quit.
     */
    ProgressDialog pd;
    Timer timer;
    TimerTask timerTask;

    /**
     * Private copy of the latest buffered frame. It is reused while frames fit and is cleared by
     * getLastData after each conversion.
     */
    private byte[] lastData;
    /**
     * Size of the frame held in lastData, needed because NV21 bytes carry no dimensions.
     */
    private int mPreviewWidth, mPreviewHeight;
    /**
     * Reused list of corner points for the custom draw callback.
     */
    private ArrayList<PointF> pointFS;
    static int cardFocusErrorCount = 0;
    static float add = 0.05f;

    /**
     * Message ids are looked up by name in the host package's id resources, so they must match the
     * ids the activity uses.
     */
    private int decode_id;
    private int decode_failed_id;
    private int decode_succeeded_id;
    private int quit_id;

    /**
     * Field initializers run before this body, so deepEngineNative and modelManager are already
     * set when the callbacks are registered.
     */
    DecodeHandler(CaptureActivity activity) {
        captureAct = new WeakReference<>(activity);
        deepEngineNative.setDrawCallBack(this);
        modelManager.setRecognize(this);
        decode_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "dalravex_msg_decode");
        decode_failed_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "dalravex_msg_decode_failed");
        decode_succeeded_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "dalravex_msg_decode_succeeded");
        quit_id = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "id", "dalravex_msg_quit");
    }

    /**
     * Decode messages carry the frame in obj, its width in arg1 and its height in arg2. The quit
     * message tears down the dialog machinery and stops this looper.
     */
    @Override
    public void handleMessage(Message message) {

        LogUtils.i("流程 DecodeHandler getmsg------------------------------------" + message.obj);
        if (message.what == decode_id) {
            try {
                if (null != CameraManager.get() && null != CameraManager.get().getCCM()) {
                    Point currentResolution = CameraManager.get().getCCM().getCameraResolution();
                    Point viewfinderSize = captureAct.get().getViewFinderViewSize();
                    // Axes are crossed: camera width maps to viewfinder height. For example, a
                    // 1920x1080 camera frame and a 1080x1920 view give xScale = 1920/1920 = 1 and
                    // yScale = 1080/1080 = 1.
                    xScale = viewfinderSize.y / (double) currentResolution.x;
                    yScale = viewfinderSize.x / (double) currentResolution.y;
                }


                // Exceptions from decode are only logged here, so a throw after isRecognizeing is
                // set leaves that flag as it was.
                if (ModelManager.hasInit() && !isIsRecognizeing()) {//过滤掉其它条件下到达的解码消息
                    decode((byte[]) message.obj, message.arg1, message.arg2);//做识别
                }
            } catch (Exception e) {
                LogUtils.e("DecodeHandler error msg " + e.getMessage());
            }
        } else if (message.what == quit_id) {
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
            // quitSafely lets messages already due be handled and then ends the loop of the thread
            // this handler runs on.
            Looper looper = Looper.myLooper();
            if (null != looper) {
                looper.quitSafely();
            }
            isFirst = true;
        }
    }

    /**
     * The steps run in a fixed order: guards, brightness check, thresholds, frame buffering,
     * warm-up and pause skip, blur check, native recognition, then JSON parsing. Every path that
     * does not return early ends with a failed or succeeded message to the activity.
     */
    private void decode(byte[] data, int width, int height) {
        LogUtils.i("流程 DecodeHandler decode start------------------------------------" + " isRecognizeing:" + getRecognize() + " " + isRecognizeing + " " + isIsRecognizeing());
        if (null == data || isRecognizeing || DomCardManager.getInstance().isTakephoto()) {
            LogUtils.i("domocrdecode return isRecognizeing:" + isRecognizeing + " isTakephoto====" + DomCardManager.getInstance().isTakephoto());
            return;
        }


        if (!ModelManager.hasInit()) {
            LogUtils.i("ModelManager.hasInit()->false");
            LogUtils.i("domocrdecode  hasinit return  false");
            return;
        }

        light(data, width, height);

        // On the first frame, a changed config replaces the second blur threshold with the minimum
        // blur score. Later changes keep both configured values.
        if (isFirst || DomCardManager.getInstance().isIshaschange()) {
            if (DomCardManager.getInstance().isIshaschange()) {
                if (isFirst)
                    DomCardManager.getInstance().setBlurScore(DomCardManager.getInstance().getBlurScore()[0], DomCardManager.getInstance().getMinBlurScore());
                else
                    DomCardManager.getInstance().setBlurScore(DomCardManager.getInstance().getBlurScore()[0], DomCardManager.getInstance().getBlurScore()[1]);
            }
            isFirst = false;
            map = DomCardManager.getInstance().getMap();
            for (Map.Entry<String, float[]> entry : map.entrySet()) {
                if (entry.getValue().length > 1) {
                    LogUtils.i("decode ValidationTHS blur_score key ：" + entry.getKey() + " 值value ：" + entry.getValue()[0] + " - " + entry.getValue()[1]);
                } else {
                    LogUtils.i("decode ValidationTHS key ：" + entry.getKey() + " 值value ：" + entry.getValue()[0]);
                }
            }
            // The whole threshold map goes to the native engine; a negative return closes the
            // activity, but decoding of this frame still continues.
            long config = deepEngineNative.setValidationThs(modelManager.getNativePointer(), map, EngineManager.getInstance().getActivity());
            if (config < 0) {
                LogUtils.e("参数设置有误:" + config);
                captureAct.get().finish();
            }
        }

        decode_count++;
        if (lastData == null) {
            lastData = new byte[data.length];
            LogUtils.i("init byte length" + data.length);
        }
        // The buffer is only reallocated when a frame is larger. A smaller frame is copied into
        // the front of the old buffer.
        if (lastData.length < data.length) {
            lastData = null;
            lastData = new byte[data.length];
            LogUtils.i("init byte2 length" + data.length);
        }
        System.arraycopy(data, 0, lastData, 0, data.length);
        mPreviewWidth = width;//传给lastdata
        mPreviewHeight = height;
        // frameData keeps a reference to the caller's array, not a copy, unlike lastData.
        setlastdata(data);
        // With decode_count starting at 0, calls 1 to 11 end here, so the 12th buffered frame is
        // the first one checked for blur.
        if (decode_count < 12 || DomCardManager.getInstance().isPause()) {
            Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
            return;
        }

        boolean isBlur = deepEngineNative.isImageBlur(modelManager.getNativePointer(), data, width, height);
        // Blur sets the focus flag, and clearing the quad redraws the viewfinder with that flag.
        isFocusError = isBlur;
        if (isBlur) {
            DrawZeroQuad(null, null);
            if (null != pd)
                pd.dismiss();
            Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
            LogUtils.i("流程 DecodeHandler decode end------------------------------------");
            return;
        }
        // Set before the native call so that further decode messages are filtered out while this
        // frame is recognized.
        isRecognizeing = true;
        Handler handler = captureAct.get().getHandler();
        // Tells the activity handler, with message 1005 and obj false, that native recognition is
        // starting.
        handler.sendMessage(handler.obtainMessage(1005, false));//做动态链接库识别


        long time1 = System.currentTimeMillis();
        LogUtils.d("soOcr Start");

        if(modelManager.getNativePointer()==null){
            isRecognizeing = false;
            Message.obtain(captureAct.get().getHandler(), decode_failed_id).sendToTarget();
            return;
        }

        // The frame size is passed as height, then width, the reverse of decode's parameter order.
        String jsonString = deepEngineNative.recognizeStream(modelManager.getNativePointer(), data, height, width, false, 0, false);

        LogUtils.d("jsonString: count -" + jsonString);
        LogUtils.d("soOcr end");

        count++;
        totalOcrTime += System.currentTimeMillis() - time1;
        LogUtils.d("ocr time one      " + (System.currentTimeMillis() - time1));
        LogUtils.d("ocr time cc " + count);
        LogUtils.d("ocr time avg " + totalOcrTime / count);


        JSONObject object = null;
        try {
            object = new JSONObject(jsonString);

        } catch (JSONException e) {
            LogUtils.e("json object is error:" + e.getMessage());
            e.printStackTrace();
        }
        if (null != object) {
            // Null means the output had no shapes or at least one shape failed, which falls
            // through to the failure message at the end.
            JSONArray jsonArray = processOcrJson(object);
            if (null != jsonArray) {
                List<CardInfo> cardList = new ArrayList<>();
                // getLastData clears lastData after the conversion, so the frame is taken once for
                // all cards of a multi-shape result.
                img = getLastData();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CardInfo card = new CardInfo();
                    try {
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        card.setFromStream(true);
                        // When the config has changed, the card takes the second blur threshold
                        // and the manager's pair is reset to the first value plus the minimum.
                        float[] blur = DomCardManager.getInstance().getMap().get("blur_score_ths");
                        if (DomCardManager.getInstance().isIshaschange()) {
                            card.setBulrScore(blur[1]);
                            DomCardManager.getInstance().setBlurScore(blur[0], DomCardManager.getInstance().getMinBlurScore());
                        }
                        // The card is parsed from its JSON together with the engine's OCR image
                        // and the preview Bitmap. A parse failure rejects the whole result,
                        // including cards already collected.
                        if (!card.parseRecoResult(json, deepEngineNative.getOCRImage(modelManager.getNativePointer()), img)) {
                            LogUtils.e("json parse is error");
                            if (null != img)
                                img.recycle();
                            Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
                            if (null != pd)
                                pd.dismiss();
                            isRecognizeing = false;
                            message.sendToTarget();
                            return;
                        }
                        int retryCount = DomCardManager.getInstance().getRetryCount();
                        LogUtils.i("valueErrCount " + valueErrCount + " " + retryCount);
                        if (card.cardType_2 == EngineManager.cardType.DALRAVEXCardTypeIDCARD) {
                            if (card.idCardPage == EXIDCardPage.EXIDCARDFACE) {
                                // Example: with retryCount 2, the first two face results with an
                                // empty nation field are rejected (valueErrCount goes 0 to 1 to
                                // 2), and the third is accepted whatever the field holds.
                                if (retryCount <= valueErrCount || !"".equals(card.items.get("nation").item_words)) {
                                    LogUtils.e("json parse is success");
                                    isRecognizeing = false;
                                    cardList.add(card);
                                    continue;
                                } else {
                                    LogUtils.i("valueErrCount " + valueErrCount + " " + retryCount);
                                    valueErrCount++;
                                    Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
                                    if (null != pd)
                                        pd.dismiss();
                                    isRecognizeing = false;
                                    if (null != img)
                                        img.recycle();
                                    message.sendToTarget();
                                    return;
                                }
                            }
                            LogUtils.e("json parse is success");
                            isRecognizeing = false;
                            cardList.add(card);
                            continue;
                        } else {
                            LogUtils.e("json parse is success");
                            isRecognizeing = false;
                            cardList.add(card);
                            continue;
                        }
                    } catch (JSONException e) {
                        if (null != pd)
                            pd.dismiss();
                        Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
                        isRecognizeing = false;
                        message.sendToTarget();
                        return;
                    }
                }
                // Every iteration either adds a card or returns, so a finished loop over a
                // non-empty array reaches this branch and get(0) has an element.
                if (cardList.size() == jsonArray.length()) {
                    isRecognizeing = false;
                    if (null != pd)
                        pd.dismiss();
                    LogUtils.i("ocr succeeded cardinfo " + cardList.get(0));
                    Message.obtain(captureAct.get().getHandler(), decode_succeeded_id, cardList).sendToTarget();
                    return;
                }
            }
        }
        // Reached when the JSON could not be parsed or processOcrJson returned null.
        isRecognizeing = false;
        if (null != pd)
            pd.dismiss();
        Message message = Message.obtain(captureAct.get().getHandler(), decode_failed_id);
        message.sendToTarget();
        LogUtils.i("流程 DecodeHandler decode end------------------------------------");
    }

    /**
     * Adds two decimal strings exactly, with ICU BigDecimal; for example "0.1" and "0.2" give
     * "0.3". Input that is not numeric throws NumberFormatException.
     */
    public static String add(String augend, String addend) {
        BigDecimal a = new BigDecimal(augend);
        BigDecimal b = new BigDecimal(addend);
        BigDecimal c = a.add(b);
        return c.toString();
    }


    /**
     * Formats timeMillis in the default time zone. The current time is printed as well, but only
     * timeMillis is returned.
     */
    public String conversionTime(long timeMillis) {
        //默认为yyyy-MM-dd HH:mm:ss
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(sdf.format(date));
        //当然也可以自定义格式
        Date date1 = new Date(timeMillis);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(sdf1.format(date1));
        return sdf1.format(date1);
    }

    /**
     * 处理识别的json文件
     */
    static JSONArray processOcrJson(JSONObject object) {
        // Returns the shapes array only when it is non-empty and every shape has a struct_result
        // whose success is true. Otherwise it returns null, also when status or shapes is missing.
        JSONArray objects = null;

        try {
            int status = object.getInt("status");
            LogUtils.i("Status code: " + status);
            objects = object.getJSONArray("shapes");
            LogUtils.d("shapes" + objects);
            if (objects.length() == 0) objects = null;
            else {
                for (int i = 0; i < objects.length(); ++i) {
                    JSONObject result = (JSONObject) objects.get(i);
                    JSONObject struct_result = result.optJSONObject("struct_result");
                    boolean isSuccess = struct_result != null && struct_result.getBoolean("success");
                    // One failed shape discards the whole array; for two shapes where only the
                    // second has success false, the result is null.
                    if (!isSuccess) {
                        objects = null;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("processOcrJson " + e.getMessage());
            return null;
        }

        return objects;
    }

    /**
     * 解析校验结果及四个顶点坐标
     */
    @Override
    public void onDrawQuad(String json) {
        // Native callback. Each shape is handed to decodeQuad in turn, so with several shapes the
        // last one's outline and flags are the ones left drawn. A malformed JSON is only printed
        // and leaves the previous state.
        try {
            LogUtils.i("getValidation old json:" + json);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("shapes");
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    int validation = jsonObject1.getInt("validation");
                    JSONArray array1 = jsonObject1.getJSONArray("box");

                    JSONArray array2 = jsonObject1.getJSONArray("val_results");
                    // Each val_results entry becomes an ErrorItem with its class id and its corner
                    // list.
                    ErrorItem[] errorItems = new ErrorItem[array2.length()];
                    for (int j = 0; j < array2.length(); j++) {
                        JSONObject jsonObject2 = array2.getJSONObject(j);
                        errorItems[j] = new ErrorItem();
                        errorItems[j].class_id = jsonObject2.getInt("class_id");
                        errorItems[j].item_quad = getBoxPoint(jsonObject2.getJSONArray("box"));
                    }

                    decodeQuad(validation, array1, errorItems);

                }
            } else {
                // No shape found: all error flags are cleared and the outline collapses to zeros.
                isFar = false;
                isOut = false;
                isAngleError = false;
                isReflective = false;
                isFocusError = false;
                isCover = false;
                DrawZeroQuad(null, null);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws one validated shape: it restarts the delayed dialog, converts the corners, decodes the
     * error mask and draws. Takes up to four integer [x, y] points; a fifth point would index past
     * the 8-slot array, and missing points stay 0.
     */
    private void decodeQuad(int errorCode, JSONArray array1, ErrorItem[] errorItems) throws JSONException {
        if (DomCardManager.getInstance().isUseProgressDialog()) {
            // Each callback cancels the pending task and dismisses any shown dialog before
            // scheduling a new one. The dialog therefore appears only when no further quad arrives
            // within the configured delay.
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
                    // Timer threads have no looper, so one is prepared to show the dialog. The
                    // dismiss listener quits that looper, which ends loop() and lets the timer
                    // thread finish.
                    Looper.prepare();
                    pd = new ProgressDialog(captureAct.get(), 4);
                    final Looper dialogLooper = Looper.myLooper();
                    pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogLooper.quitSafely();
                        }
                    });
                    pd.setMessage(DomCardManager.getInstance().getProgressDialogDelayText());
                    pd.show();
                    Looper.loop();
                }
            };
            timer.schedule(timerTask, DomCardManager.getInstance().getProgressDialogDelayTime());
        }

        float[] Quad = new float[8];
        for (int k = 0; k < array1.length(); k++) {//把坐标赋值给Quad
            Quad[k * 2] = array1.getJSONArray(k).getInt(0);
            Quad[k * 2 + 1] = array1.getJSONArray(k).getInt(1);
        }

        LogUtils.d(" Quad: " + Arrays.toString(Quad) + "---" + errorCode);
        for (int k = 0; k < Quad.length; k++) {
            if (k % 2 == 0) {
                // Even slots are x values and odd slots are y values, scaled by the factors
                // computed in handleMessage.
                Quad[k] = (float) (Quad[k] * xScale);
            } else {
                Quad[k] = (float) (Quad[k] * yScale);
            }
        }

        Point viewfinderSize = captureAct.get().getViewFinderViewSize();
        float[] heng = new float[8];
        // The step of 8 makes this loop run once, for i = 0.
        for (int i = 0; i < 8; i += 8) {
            // Each point (x, y) becomes (W - y, x) with W the viewfinder width, a quarter turn,
            // and the order shifts so old point 3 becomes new point 0. Example: W = 1080 and old
            // point 0 = (100, 200) gives new point 1 = (880, 100).
            heng[i] = viewfinderSize.x - Quad[i + 7];
            heng[i + 1] = Quad[i + 6];
            heng[i + 2] = viewfinderSize.x - Quad[i + 1];
            heng[i + 3] = Quad[i];
            heng[i + 4] = viewfinderSize.x - Quad[i + 3];
            heng[i + 5] = Quad[i + 2];
            heng[i + 6] = viewfinderSize.x - Quad[i + 5];
            heng[i + 7] = Quad[i + 4];
        }


        LogUtils.i("getValidation old:" + errorCode);
        // Bit 0 is far, bit 1 out, bit 2 or bit 8 angle, bit 3 reflective, bit 4 focus and bit 5
        // cover. For example 18 (binary 10010) sets out and focus. A negative code clears every
        // flag.
        if (errorCode >= 0) {
            isFar = (errorCode >> 0) % 2 == 1;
            isOut = (errorCode >> 1) % 2 == 1;
            isAngleError = (errorCode >> 2) % 2 == 1 || (errorCode >> 8) % 2 == 1;
            isReflective = (errorCode >> 3) % 2 == 1;
            isFocusError = (errorCode >> 4) % 2 == 1;
            isCover = (errorCode >> 5) % 2 == 1;

            if (isOut) {
                // getLastData converts and clears lastData, so this log also uses up the buffered
                // frame.
                LogUtils.i(" img" + getLastData());
            }

            DrawZeroQuad(heng, errorItems);
        } else {
            isFar = false;
            isOut = false;
            isAngleError = false;
            isReflective = false;
            isFocusError = false;
            isCover = false;
            DrawZeroQuad(null, null);
        }
    }

    /**
     * Brightness is sampled at most once every 300 ms.
     */
    private long lastRecordTime = System.currentTimeMillis();
    private int darkIndex;
    /**
     * Ring of the last four average brightness values. It starts at 255, so four dark samples are
     * needed before the flash can turn on.
     */
    private long[] darkList = new long[]{255, 255, 255, 255};
    /**
     * Keeps auto-flash from firing more than once per handler.
     */
    private boolean first = true;

    /**
     * Estimates mean luminance from the Y plane and turns the flashlight on once when the frame
     * stays dark. In custom mode it reports each sample to the manager instead.
     */
    private void light(byte[] src, int width, int height) {
        long time = System.currentTimeMillis();
        if (time - lastRecordTime < 300) {
            return;
        }
        lastRecordTime = time;
        long heightWidth = width * height;
        // NV21 holds a full Y plane plus a half-size interleaved VU plane; for 640x480 that is
        // 307200 + 153600 = 460800 bytes. Other sizes are ignored.
        boolean flag = Math.abs(src.length - heightWidth * 1.5f) < 1e-5f;//是否是NV21
        if (flag) {
            long totalAccordingToPerPixels = 0;
            final int averageAccordingToPerPixels = 10;   //抽样频率  1/10
            for (int y = 0; y < heightWidth; y += averageAccordingToPerPixels) {
                totalAccordingToPerPixels += src[y] & 0xff;
            }
            // Every tenth Y byte is summed; for 640x480 that is 30720 samples, so sub is an
            // average from 0 to 255.
            long sub = totalAccordingToPerPixels / (heightWidth / averageAccordingToPerPixels);
            darkList[darkIndex % darkList.length] = sub;
            darkIndex++;
            for (long aDarkList : darkList) {
                // flag is reused: it stays true only if all four recent samples are 60 or below.
                if (aDarkList > 60) {
                    flag = false;
                    break;
                }
            }
            // 最近几次亮度都偏暗时才自动打开闪光灯
            if (flag && first && !DomCardManager.getInstance().isCustom() && DomCardManager.getInstance().isAutoFlash()) {
                first = false;
                captureAct.get().getViewfinderView().setbLight(true);
                CameraManager.get().enableFlashlight();
                captureAct.get().getViewfinderView().clear();
            }

            if (DomCardManager.getInstance().isCustom()) {
                DomCardManager.getInstance().onLightChanged(sub);
            }

        }
    }

    /**
     * Shows the outline and the current error flags. A null quad draws four zero points so the
     * outline disappears. Custom mode goes through the manager callbacks; otherwise the viewfinder
     * is updated and redrawn with postInvalidate, which may be called off the UI thread.
     */
    private void DrawZeroQuad(float[] Quad, ErrorItem[] errorItems) {
        if (pointFS == null) {
            pointFS = new ArrayList<>();
        } else
            pointFS.clear();

        if (null != Quad) {
            if (DomCardManager.getInstance().isCustom()) {
                // Pairs of floats become points, so the 8 values from decodeQuad give four
                // corners.
                for (int i = 0; i < Quad.length / 2; i++) {
                    PointF point = new PointF(Quad[i * 2], Quad[i * 2 + 1]);
                    pointFS.add(point);
                }
                DomCardManager.getInstance().imageOnError(isFocusError, isReflective, isFar, isOut, isAngleError, isCover, errorItems, captureAct.get().getFrameOrientation());
                DomCardManager.getInstance().customDrawRect(pointFS);
            } else {
                captureAct.get().getViewfinderView().setQuad(Quad);
                captureAct.get().getViewfinderView().setErrorInfo(isFar, isOut, isAngleError, isReflective, isFocusError, isCover);
                captureAct.get().getViewfinderView().postInvalidate();
            }

        } else {
            if (DomCardManager.getInstance().isCustom()) {
                for (int i = 0; i < 4; i++) {
                    PointF point = new PointF(0, 0);
                    pointFS.add(point);
                }
                DomCardManager.getInstance().imageOnError(isFocusError, isReflective, isFar, isOut, isAngleError, isCover, errorItems, captureAct.get().getFrameOrientation());
                DomCardManager.getInstance().customDrawRect(pointFS);
            } else {
                float[] quad = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
                captureAct.get().getViewfinderView().setQuad(quad);
                captureAct.get().getViewfinderView().setErrorInfo(isFar, isOut, isAngleError, isReflective, isFocusError, isCover);
                captureAct.get().getViewfinderView().postInvalidate();
            }
        }
    }

    /**
     * 拿到上次图片Bitmap
     *
     * @return Bitmap
     */
    Bitmap getLastData() {
        // Turns the buffered NV21 frame into a Bitmap by compressing it to a quality-80 JPEG and
        // decoding that. It uses the size stored by decode, and returns null when nothing is
        // buffered or the conversion throws.
        Bitmap bitmap = null;
        if (null == lastData) {
            LogUtils.e("domocrdecode getLastData return null");
            return bitmap;
        }
        ByteArrayOutputStream bytesStream = null;
        try {
            YuvImage yuv = new YuvImage(lastData, ImageFormat.NV21, mPreviewWidth, mPreviewHeight, null);
            bytesStream = new ByteArrayOutputStream();
            yuv.compressToJpeg(new Rect(0, 0, mPreviewWidth, mPreviewHeight), 80, bytesStream);
            byte[] bytes = bytesStream.toByteArray();

            LogUtils.e(" getlastData succeed");
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bytesStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("domocrdecode getLastData Exception return null" + e.getMessage());
            LogUtils.e(" getlastData error" + e.getMessage());
            return null;
        } finally {
            LogUtils.e("domocrdecode getLastData finally null");
            // Runs on every exit past the null check, so each buffered frame is converted at most
            // once.
            lastData = null;
        }

        return bitmap;
    }

    /**
     * Reads integer [x, y] pairs into points in the same order.
     */
    private List<PointF> getBoxPoint(JSONArray jsonArray) throws JSONException {
        List<PointF> pointFS = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            PointF pointF = new PointF(jsonArray.getJSONArray(i).getInt(0), jsonArray.getJSONArray(i).getInt(1));
            pointFS.add(pointF);
        }
        return pointFS;
    }

    /**
     * Lets ModelManager ask whether a recognition is running, through the static flag.
     */
    @Override
    public boolean getRecognize() {
        return isIsRecognizeing();
    }

    public static boolean isIsRecognizeing() {
        return isRecognizeing;
    }

    /**
     * Most recent frame passed to decode after the init checks, kept by reference.
     */
    byte[] frameData = null;

    private void setlastdata(byte[] data) {
        this.frameData = data;
    }

    byte[] getlastdata() {
        return frameData;
    }

    public int getmPreviewHeight() {
        return mPreviewHeight;
    }

    public int getmPreviewWidth() {
        return mPreviewWidth;
    }

    /**
     * These initializers run before the constructor body, which relies on them being set.
     */
    private ModelManager modelManager = EngineManager.getInstance().getModelManager();
    private DeepEngineNative deepEngineNative = modelManager.getDeepEngineNative();
    /**
     * Threshold map last sent to the engine, refreshed whenever thresholds are pushed.
     */
    Map<String, float[]> map = null;

}
