package com.evtanix.base.util

import java.io.ByteArrayOutputStream
import java.io.InputStream

/** Stream helpers of the diagnostics tools. */
object IOUtils {

    /** Reads the stream to its end (it is not closed). */
    @JvmStatic
    fun readBytes(input: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (true) {
            val n = input.read(buf)
            if (n < 0) break
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }
}
