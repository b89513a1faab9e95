/*
 * Draws a translucent overlay with a clear face-frame window, sized to a frame image's aspect
 * ratio and fitted inside a vertical band the caller supplies. Nothing is drawn until drawFaceScan
 * stores the band and sets the draw flag. After that, each onDraw does three steps in order: it
 * recomputes the frame rectangle, fills the four strips around it with the background color, and
 * stretches the frame bitmap into it. The bitmap is the default image or the resource set through
 * setScanBg. Colors, stroke width and the bitmap resource come from XML attributes, with the class
 * constants as defaults.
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
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;

/**
 * 人脸扫描自定义视图
 */
public class LiveFaceView extends View {

    /**
     * 人脸框的边框颜色
     */
    private static final int BORDER_RECT_COLOR = 0xB3000000;
    /**
     * 背景颜色
     */
    private static final int BACKGROUND_COLOR = 0x9A000000;
    /**
     * 扫描框中的颜色渲染
     */
    private static int SCAN_COLOR = 0xFFFFFF00;

    /**
     * Stays false until drawFaceScan runs, so onDraw draws nothing before the band is known.
     * Nothing in this class sets it back to false.
     */
    private boolean isDraw = false;
    private Context context;
    /**
     * Whole-screen size in pixels, read once at construction. It does not follow this view's size
     * or a later rotation.
     */
    int mDisplayWidth, mDisplayHeight;
    /**
     * 人脸边框颜色
     */
    private int borderRectColor;

    /**
     * 背景颜色
     */
    private int backgroundColor;
    /**
     * 扫描颜色
     */
    private int scanColor;
    /**
     * 边框画笔
     */
    private Paint borderPaint;

    /**
     * 画人脸边框的画笔
     */
    private Paint borderRectPaint;
    /**
     * 背景画笔
     */
    private Paint backgroundPaint;
    /**
     * 边框画笔粗细，默认10
     */
    private float defaultBorderStrokeWidth;
    /**
     * 边框的大小
     */
    private Rect scanRect;

    /**
     * 背景
     */
    private int scanBg;

    /**
     * 扫描线画笔
     */
    private Paint scanPaint;
    /**
     * 人脸框顶部位置
     */
    private int topHeight;
    /**
     * 人脸框底部位置
     */
    private int bottomHeight;
    /**
     * 界面高度
     */
    private int height;
    /**
     * 界面宽度
     */
    private int width;
    /**
     * 视频流的头部
     */
    private int displayTop;
    /**
     * 视频底部
     */
    private int displayBottom;
    /**
     * 人脸框左右边界
     */
    private int leftWith, rightWith;

    public LiveFaceView(Context context) {
        this(context, null);
    }

    public LiveFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Reads the default display's metrics through WindowManager. These are screen pixels, not
        // the view's measured size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        mDisplayWidth = displayMetrics.widthPixels;
        mDisplayHeight = displayMetrics.heightPixels;

        // Each color falls back to its class constant when the attribute is absent, and the stroke
        // width defaults to 10. A missing scan_bg yields 0, which drawScanRectBg treats as "use
        // the built-in frame image".
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.aiselfrecord_FaceScanView);
        borderRectColor = array.getColor(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_border_rect_color,
                BORDER_RECT_COLOR);
        backgroundColor = array.getColor(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_background_color, BACKGROUND_COLOR);
        scanColor = array.getColor(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_scan_color, SCAN_COLOR);
        defaultBorderStrokeWidth = array.getFloat(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_borderStrokeWidth, 10f);
        scanBg = array.getResourceId(R.styleable.aiselfrecord_FaceScanView_aiselfrecord_scan_bg, 0);
        // Recycled once all values are copied into fields; initPaint reads only those fields.
        array.recycle();
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Paint object for drawing in onDraw
        borderPaint = new Paint();
        // Only drawScanRectBg uses this paint, as the drawBitmap paint. Its opaque white color
        // keeps the bitmap at full alpha.
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);//前面是实心 后面非实心矩形
        borderPaint.setStrokeWidth(defaultBorderStrokeWidth);   //画笔粗度
        borderPaint.setAntiAlias(true); //抗锯齿

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);//前面是实心 后面非实心矩形
        backgroundPaint.setAntiAlias(true); //抗锯齿

        borderRectPaint = new Paint();
        borderRectPaint.setColor(borderRectColor);
        borderRectPaint.setStyle(Paint.Style.FILL);//前面是实心 后面非实心矩形
        borderRectPaint.setAntiAlias(true); //抗锯齿
    }

    /**
     * 计算人脸框的位置
     *
     * @param canvas
     */
    private void drawScanRect(Canvas canvas) {
        // 读取人脸框图片的宽高比
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight and
        // allocates no pixels. The ratio always comes from the default frame image, even when
        // scanBg names another image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.aiselfrecord_ic_live_face_layour, options);
        float rectScale = (float) options.outWidth / options.outHeight;
        int moveHeight = 0;

        int mHeight = mDisplayHeight / 7;
        // Height of the band given to drawFaceScan; the frame must fit inside it.
        int needHeight = displayBottom - displayTop;
        /**
         * 最外层矩形的100%长度
         */
        scanRect = new Rect();
        width = canvas.getWidth();
        height = canvas.getHeight();
        // 逐步收窄左右边距，直到人脸框高度能放入视频区域
        while (true) {
            if (moveHeight < 0) {
                break;
            }
            SDKLogUtils.log("人脸框开始匹配 start");
            leftWith = (int) (width * (0.0001 + moveHeight * 0.02));
            rightWith = width - (leftWith);
            int realRectHeight = (int) ((rightWith - leftWith) / rectScale);
            if (needHeight < realRectHeight) {
                moveHeight++;
                continue;
            }
            /**
             * 在视频区域内垂直居中
             */
            topHeight = displayTop + ((needHeight - realRectHeight) / 2);
            bottomHeight = realRectHeight + topHeight;
            scanRect.set(leftWith, topHeight, rightWith, bottomHeight);
            SDKLogUtils.log("人脸框结束匹配 end");
            break;
        }
    }

    /**
     * 继续绘制背景颜色，除开人脸框部分
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // The four strips tile the canvas around scanRect without overlap. Top and bottom span the
        // full width; left and right cover only the frame's rows, so the translucent color is
        // never doubled. drawScanRect must have run first, or scanRect is null.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //上
        canvas.drawRect(0, 0, width, scanRect.top, backgroundPaint);
        //左
        canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, backgroundPaint);
        //右
        canvas.drawRect(scanRect.right, scanRect.top, width, scanRect.bottom, backgroundPaint);
        //下
        canvas.drawRect(0, scanRect.bottom, width, height, backgroundPaint);
    }

    /**
     * 绘制人脸框
     *
     * @param canvas
     */
    private void drawScanRectBg(Canvas canvas) {
        Bitmap bitmap;
        // A resource id of 0 selects the built-in frame image. The chosen image is decoded in full
        // on every draw.
        if (scanBg == 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.aiselfrecord_ic_live_face_layour);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), scanBg);
        }
        // The whole bitmap is scaled into scanRect. A custom image with a different ratio than the
        // default image is stretched to fit.
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, rect, scanRect, borderPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until drawFaceScan has supplied the band.
        if (!isDraw) {
            return;
        }
        // 计算人脸框位置
        drawScanRect(canvas);
        // 绘制背景
        drawBackground(canvas);
        // 继续绘制人脸矩形框
        drawScanRectBg(canvas);
    }

    /**
     * top and bottom are used directly as canvas y coordinates. invalidate schedules onDraw, which
     * recomputes the frame, so calling this again moves it.
     */
    public void drawFaceScan(int top, int bottom) {
        displayTop = top;
        displayBottom = bottom;
        isDraw = true;
        invalidate();
    }

    /**
     * 设置背景
     *
     * @param resources
     */
    public void setScanBg(int resources) {
        // Does not invalidate; the new image shows on the next redraw.
        this.scanBg = resources;
    }
}
