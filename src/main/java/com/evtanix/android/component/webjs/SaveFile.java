/*
 * Takes a JSON request from web content that carries a file name, content and an optional module
 * name. It writes the content to a file under the app storage directory and replies to the page
 * with a code and the file name. onEventAction parses the request into the three fields. saveFile
 * and readFile then use these fields to build a path under the storage directory, or under a
 * module subfolder of it. When the file name is hqHomeH5, the old file content is read before the
 * write replaces it, and both old and new content are stored in HQRuntimeData.
 */
package com.evtanix.android.component.webjs;

import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveFile extends BaseJavaScriptInterface {

    private static final String FILENAME = "filename";
    private static final String CONTENT = "content";
    private static final String CODE = "code";
    private static final String MODULENAME = "modulename";
    private static final int CODE_SUCCESS = 1;
    private static final int CODE_ERROR = 0;

    private String mFilename;
    private String mContent;
    private String mModuleName;
    private static final String ANALYSIS_FILENAME = "hqHomeH5";

    @Override
    public void onEventAction(WebView webView, String callBackId, String jsonString) throws JSONException {
        super.onEventAction(webView, callBackId, jsonString);
        // Empty input stops here with no callback to the page. An empty file name below does the
        // same, but empty content reports code 0.
        if (jsonString == null || "".equals(jsonString)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonString);
            mFilename = object.optString(FILENAME);
            mContent = object.optString(CONTENT);
            mModuleName = object.optString(MODULENAME, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mFilename == null || "".equals(mFilename)) {
            return;
        }
        if (mContent == null || "".equals(mContent)) {

            onActionCallBack(getResponseJsonObj(CODE_ERROR, mFilename));
            return;
        }
        // This must run before saveFile, because it reads the file that saveFile is about to
        // overwrite.
        handleAnalysisTabs();
        if (saveFile(mFilename, mContent)) {
            onActionCallBack(getResponseJsonObj(CODE_SUCCESS, mFilename));
        } else {
            onActionCallBack(getResponseJsonObj(CODE_ERROR, mFilename));
        }
    }

    /**
     * 比较H5分析tab的新旧内容，新旧内容都保存在hqRuntimeData里面
     */
    private void handleAnalysisTabs() {
        if (!TextUtils.equals(mFilename, ANALYSIS_FILENAME)) {
            return;
        }
        HQRuntimeData.getInstance().setH5AnalysisContentNew(mContent);
        //保存新内容之前读取旧的文件分析内容
        String oldContent = readFile(ANALYSIS_FILENAME);
        HQRuntimeData.getInstance().setH5AnalysisContentOld(oldContent);
    }

    /**
     * The code is put in as a string, so code 1 with name hqHomeH5 gives
     * {"code":"1","filename":"hqHomeH5"}.
     */
    public JSONObject getResponseJsonObj(int code, String fileName) {
        JSONObject retObj = new JSONObject();
        try {
            retObj.put(CODE, "" + code);
            retObj.put(FILENAME, fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retObj;
    }

    private boolean saveFile(final String fileName, final String content) {
        if (fileName == null || content == null) {
            return false;
        }
        File file = FileUtils.getStorageDir();
        if (file == null) {
            return false;
        }
        // A non-empty module name adds a subfolder, and the doubled separators this joining
        // produces are collapsed when paths are resolved.
        String dirPath = file.getAbsolutePath() + File.separator;
        if (!TextUtils.isEmpty(mModuleName)) {
            dirPath += File.separator + mModuleName + File.separator;
        }
        String filePath = dirPath + File.separator + fileName;
        // A file or module name with ".." that resolves outside the storage directory makes the
        // save fail, and the page gets code 0.
        if (!isWithinDir(file, dirPath) || !isWithinDir(file, filePath)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // If the folder still cannot be made, opening the stream throws and the method returns
            // false.
            if (!(new File(dirPath)).exists()) {
                File fileDir = new File(dirPath);
                fileDir.mkdirs();
            }
            fileOutputStream = new FileOutputStream(filePath);
            // The stream replaces any existing file rather than appending, and getBytes encodes
            // with the platform default charset.
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and counts the target as
     * inside only if it equals the base or starts with the base plus a separator. The separator
     * stops a sibling such as "/data/files2" from matching the base "/data/files", and an
     * IOException counts as outside.
     */
    private static boolean isWithinDir(File baseDir, String path) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the path and checks it the same way saveFile does, but returns "" for a null name, a
     * missing folder, a rejected path or a read error, so a file not yet written reads as "".
     */
    private String readFile(final String fileName) {
        if (fileName == null) {
            return "";
        }
        File file = FileUtils.getStorageDir();
        if (file == null) {
            return "";
        }
        String dirPath = file.getAbsolutePath() + File.separator;
        if (!TextUtils.isEmpty(mModuleName)) {
            dirPath += File.separator + mModuleName + File.separator;
        }
        String filePath = dirPath + File.separator + fileName;
        if (!isWithinDir(file, dirPath) || !isWithinDir(file, filePath)) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            if (!(new File(dirPath)).exists()) {
                return "";
            }
            fileInputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
