package com.evtanix.lib.connection.util

import android.annotation.SuppressLint
import android.content.Context
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Helpers of the connection library: the application context and the random bytes used by the
 * secure (HSSL) connections and their certificate requests.
 */
class Utils {

    /** Random bytes from the platform's secure generator. */
    class RandomGenerator {
        private val random = SecureRandom()

        fun randomBytes(size: Int): ByteArray {
            val out = ByteArray(maxOf(0, size))
            random.nextBytes(out)
            return out
        }
    }

    companion object {

        /** The application context, found when the class is first used. */
        @JvmField
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = findApplication()

        @JvmField
        val randomGenerator = RandomGenerator()

        private val secureRandom = SecureRandom()

        val context: Context?
            get() {
                if (appContext == null) {
                    appContext = findApplication()
                }
                return appContext
            }

        private fun findApplication(): Context? = try {
            Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as? Context
        } catch (e: Throwable) {
            null
        }

        fun copy(values: FloatArray?): FloatArray = values?.copyOf() ?: FloatArray(0)

        fun randomBytes(size: Int): ByteArray = randomGenerator.randomBytes(size)

        fun randomFloats(size: Int): FloatArray = FloatArray(maxOf(0, size)) { secureRandom.nextFloat() }

        /** Folds three sensor readings into one int (their raw float bits, hashed together). */
        fun mix(accel: FloatArray, mag: FloatArray, gyro: FloatArray): Int {
            var h = 17
            for (array in arrayOf(accel, mag, gyro)) {
                for (v in array) {
                    h = h * 31 xor java.lang.Float.floatToRawIntBits(v)
                }
            }
            return h xor (h ushr 16) xor (h ushr 8)
        }

        /** Spreads the bits of a sample: SHA-256 of it, sized to the input. */
        fun scramble(input: ByteArray): ByteArray {
            val digest = MessageDigest.getInstance("SHA-256").digest(input)
            val out = ByteArray(input.size)
            for (i in out.indices) {
                out[i] = digest[i % digest.size]
            }
            return out
        }
    }
}
