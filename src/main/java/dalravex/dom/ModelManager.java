/*
 * Prepares and tears down a native card-recognition engine for one card type. readLicense has the
 * native library check a license file and keeps the license type and limit. InitModel then
 * authorizes if needed and makes sure the model files under the app's external files directory
 * match those bundled in assets. It fills a threshold map, calls native init, and keeps the
 * returned handle or error code in nativePointer. FinishModel later frees that handle on a
 * background thread once the IsRecognize callback returns false. The init flag and the last error
 * text are static, so every instance shares them and reads them through the static getters.
 */
package dalravex.dom;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import dalravex.domEngine.EngineManager;
import dalravex.domUtils.FileUtils;
import dalravex.domUtils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelManager {

    /**
     * Set by readLicense to the license's "license_type". InitModel treats "release" as passing
     * the date check.
     */
    private String versionType;      //版本类型
    private String kernelInfo;       //test : 授权截止日期   release : 授权包名 + 授权特征
    private String kernelVersion;    //核心版本

    /**
     * Threshold parameters by name, handed to native init. InitModel adds or overwrites seven keys
     * but leaves any other entries supplied through setMap in place.
     */
    private Map<String, float[]> map;
    /**
     * Holds either the native engine handle or, when init fails, a negative code in the -80000 to
     * -90000 band. InitModel and FinishModel both test for that band.
     */
    private Long nativePointer;
    /**
     * Only ever set to false in the shown code; it is exposed through isIsUseDoubleCheck.
     */
    private boolean isUseDoubleCheck;

    /**
     * Static, so one successful InitModel marks every instance initialized until FinishModel or a
     * failed init clears it.
     */
    private static boolean hasInit;
    /**
     * Static text from the last failing step. InitModel clears it at its start, and readLicense
     * sets it on a negative license status.
     */
    private static String errorMessage = "";
    private DeepEngineNative deepEngineNative;

    /**
     * Callback polled by the release thread in FinishModel.
     */
    private IsRecognize isRecognize;

    /**
     * Starts with empty license data, a zero pointer and a fresh native wrapper. readLicense has
     * to run before InitModel can succeed, because only readLicense fills versionType and
     * kernelInfo.
     */
    public ModelManager() {
        this.versionType = "";
        this.kernelInfo = "";
        this.kernelVersion = "";
        this.map = new HashMap<>();
        this.nativePointer = 0L;
        this.isUseDoubleCheck = false;
        this.deepEngineNative = null;
        this.deepEngineNative = new DeepEngineNative();
    }

    /**
     * Returns true when the engine initialized; on false the reason is left for getErrorMessage().
     * Steps run in a fixed order: authorization, model files, thresholds, native init, license
     * check. Each failure returns at once.
     */
    public boolean InitModel(Activity activity, int cardType) {
        errorMessage = "";
        // Authorization runs only when EngineManager does not already report it. The native auth
        // answer is JSON whose negative "status" is mapped to a message, and unparseable text
        // counts as a bad license file.
        if (!EngineManager.isAuth()) {
            if ("".equals(EngineManager.getInstance().getLicensePath())) {
                errorMessage = "请确认是否授权！";
                return false;
            }
            String res = DeepEngineNative.auth(EngineManager.getInstance().getLicensePath(), activity);
            try {
                JSONObject jsonobj = new JSONObject(res);
                long status = jsonobj.getLong("status");
                if (status < 0) {
                    errorMessage = getErrorMessage(jsonobj.getLong("status"));
                    return false;
                }
            } catch (JSONException e) {
                errorMessage = "请检查授权文件是否正确！";
                return false;
            }
        }
        Context context = activity.getApplicationContext();
        // Models live in the app's external "exdata" directory, with "data" tried when that is
        // unavailable. getExternalFilesDir returns null when shared storage is not available.
        File exDir = context.getExternalFilesDir("exdata");
        String dataPath = exDir != null ? exDir.getAbsolutePath() : "";
        LogUtils.i("EngineManager Datapath " + dataPath);
        if ("".equals(dataPath)) {
            File dataDir = context.getExternalFilesDir("data");
            dataPath = dataDir != null ? dataDir.getAbsolutePath() : "";
        }
        LogUtils.i("Datapath " + dataPath);
        boolean checkPath = FileUtils.CheckExist(dataPath);
        LogUtils.i("dataPath:" + dataPath);
        LogUtils.i("checkdataPath:" + checkPath);
        // When the directory check fails, the directory is created and the whole "exdata" assets
        // folder is copied in. Either step failing aborts with a missing-model message.
        if (!checkPath) {
            File dataFile = new File(dataPath);
            if (!dataFile.exists()) {
                if (!dataFile.mkdirs()) {
                    LogUtils.e("mkdir failed");
                    errorMessage = "请检查模型文件是否存在";
                    return false;
                }
            }
            if (!FileUtils.copyAssetsFiles(context, "exdata", dataPath)) {
                errorMessage = "请检查模型文件是否存在";
                return false;
            }
        } else {
            // When the directory exists, its MD5 file is compared with the one bundled in assets.
            // Any difference triggers a fresh copy, so changed app assets replace the stored
            // models. A missing MD5 file is first restored by a copy whose result is not checked.
            String dp = dataPath + "/MD5";
            boolean md5check = FileUtils.CheckExist(dp);
            LogUtils.i("md5check:" + md5check);
            if (!md5check) {
                FileUtils.copyAssetsFiles(context, "exdata", dataPath);
            }
            String amd5 = getFromAssets(context);
            String fmd5 = getFile(dp);
            if (!amd5.equals(fmd5)) {
                if (!FileUtils.copyAssetsFiles(context, "exdata", dataPath)) {
                    errorMessage = "请检查识别模型文件是否存在";
                    return false;
                }
            } else {
                LogUtils.e("md5文件出错---------");
            }
        }
        LogUtils.i("CardType  InitModel" + cardType + " " + Arrays.toString(EngineManager.getInstance().getCardTypes()));

        // Every branch below, including default, turns double check off and writes the same seven
        // values; only the log text differs by card type. For example, blur_score_ths is always
        // the pair 0.35 and 0.36, and angle_error_th is always 12.
        switch (cardType) {
            case 1:  //银行卡
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0.0f});
                LogUtils.i("银行卡识别");
                break;
            case 2:  //身份证
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("身份证识别");
                break;
            case 3: //港澳台居住证
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("港澳台居住证识别");
                break;
            case 4: //营业执照
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("营业执照识别");
                break;
            case 5: //香港身份证识别
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("香港身份证识别");
                break;
            case 6: //澳门身份证识别
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("澳门身份证识别");
                break;
            case 7: //港澳台居民来往内地通行证识别
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("港澳台居民来往内地通行证识别");
                break;
            case 8: //外国人身份证识别
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("外国人身份证识别");
                break;
            case 9: //临时身份证识别
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("临时身份证识别");
                break;
            case 10: //护照识别
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("护照");
                break;
            case 11: //大陆居民来往港澳台通行证
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("大陆居民来往港澳台通行证");
                break;
            case 12: //社保卡
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("社保卡");
                break;
            default:
                setIsUseDoubleCheck(false);
                map.put("blur_score_ths", new float[]{0.35f, 0.36f});
                map.put("corner_outside_ratio", new float[]{20.0f});
                map.put("reflective_light_th", new float[]{0});
                map.put("dist_far_scale", new float[]{6.0f});
                map.put("angle_error_th", new float[]{12.0f});
                map.put("blank_border_size", new float[]{0.0f});
                map.put("occlusion_th", new float[]{0});
                LogUtils.i("type未在范围内 默认 " + cardType);
                break;
        }
        // Native init receives the card type, the model directory, the core count raised to at
        // least 1 (getNumCores can return 0) and the threshold map. Its result is stored even when
        // it is an error code, so FinishModel can recognize it.
        deepEngineNative.enableDbg(false);
        nativePointer = deepEngineNative.init(cardType, dataPath, 0, Math.max(getNumCores(), 1), "POWER_HIGH", map, context);
        LogUtils.i("test nativePointer:" + nativePointer);

        // A result from -80000 down to, but not including, -90000 is a native error code. It is
        // turned into text and hasInit is cleared.
        if (nativePointer <= -80000 && nativePointer > -90000) {
            errorMessage = getErrorMessage(nativePointer);
            hasInit = false;
            return false;
        }
        // Passing needs either a release license or a test license whose end date in kernelInfo is
        // still ahead. A result of exactly -90000 slips past the earlier check and is caught here,
        // returning false with no message set.
        if ("release".equals(versionType) || hasExpired()) {
            LogUtils.d("pointer: " + nativePointer);
            LogUtils.d("Core Version: " + DeepEngineNative.getVersion());
            if (nativePointer <= -80000 && nativePointer >= -90000) {
                return false;
            } else {
                errorMessage = "";
                hasInit = true;
                return true;
            }
        } else if (!hasExpired()) {
            errorMessage = "请检查识别核心授权是否过期";
            hasInit = false;
            return false;
        } else {
            errorMessage = "识别核心未知错误";
            hasInit = false;
            return false;
        }
    }

    /**
     * Reads assets/exdata/MD5 and joins its lines without separators, so line breaks do not affect
     * the comparison with getFile. Any read failure yields an empty string.
     */
    private String getFromAssets(Context context) {
        String result = "";
        BufferedReader bufReader = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getResources().getAssets();
            //通过管理器打开文件并读取
            InputStreamReader inputReader = new InputStreamReader(assetManager.open("exdata/MD5"));
            bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Assets 文件不存在");
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Joins the lines of a file on disk the same way as getFromAssets. A missing or unreadable
     * file yields an empty string after the stack trace is printed.
     */
    private String getFile(String path) {
        String result2 = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(new File(path)));
            bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            result2 = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("文件不存在");
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result2;
    }

    /**
     * Counts entries in /sys/devices/system/cpu named "cpu" followed by one digit, so at most ten
     * (cpu0 to cpu9) are seen. If the directory cannot be listed, listFiles returns null, the
     * length access throws, and the catch returns 1.
     */
    private int getNumCores() {
        try {
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    return Pattern.matches("cpu[0-9]", pathname.getName());
                }
            }
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    // true while the license end date has not yet passed
    private boolean hasExpired() {
        // kernelInfo must be yyyy-MM-dd, as test licenses store it. The parsed date is midnight at
        // the start of that day, so the license stops counting from the first moment of its end
        // date. A release license's pack name and features do not parse and give false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date endDate = df.parse(getKernelInfo());
            Date nowDate = new Date();
            LogUtils.i("hasExpired validDate " + endDate.getTime() + "  now " + nowDate.getTime());
            return endDate.getTime() >= nowDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing but request garbage collection when init failed or never happened. Otherwise it
     * clears the static init flag and EngineManager's card types at once, then frees the native
     * engine in the background.
     */
    public void FinishModel() {
        LogUtils.i("FinishModel");
        if (((getNativePointer() <= -80000 && getNativePointer() >= -90000)) || !hasInit()) {
            System.gc();
            return;
        }
        hasInit = false;
        LogUtils.i("CardType  FinishModel");
        EngineManager.getInstance().setCardTypes(null);
        // The handle is copied before the thread starts, so a later setNativePointer or InitModel
        // cannot change which engine is released.
        final Long pointer = getNativePointer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int num = 0;
                // Polls every 100 ms for up to 500 tries, about 50 seconds, and releases as soon
                // as the callback returns false. If it never does, the engine is not released. An
                // exception in one attempt is printed, and the loop moves to the next attempt
                // without sleeping, so setRecognize must have been called first.
                do {
                    num += 1;
                    try {
                        if (!isRecognize.getRecognize()) {
                            deepEngineNative.release(pointer);
                            break;
                        } else {
                            Thread.sleep(100);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } while (num < 500);
            }
        }).start();
        System.gc();
    }

    /**
     * Runs native auth on the given file and fetches the core version, both as JSON. A negative
     * status stores a message and returns null. Otherwise versionType and kernelInfo are set for
     * InitModel: a test license stores its "time_limit", and a release license stores the signed
     * pack name followed by the signed features.
     */
    public JSONObject readLicense(String licensePath, Context context) {
        String licString = DeepEngineNative.auth(licensePath, context);
        String versionString = DeepEngineNative.getVersion();
        LogUtils.i("lic string " + licString);
        LogUtils.i("lic string " + versionString);
        JSONObject jsonLic = null;
        JSONObject jsonVersion = null;

        try {
            jsonVersion = new JSONObject(versionString);
            jsonLic = new JSONObject(licString);
        } catch (JSONException e) {
            LogUtils.e("Get version failed.");
        }

        try {
            long ret = Long.valueOf(jsonLic.getLong("status"));
            String message;
            if (ret < 0) {
                message = getErrorMessage(ret);
                errorMessage = message;
                LogUtils.d("Failed status : " + ret);
                return null;
            }
            kernelVersion = jsonVersion.getString("version");
            versionType = jsonLic.getString("license_type");
            if ("test".equals(versionType)) {
                kernelInfo = jsonLic.getString("time_limit");
            } else if ("release".equals(versionType)) {
                kernelInfo = jsonLic.getString("signed_pack_name") + jsonLic.getString("signed_features");
            }
        } catch (JSONException e) {
            LogUtils.e("Get license info failed.");
        }
        // Copies every key of the version JSON into the license object, replacing any license key
        // with the same name, so callers get both in one object.
        Iterator iterator = jsonVersion.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                Object value = jsonVersion.get(key);
                jsonLic.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.i("exLicense :" + jsonLic);
        return jsonLic;
    }

    /**
     * Maps known native codes to messages and otherwise returns the generic text with the code
     * appended; for example, -80099 gives the prefix followed by -80099. -80002 is matched by a
     * separate if, and since it is none of the later codes it keeps its message.
     */
    private String getErrorMessage(long code) {
        String back = "授权错误代码为：" + code;
        if (code == -80002) {
            back = "请检查授权卡证类型";
        }
        if (code == -80023) {
            back = "请检查识别核心授权是否过期";
        } else if (code == -80025) {
            back = "请检查包名是否授权";
        } else if (code == -80026) {
            back = "请检查授权文件是否正确";
        } else if (code == -80027) {
            back = "请检查授权文件是否存在";
        }
        return back;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    public static boolean hasInit() {
        return hasInit;
    }

    /**
     * Package-private, so other classes in dalravex.dom can set the shared message.
     */
    static void setErrorMessage(String errorMessage) {
        ModelManager.errorMessage = errorMessage;
    }

    private void setIsUseDoubleCheck(boolean isUseDoubleCheck) {
        this.isUseDoubleCheck = isUseDoubleCheck;
    }

    public DeepEngineNative getDeepEngineNative() {
        return deepEngineNative;
    }

    public String getKernelInfo() {
        return kernelInfo;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    /**
     * Returns the live map, so changes by the caller affect the next InitModel.
     */
    public Map<String, float[]> getMap() {
        return map;
    }

    public Long getNativePointer() {
        return nativePointer;
    }

    public String getVersionType() {
        return versionType;
    }

    public boolean isIsUseDoubleCheck() {
        return isUseDoubleCheck;
    }

    /**
     * Replacing the map before InitModel lets extra keys reach native init; InitModel still
     * overwrites its seven keys.
     */
    public void setMap(Map<String, float[]> map) {
        this.map = map;
    }

    public void setNativePointer(Long nativePointer) {
        this.nativePointer = nativePointer;
    }

    /**
     * Must be set before FinishModel goes past its early return, since the release thread calls
     * this callback on every attempt.
     */
    public void setRecognize(IsRecognize isRecognize) {
        this.isRecognize = isRecognize;
    }

    /**
     * FinishModel keeps waiting while getRecognize returns true and releases the engine once it
     * returns false.
     */
    public interface IsRecognize {
        boolean getRecognize();
    }
}
