package com.evtanix.component.auth.mobileauth

import com.evtanix.lib.utils.Utils
import java.io.File

/**
 * Keeps the mobile auth passport in a private file of the app, so the user can be logged in
 * again without a new SMS code.
 */
object PassportManager {

    @JvmStatic
    val instance: PassportManager
        get() = this

    private fun passportFile(fileName: String): File = File(Utils.getApp().filesDir, fileName)

    /** The stored passport, or null when there is none or it cannot be read. */
    @JvmStatic
    fun loadPassport(fileName: String): ByteArray? {
        return try {
            val file = passportFile(fileName)
            if (file.isFile && file.length() > 0) file.readBytes() else null
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun savePassport(passport: ByteArray?, fileName: String) {
        if (passport == null || passport.isEmpty()) {
            return
        }
        try {
            passportFile(fileName).writeBytes(passport)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun deletePassport(fileName: String) {
        try {
            passportFile(fileName).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
