/*
 * Starts an upload by wrapping the given URL in a new UploadService.
 */
package com.obdatro.basics.network.http.upload

object Uploader {

    @JvmStatic
    fun url(url: String): UploadService {
        return UploadService(url)
    }

}
