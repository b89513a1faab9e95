/*
 * Handles a web page's download request, where the JSON message supplies url, filetype and title.
 * A PDF is opened directly if it is already saved, or downloaded and then opened; shtml and html
 * requests open an in-app browser page instead. Each path replies through callBack with a code and
 * message, except when the page's Activity is missing or finishing. One PDF task is kept per
 * instance, so a repeated request is refused while it is pending or running, and removing the
 * interface cancels it.
 */
package com.evtanix.android.component.webjs;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.android.service.update.download.EQAbstractDialogDownloadListener;
import com.evtanix.android.service.update.download.PDFDialogDownloadHelper;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.StatusUtil;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * restful hxDownloadFile 请求，
 * 接口入参：
 * filetype(必须且有效才可使用){pdf(默认已实现),shtml,html}
 *
 */

public class HXDownloadFile extends BaseJavaScriptInterface {
    private static String URL = "url";
    private static String FILETYPE = "filetype";
    private static String TITLE = "title";
    private static final String RESPONSE_CODE = "responsecode";
    private static final String RESPONSE_MSG = "responsemsg";
    private static final int RESPONSE_VALUE_ERROR = -1;
    private static final int RESPONSE_FILETYPE_NOTSUPPORT = -2;
    private static final int RESPONSE_IN_DOWNLOADING = -3;
    private static final int RESPONSE_VALUE_OK = 0;
    private static final String RESPONSE_MSG_ERROR = "请求失败";
    private static final String RESPONSE_MSG_OK = "请求成功";
    private static final String RESPONSE_MSG_NOT_SUPPORT = "不支持的文件类型";
    private static final String RESPONSE_MSG_IN_DOWNLOADING = "下载中";
    private static String FILETYPE_PDF = "PDF";
    private static String FILETYPE_SHTML = "shtml";
    private static String FILETYPE_HTML = "html";

    private String mUrl;
    private String mFileType;
    private String mTitle;
    private Activity mActivity;

    private DownloadTask mPDFDownloadTask;

    /**
     * Built once, at construction, with whatever ActivityUtils returns as the top Activity at that
     * moment. When a download finishes it opens the file through openPdfFile.
     */
    private EQAbstractDialogDownloadListener mEQDownloadListener = new EQAbstractDialogDownloadListener(
            ActivityUtils.getTopActivity()) {

        @Override
        public void onDownloadedFile(File file) {
            openPdfFile(file.getAbsolutePath());
        }
    };

    private static final String FileListManager_FOLDER = "10jqka";
    private static String FOLDER = "PDF";

    /**
     * Returns true after replying -1 when url or file type is empty, or when there is no storage
     * directory (a toast is shown in that case). Returning false lets the caller go on.
     */
    private boolean handleException(File dir) {
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mFileType)) {
            callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
            return true;
        }
        if (dir == null && mActivity != null) {
            HXToast.makeText(mActivity, mActivity.getString(R.string.coule_not_find_sdcard), HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
            callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
            return true;
        }
        return false;
    }

    private void handlePDF() {
        File dir = FileUtils.getStorageDir();
        if (handleException(dir)) {
            return;
        }
        // A request proceeds only if no task exists yet or the previous one is neither pending nor
        // running; otherwise the page gets -3.
        if (mPDFDownloadTask == null || !StatusUtil.isSameTaskPendingOrRunning(mPDFDownloadTask)) {
            // Files go under the storage dir in the FileListManager_FOLDER and then FOLDER
            // subfolders. The file name comes from the url, with ".PDF" passed to
            // getFileNameFromUrl as the suffix.
            String path = dir.getPath();
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            sb.append(File.separator);
            sb.append(FileListManager_FOLDER);
            sb.append(File.separator);
            sb.append(FOLDER);
            String mSavePath = sb.toString();
            String mFileName = FileUtils.getFileNameFromUrl(mUrl, "." + FILETYPE_PDF);
            String filePath = mSavePath + File.separator + mFileName;
            File folder = new File(mSavePath);
            folder.mkdirs();
            File file = new File(filePath);
            // A non-empty existing file is opened without downloading; otherwise a new task
            // replaces mPDFDownloadTask. Either way OK is sent right away, before any download
            // ends.
            if (file.exists() && file.isFile() && file.length() > 0) {
                openPdfFile(filePath);
            } else {
                mPDFDownloadTask = new DownloadTask.Builder(mUrl,
                        mSavePath,
                        mFileName).build();
                mEQDownloadListener.startDownload(mPDFDownloadTask);
            }
            callBack(RESPONSE_VALUE_OK, RESPONSE_MSG_OK);
        } else {
            callBack(RESPONSE_IN_DOWNLOADING, RESPONSE_MSG_IN_DOWNLOADING);
        }
    }

    /**
     * Sends {"responsecode": code, "responsemsg": msg} as a string; if building the JSON throws,
     * nothing is sent.
     */
    private void callBack(int code, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put(RESPONSE_CODE, code);
            object.put(RESPONSE_MSG, msg);
            onActionCallBack(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleHtml() {
        EQAction eqAction = new EQGotoFrameAction(1, 2804);
        // Opens a common browser page with the requested title and url through frame navigation,
        // then replies OK.
        eqAction.setParam(new EQGotoParam(19, CommonBrowserLayout.createCommonBrowserEnity(mTitle, mUrl, "no", null, true)));
        HqCoreUtils.gotoAction(eqAction);
        callBack(RESPONSE_VALUE_OK, RESPONSE_MSG_OK);
    }

    @Override
    public void onEventAction(WebView webView, String callbackId, String message) throws JSONException {
        super.onEventAction(webView, callbackId, message);
        if (webView == null || callbackId == null || message == null) {
            callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
            return;
        }

        if (webView.getContext() instanceof Activity) {
            mActivity = (Activity) webView.getContext();
        }
        // With no live Activity the request is dropped and no reply is sent. mActivity keeps an
        // earlier value when the new context is not an Activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            mUrl = object.optString(URL);
            mFileType = object.optString(FILETYPE);
            mTitle = object.optString(TITLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The PDF type matches without regard to case, while shtml and html must be lower case.
        // For example, "pdf" downloads but "HTML" gets -2.
        if (FILETYPE_PDF.equalsIgnoreCase(mFileType)) {
            handlePDF();
        } else if (FILETYPE_SHTML.equals(mFileType) || FILETYPE_HTML.equals(mFileType)) {
            handleHtml();
        } else {
            callBack(RESPONSE_FILETYPE_NOTSUPPORT, RESPONSE_MSG_NOT_SUPPORT);
        }
    }


    /**
     * 打开下载好的文件
     *
     * @param path
     */
    public void openPdfFile(String path) {
        PDFDialogDownloadHelper.openPdfFileByPath(mActivity, path, mTitle);
    }

    @Override
    public void onInterfaceRemoved() {
        super.onInterfaceRemoved();
        // Stops the current PDF download when the interface is removed.
        mEQDownloadListener.cancelDownload(mPDFDownloadTask);
    }
}
