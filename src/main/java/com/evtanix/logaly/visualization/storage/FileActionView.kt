/*
 * Opens or shares the file at filePath through a FileProvider content URI when one of three
 * inflated rows is tapped. onFinishInflate wires the rows to onClick. onClick sends the file row
 * to readFile and each of the other two rows to share with a fixed target package name. Both
 * actions check that the file exists, build a URI under the authority packageName +
 * ".logFileProvider", fall back to text/plain when the resolver reports no MIME type, and start an
 * activity in a new task. Every outcome calls onActionListener, whether it succeeds, finds no file
 * or throws, and only a success also broadcasts the close_logcat_dialog action.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import com.evtanix.plat.android.R
import java.io.File

class FileActionView : LinearLayout, View.OnClickListener {

    private val llFileActionFile by lazy { findViewById<LinearLayout>(R.id.llFileActionFile) }
    private val llFileActionQQ by lazy { findViewById<LinearLayout>(R.id.llFileActionQQ) }
    private val llFileActionWx by lazy { findViewById<LinearLayout>(R.id.llFileActionWx) }

    /**
     * Read at tap time rather than when it is set, so it can change between taps.
     */
    var filePath = ""
    /**
     * Notified after every tap outcome, including failures, so a caller can dismiss its own UI;
     * when null, nothing is notified.
     */
    var onActionListener:OnActionListener? = null
        set(value) {
            field = value
        }

    /**
     * This is the only constructor, and it needs attributes, so the view is built by layout
     * inflation that supplies the three rows.
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    private fun readFile() {
        try {
            val file = File(filePath)
            if(file.exists()){
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // getUriForFile throws IllegalArgumentException for a file outside the paths
                // configured for this authority; the catch below turns that into a failure toast.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".logFileProvider", file)
                val type = context.contentResolver.getType(uri)
                if(type == null){
                    intent.setDataAndType(uri, "text/plain")
                }else{
                    intent.setDataAndType(uri, type)
                }
                // Required when context is not an Activity, because starting an activity from such
                // a context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                onActionListener?.onAction()
                //发送广播,关闭日志弹窗
                val broadcastIntent = Intent()
                broadcastIntent.action = "close_logcat_dialog"
                context.sendBroadcast(broadcastIntent)
            }else{
                onActionListener?.onAction()
                Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.TOP, 0, 0)
                    show()
                }
            }
        } catch (e: Exception) {
            onActionListener?.onAction()
            Toast.makeText(context, "打开失败", Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.TOP, 0, 0)
                show()
            }
        }
    }

    private fun share(type:String) {
        try {
            val file = File(filePath)
            if(file.exists()){
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                val uri = FileProvider.getUriForFile(context, context.packageName + ".logFileProvider", file)
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                val mimeType = context.contentResolver.getType(uri)
                if(mimeType == null){
                    shareIntent.type = "text/plain"
                }else{
                    shareIntent.type = mimeType
                }
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                // Limits the share to a single app; if that package cannot handle the intent,
                // startActivity throws and the catch reports a share failure.
                shareIntent.setPackage(type)
                context.startActivity(shareIntent)

                onActionListener?.onAction()
                //发送广播,关闭日志弹窗
                val broadcastIntent = Intent()
                broadcastIntent.action = "close_logcat_dialog"
                context.sendBroadcast(broadcastIntent)
            }else{
                onActionListener?.onAction()
                Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.TOP, 0, 0)
                    show()
                }
            }
        } catch (e: Exception) {
            onActionListener?.onAction()
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.TOP, 0, 0)
                show()
            }
        }
    }

    /**
     * Compares by identity against the three lazily found rows; taps on any other view are
     * ignored.
     */
    override fun onClick(v: View?) {
        if(v == llFileActionFile){
            readFile()
        }
        else if(v == llFileActionQQ){
            share("com.tencent.mobileqq")
        }
        else if(v == llFileActionWx){
            share("com.tencent.mm")
        }
    }

    /**
     * The children exist only after inflation, so the lazy findViewById lookups are first forced
     * here; earlier access would return null and fail on setOnClickListener.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        llFileActionFile.setOnClickListener(this)
        llFileActionQQ.setOnClickListener(this)
        llFileActionWx.setOnClickListener(this)
    }

    interface OnActionListener{
        fun onAction()
    }
}
