/*
 * Writes the contents of a directory, or a single file, into a zip archive with entry names
 * relative to that directory. zip opens the stream and picks the base path. zipFileCheckExtension
 * writes file entries and skips unwanted extensions. zipCheckDirectory adds directory entries,
 * filters them by enableDirs and recurses into them.
 */
package com.evtanix.logaly.log.util

import com.evtanix.logaly.log.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {


    private fun getFiles(source: File): Array<File> {
        // A directory that cannot be listed yields no entries.
        if (source.isDirectory)
            return source.listFiles() ?: arrayOf()
        else
            return arrayOf(source)
    }


    @Throws(IOException::class)
    private fun zipCheckDirectory(file: File, basePath: String, zos: ZipOutputStream, exceptExtension: String, vararg enableDirs: String): Boolean {
        if (file.isDirectory) {
            // Stripping basePath plus the separator gives the relative name, so "/logs/app" under
            // "/logs" becomes "app". enableDirs entries are compared against that form.
            val child = file.path.substring(basePath.length + 1)
            if (enableDirs.isNotEmpty() && !enableDirs.contains(child)) {
                return true
            }
            zos.putNextEntry(ZipEntry("$child/"))
            // The recursion passes no enableDirs, so everything below an accepted directory is
            // archived.
            zipFileCheckExtension(file, basePath, zos, exceptExtension)
            return true
        }
        return false
    }

    private fun zipFileCheckExtension(source: File, basePath: String?, zos: ZipOutputStream, exceptExtension: String, vararg enableDirs: String) {
        // A lone file with no parent path leaves basePath null, so nothing is written.
        if (basePath.isNullOrBlank()) return
        val dir = getFiles(source)
        var read: Int
        val buffer = ByteArray(1024)
        var `in`: BufferedInputStream? = null
        var fis: FileInputStream? = null

        try {
            for (file in dir) {
                if (file == null) continue
                if (zipCheckDirectory(file, basePath, zos, exceptExtension, *enableDirs)) continue
                // This is a substring test: a file is skipped if its extension appears anywhere in
                // exceptExtension, e.g. "zip" within "tmp,zip".
                if (exceptExtension.contains(file.extension)) continue
                val entry = file.path.substring((basePath.length + 1))
                fis = FileInputStream(file)
                `in` = BufferedInputStream(fis)
                // Starting a new entry closes the previous one, so entries are written one after
                // another.
                zos.putNextEntry(ZipEntry(entry))

                while (true) {
                    read = `in`.read(buffer)
                    if (read <= 0) break
                    zos.write(buffer, 0, read)
                }
                fis.close()
            }

        } catch (e: IOException) {
            // An error on one file is logged and ends the loop, so the remaining files in that
            // listing are not archived.
            Log.printErrorStackTrace("Logaly.Log", e, "")
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }

    }


    fun zip(sourceDir: String, zipFile: String, exceptExtension: String, vararg enableDirs: String) {
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(zipFile)
            val zos = ZipOutputStream(BufferedOutputStream(fos))

            val fileZip = File(sourceDir)
            // For a single file the parent becomes the base, so its entry name is just the file
            // name.
            val basePath = if (fileZip.isDirectory) fileZip.path else fileZip.parent
            zipFileCheckExtension(fileZip, basePath, zos, exceptExtension, *enableDirs)
            zos.closeEntry()
            zos.close()
        } catch (e: IOException) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
        } finally {
            // Closes the file stream if an earlier failure left zos unclosed.
            fos?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    Log.printErrorStackTrace("Logaly.Log", e, "")
                }
            }
        }
    }
}
