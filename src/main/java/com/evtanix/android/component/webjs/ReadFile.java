/*
 * Serves a web page's request to read a text file from app storage; the JSON message names the
 * file and an optional module subfolder. The reply carries code "1" with the file content, or "0"
 * with empty content. Canonical-path checks keep the module folder and the file inside the storage
 * dir. An empty message or file name gets no reply.
 */
package com.evtanix.android.component.webjs;

import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.lib.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadFile extends BaseJavaScriptInterface {


    private static final String FILENAME = "filename";//入参
    private static final String MODULENAME = "modulename";

    private static final String CODE = "code";//返回data
    private static final String CONTENT = "content";
    private static final int CODE_ERROR = 0;
    private static final int CODE_SUCCESS = 1;

    private String mFileName;
    private String mContent;
    private String mModuleName;

    /**
     * On success mContent holds the file's bytes, decoded with the platform charset. A missing
     * folder, an out-of-bounds path or any exception returns false and leaves mContent unchanged.
     */
    private boolean readFile(String fileName) {
        // 获取当前应用存储地址
        if (fileName == null) {
            return false;
        }
        File saveDir = FileUtils.getStorageDir();
        if (saveDir == null) {
            return false;
        }
        // With module "news" and file "a.txt", the path becomes storage + "/" + "/news/" + "/" +
        // "a.txt"; java.io.File collapses the repeated separators.
        String pathname = saveDir.getAbsolutePath() + File.separator;
        if (!TextUtils.isEmpty(mModuleName)) {
            pathname += File.separator + mModuleName + File.separator;
        }

        FileInputStream is = null;
        try {
            // 如果没有该存储地址则返回false
            File cacheFile = new File(pathname);
            if (!cacheFile.exists()) {
                return false;
            }
            File targetFile = new File(pathname + File.separator + fileName);
            // Rejects names such as "../x" that resolve outside their parent folder. An
            // IOException from resolving the paths is caught below and gives false.
            if (!isWithin(saveDir, cacheFile) || !isWithin(cacheFile, targetFile)) {
                return false;
            }
            is = new FileInputStream(targetFile);
            byte[] buffer = new byte[is.available()];
            // 这里是确保对文件一次性读完(若文件小，可以确保这样能读完)
            is.read(buffer);
            mContent = new String(buffer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The added separator stops a sibling such as /data/appX from matching the base /data/app;
        // the equals test admits the base itself.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    public JSONObject getResponseJsonObj(String content, int code, String fileName) {
        JSONObject obj = new JSONObject();
        if (content == null) {
            content = "";
        }
        try {
            // The code is sent as a string, such as "1", and null content becomes "".
            obj.put(CODE, "" + code);
            obj.put(CONTENT, content);
            obj.put(FILENAME, fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onEventAction(WebView webView, String callbackId, String message) throws JSONException {
        super.onEventAction(webView, callbackId, message);
        if (message == null || "".equals(message)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            mFileName = object.optString(FILENAME);
            // optString gives "" for a missing key. On bad JSON, mFileName keeps its earlier
            // value, which is null on the first call.
            mModuleName = object.optString(MODULENAME, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mFileName == null || "".equals(mFileName)) {
            return;
        }
        if (readFile(mFileName)) {
            onActionCallBack(getResponseJsonObj(mContent, CODE_SUCCESS, mFileName));
        } else {
            onActionCallBack(getResponseJsonObj(null, CODE_ERROR, mFileName));
        }
    }
}
