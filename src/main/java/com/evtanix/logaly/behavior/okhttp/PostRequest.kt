/*
 * POST variant of IRequest that collects parameters, files and an optional raw body, then builds
 * one of three body formats chosen by the request type. A plain call sends form fields. callJson
 * sends the raw body, or else the parameters as a JSON object. callUpload sends a multipart form
 * with text and file parts. The type is read only when getRequest runs, so the setters can be
 * called in any order before that.
 */
package com.evtanix.logaly.behavior.okhttp

import java.io.File
import kotlin.collections.LinkedHashMap
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

internal class PostRequest(
    client: OkHttpClient,
    url: String
) : IRequest<PostRequest>(client, url) {

    private val JSON_TYPE = "application/json;charset=utf-8"
    private val CONTENT_JSON_TYPE = MediaType.parse(JSON_TYPE)

    /**
     * Keeps insertion order, and adding an existing name replaces its value.
     */
    private val mParams: MutableMap<String, Any> = LinkedHashMap()
    private val files: MutableMap<String, File> = LinkedHashMap()

    private var body: Any? = null

    init {
        super.requestMethod = IRequest.POST
    }

    /**
     * POST_JSON and POST_UPLOAD pick their own builders. POST, or any other value, falls back to a
     * form-encoded body.
     */
    override fun getRequest(type: Int): Request.Builder {
        return when (type) {
            IRequest.POST_JSON -> getJsonRequest()
            IRequest.POST_UPLOAD -> getUploadRequest()
            else -> getRequest()
        }
    }

    override fun addParam(name: String, value: Any): PostRequest{
        mParams[name] = value
        return this
    }

    override fun addFile(name: String, file: File): PostRequest {
        files[name] = file
        return this
    }

    override fun setBody(body: ByteArray): PostRequest {
        this.body = body
        return this
    }

    override fun setBody(body: String): PostRequest {
        this.body = body
        return this
    }

    /**
     * Each value is sent as its toString text, so an Int 30 under api_level becomes api_level=30.
     */
    private fun getRequest(): Request.Builder {
        val formBody = FormBody.Builder()
        for ((key, value) in mParams) {
            formBody.add(key, value.toString() ?: "")
        }
        return Request.Builder()
            .url(this.url)
            .post(formBody.build())
    }

    /**
     * A String or ByteArray set through setBody takes priority, and the parameters are then left
     * out of the request.
     */
    private fun getJsonRequest():Request.Builder {
        var contentMediaType: RequestBody? = null
        if (this.body != null) {
            when(this.body) {
                is String -> contentMediaType = RequestBody.create(MediaType.parse(JSON_TYPE), this.body as String)
                is ByteArray -> contentMediaType = RequestBody.create(MediaType.parse(JSON_TYPE), this.body as ByteArray)
            }
        }

        // Without a raw body, the params are sent as a JSON object
        if (contentMediaType == null) {
            // Values go in unconverted, so an Int stays a JSON number and a String stays quoted.
            val jsonObject = JSONObject()
            for ((key, value) in mParams) {
                jsonObject.put(key, value)
            }
            contentMediaType = FormBody.create(CONTENT_JSON_TYPE, jsonObject.toString())
        }

        return Request.Builder()
            .url(this.url)
            .post(contentMediaType!!)
    }

    /**
     * Each parameter becomes a text part. Each file becomes a part named by its key, carrying the
     * file's own name and content.
     */
    private fun getUploadRequest():Request.Builder {
        val requestBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            for (item in mParams) {
                this.addFormDataPart(item.key, item.value?.toString() ?: "")
            }
            for (item in files) {
                val fileBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    item.value
                )
                this.addFormDataPart(item.key, item.value.name, fileBody)
            }
        }
        return Request.Builder()
            .url(this.url)
            .post(requestBody.build())
    }
}
