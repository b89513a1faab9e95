/*
 * Sends HTTP requests through an Apache HttpClient obtained from HttpFactory with a configured
 * charset. The GET and form-POST methods return the response body as bytes, and they return a
 * small JSON error body instead of throwing when the network fails. The status of the latest
 * request is kept in the shared responseCode field. The callback overloads read that field right
 * after delegating, so calls on one instance depend on that order. The class also sends multipart
 * uploads and decodes images from a URL.
 */
package com.jalvirex.adf.invocation.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpRequest
{
    /**
     * Default charset, which the constructor replaces with the configured CHARSET value before the
     * client is created.
     */
    private String charset = "UTF-8";

    /**
     * Status code of the most recent post, get or getBitmapFromUrl that received a response. It
     * stays -1 on a new instance and is not reset when a request throws.
     */
    private int responseCode = -1;
    /**
     * Client shared by post, get and getBitmapFromUrl, so cookies kept in its store carry over
     * between those calls. uploadTo asks HttpFactory for a client instead.
     */
    private DefaultHttpClient httpClient = null;

    public HttpRequest()
    {
        super();
        charset = ConfigStore.getConfigValue("system", "CHARSET");
        // The charset must be loaded first because HttpFactory receives it here.
        httpClient = (DefaultHttpClient)HttpFactory.getHttpClient(charset);
    }

    /**
     * Returns the body on status 200 and null on any other status. On an exception it returns
     * UTF-style JSON error bytes encoded in charset: -110 for socket errors, -111 for timeouts and
     * -119 otherwise.
     */
    public byte[] post(final String url, final Parameter params)
    {
        byte[] buffer = null;
        HttpPost httpPost = new HttpPost(url);
        // "clear_header" acts as a control flag, not a form field. It is removed before the form
        // is built, and it empties both the client's cookie store and the cookie kept by NetUtils.
        if (params != null && params.isExistKey("clear_header")) {
            params.removeParameter("clear_header");
            httpClient.getCookieStore().clear();
            NetUtils.setCookie("");
        }
        try
        {
        	 // With null or empty params no entity is set, so the POST goes out with no body and
        	 // no cookie header.
        	 if (params != null && !params.isEmpty())
             {
                 List<NameValuePair> data = new ArrayList<NameValuePair>();
                 NameValuePair item = null;
                 for (Iterator<String> it = params.keys(); it.hasNext();)
                 {
                     String key = it.next();
                     item = new BasicNameValuePair(key, params.getString(key));
                     data.add(item);
                 }
                 // Form fields are always encoded as UTF-8 here, while get encodes its query with
                 // the configured charset.
                 HttpEntity entity = new UrlEncodedFormEntity(data, "UTF-8");
                 httpPost.setEntity(entity);
                 if (!TextUtils.isEmpty(NetUtils.getCookie())) {
                     httpPost.setHeader("Set-Cookie", NetUtils.getCookie());
                 }
             }
            Logger.info(HttpRequest.class, "请求URL:  "+url + "参数: " + params);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            responseCode = httpResponse.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK)
            {
                HttpEntity entity = httpResponse.getEntity();
                buffer = EntityUtils.toByteArray(entity);
                // Consuming the entity after copying it frees the connection for the shared
                // client's next request.
                entity.consumeContent();
            }
            else
            {
                // On a non-200 status the body is discarded and null is returned; callers can tell
                // this case apart through responseCode.
                httpPost.abort();
            }
        }
        catch (SocketException e)
        {
            try
            {
                // Socket-level failures are reported with error_no -110. A failure to encode the
                // message leaves buffer null.
                buffer = "{\"error_info\":\"网络连接异常，请稍后再试!\",\"error_no\":\"-110\"}".getBytes(charset);
            }
            catch (UnsupportedEncodingException e1)
            {
                Logger.info(HttpRequest.class, "", e);
            }

            httpPost.abort();
            Logger.info(HttpRequest.class, "HttpRequest.post", e);
        }
        catch (SocketTimeoutException e)
        {
            try
            {
                // A timeout is caught separately from the general case so it can report error_no
                // -111.
                buffer = "{\"error_info\":\"请求数据超时,请检查网络或服务是否运行正常.\",\"error_no\":\"-111\"}"
                    .getBytes(charset);
            }
            catch (UnsupportedEncodingException e1)
            {
                Logger.info(HttpRequest.class, "", e);
            }

            httpPost.abort();
            Logger.info(HttpRequest.class, "HttpFactory.post", e);
        }
        catch (Exception e)
        {
            try
            {
                // Any other exception, such as a protocol error, is reported with error_no -119.
                buffer = "{\"error_info\":\"网络连接异常，请稍后再试!!\",\"error_no\":\"-119\"}".getBytes(charset);
            }
            catch (UnsupportedEncodingException e1)
            {
                 Logger.info(HttpRequest.class, "", e);
            }

            httpPost.abort();
            Logger.info(HttpRequest.class,  String.valueOf(HttpRequest.class) + "HttpFactory.post", e);
        }

        return buffer;
    }


    /**
     * Same result rules and error codes as post, with params sent as a query string instead of a
     * body.
     */
    public byte[] get(final String url, final Parameter params)
    {
        Logger.info( HttpRequest.class.getName() + "进入同步get()");
        byte[] buffer = null;
        HttpGet httpGet = null;

        try
        {
            String newUrl = null;
            // Without params the URL is used unchanged and no cookie header is added.
            if (params == null || params.isEmpty())
            {
                httpGet = new HttpGet(url);
            }
            else
            {
                List<NameValuePair> data = new ArrayList<NameValuePair>();
                NameValuePair item = null;
                for (Iterator<String> it = params.keys(); it.hasNext();)
                {
                    String key = it.next();
                    item = new BasicNameValuePair(key, params.getString(key));
                    data.add(item);
                }
                // Pairs are form-encoded and joined with "&". For example, {a:"1", b:"x y"} gives
                // "a=1&b=x+y", so newUrl becomes url + "?a=1&b=x+y".
                String par = URLEncodedUtils.format(data, charset);
                newUrl = url + "?" + par;
                httpGet = new HttpGet(newUrl);
                if (!TextUtils.isEmpty(NetUtils.getCookie())) {
                    httpGet.setHeader("Set-Cookie", NetUtils.getCookie());
                }
                Logger.info(HttpRequest.class.getName() + "["+url+"?"+par+"]");
                Logger.info(HttpRequest.class.getName() + "["+httpGet.getURI()+"]");
            }

            HttpResponse httpResponse = httpClient.execute(httpGet);
            // The status is stored before the 200 check so the callback overload can read it.
            responseCode = httpResponse.getStatusLine().getStatusCode();

            if (responseCode == HttpStatus.SC_OK)
            {
                HttpEntity entity = httpResponse.getEntity();
                buffer = EntityUtils.toByteArray(entity);                
                entity.consumeContent();
            }
            else
            {
                httpGet.abort();
            }
        }
        catch (SocketException e)
        {
            try
            {
            	buffer = "{\"error_info\":\"网络连接异常，请稍后再试!\",\"error_no\":\"-110\"}".getBytes(charset);
            }
            catch (UnsupportedEncodingException e1)
            {
                Logger.info(HttpRequest.class, "", e);
            }

            httpGet.abort();
            Logger.info(HttpRequest.class, "HttpRequest.GET", e);
        }
        catch (SocketTimeoutException e)
        {
            try
            {
                buffer = "{\"error_info\":\"请求数据超时,请检查网络或服务是否运行正常.\",\"error_no\":\"-111\"}".getBytes(charset);
            }
            catch (UnsupportedEncodingException e1)
            {
                Logger.info(HttpRequest.class, "", e);
            }

            httpGet.abort();
            Logger.info(HttpRequest.class, "HttpFactory.GET", e);
        }
        catch (Exception e)
        {
            try
            {
                buffer = "{\"error_info\":\"网络连接异常，请稍后再试!!\",\"error_no\":\"-119\"}".getBytes(charset);
            }
            catch (UnsupportedEncodingException e1)
            {
                Logger.info(HttpRequest.class, "", e);
            }

            // the request may not have been created, e.g. for a malformed URL
            if (httpGet != null) {
                httpGet.abort();
            }
            Logger.info(HttpRequest.class, String.valueOf(HttpRequest.class) + "HttpFactory.GET", e);
        }

        return buffer;
    }


    /**
     * Dispatches on responseCode as set by the post call just above. A body from a 200 status goes
     * to handler, and every other case goes to exception with the same buffer, which may be null
     * or the JSON error.
     */
    public void post(final String url, final Parameter params, final ResponseCallBack cb)
    {
        byte[] buffer = post(url, params);

        // This relies on post having updated the shared field, so another call on this instance in
        // between would change which branch runs.
        if (responseCode == HttpStatus.SC_OK)
        {
            cb.handler(buffer);
        }
        else
        {
            cb.exception(responseCode, buffer);
        }
    }


    /**
     * GET counterpart of the callback overload above, with the same dispatch on responseCode.
     */
    public void get(final String url, final Parameter params, final ResponseCallBack cb)
    {
        byte[] buffer = get(url, params);

        if (responseCode == HttpStatus.SC_OK)
        {
            cb.handler(buffer);
        }
        else
        {
            cb.exception(responseCode, buffer);
        }
    }

    /**
     * Builds a multipart body in which String values become trimmed text parts and every other
     * value is cast to FileBody. A null params or a value of another type throws and ends in the
     * -119 result.
     */
    public String uploadTo(final String url, final Parameter params, final ResponseCallBack cb)
    {
        String result = null;

        HttpPost httpPost = null;
        try
        {
            // The client comes from HttpFactory with the current charset and not from the field,
            // and the status is kept locally, so responseCode is left untouched.
            HttpClient httpClient = HttpFactory.getHttpClient(charset);
            httpPost = new HttpPost(url);
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            for (Iterator<String> it = params.keys(); it.hasNext();)
            {
                String key = it.next();
                Object item = params.getObject(key);

                if (item instanceof String)
                {
                    entity.addPart(key, new StringBody(item.toString().trim()));
                }
                else
                {
                    FileBody body = (FileBody)item;
                    entity.addPart(key, body);
                }
            }
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            HttpEntity resEntity = httpResponse.getEntity();
            byte[] response = EntityUtils.toByteArray(resEntity);

            // cb may be null; the upload is still sent and the result string is still returned.
            if (cb != null)
            {
                if (statusCode == HttpStatus.SC_OK) {
                    cb.handler(response);
                } else {
                    cb.exception(statusCode, response);
                }
            }

            // The result reports success (error_no 0) whenever a response arrived, whatever its
            // status, so the status is only passed on to cb.
            result = "{\"error_info\":\"文件上传成功!\",\"error_no\":\"0\"}";
            httpPost.abort();
        }
        catch (Exception e)
        {
            // The full stack trace of the exception becomes the error_info text, with error_no
            // -119.
            result = "{\"error_info\":\"" + Log.getStackTraceString(e) + "\",\"error_no\":\"-119\"}";
            Logger.info(HttpRequest.class, "HttpFactory.uploadFile", e);
            // the request may not have been created, e.g. for a malformed URL
            if (httpPost != null) {
                httpPost.abort();
            }
        }

        return result;
    }


    /**
     * Fetches the image with a body-less POST and decodes the stream. It returns null on a non-200
     * status, on any exception, or when BitmapFactory cannot decode the data.
     */
    public Bitmap getBitmapFromUrl(final String url)
    {
        HttpPost httpPost = new HttpPost(url);
        InputStream is = null;
        Bitmap result = null;

        try
        {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            responseCode = httpResponse.getStatusLine().getStatusCode();
            if (responseCode == HttpStatus.SC_OK)
            {
                HttpEntity entity = httpResponse.getEntity();
                is = entity.getContent();
                result = BitmapFactory.decodeStream(is);
            }
            else
            {
                httpPost.abort();
            }
        }
        catch (Exception e)
        {
            Logger.info(HttpRequest.class, "HttpFactory.post", e);
            httpPost.abort();
        }
        finally
        {
            try
            {
                // The content stream is closed here on both the success and failure paths, after
                // decoding has finished.
                if (is != null) {
                    is.close();
                }

                if (result != null && result.isRecycled()) {
                    result.recycle();
                }
            }
            catch (Exception e)
            {
                Logger.info(HttpRequest.class, "", e);
            }
        }

        return result;
    }

    /**
     * Copies the stream to its end in 1 KiB chunks and returns all the bytes. The stream is left
     * open for the caller to close.
     */
    private byte[] getResult(InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = is.read(buffer)) != -1)
        {
            baos.write(buffer, 0, length);
        }
        return baos.toByteArray();
    }
}
