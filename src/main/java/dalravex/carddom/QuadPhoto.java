/*
 * Recognizes cards from still images, either gallery picks delivered as an Intent or bitmaps
 * passed in directly. The instance entry points (photoRec, exPhotoRec and bankphotoRec taking an
 * Intent) decode the image and show a progress dialog. They then recognize on a worker thread into
 * mCardInfos and bSucceed, and post an empty message so MyHandler publishes the outcome to
 * DomCardManager and closes the owning activity. The static entry points return a CardInfo list or
 * null straight to their caller. photoQuad stores detected corners and a cropped image in
 * DomCardManager from a background thread, and the static isRecognizeing flag is shared by all of
 * these paths.
 */
package dalravex.carddom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Toast;

import dalravex.bankcard.EXBankCardReco;
import dalravex.carddom.bankcard.CardRecoActivity;
import dalravex.carddom.excard.ExCardActivity;
import dalravex.carddom.quadview.QuadCaptureActivity;
import dalravex.dom.CardInfo;
import dalravex.dom.DeepEngineNative;
import dalravex.dom.ModelManager;
import dalravex.domEngine.EngineManager;
import dalravex.domUtils.LogUtils;
import dalravex.exocrengine.DALRAVEXEngine;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is tied to one of four activity types, chosen by its constructor; the other three
 * activity fields stay null, and MyHandler and getActivity test them in turn to find the owner.
 */
public class QuadPhoto {

    /**
     * Only one of these four fields is non-null per instance, and each Intent entry point uses a
     * specific one: photoRec uses mActivity, exPhotoRec uses exActivity and bankphotoRec uses
     * bankActivity.
     */
    private CaptureActivity mActivity;
    private ExCardActivity exActivity;
    private CardRecoActivity bankActivity;
    private QuadCaptureActivity mqActivity;

    /**
     * Built with the no-argument Handler constructor on the constructing thread, so its messages,
     * and the result publishing in MyHandler, run on that thread's Looper.
     */
    private MyHandler mHandler;

    /**
     * Outcome of the last instance recognition, written on the worker thread and read by
     * MyHandler; an exit that does not assign it leaves the previous value, which starts as false.
     */
    private boolean bSucceed;

    /**
     * Cards collected by the instance paths; on success MyHandler hands this list to
     * DomCardManager and then sets the field to null.
     */
    private List<CardInfo> mCardInfos;

    /**
     * Image decoded by photoRec or exPhotoRec; on failure MyHandler passes it to DomCardManager as
     * the failed bitmap.
     */
    private Bitmap srcBitmap = null;

    /**
     * Shown by the instance entry points and dismissed by MyHandler or by the early exits;
     * getDialog exposes it.
     */
    private ProgressDialog pd;

    /**
     * Static, so it is shared by every instance and by the static paths; it is true while a native
     * recognition call runs and is read through the callback registered in the static photoRec.
     */
    private static boolean isRecognizeing = false;

    private ModelManager modelManager;
    private DeepEngineNative deepEngineNative;


    /**
     * Each constructor stores its activity, takes the model manager and native engine from the
     * EngineManager singleton, and starts with an empty result list.
     */
    public QuadPhoto(CaptureActivity activity) {
        this.mActivity = activity;
        modelManager = EngineManager.getInstance().getModelManager();
        deepEngineNative = modelManager.getDeepEngineNative();
        mHandler = new MyHandler(this);
        mCardInfos = new ArrayList<>();
    }

    public QuadPhoto(QuadCaptureActivity activity) {
        this.mqActivity = activity;
        modelManager = EngineManager.getInstance().getModelManager();
        deepEngineNative = modelManager.getDeepEngineNative();
        mHandler = new MyHandler(this);
        mCardInfos = new ArrayList<>();
    }

    public QuadPhoto(ExCardActivity activity) {
        this.exActivity = activity;
        modelManager = EngineManager.getInstance().getModelManager();
        deepEngineNative = modelManager.getDeepEngineNative();
        mHandler = new MyHandler(this);
        mCardInfos = new ArrayList<>();
    }


    public QuadPhoto(CardRecoActivity activity) {
        this.bankActivity = activity;
        modelManager = EngineManager.getInstance().getModelManager();
        deepEngineNative = modelManager.getDeepEngineNative();
        mHandler = new MyHandler(this);
        mCardInfos = new ArrayList<>();
    }


    /**
     * Running total in milliseconds of native recognizeImage time across this instance's photoRec
     * calls.
     */
    long totalPhotoTime = 0l;

    /**
     * 静态图片识别
     */
    public void photoRec(Intent data) {
        // The dialog is shown on the calling thread, then decoding and recognition run on a new
        // thread; the handler message is posted only after a bitmap was decoded, so the pick-error
        // and decode-failure exits dismiss the dialog themselves and never reach MyHandler.
        final Intent dataf = data;
        // Passed as not indeterminate and cancelable, so the user can close it while the worker
        // keeps running.
        pd = ProgressDialog.show(mActivity, null, "正在识别，请稍候", false, true);

        new Thread() {
            @Override
            public void run() {
                if (dataf == null) {
                    showPickError();
                    return;
                }
                Uri uri = dataf.getData();
                if (uri == null) {
                    showPickError();
                    return;
                }
                // With zipping on, large images are decoded with a sample size; otherwise the
                // full-size image is read through a file descriptor.
                if (DomCardManager.getInstance().isShouldZipPhoto())
                    srcBitmap = zipbitmap(mActivity, uri);
                else
                    srcBitmap = getPathsTEST(mActivity, uri);
                // Decode failure dismisses the dialog, clears the activity's photo flag and ends
                // the thread without a message, so MyHandler does not run for this attempt.
                if (srcBitmap == null) {
                    LogUtils.e("Get Image Failed! please open external storage Permission");
                    pd.dismiss();
                    mActivity.setbPhotoReco(false);
                    return;
                }

                // The message is posted whatever _photoRec decided; MyHandler reads bSucceed and
                // mCardInfos to choose between success and failure.
                _photoRec(srcBitmap);
                mHandler.sendEmptyMessage(0);
            }
        }.start();
        // These two calls run as soon as the worker is started, before the image is decoded or
        // recognized.
        mActivity.setbPhotoReco(false);
        mActivity.didFinishPhotoRec();
    }

    /**
     * Runs on the worker thread, so the toast is posted to the UI thread through runOnUiThread.
     */
    private void showPickError() {
        pd.dismiss();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "图片选取出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills mCardInfos from one native recognition and sets bSucceed; success needs parameters, a
     * non-null native result, a non-empty parsed array and every entry to parse.
     */
    private void _photoRec(Bitmap srcBitmap) {
        String json = null;

        // Without recognition parameters the engine is not called at all.
        Map photoMap = DomCardManager.getInstance().getPhotoMap();
        if (photoMap == null || photoMap.isEmpty()) {
            bSucceed = false;
            return;
        }

        // A negative status from setValidationThs is treated as bad parameters: the capture
        // activity is finished and recognition is skipped.
        long validationThs = deepEngineNative.setValidationThs(modelManager.getNativePointer(), photoMap, EngineManager.getInstance().getActivity());
        LogUtils.e("ValidationTHS ：stat" + validationThs);
        if (validationThs < 0) {
            mActivity.finish();
            LogUtils.e("参数设置有误:" + validationThs);
            bSucceed = false;
            return;
        }

        long startTime = System.currentTimeMillis();
        LogUtils.e("Ocr photo Start");
        // The flag covers only the native call; an exception from it is logged and leaves json
        // null, which fails just below.
        isRecognizeing = true;
        try {
            json = deepEngineNative.recognizeImage(modelManager.getNativePointer(), srcBitmap, 0, false);
        } catch (Exception e) {
            LogUtils.e("SO recognizeImage is error msg:" + e.getMessage());
        }
        isRecognizeing = false;
        LogUtils.e("Ocr photo End");

        totalPhotoTime += System.currentTimeMillis() - startTime;

        LogUtils.e("ocr photo time one      " + (System.currentTimeMillis() - startTime));
        LogUtils.e("Ocr photo jsonstring info" + json);
        if (json == null) {
            bSucceed = false;
            return;
        }

        try {
            // processOcrJson turns the engine's JSON object into an array with one entry per card;
            // a null array leaves bSucceed unchanged.
            JSONArray jsonArray = DecodeHandler.processOcrJson(new JSONObject(json));
            if (jsonArray != null) {
                if (jsonArray.length() <= 0) {
                    bSucceed = false;
                    return;
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    CardInfo mCardInfo = new CardInfo();
                    try {
                        // Each entry is parsed against the engine's current OCR image and the
                        // source bitmap; the first entry that fails ends the run, and cards added
                        // before it stay in mCardInfos.
                        if (!mCardInfo.parseRecoResult(((JSONObject) jsonArray.get(i)), deepEngineNative.getOCRImage(modelManager.getNativePointer()), srcBitmap)) {
                            bSucceed = false;
                            return;
                        }
                        mCardInfos.add(mCardInfo);
                    } catch (JSONException e) {
                        bSucceed = false;
                        LogUtils.e("JSON解析失败");
                        e.printStackTrace();
                        return;
                    }
                }

                // Success only when the list holds as many cards as the array has entries, e.g.
                // three entries and three parsed cards; otherwise bSucceed is left unchanged.
                if (mCardInfos.size() == jsonArray.length())
                    bSucceed = true;
            }
        } catch (JSONException e) {
            // A malformed JSON string ends up here and leaves bSucceed unchanged.
            LogUtils.e("JSON解析失败");
        }
    }

    /**
     * Shared running total in milliseconds of the setValidationThs time measured in the static
     * photoRec and photoQuad paths.
     */
    static long totalApiTime = 0l;

    /**
     * api识别
     */
    static List<CardInfo> photoRec(Bitmap srcBitmap) {
        // Synchronous recognition for API callers on the caller's thread. It returns one CardInfo
        // per card, or null on an init failure, a negative parameter status, unparsable JSON, an
        // entry that fails to parse or a count mismatch.
        ModelManager modelManager = EngineManager.getInstance().getModelManager();
        // Registers a callback that reports the shared static flag, so ModelManager can see
        // whether a recognition in this class is in progress.
        modelManager.setRecognize(new ModelManager.IsRecognize() {
            @Override
            public boolean getRecognize() {
                return isRecognizeing;
            }
        });
        // Proceeds only when the native pointer lies outside the range above -90000 up to and
        // including -80000 and the model has been initialised; e.g. -85000 or -80000 returns null,
        // while -90000 or any positive pointer passes.
        if (!((modelManager.getNativePointer() > -80000) || (modelManager.getNativePointer() <= -90000)) || !ModelManager.hasInit()) {
            LogUtils.e("Init failed.");
            return null;
        }
        String json;
        DeepEngineNative deepEngineNative = modelManager.getDeepEngineNative();

        Map photoMap = DomCardManager.getInstance().getPhotoMap();

        long startTime = System.currentTimeMillis();
        LogUtils.d("api photo Start");
        // The flag is raised before setValidationThs, so an early return has to clear it again, as
        // the negative-status branch does.
        isRecognizeing = true;
        long VALIDATIONTHS = deepEngineNative.setValidationThs(modelManager.getNativePointer(), photoMap, EngineManager.getInstance().getActivity());
        LogUtils.e("ValidationTHS ：stat" + VALIDATIONTHS);
        LogUtils.d("api photo End");
        totalApiTime += System.currentTimeMillis() - startTime;
        LogUtils.d("api photo time one      " + (System.currentTimeMillis() - startTime));
        if (VALIDATIONTHS < 0) {
            LogUtils.e("ValidationTHS 设置参数有误：" + VALIDATIONTHS);
            isRecognizeing = false;
            return null;
        }


        try {
            // The finally block clears the flag even when the native call throws; the exception
            // itself still propagates to the caller.
            json = deepEngineNative.recognizeImage(modelManager.getNativePointer(), srcBitmap, 0, false);
        } finally {
            isRecognizeing = false;
        }

        LogUtils.i("api photo jsonmsg " + json);

        try {
            // A null array, or a card count that differs from the array length, falls through to
            // the final return null.
            JSONArray jsonArray = DecodeHandler.processOcrJson(new JSONObject(json));
            if (jsonArray != null) {

                List<CardInfo> cardInfos = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    CardInfo mCardInfo = new CardInfo();

                    try {
                        if (!mCardInfo.parseRecoResult((JSONObject) jsonArray.get(i),
                                deepEngineNative.getOCRImage(modelManager.getNativePointer()), srcBitmap)) {
                            LogUtils.e("cardInfo JSON解析失败");
                            return null;
                        }
                        cardInfos.add(mCardInfo);
                    } catch (JSONException e) {
                        LogUtils.e("JSON解析失败");
                        return null;
                    }
                }

                if (cardInfos.size() == jsonArray.length()) {
                    return cardInfos;
                }
            }
        } catch (JSONException e) {
            LogUtils.e("JSON解析失败");
            // Only this JSON error marks OCR as unavailable in DomCardManager; the other failure
            // exits leave that setting alone.
            DomCardManager.getInstance().setHasOCR(false);
        }
        return null;
    }

    /**
     * 四角信息提取,图片矫正
     */
    static void photoQuad(final Bitmap srcBitmap) {

        // The whole detection runs on a background thread and the method returns at once; results
        // become visible only through DomCardManager once the thread ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ModelManager modelManager = EngineManager.getInstance().getModelManager();

                // This is the same pointer range check as in the API path. Here a failure is
                // logged, and the worker thread stops before the native calls.
                if (!((modelManager.getNativePointer() > -80000) || (modelManager.getNativePointer() <= -90000)) || !ModelManager.hasInit()) {
                    LogUtils.e("Init failed.");
                    return;
                }

                DeepEngineNative deepEngineNative = modelManager.getDeepEngineNative();

                String json;

                Map photoMap = DomCardManager.getInstance().getPhotoMap();
                long startTime = System.currentTimeMillis();
                LogUtils.d("quad photo Start");
                long VALIDATIONTHS = deepEngineNative.setValidationThs(modelManager.getNativePointer(), photoMap, EngineManager.getInstance().getActivity());
                LogUtils.e("ValidationTHS ：stat" + VALIDATIONTHS);
                LogUtils.d("quad photo End");
                totalApiTime += System.currentTimeMillis() - startTime;
                LogUtils.d("quad photo time one      " + (System.currentTimeMillis() - startTime));
                // Unlike the API path, a negative status is only logged and detection still runs.
                if (VALIDATIONTHS < 0) {
                    LogUtils.e("ValidationTHS 设置参数有误：" + VALIDATIONTHS);
                }

                // recognizeObjectImage returns JSON from which JsonUtils.returnBOX takes the box
                // values used below.
                json = deepEngineNative.recognizeObjectImage(modelManager.getNativePointer(), srcBitmap, 0, false);

                LogUtils.i("QUAD JSON " + json);

                float[] floats = JsonUtils.returnBOX(json);
                LogUtils.i("cardimgsize json:" + json);
                LogUtils.i("cardimgsize floats:" + Arrays.toString(floats));
                // Eight values are read; a null result or all eight equal to zero counts as no
                // card and clears the stored vertex.
                if (floats == null || (floats[0] == 0.0f && floats[1] == 0.0f && floats[2] == 0.0f && floats[3] == 0.0f && floats[4] == 0.0f && floats[5] == 0.0f && floats[6] == 0.0f && floats[7] == 0.0f)) {
                    DomCardManager.getInstance().setQuadVertex(null);
                } else {

                    // The box values drive a homography crop, and the vertex and cropped image are
                    // stored together.
                    Bitmap cardimg = deepEngineNative.cropImageByHomographyTrans(null, floats);

                    DomCardManager.getInstance().setQuadVertex(floats);
                    DomCardManager.getInstance().setQuadImage(cardimg);

                }
            }
        }).start();


        // These logs run on the calling thread right after the worker starts, so they can show
        // images stored before this detection finishes.
        LogUtils.i("img full " + DomCardManager.getInstance().getFullImage());
        LogUtils.i("img full " + DomCardManager.getInstance().getQuadImage());


    }

    /**
     * Decodes the whole image through a read-only file descriptor without downsampling; it returns
     * null for a null Uri, any open or decode error, or a failure while closing the descriptor.
     */
    public Bitmap getPathsTEST(Activity activity, Uri uri) {
        Bitmap bitmap = null;
        LogUtils.i("testphotoget start " + uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ParcelFileDescriptor fileDescriptor = null;
        if (uri != null) {
            try {
                fileDescriptor = activity.getContentResolver().
                        openFileDescriptor(uri, "r");
                if (fileDescriptor != null) {
                    FileDescriptor fd = fileDescriptor.getFileDescriptor();
                    bitmap = BitmapFactory.decodeFileDescriptor(fd);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("getPathsTEST fail: " + e.getCause());
            } finally {
                try {
                    if (fileDescriptor != null) {
                        fileDescriptor.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e("fail in close: " + e.getCause());
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns null for a null path, a missing file or a decode error, which is only logged.
     */
    private Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        if (pathString == null)
            return null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return bitmap;
    }

    /**
     * 返回图片路径
     */
    public String getPaths(Activity activity, Uri imageUri) {
        // Maps a content or file Uri to a filesystem path; a null scheme throws from
        // requireNonNull, and other schemes or a cursor without a usable data column give null.
        if (Objects.requireNonNull(imageUri.getScheme()).compareTo("content") == 0) {
            Cursor cursor = activity.getContentResolver().query(imageUri, null, null, null, null);// 因为该Uri是内容提供者的，所以使用ContentResolver进行查询
            if (cursor != null) {
                cursor.moveToFirst();
                // The data column is used only at an index above zero; the cursor is closed on
                // both branches.
                if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) > 0) {
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));// 获取图片路径
                    cursor.close();
                    return path;
                }
                cursor.close();
            }
        } else if (imageUri.getScheme().compareTo("file") == 0) {
            String path = imageUri.toString();
            path = path.replace("file://", "");
            return path;
        }
        return null;
    }

    /**
     * Null-tolerant close that only prints an IOException, so a cleanup failure never ends
     * decoding.
     */
    private static void closeStream(InputStream in) {
        if (in == null)
            return;
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相册识别图片模块
     */
    private Bitmap zipbitmap(CaptureActivity activity, Uri uri) {
        // Two passes over the Uri: the first reads only the dimensions, then a fresh stream is
        // opened because the first was consumed and the image is decoded with a sample size; any
        // exception returns null.
        try {
            ContentResolver cr = activity.getContentResolver();
            Bitmap bitmap = null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            InputStream boundsIn = cr.openInputStream(uri);
            BitmapFactory.decodeStream(boundsIn, null, opts);
            closeStream(boundsIn);
            // Downsampling starts above 2000 pixels on the short side: a 3024x4032 photo gives
            // 3024 / 1000 = 3, which the decoder rounds down to the power of two 2, for 1512x2016.
            // If the bounds pass fails, both sizes are -1 and the factor stays 1.
            int minSize = Math.min(opts.outHeight, opts.outWidth);
            int w = 1;
            if (minSize > 2000)
                w = (int) (minSize / 1000f);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = w;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream in = cr.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, opts);
            closeStream(in);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 身份证识别图片处理
     */
    public void exPhotoRec(Intent dataf) {
        // Runs like photoRec, but the dialog belongs to exActivity and decoding always uses the
        // downsampled path; every exit of the worker posts the handler message, including after an
        // exception, which is only logged.
        final Intent data = dataf;
        pd = ProgressDialog.show(exActivity, null, "正在识别，请稍候", false, true);
        new Thread() {
            @Override
            public void run() {
                Uri uri = data.getData();
                ContentResolver cr = exActivity.getContentResolver();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream boundsIn = cr.openInputStream(uri);
                    BitmapFactory.decodeStream(boundsIn, null, options);
                    closeStream(boundsIn);
                    // Same rule as zipbitmap: no downsampling up to 2000 pixels on the short side,
                    // otherwise the short side divided by 1000.
                    int minSize = Math.min(options.outHeight, options.outWidth);
                    int w = 1;
                    if (minSize > 2000)
                        w = (int) (minSize / 1000f);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = w;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    InputStream in = cr.openInputStream(uri);
                    srcBitmap = BitmapFactory.decodeStream(in, null, options);
                    closeStream(in);
                    if (srcBitmap == null) {
                        // A null decode posts to the handler before returning, so the dialog is
                        // dismissed and a failure is dispatched.
                        mHandler.sendEmptyMessage(0);
                        return;
                    } else {
                        _exPhotoRec(srcBitmap);
                    }
                } catch (Exception e) {
                    LogUtils.e("photoRec" + e.getMessage());
                }
                mHandler.sendEmptyMessage(0);
            }
        }.start();


    }

    private void _exPhotoRec(Bitmap srcBitmap) {
        // The native call writes the result text into this 8000-byte buffer, ended by a zero byte.
        byte[] bankCardResultBuff = new byte[8000];

        // Extract mode 12 is set when isRecPhotoHard is true and 15 otherwise, each with the
        // configured margin.
        if (DomCardManager.getInstance().isRecPhotoHard()) {
            DALRAVEXEngine.nativeSetExtractImageMode2(12, DomCardManager.getInstance().getMargin());
        } else {
            DALRAVEXEngine.nativeSetExtractImageMode2(15, DomCardManager.getInstance().getMargin());
        }
        double quad[] = new double[8];

        DALRAVEXEngine.nativeDetectCardQuadStill(srcBitmap, quad, 1);

        int[] cardBoxPoints = new int[16];

        Bitmap kernelImg = DALRAVEXEngine.nativeRecoIDCardV3StillImage(srcBitmap, 0, 1, bankCardResultBuff, 8000, cardBoxPoints);

        // A non-null returned image is the sign of success; null sets bSucceed false and adds no
        // card.
        if (kernelImg != null) {
            int index = 0;
            // Finds the first zero byte to get the text length; e.g. 42 non-zero bytes followed by
            // a zero give index 42, and a buffer with no zero byte uses all 8000.
            for (index = 0; index < 8000; index++) {
                if (bankCardResultBuff[index] == 0)
                    break;
            }

            String resultMsg = null;
            try {
                // The text is decoded as GBK; if that charset were unavailable, resultMsg would
                // stay null and still be passed to parseRecoResult.
                resultMsg = new String(bankCardResultBuff, 0, index, "gbk");
                LogUtils.i("_photoRec" + resultMsg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            CardInfo mCardInfo = new CardInfo();
            // Success follows from the non-null image alone, whatever parseRecoResult returns.
            mCardInfo.parseRecoResult(resultMsg, kernelImg, srcBitmap);
            mCardInfos.add(mCardInfo);
            bSucceed = true;
        } else {
            bSucceed = false;
        }
    }




    /**
     * Static counterpart for API callers: returns a one-card list, or null when the engine returns
     * no image.
     */
    static List<CardInfo> exPhotoRec(Bitmap srcBitmap) {
        List<CardInfo> cardInfos = null;
        byte[] bankCardResultBuff = new byte[8000];

        int cardType = 0;
        // Only the first configured card type is used; a type with no case leaves cardType at 0.
        switch (EngineManager.getInstance().getCardTypes()[0]) {
            case DALRAVEXCardTypeIDCARD:
                cardType = DALRAVEXEngine.EXCARD_TYPE_IDCARD;
                break;
            case EXOCRCARDTYPEVECARD:
                cardType = DALRAVEXEngine.EXCARD_TYPE_VECARD;
                break;
            case EXOCRCARDTYPEDRCARD:
                cardType = DALRAVEXEngine.EXCARD_TYPE_DRCARD;
                break;
            case EXOCRCARDTYPEVECARD_2RDPAGE:
                cardType = DALRAVEXEngine.EXCARD_TYPE_VECARD_2RDPAGE;
                break;
        }
        // Here mode 15 is set when isRecPhotoHard is true and 12 otherwise.
        if (!DomCardManager.getInstance().isRecPhotoHard()) {
            DALRAVEXEngine.nativeSetExtractImageMode2(12, DomCardManager.getInstance().getMargin());
        } else {
            DALRAVEXEngine.nativeSetExtractImageMode2(15, DomCardManager.getInstance().getMargin());
        }
        double quad[] = new double[8];

        DALRAVEXEngine.nativeDetectCardQuadStill(srcBitmap, quad, 1);

        int[] cardBoxPoints = new int[16];

        Bitmap kernelImg = null;
        // A cardType of 1000 goes to the V3 still-image recognizer, which is not given quad; every
        // other type is recognized from the quad detected above.
        if (cardType == 1000) { //使用新版识别引擎
            kernelImg = DALRAVEXEngine.nativeRecoIDCardV3StillImage(srcBitmap, 0, 1, bankCardResultBuff, 8000, cardBoxPoints);
        } else {
            kernelImg = DALRAVEXEngine.nativeRecoCardQuadStill(srcBitmap, quad, bankCardResultBuff, 8000, 1, cardType, cardBoxPoints);
        }

        LogUtils.i("exPhotoRec kernelImg" + kernelImg);
        if (kernelImg != null) {
            int index = 0;
            for (index = 0; index < 8000; index++) {
                if (bankCardResultBuff[index] == 0)
                    break;
            }

            String resultMsg = null;
            try {
                resultMsg = new String(bankCardResultBuff, 0, index, "gbk");
                LogUtils.i("_photoRec" + resultMsg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            cardInfos = new ArrayList<>();
            CardInfo mCardInfo = new CardInfo();
            mCardInfo.parseRecoResult(resultMsg, kernelImg, srcBitmap);
            cardInfos.add(mCardInfo);
        }
        return cardInfos;
    }


    /**
     * 银行卡相册图片识别
     */
    public void bankphotoRec(Intent dataf) {
        // Unlike the other Intent entry points, decoding happens on the calling thread, and the
        // dialog and worker start only after a bitmap is decoded; a null bitmap or any exception
        // returns quietly with no dialog and no handler message.
        final Intent data = dataf;
        final Uri uri = data.getData();
        ContentResolver cr = bankActivity.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsIn = cr.openInputStream(uri);
            BitmapFactory.decodeStream(boundsIn, null, options);
            closeStream(boundsIn);
            int heigth = options.outHeight;
            int width = options.outWidth;
            LogUtils.w(" width: " + width + " heigth:" + heigth);
            int size = 1;
            // Bank images use a finer threshold: above 1000 pixels on the short side the factor is
            // the short side / 500, e.g. 3000x4000 gives 6, rounded down by the decoder to 4, for
            // 750x1000.
            int minSize = Math.min(heigth, width);
            if (minSize > 1000) {
                size = (int) (minSize / 500f);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = size;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream in = cr.openInputStream(uri);
            final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            closeStream(in);
            if (bitmap == null) {
                return;
            }
            LogUtils.w("size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth() + " heigth:" + bitmap.getHeight() + "inSampleSize:" + size);

            // The three-argument show makes this dialog non-cancelable, unlike the ones in
            // photoRec and exPhotoRec.
            pd = ProgressDialog.show(bankActivity, null, "正在识别，请稍候");
            new Thread() {
                @Override
                public void run() {
                    _bankphotoRec(bitmap);
                    mHandler.sendEmptyMessage(0);
                }
            }.start();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * Always adds exactly one CardInfo holding the original image; the cropped card image and a
     * true bSucceed are set only when the first info value is above zero, an image came back and
     * DecodeResultV2 succeeds.
     */
    private void _bankphotoRec(Bitmap cardimg) {
        byte[] cardnumBuffer = new byte[4096];
        int[] bankcardresulinfo = new int[16];
        int[] corner = new int[4];
        int nbankcardresult = 0;
        Bitmap cardimgReturn;
        int leftcorner;
        int upcorner;
        int rightcorner;
        int lowcorner;
        long startime = System.currentTimeMillis();
        // The native recognizer fills the number buffer, the info array whose first element is
        // later passed to DecodeResultV2, and four corner values, and it returns an image or null.
        cardimgReturn = EXBankCardReco.nativeRecoStillImage2(cardimg, 1, 1, cardnumBuffer, 4096, bankcardresulinfo, corner);
        long endtime = System.currentTimeMillis();
        LogUtils.i("_photoRec: nativeRecoStillImage2 " + (endtime - startime) + " cardimReturn:" + cardimgReturn);

        if (cardimgReturn != null) {
            try {
                long starttime = System.currentTimeMillis();

                leftcorner = corner[0];
                upcorner = corner[1];
                rightcorner = corner[2];
                lowcorner = corner[3];
                // Corners are read as left, top, right and bottom, so e.g. {100, 200, 900, 700}
                // crops an 800x500 region at (100, 200); a zero or negative size or a box outside
                // the image makes createBitmap throw.
                cardimgReturn = Bitmap.createBitmap(cardimgReturn,
                        leftcorner, upcorner,
                        rightcorner - leftcorner,
                        lowcorner - upcorner);
                endtime = System.currentTimeMillis();
                LogUtils.i("_photoRec: createBitmap " + (endtime - starttime));
            } catch (Exception e) {
                // keep the uncropped image
            }
        }
        LogUtils.i("rect:" + corner[0] + "*" + corner[1] + "*" + corner[2] + "*" + corner[3]);
        nbankcardresult = bankcardresulinfo[0];
        CardInfo mCardInfo = new CardInfo();
        if (nbankcardresult > 0 && cardimgReturn != null) {
            boolean b = EXBankCardReco.DecodeResultV2(cardnumBuffer, nbankcardresult, mCardInfo);
            if (b) {
                mCardInfo.cardImg = cardimgReturn;
                mCardInfo.originalImg = cardimg;
                bSucceed = true;
            } else {
                mCardInfo.originalImg = cardimg;
                bSucceed = false;
            }
            mCardInfos.add(mCardInfo);
        } else {
            bSucceed = false;
            mCardInfo.originalImg = cardimg;
            mCardInfos.add(mCardInfo);
        }


    }

    /**
     * Static counterpart that returns a one-card list only on full success; a failed crop here
     * sets the image to null, so that case returns null instead of keeping the uncropped image.
     */
    static List<CardInfo> bankPhotoRec(Bitmap cardimg) {
        CardInfo mCardInfo = new CardInfo();

        byte[] cardnumBuffer = new byte[4096];
        int[] bankcardresulinfo = new int[16];
        int[] corner = new int[4];
        int nbankcardresult = 0;
        Bitmap cardimgReturn;
        int leftcorner;
        int upcorner;
        int rightcorner;
        int lowcorner;
        List<CardInfo> cardInfos = null;

        cardimgReturn = EXBankCardReco.nativeRecoStillImage2(cardimg, 1, 1, cardnumBuffer, 4096, bankcardresulinfo, corner);

        if (cardimgReturn != null) {
            try {
                leftcorner = corner[0];
                upcorner = corner[1];
                rightcorner = corner[2];
                lowcorner = corner[3];
                cardimgReturn = Bitmap.createBitmap(cardimgReturn,
                        leftcorner, upcorner,
                        rightcorner - leftcorner,
                        lowcorner - upcorner);
            } catch (Exception e) {
                cardimgReturn = null;
            }
        }

        nbankcardresult = bankcardresulinfo[0];

        if (nbankcardresult > 0 && cardimgReturn != null) {
            boolean b = EXBankCardReco.DecodeResultV2(cardnumBuffer, nbankcardresult, mCardInfo);
            if (b) {
                mCardInfo.cardImg = cardimgReturn;
                mCardInfo.originalImg = cardimg;
                cardInfos = new ArrayList<>();
                cardInfos.add(mCardInfo);
            } else {
                // On a decode failure the card is built but not returned, and the method returns
                // null.
                mCardInfo.originalImg = cardimg;

            }
        }
        return cardInfos;

    }

    /**
     * Holds QuadPhoto weakly, so a pending message does not keep it, or its activity, reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<QuadPhoto> weakReference;

        MyHandler(QuadPhoto cpsMainActivity) {
            super();
            weakReference = new WeakReference<>(cpsMainActivity);
        }

        /**
         * Acts on every message the same way: it clears the DomCardManager pause flag even when
         * the QuadPhoto is already collected, then dismisses the owner's dialog and publishes
         * success or failure.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            final QuadPhoto cpsMainActivity = weakReference.get();
            DomCardManager.getInstance().Pause = false;
            if (null == cpsMainActivity) {
                return;
            }
            // Each check dismisses the dialog only if that activity exists, is not finishing and
            // the dialog is still showing.
            if (cpsMainActivity.mActivity != null && !cpsMainActivity.mActivity.isFinishing() && cpsMainActivity.pd.isShowing()) {
                cpsMainActivity.pd.dismiss();
            }
            if (cpsMainActivity.exActivity != null && !cpsMainActivity.exActivity.isFinishing() && cpsMainActivity.pd.isShowing()) {
                cpsMainActivity.pd.dismiss();
            }
            if (cpsMainActivity.bankActivity != null && !cpsMainActivity.bankActivity.isFinishing() && cpsMainActivity.pd.isShowing()) {
                cpsMainActivity.pd.dismiss();
            }

            // On success the result list is handed to DomCardManager and the field cleared; in
            // non-custom mode the detection callback fires and the owning activity is finished,
            // while custom mode only reports true and leaves it open.
            if (cpsMainActivity.bSucceed) {
                DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_SUCCESS);
                DomCardManager.getInstance().setResult(cpsMainActivity.mCardInfos);
                cpsMainActivity.mCardInfos = null;
                if (!DomCardManager.getInstance().isCustom()) {
                    DomCardManager.getInstance().nativeOnDetected();
                    if (cpsMainActivity.mActivity != null)
                        cpsMainActivity.mActivity.finish();
                    if (cpsMainActivity.exActivity != null)
                        cpsMainActivity.exActivity.finish();
                    if (cpsMainActivity.mqActivity != null)
                        cpsMainActivity.mqActivity.finish();
                    if (cpsMainActivity.bankActivity != null)
                        cpsMainActivity.bankActivity.finish();
                } else {
                    DomCardManager.getInstance().customNativeOnDetected(true);
                }
            } else {
                // On failure in non-custom mode the status and the last decoded bitmap are stored
                // before the callback fires and the activity closes; custom mode only reports
                // false, without storing either.
                if (!DomCardManager.getInstance().isCustom()) {
                    DomCardManager.getInstance().setExStatus(ExStatus.RECOGNIZE_FAILED);
                    LogUtils.i("faaailed ocr" + cpsMainActivity.srcBitmap);
                    DomCardManager.getInstance().setFailedBitmap(cpsMainActivity.srcBitmap);
                    DomCardManager.getInstance().nativeOnDetected();
                    if (cpsMainActivity.mActivity != null)
                        cpsMainActivity.mActivity.finish();
                    if (cpsMainActivity.exActivity != null)
                        cpsMainActivity.exActivity.finish();
                    if (cpsMainActivity.mqActivity != null)
                        cpsMainActivity.mqActivity.finish();
                    if (cpsMainActivity.bankActivity != null)
                        cpsMainActivity.bankActivity.finish();
                } else {
                    DomCardManager.getInstance().customNativeOnDetected(false);
                }
            }
        }
    }

    /**
     * Returns the one activity set by the constructor, checking the fields in a fixed order, or
     * null if none is set.
     */
    public Activity getActivity() {
        if (mActivity != null)
            return mActivity;
        else if (exActivity != null)
            return exActivity;
        else if (mqActivity != null)
            return mqActivity;
        else if (bankActivity != null)
            return bankActivity;
        else
            return null;
    }

    /**
     * Null until an instance entry point has shown a dialog.
     */
    public ProgressDialog getDialog() {
        return pd;
    }

}
