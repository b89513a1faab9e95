/*
 * Loads switch JSON from three places and passes each parsed list to
 * SwitchHelper.initSwitchBeanCache. The built-in constant is applied synchronously, and the cached
 * file is read on an io thread with its result applied on the main thread. The HTTP response is
 * applied on the main thread first, then written on an io thread to the same file that initByFile
 * reads, so the next start begins from the last server state. isStart makes a new refresh request
 * return early while an earlier one is still in flight.
 */
package com.obdatro.business.switchs;

import android.content.Context;

import com.google.gson.Gson;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.network.IMasterApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

final class SwitchManager {
    /**
     * Set before the request is made, and cleared in onNext, onError and onComplete.
     */
    private static volatile boolean isStart;

    /**
     * 开始刷新开关集合数据
     *
     * @param context 应用程序上下文
     */
    static void startRefreshSwitchByHttp(Context context) {
        if (isStart) return;
        isStart = true;
        // The file sits under the parent of getFilesDir, the app data directory, at
        // switch/module/switch.json.
        String saveFilePath = context.
                getFilesDir().getParentFile() + Constants.SWITCH_PATH;
        String url = EnvironmentConfig.getJavaApiUrl() + "config/api/open/app/functions";
        IMasterApi.get(url).observable(String.class).observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    try {
                        initSwitchData(result, SwitchHelper.HTTP_FLAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        saveFile(result, saveFilePath);
                        isStart = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isStart = false;
                    }

                    @Override
                    public void onComplete() {
                        isStart = false;
                    }
                });
    }

    /**
     * 功能说明：将Http返回序列化的数据写入文件
     *
     * @param result 写入内容
     * @param path   保存地址
     */
    static void saveFile(String result, String path) {
        // A null result is written as an empty file.
        if (result == null) {
            result = "";
        }
        FileWriter fileWriter = null;
        File file = new File(path);
        File parentFile = file.getParentFile();
        try {
            // Creates the switch/module directories on the first save. FileWriter replaces earlier
            // content, and I/O errors are only printed.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fileWriter = new FileWriter(file);
            fileWriter.write(result);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 功能说明：从本地文件获取
     *
     * @param path 文件路径
     * @return 文件内容
     */
    static String getDataByFile(String path) {
        FileReader reader = null;
        File file = new File(path);
        // A missing file, or an error while reading, yields an empty or partial string instead of
        // an exception. The file is read in 1024-char chunks.
        StringBuffer strBuffer = new StringBuffer();
        if (file.exists()) {
            try {
                reader = new FileReader(file);
                char[] buffer = new char[1024];
                int len;
                while (-1 != (len = reader.read(buffer))) {
                    strBuffer.append(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return strBuffer.toString();
    }

    /**
     * 初始化，从本地文件开始获取开关文件
     *
     * @param context 应用程序的Context
     */
    static void initByFile(Context context) {
        String path = context.getFilesDir().getParentFile() + Constants.SWITCH_PATH;
        // The file is read on io, while parsing and the cache update happen on the main thread,
        // the same thread the HTTP path uses to apply its result.
        Observable.create((ObservableOnSubscribe<String>) emitter
                -> emitter.onNext(getDataByFile(path))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String content) {
                        initSwitchData(content, SwitchHelper.LOCAL_FILE_FLAG);
                    }

                    // Errors are ignored, so the cache keeps whatever it already holds.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 初始化，使用本地常量数据进行初始化
     */
    static void initByMemory() {
        // Runs synchronously, so the caller sees the defaults as soon as this returns.
        initSwitchData(Constants.INIT_CONFIG_JSON, SwitchHelper.MEMORY_FLAG);
    }

    /**
     * 描述：将json初始化setSwitchStateBeans
     *
     * @param content json 数据
     * @param source  数据来源场景
     */
    private static void initSwitchData(String content, int source) {
        ArrayList<SwitchStateBean> list = null;
        try {
            Gson gson = new Gson();
            // Any parse failure leaves list null, as does a null result from Gson, where the call
            // to getList throws and is caught. The null list is still passed on, so an HTTP source
            // with no usable data switches everything off.
            SwitchStateJson result = gson.fromJson(content, SwitchStateJson.class);
            list = result.getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SwitchHelper.getInstance().initSwitchBeanCache(list, source);
    }

}
