/*
 * Wraps the Umeng social SDK for WeChat sharing and adds bitmap and clipboard helpers. share
 * builds a web-link card with a thumbnail, and shareImage attaches a base64 image alongside such a
 * card. Both launch a ShareAction on the platform chosen through ShareType and route its results
 * to an optional ShareCallback. setWeixin supplies the WeChat credentials and file provider
 * authority to the SDK's PlatformConfig. ImageCompress measures a JPEG encoding and shrinks the
 * bitmap through zoomImage, and copyText puts plain text on the system clipboard.
 */
package com.obdatro.imaster.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;

public class ShareApi {

    /**
     * 设置微信
     *
     * @param appId
     * @param appSecret
     */
    public static void setWeixin(String appId, String appSecret) {
        PlatformConfig.setWeixin(appId, appSecret);
        // Authority used for sharing files with WeChat through a FileProvider; it has to match a
        // provider declared by the app.
        PlatformConfig.setWXFileProvider("com.obdatro.imaster.provider");
    }

    /**
     * 分享
     *
     * @param activity
     * @param shareType     分享类别
     * @param shareTitle    分享标题
     * @param shareContent  分享描述
     * @param downUrl       分享地址
     * @param icon          icon图标
     * @param shareCallback 回调
     */
    public static void share(final Activity activity, ShareType shareType, String shareTitle, String shareContent, String downUrl, Bitmap icon,
                             final ShareCallback shareCallback) {
        // downUrl becomes the link the card opens, with the given bitmap as its thumbnail.
        final UMWeb web = new UMWeb(downUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(activity.getApplicationContext(), icon));  //缩略图
        web.setDescription(shareContent);//描述

        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(ShareType.getUmShareMedia(shareType))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // A successful share notifies the callback if there is one, or otherwise
                        // shows a short toast. Without a callback, errors and cancels produce
                        // nothing.
                        if (shareCallback != null) {
                            shareCallback.onComplete();
                        } else{
                            Toast.makeText(activity, "已分享", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (shareCallback != null) {
                            shareCallback.onError();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (shareCallback != null) {
                            shareCallback.onCancel();
                        }
                    }
                }).share();
    }

    /**
     * 分享图片base64
     *
     * @param activity
     * @param shareImage
     * @param shareType
     * @param shareTitle
     * @param shareContent
     * @param downUrl
     * @param icon
     * @param shareCallback
     */
    public static void shareImage(final Activity activity, String shareImage, ShareType shareType, String shareTitle, String shareContent, String downUrl, Bitmap icon,
                                  final ShareCallback shareCallback) {
        // Everything, including the base64 decoding, runs inside this try, so a malformed image
        // string reports onError instead of throwing to the caller; with no callback, such a
        // failure is silent.
        try {
            UMWeb web = new UMWeb(downUrl);
            web.setTitle(shareTitle);//标题

            web.setDescription(shareContent);//描述

            Bitmap bitmap = base642Bitmap(shareImage);
            // The decoded bitmap serves as the large image, with CompressStyle.SCALE for size
            // reduction, and also as its own thumbnail.
            UMImage image = new UMImage(activity, bitmap);  //分享显示大图
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            image.setThumb(new UMImage(activity, bitmap));  //缩略图


            // The web card and the image are both attached to the same action.
            new ShareAction(activity)
                    .withMedia(web)
                    .withMedia(image)
                    .setPlatform(ShareType.getUmShareMedia(shareType))
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            if (shareCallback != null) {
                                shareCallback.onComplete();
                            } else{
                                Toast.makeText(activity, "已分享", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (shareCallback != null) {
                                shareCallback.onError();
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            if (shareCallback != null) {
                                shareCallback.onCancel();
                            }
                        }
                    }).share();
        } catch (Exception e) {
            if (shareCallback != null) {
                shareCallback.onError();
            }
        }
    }


    /**
     * 将base64转换成bitmap图片
     * @param base64Image
     * @return
     */
    private static Bitmap base642Bitmap(String base64Image) {
        // Expects a data-URI style string such as "data:image/png;base64,AAAA" and decodes only
        // the part after the first comma. A string with no comma throws
        // ArrayIndexOutOfBoundsException, and bytes BitmapFactory cannot read give a null bitmap.
        String[] tempStr = base64Image.split(",");
        //第二部分，实际数据
        byte[] imgBytes = Base64.decode(tempStr[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        return bitmap;
    }

    /**
     * 压缩方法，将bitmap按比例缩小到约32kb大小
     * @param image
     * @return
     */
    public static Bitmap ImageCompress(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality-100 encoding is used only to measure the size; the stream is then discarded,
        // and the original bitmap is what gets scaled.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        //判断压缩后图片是否大于32kb,大于则按比例缩小
        int bytePerKb = baos.toByteArray().length / 1024;
        if (bytePerKb>32){
            // Both sides shrink by the square root of the size ratio, so the pixel area drops by
            // that ratio. For example, 128 KB gives a ratio of 4, the sides are divided by 2, and
            // a 1000×800 image becomes 500×400.
            double byScal = bytePerKb / 32.0;
            double byeScal = Math.sqrt(byScal);
            double wScal = image.getWidth()/byeScal;
            double hScal = image.getHeight()/byeScal;
            image = zoomImage(image,wScal,hScal);
        }
        return  image;
    }


    /**
     * 压缩方法，将bitmap缩放
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each scale factor is the target size over the current size for that axis, so a 1000-wide
        // image with newWidth 500 gives 0.5. The two axes are scaled independently, so the aspect
        // ratio holds only if the caller keeps it.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Copies the whole source through the matrix with filtering on, producing a bitmap of
        // about newWidth × newHeight.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 复制文字到剪切板
     * @param content
     * @param context
     */
    public static void copyText(String content, Context context) {
        // The clip has no label, only the plain text, and it replaces whatever was on the
        // clipboard.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(clip);
    }
}
