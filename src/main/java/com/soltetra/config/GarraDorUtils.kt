/*
 * Runs a face liveness check through IVLiveSdk and reports its outcome to GarraDorManager.
 * startGarraDor builds a config with three actions, an 8 second timeout and the front camera. A
 * failure is reported as status 2 with a message, and a live result is reported as status 1 and
 * then hands over the image bytes. The private helpers shuffle candidate digits and map them to
 * action enum ordinals. getBitmapByBytesAndScale is a separate helper that decodes image bytes
 * into a downsampled bitmap.
 */
package com.soltetra.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.text.TextUtils
import com.dravelin.ivs.easy.IVLiveSdk
import com.dravelin.ivs.easy.IVSLiveInf
import com.dravelin.ivs.easy.IVSLiveResult
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Random

object GarraDorUtils {

    /**
     * Starts a three-action liveness check and reports the outcome through GarraDorManager.
     */
    fun startGarraDor(context: Context) {
        val config = IVSLiveInf.LiveConfig()
        // Two actions are drawn at random, and a fixed final action with ordinal 1 is appended.
        config.actions = getRandomActions(3)
        // 设置动作超时（秒）
        config.timeoutInSecond = 8
        // 是否使用后置摄像头
        config.useBackCamera = false

        IVLiveSdk.getInstance().startLive(context, config, object : IVSLiveResult {
            override fun onFail(errorCode: Int, errorMessage: String) {
                // Error code 11 returns without notifying GarraDorManager, so no result is shown
                // for it.
                if (errorCode == 11)
                    return

                var errorMsg = errorMessage
                // Code 1 gets the same fixed text used for a non-live result, and other codes keep
                // the SDK message. Every reported failure uses status 2.
                if (errorCode == 1) {
                    errorMsg = "假体未通过"
                }
                GarraDorManager.getManager().showEvsaVelVideoResult(2, errorMsg)
            }

            override fun onResult(live: Boolean, rect: RectF, data: ByteArray) {
                // A non-live result is reported as a failure, and its image is not passed on.
                if (!live) {
                    GarraDorManager.getManager().showEvsaVelVideoResult(2, "假体未通过")
                    return
                }

                GarraDorManager.getManager().showEvsaVelVideoResult(1, "")
                // The success status is shown before the face image is handed to the manager.
                GarraDorManager.getManager().setFaceBareHeaded(data)
            }
        })
    }

    /**
     * count must be at most 5, because only four candidate digits exist and arraycopy in
     * getRandomString throws beyond that. A count below 2 yields just Keep.
     */
    private fun getRandomActions(count: Int): List<IVSLiveInf.Action> {
        val actions = mutableListOf<IVSLiveInf.Action>()
        if (count < 2) {
            actions.add(IVSLiveInf.Action.Keep)
            return actions
        }

        val str = "2345"
        val stringBuilder = getRandomString(str, count - 1)
        // Example for count 3: a shuffle of 4,2,5,3 keeps "42", which is reversed to "24", and
        // appending gives "241", so the ordinals are 2, 4 and then 1.
        val resStr = stringBuilder.append("1").toString()
        val ints = stringToInts(resStr)
        ints!!.let {
            for (i in it) {
                // Digits are matched against enum ordinals, so the result depends on the
                // declaration order of IVSLiveInf.Action. A digit that matches none of these five
                // adds nothing and shortens the list.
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
            // Fisher–Yates shuffle in place on the freshly parsed array. It swaps each position i
            // with a random index from 0 to i.
            for (i in it.size - 1 downTo 0) {
                val j = random.nextInt(i + 1)
                val temp = it[j]
                it[j] = it[i]
                it[i] = temp
            }
            val selCodes = IntArray(selectNum)
            // Keeps the first selectNum shuffled digits and throws if selectNum exceeds the number
            // of digits.
            System.arraycopy(it, 0, selCodes, 0, selectNum)
            val stringBuilder = StringBuilder()
            for (i in selCodes.indices) {
                stringBuilder.append(selCodes[i])
            }
            // Reversing changes only the order, not which digits were picked.
            return stringBuilder.reverse()
        }
    }

    private fun stringToInts(str: String): IntArray? {

        // Empty input yields null, and both callers dereference the result with !!.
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
                // Each character is parsed as one digit. A non-digit character makes toInt throw
                // NumberFormatException.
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
        // Decodes the full image downsampled per dimension. For example, scale 2 turns a 1000x800
        // image into about 500x400. decodeStream returns null when the bytes are not a decodable
        // image.
        options.inSampleSize = subSmapleScale
        bm = BitmapFactory.decodeStream(inputStream, null, options)
        try {
            // A failure to close is only logged, and the decoded bitmap is still returned.
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bm
    }

}
