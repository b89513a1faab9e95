/*
 * Runs the same randomized three-action liveness check as a separate object, but sends the outcome
 * to screens instead of a manager. On failure it opens FailActivityOnlyRecheck with the SDK error
 * code and the caller's failedCount. On any result it first stores the image in data, then opens
 * SuccessUploadActivity with the live flag and the image. Both launches pack their values into a
 * Bundle under the key "result". The action-building helpers shuffle the digits 2 to 5, keep two
 * of them, append 1 and map the digits to enum ordinals.
 */
package com.soltetra.config

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import com.dravelin.ivs.easy.IVLiveSdk
import com.dravelin.ivs.easy.IVSLiveInf
import com.dravelin.ivs.easy.IVSLiveResult
import com.garrador.FailActivityOnlyRecheck
import com.garrador.SuccessUploadActivity
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Random

object GarraDorUtilsV2 {

    /**
     * Holds the image from the latest result. Calling getPicResult before any onResult throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: ByteArray

    /**
     * failedCount is not read or changed here; it is only copied into the failure bundle.
     */
    fun startGarraDor(context: Context, failedCount: Int) {
        val config = IVSLiveInf.LiveConfig()
        config.actions = getRandomActions(3)
        // 设置动作超时（秒）
        config.timeoutInSecond = 8
        // 是否使用后置摄像头
        config.useBackCamera = false

        IVLiveSdk.getInstance().startLive(context, config, object : IVSLiveResult {
            // Every error code opens the failure screen; none is filtered.
            override fun onFail(errorCode: Int, errorMessage: String) {
                val intent = Intent(context, FailActivityOnlyRecheck::class.java)
                // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP finishes any
                // activities above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val resultBundle = Bundle()
                resultBundle.putInt("errorCode", errorCode)
                resultBundle.putInt("failedCount", failedCount)
                // The receiver must unpack the nested Bundle stored under "result" to read
                // errorCode and failedCount.
                intent.putExtra("result", resultBundle)
                context.startActivity(intent)
            }

            // The success screen opens for live and non-live results alike, and check_pass tells
            // them apart.
            override fun onResult(live: Boolean, rect: RectF, data: ByteArray) {
                // The image is stored before the launch, so getPicResult already returns it when
                // the new screen starts.
                GarraDorUtilsV2.setPicResult(data)
                val intent = Intent(context, SuccessUploadActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val resultBundle = Bundle()
                resultBundle.putBoolean("check_pass", live)
                // The same image travels both in the bundle and in the shared field.
                resultBundle.putByteArray("pic_result", data)
                intent.putExtra("result", resultBundle)
                context.startActivity(intent)
            }
        })
    }

    fun getPicResult(): ByteArray {
        return data
    }

    private fun getRandomActions(count: Int): List<IVSLiveInf.Action> {
        val actions = mutableListOf<IVSLiveInf.Action>()
        // Requesting fewer than two actions yields only Keep. Requesting more than five throws
        // inside getRandomString.
        if (count < 2) {
            actions.add(IVSLiveInf.Action.Keep)
            return actions
        }

        val str = "2345"
        val stringBuilder = getRandomString(str, count - 1)
        // The final action is always the one with ordinal 1, after two shuffled picks. For
        // example, the picks "35" reversed become "53", and appending gives "531".
        val resStr = stringBuilder.append("1").toString()
        val ints = stringToInts(resStr)
        ints!!.let {
            for (i in it) {
                // Any digit without a matching ordinal among these five is skipped, so the list
                // can be shorter than count.
                if (i == IVSLiveInf.Action.Keep.ordinal) {
                    actions.add(IVSLiveInf.Action.Keep)
                } else if (i == IVSLiveInf.Action.NodHead.ordinal) {
                    actions.add(IVSLiveInf.Action.NodHead)
                } else if (i == IVSLiveInf.Action.ShakeHead.ordinal) {
                    actions.add(IVSLiveInf.Action.ShakeHead)
                } else if (i == IVSLiveInf.Action.OpenMouth.ordinal) {
                    actions.add(IVSLiveInf.Action.OpenMouth)
                } else if (i == IVSLiveInf.Action.BlinkEye.ordinal) {
                    actions.add(IVSLiveInf.Action.BlinkEye)
                }
            }
        }

        return actions

    }

    private fun getRandomString(actionStr: String, selectNum: Int): StringBuilder {
        val ints = stringToInts(actionStr)
        ints!!.let {
            val random = Random()
            // In-place Fisher–Yates shuffle that swaps index i with a random index in 0..i.
            for (i in it.size - 1 downTo 0) {
                val j = random.nextInt(i + 1)
                val temp = it[j]
                it[j] = it[i]
                it[i] = temp
            }
            val selCodes = IntArray(selectNum)
            // Throws IndexOutOfBoundsException if selectNum is larger than the four available
            // digits.
            System.arraycopy(it, 0, selCodes, 0, selectNum)
            val stringBuilder = StringBuilder()
            for (i in selCodes.indices) {
                stringBuilder.append(selCodes[i])
            }
            return stringBuilder.reverse()
        }
    }

    private fun stringToInts(str: String): IntArray? {

        // Returns null for empty input, which the !! in the callers would turn into an exception.
        if (TextUtils.isEmpty(str)) {
            return null
        } else {
            str.trim { it <= ' ' }
            str.replace(" ", "")
            val length = str.length
            val ints = IntArray(length)

            for (index in 0 until length) {
                val end = index + 1
                val digit = str.substring(index, end)
                // One character becomes one int, so multi-digit values cannot be expressed.
                ints[index] = digit.toInt()
            }

            return ints
        }
    }

    /**
     * 根据bytes转换为bitmap
     */
    fun getBitmapByBytesAndScale(bytes: ByteArray, subSmapleScale: Int): Bitmap? {
        var resBitmap = bytes
        val inputStream = ByteArrayInputStream(resBitmap)

        var bm: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        // inSampleSize 4 decodes roughly a quarter of the width and height, and 1 keeps the full
        // size.
        options.inSampleSize = subSmapleScale
        bm = BitmapFactory.decodeStream(inputStream, null, options)
        // A close failure is logged and ignored, and the bitmap, or null if decoding failed, is
        // returned.
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bm
    }

    /**
     * Overwrites the stored image, and each new result replaces the previous one.
     */
    fun setPicResult(picData: ByteArray) {
        data = picData
    }

}
