/*
 * Downloads a PDF into a PDF folder on external storage and opens it in the app's PDF viewer
 * Activity. downloadPdf builds the target path from the URL and opens an existing non-empty file
 * at once. Otherwise it creates a DownloadTask and starts it through startDownload, whose
 * completion callback reaches onDownloadedFile and then openPdf. currentTask limits each helper to
 * one unfinished download at a time.
 */
package com.evtanix.android.service.update.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.lib.downloader.DownloadTask;
import com.evtanix.lib.downloader.StatusUtil;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.plat.android.HXStockOpenPDFFileActivity;
import com.evtanix.plat.android.R;

import java.io.File;

/**
 * 简单的下载管理类, 支持PDF
 * <p/>
 *
 */
public class PDFDialogDownloadHelper extends EQAbstractDialogDownloadListener {

    /**
     * 下载的文件文件夹
     */
    public static final String pdfDirName = "PDF";

    public static final String pdfFileType = "PDF";

    public DownloadTask currentTask;

    public PDFDialogDownloadHelper(Activity activity) {
        super(activity);
    }

    /**
     * 执行PDF的下载任务
     *
     * @param pdfURL
     */
    public void downloadPdf(String pdfURL, String titleName) {
        final File sdcardDir = FileUtils.getSdcardDir();

        // 没有发现SDCard, 直接展示出来
        if (showSdcardErrorIfMissing(sdcardDir) || sdcardDir == null) {
            return;
        }

        // A new request is ignored while the previous task has not completed, even when it is for
        // a different URL.
        if (currentTask != null && !StatusUtil.isCompleted(currentTask)) {
            return;
        }

        // For a storage root R, the folder is R/PDF, and the file name is derived from the URL
        // with ".PDF" passed as the suffix argument.
        String pdfFileDirPath = sdcardDir.getPath() + File.separator + pdfDirName;
        String fileName = FileUtils.getFileNameFromUrl(pdfURL, ".PDF");
        String targetPath = pdfFileDirPath + File.separator + fileName;

        File pdfDir = new File(pdfFileDirPath);
        // The mkdirs result is not checked here.
        pdfDir.mkdirs();

        // 判断文件是否存在, 存在直接打击OK
        final File targetFile = new File(targetPath);
        // An empty file or a directory at that path does not count, so either one leads to a fresh
        // download.
        if (targetFile.exists() && targetFile.isFile() && targetFile.length() > 0) {
            openPdf(targetFile, titleName);
            return;
        }

        String url = pdfURL;
        currentTask = new DownloadTask.Builder(url, pdfFileDirPath, fileName).build();
        // 开始下载, 等待完成
        startDownload(currentTask);
    }

    /**
     * 产生错误的提示
     *
     * @param sdcardDir
     * @return
     */
    public final boolean showSdcardErrorIfMissing(File sdcardDir) {
        Context acivity = getActivity();

        // 找不到SDCard的目录, 提示后直接返回, 无需进行后续的操作
        if (sdcardDir == null && acivity != null) {
            HXToast.makeText(acivity, acivity.getString(R.string.coule_not_find_sdcard), HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
            return true;
        }

        return false;
    }

    @Override
    public void onDownloadedFile(File targetPath) {
        // No title is passed, so the viewer receives no title extra.
        openPdf(targetPath, null);
    }

    /**
     * 无条件的加载当前文件
     *
     * @param targetFile
     */
    public final void openPdf(final File targetFile, String titleName) {
        final Activity activity = getActivity();
        // A missing file or a gone Activity ends the call without opening anything.
        if (!(targetFile.exists()
                && activity != null)) {
            return;
        }

        // 执行打开Pdf文件
        openPdfFile(activity, targetFile, titleName);
    }

    public static boolean openPdfFileByPath(Context context, String filePathStr, String titleName) {
        File pdfFile = new File(filePathStr);
        return openPdfFile(context, pdfFile, titleName);
    }

    public static boolean openPdfFile(Context context, File pdfFile, String titleName) {
        if (!(pdfFile.exists() && context != null)) {
            return false;
        }

        Intent openPdf = new Intent();
        // A file URI with the PDF MIME type, sent to an explicit Activity class rather than to a
        // chooser.
        openPdf.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
        openPdf.setClass(context, HXStockOpenPDFFileActivity.class);
        if (!TextUtils.isEmpty(titleName)) {
            openPdf.putExtra("title", titleName);
        }
        // Light status-bar mode is requested only when the current theme value is 0.
        openPdf.putExtra("status_bar_light_mode", (ThemeManager.getCurrentTheme() == 0) ? true : false);
        openPdf.putExtra("status_bar_background_res_id", R.drawable.pdf_titlebar_normal_bg_img);
        context.startActivity(openPdf);
        return true;
    }

}
