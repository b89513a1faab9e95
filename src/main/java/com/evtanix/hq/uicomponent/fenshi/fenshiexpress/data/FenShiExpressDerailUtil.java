/*
 * Caches a JSON configuration string in the app files directory and reads the list of closed
 * flash-news categories back from it. saveDerailStart writes on a pool thread and readDerailStart
 * reads at once. getCloseTypeList parses the cached text so the model can drop items whose cate
 * matches.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data;

import android.text.TextUtils;

import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.util.HexinThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenShiExpressDerailUtil {
    private static final String EXPRESS_DERAIL_FILE = "express_derail.txt";
    private static final String JSON_KEY_CATEGORTYKEYS = "categoryKeys";

    /**
     * Expects an object like {"categoryKeys":["a","b"]} and returns ["a","b"]. Any failure is
     * printed and returns what was collected so far, usually an empty list, but never null.
     */
    public static List<String> getCloseTypeList(){
        String derailStr = readDerailStart();
        List<String> closeType = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(derailStr);
            JSONArray cloJsonArray = jsonObject.getJSONArray(JSON_KEY_CATEGORTYKEYS);
            if (cloJsonArray != null) {
                for (int i = 0; i < cloJsonArray.length(); i++) {
                    closeType.add(cloJsonArray.get(i).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return closeType;

    }

    /**
     * 读取derail开关的缓存
     */
    public static String readDerailStart() {
        File files = new File(Utils.getContext().getFilesDir(), EXPRESS_DERAIL_FILE);
        return FileUtils.readFile(files);
    }

    public static void saveDerailStart(final String derailStart) {
        // Returns at once and the write happens later on the pool, so a read right after may still
        // see the old content.
        HexinThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                writeFile(derailStart);
            }
        });
    }

    /**
     * 写入derail的缓存
     */
    private static synchronized void writeFile(String derailStart) {
        File files = new File(Utils.getContext().getFilesDir(), EXPRESS_DERAIL_FILE);
        // Empty or null input is ignored, so the previous cache stays in place; the method is
        // synchronized on the class, so pool writes never overlap.
        if (!TextUtils.isEmpty(derailStart)) {
            FileUtils.writeFile(files, derailStart);
        }
    }
}
