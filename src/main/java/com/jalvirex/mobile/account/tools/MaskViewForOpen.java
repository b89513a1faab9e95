/*
 * Draws a shaded overlay over a camera view, with a dashed ID-card frame, a card locator image and
 * two lines of prompt text. The frame rectangle is computed once from the screen size when the
 * view is built. Every drawing step runs only when setImageType has set the type to "4" (portrait
 * side) or "5" (emblem side). onDraw paints the background, then the locator image, then the text.
 * The text goes last because it rotates the canvas and leaves it rotated.
 */
package com.jalvirex.mobile.account.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.mobile.account_jz.R;

public class MaskViewForOpen extends View {
    private Paint mLinePaint;
    private Paint mAreaPaint;
    // 画笔
    private Paint mTextPaint0;
    // 画笔
    private Paint mTextPaint1;

    // 屏幕高度
    private int heightScreen;
    // 屏幕宽度度
    private int widthScreen;

    // 焦距框
    private Rect mCenterRect = null;

    // 显示的提示信息
    private String text0;
    private String text1 = "将身份证置于虚线框内，确保文字清晰";

    private String imageType = "";

    public MaskViewForOpen(Context context) {
        super(context);
        init(context, null, -1);
    }

    public MaskViewForOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public MaskViewForOpen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Screen size is read once, and the frame and shaded strips use these values rather than
        // the view's own measured size.
        widthScreen = (int) ScreenUtil.getScreenWidth(context);
        heightScreen = (int) ScreenUtil.getScreenHeight(context);

        // 焦距框之外的背景画笔
        mAreaPaint = new Paint();
        // 边线画笔的宽度
        int borderWidth = 4;

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(borderWidth);
        // 设置间隔样式
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));

        mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 阴影的颜色
        mAreaPaint.setColor(Color.BLACK);
        mAreaPaint.setStyle(Paint.Style.FILL);
        // 阴影的透明度
        mAreaPaint.setAlpha(120);

        mTextPaint0 = new Paint();
        mTextPaint0.setStyle(Paint.Style.FILL);
        mTextPaint0.setTextSize(ScreenUtil.spToPx(context, 14));
        // "拍摄身份证..."字体颜色
        mTextPaint0.setColor(Color.parseColor("#fe5433"));
        mTextPaint0.setTextAlign(Paint.Align.CENTER);

        mTextPaint1 = new Paint();
        mTextPaint1.setStyle(Paint.Style.FILL);
        mTextPaint1.setTextSize(ScreenUtil.spToPx(context, 14));
        // "将身份证置于..."字体颜色
        mTextPaint1.setColor(Color.parseColor("#8f99a4"));
        mTextPaint1.setTextAlign(Paint.Align.CENTER);

        // Computed once here from the screen size, so later size or orientation changes do not
        // move the frame.
        mCenterRect = createIDCardRect();
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;

        // Other types leave text0 unchanged, and every drawing step skips them too, so text0 is
        // always set whenever drawText uses it.
        if ("4".equals(imageType)) {
            text0 = "拍摄身份证人像面";
        } else if ("5".equals(this.imageType)) {
            text0 = "拍摄身份证国徽面";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCenterRect == null) {
            return;
        }

        this.drawBackground(canvas);
        this.drawBitmap(canvas);
        this.drawText(canvas);
    }

    /**
     * 绘制校正框文本
     *
     * @param canvas
     */
    public void drawText(Canvas canvas) {

        if ("4".equals(this.imageType) || "5".equals(this.imageType)) {
            // After translate(0, H/2) and rotate(-90), a point (x, y) lands at screen (y, H/2 -
            // x). Text centred at x = 0 therefore sits on the screen's vertical middle and reads
            // bottom to top, with y giving its distance from the left edge.
            canvas.translate(0, heightScreen / 2);
            canvas.rotate(-90);

            float text0_height = getFontHeight(mTextPaint0);
            float text1_height = getFontHeight(mTextPaint1);

            // Both baselines sit left of the frame: text0 at left - h0 - h1 and text1 at left -
            // h0, so text1 is the line nearer the frame. The rotation is still in effect after
            // this method returns.
            canvas.drawText(text0, 0, mCenterRect.left - text0_height - text1_height, mTextPaint0);
            canvas.drawText(text1, 0, mCenterRect.left - text0_height, mTextPaint1);
            canvas.save();
            canvas.restore();
        }
    }

    /**
     * 获取字体高度
     *
     * @param paint
     * @return
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so the difference is the full line height from the top of the ascent
        // to the bottom of the descent.
        return fm.descent - fm.ascent;
    }

    /**
     * 绘制焦距框外的背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        if ("4".equals(this.imageType) || "5".equals(this.imageType)) {
            // Four strips shade everything outside the frame: above, below, left and right. The
            // strips keep a 2 px gap from the frame on its bottom, left and right sides.
            canvas.drawRect(0, 0, widthScreen, (float) mCenterRect.top,
                    mAreaPaint);
            canvas.drawRect(0, (float) (mCenterRect.bottom + 2), widthScreen,
                    heightScreen, mAreaPaint);
            canvas.drawRect(0, (float) mCenterRect.top,
                    (float) (mCenterRect.left - 2),
                    (float) (mCenterRect.bottom + 2), mAreaPaint);
            canvas.drawRect((float) (mCenterRect.right + 2),
                    (float) mCenterRect.top, widthScreen,
                    (float) (mCenterRect.bottom + 2), mAreaPaint);
            // 焦距框
            canvas.drawRoundRect(new RectF(mCenterRect), 8, 8, mLinePaint);
        }
    }

    /**
     * 根据类型绘制前端和后端图例
     *
     * @param canvas
     */
    private void drawBitmap(Canvas canvas) {
        if ("4".equals(this.imageType)) {
            // The bitmap is decoded on every draw; a failed decode skips only the image, not the
            // text.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.id_card_locator_front_find);
            if (bitmap == null) {
                return;
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Front locator: its right edge sits 30 dp inside the frame's right edge, and its top
            // sits half its own height below the frame top.
            canvas.drawBitmap(bitmap,
                    mCenterRect.right - width - ScreenUtil.dpToPx(getContext(),
                            30),
                    mCenterRect.top + (height / 2), null);

        } else if ("5".equals(this.imageType)) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.id_card_locator_back_find);

            if (bitmap == null) {
                return;
            }

            // Back locator: its top-left corner sits 20 dp in from the frame's top-left corner.
            canvas.drawBitmap(bitmap,
                    mCenterRect.left + ScreenUtil.dpToPx(getContext(),
                            20),
                    mCenterRect.top + ScreenUtil.dpToPx(getContext(),
                            20), null);
        }
    }

    /**
     * 绘制身份证 取景框
     */
    private Rect createIDCardRect() {
        // 图片可裁剪区域宽度
        int width = widthScreen - (int) ScreenUtil.dpToPx(
                getContext(), 90);
        // 图片可裁剪区域高度
        int height = heightScreen;
        // Example: on a 1920x1080 landscape screen where 50 dp is 150 px and 90 dp is 270 px,
        // width is 1650, videoHeight 780, videoWidth 1170 and offsetX 240, giving Rect(240, 150,
        // 1410, 930).
        int paddingTop = (int) ScreenUtil.dpToPx(getContext(),
                50);
        int videoHeight = height - (paddingTop * 2);
        // The frame keeps a 3:2 width-to-height ratio and fills the screen height minus 50 dp top
        // and bottom. It is centred in the screen width minus 90 dp, which puts it 45 dp left of
        // the screen centre.
        int videoWidth = videoHeight * 3 / 2;
        int offsetX = (width - videoWidth) / 2;
        return new Rect(offsetX, paddingTop, videoWidth + offsetX,
                height - paddingTop);
    }
}
