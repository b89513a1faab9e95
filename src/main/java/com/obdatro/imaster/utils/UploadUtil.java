/*
 * Runs one HTTP PUT of a local file in the background and reports the outcome to an
 * OnUploadListener on the main thread. The single string argument is a JSON object carrying url,
 * filePath, authorization and an optional contentType. doInBackground streams the file and packs
 * the status code, plus the response body for status 200, into a JSON string. onPostExecute
 * unpacks that string into onSuc or onFail.
 */
package com.obdatro.imaster.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传任务
 */
public class UploadUtil extends AsyncTask<String, String, String> {

    private static String TAG = "UFile_put" ;

    private String url ;
    private int code ;
    private OnUploadListener onUploadListener ;

    public UploadUtil(OnUploadListener onUpdtListener){
        onUploadListener = onUpdtListener ;
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject result = null ;
        HttpClient httpClient = null ;
        FileInputStream fis = null ;
        try{
            // Only the first execute argument is read, and malformed JSON falls into the catch and
            // yields the null result.
            JSONObject upInfo = new JSONObject(strings[0]);

            //设置 Content－Type
            String contentType = TextUtils.isEmpty(upInfo.optString("contentType")) ? "text/plain" : upInfo.optString("contentType") ;
            String url = upInfo.optString("url") ;
            HttpPut httpPut = new HttpPut(url) ;
            File file = new File(upInfo.optString("filePath")) ;
            httpPut.setHeader("Content-Type", contentType); // 设置Mime类型
            httpPut.setHeader("Authorization", upInfo.optString("authorization"));
            // The socket read timeout and the connect timeout are both 10000 ms.
            httpPut.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            httpPut.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpClient = new DefaultHttpClient();
            fis = new FileInputStream(file) ;
            // The length comes from File.length(), so the body is streamed from the file with a
            // known size instead of being loaded into memory first.
            InputStreamEntity reqEntity = new InputStreamEntity(fis, file.length());
            httpPut.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(httpPut);

            Log.d(TAG, "" + response.getStatusLine().getStatusCode());
            Log.d(TAG, "Response content length: " + response.getEntity().getContentLength());

            result = new JSONObject() ;
            result.put("code", response.getStatusLine().getStatusCode()) ;
            // The body is read, as UTF-8, only for status 200; any other status carries just the
            // code.
            if(response.getStatusLine().getStatusCode() == 200){
                result.put("data", EntityUtils.toString(response.getEntity(), HTTP.UTF_8));
            }
        } catch (Exception e){
            e.printStackTrace() ;
            // Any failure, from JSON parsing to network errors, returns null, which onPostExecute
            // turns into code 1000.
            return null ;
        } finally {
            // This cleanup runs on success and on failure, closing the file stream and shutting
            // down the client's connection manager.
            if (fis != null) {
                try {
                    fis.close() ;
                } catch (Exception e) {
                    e.printStackTrace() ;
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result.toString() ;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (null == s) {
            // A null result reports onFail(1000), a value outside the HTTP status range that marks
            // a failure before any response arrived.
            onUploadListener.onFail(1000) ;
            return ;
        }
        if(onUploadListener == null){
            throw new IllegalArgumentException("OnUploadListener can not be null");
        }
        try {
            JSONObject object = new JSONObject(s);
            // Status 200 passes the body text to onSuc, and any other status, for example 403,
            // goes to onFail unchanged. If the string does not parse, the JSONException here means
            // neither method is called.
            if(object.optInt("code") == 200){
                onUploadListener.onSuc(object.optString("data"));
            } else {
                onUploadListener.onFail(object.optInt("code"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 上传监听器
     */
    public interface OnUploadListener{

        /**
         * 上传成功
         */
        void onSuc(String e_tag);

        /**
         * 上传失败
         */
        void onFail(int code);
    }
}
