/*
 * Saves an image sent by page script into the device photo album and reports the outcome back to
 * the page. handleAction reads "params.imageBase64", "params.imageUrl" and "callbackKey" from the
 * JSON argument and asks PermissionsCheckUtil for the storage permissions. Only on a true result
 * does it start a background thread, which either decodes the Base64 text or downloads the URL
 * with Glide into a Bitmap and passes it to ImageExt.saveToAlbum. That thread then builds a JSON
 * reply with errorCode 0 on success or 1 on failure and hands it to SimpleWebView.eventCallback.
 */
package com.obdatro.business.browser.action.browser;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dede.mediastoredemo.ImageExt;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.utils.PermissionsCheckUtil;

import org.json.JSONObject;

/**
 * Description:保存图片到相册，即设备本身的相册
 **/
public class SaveImageToAlbumAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String param) {
        // Any exception during parsing lands in the empty catch at the end, so no permission
        // request, toast or callback happens; this includes malformed JSON, and also a missing
        // "params" object, which leaves paramObj null so the next line throws.
        try {
            JSONObject obj = new JSONObject(param);
            JSONObject paramObj = obj.optJSONObject("params");
            // optString yields "" for a missing key, and the TextUtils.isEmpty checks below treat
            // that as absent.
            String imageUrl = paramObj.optString("imageUrl");
            String imageBase64 = paramObj.optString("imageBase64");
            final String callbackKey = obj.optString("callbackKey");

            // The two permissions are the varargs at the end of this call, and the callback's
            // Boolean decides whether anything is saved.
            PermissionsCheckUtil.checkPermission(view.getContext(), "授权我们访问设备上的照片以及文件以用于APP写入/下载/保存/读取/修改/删除/图片、文件信息", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                @Override
                public void onCheck(Boolean aBoolean) {
                    if (aBoolean){
                        // imageBase64 takes precedence when both fields are set; when both are
                        // empty, neither branch runs and the page gets no reply.
                        if (!TextUtils.isEmpty(imageBase64)) {
                            // Decoding and saving run on a fresh thread rather than the caller's;
                            // each request starts its own thread.
                            new Thread(new Runnable() { // 保存到相册
                                @Override
                                public void run() {
                                    // Expects a data-URI style value such as
                                    // "data:image/png;base64,<data>". Only the text after the
                                    // first comma is decoded, or the whole value when it has no comma.
                                    byte[] decode = Base64.decode(imageBase64.substring(imageBase64.indexOf(',') + 1), Base64.DEFAULT);
                                    // 生成Bitmap
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                    // The millisecond timestamp makes the name, e.g. 1234 gives
                                    // "hy_image_share_1234.jpg".
                                    String fileName = "hy_image_share_" + System.currentTimeMillis() + ".jpg";

                                    try {
                                        ImageExt.saveToAlbum(bitmap, view.getContext(), fileName, null, 75); 
                                        // 返回成功
                                        JSONObject jsonObj = new JSONObject();
                                        // The reply is {"errorCode":0,"callbackKey":<key>},
                                        // echoing the key the page sent.
                                        jsonObj.put("errorCode", 0);
                                        jsonObj.put("callbackKey", callbackKey);
                                        // A reply is sent only when the page supplied a
                                        // callbackKey and the view is a SimpleWebView; otherwise
                                        // the save still happens, just silently.
                                        if (!TextUtils.isEmpty(callbackKey)) {
                                            if (view instanceof SimpleWebView) {
                                                ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // 返回失败
                                        JSONObject jsonObj = new JSONObject();
                                        try {
                                            // The failure reply has the same shape, with errorCode
                                            // 1.
                                            jsonObj.put("errorCode", 1);
                                            jsonObj.put("callbackKey", callbackKey);
                                        } catch (Exception e1) {
                                            if (!TextUtils.isEmpty(callbackKey)) {
                                                if (view instanceof SimpleWebView) {
                                                    ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                                }
                                            }
                                        }
                                        if (!TextUtils.isEmpty(callbackKey)) {
                                            if (view instanceof SimpleWebView) {
                                                ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                            }
                                        }
                                    }
                                }
                            }).start();
                        } else if (!TextUtils.isEmpty(imageUrl)) {
                            new Thread(new Runnable() { // 保存到相册
                                @Override
                                public void run() {
                                    Bitmap bitmap = null;
                                    // A failed download reaches the outer catch, which also
                                    // reports errorCode 1.
                                    try {
                                        // submit().get() blocks this thread until Glide has loaded
                                        // the URL into a Bitmap, which is why the download runs
                                        // off the main thread; Glide refuses get() on the main
                                        // thread.
                                        bitmap = Glide.with(view.getContext())
                                                .asBitmap()
                                                .load(imageUrl)
                                                .submit().get();
                                        String fileName = "hy_image_share_" + System.currentTimeMillis() + ".jpg";
                                        try {
                                            ImageExt.saveToAlbum(bitmap, view.getContext(), fileName, null, 75);
                                            // 返回成功
                                            JSONObject jsonObj = new JSONObject();
                                            jsonObj.put("errorCode", 0);
                                            jsonObj.put("callbackKey", callbackKey);
                                            if (!TextUtils.isEmpty(callbackKey)) {
                                                if (view instanceof SimpleWebView) {
                                                    ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // 返回失败
                                            JSONObject jsonObj = new JSONObject();
                                            // This is the same errorCode 1 reply as in the Base64
                                            // branch, sent when saveToAlbum or the success reply
                                            // throws.
                                            try {
                                                jsonObj.put("errorCode", 1);
                                                jsonObj.put("callbackKey", callbackKey);
                                            } catch (Exception e1) {
                                                if (!TextUtils.isEmpty(callbackKey)) {
                                                    if (view instanceof SimpleWebView) {
                                                        ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                                    }
                                                }
                                            }
                                            if (!TextUtils.isEmpty(callbackKey)) {
                                                if (view instanceof SimpleWebView) {
                                                    ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // This is reached when the Glide load throws, for example
                                        // on a failed or interrupted download, and sends the same
                                        // errorCode 1 reply as a failed save.
                                        JSONObject jsonObj = new JSONObject();
                                        try {
                                            jsonObj.put("errorCode", 1);
                                            jsonObj.put("callbackKey", callbackKey);
                                        } catch (Exception e1) {
                                        }
                                        if (!TextUtils.isEmpty(callbackKey) && view instanceof SimpleWebView) {
                                            ((SimpleWebView) view).eventCallback(jsonObj.toString());
                                        }
                                    }
                                }
                            }).start();
                        }
                    }else {
                        // Without the permissions nothing is saved and no callback is sent; the
                        // user only sees this short toast.
                        Toast.makeText(view.getContext(), "请打开存储文件权限", Toast.LENGTH_SHORT).show();
                    }
                }
            },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception e) {

        }
    }

    @Override
    public String getName() {
        return "browser_saveImageToAlbum";
    }
}
