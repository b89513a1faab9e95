/*
 * Shows a full-screen popup over the landscape curve page. It screenshots the page, then blurs and
 * tints the shot on a worker thread. Back on the UI thread, it sets the result as the popup
 * background, shows the popup and starts the JetonAnimators entrance. Tapping the chip records a
 * collect event, dismisses the popup and asks the callback to show the jeton view; tapping the
 * close view or the background only dismisses. release clears every reference the constructor and
 * show set up.
 */
package com.evtanix.android.component.jeton;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.component.LandScapeCurvePageContainer;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.BitmapUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.blur.StackBlurManager;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;

public class LandScapeToolAccess {

    /**
     * Mask alpha on a 0–255 scale: 50 (about 20%) by default, and 60 (about 24%) when
     * getCurrentTheme returns 1.
     */
    public static final int ALPHA_DEFAULT = 50;
    public static final int ALPHA_DARK_THEME = 60;
    
    public ImageView closeView = null;
    public ImageView chipView = null;
    public ImageView redView = null;
    public TextView tipView = null;
    public PopupWindow popupWindow;
    public LandScapeCurvePageContainer pageContainer;
    public Context context = null;
    public JetonAnimators jetonAnimators;
    public View contentView = null;

    public IToolAccessCallback callback;

    public LandScapeToolAccess(IToolAccessCallback callback) {
        this.callback = callback;
        // The callback must also be a LandScapeCurvePageContainer; any other implementation makes
        // this cast throw ClassCastException.
        this.pageContainer = (LandScapeCurvePageContainer) callback;
        context = pageContainer.getContext();
    }

    public final void createPopupWindow() {
        popupWindow = new PopupWindow(createContentView());
        // Match-parent height and width make the popup cover the whole page. Its background comes
        // later from the blurred capture.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public final void captureBackground() {
        // 画面截屏
        final Bitmap tabBitmap = captureScreenBitmap(0.25f, true);
        // If the capture returns null, no thread starts and no popup is shown.
        if (null != tabBitmap && !tabBitmap.isRecycled()) {
            // 单开线程实现模糊化
            Thread blurThread = new Thread(new Runnable() {
                
                @Override
                public void run() {
                    // 显示弹窗
                    showPopupWithBlur(tabBitmap);
                }
            });
            blurThread.start();
        }
    }

    public final View createContentView() {
        // The layout is inflated only once. Listeners and view lookups are redone on each call and
        // land on the same inflated views.
        if (null == contentView) {
            contentView = LayoutInflater.from(context).inflate(R.layout.land_chip_popup, null);
        }
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (null != popupWindow)
                    popupWindow.dismiss();
            }
        });
        closeView = (ImageView) contentView.findViewById(R.id.iv_land_popup_close);
        // The theme resolves the drawable resource id, so the close icon follows the current theme
        // each time the view is built.
        closeView.setImageDrawable(context.getResources().getDrawable(ThemeManager.getDrawableRes(context, R.drawable.land_jeton_close)));
        chipView = (ImageView) contentView.findViewById(R.id.iv_land_popup_chip);
        redView = (ImageView) contentView.findViewById(R.id.iv_land_popup_red);
        tipView = (TextView) contentView.findViewById(R.id.tv_tip_jeton);
        tipView.setTextColor(ThemeManager.getColor(context, R.color.popup_textColor));

        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        chipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The event is recorded with the page's stock info before the popup closes and the
                // host is asked to show the jeton view.
                HqFenShiKLineCollectUtils.INSTANCE.collectChipDistribution(pageContainer.mStockInfo);
                popupWindow.dismiss();
                callback.showJetonView();
            }
        });
        return contentView;
    }

    /**
     * 显示弹出窗口
     */
    public void show() {
        // The popup is built once and kept. Later calls only recapture the page and show it again.
        if (null == popupWindow) {
            createPopupWindow();
        }
        captureBackground();
    }

    public final void showPopupWithBlur(final Bitmap decorBitmap) {
        try {
            // 为bitmap添加蒙层
            StackBlurManager blurManager = new StackBlurManager(decorBitmap);
            // The radius of 16 px applies to the quarter-size shot. After the 4x upscale, the blur
            // spreads over roughly 64 screen pixels.
            Bitmap blurredBitmap = blurManager.blur(16);
            int[] screenSize = new int[2];
            screenSize[0] = ScreenUtils.getScreenWidth();
            screenSize[1] = ScreenUtils.getScreenHeight();
            Bitmap backGroundBmp = BitmapUtils.scaleBitmap(blurredBitmap, screenSize[0], screenSize[1]);
            // A screen-sized bitmap filled with the theme color acts as a tint layer, drawn below
            // at low alpha over the blurred background.
            Bitmap bitMaskBitmap = Bitmap.createBitmap(screenSize[0], screenSize[1], backGroundBmp.getConfig());
            bitMaskBitmap.eraseColor(ThemeManager.getColor(context, R.color.land_curve_normal_text_color));
            bitMaskBitmap.setHasAlpha(true);
            // 为背景图添加蒙层
            Canvas c = new Canvas(backGroundBmp);
            Paint paint = new Paint();
            // For example, alpha 50 blends the tint at about 50/255, roughly 20%, over the blur.
            int alpha = ThemeManager.getCurrentTheme() == 1 ? ALPHA_DARK_THEME : ALPHA_DEFAULT;
            paint.setAlpha(alpha);
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            c.drawBitmap(bitMaskBitmap, 0, 0, paint);
            // 为popupwindow设置背景
            final Drawable blurredDrawable = new BitmapDrawable(backGroundBmp);
            // Showing the popup and animating its views must happen on the UI thread, so this work
            // is posted to the page view.
            pageContainer.post(new Runnable() {
                
                @Override
                public void run() {
                    popupWindow.setBackgroundDrawable(blurredDrawable);
                    // 显示popupwindow
                    popupWindow.showAtLocation(pageContainer.getRootView(), Gravity.CENTER, 0, 0);
                    // Built only after the content view exists, because its constructor reads this
                    // object's view fields once.
                    if (null == jetonAnimators) {
                        jetonAnimators = new JetonAnimators(LandScapeToolAccess.this);
                    }
                    jetonAnimators.playInitialAnimation();
                }
            });

        } catch (Exception e) {
            // On any failure the captured bitmap is recycled and no popup appears.
            e.printStackTrace();
            if (null != decorBitmap) {
                decorBitmap.recycle();
            }
        }
    }

    /**
     * Returns null when there is no top activity, when zoomRatio is 0 or less, when isUiTypeOne is
     * false, or when there is no page container. Ratios above 1 are clamped to 1. For example, a
     * 1080x1920 capture at 0.25 becomes 270x480.
     */
    public Bitmap captureScreenBitmap(float zoomRatio, boolean isTabVisibile) {
        Bitmap decorBitmap = null;
        if (ActivityUtils.getTopActivity() == null) {
            return null;
        }
        if (zoomRatio <= 0.0f) {
            return null;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (HqCoreUtils.isUiTypeOne()) {
            View container = HqCoreUtils.getPageViewGroup();
            if (container != null) {
                // The old cache is destroyed first so a stale snapshot is not reused.
                container.destroyDrawingCache();
                container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                container.setDrawingCacheEnabled(true);
                if (zoomRatio > 1.0f)
                    zoomRatio = 1.0f;
                decorBitmap = container.getDrawingCache();
                // getDrawingCache can return null, for example when the view is too large for the
                // cache, so the view is drawn manually instead.
                if (decorBitmap == null) {
                    decorBitmap = drawViewToBitmap(container);
                }
                Bitmap resultBmp = cropTabBar(isTabVisibile, decorBitmap, activity);
                if (null != resultBmp) {
                    // The crop is a new bitmap, so the source bitmap and the view's drawing cache
                    // are freed.
                    decorBitmap.recycle();
                    container.destroyDrawingCache();
                    decorBitmap = resultBmp;
                }
                if (zoomRatio == 1.0f) {
                    return decorBitmap;
                } else {
                    return BitmapUtils.scaleBitmap(decorBitmap, (int) (decorBitmap.getWidth() * zoomRatio),
                            (int) (decorBitmap.getHeight() * zoomRatio));

                }
            }
        }
        return null;
    }

    public final Bitmap drawViewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        // RGB_565 uses 2 bytes per pixel and has no alpha channel, which is enough for a blurred
        // background.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offset puts the view's visible content at the bitmap
        // origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());//修正画布起点位置
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 裁剪bitmap，不包含tabWidget时裁掉底部tab栏的高度，无需裁剪时返回null
     */
    public final Bitmap cropTabBar(boolean isTabVisibile, Bitmap decorBitmap, Activity activity) {
        // For example, a height of 1920 with a 150 px tab bar and isTabVisibile false gives a
        // 1770-pixel-high crop. When the tab bar is visible the heights match, so null is returned
        // and the caller keeps its bitmap.
        int originHeight = decorBitmap.getHeight();
        int bmHeight = decorBitmap.getHeight();
        if (!isTabVisibile) {
            bmHeight -= activity.getResources().getDimensionPixelSize(R.dimen.tabbar_height);
        }
        if (bmHeight == originHeight) {
            return null;
        }
        return Bitmap.createBitmap(decorBitmap, 0, 0, decorBitmap.getWidth(), bmHeight);
    }

    /**
     * 释放引用
     */
    public void release() {
        // After this, context and callback are null and only the constructor sets them, so a new
        // instance is needed to show the popup again.
        closeView = null;
        chipView = null;
        redView = null;
        tipView = null;
        pageContainer = null;
        callback = null;
        context = null;
        contentView = null;
        popupWindow = null;
        jetonAnimators = null;
    }

    public ImageView getRedView() {
        return redView;
    }

    public ImageView getCloseView() {
        return closeView;
    }

    public ImageView getChipView() {
        return chipView;
    }

    public TextView getTipView() {
        return tipView;
    }
}
