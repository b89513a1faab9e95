/*
 * Shows an app-update prompt on the top activity, then either opens a resolved link in a browser
 * or downloads the APK with a progress dialog. onResult stores the message, URL, save path and
 * force flag, then opens the update dialog. Confirming goes through onConfirmUpdate, which checks
 * the browser path first, then write-storage permission, then calls startDownload. The download
 * listener drives the progress dialog and reports success or failure to ApkDownloadManager, but
 * only while isDownloading is true, so a user cancel suppresses both reports.
 */
package com.evtanix.appupdate

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.appupdate.properties.HxAppUpdatePropertyUtils
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import java.lang.ref.WeakReference
import java.util.Vector
import unnamed.ResultCallback

class CustomAppDownloadWorker : ResultCallback {
    private var updateMessage: String? = null
    private var downloadUrl: String? = null
    private var savePath: String? = null
    private var isForceUpdate = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Captured once at construction, so every dialog, intent and notification uses this activity
     * even if another one later comes to the top.
     */
    private val activity: Activity = ActivityUtils.getTopActivity()
    @Volatile
    private var isDownloading = false
    /**
     * Returns true only for the back key, which consumes it so the progress dialog cannot be
     * closed with back.
     */
    private val keyListener = DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    private val downloadListener = object : SimpleDownloadListener() {
        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // Double division keeps the fraction, so 512 of 2048 bytes gives 25 rather than 0.
            val percent = (currentOffset.toDouble() / totalLength * 100).toInt()
            progressDialog?.progress = percent

        }

        override fun started(task: DownloadTask) {
            showProgressDialog()
        }

        override fun completed(task: DownloadTask) {
            dismissProgressDialog()
            // The cancel button clears isDownloading first, so a cancelled task reports neither
            // finish nor failure.
            if (!isDownloading) {
                return
            }
            // The path is a plain concatenation, so savePath must already end with a separator.
            ApkDownloadManager.getInstance().notifyDownloadFinish(activity, savePath + task.filename, isForceUpdate)
        }

        override fun ended(task: DownloadTask, result: EndResult, e: Exception?) {
            dismissProgressDialog()
            if (!isDownloading) {
                return
            }
            ApkDownloadManager.getInstance().notifyDownloadFail(activity)
        }
    }

    /**
     * Weak references let finished tasks be collected, and cleared entries are skipped when the
     * list is scanned.
     */
    private val downloadTasks: Vector<WeakReference<DownloadTask>> = Vector()

    private fun showUpdateDialog() {
        val title = activity.getString(R.string.app_update_dialog_title)
        val confirm = activity.getString(R.string.app_update_dialog_confirm_text)
        val cancel = activity.getString(R.string.app_update_dialog_cancel_text)
        // A null or empty message falls back to the default text.
        if (TextUtils.isEmpty(updateMessage)) {
            updateMessage = activity.getString(R.string.app_update_dialog_default_content)
        }
        val builder = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(title)
                .setMessage(updateMessage)
                .addOptionalButton(confirm) { _, dialog ->
                    dialog.dismiss()
                    onConfirmUpdate()
                }

        // A forced update gets no cancel button, and with setCancelable(false) below, confirming
        // is the only way to close the dialog.
        if(!isForceUpdate) builder.addNeutralButton(cancel) { _, dialog -> dialog.dismiss() }

        val dialog = builder.build2(activity)
        dialog.setCancelable(false)
        dialog.setAnimated(false)
        dialog.show()
    }

    private fun onConfirmUpdate() {
        // Opens a browser when the property turns off hprose resolving and forces the update, or
        // when the URL is a JumpExplorer link that resolves to a non-empty address. With resolving
        // off, resolveDownloadUrl returns the URL unchanged.
        if (!HxAppUpdatePropertyUtils.getHxAppUpdateProperty().useHproseResolve && HxAppUpdatePropertyUtils.getHxAppUpdateProperty().forceUpdate
                ||
                isJumpExplorerUrl(downloadUrl) && resolveDownloadUrl(downloadUrl) != null && resolveDownloadUrl(downloadUrl)!!.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(resolveDownloadUrl(downloadUrl))
            activity.startActivity(intent)
            return
        }

        // Permission is checked only on the download path; the browser path needs none.
        if (!hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionDialog(activity)
            return
        }
        startDownload()
    }

    private fun showProgressDialog() {
        // dismissProgressDialog nulls the field, so each download builds a fresh dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(activity)
            progressDialog?.apply {
                setTitle("软件更新")
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)

                // if update is force update, cannot cancel
                if (!isForceUpdate) {
                    // Clears isDownloading before cancelling, so the callbacks that cancel()
                    // triggers skip reporting.
                    setButton(DialogInterface.BUTTON_POSITIVE, "取消",
                            { dialog, _ ->
                                isDownloading = false
                                downloadTasks.forEach { it?.get()?.cancel() }
                                dialog.dismiss()
                            })
                }

                setOnKeyListener(keyListener)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
        // Resets progress to 0 whether the dialog is new or reused.
        progressDialog?.apply {
            progress = 0
            show()
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.apply {
            if (isShowing) dismiss()
        }
        progressDialog = null
    }

    private fun startDownload() {
        if (downloadUrl == null) {
            return
        }
        if (savePath == null) {
            return
        }

        downloadUrl?.apply {
            // Only URLs ending in ".apk" are downloaded; a URL such as ".../update.zip" is
            // reported as a failure straight away.
            if (endsWith(".apk")) {
                val savepath = savePath!!
                val filename = FileUtils.getFileName(this, ".apk")
                startTask(DownloadTask.Builder(this, savepath, filename).build(), downloadListener)
            } else {
                ApkDownloadManager.getInstance().notifyDownloadFail(activity)
            }
        }
    }

    private fun startTask(task: DownloadTask?, listener: SimpleDownloadListener) {
        if (task == null) return
        // Prevents enqueuing a task equal to one still tracked, as judged by isSameTask.
        if (isTaskTracked(task)) return
        downloadTasks.add(WeakReference(task))
        // Set before enqueue so the first callbacks already see a download in progress.
        isDownloading = true
        task.enqueue(listener)
    }

    private fun isTaskTracked(downloadTask: DownloadTask): Boolean {
        for (taskRef in downloadTasks) {
            taskRef?.get()?.apply {
                if (isSameTask(downloadTask)) {
                    return true
                }
            }
        }
        return false
    }

    private fun showPermissionDialog(context: Context) {
        val builder = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle("提示")
                .setMessage("请先设置app文件读写权限")
                .addOptionalButton("去设置") { _, dialog ->
                    ApkDownloadManager.getInstance().permissionRequester(context)
                    dialog.dismiss()
                    showUpdateDialog()
                }

        if(!isForceUpdate) builder.addNeutralButton("取消") { _, dialog -> dialog.dismiss() }

        val dialog = builder.build2(context)
        dialog.setCancelable(false)
        dialog.setAnimated(false)
        dialog.show()
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        val pm = context.packageManager
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.packageName)
    }

    /**
     * Entry point: the stored values drive every later dialog and download step.
     */
    override fun onResult(updateMsg: String?, apkDownloadUrl: String?, isForceUp: Boolean, saveFilePath: String?) {
        updateMessage = updateMsg
        downloadUrl = apkDownloadUrl
        savePath = saveFilePath
        isForceUpdate = isForceUp
        showUpdateDialog()
    }

    private fun isJumpExplorerUrl(downloadUrl: String?): Boolean {
        // Accepts both "Client.html" and "client.html" spellings of the jump action.
        return downloadUrl != null && (downloadUrl.contains("Client.html?action=JumpExplorer") || downloadUrl.contains("client.html?action=JumpExplorer"))
    }

    private fun resolveDownloadUrl(url: String?): String? {
        if (!HxAppUpdatePropertyUtils.getHxAppUpdateProperty().useHproseResolve) {
            return url
        }
        if (TextUtils.isEmpty(url)) {
            return null
        }
        if (url!!.contains("client.html")) {
            //Client.html?action=JumpExplorer^url=https://www.xxxxx.apk
            val ss = StringUtils.split(url, "^")
            if (ss == null) {
                return null
            }
            for (s in ss) {
                if (s != null && "" != s && s.contains("url")) {
                    return extractUrlParam("url", s)
                }
            }
        }
        return null
    }

    private fun extractUrlParam(key: String, action: String): String {
        val start = action.indexOf(key)
        // Skips the key and the one character after it, the '=', so "url=x" gives "x"; indexOf
        // uses the first occurrence of the key.
        val url = action.substring(start + key.length + 1)
        return url
    }

}
