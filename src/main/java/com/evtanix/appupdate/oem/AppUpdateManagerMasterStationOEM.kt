/*
 * Checks for an app update. checkUpdate sends a length-prefixed query string through the routed
 * connection service, registers handleResponse as the callback for serverPort, and starts a
 * 20-second timer task that shows a toast unless a response cancels it first. handleResponse
 * writes the returned buffer to filelist.xml, reads it back through FilelistManager, and compares
 * the parsed version fields with the AppUtils.n() and AppUtils.m() values that the request also
 * sent. If they differ, it posts downloadApk, which hands tip, url, an install decision and a
 * download folder to CustomAppDownloadWorker. The singleton holds the timer, the pending task, the
 * cached folder and the fileSaved flag, which saveFile sets and handleResponse reads right
 * afterwards.
 */
package com.evtanix.appupdate.oem

import android.text.TextUtils
import com.evtanix.android.view.HXToast
import com.evtanix.appupdate.CustomAppDownloadWorker
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.util.HXDataOutputStream
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class AppUpdateManagerMasterStationOEM {

    /**
     * Holds the single instance, so every caller of getInstance shares the same timer, task,
     * downloadDir and fileSaved.
     */
    private object InstanceHolder {
        private val manager: AppUpdateManagerMasterStationOEM = AppUpdateManagerMasterStationOEM()

        fun getInstance(): AppUpdateManagerMasterStationOEM {
            return manager
        }
    }

    /**
     * Created by the first scheduleTask and reused for every later check.
     */
    private var timer: Timer? = null
    /**
     * The pending timeout; it stays set after it fires until the next cancelTask clears it.
     */
    private var task:MyTask? = null
    /**
     * Built on the first downloadApk and reused afterwards; it ends with a separator.
     */
    private var downloadDir: String? = null
    /**
     * Result of the latest saveFile; handleResponse stops when it is false.
     */
    private var fileSaved = false

    /**
     * Looked up once at construction; when it is null, checkUpdate does nothing at all, not even
     * the timeout.
     */
    private val connectionService: IConnectionService? = Router.getService(IConnectionService::class.java,"ConnectionService")

    companion object {

        // Wait before MyTask runs: 20000 ms is 20 s.
        private const val delayMillis = 20000L
        // Key used by both registerCallback and queueManagement.remove, so registration and
        // removal match.
        private const val serverPort  = 8889

        private const val maxLength   = 1114112
        private const val flagMask    = 65280

        private const val fileListName = "filelist.xml"
        private const val forcePurpose = "upgrade_f"

        private const val upgradePurpose = "upgrade"
        private const val silentPurpose  = "upgrade_untra"

         fun getInstance(): AppUpdateManagerMasterStationOEM {
            return InstanceHolder.getInstance()
        }

        // Runs for each response on serverPort. It drops the registration and the timeout first,
        // so the no-message toast cannot follow a reply. Only a StuffResourceStruct goes on; any
        // other struct ends here with no toast.
        private fun handleResponse(manager: AppUpdateManagerMasterStationOEM, service: IConnectionService, showSuccessTip: Boolean,struct: StuffBaseStruct) {
            service.queueManagement.remove(serverPort)
            manager.cancelTask()

            if (struct is StuffResourceStruct) {
                manager.saveFile(struct)
                // Stops silently when the buffer could not be written or FileUtils.T yields null.
                if (!manager.fileSaved) return
                val file = FileUtils.T(fileListName) ?: return

                val filelistManager = FilelistManager.getInstance()

                filelistManager.parse(file)
                val currentBean = FilelistManager.currentBean

                if (FilelistManager.message == null && currentBean != null) {

                    var isNewVersion = false
                    // A versionCode of 0 means no usable versioncode was parsed, so the text
                    // versions are compared instead. Example: versionCode 0, appletVersion "2.3",
                    // AppUtils.n() "2.2" leads to a download. Any inequality counts, including a
                    // lower server value.
                    if(currentBean.versionCode == 0) {
                        if(AppUtils.n() != currentBean.appletVersion){
                            isNewVersion = true
                        }
                    } else {
                        if(AppUtils.m() != currentBean.versionCode){
                            isNewVersion = true
                        }
                    }

                    if (isNewVersion) {
                        val thisRun = manager
                        GlobalHandler.post{
                            downloadApk(thisRun)
                        }
                        // Returns before the toast block, so no success tip appears when a
                        // download starts.
                        return
                    }
                }

                if (showSuccessTip) {
                    val activity = ActivityUtils.getTopActivity()
                    activity?.let {
                        HXToast.makeText(
                            activity,
                            activity.resources.getString(R.string.app_update_check_result_no_new_version),
                            2000
                        ).show()
                    }
                }
        }
    }

        private fun downloadApk(thisRun:AppUpdateManagerMasterStationOEM) {
            // The dialogs need an activity; with none in the foreground nothing is shown.
            if (ActivityUtils.getTopActivity() == null) return
            // Set once per instance: the external files dir followed by downloadApk/.
            if(TextUtils.isEmpty(thisRun.downloadDir))
                thisRun.downloadDir = Utils.e().getExternalFilesDir(null)?.absolutePath + File.separator + "downloadApk" + File.separator

            val filelistBean = FilelistManager.currentBean
            // tip, url and purpose are read from FilelistManager's shared state when this runs,
            // not when handleResponse posted it.
            CustomAppDownloadWorker().onResult(filelistBean?.tip, filelistBean?.url, thisRun.shouldUpgrade(filelistBean?.purpose), thisRun.downloadDir)
        }
    }


    // 强制升级任何时间都安装；静默升级只在非交易时间安装
    private fun shouldUpgrade(purpose: String?): Boolean {
        if(purpose == null){
            return  false;
        }
        // Example: "upgrade_untra" on a Tuesday at 16:00 gives true and at 10:00 gives false;
        // "upgrade" gives false at any time.
        return purpose == forcePurpose || (purpose == silentPurpose && !isWorkingHours())
    }

    /**
     * True Monday to Friday from 09:00 through 15:29 local time. For example, Friday 15:29 is
     * true, Friday 15:30 is false, and Saturday 10:00 is false.
     */
    private fun isWorkingHours():Boolean{
        val instance  = Calendar.getInstance()
        val minute    = instance.get(Calendar.MINUTE)
        val hour      = instance.get(Calendar.HOUR_OF_DAY)
        val dayOfWeek = instance.get(Calendar.DAY_OF_WEEK)

        return !(dayOfWeek == Calendar.SUNDAY
                || dayOfWeek == Calendar.SATURDAY
                || hour <  9
                ||(hour > 15 || (hour == 15 && minute > 29)))
    }

    /**
     * Timeout action run on the timer's thread when no response cancelled it within delayMillis;
     * it shows a toast only when showSuccessTip was set.
     */
    internal class MyTask : TimerTask() {
        var showSuccessTip: Boolean = false

        override fun run() {
            if (showSuccessTip) {
                val activity = ActivityUtils.getTopActivity()
                activity?.let {
                    HXToast.makeText(
                        activity,
                        activity.resources.getString(R.string.app_update_btn_request_no_message),
                        2000
                    ).show()
                }
            }
        }
    }

    /**
     * cancel only stops a task that has not run yet; the field is cleared so scheduleTask creates
     * a fresh one.
     */
    private fun cancelTask(){
        task?.let {
            it.cancel()
            task = null
        }
    }

    private fun scheduleTask(showSuccessTip: Boolean){
        // cancelTask leaves task null, so the branch below always runs and replaces any earlier
        // timeout.
        cancelTask()
        timer?: let {
            timer = Timer("AppUpdateManager")
        }

        task?: let {
             val myTask = MyTask()
             myTask.showSuccessTip = showSuccessTip
             task = myTask
            timer?.schedule(myTask, delayMillis)
        }
    }

    fun checkUpdate(showSuccessTip: Boolean) {

        connectionService?.apply {
            // Registered before the request goes out so that the reply on serverPort reaches
            // handleResponse. Each check registers again, and handleResponse removes it.
            queueManagement.registerCallback({
                handleResponse(this@AppUpdateManagerMasterStationOEM,connectionService!!,showSuccessTip,it)
            },serverPort)

            requestEmitter.build().frameId(0).setRequestFlag(flagMask).putParam("maxLength", maxLength).setBody(buildRequestBody()).needResponse(true).putParam("showError", true).putParam("retryCount", 0).request()

            // The timeout starts only after request() returns.
            scheduleTask(showSuccessTip)
        }
    }

    /**
     * Writes the character count with writeShort, then the text's UTF-8 bytes. Returns null when
     * writing throws.
     */
    private fun buildRequestBody():ByteArray?{
        val appVersion = AppUtils.n()
        val appVersionCode = AppUtils.m()
        val packageName = Utils.e().packageName
        // appVersion and appVersionCode are the same values handleResponse later compares;
        // logo_version and protocol are fixed.
        val bodyText = "app_version=$appVersion&app_versioncode=$appVersionCode&logo_version=500&protocol=1&app_packagename=$packageName"

        val byteArrayOutputStream = ByteArrayOutputStream()
        val hxDataOutputStream = HXDataOutputStream(byteArrayOutputStream)
        try {
            hxDataOutputStream.writeShort(bodyText.length)
            hxDataOutputStream.write(bodyText.toByteArray())
            return byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {

        } finally {
            try {
                hxDataOutputStream.close()
            } catch (e: IOException) {

            }
        }
        return null
    }

    /**
     * Overwrites filelist.xml with the response buffer through the stream from FileUtils.V.
     * fileSaved becomes true only after write and flush both succeed, and the stream is closed in
     * every case.
     */
    private fun saveFile(stuffResourceStruct: StuffResourceStruct){
        val buffer       = stuffResourceStruct.buffer
        var outputStream = null as OutputStream?

        fileSaved = false
        try {
            outputStream = FileUtils.V(fileListName)
            outputStream.write(buffer)
            outputStream.flush()
            fileSaved = true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
    }

}
