/*
 * Uploads one local file with an HTTP PUT on a background thread and reports the outcome to an
 * OnUploadListener on the main thread. execute takes a single JSON string giving url, filePath,
 * authorization and an optional contentType. doInBackground streams the file as the request body
 * and packs the status code into a JSON string, adding the response body when the status is 200.
 * onPostExecute unpacks that string into a call to onSuc or onFail on the listener given at
 * construction.
 */
package com.obdatro.imaster.im.group;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtil extends AsyncTask<String, String, String> {
    private OnUploadListener onUploadListener;
    private String url;

    public UploadUtil(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * onSuc receives the response body text; onFail receives the HTTP status, or 1000 when no
     * response was produced.
     */
    public interface OnUploadListener {
        void onSuc(String url);

        void onFail(int code);
    }

    private static String TAG = "UFile_put";
    private int code;

    /**
     * Only params[0] is read and must be a JSON object string; any exception, from malformed JSON
     * or from the network, ends in a null return.
     */
    @Override
    protected String doInBackground(String... params) {
        HttpClient client = null;
        FileInputStream in = null;
        try {
            JSONObject obj = new JSONObject(params[0]);
            // optString yields "" for a missing key, so an absent or empty contentType falls back
            // to text/plain.
            String contentType = TextUtils.isEmpty(obj.optString("contentType")) ? "text/plain" :
                    obj.optString("contentType");
            String url = obj.optString("url");
            HttpPut request = new HttpPut(url);
            File file = new File(obj.optString("filePath"));
            request.setHeader("Content-Type", contentType);
            request.setHeader("Authorization", obj.optString("authorization"));
            HttpParams httpParameters = request.getParams();
            // The socket read timeout and the connect timeout are both 10 seconds.
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
            client = new DefaultHttpClient();
            in = new FileInputStream(file);
            // Giving the file's length fixes the Content-Length, and the body is streamed from
            // disk rather than loaded into memory.
            InputStreamEntity reqEntity = new InputStreamEntity(in, file.length());
            request.setEntity(reqEntity);

            HttpResponse response = client.execute(request);
            Log.d(TAG, (response.getStatusLine().getStatusCode() + ""));
            Log.d(TAG, "Response content length: " + response.getEntity().getContentLength());
            JSONObject resulJson = new JSONObject();
            resulJson.put("code", response.getStatusLine().getStatusCode());
            // The body is read only for 200; any other status returns just {"code": n}.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                resulJson.put("data", EntityUtils.toString(response.getEntity(), "UTF-8"));
            }
            return resulJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on the success path too, after the result string is built, closing the file
            // stream and shutting down the client's connections.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null means doInBackground threw or returned early, and it is reported as code 1000.
        if (result == null) {
            onUploadListener.onFail(1000);
            return;
        }
        if (onUploadListener != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // Only a 200 counts as success; a 201 or 204 from the server goes to onFail with
                // that code.
                if (code == HttpStatus.SC_OK)
                    onUploadListener.onSuc(jsonObject.optString("data"));
                else
                    onUploadListener.onFail(jsonObject.optInt("code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("OnUploadListener can not be null");
        }
    }
}
