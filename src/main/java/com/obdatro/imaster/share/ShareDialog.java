/*
 * Bottom dialog offering WeChat chat, WeChat Moments, copy link and cancel. The static share
 * methods store their arguments in the class-wide shareParams and then show a new dialog. The
 * constructor reads those params while loading the icon, so a dialog may only be created after
 * shareParams is set. The icon comes from a resource id or is preloaded from a URL. Sharing waits
 * until the icon is available, then hands the stored title, text, link and icon to ShareApi.share
 * and closes the dialog.
 */
package com.obdatro.imaster.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imageloader.listener.ImageLoadListener;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Bitmap icon = null;

    Activity activity;
    private View rootView;
    View btnWeChat;
    View btnWeChatMoments;
    View btnCopy;
    View btnCancel;

    /**
     * Shared by all instances and replaced by each static share call, so showing a second dialog
     * changes the parameters an earlier open one would use.
     */
    private static ShareParams shareParams;

    public ShareDialog(Activity activity) {
        this(activity, R.style.share_dialog_style);
    }

    public ShareDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // A tap on the root view outside the buttons closes the dialog.
        rootView.setOnClickListener(view -> dismiss());
        initView();
        initWindow();
    }

    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    protected void initView() {
        setContentView(rootView);
        btnWeChat = findViewById(R.id.btn_wechat);
        btnWeChatMoments = findViewById(R.id.btn_wechatmoments);
        btnCopy = findViewById(R.id.btn_copy);
        btnCancel = findViewById(R.id.btn_cancel);
        btnWeChat.setOnClickListener(this);
        btnWeChatMoments.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // With a URL, the icon loads asynchronously and stays null until onLoadSuccess delivers a
        // BitmapDrawable. Any other drawable type or a failed load leaves it null, so the WeChat
        // buttons keep showing the wait toast.
        if (!TextUtils.isEmpty(shareParams.shareIconUrl)) {
            ImageLoader.with(getContext(), shareParams.shareIconUrl)
                    .listener(new ImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Object model, Object target) {
                            if (target instanceof BitmapDrawable) {
                                BitmapDrawable bd = (BitmapDrawable) target;
                                icon = bd.getBitmap();
                            }
                        }

                        @Override
                        public void onLoadFailed(Object model) {

                        }
                    }).preload();
        } else {
            // Without a URL, the icon is decoded at once from the resource id; the URL overload of
            // share leaves that id at 0.
            icon = BitmapFactory.decodeResource(getContext().getResources(), shareParams.shareIcon);
        }
    }

    protected void initWindow() {
        // Stretches the dialog to the full screen width and pins it to the bottom, using the share
        // animation style.
        setWidth(getDisplayMetrics(getContext()).widthPixels);
        setWindowAnimations(R.style.share_dialog_anim);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    public void setWindowAnimations(int styleAnimation) {
        getWindow().setWindowAnimations(styleAnimation);
    }

    public void setWidth(int width) {
        // The attributes have to be written back with setAttributes for the width change to take
        // effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    public static void share(Activity activity, String title, String content, String url, int icon, final ShareCallback shareCallback) {
        shareParams = new ShareParams();
        shareParams.shareTitle = title;
        shareParams.shareContent = content;
        shareParams.downUrl = url;
        shareParams.shareIcon = icon;
        shareParams.shareCallback = shareCallback;
        new ShareDialog(activity).show();
    }

    public static void share(Activity activity, String title, String content, String url, String iconUrl, final ShareCallback shareCallback) {
        shareParams = new ShareParams();
        shareParams.shareTitle = title;
        shareParams.shareContent = content;
        shareParams.downUrl = url;
        shareParams.shareIconUrl = iconUrl;
        shareParams.shareCallback = shareCallback;
        new ShareDialog(activity).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_wechat) {
            share(ShareType.WEIXIN);
        } else if (view.getId() == R.id.btn_wechatmoments) {
            share(ShareType.WEIXIN_CIRCLE);
        } else if (view.getId() == R.id.btn_copy) {
            // Copy puts the shared link, not the title or text, on the clipboard, then closes
            // without calling the callback.
            ShareApi.copyText(shareParams.downUrl, getContext());
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
            dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            // Cancel is reported to the callback before the dialog closes; closing by tapping the
            // background reports nothing.
            if (shareParams.shareCallback != null) {
                shareParams.shareCallback.onCancel();
            }
            dismiss();
        }
    }

    private void share(ShareType shareType) {
        // Covers the asynchronous URL load: the dialog stays open so the user can try again.
        if (icon == null) {
            Toast.makeText(getContext(), "图片下载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareApi.share(activity,
                shareType,
                shareParams.shareTitle,
                shareParams.shareContent,
                shareParams.downUrl,
                icon,
                shareParams.shareCallback);
        // Closes as soon as the share is handed off; the result arrives later through the callback
        // or ShareApi's toast.
        dismiss();
    }

}
