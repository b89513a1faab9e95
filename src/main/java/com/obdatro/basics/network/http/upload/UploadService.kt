/*
 * Collects text fields and files in maps, then builds a multipart form on each subscription to
 * upload(). It posts the form with a lazily built client owned by this class, and emits the reply
 * text or its JSON decoding.
 */
package com.obdatro.basics.network.http.upload

import com.obdatro.basics.network.http.json.GsonManager
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * One multipart upload to a url: files and text fields are collected, then upload() posts them
 * and emits the answer body (as text, or parsed from JSON into the given class).
 */
class UploadService(private val url: String) {

    /**
     * Parts go out in the order they were added; reusing a name replaces the earlier file or
     * field.
     */
    private val files = LinkedHashMap<String, File>()
    private val fields = LinkedHashMap<String, String>()

    fun file(name: String, file: File): UploadService {
        files[name] = file
        return this
    }

    fun field(name: String, value: String?): UploadService {
        // A null value is sent as an empty field rather than being left out.
        fields[name] = value ?: ""
        return this
    }

    fun <T : Any> upload(clazz: Class<T>): Observable<T> {
        // No scheduler is set, so the request blocks whichever thread subscribes.
        return Observable.fromCallable {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            for ((k, v) in fields) {
                body.addFormDataPart(k, v)
            }
            for ((k, f) in files) {
                // Each file is sent as application/octet-stream under its own file name.
                body.addFormDataPart(k, f.name, RequestBody.create(MediaType.parse("application/octet-stream"), f))
            }
            val request = Request.Builder().url(url).post(body.build()).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-2xx status becomes an IOException, which reaches onError.
                    throw IOException("upload failed: HTTP " + response.code())
                }
                val text = response.body()?.string() ?: ""
                // For String the text is passed through as it is; for any other class it is
                // decoded from JSON with the shared Gson.
                if (clazz == String::class.java) text as T else GsonManager.gson().fromJson(text, clazz)
            }
        }
    }

    companion object {
        /**
         * Built on the first upload and then shared by every UploadService, with longer write and
         * read timeouts for large files.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        }
    }
}
