/*
 * Builds and shows one-key share dialogs through ShareSDK's OnekeyShare, filling in title, text,
 * link and image, and can add a custom 投资圈 entry that launches an activity Intent. The
 * getImasterCircleIntent overloads build that Intent from the same share data plus a from code.
 * The showShareDilogWithInvest overloads only build the Intent and pass it to a dialog method. For
 * int icons and bitmaps, initImagePath or initBitmapImagePath first writes the image to a file and
 * stores its path in the shared static TEST_IMAGE, which the dialog reads afterwards, so the write
 * must happen before setImagePath.
 */
package com.jalvirex.ShareManager.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.jalvirex.ShareManager.R;
import com.obdatro.imaster.share.interfaces.ShareCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ShareAppUtil {

    /**
     * These path pieces are joined onto a storage root. FILE_NAME is the whole icon file name for
     * initImagePath and the prefix of the per-stock image names.
     */
    public static final String DIR_NAME = "/imaster";
    public static final String FILE_NAME = "/picShare";
    /**
     * Holds the last image path written by initImagePath or initBitmapImagePath, and the dialog
     * methods read it. It is shared by every call and set to null when a write fails.
     */
    public static String TEST_IMAGE;

    /**
     * 调用第三方分享，有个图标可选分享
     *
     * @param icon 分享项里的图标，为0表示启用默认图标
     */
    public static void showShareDilog(final Activity activity, String title, String content, final String downurl, int
            icon, final ShareCallback shareCallback) {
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
            // An empty link stops here, before any icon file is written, so no dialog appears and
            // the callback never reaches the SDK.
            Toast.makeText(activity, "下载链接为空，不能分享", Toast.LENGTH_SHORT).show();
            return;
        }

        // Zero means the launcher icon. For example, icon 0 becomes R.drawable.ic_launcher, which
        // is decoded and written to the picShare file.
        if (icon == 0) {
            icon = R.drawable.ic_launcher;
        }
        // This must run before setImagePath because it sets TEST_IMAGE. If the write fails,
        // TEST_IMAGE is null and the dialog gets no local image.
        initImagePath(activity, icon);
        oks.setTitle(title);
        // titleUrl  仅在QQ空间使用
        oks.setTitleUrl(downurl);
        oks.setText(content);
        oks.setImagePath(TEST_IMAGE);// 分享图标路径。
        oks.setUrl(downurl);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(downurl);
        oks.setEditPageBackground(new View(activity));

        //去除标题图标
        oks.setDialogMode();


        // 启动分享GUI
        oks.show(activity, shareCallback);
    }

    /**
     * 调用第三方分享，有个图标可选分享
     *
     * @param icon 分享项里的图标地址
     */
    public static void showShareDilog(final Activity activity, String title, String content, final String downurl, String icon, final ShareCallback shareCallback) {
        // Unlike the int variant, this one writes no file. The icon string goes to setImageUrl as
        // a remote image, so TEST_IMAGE is neither read nor changed.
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
            Toast.makeText(activity, "下载链接为空，不能分享", Toast.LENGTH_SHORT).show();
            return;
        }

        oks.setTitle(title);
        // titleUrl  仅在QQ空间使用
        oks.setTitleUrl(downurl);
        oks.setText(content);
        oks.setUrl(downurl);
        oks.setImageUrl(icon);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(downurl);
        oks.setEditPageBackground(new View(activity));

        //去除标题图标
        oks.setDialogMode();


        // 启动分享GUI
        oks.show(activity, shareCallback);
    }

    /**
     * Same as showShareDilog with an int icon, plus a 投资圈 entry. This variant also hands
     * shareCallback to the dialog.
     */
    public static void shoareDilogWithInvest(final Activity activity, String title, String content, final String downurl, int icon, final ShareCallback shareCallback, final Intent imasterChatIntent) {
        // It runs the same checks and sets the same fields as the int-icon showShareDilog. The
        // extra step is the custom 投资圈 entry added just before show.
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
            Toast.makeText(activity, "下载链接为空，不能分享", Toast.LENGTH_SHORT).show();
            return;
        }

        if (icon == 0) {
            icon = R.drawable.ic_launcher;
        }
        initImagePath(activity, icon);
        oks.setTitle(title);
        // titleUrl  仅在QQ空间使用
        oks.setTitleUrl(downurl);
        oks.setText(content);
        oks.setImagePath(TEST_IMAGE);// 分享图标路径。
        oks.setUrl(downurl);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(downurl);
        oks.setEditPageBackground(new View(activity));

        //去除标题图标
        oks.setDialogMode();

        // The entry's icon is decoded from the share_investment drawable on every call.
        Bitmap bit = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_investment);
        String labelINvest = "投资圈";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null Intent the entry still appears, but tapping it does nothing.
                // Otherwise the activity starts for a result with request code 0, which comes back
                // through this activity's onActivityResult.
                if (imasterChatIntent != null) {
                    activity.startActivityForResult(imasterChatIntent, 0);
                }
            }
        };
        oks.setCustomerLogo(bit, null, labelINvest, listener);

        // 启动分享GUI
        oks.show(activity, shareCallback);
    }

    /**
     * Shares a pure image, but the bitmap is only checked for null. The picture sent is the file
     * at TEST_IMAGE, so initBitmapImagePath must have written it first, as the bitmap overload of
     * showShareDilogWithInvest does. A null bitmap shows nothing, and downurl is not checked for
     * emptiness here.
     */
    public static void shareImgDialogWithInvest(final Activity activity, final String downurl, Bitmap bitmap, final ShareCallback shareCallback,
                                                final Intent imasterChatIntent) {
        ShareSDK.initSDK(activity);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The title is a single space and the text is empty. The callback below still turns every
        // share into an image share.
        String title = " ";
        // text是分享文本，所有平台都需要这个字段
        String content = "";
        if (bitmap != null) {
            oks.setTitle(title);
            // titleUrl  仅在QQ空间使用
            oks.setTitleUrl(downurl);
            oks.setText(content);

            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams params) {
                    // This runs for the chosen platform when the share is sent and sets its share
                    // type to image.
                    params.setShareType(Platform.SHARE_IMAGE);
                }
            });

            oks.setImagePath(TEST_IMAGE);// 分享图标路径。
            oks.setUrl(downurl);
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl(downurl);
            oks.setEditPageBackground(new View(activity));

            //去除标题图标
            oks.setDialogMode();

            Bitmap bit = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_investment);
            String labelINvest = "投资圈";
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imasterChatIntent != null) {
                        // Unlike the other 投资圈 entries, this one uses startActivity, so no result
                        // returns to the activity.
                        activity.startActivity(imasterChatIntent);
                    }
                }
            };
            oks.setCustomerLogo(bit, null, labelINvest, listener);
            // 启动分享GUI
            oks.show(activity, shareCallback);
        }
    }


    /**
     * This is the string-icon counterpart of the int variant above. The icon is passed as a URL
     * and no file is written. The 投资圈 entry still starts its Intent for a result with request code
     * 0.
     */
    public static void shoareDilogWithInvest(final Activity activity, String title, String content, final String downurl, String icon, final ShareCallback shareCallback, final Intent imasterChatIntent) {
        ShareSDK.initSDK(activity);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        if (TextUtils.isEmpty(title)) {
            title = "分享";
        }

        if (TextUtils.isEmpty(content)) {
            content = "分享";
        }

        if (TextUtils.isEmpty(downurl)) {
            Toast.makeText(activity, "下载链接为空，不能分享", Toast.LENGTH_SHORT).show();
            return;
        }

        oks.setTitle(title);
        // titleUrl  仅在QQ空间使用
        oks.setTitleUrl(downurl);
        oks.setText(content);
        oks.setUrl(downurl);
        oks.setImageUrl(icon);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(downurl);
        oks.setEditPageBackground(new View(activity));

        //去除标题图标
        oks.setDialogMode();

        Bitmap bit = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_investment);
        String labelINvest = "投资圈";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imasterChatIntent != null) {
                    activity.startActivityForResult(imasterChatIntent, 0);
                }
            }
        };
        oks.setCustomerLogo(bit, null, labelINvest, listener);

        // 启动分享GUI
        oks.show(activity, shareCallback);
    }


    /**
     * 调用投资圈分享，需要传递组合/股票对象
     *
     * @param protfolio        待分享对象，组合或者股票
     * @param list             若分享内容与组合相关，需要传递组合内持仓股票列表
     * @param from             分享类型
     * @param titleStr         分享标题
     * @param contentStr       分享内容
     * @param linkStr          分享链接
     * @param iconUrl          分享图标
     */
    public static void showShareDilogWithInvest(final Activity activity, String titleStr, String contentStr,
                                                String linkStr, String iconUrl,
                                                Object protfolio, Object list, int from) {
        // Builds the Intent from the portfolio object and holding list, then shows the dialog with
        // a null share callback.
        Intent imasterChatIntent = ShareAppUtil.getImasterCircleIntent(activity, protfolio, list, from, iconUrl);
        shoareDilogWithInvest(activity, titleStr, contentStr, linkStr, iconUrl, null, imasterChatIntent);
    }

    /**
     * 调用投资圈分享，图标为0时使用默认图标
     *
     * @param activity
     * @param titleStr
     * @param contentStr
     * @param linkStr
     * @param iconId
     * @param from
     */
    public static void showShareDilogWithInvest(final Activity activity, String titleStr, String contentStr,
                                                String linkStr, int iconId, int from) {
        // Builds a text-only Intent, then uses the int-icon dialog, where an iconId of 0 means the
        // launcher icon.
        Intent imasterChatIntent = ShareAppUtil.getImasterCircleIntent(activity, titleStr, contentStr, linkStr, from);
        shoareDilogWithInvest(activity, titleStr, contentStr, linkStr, iconId, null, imasterChatIntent);
    }

    /**
     * 调用分享弹框中,带投资圈项
     *
     * @param activity   分享activity
     * @param titleStr   分享标题
     * @param contentStr 分享内容
     * @param linkStr    分享链接
     * @param iconUrl    分享图标
     * @param from       分享类型
     */
    public static void showShareDilogWithInvest(final Activity activity, String titleStr, String contentStr,
                                                String linkStr, String iconUrl, int from) {


        // In this overload iconUrl comes first. The overload that takes from before a final string
        // treats that string as localPath instead, so swapping argument positions changes which
        // extras are set.
        Intent imasterChatIntent = ShareAppUtil.getImasterCircleIntent(activity, iconUrl, titleStr, contentStr, linkStr, from);
        shoareDilogWithInvest(activity, titleStr, contentStr, linkStr, iconUrl, null, imasterChatIntent);
    }

    /**
     * 调用分享弹框中,带投资圈项
     *
     * @param activity   分享activity
     * @param titleStr   分享标题
     * @param contentStr 分享内容
     * @param linkStr    分享链接
     * @param iconUrl    分享图标
     * @param from       分享类型
     * @param type       分享内容标识
     */
    public static void showShareDilogWithInvest(final Activity activity, String titleStr, String contentStr,
                                                String linkStr, String iconUrl, int from, String type) {


        // Same as above, but the Intent also carries the type extra.
        Intent imasterChatIntent = ShareAppUtil.getImasterCircleIntent(activity, iconUrl, titleStr, contentStr, linkStr, from, type);
        shoareDilogWithInvest(activity, titleStr, contentStr, linkStr, iconUrl, null, imasterChatIntent);
    }

    /**
     * 调用分享弹框中,带投资圈项（传递bitmap图片）
     *
     * @param activity   分享activity
     * @param linkStr    分享链接
     * @param bitmap     分享图片bitmap
     * @param from       分享类型
     * @param gid        股票代码
     * @param symbolName 股票名称
     */
    public static void showShareDilogWithInvest(final Activity activity, String linkStr,
                                                Bitmap bitmap, int from, String gid, String symbolName) {
        // Writing the bitmap here sets TEST_IMAGE for shareImgDialogWithInvest. If the write
        // fails, path is null and so is the Intent's localPath extra.
        String path = initBitmapImagePath(activity, bitmap, gid, symbolName);
        // Title and content go into the Intent as empty strings, and only the link, from and the
        // saved image path carry data.
        Intent imasterChatIntent = ShareAppUtil.getImasterCircleIntent(activity, "", "", linkStr, from, path);
        // A null bitmap is passed through, and shareImgDialogWithInvest then shows no dialog.
        shareImgDialogWithInvest(activity, linkStr, bitmap, null, imasterChatIntent);
    }

    /**
     * The portfolio goes into a Bundle as a Serializable extra, and the list goes in as a
     * parcelable ArrayList extra. A non-null argument of another type fails these casts with
     * ClassCastException, while null passes both.
     */
    public static Intent getImasterCircleIntent(Activity activity, Object protfolioBean, Object portfolioStockBeanList, int from, String iconUrl) {
        Intent selectContactIntent = new Intent();
        // The target activity is named by a string, so it is only resolved when the Intent is
        // started.
        String className = "com.obdatro.imaster.portfolio.SelectRecentlyContactsActivity";
        selectContactIntent.setClassName(activity, className);
        Bundle extras = new Bundle();
        extras.putSerializable("protfolioBean", (Serializable) protfolioBean);
        selectContactIntent.putParcelableArrayListExtra("portfolioStockBeanList", (ArrayList) portfolioStockBeanList);
        selectContactIntent.putExtra("from", from);
        selectContactIntent.putExtra("iconUrl", iconUrl);
        // putExtras merges the Bundle's protfolioBean entry into the extras already set on the
        // Intent.
        selectContactIntent.putExtras(extras);
        return selectContactIntent;
    }

    public static Intent getImasterCircleIntent(Activity activity, String titleStr, String contentStr,
                                                String linkStr, int from) {
        // Text-only form that sets no icon or image extra.
        Intent selectContactIntent = new Intent();
        String className = "com.obdatro.imaster.portfolio.SelectRecentlyContactsActivity";
        selectContactIntent.setClassName(activity, className);
        selectContactIntent.putExtra("from", from);
        selectContactIntent.putExtra("title", titleStr);
        selectContactIntent.putExtra("content", contentStr);
        selectContactIntent.putExtra("url", linkStr);
        return selectContactIntent;
    }

    public static Intent getImasterCircleIntent(Activity activity, String titleStr, String contentStr,
                                                String linkStr, int from, String localPath) {
        Intent selectContactIntent = new Intent();
        String className = "com.obdatro.imaster.portfolio.SelectRecentlyContactsActivity";
        selectContactIntent.setClassName(activity, className);
        selectContactIntent.putExtra("from", from);
        selectContactIntent.putExtra("title", titleStr);
        selectContactIntent.putExtra("content", contentStr);
        selectContactIntent.putExtra("url", linkStr);
        // localPath is the file written by initBitmapImagePath, or null when that write failed.
        selectContactIntent.putExtra("localPath", localPath);
        return selectContactIntent;
    }

    public static Intent getImasterCircleIntent(Activity activity, String iconUrl, String titleStr, String contentStr,
                                                String linkStr, int from) {
        Intent selectContactIntent = new Intent();
        String className = "com.obdatro.imaster.portfolio.SelectRecentlyContactsActivity";
        selectContactIntent.setClassName(activity, className);
        selectContactIntent.putExtra("from", from);
        selectContactIntent.putExtra("title", titleStr);
        selectContactIntent.putExtra("content", contentStr);
        selectContactIntent.putExtra("url", linkStr);
        selectContactIntent.putExtra("iconUrl", iconUrl);

        return selectContactIntent;
    }

    public static Intent getImasterCircleIntent(Activity activity, String iconUrl, String titleStr, String contentStr,
                                                String linkStr, int from, String type) {
        // Same extras as the previous iconUrl-first overload, plus the type extra.
        Intent selectContactIntent = new Intent();
        String className = "com.obdatro.imaster.portfolio.SelectRecentlyContactsActivity";
        selectContactIntent.setClassName(activity, className);
        selectContactIntent.putExtra("from", from);
        selectContactIntent.putExtra("title", titleStr);
        selectContactIntent.putExtra("content", contentStr);
        selectContactIntent.putExtra("url", linkStr);
        selectContactIntent.putExtra("iconUrl", iconUrl);
        selectContactIntent.putExtra("type", type);

        return selectContactIntent;
    }

    /**
     * 调用第三方分享，有个图标可选分享
     */
    public static void showShareDilog(final Activity activity,
                                      String title, String content, final String downurl, int icon) {
        // Passes a null callback to the int-icon dialog.
        showShareDilog(activity, title, content, downurl, icon, null);
    }

    /**
     * 调用第三方分享，有个图标可选分享
     */
    public static void showShareDilog(final Activity activity,
                                      String title, String content, final String downurl, String icon) {
        // Passes a null callback to the string-icon dialog.
        showShareDilog(activity, title, content, downurl, icon, null);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a per-stock file and returns its path, also
     * storing the path in TEST_IMAGE. With external storage mounted the file is
     * root/imaster/picShare_symbolName_gid.jpg; otherwise it goes in the app files dir. For
     * example, symbolName ABC and gid 600000 give .../imaster/picShare_ABC_600000.jpg. A null name
     * or gid is joined in as the text null.
     */
    public static String initBitmapImagePath(Activity activity, Bitmap bitmap, String gid, String symbolName) {

        String mPath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
                TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/imaster";
                TEST_IMAGE = TEST_IMAGE + "/picShare" + "_" + symbolName + "_" + gid + ".jpg";
                // 如果目录不存在就创建一个
                File pathFile = new File(TEST_IMAGE.substring(0, TEST_IMAGE.lastIndexOf("/")));
                // The parent is cut off at the last slash, for example .../imaster. The result of
                // mkdirs is ignored, so if the directory is still missing, opening the stream
                // below throws and the catch runs.
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
            } else {
                // Falls back to the app's internal files directory when external storage is not
                // mounted.
                TEST_IMAGE = activity.getApplication().getFilesDir().getAbsolutePath() + DIR_NAME;
                TEST_IMAGE = TEST_IMAGE + FILE_NAME + "_" + symbolName + "_" + gid + ".jpg";
                // 如果目录不存在就创建一个
                File pathFile = new File(TEST_IMAGE.substring(0, TEST_IMAGE.lastIndexOf("/")));
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
            }

            // 不存在图片的时候
            File imageFile = new File(TEST_IMAGE);
            // An existing file is overwritten with the current bitmap.
            if (!imageFile.exists()) {
                // 创建图片
                imageFile.createNewFile();
            }

            FileOutputStream oStream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                oStream.flush();
            } finally {
                // close runs even if compress throws, and that exception then reaches the outer
                // catch.
                oStream.close();
            }
            // mPath is set only after a complete write, so any failure, including a null bitmap,
            // returns null.
            mPath = TEST_IMAGE;
        } catch (Throwable e) {
            e.printStackTrace();
            // After a failure TEST_IMAGE is null, so a following shareImgDialogWithInvest passes a
            // null image path.
            TEST_IMAGE = null;
        }
        return mPath;
    }

    /**
     * Writes the drawable iconId as a quality-100 JPEG to root/picShare, a name with no extension
     * placed directly in the root rather than in imaster, and leaves that path in TEST_IMAGE.
     * Every int-icon share reuses this one file.
     */
    private static void initImagePath(Activity activity, int iconId) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
                TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + FILE_NAME;
            } else {
                TEST_IMAGE = activity.getApplication().getFilesDir().getAbsolutePath() + FILE_NAME;
            }

            File file = new File(TEST_IMAGE);
            // The file is rewritten on every call with the icon for the given iconId.
            if (!file.exists()) {
                file.createNewFile();
            }

            Bitmap pic = null;
            try {
                // An unknown id throws and falls into the catch. An id that cannot be decoded
                // returns null and is handled by the check below. Both cases end with the launcher
                // icon.
                pic = BitmapFactory.decodeResource(activity.getResources(), iconId);
            } catch (Exception e) {
                // 如果传入错误的图片ID 解析就会出错
                pic = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            }


            if (pic == null) {
                pic = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // If even the launcher icon fails to decode, pic is null, compress throws, and the
                // outer catch clears TEST_IMAGE.
                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TEST_IMAGE = null;
        }
    }

}
