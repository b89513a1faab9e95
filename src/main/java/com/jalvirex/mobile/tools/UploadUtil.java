/*
 * Uploads one local file with an HTTP PUT on a background thread and reports the outcome to a
 * listener on the main thread. The single task argument is a JSON string naming the target url,
 * file path, authorization header and optional content type. doInBackground packs the status code,
 * plus the response body on 200, into a JSON string that onPostExecute unpacks. Any exception
 * yields null, which reaches the listener as failure code 1000.
 */
package com.jalvirex.mobile.tools;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtil extends AsyncTask<String, String, String> {
    private OnUploadListener onUploadListener;
    private String url;
    private int code;
    private static String TAG = "UFile_put";

    public UploadUtil(OnUploadListener listener) {
        this.onUploadListener = listener;
    }

    @Override
    protected String doInBackground(String[] param1) {
        HttpClient httpClient = null;
        FileInputStream fileInputStream = null;
        try {
            // Only the first argument is read; a malformed JSON string throws and ends in the null
            // result.
            JSONObject object = new JSONObject(param1[0]);
            String contentType;
            // optString gives an empty string for a missing key, so both a missing and an empty
            // contentType fall back to text/plain.
            if(TextUtils.isEmpty(object.optString("contentType"))) {
                contentType = "text/plain";
            }else {
                contentType = object.optString("contentType");
            }

            String uploadUrl = object.optString("url");
            HttpPut httpPut = new HttpPut(uploadUrl);
            File file = new File(object.optString("filePath"));
            httpPut.setHeader("Content-Type", contentType);

            httpPut.setHeader("Authorization", object.optString("authorization"));
            // Both timeouts are in milliseconds, ten seconds each.
            httpPut.getParams().setParameter("http.socket.timeout", 10000);
            httpPut.getParams().setParameter("http.connection.timeout", 10000);
            httpClient = new DefaultHttpClient();
            fileInputStream = new FileInputStream(file);
            // The entity streams the file and declares its length as the body size, so the file is
            // not loaded into memory first.
            httpPut.setEntity(new InputStreamEntity(fileInputStream, file.length()));
            HttpResponse httpResponse = httpClient.execute(httpPut);

            Log.d(TAG, "" + httpResponse.getStatusLine().getStatusCode());
            Log.d(TAG, "Response content length: " + httpResponse.getEntity().getContentLength());

            JSONObject resultObj = new JSONObject();
            resultObj.put("code",httpResponse.getStatusLine().getStatusCode());
            // Only status 200 counts as success; any other code, including other 2xx values, is
            // passed on without a body.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                resultObj.put("data",EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
            }
            return resultObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, closing the file and releasing the client's
            // connections.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(result == null) {
            onUploadListener.onFail(1000);
            return;
        }
        if (onUploadListener == null) {
            throw new IllegalArgumentException("OnUploadListener can not be null");
        }
        try {
            JSONObject resultObj = new JSONObject(result);
            if(resultObj.optInt("code") == 200) {
                onUploadListener.onSuc(resultObj.optString("data"));
            }else {
                onUploadListener.onFail(resultObj.optInt("code"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface OnUploadListener {
        void onSuc(String msg);
        void onFail(int code);
    }
}
