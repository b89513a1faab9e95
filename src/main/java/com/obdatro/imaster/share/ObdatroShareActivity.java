/*
 * Shows a bottom sheet that shares a web link to WeChat chat or Moments through the Umeng
 * ShareAction API, or copies the link. The static share() overloads put the request into the
 * static shareParams and start the activity with a slide-in animation. onCreate wires the four
 * buttons and prepares a thumbnail, either decoded at once from a drawable resource or loaded
 * later from a URL through Universal Image Loader. A click either picks a platform and calls the
 * private share(), or copies or cancels and closes. Share outcomes go to the ShareCallback when
 * one is set, and to toasts otherwise.
 */
package com.obdatro.imaster.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obdatro.common.R;
import com.obdatro.imaster.share.ShareCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ObdatroShareActivity extends Activity implements View.OnClickListener {

    /**
     * share() sets this before starting the activity. onCreate closes the sheet when it is null;
     * onClick reads it without a null check, so the activity must be started only through share().
     */
    private static ShareParams shareParams;
    View btnWeChat;
    View btnWeChatMoments;
    View btnCopy;
    View btnCancel;
    /**
     * Set by onClick just before share() runs, because share() reads the platform from this field
     * instead of taking it as a parameter.
     */
    SHARE_MEDIA platform;
    /**
     * Thumbnail for the shared card. It is filled at once from the resource, or later by the
     * loader callback when a URL is given.
     */
    private Bitmap icon = null;
    /**
     * Set only when the URL load fails, so that share() goes ahead without a thumbnail instead of
     * waiting.
     */
    private boolean iconFailed = false;

    /**
     * Resource variant. A new ShareParams replaces any earlier one, so only the latest request is
     * kept; shareIconUrl stays unset, which makes onCreate decode iconId.
     */
    public static void share(Activity context, String title, String content,
                             String downUrl, int iconId, ShareCallback shareCallback) {
        shareParams = new ShareParams();
        shareParams.shareTitle = title;
        shareParams.shareContent = content;
        shareParams.downUrl = downUrl;
        shareParams.shareIcon = iconId;
        shareParams.shareCallback = shareCallback;
        context.startActivity(new Intent(context, ObdatroShareActivity.class));
        // This must come straight after startActivity so that Android applies the slide-in
        // animation to that transition.
        context.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    /**
     * URL variant. shareIcon is left unset, and onCreate starts an asynchronous load of iconUrl
     * instead.
     */
    public static void share(Activity context, String title, String content,
                             String downUrl, String iconUrl, ShareCallback shareCallback) {
        shareParams = new ShareParams();
        shareParams.shareTitle = title;
        shareParams.shareContent = content;
        shareParams.downUrl = downUrl;
        shareParams.shareIconUrl = iconUrl;
        shareParams.shareCallback = shareCallback;
        context.startActivity(new Intent(context, ObdatroShareActivity.class));
        context.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share);
        btnWeChat = findViewById(R.id.btn_wechat);
        btnWeChatMoments = findViewById(R.id.btn_wechatmoments);
        btnCopy = findViewById(R.id.btn_copy);
        btnCancel = findViewById(R.id.btn_cancel);
        // Listeners are attached before the null check, so the layout is complete even when the
        // sheet closes at once.
        btnWeChat.setOnClickListener(this);
        btnWeChatMoments.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        if (shareParams == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(shareParams.shareIconUrl)) {
            // The load runs asynchronously, so icon is still null when onCreate returns, and a
            // quick tap on a share button hits the waiting branch in share().
            ImageLoader.getInstance().loadImage(shareParams.shareIconUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    iconFailed = true;
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // icon stays null until this fires. On failure share() proceeds without a
                    // thumbnail; on cancel it keeps showing the "downloading" toast.
                    icon = bitmap;
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            // This decode is synchronous on the main thread, so the icon is ready before any
            // click.
            icon = BitmapFactory.decodeResource(getResources(), shareParams.shareIcon);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path here calls finish(), so each exit plays the slide-out animation instead
        // of the default one.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id. Both WeChat branches set platform first because share()
        // depends on it.
        if (v.getId() == R.id.btn_wechat) {
            platform = SHARE_MEDIA.WEIXIN;
            share();
        } else if (v.getId() == R.id.btn_wechatmoments) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();
        } else if (v.getId() == R.id.btn_copy) {
            // The copy path ignores the icon and does not notify shareCallback. It shows a fixed
            // toast and closes.
            ShareApi.copyText(shareParams.downUrl, this);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (v.getId() == R.id.btn_cancel) {
            // Cancel is the only path here that calls shareCallback.onCancel. A cancel inside
            // WeChat reaches nothing, because the listener's onCancel is empty.
            if (shareParams.shareCallback != null)
                shareParams.shareCallback.onCancel();
            finish();
        }
    }

    private void share() {
        // Waits for the icon to settle. If a URL load is still pending, icon is null and
        // iconFailed is false, so a toast asks the user to retry and the sheet stays open. After a
        // failure, the share goes ahead with no thumbnail.
        if (icon == null && !iconFailed) {
            Toast.makeText(this, "图片下载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The card links to downUrl, the same value the copy button puts on the clipboard.
        UMWeb web = new UMWeb(shareParams.downUrl);
        web.setTitle(shareParams.shareTitle);
        if (icon != null)
            web.setThumb(new UMImage(this, icon));
        web.setDescription(shareParams.shareContent);
        // onResult maps to onComplete and onError maps to onError; each falls back to a toast when
        // no callback is set. onStart and onCancel do nothing.
        new ShareAction(this).withMedia(web)
                .setPlatform(platform)//传入平台
                .setCallback(new UMShareListener() {//回调监听器
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (shareParams.shareCallback != null)
                            shareParams.shareCallback.onComplete();
                        else {
                            Toast.makeText(ObdatroShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (shareParams.shareCallback != null)
                            shareParams.shareCallback.onError();
                        else {
                            Toast.makeText(ObdatroShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).share();
        // The sheet closes right after dispatch, not after the result. The listener reads the
        // static shareParams later, and finish() does not clear it.
        finish();
    }
}
