/*
 * Overlay for a camera preview that dims everything outside a face frame and draws a frame image
 * inside it. Colours, stroke width and the frame image resource come from XML attributes, with
 * built-in defaults. Each onDraw recomputes the frame rectangle from the canvas size, fills the
 * four bands around it with the mask paint and then stretches the frame bitmap into it. When
 * setDrawFaceRect(false) is set, nothing visible is drawn. The frame must be computed before the
 * background because drawBackground reads scanRect.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.evsavel.aiselfrecordsdk.R;

/**
 * 扫描画布，需要绘制摄像头透明区域，四周采用半透明背景绘制效果，自定义view覆盖与摄像头之上
 */
public class FaceScanView extends View {

    /**
     * 扫描边界的宽度
     */
    private final float defaultBorderStrokeWidth;
    /**
     * 扫描框中的中间扫描线颜色
     */
    private static final int SCAN_COLOR = 0xFFFFFF00;
    /**
     * 扫描框右下角移动线颜色
     */
    private static final int BORDER_RECT_COLOR = 0xFFFD0303;
    /**
     * 画笔对象的引用
     */
    private Paint backgroundPaint;
    private Paint scanPaint;
    private Paint borderPaint;
    private Paint borderRectPaint;
    private Rect scanRect;
    /**
     * 背景遮罩颜色
     */
    private static final int BACKGROUND_COLOR = 0x7F000000;
    /**
     * 扫描四周的背景遮罩颜色
     */
    private final int backgroundColor, scanColor, borderRectColor;

    /**
     * 扫描框的左距屏幕的宽度
     */
    private int leftWith, rightWith, topHeight, bottomHeight;
    /**
     * 屏幕的宽度
     */
    private int width, height;

    private int scanBg;
    private boolean mIsDrawFaceRect = true;
    int mDisplayWidth, mDisplayHeight;

    public FaceScanView(Context context) {
        this(context, null);
    }

    public FaceScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Full display size in pixels, read once at construction; the drawing code below sizes
        // itself from the canvas instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mDisplayWidth = outMetrics.widthPixels;
        mDisplayHeight = outMetrics.heightPixels;

        // 获取样式定义的属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.aiselfrecord_FaceScanView);
        borderRectColor = ta.getColor(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_border_rect_color, BORDER_RECT_COLOR);
        backgroundColor = ta.getColor(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_background_color, BACKGROUND_COLOR);
        scanColor = ta.getColor(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_scan_color, SCAN_COLOR);
        // Stroke width is read as a float and defaults to 10.
        defaultBorderStrokeWidth = ta.getFloat(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_borderStrokeWidth, 10);
        // 0 means no custom image; drawScanRectBg then falls back to the built-in mipmap.
        scanBg = ta.getResourceId(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_scan_bg, 0);
        // 回收
        ta.recycle();

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(defaultBorderStrokeWidth);
        borderPaint.setAntiAlias(true);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        borderRectPaint = new Paint();
        borderRectPaint.setColor(borderRectColor);
        borderRectPaint.setStyle(Paint.Style.FILL);
        borderRectPaint.setAntiAlias(true);

        scanPaint = new Paint();
        scanPaint.setColor(scanColor);
        scanPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 画扫描框
     */
    private void drawScanRect(Canvas canvas) {

        // A new Rect is made on every draw, and scanRect stays null until the first draw with the
        // face frame enabled.
        scanRect = new Rect();
        width = canvas.getWidth();
        height = canvas.getHeight();
        // Insets are 10% on each side, the top sits at 26% of the height, and the bottom is
        // mirrored from the top and pushed down 6%. On a 1080x1920 canvas this gives left 108,
        // right 972, top 499 and bottom 1920-499+115 = 1536.
        leftWith = (int) (width * 0.1);
        rightWith = width - leftWith;
        topHeight = (int) (height * 0.26);
        bottomHeight = height - topHeight + (int) (height * 0.06);
        scanRect.set(leftWith, topHeight, rightWith, bottomHeight);
    }

    /**
     * 画扫描框外的透明背景
     */
    private void drawBackground(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (mIsDrawFaceRect) {
            // The top and bottom bands span the full width; the left and right bands cover only
            // the frame's height. The +1 starts the right and bottom bands one pixel past the
            // frame's right and bottom edges.
            float scanTop = scanRect.top;
            float scanLeft = scanRect.left;
            float scanBottom = scanRect.bottom;
            float scanRight = scanRect.right;
            float scanWith = width;
            // 上
            canvas.drawRect(0, 0, scanWith, scanTop, backgroundPaint);
            // 左
            canvas.drawRect(0, scanTop, scanLeft, scanBottom + 1, backgroundPaint);
            // 右
            canvas.drawRect(scanRight + 1, scanTop, scanWith, scanBottom + 1,
                    backgroundPaint);
            // 下
            canvas.drawRect(0, scanBottom + 1, scanWith, height, backgroundPaint);
        } else {
            // A transparent paint with default blending leaves the canvas unchanged, so the
            // preview shows through untouched.
            Paint bgPaint = new Paint();
            bgPaint.setColor(Color.TRANSPARENT);
            canvas.drawPaint(bgPaint);
        }
    }

    /**
     * invalidate forces a redraw, so the switch between masked and clear takes effect at once.
     */
    public void setDrawFaceRect(boolean drawFaceRect) {
        mIsDrawFaceRect = drawFaceRect;
        invalidate();
    }

    /**
     * 扫描框背景图
     */
    private void drawScanRectBg(Canvas canvas) {
        Bitmap scanBgBm;
        // The bitmap is decoded from resources on every draw, using the custom resource when one
        // is set.
        if (scanBg == 0) {
            scanBgBm = BitmapFactory.decodeResource(getResources(), R.mipmap.aiselfrecord_ic_scan_bg);
        } else {
            scanBgBm = BitmapFactory.decodeResource(getResources(), scanBg);
        }
        Rect src = new Rect(0, 0, scanBgBm.getWidth(), scanBgBm.getHeight());

        // The source covers the whole bitmap, which is scaled into scanRect whatever its aspect
        // ratio.
        canvas.drawBitmap(scanBgBm, src, scanRect, borderPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mIsDrawFaceRect) {
            // 绘制扫描区域
            drawScanRect(canvas);
            drawBackground(canvas);
            // 绘制扫描框背景图
            drawScanRectBg(canvas);
        } else {
            // This path never reads scanRect, so it works even when no frame was ever computed.
            drawBackground(canvas);
        }


    }

    /**
     * No redraw is requested here; the new image appears on the next draw.
     */
    public void setScanBg(int scanBg) {
        this.scanBg = scanBg;
    }
}
