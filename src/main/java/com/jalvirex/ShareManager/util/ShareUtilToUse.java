/*
 * Shares a screenshot of the current window. showShare captures the decor view's drawing cache,
 * saves it as a PNG in an appshare folder under the external storage root, and passes that path
 * with the title, text and link to an OnekeyShare dialog. If storage is not mounted or saving
 * fails, the path stays empty and the dialog shows without a local image.
 */
package com.jalvirex.ShareManager.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdatro.imaster.share.interfaces.ShareCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtilToUse {

    public static void showShare(Activity mActivity, String title, String content, String downurl, ShareCallback
            shareCallback) {
        // An empty path means no screenshot. It stays empty when storage is unmounted or
        // createfile throws.
        String sharepath = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) { //如果SD卡存在，则获取跟目录
            File sdDir = Environment.getExternalStorageDirectory();
            File thivepath = new File(sdDir.getPath() + "/appshare");
            if (!thivepath.exists()) {
                // mkdir creates only this last level under the storage root.
                thivepath.mkdir();  //如果路径不存在，就创建此目录。
            }
            // The file name is fixed, so each screenshot replaces the previous one.
            String path = thivepath.getPath() + "/appshare_quotatinonshare.png";

            View view = mActivity.getWindow().getDecorView();
            // The drawing cache is enabled and built so that getDrawingCache returns the window's
            // current pixels.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            File f = new File(path);
            try {
                sharepath = createfile(bitmap, f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        showShareDilog(mActivity, sharepath, title, content, downurl, shareCallback);
    }

    public static void showShare(Activity mActivity, String title, String content, String downurl) {
        showShare(mActivity, title, content, downurl, null);

    }


    public static void showShareDilog(final Activity activity, String path, String title, String content, final String
            downurl) {
        showShareDilog(activity, path, title, content, downurl, null);

    }


    public static void showShareDilog(final Activity activity, String path, String title, String content, String
            downurl, final ShareCallback shareCallback) {
        ShareSDK.initSDK(activity);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        if (TextUtils.isEmpty(title)) {
            title = "分享";
        }
        // text是分享文本，所有平台都需要这个字段
        if (TextUtils.isEmpty(content)) {
            content = "分享";
        }

        // url仅在微信（包括好友和朋友圈）中使用
        if (TextUtils.isEmpty(downurl)) {
            // An empty link falls back to this fixed default rather than cancelling the share.
            downurl = "www.appshare.example";
        }

        oks.setTitle(title);
        // titleUrl  仅在QQ空间使用
        oks.setTitleUrl(downurl);
        oks.setText(content);
        oks.setImagePath(path);// 分享图标路径。
        oks.setUrl(downurl);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(downurl);
        oks.setEditPageBackground(new View(activity));


        // 启动分享GUI
        oks.show(activity, shareCallback);
    }

    /**
     * Writes b as a quality-100 PNG into f, creating f if needed, and returns f's path. IO errors
     * reach the caller, and close runs even when compress fails.
     */
    public static String createfile(Bitmap b, File f) throws IOException {

        if (!f.exists()) {
            f.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(f);
        try {
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }

        return f.getPath();
    }

}
