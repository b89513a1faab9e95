/*
 * Uploads one local file with an HTTP PUT on a background thread and reports the outcome to a
 * listener on the main thread, always declaring the body as application/mp4. The single task
 * argument is a JSON string giving the url, file path and authorization header. The background
 * step returns a JSON string with the status code and, on 200, the response body. Any exception
 * gives null, which the listener receives as failure code 1000.
 */
package com.jalvirex.mobile.tools;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils extends AsyncTask<String, String, String> {
    private OnUploadListener onUploadListener;
    private String url;
    private int code;
    private static String TAG = "UFile_put";

    public UploadUtils(OnUploadListener listener) {
        this.onUploadListener = listener;
    }

    @Override
    protected String doInBackground(String[] param1) {
        HttpClient httpClient = null;
        FileInputStream fis = null;
        try {
            // Keys missing from this JSON become empty strings through optString, so a missing url
            // or file path makes the request fail and ends in the null result.
            JSONObject object = new JSONObject(param1[0]);

            String uploadUrl = object.optString("url");
            HttpPut httpPut = new HttpPut(uploadUrl);
            File file = new File(object.optString("filePath"));
            httpPut.setHeader("Content-Type", "application/mp4");

            httpPut.setHeader("Authorization", object.optString("authorization"));
            // Timeouts are in milliseconds: two minutes each for connecting and for waiting on
            // socket data.
            httpPut.getParams().setParameter("http.socket.timeout", 120000);
            httpPut.getParams().setParameter("http.connection.timeout", 120000);
            httpClient = new DefaultHttpClient();
            fis = new FileInputStream(file);
            httpPut.setEntity(new InputStreamEntity(fis, file.length()));
            HttpResponse httpResponse = httpClient.execute(httpPut);

            JSONObject resultObj = new JSONObject();
            resultObj.put("code",httpResponse.getStatusLine().getStatusCode());
            // Only status 200 adds the body; other codes reach the listener through onFail.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                resultObj.put("data",EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
            }
            httpClient.getConnectionManager().shutdown();
            return resultObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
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
            // A null result covers every exception in the background step, from bad JSON to a
            // network failure.
            Log.i(TAG, "@---response is null");
            onUploadListener.onFail(1000);

            return;
        }
        if (onUploadListener == null) {
            throw new IllegalArgumentException("OnUploadListener can not be null");
        }
        try {
            JSONObject resultObj = new JSONObject(result);

            // The code stored by doInBackground decides the branch, so success means exactly
            // status 200.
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
